/*
 * Binds each annotated view field of an OurHomeFragment to its view in a source and later clears
 * those fields. bind looks up one view per field by resource id through the ButterKnife Finder and
 * casts it to the field's type. unbind sets the same nineteen fields to null, so the fragment
 * holds no views once its layout is gone. The two methods must cover the same fields, and bind
 * must run before any of the fields are read.
 */
package com.obmerel.room.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.obmerel.room.R;

/**
 * The type parameter lets this binder fill any subclass of OurHomeFragment, since it only writes
 * the package-visible fields that the fragment declares.
 */
public class OurHomeFragment$$ViewBinder<T extends OurHomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    // One local is reused for every lookup; each found view is cast into its field before the next
    // lookup overwrites it.
    View view;
    // findRequiredView fails with the given description when the id is absent, so a layout lacking
    // any of these ids stops binding at that field, and the message names the field to look for.
    view = finder.findRequiredView(source, R.id.edtDescript, "field 'edtDescript'");
    target.edtDescript = finder.castView(view, R.id.edtDescript, "field 'edtDescript'");
    view = finder.findRequiredView(source, R.id.rentSex, "field 'rentSex'");
    target.rentSex = finder.castView(view, R.id.rentSex, "field 'rentSex'");
    // The id ageGrid fills the field tenantAgeGrid, while the id rentAgeGrid fills a field of the
    // same name, so id and field names do not always match.
    view = finder.findRequiredView(source, R.id.ageGrid, "field 'tenantAgeGrid'");
    target.tenantAgeGrid = finder.castView(view, R.id.ageGrid, "field 'tenantAgeGrid'");
    view = finder.findRequiredView(source, R.id.tenantPet, "field 'tenantPet'");
    target.tenantPet = finder.castView(view, R.id.tenantPet, "field 'tenantPet'");
    view = finder.findRequiredView(source, R.id.tenantCoup, "field 'tenantCoup'");
    target.tenantCoup = finder.castView(view, R.id.tenantCoup, "field 'tenantCoup'");
    view = finder.findRequiredView(source, R.id.edtNote, "field 'edtNote'");
    target.edtNote = finder.castView(view, R.id.edtNote, "field 'edtNote'");
    view = finder.findRequiredView(source, R.id.currentSex, "field 'currentSex'");
    target.currentSex = finder.castView(view, R.id.currentSex, "field 'currentSex'");
    view = finder.findRequiredView(source, R.id.rentAgeGrid, "field 'rentAgeGrid'");
    target.rentAgeGrid = finder.castView(view, R.id.rentAgeGrid, "field 'rentAgeGrid'");
    view = finder.findRequiredView(source, R.id.hometown, "field 'hometown'");
    target.hometown = finder.castView(view, R.id.hometown, "field 'hometown'");
    view = finder.findRequiredView(source, R.id.industry, "field 'industry'");
    target.industry = finder.castView(view, R.id.industry, "field 'industry'");
    view = finder.findRequiredView(source, R.id.labelTag, "field 'labelTag'");
    target.labelTag = finder.castView(view, R.id.labelTag, "field 'labelTag'");
    view = finder.findRequiredView(source, R.id.previouBtn, "field 'previouBtn'");
    target.previouBtn = finder.castView(view, R.id.previouBtn, "field 'previouBtn'");
    view = finder.findRequiredView(source, R.id.nextBtn, "field 'nextBtn'");
    target.nextBtn = finder.castView(view, R.id.nextBtn, "field 'nextBtn'");
    view = finder.findRequiredView(source, R.id.labImg, "field 'labImg'");
    target.labImg = finder.castView(view, R.id.labImg, "field 'labImg'");
    view = finder.findRequiredView(source, R.id.addLive, "field 'addLive'");
    target.addLive = finder.castView(view, R.id.addLive, "field 'addLive'");
    view = finder.findRequiredView(source, R.id.rentLiveLayout, "field 'rentLiveLayout'");
    target.rentLiveLayout = finder.castView(view, R.id.rentLiveLayout, "field 'rentLiveLayout'");
    view = finder.findRequiredView(source, R.id.addLiveLayout, "field 'addLiveLayout'");
    target.addLiveLayout = finder.castView(view, R.id.addLiveLayout, "field 'addLiveLayout'");
    view = finder.findRequiredView(source, R.id.mainLayout, "field 'mainLayout'");
    target.mainLayout = finder.castView(view, R.id.mainLayout, "field 'mainLayout'");
    view = finder.findRequiredView(source, R.id.selectLab, "field 'selectLab'");
    target.selectLab = finder.castView(view, R.id.selectLab, "field 'selectLab'");
  }

  @Override
  public void unbind(T target) {
    // Nulling each field drops the fragment's references to its views; the fragment reaches this
    // through ButterKnife.unbind in onDestroyView.
    target.edtDescript = null;
    target.rentSex = null;
    target.tenantAgeGrid = null;
    target.tenantPet = null;
    target.tenantCoup = null;
    target.edtNote = null;
    target.currentSex = null;
    target.rentAgeGrid = null;
    target.hometown = null;
    target.industry = null;
    target.labelTag = null;
    target.previouBtn = null;
    target.nextBtn = null;
    target.labImg = null;
    target.addLive = null;
    target.rentLiveLayout = null;
    target.addLiveLayout = null;
    target.mainLayout = null;
    target.selectLab = null;
  }
}

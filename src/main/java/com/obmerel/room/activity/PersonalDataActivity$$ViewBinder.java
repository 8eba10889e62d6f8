/*
 * Copies view references from the inflated personal data layout into the fields of a
 * PersonalDataActivity, and clears them again. bind looks up each of the fourteen ids in the given
 * source and casts it to the type of the field it is assigned to. unbind nulls those same fields
 * so the activity no longer holds its views. The ids and field names here must match the
 * activity's @Bind annotations one for one.
 */
package com.obmerel.room.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.obmerel.room.R;

/**
 * The type bound lets this binder write the target's fields directly, so those fields cannot be
 * private in the activity.
 */
public class PersonalDataActivity$$ViewBinder<T extends com.obmerel.room.activity.PersonalDataActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when an id is missing from the source, and the quoted field name
   * identifies the field in that error. castView casts to the type inferred from the assignment.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.headerImg, "field 'headerImg'");
    target.headerImg = finder.castView(view, R.id.headerImg, "field 'headerImg'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.sex, "field 'sex'");
    target.sex = finder.castView(view, R.id.sex, "field 'sex'");
    view = finder.findRequiredView(source, R.id.age, "field 'age'");
    target.age = finder.castView(view, R.id.age, "field 'age'");
    view = finder.findRequiredView(source, R.id.hometown, "field 'hometown'");
    target.hometown = finder.castView(view, R.id.hometown, "field 'hometown'");
    view = finder.findRequiredView(source, R.id.industry, "field 'industry'");
    target.industry = finder.castView(view, R.id.industry, "field 'industry'");
    view = finder.findRequiredView(source, R.id.labelTag, "field 'labelTag'");
    target.labelTag = finder.castView(view, R.id.labelTag, "field 'labelTag'");
    view = finder.findRequiredView(source, R.id.mBack, "field 'mBack'");
    target.mBack = finder.castView(view, R.id.mBack, "field 'mBack'");
    view = finder.findRequiredView(source, R.id.nameLayout, "field 'nameLayout'");
    target.nameLayout = finder.castView(view, R.id.nameLayout, "field 'nameLayout'");
    view = finder.findRequiredView(source, R.id.sexLayout, "field 'sexLayout'");
    target.sexLayout = finder.castView(view, R.id.sexLayout, "field 'sexLayout'");
    view = finder.findRequiredView(source, R.id.ageLayout, "field 'ageLayout'");
    target.ageLayout = finder.castView(view, R.id.ageLayout, "field 'ageLayout'");
    view = finder.findRequiredView(source, R.id.homeLayout, "field 'homeLayout'");
    target.homeLayout = finder.castView(view, R.id.homeLayout, "field 'homeLayout'");
    view = finder.findRequiredView(source, R.id.industryLayout, "field 'industryLayout'");
    target.industryLayout = finder.castView(view, R.id.industryLayout, "field 'industryLayout'");
    view = finder.findRequiredView(source, R.id.labImg, "field 'labImg'");
    target.labImg = finder.castView(view, R.id.labImg, "field 'labImg'");
  }

  /**
   * Every field set in bind is nulled here. A field added to bind needs a matching line in this
   * method.
   */
  @Override public void unbind(T target) {
    target.headerImg = null;
    target.name = null;
    target.sex = null;
    target.age = null;
    target.hometown = null;
    target.industry = null;
    target.labelTag = null;
    target.mBack = null;
    target.nameLayout = null;
    target.sexLayout = null;
    target.ageLayout = null;
    target.homeLayout = null;
    target.industryLayout = null;
    target.labImg = null;
  }
}

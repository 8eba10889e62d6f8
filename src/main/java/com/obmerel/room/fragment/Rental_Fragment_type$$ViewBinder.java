/*
 * Binds the type-selection fragment's three radio groups and next button from its inflated view,
 * and clears them on unbind. The fragment reaches these through ButterKnife.bind and
 * ButterKnife.unbind.
 */
package com.obmerel.room.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.obmerel.room.R;

public class Rental_Fragment_type$$ViewBinder<T extends Rental_Fragment_type> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up by id in source, the fragment's root view, failing with the quoted
   * field name if absent, then cast to the field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.wayGroup, "field 'wayGroup'");
    target.wayGroup = finder.castView(view, R.id.wayGroup, "field 'wayGroup'");
    view = finder.findRequiredView(source, R.id.typeGroup, "field 'typeGroup'");
    target.typeGroup = finder.castView(view, R.id.typeGroup, "field 'typeGroup'");
    view = finder.findRequiredView(source, R.id.identityGroup, "field 'identityGroup'");
    target.identityGroup = finder.castView(view, R.id.identityGroup, "field 'identityGroup'");
    view = finder.findRequiredView(source, R.id.nextBtn, "field 'nextBtn'");
    target.nextBtn = finder.castView(view, R.id.nextBtn, "field 'nextBtn'");
  }

  @Override public void unbind(T target) {
    target.wayGroup = null;
    target.typeGroup = null;
    target.identityGroup = null;
    target.nextBtn = null;
  }
}

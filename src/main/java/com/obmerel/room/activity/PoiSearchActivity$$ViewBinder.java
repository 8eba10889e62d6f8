/*
 * Connects PoiSearchActivity's three view fields to the layout. bind looks up each id in the
 * source and casts the view to the field's type, and fails with the quoted field description if a
 * view is absent. unbind nulls the same fields.
 */
package com.obmerel.room.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.obmerel.room.R;

public class PoiSearchActivity$$ViewBinder<T extends PoiSearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mBack, "field 'mBack'");
    target.mBack = finder.castView(view, R.id.mBack, "field 'mBack'");
    view = finder.findRequiredView(source, R.id.mAddress, "field 'mAddress'");
    target.mAddress = finder.castView(view, R.id.mAddress, "field 'mAddress'");
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
  }

  /**
   * Drops the view references so the activity no longer holds its views.
   */
  @Override public void unbind(T target) {
    target.mBack = null;
    target.mAddress = null;
    target.listview = null;
  }
}

/*
 * Connects RentalActivity's five view fields to the layout. bind looks up each id in the source
 * and casts the view to the field's declared type, and fails with the quoted field description
 * when an id is missing. unbind sets the same five fields back to null. RentalActivity.onDestroy
 * calls ButterKnife.unbind, which reaches unbind here.
 */
package com.obmerel.room.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.obmerel.room.R;

public class RentalActivity$$ViewBinder<T extends RentalActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mBack, "field 'mBack'");
    target.mBack = finder.castView(view, R.id.mBack, "field 'mBack'");
    view = finder.findRequiredView(source, R.id.mPublish, "field 'mPublish'");
    target.mPublish = finder.castView(view, R.id.mPublish, "field 'mPublish'");
    view = finder.findRequiredView(source, R.id.mMessage, "field 'mMessage'");
    target.mMessage = finder.castView(view, R.id.mMessage, "field 'mMessage'");
    view = finder.findRequiredView(source, R.id.mConfirm, "field 'mConfirm'");
    target.mConfirm = finder.castView(view, R.id.mConfirm, "field 'mConfirm'");
    view = finder.findRequiredView(source, R.id.mainLayout, "field 'mainLayout'");
    target.mainLayout = finder.castView(view, R.id.mainLayout, "field 'mainLayout'");
  }

  @Override public void unbind(T target) {
    target.mBack = null;
    target.mPublish = null;
    target.mMessage = null;
    target.mConfirm = null;
    target.mainLayout = null;
  }
}

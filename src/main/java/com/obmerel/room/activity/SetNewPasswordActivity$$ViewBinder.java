/*
 * Binds the three views of SetNewPasswordActivity to its annotated fields for ButterKnife. bind
 * looks up each required view by id and casts it into the matching field, and unbind clears those
 * same fields.
 */
package com.obmerel.room.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.obmerel.room.R;

public class SetNewPasswordActivity$$ViewBinder<T extends com.obmerel.room.activity.SetNewPasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mBack, "field 'mBack'");
    target.mBack = finder.castView(view, R.id.mBack, "field 'mBack'");
    view = finder.findRequiredView(source, R.id.edtAccount, "field 'edtAccount'");
    target.edtAccount = finder.castView(view, R.id.edtAccount, "field 'edtAccount'");
    view = finder.findRequiredView(source, R.id.mReset, "field 'mReset'");
    target.mReset = finder.castView(view, R.id.mReset, "field 'mReset'");
  }

  @Override
  public void unbind(T target) {
    // Nulling these lets the activity drop its view references; ButterKnife.unbind in onDestroy
    // ends up here.
    target.mBack = null;
    target.edtAccount = null;
    target.mReset = null;
  }
}

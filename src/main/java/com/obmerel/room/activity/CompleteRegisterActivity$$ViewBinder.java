/*
 * Attaches each view field of CompleteRegisterActivity to its view in the layout and detaches it
 * again. bind looks up seven ids as required views, casts each one to the field's declared type
 * and assigns it. unbind sets the same seven fields back to null. The activity's calls to
 * ButterKnife.bind in onCreate and ButterKnife.unbind in onDestroy go through this class.
 */
package com.obmerel.room.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.obmerel.room.R;

public class CompleteRegisterActivity$$ViewBinder<T extends CompleteRegisterActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The source is the object searched for the ids. ButterKnife.bind(this) passes the activity
   * itself. The quoted field text names the field in the library's message when a lookup or cast
   * fails.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mBack, "field 'mBack'");
    target.mBack = finder.castView(view, R.id.mBack, "field 'mBack'");
    view = finder.findRequiredView(source, R.id.account, "field 'account'");
    target.account = finder.castView(view, R.id.account, "field 'account'");
    view = finder.findRequiredView(source, R.id.edtPassword, "field 'edtPassword'");
    target.edtPassword = finder.castView(view, R.id.edtPassword, "field 'edtPassword'");
    view = finder.findRequiredView(source, R.id.edtNickname, "field 'edtNickname'");
    target.edtNickname = finder.castView(view, R.id.edtNickname, "field 'edtNickname'");
    view = finder.findRequiredView(source, R.id.completeRegister, "field 'completeRegister'");
    target.completeRegister = finder.castView(view, R.id.completeRegister, "field 'completeRegister'");
    view = finder.findRequiredView(source, R.id.typeGroup, "field 'typeGroup'");
    target.typeGroup = finder.castView(view, R.id.typeGroup, "field 'typeGroup'");
    view = finder.findRequiredView(source, R.id.sixGroup, "field 'sixGroup'");
    target.sixGroup = finder.castView(view, R.id.sixGroup, "field 'sixGroup'");
  }

  /**
   * Clears all seven fields that bind assigned, so after onDestroy the activity no longer refers
   * to its views.
   */
  @Override public void unbind(T target) {
    target.mBack = null;
    target.account = null;
    target.edtPassword = null;
    target.edtNickname = null;
    target.completeRegister = null;
    target.typeGroup = null;
    target.sixGroup = null;
  }
}

/*
 * Attaches each view field of AutoLoginActivity to its view in the layout and detaches it again.
 * bind looks up each id as a required view, casts it to the field's declared type and assigns it.
 * unbind sets the same six fields back to null. The activity's calls to ButterKnife.bind and
 * ButterKnife.unbind go through this class.
 */
package com.obmerel.room.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.obmerel.room.R;

public class AutoLoginActivity$$ViewBinder<T extends AutoLoginActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The source is the object searched for the ids. When the activity calls ButterKnife.bind(this),
   * the source is the activity itself. The quoted "field '…'" text names the field in the
   * library's message when an id is missing or has the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mBack, "field 'mBack'");
    target.mBack = finder.castView(view, R.id.mBack, "field 'mBack'");
    view = finder.findRequiredView(source, R.id.edtAccount, "field 'edtAccount'");
    target.edtAccount = finder.castView(view, R.id.edtAccount, "field 'edtAccount'");
    view = finder.findRequiredView(source, R.id.edtVerify, "field 'edtVerify'");
    target.edtVerify = finder.castView(view, R.id.edtVerify, "field 'edtVerify'");
    view = finder.findRequiredView(source, R.id.getVerifyCode, "field 'getVerifyCode'");
    target.getVerifyCode = finder.castView(view, R.id.getVerifyCode, "field 'getVerifyCode'");
    view = finder.findRequiredView(source, R.id.typeGroup, "field 'typeGroup'");
    target.typeGroup = finder.castView(view, R.id.typeGroup, "field 'typeGroup'");
    view = finder.findRequiredView(source, R.id.completeRegister, "field 'completeRegister'");
    target.completeRegister = finder.castView(view, R.id.completeRegister, "field 'completeRegister'");
  }

  /**
   * Clears exactly the fields bind assigned, so the activity stops holding its views once
   * onDestroy calls ButterKnife.unbind.
   */
  @Override public void unbind(T target) {
    target.mBack = null;
    target.edtAccount = null;
    target.edtVerify = null;
    target.getVerifyCode = null;
    target.typeGroup = null;
    target.completeRegister = null;
  }
}

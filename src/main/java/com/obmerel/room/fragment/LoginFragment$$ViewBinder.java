/*
 * Copies the six views of the login layout into LoginFragment's fields, then clears them. bind
 * must run after the layout is inflated, and unbind after the fragment's view is torn down.
 */
package com.obmerel.room.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.obmerel.room.R;

public class LoginFragment$$ViewBinder<T extends com.obmerel.room.fragment.LoginFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is missing from source. The quoted string names the field
    // in that error message.
    view = finder.findRequiredView(source, R.id.edtAccount, "field 'edtAccount'");
    // castView converts the found view to the field's declared type, using the same description if
    // the cast fails.
    target.edtAccount = finder.castView(view, R.id.edtAccount, "field 'edtAccount'");
    view = finder.findRequiredView(source, R.id.edtPassword, "field 'edtPassword'");
    target.edtPassword = finder.castView(view, R.id.edtPassword, "field 'edtPassword'");
    view = finder.findRequiredView(source, R.id.mLogin, "field 'mLogin'");
    target.mLogin = finder.castView(view, R.id.mLogin, "field 'mLogin'");
    view = finder.findRequiredView(source, R.id.mRegister, "field 'mRegister'");
    target.mRegister = finder.castView(view, R.id.mRegister, "field 'mRegister'");
    view = finder.findRequiredView(source, R.id.wechatLogin, "field 'wechatLogin'");
    target.wechatLogin = finder.castView(view, R.id.wechatLogin, "field 'wechatLogin'");
    view = finder.findRequiredView(source, R.id.sinaLogin, "field 'sinaLogin'");
    target.sinaLogin = finder.castView(view, R.id.sinaLogin, "field 'sinaLogin'");
  }

  @Override
  public void unbind(T target) {
    // Clearing all six fields drops the references to the destroyed view hierarchy.
    // LoginFragment.onDestroyView reaches this through ButterKnife.unbind.
    target.edtAccount = null;
    target.edtPassword = null;
    target.mLogin = null;
    target.mRegister = null;
    target.wechatLogin = null;
    target.sinaLogin = null;
  }
}

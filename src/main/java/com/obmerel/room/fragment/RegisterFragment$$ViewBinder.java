/*
 * Connects the five views of the registration screen to the fragment's package-visible fields, and
 * clears them again. bind finds each view by its id in the given source and casts it to the type
 * of its field. unbind sets the same fields to null, so the fragment keeps no views once its
 * layout is gone.
 */
package com.obmerel.room.fragment;

import butterknife.ButterKnife;

import com.obmerel.room.R;

public class RegisterFragment$$ViewBinder<T extends RegisterFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The string names the field, for the error ButterKnife raises when a required view is missing
    // or has the wrong type.
    target.edtAccount = finder.castView(finder.findRequiredView(source, R.id.edtAccount, "field 'edtAccount'"), R.id.edtAccount, "field 'edtAccount'");
    target.edtVerify = finder.castView(finder.findRequiredView(source, R.id.edtVerify, "field 'edtVerify'"), R.id.edtVerify, "field 'edtVerify'");
    target.getVerifyCode = finder.castView(finder.findRequiredView(source, R.id.getVerifyCode, "field 'getVerifyCode'"), R.id.getVerifyCode, "field 'getVerifyCode'");
    target.terms = finder.castView(finder.findRequiredView(source, R.id.terms, "field 'terms'"), R.id.terms, "field 'terms'");
    target.register = finder.castView(finder.findRequiredView(source, R.id.register, "field 'register'"), R.id.register, "field 'register'");
  }

  @Override public void unbind(T target) {
    target.edtAccount = null;
    target.edtVerify = null;
    target.getVerifyCode = null;
    target.terms = null;
    target.register = null;
  }
}

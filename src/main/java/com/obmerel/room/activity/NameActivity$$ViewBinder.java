/*
 * Binds NameActivity's back button, name field and save button from the layout, and clears them
 * again on unbind.
 */
package com.obmerel.room.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.obmerel.room.R;

public class NameActivity$$ViewBinder<T extends NameActivity> implements ButterKnife.ViewBinder<T> {

    /**
     * Each lookup is required, so a missing id fails with the quoted field name; castView converts
     * the view to the field's type.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.mBack, "field 'mBack'");
        target.mBack = finder.castView(view, R.id.mBack, "field 'mBack'");
        view = finder.findRequiredView(source, R.id.edtName, "field 'edtName'");
        target.edtName = finder.castView(view, R.id.edtName, "field 'edtName'");
        view = finder.findRequiredView(source, R.id.mSave, "field 'mSave'");
        target.mSave = finder.castView(view, R.id.mSave, "field 'mSave'");
    }

    @Override
    public void unbind(final T target) {
        target.mBack = null;
        target.edtName = null;
        target.mSave = null;
    }
}

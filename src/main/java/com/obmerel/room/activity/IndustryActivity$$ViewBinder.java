/*
 * Binds IndustryActivity's back button and its two list views from the inflated layout, and clears
 * those same three fields again on unbind.
 */
package com.obmerel.room.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.obmerel.room.R;

public class IndustryActivity$$ViewBinder<T extends IndustryActivity> implements ButterKnife.ViewBinder<T> {

    /**
     * Each view is looked up by id and must exist; the quoted field name only labels the error
     * Butter Knife raises when it is absent, and castView converts the view to the field's type.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.mBack, "field 'mBack'");
        target.mBack = finder.castView(view, R.id.mBack, "field 'mBack'");
        view = finder.findRequiredView(source, R.id.listview1, "field 'listview1'");
        target.listview1 = finder.castView(view, R.id.listview1, "field 'listview1'");
        view = finder.findRequiredView(source, R.id.listView2, "field 'listView2'");
        target.listView2 = finder.castView(view, R.id.listView2, "field 'listView2'");
    }

    @Override
    public void unbind(final T target) {
        target.mBack = null;
        target.listview1 = null;
        target.listView2 = null;
    }
}

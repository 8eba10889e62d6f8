/*
 * Binds LabelActivity's back button, both label grids, the next button and the switch text from
 * the layout, and nulls the same five fields on unbind.
 */
package com.obmerel.room.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.obmerel.room.R;

public class LabelActivity$$ViewBinder<T extends LabelActivity> implements ButterKnife.ViewBinder<T> {

    /**
     * Every view is required: findRequiredView fails with the quoted field name when the id is
     * missing from the layout, and castView converts the found view to the declared field type.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.mBack, "field 'mBack'");
        target.mBack = finder.castView(view, R.id.mBack, "field 'mBack'");
        view = finder.findRequiredView(source, R.id.labelGridview, "field 'labelGridview'");
        target.labelGridview = finder.castView(view, R.id.labelGridview, "field 'labelGridview'");
        view = finder.findRequiredView(source, R.id.selectLabel, "field 'selectLabel'");
        target.selectLabel = finder.castView(view, R.id.selectLabel, "field 'selectLabel'");
        view = finder.findRequiredView(source, R.id.nextBtn, "field 'nextBtn'");
        target.nextBtn = finder.castView(view, R.id.nextBtn, "field 'nextBtn'");
        view = finder.findRequiredView(source, R.id.switchLabel, "field 'switchLabel'");
        target.switchLabel = finder.castView(view, R.id.switchLabel, "field 'switchLabel'");
    }

    /**
     * Unbinding nulls the fields so the activity no longer holds references to its views.
     */
    @Override
    public void unbind(final T target) {
        target.mBack = null;
        target.labelGridview = null;
        target.selectLabel = null;
        target.nextBtn = null;
        target.switchLabel = null;
    }
}

package com.obmerel.room.activity;

import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obmerel.room.R;

public class LabelActivity$$ViewBinder<T extends LabelActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.mBack, "field 'mBack'");
        target.mBack = (ImageView) finder.castView(view, R.id.mBack, "field 'mBack'");
        view = (View) finder.findRequiredView(source, R.id.labelGridview, "field 'labelGridview'");
        target.labelGridview = (GridView) finder.castView(view, R.id.labelGridview, "field 'labelGridview'");
        view = (View) finder.findRequiredView(source, R.id.selectLabel, "field 'selectLabel'");
        target.selectLabel = (GridView) finder.castView(view, R.id.selectLabel, "field 'selectLabel'");
        view = (View) finder.findRequiredView(source, R.id.nextBtn, "field 'nextBtn'");
        target.nextBtn = (Button) finder.castView(view, R.id.nextBtn, "field 'nextBtn'");
        view = (View) finder.findRequiredView(source, R.id.switchLabel, "field 'switchLabel'");
        target.switchLabel = (TextView) finder.castView(view, R.id.switchLabel, "field 'switchLabel'");
    }

    @Override
    public void unbind(final T target) {
        // Runs through ButterKnife.unbind in LabelActivity.onDestroy, so the activity no longer
        // holds its views after it is destroyed.
        target.mBack = null;
        target.labelGridview = null;
        target.selectLabel = null;
        target.nextBtn = null;
        target.switchLabel = null;
    }
}

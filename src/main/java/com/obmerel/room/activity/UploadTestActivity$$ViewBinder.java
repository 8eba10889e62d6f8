/*
 * Fills the six view fields of an UploadTestActivity from a view source by resource id, and clears
 * them again on unbind so the views can be released.
 */
package com.obmerel.room.activity;

import butterknife.ButterKnife;

import com.obmerel.room.R;

public class UploadTestActivity$$ViewBinder<T extends UploadTestActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Each lookup goes through findRequiredView, which makes ButterKnife throw an exception
        // naming the field if the id is absent; castView then casts the view to the field's
        // declared type.
        target.img = finder.castView(finder.findRequiredView(source, R.id.img, "field 'img'"), R.id.img, "field 'img'");
        target.headerImg = finder.castView(finder.findRequiredView(source, R.id.headerImg, "field 'headerImg'"), R.id.headerImg, "field 'headerImg'");
        target.money = finder.castView(finder.findRequiredView(source, R.id.money, "field 'money'"), R.id.money, "field 'money'");
        target.tvLayout = finder.castView(finder.findRequiredView(source, R.id.tvLayout, "field 'tvLayout'"), R.id.tvLayout, "field 'tvLayout'");
        target.allLayout = finder.castView(finder.findRequiredView(source, R.id.allLayout, "field 'allLayout'"), R.id.allLayout, "field 'allLayout'");
        target.imageLayout = finder.castView(finder.findRequiredView(source, R.id.imageLayout, "field 'imageLayout'"), R.id.imageLayout, "field 'imageLayout'");
    }

    @Override
    public void unbind(T target) {
        // Setting the fields to null here drops the activity's references to the views.
        target.img = null;
        target.headerImg = null;
        target.money = null;
        target.tvLayout = null;
        target.allLayout = null;
        target.imageLayout = null;
    }
}

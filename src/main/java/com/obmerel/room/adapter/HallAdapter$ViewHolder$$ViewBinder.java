/*
 * Fills the image, name and layout views of a HallAdapter.ViewHolder by resource id, and nulls
 * them on unbind.
 */
package com.obmerel.room.adapter;

import butterknife.ButterKnife;

import com.obmerel.room.R;

public class HallAdapter$ViewHolder$$ViewBinder<T extends HallAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.image = finder.castView(finder.findRequiredView(source, R.id.image, "field 'image'"), R.id.image, "field 'image'");
        target.name = finder.castView(finder.findRequiredView(source, R.id.name, "field 'name'"), R.id.name, "field 'name'");
        // The layout field is looked up the same way; onBindViewHolder hides it.
        target.layout = finder.castView(finder.findRequiredView(source, R.id.layout, "field 'layout'"), R.id.layout, "field 'layout'");
    }

    @Override
    public void unbind(T target) {
        target.image = null;
        target.name = null;
        target.layout = null;
    }
}

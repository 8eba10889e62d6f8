/*
 * Fills and clears the image and name views of a HallAdapter.AddRoomHolder by resource id; a
 * missing id makes binding throw.
 */
package com.obmerel.room.adapter;

import butterknife.ButterKnife;

import com.obmerel.room.R;

public class HallAdapter$AddRoomHolder$$ViewBinder<T extends HallAdapter.AddRoomHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.image = finder.castView(finder.findRequiredView(source, R.id.image, "field 'image'"), R.id.image, "field 'image'");
        target.name = finder.castView(finder.findRequiredView(source, R.id.name, "field 'name'"), R.id.name, "field 'name'");
    }

    @Override
    public void unbind(T target) {
        // Nulling both fields drops the holder's view references.
        target.image = null;
        target.name = null;
    }
}

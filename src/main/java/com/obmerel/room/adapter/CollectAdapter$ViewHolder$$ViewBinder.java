/*
 * Fills the eight view fields of a CollectAdapter.ViewHolder from a row view by resource id, and
 * nulls them on unbind. Each field must exist in the row layout with a compatible type, or binding
 * fails.
 */
package com.obmerel.room.adapter;

import butterknife.ButterKnife;

import com.obmerel.room.R;

public class CollectAdapter$ViewHolder$$ViewBinder<T extends CollectAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView throws an exception naming the field when the id is missing, and
        // castView casts the view to the field's declared type, so a layout mismatch shows up on
        // first bind.
        target.address = finder.castView(finder.findRequiredView(source, R.id.address, "field 'address'"), R.id.address, "field 'address'");
        target.village = finder.castView(finder.findRequiredView(source, R.id.village, "field 'village'"), R.id.village, "field 'village'");
        target.roomMode = finder.castView(finder.findRequiredView(source, R.id.roomMode, "field 'roomMode'"), R.id.roomMode, "field 'roomMode'");
        target.roomType = finder.castView(finder.findRequiredView(source, R.id.roomType, "field 'roomType'"), R.id.roomType, "field 'roomType'");
        // cancelBtn is bound like the other fields even though it acts as a clickable control.
        target.cancelBtn = finder.castView(finder.findRequiredView(source, R.id.cancelBtn, "field 'cancelBtn'"), R.id.cancelBtn, "field 'cancelBtn'");
        target.image = finder.castView(finder.findRequiredView(source, R.id.image, "field 'image'"), R.id.image, "field 'image'");
        target.money = finder.castView(finder.findRequiredView(source, R.id.money, "field 'money'"), R.id.money, "field 'money'");
        target.time = finder.castView(finder.findRequiredView(source, R.id.time, "field 'time'"), R.id.time, "field 'time'");
    }

    @Override
    public void unbind(T target) {
        // Clearing every field releases the holder's references to the row's views.
        target.address = null;
        target.village = null;
        target.roomMode = null;
        target.roomType = null;
        target.cancelBtn = null;
        target.image = null;
        target.money = null;
        target.time = null;
    }
}

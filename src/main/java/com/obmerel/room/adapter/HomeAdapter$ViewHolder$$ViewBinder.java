/*
 * Fills the twelve view fields of a HomeAdapter.ViewHolder from a row view by resource id, and
 * nulls them again on unbind. The holder's constructor reads imageLayout, tvLayout, allLayout and
 * money right after binding, so each of these ids must exist in the row layout.
 */
package com.obmerel.room.adapter;

import butterknife.ButterKnife;

import com.obmerel.room.R;

public class HomeAdapter$ViewHolder$$ViewBinder<T extends HomeAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.img = finder.castView(finder.findRequiredView(source, R.id.img, "field 'img'"), R.id.img, "field 'img'");
        // castView casts to the field's declared type, here the circular avatar view, so the
        // layout must use a compatible view at this id.
        target.headerImg = finder.castView(finder.findRequiredView(source, R.id.headerImg, "field 'headerImg'"), R.id.headerImg, "field 'headerImg'");
        target.money = finder.castView(finder.findRequiredView(source, R.id.money, "field 'money'"), R.id.money, "field 'money'");
        target.tvLayout = finder.castView(finder.findRequiredView(source, R.id.tvLayout, "field 'tvLayout'"), R.id.tvLayout, "field 'tvLayout'");
        target.allLayout = finder.castView(finder.findRequiredView(source, R.id.allLayout, "field 'allLayout'"), R.id.allLayout, "field 'allLayout'");
        target.imageLayout = finder.castView(finder.findRequiredView(source, R.id.imageLayout, "field 'imageLayout'"), R.id.imageLayout, "field 'imageLayout'");
        // findRequiredView throws an exception that names the field when the id is missing from
        // the row.
        target.area = finder.castView(finder.findRequiredView(source, R.id.area, "field 'area'"), R.id.area, "field 'area'");
        target.address = finder.castView(finder.findRequiredView(source, R.id.address, "field 'address'"), R.id.address, "field 'address'");
        target.disec = finder.castView(finder.findRequiredView(source, R.id.disec, "field 'disec'"), R.id.disec, "field 'disec'");
        target.roomNum = finder.castView(finder.findRequiredView(source, R.id.roomNum, "field 'roomNum'"), R.id.roomNum, "field 'roomNum'");
        target.way = finder.castView(finder.findRequiredView(source, R.id.way, "field 'way'"), R.id.way, "field 'way'");
        target.type = finder.castView(finder.findRequiredView(source, R.id.type, "field 'type'"), R.id.type, "field 'type'");
    }

    @Override
    public void unbind(T target) {
        // Clearing every field releases the row's views held by the holder.
        target.img = null;
        target.headerImg = null;
        target.money = null;
        target.tvLayout = null;
        target.allLayout = null;
        target.imageLayout = null;
        target.area = null;
        target.address = null;
        target.disec = null;
        target.roomNum = null;
        target.way = null;
        target.type = null;
    }
}

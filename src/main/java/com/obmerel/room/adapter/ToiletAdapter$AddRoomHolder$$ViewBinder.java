/*
 * Binds the icon and label views of a ToiletAdapter.AddRoomHolder by id, and clears them on
 * unbind.
 */
package com.obmerel.room.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.obmerel.room.R;

public class ToiletAdapter$AddRoomHolder$$ViewBinder<T extends ToiletAdapter.AddRoomHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup fails if the id is missing from source, so the add-cell layout must hold both
   * image and name.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image, "field 'image'");
    target.image = finder.castView(view, R.id.image, "field 'image'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
  }

  @Override public void unbind(T target) {
    target.image = null;
    target.name = null;
  }
}

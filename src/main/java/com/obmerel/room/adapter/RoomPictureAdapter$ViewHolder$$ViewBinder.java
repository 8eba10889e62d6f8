/*
 * Binds the four views of a picture cell to a RoomPictureAdapter.ViewHolder by id, and clears them
 * again on unbind.
 */
package com.obmerel.room.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.obmerel.room.R;

public class RoomPictureAdapter$ViewHolder$$ViewBinder<T extends RoomPictureAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Looks up each view by id in source and casts it to the holder field's type before storing it.
   * A missing view makes the lookup fail. The quoted field name is used only in that failure
   * message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image, "field 'image'");
    target.image = finder.castView(view, R.id.image, "field 'image'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.layout, "field 'layout'");
    target.layout = finder.castView(view, R.id.layout, "field 'layout'");
    view = finder.findRequiredView(source, R.id.delete, "field 'delete'");
    target.delete = finder.castView(view, R.id.delete, "field 'delete'");
  }

  /**
   * Drops every view reference so the holder no longer keeps the cell's views.
   */
  @Override public void unbind(T target) {
    target.image = null;
    target.name = null;
    target.layout = null;
    target.delete = null;
  }
}

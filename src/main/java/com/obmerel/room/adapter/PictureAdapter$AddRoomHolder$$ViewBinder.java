/*
 * Binds the add-room cell's image, name and addRoomLayout views from the source by id, casting
 * each to the type of its holder field. unbind sets all three fields to null. findRequiredView
 * fails if any of these ids is missing from the inflated layout.
 */
package com.obmerel.room.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obmerel.room.R;

public class PictureAdapter$AddRoomHolder$$ViewBinder<T extends PictureAdapter.AddRoomHolder> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.image, "field 'image'");
    target.image = finder.castView(view, R.id.image, "field 'image'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.addRoomLayout, "field 'addRoomLayout'");
    target.addRoomLayout = finder.castView(view, R.id.addRoomLayout, "field 'addRoomLayout'");
  }

  @Override public void unbind(T target) {
    target.image = null;
    target.name = null;
    target.addRoomLayout = null;
  }
}

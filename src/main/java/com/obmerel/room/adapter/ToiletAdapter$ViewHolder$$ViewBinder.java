/*
 * Binds the image, name and overlay views of a ToiletAdapter.ViewHolder by id, and clears all
 * three on unbind.
 */
package com.obmerel.room.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.obmerel.room.R;

public class ToiletAdapter$ViewHolder$$ViewBinder<T extends ToiletAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is required: a missing id makes the lookup fail, and the quoted field name is used
   * in that message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image, "field 'image'");
    target.image = finder.castView(view, R.id.image, "field 'image'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.layout, "field 'layout'");
    target.layout = finder.castView(view, R.id.layout, "field 'layout'");
  }

  @Override public void unbind(T target) {
    target.image = null;
    target.name = null;
    target.layout = null;
  }
}

/*
 * Looks up the required view with id name in the given source and stores it, cast to the field's
 * type, in the holder's name field; unbind sets that field back to null.
 */
package com.obmerel.room.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obmerel.room.R;

public class OutdoorAdapter$ViewHolder$$ViewBinder<T extends OutdoorAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
  }

  @Override public void unbind(T target) {
    target.name = null;
  }
}

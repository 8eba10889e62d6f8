/*
 * Finds the roomList and messageLayout views by id in the given source, casts them and stores them
 * in the fragment's fields. Unbind sets both fields back to null.
 */
package com.obmerel.room.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.obmerel.room.R;

public class CollectionFragment$$ViewBinder<T extends com.obmerel.room.fragment.CollectionFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field when the id is absent, so a layout
    // without either view breaks binding.
    view = finder.findRequiredView(source, R.id.roomList, "field 'roomList'");
    target.roomList = finder.castView(view, R.id.roomList, "field 'roomList'");
    view = finder.findRequiredView(source, R.id.messageLayout, "field 'messageLayout'");
    target.messageLayout = finder.castView(view, R.id.messageLayout, "field 'messageLayout'");
  }

  @Override public void unbind(T target) {
    target.roomList = null;
    target.messageLayout = null;
  }
}

/*
 * Binds the three views that ManagerFragment declares by finding each required id in the source
 * view and casting it into the matching field, and sets those fields back to null on unbind. bind
 * must run before the fragment uses the fields.
 */
package com.obmerel.room.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.obmerel.room.R;
import com.obmerel.room.view.MessageLayout;

public class ManagerFragment$$ViewBinder<T extends ManagerFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws rather than leaving a field null when an id is missing, and the quoted
   * string names the field in that error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbarLayout, "field 'toolbarLayout'");
    target.toolbarLayout = finder.castView(view, R.id.toolbarLayout, "field 'toolbarLayout'");
    view = finder.findRequiredView(source, R.id.roomList, "field 'roomList'");
    target.roomList = finder.castView(view, R.id.roomList, "field 'roomList'");
    view = finder.findRequiredView(source, R.id.messageLayout, "field 'messageLayout'");
    target.messageLayout = finder.castView(view, R.id.messageLayout, "field 'messageLayout'");
  }

  @Override public void unbind(T target) {
    target.toolbarLayout = null;
    target.roomList = null;
    target.messageLayout = null;
  }
}

/*
 * Looks up each of six views in the given source by resource id, casts it to the type of the
 * matching fragment field and stores it there; unbind clears the same six fields. The text passed
 * with each lookup names the field in the error raised when a view is missing or has the wrong
 * type.
 */
package com.obmerel.room.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.obmerel.room.R;

public class PictureFragment$$ViewBinder<T extends PictureFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null, so the layout must contain every one of
    // these ids.
    view = finder.findRequiredView(source, R.id.recyleView, "field 'recyleView'");
    target.recyleView = finder.castView(view, R.id.recyleView, "field 'recyleView'");
    view = finder.findRequiredView(source, R.id.addRoomLayout, "field 'addRoomLayout'");
    target.addRoomLayout = finder.castView(view, R.id.addRoomLayout, "field 'addRoomLayout'");
    view = finder.findRequiredView(source, R.id.otherRecyle, "field 'otherRecyle'");
    target.otherRecyle = finder.castView(view, R.id.otherRecyle, "field 'otherRecyle'");
    view = finder.findRequiredView(source, R.id.addOtherLayout, "field 'addOtherLayout'");
    target.addOtherLayout = finder.castView(view, R.id.addOtherLayout, "field 'addOtherLayout'");
    view = finder.findRequiredView(source, R.id.previouBtn, "field 'previouBtn'");
    target.previouBtn = finder.castView(view, R.id.previouBtn, "field 'previouBtn'");
    view = finder.findRequiredView(source, R.id.nextBtn, "field 'nextBtn'");
    target.nextBtn = finder.castView(view, R.id.nextBtn, "field 'nextBtn'");
  }

  /**
   * Nulling the fields lets the fragment drop its view references once its view is gone.
   */
  @Override public void unbind(T target) {
    target.recyleView = null;
    target.addRoomLayout = null;
    target.otherRecyle = null;
    target.addOtherLayout = null;
    target.previouBtn = null;
    target.nextBtn = null;
  }
}

/*
 * ButterKnife binder that fills AddRoomFragment's @Bind view fields from an inflated layout and
 * clears them again. bind is called through ButterKnife.bind(this, view) in onCreateView, and
 * unbind through ButterKnife.unbind in onDestroyView. Each field is matched to its R.id, so the
 * field names and ids here must stay in step with the fragment's annotations.
 */
package com.obmerel.room.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.obmerel.room.R;

public class AddRoomFragment$$ViewBinder<T extends com.obmerel.room.fragment.AddRoomFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Looks up each id in source and casts the view to the field's declared type. findRequiredView
   * fails when the layout lacks an id, so fragment_add_room must contain all ten views.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.areaEdt, "field 'areaEdt'");
    target.areaEdt = finder.castView(view, R.id.areaEdt, "field 'areaEdt'");
    view = finder.findRequiredView(source, R.id.rentEdt, "field 'rentEdt'");
    target.rentEdt = finder.castView(view, R.id.rentEdt, "field 'rentEdt'");
    view = finder.findRequiredView(source, R.id.typeGroup, "field 'typeGroup'");
    target.typeGroup = finder.castView(view, R.id.typeGroup, "field 'typeGroup'");
    view = finder.findRequiredView(source, R.id.configGrid, "field 'configGrid'");
    target.configGrid = finder.castView(view, R.id.configGrid, "field 'configGrid'");
    view = finder.findRequiredView(source, R.id.pictureRecyle, "field 'pictureRecyle'");
    target.pictureRecyle = finder.castView(view, R.id.pictureRecyle, "field 'pictureRecyle'");
    view = finder.findRequiredView(source, R.id.addPictureLayout, "field 'addPictureLayout'");
    target.addPictureLayout = finder.castView(view, R.id.addPictureLayout, "field 'addPictureLayout'");
    view = finder.findRequiredView(source, R.id.cancel, "field 'cancel'");
    target.cancel = finder.castView(view, R.id.cancel, "field 'cancel'");
    view = finder.findRequiredView(source, R.id.save, "field 'save'");
    target.save = finder.castView(view, R.id.save, "field 'save'");
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.mainLayout, "field 'mainLayout'");
    target.mainLayout = finder.castView(view, R.id.mainLayout, "field 'mainLayout'");
  }

  /**
   * Nulls every bound field so the fragment keeps no reference to views after its view hierarchy
   * is destroyed.
   */
  @Override public void unbind(T target) {
    target.areaEdt = null;
    target.rentEdt = null;
    target.typeGroup = null;
    target.configGrid = null;
    target.pictureRecyle = null;
    target.addPictureLayout = null;
    target.cancel = null;
    target.save = null;
    target.scrollView = null;
    target.mainLayout = null;
  }
}

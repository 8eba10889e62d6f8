/*
 * Wires the five view fields of WholeRentFragment to views in its inflated layout and clears them
 * again. bind finds each id in the source and casts it to the field's type, and unbind nulls the
 * same fields when the fragment's view is destroyed.
 */
package com.obmerel.room.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.obmerel.room.R;

public class WholeRentFragment$$ViewBinder<T extends com.obmerel.room.fragment.WholeRentFragment> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder,final T target,Object source) {

    // The quoted description names the field in any error that a missing or wrongly typed view
    // raises.
    View view;
    view = finder.findRequiredView(source, R.id.photoGrid, "field 'photoGrid'");
    target.photoGrid = finder.castView(view,R.id.photoGrid, "field 'photoGrid'");

    view = finder.findRequiredView(source, R.id.addPhoto, "field 'addPhoto'");
    target.addPhoto = finder.castView(view,R.id.addPhoto, "field 'addPhoto'");

    view = finder.findRequiredView(source, R.id.addPhotoLayout, "field 'addPhotoLayout'");
    target.addPhotoLayout = finder.castView(view,R.id.addPhotoLayout, "field 'addPhotoLayout'");

    view = finder.findRequiredView(source, R.id.previouBtn, "field 'previouBtn'");
    target.previouBtn = finder.castView(view,R.id.previouBtn, "field 'previouBtn'");

    view = finder.findRequiredView(source, R.id.nextBtn, "field 'nextBtn'");
    target.nextBtn = finder.castView(view,R.id.nextBtn, "field 'nextBtn'");

  }

  /**
   * Runs through ButterKnife.unbind in onDestroyView and resets every field that bind set.
   */
  @Override
  public void unbind(T target) {

    target.photoGrid = null;
    target.addPhoto = null;
    target.addPhotoLayout = null;
    target.previouBtn = null;
    target.nextBtn = null;

  }
}

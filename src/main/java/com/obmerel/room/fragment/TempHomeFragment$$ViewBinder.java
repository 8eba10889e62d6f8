/*
 * Wires the eight view fields of TempHomeFragment to views in its inflated layout and clears them
 * again. bind looks up each id in the source through ButterKnife's Finder and casts the view to
 * the field's declared type. unbind nulls the same eight fields, so the fragment holds no views
 * once ButterKnife.unbind runs from its onDestroyView.
 */
package com.obmerel.room.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.obmerel.room.R;

public class TempHomeFragment$$ViewBinder<T extends com.obmerel.room.fragment.TempHomeFragment> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder,final T target,Object source) {

    // One local is reused for every lookup. The quoted description names the field, so an error
    // from a missing or wrongly typed view says which field it was for.
    View view;
    view = finder.findRequiredView(source, R.id.bannerImg, "field 'bannerImg'");
    target.bannerImg = finder.castView(view,R.id.bannerImg, "field 'bannerImg'");

    view = finder.findRequiredView(source, R.id.bannerLayout, "field 'bannerLayout'");
    target.bannerLayout = finder.castView(view,R.id.bannerLayout, "field 'bannerLayout'");

    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view,R.id.title, "field 'title'");

    view = finder.findRequiredView(source, R.id.publicBtn, "field 'publicBtn'");
    target.publicBtn = finder.castView(view,R.id.publicBtn, "field 'publicBtn'");

    view = finder.findRequiredView(source, R.id.mainLayout, "field 'mainLayout'");
    target.mainLayout = finder.castView(view,R.id.mainLayout, "field 'mainLayout'");

    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view,R.id.listview, "field 'listview'");

    view = finder.findRequiredView(source, R.id.searchRoom, "field 'searchRoom'");
    target.searchRoom = finder.castView(view,R.id.searchRoom, "field 'searchRoom'");

    view = finder.findRequiredView(source, R.id.edtLayout, "field 'edtLayout'");
    target.edtLayout = finder.castView(view,R.id.edtLayout, "field 'edtLayout'");

  }

  /**
   * Runs through ButterKnife.unbind in the fragment's onDestroyView. It resets exactly the fields
   * that bind set, and in the same order.
   */
  @Override
  public void unbind(T target) {

    target.bannerImg = null;
    target.bannerLayout = null;
    target.title = null;
    target.publicBtn = null;
    target.mainLayout = null;
    target.listview = null;
    target.searchRoom = null;
    target.edtLayout = null;

  }
}

/*
 * Binds RoomFragment's four amenity icon and label pairs, plus its area text, from the inflated
 * layout, and nulls them again when unbound.
 */
package com.obmerel.room.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obmerel.room.R;

public class RoomFragment$$ViewBinder<T extends RoomFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup fails with the quoted field name if the id is absent from source. It then casts
   * the view to the field's declared type, ImageView or TextView.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bedImage, "field 'bedImage'");
    target.bedImage = finder.castView(view, R.id.bedImage, "field 'bedImage'");
    view = finder.findRequiredView(source, R.id.bedText, "field 'bedText'");
    target.bedText = finder.castView(view, R.id.bedText, "field 'bedText'");
    view = finder.findRequiredView(source, R.id.airImage, "field 'airImage'");
    target.airImage = finder.castView(view, R.id.airImage, "field 'airImage'");
    view = finder.findRequiredView(source, R.id.airText, "field 'airText'");
    target.airText = finder.castView(view, R.id.airText, "field 'airText'");
    view = finder.findRequiredView(source, R.id.wardrobeImage, "field 'wardrobeImage'");
    target.wardrobeImage = finder.castView(view, R.id.wardrobeImage, "field 'wardrobeImage'");
    view = finder.findRequiredView(source, R.id.wardrobeText, "field 'wardrobeText'");
    target.wardrobeText = finder.castView(view, R.id.wardrobeText, "field 'wardrobeText'");
    view = finder.findRequiredView(source, R.id.toiletImage, "field 'toiletImage'");
    target.toiletImage = finder.castView(view, R.id.toiletImage, "field 'toiletImage'");
    view = finder.findRequiredView(source, R.id.toiletText, "field 'toiletText'");
    target.toiletText = finder.castView(view, R.id.toiletText, "field 'toiletText'");
    view = finder.findRequiredView(source, R.id.roomArea, "field 'roomArea'");
    target.roomArea = finder.castView(view, R.id.roomArea, "field 'roomArea'");
  }

  /**
   * Called through ButterKnife.unbind from the fragment's onDestroyView, so the fragment no longer
   * holds references to the destroyed views.
   */
  @Override public void unbind(T target) {
    target.bedImage = null;
    target.bedText = null;
    target.airImage = null;
    target.airText = null;
    target.wardrobeImage = null;
    target.wardrobeText = null;
    target.toiletImage = null;
    target.toiletText = null;
    target.roomArea = null;
  }
}

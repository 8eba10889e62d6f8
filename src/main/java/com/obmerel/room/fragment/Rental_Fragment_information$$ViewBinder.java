/*
 * Binds the four step radio buttons of the rental information screen to the fragment's fields by
 * id, casting each found view to its field's type. unbind sets those fields to null, so the
 * fragment holds no reference to a destroyed layout.
 */
package com.obmerel.room.fragment;

import butterknife.ButterKnife;

import com.obmerel.room.R;

public class Rental_Fragment_information$$ViewBinder<T extends Rental_Fragment_information> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.locationBtn = finder.castView(finder.findRequiredView(source, R.id.locationBtn, "field 'locationBtn'"), R.id.locationBtn, "field 'locationBtn'");
    target.commBtn = finder.castView(finder.findRequiredView(source, R.id.commBtn, "field 'commBtn'"), R.id.commBtn, "field 'commBtn'");
    target.pictureBtn = finder.castView(finder.findRequiredView(source, R.id.pictureBtn, "field 'pictureBtn'"), R.id.pictureBtn, "field 'pictureBtn'");
    target.homeBtn = finder.castView(finder.findRequiredView(source, R.id.homeBtn, "field 'homeBtn'"), R.id.homeBtn, "field 'homeBtn'");
  }

  @Override public void unbind(T target) {
    target.locationBtn = null;
    target.commBtn = null;
    target.pictureBtn = null;
    target.homeBtn = null;
  }
}

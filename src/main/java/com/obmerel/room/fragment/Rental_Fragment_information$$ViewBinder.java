package com.obmerel.room.fragment;

import android.view.View;
import android.widget.RadioButton;

import butterknife.ButterKnife;

import com.obmerel.room.R;

public class Rental_Fragment_information$$ViewBinder<T extends Rental_Fragment_information> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.locationBtn = (RadioButton) finder.castView((View) finder.findRequiredView(source, R.id.locationBtn, "field 'locationBtn'"), R.id.locationBtn, "field 'locationBtn'");
    target.commBtn = (RadioButton) finder.castView((View) finder.findRequiredView(source, R.id.commBtn, "field 'commBtn'"), R.id.commBtn, "field 'commBtn'");
    target.pictureBtn = (RadioButton) finder.castView((View) finder.findRequiredView(source, R.id.pictureBtn, "field 'pictureBtn'"), R.id.pictureBtn, "field 'pictureBtn'");
    target.homeBtn = (RadioButton) finder.castView((View) finder.findRequiredView(source, R.id.homeBtn, "field 'homeBtn'"), R.id.homeBtn, "field 'homeBtn'");
  }

  @Override public void unbind(T target) {
    target.locationBtn = null;
    target.commBtn = null;
    target.pictureBtn = null;
    target.homeBtn = null;
  }
}

/*
 * Fills a KitchenAdapter.AddRoomHolder with the required image and name views of the add-picture
 * row, failing if either id is missing. unbind nulls both fields so the holder releases the row's
 * views.
 */
package com.obmerel.room.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obmerel.room.R;

public class KitchenAdapter$AddRoomHolder$$ViewBinder<T extends KitchenAdapter.AddRoomHolder> implements ButterKnife.ViewBinder<T> {
	@Override public void bind(ButterKnife.Finder finder, T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.image, "field 'image'");
		target.image = finder.castView(view, R.id.image, "field 'image'");
		view = finder.findRequiredView(source, R.id.name, "field 'name'");
		target.name = finder.castView(view, R.id.name, "field 'name'");
	}

	@Override public void unbind(T target) {
		target.image = null;
		target.name = null;
	}
}

/*
 * Looks up the required name view in a tag label row and casts it into an
 * IndoorAdapter.ViewHolder's name field. unbind clears that field so the holder drops its view
 * reference.
 */
package com.obmerel.room.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obmerel.room.R;

public class IndoorAdapter$ViewHolder$$ViewBinder<T extends IndoorAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
	@Override public void bind(ButterKnife.Finder finder, T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.name, "field 'name'");
		target.name = finder.castView(view, R.id.name, "field 'name'");
	}

	@Override public void unbind(T target) {
		target.name = null;
	}
}

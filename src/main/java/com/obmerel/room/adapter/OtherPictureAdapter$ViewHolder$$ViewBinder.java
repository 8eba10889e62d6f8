/*
 * Fills an OtherPictureAdapter.ViewHolder with the required image, name, layout and delete views
 * of a picture row, failing at the first id the row lacks. The holder's constructor depends on
 * this step, because it attaches a click listener to delete right after binding. unbind nulls all
 * four fields.
 */
package com.obmerel.room.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obmerel.room.R;

public class OtherPictureAdapter$ViewHolder$$ViewBinder<T extends OtherPictureAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
	@Override public void bind(ButterKnife.Finder finder, T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.image, "field 'image'");
		target.image = finder.castView(view, R.id.image, "field 'image'");
		view = finder.findRequiredView(source, R.id.name, "field 'name'");
		target.name = finder.castView(view, R.id.name, "field 'name'");
		view = finder.findRequiredView(source, R.id.layout, "field 'layout'");
		target.layout = finder.castView(view, R.id.layout, "field 'layout'");
		view = finder.findRequiredView(source, R.id.delete, "field 'delete'");
		target.delete = finder.castView(view, R.id.delete, "field 'delete'");
	}

	@Override public void unbind(T target) {
		target.image = null;
		target.name = null;
		target.layout = null;
		target.delete = null;
	}
}

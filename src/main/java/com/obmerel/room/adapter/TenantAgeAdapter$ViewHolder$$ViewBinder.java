/*
 * Binds the single label view of a TenantAgeAdapter.ViewHolder by id and clears it on unbind.
 */
package com.obmerel.room.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.obmerel.room.R;

public class TenantAgeAdapter$ViewHolder$$ViewBinder<T extends TenantAgeAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Fails if the label view is absent from source, so the tag_label layout must contain it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
  }

  @Override public void unbind(T target) {
    target.name = null;
  }
}

/*
 * Copies the views of a MineFragment layout into the fragment's fields, and clears them again, in
 * the form ButterKnife's runtime expects. ButterKnife.bind locates this class for the target and
 * calls bind once the layout is inflated. ButterKnife.unbind calls unbind when the view is torn
 * down. Between the two calls each listed field holds a view from that layout. Both methods name
 * the same set of fields, so no field keeps a view after unbind.
 */
package com.obmerel.room.fragment;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obmerel.room.R;
import com.obmerel.room.view.CircleImageView;

/**
 * The type parameter lets the same binder fill a subclass of MineFragment, because it only touches
 * fields declared in MineFragment.
 */
public class MineFragment$$ViewBinder<T extends MineFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Looks up every id in source and casts the result to the declared type of the matching field.
   * The quoted text only labels the field in the error that findRequiredView or castView raises
   * when an id is absent from the layout or its view has a different type, so one missing view
   * aborts the whole bind.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The view variable is reused for each lookup; only the assignment into target keeps a
    // reference.
    view = finder.findRequiredView(source, R.id.loginLayout, "field 'loginLayout'");
    target.loginLayout = finder.castView(view, R.id.loginLayout, "field 'loginLayout'");
    view = finder.findRequiredView(source, R.id.login, "field 'login'");
    target.login = finder.castView(view, R.id.login, "field 'login'");
    view = finder.findRequiredView(source, R.id.completeLayout, "field 'completeLayout'");
    target.completeLayout = finder.castView(view, R.id.completeLayout, "field 'completeLayout'");
    view = finder.findRequiredView(source, R.id.completeName, "field 'completeName'");
    target.completeName = finder.castView(view, R.id.completeName, "field 'completeName'");
    view = finder.findRequiredView(source, R.id.completeSex, "field 'completeSex'");
    target.completeSex = finder.castView(view, R.id.completeSex, "field 'completeSex'");
    // castView returns the type the field asks for, so the layout must hold a CircleImageView
    // under this id, not a plain ImageView.
    view = finder.findRequiredView(source, R.id.completeHeader, "field 'completeHeader'");
    target.completeHeader = finder.castView(view, R.id.completeHeader, "field 'completeHeader'");
    view = finder.findRequiredView(source, R.id.completeBtn, "field 'completeBtn'");
    target.completeBtn = finder.castView(view, R.id.completeBtn, "field 'completeBtn'");
    view = finder.findRequiredView(source, R.id.allLayout, "field 'allLayout'");
    target.allLayout = finder.castView(view, R.id.allLayout, "field 'allLayout'");
    view = finder.findRequiredView(source, R.id.allHeader, "field 'allHeader'");
    target.allHeader = finder.castView(view, R.id.allHeader, "field 'allHeader'");
    view = finder.findRequiredView(source, R.id.allSex, "field 'allSex'");
    target.allSex = finder.castView(view, R.id.allSex, "field 'allSex'");
    view = finder.findRequiredView(source, R.id.allName, "field 'allName'");
    target.allName = finder.castView(view, R.id.allName, "field 'allName'");
    view = finder.findRequiredView(source, R.id.hometown, "field 'hometown'");
    target.hometown = finder.castView(view, R.id.hometown, "field 'hometown'");
    view = finder.findRequiredView(source, R.id.age, "field 'age'");
    target.age = finder.castView(view, R.id.age, "field 'age'");
    view = finder.findRequiredView(source, R.id.industry, "field 'industry'");
    target.industry = finder.castView(view, R.id.industry, "field 'industry'");
    // labGrid and gridLayout are separate fields: the first receives the tag adapter and the
    // second has its background alpha changed, so both ids must exist in the layout.
    view = finder.findRequiredView(source, R.id.labGrid, "field 'labGrid'");
    target.labGrid = finder.castView(view, R.id.labGrid, "field 'labGrid'");
    view = finder.findRequiredView(source, R.id.gridLayout, "field 'gridLayout'");
    target.gridLayout = finder.castView(view, R.id.gridLayout, "field 'gridLayout'");
    view = finder.findRequiredView(source, R.id.contentLayout, "field 'contentLayout'");
    target.contentLayout = finder.castView(view, R.id.contentLayout, "field 'contentLayout'");
    view = finder.findRequiredView(source, R.id.identityLayout, "field 'identityLayout'");
    target.identityLayout = finder.castView(view, R.id.identityLayout, "field 'identityLayout'");
    view = finder.findRequiredView(source, R.id.personalLayout, "field 'personalLayout'");
    target.personalLayout = finder.castView(view, R.id.personalLayout, "field 'personalLayout'");
    view = finder.findRequiredView(source, R.id.exitLayout, "field 'exitLayout'");
    target.exitLayout = finder.castView(view, R.id.exitLayout, "field 'exitLayout'");
    view = finder.findRequiredView(source, R.id.switchIdentity, "field 'switchIdentity'");
    target.switchIdentity = finder.castView(view, R.id.switchIdentity, "field 'switchIdentity'");
    view = finder.findRequiredView(source, R.id.identity, "field 'identity'");
    target.identity = finder.castView(view, R.id.identity, "field 'identity'");
  }

  /**
   * Drops every reference set by bind, so the fragment holds no views after its layout is
   * destroyed. The fields stay null until bind runs again, and any use of them in that window
   * fails.
   */
  @Override public void unbind(T target) {
    target.loginLayout = null;
    target.login = null;
    target.completeLayout = null;
    target.completeName = null;
    target.completeSex = null;
    target.completeHeader = null;
    target.completeBtn = null;
    target.allLayout = null;
    target.allHeader = null;
    target.allSex = null;
    target.allName = null;
    target.hometown = null;
    target.age = null;
    target.industry = null;
    target.labGrid = null;
    target.gridLayout = null;
    target.contentLayout = null;
    target.identityLayout = null;
    target.personalLayout = null;
    target.exitLayout = null;
    target.switchIdentity = null;
    target.identity = null;
  }
}

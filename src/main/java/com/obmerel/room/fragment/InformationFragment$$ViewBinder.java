/*
 * Connects the fragment's annotated view fields to views in an inflated layout and clears them
 * again. ButterKnife.bind runs bind, which looks up each of the sixteen ids in source and casts
 * the match to the field's type. ButterKnife.unbind runs unbind, which sets the same sixteen
 * fields back to null.
 */
package com.obmerel.room.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.obmerel.room.R;

/**
 * The type bound lets these assignments reach the fragment's package-visible fields directly, so
 * renaming or retyping a field there must be matched here.
 */
public class InformationFragment$$ViewBinder<T extends com.obmerel.room.fragment.InformationFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; it holds the raw view only until castView assigns it
    // to its field.
    View view;
    // findRequiredView fails on a missing id instead of returning null, and the quoted text names
    // the field in that failure, so the layout inflated for this fragment must contain every one
    // of these ids.
    view = finder.findRequiredView(source, R.id.mainLayout, "field 'mainLayout'");
    // castView casts to the declared field type, here LinearLayout; a view of another class under
    // this id fails at this point rather than later in the fragment.
    target.mainLayout = finder.castView(view, R.id.mainLayout, "field 'mainLayout'");
    view = finder.findRequiredView(source, R.id.doorMode, "field 'doorMode'");
    target.doorMode = finder.castView(view, R.id.doorMode, "field 'doorMode'");
    view = finder.findRequiredView(source, R.id.decorate, "field 'decorate'");
    target.decorate = finder.castView(view, R.id.decorate, "field 'decorate'");
    view = finder.findRequiredView(source, R.id.deposit, "field 'deposit'");
    target.deposit = finder.castView(view, R.id.deposit, "field 'deposit'");
    view = finder.findRequiredView(source, R.id.floorEdt, "field 'floorEdt'");
    target.floorEdt = finder.castView(view, R.id.floorEdt, "field 'floorEdt'");
    view = finder.findRequiredView(source, R.id.totalFloorEdt, "field 'totalFloorEdt'");
    target.totalFloorEdt = finder.castView(view, R.id.totalFloorEdt, "field 'totalFloorEdt'");
    view = finder.findRequiredView(source, R.id.areaEdt, "field 'areaEdt'");
    target.areaEdt = finder.castView(view, R.id.areaEdt, "field 'areaEdt'");
    view = finder.findRequiredView(source, R.id.previouBtn, "field 'previouBtn'");
    target.previouBtn = finder.castView(view, R.id.previouBtn, "field 'previouBtn'");
    view = finder.findRequiredView(source, R.id.nextBtn, "field 'nextBtn'");
    target.nextBtn = finder.castView(view, R.id.nextBtn, "field 'nextBtn'");
    // Both tag grids are cast to LabelGridView, the view the fragment later hands its indoor and
    // outdoor adapters to.
    view = finder.findRequiredView(source, R.id.commTagLayout, "field 'commTagLayout'");
    target.commTagLayout = finder.castView(view, R.id.commTagLayout, "field 'commTagLayout'");
    view = finder.findRequiredView(source, R.id.otherTagLayout, "field 'otherTagLayout'");
    target.otherTagLayout = finder.castView(view, R.id.otherTagLayout, "field 'otherTagLayout'");
    view = finder.findRequiredView(source, R.id.moneyLayout, "field 'moneyLayout'");
    target.moneyLayout = finder.castView(view, R.id.moneyLayout, "field 'moneyLayout'");
    view = finder.findRequiredView(source, R.id.moneyEdt, "field 'moneyEdt'");
    target.moneyEdt = finder.castView(view, R.id.moneyEdt, "field 'moneyEdt'");
    view = finder.findRequiredView(source, R.id.roomModeLayout, "field 'roomModeLayout'");
    target.roomModeLayout = finder.castView(view, R.id.roomModeLayout, "field 'roomModeLayout'");
    view = finder.findRequiredView(source, R.id.decorateLayout, "field 'decorateLayout'");
    target.decorateLayout = finder.castView(view, R.id.decorateLayout, "field 'decorateLayout'");
    view = finder.findRequiredView(source, R.id.depositLayout, "field 'depositLayout'");
    target.depositLayout = finder.castView(view, R.id.depositLayout, "field 'depositLayout'");
  }

  @Override
  public void unbind(T target) {
    // Nulling each field lets the views be collected once the fragment's view is gone; the
    // fragment calls this from onDestroyView, and any field access after that sees null.
    target.mainLayout = null;
    target.doorMode = null;
    target.decorate = null;
    target.deposit = null;
    target.floorEdt = null;
    target.totalFloorEdt = null;
    target.areaEdt = null;
    target.previouBtn = null;
    target.nextBtn = null;
    target.commTagLayout = null;
    target.otherTagLayout = null;
    target.moneyLayout = null;
    target.moneyEdt = null;
    target.roomModeLayout = null;
    target.decorateLayout = null;
    target.depositLayout = null;
  }
}

/*
 * Connects each view field of TempDetailActivity to its view in the inflated layout, and later
 * lets go of those views. ButterKnife.bind in the activity's onCreate and ButterKnife.unbind in
 * its onDestroy hand off to the two methods here. bind repeats the same two steps for every field:
 * look the view up by resource id, then cast it to the field's declared type. unbind clears the
 * same fields again, so views are only reachable through the activity while it is bound.
 */
package com.obmerel.room.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.obmerel.room.R;

/**
 * The type bound T accepts TempDetailActivity or a subclass. The fields it writes are
 * package-private in the activity, which is why this class sits in the same package.
 */
public class TempDetailActivity$$ViewBinder<T extends com.obmerel.room.activity.TempDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs once per bind call, after setContentView, because every lookup searches the view tree
   * that source already holds. A single View local is reused for each lookup, since each result is
   * only needed until the following cast.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView never yields null here. When the id is absent from the layout it throws,
    // and the quoted description names the field in the message. That stops binding at the first
    // missing view, leaving later fields unset.
    view = finder.findRequiredView(source, R.id.mBack, "field 'mBack'");
    // castView converts the found View to the field's type, for example ImageView for mBack. If
    // the layout holds a different widget class under this id, it throws and names the field.
    target.mBack = finder.castView(view, R.id.mBack, "field 'mBack'");
    view = finder.findRequiredView(source, R.id.address, "field 'address'");
    target.address = finder.castView(view, R.id.address, "field 'address'");
    view = finder.findRequiredView(source, R.id.roomType, "field 'roomType'");
    target.roomType = finder.castView(view, R.id.roomType, "field 'roomType'");
    view = finder.findRequiredView(source, R.id.houseType, "field 'houseType'");
    target.houseType = finder.castView(view, R.id.houseType, "field 'houseType'");
    view = finder.findRequiredView(source, R.id.payType, "field 'payType'");
    target.payType = finder.castView(view, R.id.payType, "field 'payType'");
    view = finder.findRequiredView(source, R.id.floorText, "field 'floorText'");
    target.floorText = finder.castView(view, R.id.floorText, "field 'floorText'");
    view = finder.findRequiredView(source, R.id.roomMode, "field 'roomMode'");
    target.roomMode = finder.castView(view, R.id.roomMode, "field 'roomMode'");
    view = finder.findRequiredView(source, R.id.roomArea, "field 'roomArea'");
    target.roomArea = finder.castView(view, R.id.roomArea, "field 'roomArea'");
    view = finder.findRequiredView(source, R.id.roomPaint, "field 'roomPaint'");
    target.roomPaint = finder.castView(view, R.id.roomPaint, "field 'roomPaint'");
    view = finder.findRequiredView(source, R.id.money, "field 'money'");
    target.money = finder.castView(view, R.id.money, "field 'money'");
    view = finder.findRequiredView(source, R.id.mIndicator, "field 'mIndicator'");
    target.mIndicator = finder.castView(view, R.id.mIndicator, "field 'mIndicator'");
    view = finder.findRequiredView(source, R.id.roomViewPager, "field 'roomViewPager'");
    target.roomViewPager = finder.castView(view, R.id.roomViewPager, "field 'roomViewPager'");
    view = finder.findRequiredView(source, R.id.mRoomlistLayout, "field 'mRoomlistLayout'");
    target.mRoomlistLayout = finder.castView(view, R.id.mRoomlistLayout, "field 'mRoomlistLayout'");
    view = finder.findRequiredView(source, R.id.mConfigGrid, "field 'mConfigGrid'");
    target.mConfigGrid = finder.castView(view, R.id.mConfigGrid, "field 'mConfigGrid'");
    view = finder.findRequiredView(source, R.id.mConfigLayout, "field 'mConfigLayout'");
    target.mConfigLayout = finder.castView(view, R.id.mConfigLayout, "field 'mConfigLayout'");
    view = finder.findRequiredView(source, R.id.mDescriText, "field 'mDescriText'");
    target.mDescriText = finder.castView(view, R.id.mDescriText, "field 'mDescriText'");
    view = finder.findRequiredView(source, R.id.mDescriLayout, "field 'mDescriLayout'");
    target.mDescriLayout = finder.castView(view, R.id.mDescriLayout, "field 'mDescriLayout'");
    view = finder.findRequiredView(source, R.id.mRentLayout, "field 'mRentLayout'");
    target.mRentLayout = finder.castView(view, R.id.mRentLayout, "field 'mRentLayout'");
    view = finder.findRequiredView(source, R.id.mMateLayout, "field 'mMateLayout'");
    target.mMateLayout = finder.castView(view, R.id.mMateLayout, "field 'mMateLayout'");
    view = finder.findRequiredView(source, R.id.mRequireGrid, "field 'mRequireGrid'");
    target.mRequireGrid = finder.castView(view, R.id.mRequireGrid, "field 'mRequireGrid'");
    view = finder.findRequiredView(source, R.id.mRequireText, "field 'mRequireText'");
    target.mRequireText = finder.castView(view, R.id.mRequireText, "field 'mRequireText'");
    view = finder.findRequiredView(source, R.id.mRequireLayout, "field 'mRequireLayout'");
    target.mRequireLayout = finder.castView(view, R.id.mRequireLayout, "field 'mRequireLayout'");
    view = finder.findRequiredView(source, R.id.mMapImage, "field 'mMapImage'");
    target.mMapImage = finder.castView(view, R.id.mMapImage, "field 'mMapImage'");
    view = finder.findRequiredView(source, R.id.mapAddress, "field 'mapAddress'");
    target.mapAddress = finder.castView(view, R.id.mapAddress, "field 'mapAddress'");
    view = finder.findRequiredView(source, R.id.userName, "field 'userName'");
    target.userName = finder.castView(view, R.id.userName, "field 'userName'");
    view = finder.findRequiredView(source, R.id.sexImg, "field 'sexImg'");
    target.sexImg = finder.castView(view, R.id.sexImg, "field 'sexImg'");
    view = finder.findRequiredView(source, R.id.avater, "field 'avater'");
    target.avater = finder.castView(view, R.id.avater, "field 'avater'");
    view = finder.findRequiredView(source, R.id.imageLayout, "field 'imageLayout'");
    target.imageLayout = finder.castView(view, R.id.imageLayout, "field 'imageLayout'");
    view = finder.findRequiredView(source, R.id.imageViewPager, "field 'imageViewPager'");
    target.imageViewPager = finder.castView(view, R.id.imageViewPager, "field 'imageViewPager'");
    view = finder.findRequiredView(source, R.id.imageNumber, "field 'imageNumber'");
    target.imageNumber = finder.castView(view, R.id.imageNumber, "field 'imageNumber'");
    view = finder.findRequiredView(source, R.id.viewMap, "field 'viewMap'");
    target.viewMap = finder.castView(view, R.id.viewMap, "field 'viewMap'");
    // The resource id here is scrollView while the field is spelled scroview. The description
    // string follows the field name, so an error message shows scroview.
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scroview'");
    target.scroview = finder.castView(view, R.id.scrollView, "field 'scroview'");
    view = finder.findRequiredView(source, R.id.mapLayout, "field 'mapLayout'");
    target.mapLayout = finder.castView(view, R.id.mapLayout, "field 'mapLayout'");
    view = finder.findRequiredView(source, R.id.cllectImage, "field 'cllectImage'");
    target.cllectImage = finder.castView(view, R.id.cllectImage, "field 'cllectImage'");
    view = finder.findRequiredView(source, R.id.contactLayout, "field 'contactLayout'");
    target.contactLayout = finder.castView(view, R.id.contactLayout, "field 'contactLayout'");
    view = finder.findRequiredView(source, R.id.contentLayout, "field 'contentLayout'");
    target.contentLayout = finder.castView(view, R.id.contentLayout, "field 'contentLayout'");
    view = finder.findRequiredView(source, R.id.infoLayout, "field 'infoLayout'");
    target.infoLayout = finder.castView(view, R.id.infoLayout, "field 'infoLayout'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
  }

  /**
   * Clears exactly the fields bind assigned, in the same order. After this runs, code that still
   * touches a field, such as a late network callback, finds null. The activity's callbacks
   * therefore check isDestroyed before using views.
   */
  @Override
  public void unbind(T target) {
    target.mBack = null;
    target.address = null;
    target.roomType = null;
    target.houseType = null;
    target.payType = null;
    target.floorText = null;
    target.roomMode = null;
    target.roomArea = null;
    target.roomPaint = null;
    target.money = null;
    target.mIndicator = null;
    target.roomViewPager = null;
    target.mRoomlistLayout = null;
    target.mConfigGrid = null;
    target.mConfigLayout = null;
    target.mDescriText = null;
    target.mDescriLayout = null;
    target.mRentLayout = null;
    target.mMateLayout = null;
    target.mRequireGrid = null;
    target.mRequireText = null;
    target.mRequireLayout = null;
    target.mMapImage = null;
    target.mapAddress = null;
    target.userName = null;
    target.sexImg = null;
    target.avater = null;
    target.imageLayout = null;
    target.imageViewPager = null;
    target.imageNumber = null;
    target.viewMap = null;
    target.scroview = null;
    target.mapLayout = null;
    target.cllectImage = null;
    target.contactLayout = null;
    target.contentLayout = null;
    target.infoLayout = null;
    target.time = null;
  }
}

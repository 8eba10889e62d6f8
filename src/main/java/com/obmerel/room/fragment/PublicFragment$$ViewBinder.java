/*
 * Binds the ten views of the publish screen onto the fields of a PublicFragment and releases them
 * again. Bind finds each view in the source by its id and casts it to the field's type. Unbind
 * sets the same fields to null. The fragment calls bind when it creates its view and unbind when
 * the view is destroyed.
 */
package com.obmerel.room.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obmerel.room.R;

public class PublicFragment$$ViewBinder<T extends com.obmerel.room.fragment.PublicFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each required lookup fails when the id is missing from the source. The quoted text names the
   * field in that error, and the cast follows the declared type of the target field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.phoneEdt, "field 'phoneEdt'");
    target.phoneEdt = finder.castView(view, R.id.phoneEdt, "field 'phoneEdt'");
    view = finder.findRequiredView(source, R.id.verifyEdt, "field 'verifyEdt'");
    target.verifyEdt = finder.castView(view, R.id.verifyEdt, "field 'verifyEdt'");
    view = finder.findRequiredView(source, R.id.verifyBtn, "field 'verifyBtn'");
    target.verifyBtn = finder.castView(view, R.id.verifyBtn, "field 'verifyBtn'");
    view = finder.findRequiredView(source, R.id.checkbox, "field 'checkbox'");
    target.checkbox = finder.castView(view, R.id.checkbox, "field 'checkbox'");
    view = finder.findRequiredView(source, R.id.qqEdt, "field 'qqEdt'");
    target.qqEdt = finder.castView(view, R.id.qqEdt, "field 'qqEdt'");
    view = finder.findRequiredView(source, R.id.wehatEdt, "field 'wehatEdt'");
    target.wehatEdt = finder.castView(view, R.id.wehatEdt, "field 'wehatEdt'");
    view = finder.findRequiredView(source, R.id.previouBtn, "field 'previouBtn'");
    target.previouBtn = finder.castView(view, R.id.previouBtn, "field 'previouBtn'");
    view = finder.findRequiredView(source, R.id.publicBtn, "field 'publicBtn'");
    target.publicBtn = finder.castView(view, R.id.publicBtn, "field 'publicBtn'");
    view = finder.findRequiredView(source, R.id.mainLayout, "field 'mainLayout'");
    target.mainLayout = finder.castView(view, R.id.mainLayout, "field 'mainLayout'");
    view = finder.findRequiredView(source, R.id.verifyLayout, "field 'verifyLayout'");
    target.verifyLayout = finder.castView(view, R.id.verifyLayout, "field 'verifyLayout'");
  }

  /**
   * Nulls every field set by bind, so the fragment holds no views after its view is destroyed.
   */
  @Override public void unbind(T target) {
    target.phoneEdt = null;
    target.verifyEdt = null;
    target.verifyBtn = null;
    target.checkbox = null;
    target.qqEdt = null;
    target.wehatEdt = null;
    target.previouBtn = null;
    target.publicBtn = null;
    target.mainLayout = null;
    target.verifyLayout = null;
  }
}

/*
 * Connects each of the nine view fields of EditRoomActivity to its view in the layout, and
 * disconnects them again. bind looks up every id through the Finder as a required view and casts
 * it to the field's declared type, so a missing id or a view of the wrong type fails while binding
 * rather than on first use. unbind sets the same nine fields back to null, so bind must run before
 * any field is read, and after unbind every field is null.
 */
package com.obmerel.room.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.obmerel.room.R;

public class EditRoomActivity$$ViewBinder<T extends EditRoomActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The third argument of each pair of calls names the field in the error raised when the
        // view is absent or cannot be cast.
        view = finder.findRequiredView(source, R.id.typeGroup, "field 'typeGroup'");
        target.typeGroup = finder.castView(view, R.id.typeGroup, "field 'typeGroup'");
        view = finder.findRequiredView(source, R.id.areaEdt, "field 'areaEdt'");
        target.areaEdt = finder.castView(view, R.id.areaEdt, "field 'areaEdt'");
        view = finder.findRequiredView(source, R.id.rentEdt, "field 'rentEdt'");
        target.rentEdt = finder.castView(view, R.id.rentEdt, "field 'rentEdt'");
        view = finder.findRequiredView(source, R.id.configGrid, "field 'configGrid'");
        target.configGrid = finder.castView(view, R.id.configGrid, "field 'configGrid'");
        view = finder.findRequiredView(source, R.id.pictureRecyle, "field 'pictureRecyle'");
        target.pictureRecyle = finder.castView(view, R.id.pictureRecyle, "field 'pictureRecyle'");
        view = finder.findRequiredView(source, R.id.addPictureLayout, "field 'addPictureLayout'");
        target.addPictureLayout = finder.castView(view, R.id.addPictureLayout, "field 'addPictureLayout'");
        view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
        target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
        view = finder.findRequiredView(source, R.id.cancel, "field 'cancel'");
        target.cancel = finder.castView(view, R.id.cancel, "field 'cancel'");
        view = finder.findRequiredView(source, R.id.save, "field 'save'");
        target.save = finder.castView(view, R.id.save, "field 'save'");
    }

    @Override
    public void unbind(T target) {
        // This list must match the fields assigned in bind; a field left out here would keep its
        // view after unbind.
        target.typeGroup = null;
        target.areaEdt = null;
        target.rentEdt = null;
        target.configGrid = null;
        target.pictureRecyle = null;
        target.addPictureLayout = null;
        target.scrollView = null;
        target.cancel = null;
        target.save = null;
    }
}

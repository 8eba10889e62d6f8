/*
 * Photo step of the rental editor. The user picks photos through SelectPhotoActivity, taps one to
 * make it the cover, and deletes photos through the adapter. Next writes the photo list and cover
 * index into the shared Rental held by ObmerelData, then posts a SwitchEvent to move on. Previous
 * posts a return event without saving. In edit mode the list starts from the stored rental's
 * photos, when its way is 1, and from its cover index. addPhotoLayout is shown only while the
 * adapter is empty.
 */
package com.obmerel.room.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.obmerel.room.R;
import com.obmerel.room.activity.SelectPhotoActivity;
import com.obmerel.room.adapter.WholeRentAdapter;
import com.obmerel.room.bean.Rental;
import com.obmerel.room.comm.ObmerelData;
import com.obmerel.room.event.SwitchEvent;
import com.obmerel.room.utils.EditUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class WholeRentFragment extends Fragment implements View.OnClickListener {
    @Bind(R.id.photoGrid)
    GridView photoGrid;
    @Bind(R.id.addPhoto)
    ImageView addPhoto;
    @Bind(R.id.addPhotoLayout)
    LinearLayout addPhotoLayout;
    @Bind(R.id.previouBtn)
    Button previouBtn;
    @Bind(R.id.nextBtn)
    Button nextBtn;

    /**
     * Shared with WholeRentAdapter and handed to the Rental on save. initData creates it before
     * initAdapter uses it.
     */
    private List<String> mSelectPhoto;
    private WholeRentAdapter mAdapter;

    /**
     * Request code that onActivityResult matches to accept picker results.
     */
    private final int SelectPhoto = 1;

    /**
     * Index into mSelectPhoto of the cover photo, 0 unless restored, tapped or moved by a delete.
     */
    private int mCoverIndex = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_whole_rent, container, false);
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);


        // The order matters: initAdapter needs the list and cover index that initData prepares.
        initData();
        initAdapter();
    }

    private void initData() {
        addPhoto.setOnClickListener(this);
        previouBtn.setOnClickListener(this);
        nextBtn.setOnClickListener(this);

        mSelectPhoto = new ArrayList<>();

        if (ObmerelData.getInstance().IS_EDITROOM()) { //编辑页面
            Rental rental = ObmerelData.getInstance().getRental();

            if (rental.getWay() == 1) { //整租
                mSelectPhoto.addAll(rental.getOtherPictureList());
            } else { //分租
                // For any way other than 1 the list stays empty. The stored cover index is still
                // restored below.
                List<String> photoList = new ArrayList<>();
                mSelectPhoto.addAll(photoList);
            }

            mCoverIndex = rental.getCoverIndex();
        }
    }

    private void initAdapter() {
        mAdapter = new WholeRentAdapter(getActivity(), mSelectPhoto);
        mAdapter.setDeleteListener(new WholeRentAdapter.DeleteListener() {
            @Override
            public void deletePhoto(int position) {
                // Removes first, so the adapter count and the size passed to coverAfterDelete
                // already reflect the deletion.
                mSelectPhoto.remove(position);
                mAdapter.notifyDataSetChanged();

                if (mAdapter.getCount() == 0) {
                    addPhotoLayout.setVisibility(View.VISIBLE);
                } else {
                    addPhotoLayout.setVisibility(View.GONE);
                }
                // The new cover comes from the old cover, the removed position and the size after
                // removal. For example, deleting position 1 of 3 photos passes size 2.
                mCoverIndex = EditUtils.coverAfterDelete(mCoverIndex, position, mSelectPhoto.size());
                mAdapter.setmCover(mCoverIndex);
            }
        });
        photoGrid.setAdapter(mAdapter);
        // The restored cover is the one marked.
        mAdapter.setmCover(mCoverIndex);
        photoGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap one past the last photo opens the picker, and any lower index becomes the
                // cover. For example, with 3 photos, position 3 opens the picker and position 1
                // marks photo 1.
                if (position == mSelectPhoto.size()) {
                    Intent intent = new Intent(getActivity(), SelectPhotoActivity.class);
                    startActivityForResult(intent, SelectPhoto);
                } else {
                    mCoverIndex = position;
                    mAdapter.setmCover(position);
                    mAdapter.notifyDataSetChanged();
                }
            }
        });


        if (mAdapter.getCount() == 0) {
            addPhotoLayout.setVisibility(View.VISIBLE);
        } else {
            addPhotoLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == SelectPhoto) {
            ArrayList<String> result = data.getStringArrayListExtra("picker_result");
            // Picked paths are appended after the existing photos, so the current cover index
            // still points at the same photo.
            mSelectPhoto.addAll(result);
            mAdapter.notifyDataSetChanged();

            if (mAdapter.getCount() == 0) {
                addPhotoLayout.setVisibility(View.VISIBLE);
            } else {
                addPhotoLayout.setVisibility(View.GONE);
            }
        }
    }


    /**
     * 保存信息
     */
    private void saveMessage() {
        // Refuses to continue with no photos and shows a short toast asking for at least one
        // picture.
        if (mSelectPhoto.size() == 0) {
            Toast.makeText(getActivity(), "至少选择一张图片", Toast.LENGTH_SHORT).show();
        } else {
            // Empties the rental's room list, then stores the photos and cover before announcing
            // the jump, so the listener sees the saved values.
            ObmerelData.getInstance().getRental().setRoomList(new ArrayList<>());
            ObmerelData.getInstance().getRental().setOtherPictureList(mSelectPhoto);
            ObmerelData.getInstance().getRental().setCoverIndex(mCoverIndex);

            SwitchEvent event = new SwitchEvent();
            event.setStatu(SwitchEvent.JUMP_OUR_FRAGMENT);
            EventBus.getDefault().post(event);

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View v) {
        // Only the three views registered in initData reach this handler.
        switch (v.getId()) {
            case R.id.addPhoto:
                Intent intent = new Intent(getActivity(), SelectPhotoActivity.class);
                startActivityForResult(intent, SelectPhoto);
                break;
            // Goes back without writing to the Rental, so edits made since the last Next are not
            // stored there.
            case R.id.previouBtn:
                SwitchEvent switchEvent = new SwitchEvent();
                switchEvent.setStatu(SwitchEvent.RETURN_COMM_FRAGMENT);
                EventBus.getDefault().post(switchEvent);
                break;
            case R.id.nextBtn:


                saveMessage();
                break;
        }
    }
}

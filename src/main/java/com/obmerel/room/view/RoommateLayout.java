/*
 * Builds a card for one roommate by inflating detail_roommate_layout and adding it as this
 * layout's single child. Every constructor creates the label list and then calls initView.
 * initView fills the texts from the stored bean, copies the bean's tag list into the label list
 * and hands that list to a UserLabelAdapter on the label grid.
 */
package com.obmerel.room.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obmerel.room.APP;
import com.obmerel.room.R;
import com.obmerel.room.adapter.UserLabelAdapter;
import com.obmerel.room.bean.TempDetail;

import java.util.ArrayList;

public class RoommateLayout extends LinearLayout {

    private Context mContext;

    private String tag;
    private TextView tagText;
    private TextView sex;
    private TextView age;
    private TextView identity;
    private TextView hometown;
    private LabelGridView labelGrid;

    private ArrayList<String> mLabelData;
    private UserLabelAdapter mAdapter;

    /**
     * Nothing outside initView reads this, so assigning it after construction would not change
     * what the card shows.
     */
    private TempDetail.RoomateBean roomateBean;

    public RoommateLayout(Context context) {
        super(context);
        this.mContext = context;
        mLabelData = new ArrayList<>();
        initView();
    }

    public RoommateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        mLabelData = new ArrayList<>();
        initView();
    }

    public RoommateLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;
        mLabelData = new ArrayList<>();
        initView();
    }

    /**
     * tag and bean are stored before initView, which reads both; the other constructors (as from
     * XML) set neither, and initView then leaves the card's texts and labels empty.
     */
    public RoommateLayout(Context context, String tag, TempDetail.RoomateBean bean) {
        super(context);
        this.mContext = context;
        this.tag = tag;
        this.roomateBean = bean;
        mLabelData = new ArrayList<>();
        initView();
    }

    private void initView() {
        LinearLayout.LayoutParams params = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // Inflated with no parent, so the view gets no layout params of its own; the params built
        // just above make it fill the width and wrap its height.
        View mView = LayoutInflater.from(APP.context()).inflate(R.layout.detail_roommate_layout, null,false);
        mView.setLayoutParams(params);

        tagText = (TextView) mView.findViewById(R.id.tagText);
        sex = (TextView) mView.findViewById(R.id.sex);
        age = (TextView) mView.findViewById(R.id.age);
        identity = (TextView) mView.findViewById(R.id.identity);
        hometown = (TextView) mView.findViewById(R.id.hometown);
        labelGrid = (LabelGridView) mView.findViewById(R.id.labelGrid);

        if (roomateBean != null) {
            // The tag is appended to a fixed prefix, so a tag of "2" shows the prefix followed by
            // "2".
            tagText.setText("租客"+tag);
            sex.setText(roomateBean.getSex());
            age.setText(roomateBean.getAge());
            identity.setText(roomateBean.getIndustry());
            hometown.setText(roomateBean.getHometown());

            mLabelData.addAll(roomateBean.getTagid());
        }
        // The adapter is set in every case, so the grid always has one; with no bean, the list
        // passed in is empty.
        mAdapter = new UserLabelAdapter(mContext, mLabelData);
        labelGrid.setAdapter(mAdapter);

        // Added last, after every field is filled, as the only child of this layout.
        addView(mView);
    }
}

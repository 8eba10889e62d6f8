/*
 * Builds room rows by hand into a RoomListView. The caller first calls bindListView and sets the
 * data; notifyDataSetChanged then removes all child views and inflates a fresh item_rents_room row
 * for each RoomDetail, in list order. Each row shows the first small image, the monthly rent and
 * the creation time. Delete and edit taps go through the optional RoomListener together with the
 * row's index.
 */
package com.obmerel.room.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obmerel.room.R;
import com.obmerel.room.bean.RoomDetail;
import com.obmerel.room.view.RoomListView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;
import java.util.List;

public class RoomListAdapter {
    /**
     * Must be set through bindListView before notifyDataSetChanged, which throws otherwise.
     */
    private RoomListView mListview;
    private List<RoomDetail> mDatas;
    private Context mContext;
    private RoomListener roomListener;

    public RoomListAdapter(Context context) {
        mContext = context;
        mDatas = new ArrayList<>();
    }

    /**
     * setDatas turns a null list into an empty one.
     */
    public RoomListAdapter(Context context,List<RoomDetail> datas) {
        mContext = context;
        setDatas(datas);
    }

    public void bindListView(RoomListView listview) {
        if (listview == null) {
            throw new IllegalArgumentException("CommentListView is null....");
        }
        this.mListview = listview;
    }

    public void setRoomListener(RoomListener roomListener){
        this.roomListener = roomListener;
    }

    public interface RoomListener{
        void deleteRoom(int position);
        void edtRoom(int position);
        void closeRoom(int position);
    }

    /**
     * position is captured when the row is built. Rows therefore point at the right RoomDetail
     * only if notifyDataSetChanged is called again after the data list changes.
     */
    private View getView(final int position) {
        //获得R文件中的每个view
        View view = View.inflate(mContext,R.layout.item_rents_room,null);
        ImageView image = (ImageView) view.findViewById(R.id.image);
        TextView money = (TextView) view.findViewById(R.id.money);
        TextView tvClose = (TextView) view.findViewById(R.id.statu);
        TextView time = (TextView) view.findViewById(R.id.time);
        TextView deleteBtn = (TextView) view.findViewById(R.id.deleteBtn);
        TextView edtBtn = (TextView) view.findViewById(R.id.edtBtn);

        //设置控件的数据
        RoomDetail roomDetail = mDatas.get(position);
        // Uses the first small image link, so an empty link list throws IndexOutOfBoundsException.
        // The placeholder shows until the image loads.
        Glide.with(mContext).load(roomDetail.getSmall_img_link().get(0)).placeholder(R.mipmap.list_placeholder).diskCacheStrategy(DiskCacheStrategy.ALL).into(image);
        // The rent is turned into a String because setText with an int would treat the number as a
        // resource id.
        money.setText(String.valueOf(roomDetail.getRoom_monthly_rent()));
        deleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(roomListener != null){
                    roomListener.deleteRoom(position);
                }
            }
        });
        time.setText(roomDetail.getRoom_create_time());
        edtBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(roomListener != null){
                    roomListener.edtRoom(position);
                }
            }
        });
        return view;
    }

    /**
     * Keeps the given list itself, not a copy, and redraws nothing until notifyDataSetChanged is
     * called.
     */
    public void setDatas(List<RoomDetail> datas) {
        mDatas = datas == null ? new ArrayList<RoomDetail>() : datas;
    }

    public void notifyDataSetChanged() {
        if (mListview == null) {
            throw new NullPointerException("listview is null, please bindListView first...");
        }
        // Without this, each call would append a second set of rows after the old ones.
        mListview.removeAllViews();//每次都需要清空

        if (mDatas == null || mDatas.size() == 0) {
            return;
        }

        //动态添加房间item
        LinearLayout.LayoutParams fParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Each pass inflates a new view; no row is reused from a previous call.
        for (int i = 0; i < mDatas.size(); i++) {
            View view = getView(i);

            if (view == null) {
                throw new NullPointerException("listview item layout is null, please check getView()...");
            }
            // Adding at position i keeps the children in data order.
            mListview.addView(view, i, fParams);//添加item
        }
    }

}

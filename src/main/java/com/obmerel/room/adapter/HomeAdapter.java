/*
 * Backs the home ListView of rental listings. getView makes or reuses a ViewHolder and loads the
 * cover and avatar with Glide. It fills the rent, location and layout text, then chooses the
 * labels from the room type and source type. Each ViewHolder sizes its image area to a 4:3 ratio
 * of the screen width. This avoids waiting for measurement the way a pre-draw callback would.
 */
package com.obmerel.room.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.obmerel.room.APP;
import com.obmerel.room.R;
import com.obmerel.room.bean.HomeData;
import com.obmerel.room.comm.ObmerelData;
import com.obmerel.room.view.CircleImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

/**
 * 首页房源列表页
 */
public class HomeAdapter extends BaseAdapter {
    /**
     * Listing data; a null list reports zero rows.
     */
    private List<HomeData> mList;
    private Context mContext;

    public HomeAdapter(Context context, List<HomeData> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position and is not tied to the listing.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A convertView is reused only if it carries a ViewHolder tag; otherwise a new row is
        // inflated.
        if(convertView == null || convertView.getTag() == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.home_list_item, null);
            viewHolder = new ViewHolder(convertView);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        //设置属性
        Glide.with(mContext).load(mList.get(position).getSmall_img_pclink()).
                diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.mipmap.home_placeholder)
                .into(viewHolder.img);
        // The avatar shows a loading drawable until Glide delivers the image.
        Glide.with(mContext).load(mList.get(position).getAvatar())
                .placeholder(R.drawable.ic_photo_loading)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(viewHolder.headerImg);

        // Rent is shown with a per-month suffix; for example, 2500 becomes "2500元/月".
        viewHolder.money.setText(mList.get(position).getMonthly_rent() + "元/月");
        viewHolder.area.setText(mList.get(position).getZone());
        viewHolder.address.setText(mList.get(position).getDistrict());
        viewHolder.disec.setText(mList.get(position).getXiaoqu());
        // The layout reads as rooms, living rooms and baths; counts 2, 1 and 1 give "2房1厅1卫".
        viewHolder.roomNum.setText(mList.get(position).getRoom_count() + "房" +
                mList.get(position).getLiving_room_count() + "厅" +
                mList.get(position).getBathroom_count() + "卫");

        // A room_type of 1 shows the master-bedroom label; any other value shows the
        // secondary-bedroom label.
        if (mList.get(position).getRoom_type() == 1) {
            viewHolder.type.setText("主卧");
        } else {
            viewHolder.type.setText("次卧");
        }

        // getSource_type must be non-null, since equals is called on it. A value of "1" is whole
        // rent and hides the bedroom label.
        if (mList.get(position).getSource_type().equals("1")) {
            viewHolder.way.setText("整租");
            viewHolder.type.setVisibility(View.GONE);
        }
        // A value of "2" is shared rent and shows the bedroom label. For any other value, way and
        // visibility keep what the row last held.
        if (mList.get(position).getSource_type().equals("2")) {
            viewHolder.way.setText("合租");
            viewHolder.type.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    /**
     * Besides holding the row's views, the constructor fixes their heights once per inflated row.
     */
    static class ViewHolder {
        @Bind(R.id.img)
        ImageView img;
        @Bind(R.id.headerImg)
        CircleImageView headerImg;
        @Bind(R.id.money)
        TextView money;
        @Bind(R.id.tvLayout)
        RelativeLayout tvLayout;
        @Bind(R.id.allLayout)
        RelativeLayout allLayout;
        @Bind(R.id.imageLayout)
        RelativeLayout imageLayout;
        @Bind(R.id.area)
        TextView area;
        @Bind(R.id.address)
        TextView address;
        @Bind(R.id.disec)
        TextView disec;
        @Bind(R.id.roomNum)
        TextView roomNum;
        @Bind(R.id.way)
        TextView way;
        @Bind(R.id.type)
        TextView type;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);

            // Width comes from ObmerelData's getWidth minus allLayout's horizontal padding, because
            // measured sizes are not available before layout.
            int width = ObmerelData.getInstance().getWidth() - (allLayout.getPaddingLeft() +
                    allLayout.getPaddingRight());
            // Integer 4:3 height; for example, a width of 1080 with 20 padding on each side gives
            // 1040, then 780.
            int height = width * 3 / 4;
            ViewGroup.LayoutParams imageParams = imageLayout.getLayoutParams();
            imageParams.height = height;
            imageLayout.setLayoutParams(imageParams);

            ViewGroup.LayoutParams tvParams = tvLayout.getLayoutParams();
            tvParams.height = height;
            tvLayout.setLayoutParams(tvParams);

            ViewGroup.LayoutParams allParams = allLayout.getLayoutParams();
            // getDimension returns the avatar height in pixels, truncated here to int.
            int avater_height = (int) APP.context().getResources().getDimension(R.dimen
                    .avater_height);
            // The outer layout gets half the avatar height below the image; with a height of 780
            // and an avatar of 100, it becomes 830.
            allParams.height = height + avater_height / 2;
            allLayout.setLayoutParams(allParams);

            //背景透明度
            money.getBackground().setAlpha(100);
        }
    }

}

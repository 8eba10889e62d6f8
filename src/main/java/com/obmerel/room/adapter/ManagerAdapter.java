/*
 * Lists rental listings as rows. A whole-rent row shows one picture, rent, status and time; a
 * flat-share row shows a nested list of rooms instead. Each bind reads one RoomData, trims the
 * community name and switches section visibility by house type. Delete, edit and close taps go to
 * the MangerListener with the row position, and for nested rooms also the child index that
 * RoomListAdapter reports. Each ViewHolder owns one RoomListAdapter attached to its RoomListView,
 * and that adapter is refilled on every bind of a flat-share row.
 */
package com.obmerel.room.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obmerel.room.R;
import com.obmerel.room.bean.RoomData;
import com.obmerel.room.interfaces.MangerListener;
import com.obmerel.room.view.RoomListView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

/**
 * PACKAGENAME:com.obmerel.room.adapter
 */
public class ManagerAdapter extends BaseAdapter {
    /**
     * House-type codes from RoomData.getHouse_type, also used as the row's view type.
     */
    public final static int WholeRent = 1;//整租
    public final static int FlatRent = 2;//合租
    private Context mContext;
    private List<RoomData> mListData;
    private MangerListener mangerListener;

    public ManagerAdapter(Context context, List<RoomData> rentalData) {
        this.mContext = context;
        this.mListData = rentalData;
    }
    public void setMangerListener(MangerListener mangerListener) {
        this.mangerListener = mangerListener;
    }


    @Override
    public int getCount() {
        // A null list is shown as empty rather than failing.
        return mListData == null ? 0 : mListData.size();
    }

    @Override
    public Object getItem(int i) {
        return mListData.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public int getItemViewType(int position) {

        // Any house type other than 1 or 2 falls back to WholeRent, so an unknown type renders as
        // a whole-rent row.
        return mListData.get(position).getHouse_type() == WholeRent ? WholeRent : mListData.get(position).getHouse_type() == FlatRent
                ? FlatRent : WholeRent;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final int viewtype = getItemViewType(position);
        ViewHolder viewHolder;
        // A new row stores its holder as the tag, so a reused row gets back the same holder and
        // the same nested adapter.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_manger_room, null);
            viewHolder = new ViewHolder(convertView, viewtype);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final RoomData rentalData = mListData.get(position);
        // The address text is the zone followed by the district, with no separator.
        viewHolder.address.setText(rentalData.getZone()+rentalData.getDistrict());
        String name;
        //小区名字处理，去掉最后一个“区”或“市”之前的部分
        if(rentalData.getXiaoqu().contains("区")){
            int start = rentalData.getXiaoqu().lastIndexOf("区") + 1;
            int end = rentalData.getXiaoqu().length();
            name = rentalData.getXiaoqu().substring(start, end);
            viewHolder.village.setText(name);
        }else if(rentalData.getXiaoqu().contains("市")){
            int start = rentalData.getXiaoqu().lastIndexOf("市") + 1;
            int end = rentalData.getXiaoqu().length();
            name = rentalData.getXiaoqu().substring(start, end);
            viewHolder.village.setText(name);
        }else{
            viewHolder.village.setText(rentalData.getXiaoqu());
        }
        // Formats the room and living-room counts into the roomMode string resource.
        String mode = mContext.getString(R.string.roomMode, rentalData.getRoom_count(), rentalData.getLiving_room_count());
        viewHolder.roomMode.setText(mode);
        if (rentalData.getHouse_type() == WholeRent) {
            viewHolder.roomType.setText("整租");
            // Only the first comma-separated thumbnail link is shown; a link string with no comma
            // is used whole.
            final String[] imagePath = rentalData.getSmall_img_link().split(",");
            Glide.with(mContext).load(imagePath[0]).placeholder(R.mipmap.list_placeholder)
                    .diskCacheStrategy(DiskCacheStrategy.ALL).into(viewHolder.image);
            // The two review-state strings are drawn in red, and every other status in gray.
            if(rentalData.getStatus().equals("审核中") || rentalData.getStatus().equals("审核未通过")){
                viewHolder.statu.setTextColor(mContext.getResources().getColor(R.color.red));
            }else{
                viewHolder.statu.setTextColor(mContext.getResources().getColor(R.color.gray));
            }
            viewHolder.statu.setText(rentalData.getStatus());
        
            // Visibility is set in both branches because a reused row may last have been shown as
            // the other house type.
            viewHolder.deleteWhole.setVisibility(View.GONE);
            viewHolder.wholeLayout.setVisibility(View.VISIBLE);
            viewHolder.roomListView.setVisibility(View.GONE);
            viewHolder.time.setText(rentalData.getCreate_time());
        } else {
            viewHolder.roomType.setText("合租");
            viewHolder.deleteWhole.setVisibility(View.VISIBLE);
            viewHolder.edtWhole.setVisibility(View.VISIBLE);
            viewHolder.wholeLayout.setVisibility(View.GONE);
            viewHolder.roomListView.setVisibility(View.VISIBLE);
        }
        
        // A whole-rent row shows the monthly rent. A flat-share row gets a new nested listener so
        // that its callbacks carry this row's position along with the child room index.
        switch (viewtype) {
            case WholeRent:
                viewHolder.money.setText(String.valueOf(rentalData.getMonthly_rent()));
                break;
            case FlatRent:
                viewHolder.roomListAdapter.setRoomListener(new RoomListAdapter.RoomListener() {
                    @Override
                    public void deleteRoom(int child) {
                        if (mangerListener != null) {
                            // position is the outer listing index, and child is the room index
                            // within that listing.
                            mangerListener.deleteRentRoom(position,child);
                        }
                    }

                    @Override
                    public void edtRoom(int child) {
                        if (mangerListener != null) {
                            mangerListener.edtRentRoom(position,child);
                        }
                    }

                    @Override
                    public void closeRoom(int child) {
                        if (mangerListener != null) {
                            mangerListener.closeRentRoom(position,child);
                        }
                    }
                });
                // Replaces the nested rooms with this listing's room list and redraws them.
                viewHolder.roomListAdapter.setDatas(rentalData.getRoomlist());
                viewHolder.roomListAdapter.notifyDataSetChanged();
                break;
        }
        
        
        // Listeners are attached again on every bind so each captures the current position, not
        // the one from an earlier use of the row.
        viewHolder.deleteWhole.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mangerListener != null) {
                    mangerListener.deleteWholeRoom(position);
                }
            }
        });
        
        viewHolder.edtWhole.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mangerListener != null) {
                    mangerListener.edtWholeRoom(position);
                }
            }
        });

        
        // Reports deleteWholeRoom, the same callback the deleteWhole control sends.
        viewHolder.deleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mangerListener != null) {
                    mangerListener.deleteWholeRoom(position);
                }
            }
        });
        
        

        return convertView;
    }

    /**
     * Holds the looked-up views plus the row's own RoomListAdapter, so the nested room list stays
     * with the row when it is reused.
     */
    static class ViewHolder {
        ImageView image;
        TextView money;
        TextView statu;
        TextView time;
        TextView address;
        TextView village;
        TextView roomMode;
        TextView roomType;
        TextView deleteBtn;
        TextView deleteWhole;
        TextView edtWhole;
        LinearLayout itemLayout;
        RoomListView roomListView;
        RoomListAdapter roomListAdapter;
        LinearLayout wholeLayout;
        
        public int viewType;

        /**
         * Looks up every child view once per inflated row. The nested adapter is created here and
         * attached only when the layout has a RoomListView.
         */
        public ViewHolder(View convertView, int type) {
            image = (ImageView) convertView.findViewById(R.id.image);
            money = (TextView) convertView.findViewById(R.id.money);
            statu = (TextView) convertView.findViewById(R.id.statu);
            time = (TextView) convertView.findViewById(R.id.time);
            deleteBtn = (TextView) convertView.findViewById(R.id.deleteBtn);
            roomListView = (RoomListView) convertView.findViewById(R.id.roomListView);
            address = (TextView) convertView.findViewById(R.id.address);
            village = (TextView) convertView.findViewById(R.id.village);
            roomMode = (TextView) convertView.findViewById(R.id.roomMode);
            roomType = (TextView) convertView.findViewById(R.id.roomType);
            deleteWhole = (TextView) convertView.findViewById(R.id.deleteWhole);
            edtWhole = (TextView) convertView.findViewById(R.id.edtWhole);
            itemLayout = (LinearLayout) convertView.findViewById(R.id.itemLayout);
            wholeLayout = (LinearLayout) convertView.findViewById(R.id.wholeLayout);
            roomListAdapter = new RoomListAdapter(convertView.getContext());
            if (roomListView != null) {
                roomListView.setAdapter(roomListAdapter);
            }
        }
        
    }

    
}

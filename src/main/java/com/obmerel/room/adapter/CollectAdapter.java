/*
 * Feeds a ListView with saved rental listings. Each row shows the location, estate name, room
 * layout, first thumbnail, creation time, rent and rent type. getView builds or reuses a
 * ViewHolder and fills it from the Collection at that position. A per-row cancel control reports
 * its position and the listing id to an optional listener. The caller uses that callback to remove
 * the entry.
 */
package com.obmerel.room.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.obmerel.room.R;
import com.obmerel.room.bean.Collection;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

public class CollectAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * May be null; getCount then reports zero, so getItem and getView are not reached.
     */
    private List<Collection> mList;
    /**
     * Optional; clicks on the cancel control are ignored while it is unset.
     */
    private CancelCollectionListener mListener;

    public CollectAdapter(Context context, List<Collection> list) {
        mContext = context;
        mList = list;
    }

    public void setCancelCollectionListener(CancelCollectionListener listener) {
        mListener = listener;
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
        // The id is just the position, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A convertView is reused only when it carries a ViewHolder tag; otherwise a fresh row is
        // inflated and bound.
        if (convertView == null || convertView.getTag() == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_collect_room, null);
            viewHolder = new ViewHolder(convertView);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        //设置数据
        final Collection collection = mList.get(position);
        // Zone and district are joined with no separator between them.
        viewHolder.address.setText(mList.get(position).getZone() + mList.get(position).
                getDistrict());
        viewHolder.village.setText(collection.getXiaoqu());

        // The roomMode string resource is formatted with the room count and then the living-room
        // count as its two arguments.
        String roomMode = mContext.getString(R.string.roomMode, collection.getRoom_count(),
                collection.getLiving_room_count());
        viewHolder.roomMode.setText(roomMode);

        if (collection.getSmall_img_link() != null && !collection.getSmall_img_link().
                isEmpty()) {
            // Only the first comma-separated link is shown; for example, "a.jpg,b.jpg" loads
            // "a.jpg".
            String[] imagePath = collection.getSmall_img_link().split(",");
            Glide.with(mContext).load(imagePath[0]).
                    placeholder(R.mipmap.list_placeholder).diskCacheStrategy(DiskCacheStrategy.ALL).
                    into(viewHolder.image);
        } else {
            // With no link, the placeholder drawable itself is loaded through Glide, so the row
            // still shows an image.
            Glide.with(mContext).load(R.mipmap.list_placeholder).placeholder(R.mipmap
                    .list_placeholder)
                    .diskCacheStrategy(DiskCacheStrategy.ALL).into(viewHolder.image);
        }

        viewHolder.time.setText("创建时间:" + collection.getCreate_time());
        viewHolder.money.setText(String.valueOf(collection.getMonthly_rent()));
        // A house_type of 1 shows the whole-rent label; any other value shows the shared-rent
        // label.
        if (collection.getHouse_type() == 1) {
            viewHolder.roomType.setText("整租");
        } else {
            viewHolder.roomType.setText("合租");
        }

        // A new listener is attached on every bind, so the row reports the position and listing id
        // it currently shows.
        viewHolder.cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.cancelCollect(position, collection.getId());
                }
            }
        });

        return convertView;
    }

    /**
     * Implemented by the screen that owns the list to handle removal of a saved listing.
     */
    public interface CancelCollectionListener {
        void cancelCollect(int position, int id);
    }

    /**
     * Holds the row's views after ButterKnife has resolved them from the inflated
     * item_collect_room layout.
     */
    static class ViewHolder
    {
        @Bind(R.id.address)
        TextView address;
        @Bind(R.id.village)
        TextView village;
        @Bind(R.id.roomMode)
        TextView roomMode;
        @Bind(R.id.roomType)
        TextView roomType;
        @Bind(R.id.cancelBtn)
        TextView cancelBtn;
        @Bind(R.id.image)
        ImageView image;
        @Bind(R.id.money)
        TextView money;
        @Bind(R.id.time)
        TextView time;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}

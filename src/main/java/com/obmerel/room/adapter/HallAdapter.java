/*
 * Shows a RecyclerView grid of image URLs followed by a single add-picture tile. The item count
 * and view type both compare the position against the list size. onCreateViewHolder picks the
 * layout from the view type, and onBindViewHolder loads either the URL at that position or the add
 * icon. Clicks on both kinds of tile go to a single ItemClickListener with the adapter position.
 */
package com.obmerel.room.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.obmerel.room.R;
import com.obmerel.room.interfaces.ItemClickListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

/**
 * 图片展示
 */
public class HallAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Image URLs; every entry is loaded as one tile.
     */
    private List<String> mList;
    private Context mContext;
    /**
     * Shared by both holder types; when it is null, taps do nothing.
     */
    private ItemClickListener mItemClickListener;
    /**
     * View-type codes; SHOWROOM marks a photo tile and ADDROOM the trailing add tile.
     */
    private static final int SHOWROOM = 0x01;
    private static final int ADDROOM = 0x02;

    public HallAdapter(Context context, List<String> list) {
        mContext = context;
        mList = list;
    }

    public void setItemClickListener(ItemClickListener listener) {
        mItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // One extra slot follows the photos, so three URLs give four items. An empty list gives
        // zero items, so no add tile appears.
        return mList.size() != 0 ? mList.size()+1 : mList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only the slot just past the last URL is the add tile; with three URLs, position 3 is
        // ADDROOM and positions 0 to 2 are SHOWROOM.
        return (mList.size() != 0 && position == mList.size()) ? ADDROOM : SHOWROOM;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.image)
        ImageView image;
        @Bind(R.id.name)
        TextView name;
        @Bind(R.id.layout)
        LinearLayout layout;

        public ViewHolder(final View view) {
            super(view);
            ButterKnife.bind(this, view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mItemClickListener != null) {
                        // getPosition gives the holder's current adapter position, so the listener
                        // can tell a photo (less than the list size) from the add tile (equal to
                        // it).
                        mItemClickListener.onItemClick(view, getPosition());
                    }
                }
            });
        }

    }

    class AddRoomHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.image)
        ImageView image;
        @Bind(R.id.name)
        TextView name;

        public AddRoomHolder(final View view) {
            super(view);
            ButterKnife.bind(this, view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mItemClickListener != null) {
                        mItemClickListener.onItemClick(view, getPosition());
                    }
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Any type other than SHOWROOM inflates the add-picture layout.
        if (viewType == SHOWROOM) {
            return new ViewHolder(View.inflate(viewGroup.getContext(), R.layout.item_room, null));
        } else {
            return new AddRoomHolder(View.inflate(viewGroup.getContext(), R.layout.item_add_room,
                    null));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof ViewHolder) {
            ((ViewHolder) viewHolder).layout.setVisibility(View.GONE);
            // Photo holders only occupy positions below the list size, so the get cannot go past
            // the end.
            Glide.with(mContext).load(mList.get(position)).diskCacheStrategy(DiskCacheStrategy.ALL)
                    .
                            into(((ViewHolder) viewHolder).image);
        }
        // The add tile gets a fixed label and the picture_add icon rather than list data.
        if (viewHolder instanceof AddRoomHolder) {
            ((AddRoomHolder) viewHolder).name.setText("添加图片");
            Glide.with(mContext).load(R.mipmap.picture_add).diskCacheStrategy(DiskCacheStrategy
                    .ALL).into(((AddRoomHolder)viewHolder).image);
        }
    }
}

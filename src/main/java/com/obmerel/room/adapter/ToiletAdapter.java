/*
 * Supplies a RecyclerView with one cell per image string, followed by an add-picture cell.
 * getItemCount and getItemViewType agree on the layout: with a non-empty list the last position is
 * ADDROOM and every other position is SHOWROOM. onCreateViewHolder picks the layout and holder
 * class from that type. Both holder kinds report taps with their position to the shared
 * ItemClickListener, so a caller tells the add cell apart by a position equal to the list size.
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

public class ToiletAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<String> mList;
    /**
     * View type codes. Any type other than SHOWROOM builds an add cell.
     */
    private static final int SHOWROOM = 1;
    private static final int ADDROOM = 2;
    private ItemClickListener mItemClickListener;

    public ToiletAdapter(Context mContext, List<String> list) {
        this.mContext = mContext;
        this.mList = list;
    }

    public void setItemClickListener(ItemClickListener listener) {
        mItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // With 4 images there are 5 cells: positions 0 to 3 are images and 4 is the add cell. An
        // empty list gives no cells, the add cell included.
        return mList.size() != 0 ? mList.size() + 1 : mList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // With an empty list getItemCount is 0, so the SHOWROOM fallback has no cell to describe.
        return mList.size() != 0 ? (position == mList.size() ? ADDROOM : SHOWROOM) : SHOWROOM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflates without a parent, so the root layout parameters from the XML are not applied,
        // and RecyclerView supplies default ones.
        return viewType == SHOWROOM ? new ViewHolder(View.inflate(viewGroup.getContext(), R.layout.item_room, null)) : new AddRoomHolder(View.inflate(viewGroup.getContext(), R.layout.item_add_room, null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder's class, not the view type, decides how the cell is filled. Photo cells hide
        // their overlay and load the image string at this position.
        if (holder instanceof ViewHolder) {
                ((ViewHolder) holder).layout.setVisibility(View.GONE);
                Glide.with(mContext).load(mList.get(position)).diskCacheStrategy(DiskCacheStrategy.ALL).into(((ViewHolder) holder).image);
        }
        // The add cell shows a fixed label and a bundled icon, and uses no list data.
        if (holder instanceof AddRoomHolder) {
            ((AddRoomHolder) holder).name.setText("添加图片");
            Glide.with(mContext).load(R.mipmap.picture_add).diskCacheStrategy(DiskCacheStrategy.ALL).into(((AddRoomHolder) holder).image);
        }
    }

    /**
     * Photo cell holder. Its click listener is set once here and reads the holder's position when
     * tapped, so it stays correct after the cell is rebound to another position.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.image)
        ImageView image;
        @Bind(R.id.name)
        TextView name;
        @Bind(R.id.layout)
        LinearLayout layout;

        public ViewHolder(final View itemView) {
            super(itemView);
            //        自动注入
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mItemClickListener != null) {
                        mItemClickListener.onItemClick(itemView, getPosition());
                    }
                }
            });
        }
    }

    /**
     * Add cell holder. It reports taps the same way photo cells do, so the caller tells them apart
     * by position.
     */
    class AddRoomHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.image)
        ImageView image;
        @Bind(R.id.name)
        TextView name;

        public AddRoomHolder(final View itemView) {
            super(itemView);
            //        自动注入
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mItemClickListener != null) {
                        mItemClickListener.onItemClick(itemView, getPosition());
                    }
                }
            });
        }
    }
}

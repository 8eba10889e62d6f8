/*
 * Shows image addresses loaded through Glide, followed by one extra add-picture cell once at least
 * one image exists. getItemCount and getItemViewType share one rule: positions below the list size
 * are image cells, and the position equal to the size is the add cell. Both holder types pass
 * taps, with the clicked position, to one shared ItemClickListener, and the caller tells the add
 * cell apart by that position.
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

public class KitchenAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View-type codes returned by getItemViewType and tested in onCreateViewHolder.
     */
    private static final int SHOWROOM = 1;
    private static final int ADDROOM = 2;
    private Context mContext;
    private List<String> mList;
    private ItemClickListener mItemClickListener;

    public KitchenAdapter(Context context, List<String> list) {
        this.mContext = context;
        this.mList = list;

    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        // An empty list gives zero rows, so no add cell appears; three images give four rows.
        return mList.size()==0?mList.size():(mList.size()+1);
    }

    @Override
    public int getItemViewType(int position) {
        // With three images, positions 0 to 2 are image cells and position 3 is the add cell.
        return mList.size()!=0 && position == mList.size() ? ADDROOM : SHOWROOM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        RecyclerView.ViewHolder holder;
        if (type == SHOWROOM) {
            holder = new ViewHolder(View.inflate(viewGroup.getContext(), R.layout.item_room, null));
        } else {
            holder = new AddRoomHolder(View.inflate(viewGroup.getContext(), R.layout.item_add_room, null));
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Hides the name and layout overlay so image cells show only the picture, cached on disk
        // in both original and resized form.
        if (holder instanceof ViewHolder) {
            ((ViewHolder)holder).layout.setVisibility(View.GONE);
            Glide.with(mContext).load(mList.get(position)).diskCacheStrategy(DiskCacheStrategy.ALL).
                    into(((ViewHolder) holder).image);
        }
        // The add cell always shows the same fixed label and icon, whatever the list holds.
        if (holder instanceof AddRoomHolder) {
            ((AddRoomHolder) holder).name.setText("添加图片");
            Glide.with(mContext).load(R.mipmap.picture_add).diskCacheStrategy(DiskCacheStrategy.ALL).
                    into(((AddRoomHolder) holder).image);
        }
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


            // getPosition is read when the click happens, so the reported index follows later
            // shifts in the list.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mItemClickListener != null) {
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

            // Uses the same click route as image cells; the reported position equals the list
            // size, which marks the add cell.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mItemClickListener != null) {
                        mItemClickListener.onItemClick(view, getPosition());
                    }
                }
            });
        }
    }
}

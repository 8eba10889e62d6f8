/*
 * Feeds a list or grid with one cell per photo string, plus a trailing add-picture cell, and marks
 * one photo as the cover. getCount and getItem define the extra slot. getView styles each cell
 * from the shared mCover index and the list size, and setmCover moves the cover and redraws.
 * Photos load through Glide from each string. Delete taps are only reported through
 * DeleteListener; the adapter never edits the list itself.
 */
package com.obmerel.room.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.obmerel.room.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

public class RoomPictureAdapter extends BaseAdapter {
    private List<String> mList;
    private Context mContext;
    /**
     * Position of the cover photo. It starts at the first photo and is compared with each cell
     * position in getView.
     */
    private int mCover = 0;
    private DeleteListener deleteListener;

    public RoomPictureAdapter(Context context, List<String> list) {
        this.mContext = context;
        this.mList = list;
    }

    public void setDeleteListener(DeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    /**
     * Stores the new cover position and asks the attached view to redraw, so every cell's label
     * and colors follow the new cover.
     */
    public void setmCover(int value) {
        mCover = value;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Adds a slot for the add-picture cell only when photos exist. With 3 photos there are 4
        // cells, and position 3 is the add cell; an empty list gives no cells at all.
        return mList.size() != 0 ? mList.size() + 1 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        // The trailing add-picture slot has no photo, so it yields null. Any other position
        // returns its photo string.
        return position > 0 && position == mList.size() ? null : mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A fresh cell is inflated and its holder is stored as the tag. A recycled cell gets its
        // holder back from that tag, so both paths rebind every view below.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_room_picture, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The listener is replaced on every bind, so a recycled cell reports its current position
        // rather than the one it was first built for.
        viewHolder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (deleteListener != null) {
                    deleteListener.deletePhoto(position);
                }
            }
        });
        // Cover styling runs for every cell first, the add cell included. The block below then
        // overrides that cell's text, colors and background.
        if (mCover == position) {
            viewHolder.name.setText("封面");
            viewHolder.name.setTextColor(mContext.getResources().getColor(R.color.black));
            viewHolder.layout.setBackgroundColor(mContext.getResources().getColor(R.color.coveryellow));
            // Alpha runs from 0 to 255, so 125 leaves the overlay roughly half transparent.
            viewHolder.layout.getBackground().setAlpha(125);
        } else {
            viewHolder.name.setText("设为封面");
            viewHolder.name.setTextColor(mContext.getResources().getColor(R.color.gray));
            viewHolder.layout.setBackgroundColor(mContext.getResources().getColor(R.color.coverblack));
            viewHolder.layout.getBackground().setAlpha(125);
        }

        // The last position is the add-picture cell: it hides the delete button and shows a
        // bundled icon instead of a photo. With 2 photos, position 2 lands here.
        if (position == mList.size()) {
            viewHolder.delete.setVisibility(View.GONE);
            viewHolder.name.setText("添加图片");
            viewHolder.layout.setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
            viewHolder.name.setTextColor(mContext.getResources().getColor(R.color.yellow));
            Glide.with(mContext).load(R.mipmap.add_cover_photo).diskCacheStrategy(DiskCacheStrategy.ALL).into(viewHolder.image);
            viewHolder.image.setMaxWidth(90);
            viewHolder.image.setMaxHeight(90);
        } else {
            Glide.with(mContext).load(mList.get(position)).diskCacheStrategy(DiskCacheStrategy.ALL).into(viewHolder.image);
            // Restores the delete button, which a recycled add cell may have hidden.
            viewHolder.delete.setVisibility(View.VISIBLE);
            viewHolder.layout.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    /**
     * Holds the cell's four views, bound by id when the holder is built. getView keeps it as the
     * view's tag.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.image)
        ImageView image;
        @Bind(R.id.name)
        TextView name;
        @Bind(R.id.layout)
        LinearLayout layout;
        @Bind(R.id.delete)
        ImageView delete;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives the position of the photo whose delete button was tapped.
     */
    public interface DeleteListener {
        void deletePhoto(int position);
    }
}

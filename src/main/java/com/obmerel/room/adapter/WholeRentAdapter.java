/*
 * Backs a list or grid of rental photos that ends with an add-cover cell, and marks one photo as
 * the cover. getCount adds that trailing slot only when photos exist. getView styles each cell
 * from mCover and the list size, and setmCover changes the cover and redraws. Photos load through
 * Glide from each string. Delete taps are passed to DeleteListener with the cell position, and the
 * adapter leaves changing the list to the caller.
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

import butterknife.Bind;
import butterknife.ButterKnife;

import com.obmerel.room.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

public class WholeRentAdapter extends BaseAdapter {
    private List<String> mPhotoList;
    private Context mContext;
    /**
     * Cover position. It starts at the first photo and is matched against each cell position.
     */
    private int mCover = 0;
    private DeleteListener mListener;

    public WholeRentAdapter(Context context, List<String> photoList) {
        this.mContext = context;
        this.mPhotoList = photoList;
    }

    public void setDeleteListener(DeleteListener mListener) {
        this.mListener = mListener;
    }

    /**
     * Redraws every cell after the change, so the old cover goes back to the set-as-cover styling.
     */
    public void setmCover(int position) {
        mCover = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // With 5 photos there are 6 cells, and position 5 is the add cell; an empty list shows
        // nothing.
        return mPhotoList.size() != 0 ? mPhotoList.size() + 1 : mPhotoList.size();
    }

    @Override
    public Object getItem(int position) {
        // The add-cell slot has no photo, so it yields null.
        return position > 0 && position == mPhotoList.size() ? null : mPhotoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // New cells store their holder as the tag; recycled cells read it back, and every field is
        // rebound below.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_room, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.layout.getBackground().setAlpha(100);
        // The listener is rebuilt on each bind, so a recycled cell reports the position it shows
        // now.
        viewHolder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.deletePhoto(position);
                }
            }
        });
        // Both branches end by setting alpha 125 out of 255 after recoloring, which leaves the
        // overlay roughly half transparent.
        if (mCover == position) {
            viewHolder.name.setText("封面");
            viewHolder.name.setTextColor(mContext.getResources().getColor(R.color.black));
            viewHolder.layout.setBackgroundColor(mContext.getResources().getColor(R.color.coveryellow));
            viewHolder.layout.getBackground().setAlpha(125);
        } else {
            viewHolder.name.setText("设为封面");
            viewHolder.name.setTextColor(mContext.getResources().getColor(R.color.gray));
            viewHolder.layout.setBackgroundColor(mContext.getResources().getColor(R.color.coverblack));
            viewHolder.layout.getBackground().setAlpha(125);
        }

        // The last slot overrides the cover styling above: the delete button is hidden, the
        // background is cleared and a bundled icon replaces the photo.
        if (position == mPhotoList.size()) {
            viewHolder.delete.setVisibility(View.GONE);
            viewHolder.name.setText("添加图片");
            viewHolder.layout.setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
            viewHolder.name.setTextColor(mContext.getResources().getColor(R.color.yellow));
            Glide.with(mContext).load(R.mipmap.add_cover_photo).diskCacheStrategy(DiskCacheStrategy.ALL).into(viewHolder.image);
        } else {
            Glide.with(mContext).load(mPhotoList.get(position)).diskCacheStrategy(DiskCacheStrategy.ALL).into(viewHolder.image);
            // Shows the delete button again, because a recycled add cell may have hidden it.
            viewHolder.delete.setVisibility(View.VISIBLE);
            viewHolder.layout.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    /**
     * Caches the cell's four views, bound by id once per inflated cell.
     */
    static class ViewHolder {
        @Bind(R.id.image)
        ImageView image;
        @Bind(R.id.name)
        TextView name;
        @Bind(R.id.delete)
        ImageView delete;
        @Bind(R.id.layout)
        LinearLayout layout;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Receives the position of the photo whose delete button was tapped.
     */
    public interface DeleteListener {
        void deletePhoto(int position);
    }
}

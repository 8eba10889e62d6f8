/*
 * Shows rooms in a RecyclerView followed by one trailing add cell, and passes taps to an optional
 * ItemClickListener. getItemCount and getItemViewType together put the add cell at index
 * mList.size(), and only when the list is not empty. onCreateViewHolder chooses the layout from
 * that type. onBindViewHolder fills a room cell with its type text and cover image through Glide,
 * and hides the add entry once its position reaches Max_Num. Taps made before setItemClickListener
 * is called are ignored.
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
import com.obmerel.room.bean.Room;
import com.obmerel.room.interfaces.ItemClickListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

public class PictureAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private Context mContext;
    private List<Room> mList;
    private ItemClickListener mItemClickListener;
    private static final int SHOWROOM = 0x01;
    private static final int ADDROOM = 0x02;
    /**
     * Room count at which the add cell's entry layout is hidden.
     */
    private int Max_Num;

    public PictureAdapter(Context mContext,List<Room> mList,int Max_Num) {
        super();
        this.mContext = mContext;
        this.mList = mList;
        this.Max_Num = Max_Num;
    }

    public void setItemClickListener(ItemClickListener mItemClickListener){
        this.mItemClickListener = mItemClickListener;
    }

    /**
     * With 3 rooms this returns 4. With no rooms it returns 0, so an empty list shows no add cell
     * either.
     */
    @Override
    public int getItemCount() {
        //内容数+1
        return mList.size()==0?mList.size():mList.size() + 1;
    }

    /**
     * With 3 rooms, positions 0 to 2 are SHOWROOM and position 3 is ADDROOM.
     */
    @Override
    public int getItemViewType(int position) {
        //如果在最后以一个位置,返回ADDROOM
        if(mList.size() != 0 && position == mList.size()){
            return ADDROOM;
        }else{
            return SHOWROOM;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Any type other than SHOWROOM builds the add cell.
        return viewType == SHOWROOM? new ViewHolder(View.inflate(viewGroup.getContext(), R.layout.item_room,null)):new AddRoomHolder(View.inflate(viewGroup.getContext(), R.layout.item_add_room,null));
    }
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        //显示已有房间
        if (holder instanceof ViewHolder) {
            ((ViewHolder)holder).name.setText(mList.get(position).getTyep());
            // The cover is the entry of getPictureList at getCoverIndex. That index must lie
            // inside the picture list, or get throws IndexOutOfBoundsException.
            Glide.with(mContext).load(mList.get(position).getPictureList().get(mList.get(position).getCoverIndex())).diskCacheStrategy(DiskCacheStrategy.ALL).into(((ViewHolder)holder).image);
        }
        //新增房间布局 隐藏新增入口
        if(holder instanceof AddRoomHolder){
            // The add icon is loaded again on every bind, whatever the position.
            Glide.with(mContext).load(R.mipmap.picture_add).diskCacheStrategy(DiskCacheStrategy.ALL).into(((AddRoomHolder)holder).image);
            // When the room count equals Max_Num, the add cell sits at position Max_Num and its
            // entry layout is hidden; at any other position it is shown, as the cell may be one
            // hidden before.
            if(position == Max_Num){
                ((AddRoomHolder) holder).addRoomLayout.setVisibility(View.GONE);
            }else{
                ((AddRoomHolder) holder).addRoomLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    //房间列表item
    class ViewHolder extends RecyclerView.ViewHolder{
        @Bind(R.id.image)
        ImageView image;
        @Bind(R.id.name)
        TextView name;
        @Bind(R.id.delete)
        ImageView delete;

        /**
         * Both listeners read getPosition() when the tap happens, so they report the cell's
         * current position rather than the position it was bound at.
         */
        public ViewHolder(final View view) {
            super(view);
            ButterKnife.bind(this, view);
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap on the delete icon goes to deleteItem, and a tap anywhere else on the
                    // cell goes to onItemClick.
                    if(mItemClickListener !=null){
                        mItemClickListener.deleteItem(getPosition());
                    }
                }
            });
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mItemClickListener != null){
                        mItemClickListener.onItemClick(view,getPosition());
                    }
                }
            });
        }
    }

    //新增房间item
    class AddRoomHolder extends RecyclerView.ViewHolder{
        @Bind(R.id.image)
        ImageView image;
        @Bind(R.id.name)
        TextView name;
        @Bind(R.id.addRoomLayout)
        LinearLayout addRoomLayout;

        /**
         * A tap on the add cell reports position mList.size(), which is one past the last room.
         */
        public AddRoomHolder(final View view) {
            super(view);
            ButterKnife.bind(this,view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mItemClickListener != null){
                        mItemClickListener.onItemClick(view,getPosition());
                    }
                }
            });
        }
    }
}

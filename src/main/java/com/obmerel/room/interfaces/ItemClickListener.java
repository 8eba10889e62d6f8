/*
 * Callbacks for a click on a list item's view and for deleting an item by position.
 */
package com.obmerel.room.interfaces;

import android.view.View;

public interface ItemClickListener {
  //申请创建封装好的click接口回调
   void onItemClick(View view,int position);

   void deleteItem(int position);


}

/*
 * Creates a LiveLayout from a context and tag, also setting that tag as the view's tag.
 */
package com.obmerel.room.utils;

import android.content.Context;

import com.obmerel.room.view.LiveLayout;

public class LiveUtils {



    public static LiveLayout getLiveView(Context context,String tag){

        LiveLayout liveLayout = new LiveLayout(context,tag);
        liveLayout.setTag(tag);
        return liveLayout;
    }
}

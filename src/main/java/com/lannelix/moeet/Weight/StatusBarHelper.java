/*
 * Applies a status bar colour to an activity, choosing a path by API level and treating -1 as
 * meaning no colour was given.
 */
package com.lannelix.moeet.Weight;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import com.lannelix.moeet.Utils.SystemBarUtils;

public class StatusBarHelper {

    private static final int blackColor = Color.parseColor("#ff000000");

    public static void setStatusBarColor2(Activity activity, int statusColor) {
        // -1 is also the int value of opaque white (0xFFFFFFFF), so white cannot be requested
        // through this value; below API 19 nothing happens.
        if (Build.VERSION.SDK_INT >= 21) {//5.0版本及以上
            //如果 statusColor==-1,则使用状态栏默认颜色
            if (statusColor != -1)
                activity.getWindow().setStatusBarColor(statusColor);
        } else if (Build.VERSION.SDK_INT >= 19) {//4.4到5.0以下的版本
            // On API 19 and 20, -1 is replaced by opaque black before it colours a full-width view
            // as tall as SystemBarUtils.getStatusBarHeight reports.
            int color = statusColor;
            if (statusColor == -1) color = blackColor;
            ViewGroup decor = (ViewGroup) activity.findViewById(android.R.id.content);
            View statusView = new View(activity);
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SystemBarUtils.getStatusBarHeight(activity));
            statusView.setBackgroundColor(color);
        }
    }
}

package com.lannelix.moeet.Utils;

import android.view.View;
import android.widget.ImageView;

import com.lannelix.moeet.R;

/**
 * Shows a DIY shop's level with the level badges lv1 to lv10; a missing or unknown level hides
 * the badge.
 */
public class ShopLevelUtils {

    public static void setShopLevel(ImageView imageView, String level) {
        if (imageView == null) {
            return;
        }
        // For example, level " 3 " looks up R.mipmap.lv3. A null level skips the lookup and hides
        // the badge.
        int resId = level == null ? -1 : ResourceMan.getResId("lv" + level.trim(), R.mipmap.class);
        // Resource ids are positive, so -1 for a missing badge hides the view.
        if (resId > 0) {
            imageView.setImageResource(resId);
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.GONE);
        }
    }
}

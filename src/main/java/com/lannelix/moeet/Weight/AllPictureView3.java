/*
 * Builds a white, padded vertical panel that holds a centred title and a container of plate rows.
 * setUserData sets the title from the nickname. setData rebuilds the rows from scratch on each
 * call and loads each picture with Glide. getImage hands out the inner panel, not this frame, as
 * the view to draw.
 */
package com.lannelix.moeet.Weight;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lannelix.moeet.Bean.MyMingPaiListBean;
import com.lannelix.moeet.Bean.UserInfoBean;

import java.util.List;

/**
 * The share picture of a user's nameplates: the user's nickname over the nameplates in rows of
 * four, each with its picture and name. getImage() is the view to turn into the shared bitmap.
 */
public class AllPictureView3 extends FrameLayout {

    private static final int COLUMNS = 4;

    private final LinearLayout content;
    private final TextView titleView;
    private final LinearLayout plates;

    public AllPictureView3(Activity activity) {
        this(activity, null);
    }

    public AllPictureView3(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        // This is 12dp in pixels (36 px at density 3), used both for the panel padding and for the
        // gap under the title.
        int padding = (int) (12 * density);
        content.setPadding(padding, padding, padding, padding);
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        titleView = new TextView(context);
        titleView.setTextColor(Color.parseColor("#333333"));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        titleView.setGravity(Gravity.CENTER);
        titleView.setPadding(0, 0, 0, padding);
        content.addView(titleView);

        plates = new LinearLayout(context);
        plates.setOrientation(LinearLayout.VERTICAL);
        content.addView(plates);
    }

    public LinearLayout getImage() {
        return content;
    }

    public void setUserData(UserInfoBean user) {
        titleView.setText(user == null ? "我的铭牌" : user.getNick_name() + "的铭牌");
    }

    public void setData(List<MyMingPaiListBean> list) {
        // The plates are cleared first, so a repeated call replaces the earlier plates instead of
        // adding to them; a null list leaves the area empty.
        plates.removeAllViews();
        if (list == null) {
            return;
        }
        Context context = getContext();
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout row = null;
        for (int i = 0; i < list.size(); i++) {
            // A new row starts at index 0, 4, 8 and so on; each row fills the width and is 90dp
            // tall.
            if (i % COLUMNS == 0) {
                row = new LinearLayout(context);
                row.setOrientation(LinearLayout.HORIZONTAL);
                plates.addView(row, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (90 * density)));
            }
            LinearLayout cell = new LinearLayout(context);
            cell.setOrientation(LinearLayout.VERTICAL);
            cell.setGravity(Gravity.CENTER_HORIZONTAL);
            // Width 0 with weight 1 shares the row evenly among its four slots, so every plate
            // gets a quarter of the width.
            row.addView(cell, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));

            ImageView picture = new ImageView(context);
            picture.setScaleType(ImageView.ScaleType.FIT_CENTER);
            cell.addView(picture, new LinearLayout.LayoutParams((int) (56 * density), (int) (56 * density)));
            // A null image leaves the picture empty; otherwise Glide fills it once its load
            // finishes.
            if (list.get(i).getImage() != null) {
                Glide.with(context).load(list.get(i).getImage()).into(picture);
            }

            TextView name = new TextView(context);
            name.setText(list.get(i).getName());
            name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            name.setTextColor(Color.parseColor("#666666"));
            name.setGravity(Gravity.CENTER);
            // Long names stay on one line instead of wrapping inside the fixed-height row.
            name.setSingleLine(true);
            cell.addView(name);
        }
        // Rows of four: a last row with fewer plates keeps the cells' widths.
        if (row != null) {
            // Empty weighted cells pad the last row up to four. For example, 6 plates leave 6 % 4
            // = 2, so two fillers are added. A full last row gives 0, and the loop does not run.
            for (int i = list.size() % COLUMNS; i != 0 && i < COLUMNS; i++) {
                row.addView(new FrameLayout(context), new LinearLayout.LayoutParams(0, 1, 1));
            }
        }
    }
}

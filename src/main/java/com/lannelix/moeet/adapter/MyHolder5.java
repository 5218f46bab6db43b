/*
 * Holds 13 child views of one RecyclerView row in public fields: avatar, nickname, time, like icon
 * and count, content, reply container, a loading layout, a title layout and a divider line. The
 * constructor looks each one up once by ID. RecyclerView then reuses the holder for other
 * positions, so bind code has to set every value it shows instead of relying on what an earlier
 * position left behind.
 */
package com.lannelix.moeet.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lannelix.moeet.R;

public class MyHolder5 extends RecyclerView.ViewHolder {
    public RelativeLayout titleLayout,loadingLayout;
    public ImageView avatarImage,likeImage;
    public TextView nickNameText,timeText,likeCountText,contentText;
    public LinearLayout replyLayout;
    public View lineView;
    public MyHolder5(View itemView) {
        super(itemView);
        avatarImage = itemView.findViewById(R.id.avar_iv);
        nickNameText = itemView.findViewById(R.id.nickName_tv);
        timeText = itemView.findViewById(R.id.time_tv);
        timeText = itemView.findViewById(R.id.time_tv);
        likeImage = itemView.findViewById(R.id.dianzan_iv);
        likeCountText = itemView.findViewById(R.id.dianzan_nm);
        contentText = itemView.findViewById(R.id.content_tv);
        replyLayout = itemView.findViewById(R.id.reply_ll);

        // If the inflated layout has no view under one of these IDs, findViewById returns null and
        // the field stays null, so bind code that uses this holder with more than one layout must
        // check before touching them.
        loadingLayout = itemView.findViewById(R.id.platform_attention_loading_view_layout);
        titleLayout = itemView.findViewById(R.id.title);
        lineView = itemView.findViewById(R.id.line_view);
    }
}

/*
 * Caches the views of one comment row for a RecyclerView, looking each one up once in the
 * constructor so later binds can reuse them.
 */
package com.lannelix.moeet.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lannelix.moeet.R;

/**
 * 活动评论
 */
public class MyHolder_HuoDong_pinglun extends RecyclerView.ViewHolder{
    public ImageView avatar;
    public TextView nickName;
    public TextView time;
    public TextView content;
    public LinearLayout replyLayout;
    public TextView likeCount;
    public ImageView likeIcon;
    public ImageView image;
    public View lineView;
    public RelativeLayout titleLayout;
    public RelativeLayout loadingLayout;

    public MyHolder_HuoDong_pinglun(View itemView) {
        super(itemView);
        // avatar is a plain ImageView here, unlike the CircleImageView casts on avar_iv in the
        // other holders, so this layout may put any ImageView at that id.
        avatar=(ImageView) itemView.findViewById(R.id.avar_iv);
        nickName=(TextView) itemView.findViewById(R.id.nickName_tv);
        time=(TextView) itemView.findViewById(R.id.time_tv);
        time= (TextView) itemView.findViewById(R.id.time_tv);
        likeIcon = (ImageView) itemView.findViewById(R.id.dianzan_iv);
        likeCount = (TextView) itemView.findViewById(R.id.dianzan_nm);
        content= (TextView) itemView.findViewById(R.id.content_tv);
        replyLayout= (LinearLayout) itemView.findViewById(R.id.reply_ll);
        loadingLayout = (RelativeLayout) itemView.findViewById(R.id.platform_attention_loading_view_layout);
        // Here the title id is cast to RelativeLayout, whereas the other holders that use it cast
        // it to TextView; pairing this holder with one of their layouts throws ClassCastException.
        titleLayout=(RelativeLayout)itemView.findViewById( R.id.title);
        lineView=(View) itemView.findViewById(R.id.line_view);
        image=(ImageView) itemView.findViewById( R.id.image );
    }
}

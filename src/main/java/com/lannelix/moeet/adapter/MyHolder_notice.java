/*
 * Holds the two views of one text item, content_tv and notice_ll, found once when the holder is
 * made so each bind can reuse them.
 */
package com.lannelix.moeet.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lannelix.moeet.R;

/**
 * 消息提示
 */
public class MyHolder_notice extends RecyclerView.ViewHolder{
    public LinearLayout noticeLayout;
    public TextView content;
    public MyHolder_notice(View itemView) {
        super(itemView);
        content=(TextView) itemView.findViewById(R.id.content_tv);
        noticeLayout = (LinearLayout) itemView.findViewById(R.id.notice_ll);
    }
}

/*
 * Callback interface delivering a clicked DongTaiXQBean comment with its list position.
 */
package com.lannelix.moeet.adapter;

import com.lannelix.moeet.Bean.DongTaiXQBean;

public interface CommentClickListener {
    void onCommentClick(DongTaiXQBean.CommentBean com, int position);
}

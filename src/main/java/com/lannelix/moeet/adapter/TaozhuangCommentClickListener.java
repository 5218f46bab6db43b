/*
 * Callback interface delivering a clicked TAOZHUANGDetailBean comment with its list position.
 */
package com.lannelix.moeet.adapter;

import com.lannelix.moeet.Bean.TAOZHUANGDetailBean;

public interface TaozhuangCommentClickListener {
    void onCommentClick(TAOZHUANGDetailBean.CommentBean com, int position);
}

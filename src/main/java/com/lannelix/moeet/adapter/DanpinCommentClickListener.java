/*
 * Callback interface delivering a clicked DANPINDetailBean comment with its list position.
 */
package com.lannelix.moeet.adapter;

import com.lannelix.moeet.Bean.DANPINDetailBean;

public interface DanpinCommentClickListener {
    void onCommentClick(DANPINDetailBean.CommentBean com, int position);
}

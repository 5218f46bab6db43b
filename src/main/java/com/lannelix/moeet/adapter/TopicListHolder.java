/*
 * Keeps the single topic_ll container of a topic-list row, looked up once, so a binder can add
 * topic views to it.
 */
package com.lannelix.moeet.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.lannelix.moeet.R;

public class TopicListHolder extends RecyclerView.ViewHolder {
    public LinearLayout topicLayout;

    public TopicListHolder(View v) {
        super(v);
        topicLayout=(LinearLayout)v.findViewById(R.id.topic_ll);
    }
}

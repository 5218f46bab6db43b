/*
 * Caches the views of one item row so a binder can fill them without repeated lookups. The row has
 * a content text, a title, a comment input with its send text, and three fixed comment slots, each
 * made of an avatar, a nickname and a comment text. Each slot also has its own LinearLayout, and
 * one more layout covers the whole comment area. All lookups are done once in the constructor
 * against the view passed in. If the inflated layout lacks one of these ids, that field is null.
 */
package com.lannelix.moeet.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lannelix.moeet.R;

public class TodayHolder extends RecyclerView.ViewHolder {
    public TextView contentText;
    public EditText editText;
    public TextView sendText;
    public TextView titleText;

    public ImageView avatar1View;
    public TextView nickName1Text;
    public TextView content1Text;

    public ImageView avatar2View;
    public TextView nickName2Text;
    public TextView content2Text;

    public ImageView avatar3View;
    public TextView nickName3Text;
    public TextView content3Text;

    /**
     * The slot containers are found by the pinglun ids, listed from slot three down to slot one,
     * followed by the container for the whole comment area.
     */
    public LinearLayout commentLayout3;
    public LinearLayout commentLayout2;
    public LinearLayout commentLayout1;
    public LinearLayout commentAllLayout;

    /**
     * Slots are numbered 1 to 3, and each trio of lookups below fills the avatar, nickname and
     * content fields for one slot.
     */
    public TodayHolder(View v) {
        super(v);
        contentText = (TextView) v.findViewById(R.id.content);
        editText=(EditText)v.findViewById(R.id.edit_et);
        sendText=(TextView)v.findViewById(R.id.send_tv);
        titleText=(TextView)v.findViewById(R.id.title);

        avatar1View=(ImageView)v.findViewById(R.id.avatar1);
        nickName1Text=(TextView)v.findViewById(R.id.nick_name_tv1);
        content1Text=(TextView)v.findViewById(R.id.content_tv1);

        avatar2View=(ImageView)v.findViewById(R.id.avatar2);
        nickName2Text=(TextView)v.findViewById(R.id.nick_name_tv2);
        content2Text=(TextView)v.findViewById(R.id.content_tv2);

        avatar3View=(ImageView)v.findViewById(R.id.avatar3);
        nickName3Text=(TextView)v.findViewById(R.id.nick_name_tv3);
        content3Text=(TextView)v.findViewById(R.id.content_tv3);

        commentLayout3=(LinearLayout)v.findViewById(R.id.pinglun_ll_3);
        commentLayout2=(LinearLayout)v.findViewById(R.id.pinglun_ll_2);
        commentLayout1=(LinearLayout)v.findViewById(R.id.pinglun_ll_1);
        commentAllLayout=(LinearLayout)v.findViewById(R.id.pinglun_all_ll);

    }
}

/*
 * Renders a one-to-one message thread in a ListView, choosing a left or right bubble layout per
 * message by whether getIs_self() equals 1. Left rows show content, time and the other party's
 * avatar, and tapping that avatar opens OtherDongTaiActivity for the sender; right rows show the
 * user's own avatar from the constructor plus a marker for shielded messages. Rows themselves are
 * not clickable.
 */
package com.lannelix.moeet.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.lannelix.moeet.Activity.OtherDongTaiActivity;
import com.lannelix.moeet.Bean.PrivateLetterBean;
import com.lannelix.moeet.R;

import java.util.List;

public class PrivateLetterAdapter extends BaseAdapter {
    private List<PrivateLetterBean> messages;
    private Context context;
    /**
     * Loaded into every right-side row; left rows load each message's getReceive_avatar instead.
     */
    private final String selfAvatar;

    public PrivateLetterAdapter(Context context, List<PrivateLetterBean> messages,String self_avatar) {
        this.context = context;
        this.messages = messages;
        this.selfAvatar = self_avatar;
    }



    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public Object getItem(int position) {
        return messages.get(position);
    }



    /**
     * Type 0 is a message from the user (is_self 1); any other value gives type 1.
     */
    @Override
    public int getItemViewType(int position) {
        if(messages.get(position).getIs_self() == 1){
            return 0;
        }else{
            return 1;
        }
    }

    /**
     * False for every position makes rows neither selectable nor clickable in the list; only the
     * avatar listener reacts to taps.
     */
    @Override
    public boolean isEnabled(int position) {
        return false;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        // convertView is ignored and a new row is inflated on every call, so the holder set as tag
        // is never read back here.
        PrivateLetterBean chatModel = messages.get(position);
        int type = getItemViewType(position);
        ChatViewHolder chatViewHolder = new ChatViewHolder();
        if (type != 0) { //他说的
            convertView = View.inflate(context, R.layout.item_chart_left, null);
            chatViewHolder.contentTv = (TextView) convertView.findViewById(R.id.tvname);
            chatViewHolder.dateTv = (TextView) convertView.findViewById(R.id.date_tv);
            chatViewHolder.imageIv = (ImageView) convertView.findViewById(R.id.ivicon);

            // The time label is hidden when the message has no create time, e.g. null or empty.
            if(StringUtils.isEmpty(chatModel.getCreate_time())){
                chatViewHolder.dateTv.setVisibility(View.GONE);
            }else{
                chatViewHolder.dateTv.setVisibility(View.VISIBLE);
            }

            chatViewHolder.contentTv.setText(chatModel.getContent());
            chatViewHolder.dateTv.setText(chatModel.getCreate_time());
            Glide.with(context).load(messages.get(position).getReceive_avatar()).into(chatViewHolder.imageIv);
            chatViewHolder.imageIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A send_user_id that does not parse as an int throws NumberFormatException,
                    // which is caught, so the tap then opens nothing.
                    try{
                        Intent intent = new Intent(context, OtherDongTaiActivity.class);
                        intent.putExtra("userId",Integer.parseInt(messages.get(position).getSend_user_id()));
                        context.startActivity(intent);
                    }catch (Exception e){
                    }
                }
            });

        } else { // 我说的
            convertView = View.inflate(context, R.layout.item_chart_right, null);
            chatViewHolder.contentTv = (TextView) convertView.findViewById(R.id.tv_chat_me_message);
            chatViewHolder.dateTv = (TextView) convertView.findViewById(R.id.date_tv);
            chatViewHolder.imageIv = (ImageView) convertView.findViewById(R.id.iv_chat_imagr_right);
            chatViewHolder.errorIv = convertView.findViewById(R.id.error_iv);//消息是否是屏蔽的
            chatViewHolder.contentTv.setText(chatModel.getContent());

            if(StringUtils.isEmpty(chatModel.getCreate_time())){
                chatViewHolder.dateTv.setVisibility(View.GONE);
            }else{
                chatViewHolder.dateTv.setVisibility(View.VISIBLE);
            }
            chatViewHolder.dateTv.setText(chatModel.getCreate_time());

            // The marker shows only when is_shield is exactly "1"; null, empty or any other value
            // hides it.
            if(!StringUtils.isEmpty(chatModel.getIs_shield()) && chatModel.getIs_shield().equals("1"))
                chatViewHolder.errorIv.setVisibility(View.VISIBLE);
            else
                chatViewHolder.errorIv.setVisibility(View.GONE);

            Glide.with(context).load(selfAvatar).into(chatViewHolder.imageIv);



        }

        convertView.setTag(chatViewHolder);


        return convertView;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }



    class ChatViewHolder {
        TextView contentTv;
        TextView dateTv;
        ImageView imageIv;
        ImageView errorIv;
    }
}

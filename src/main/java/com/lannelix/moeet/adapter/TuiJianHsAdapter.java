/*
 * Shows a list of recommended users in a RecyclerView, each with nickname, intro, like count,
 * avatar and a follow button. Actions go through the ItemStateListener set by
 * setOnItemClickListener: a follow tap calls onIndexChanged with the user id and then marks the
 * bean followed locally, and the close button calls onStateChanged with id, nickname and position.
 * Tapping the avatar opens OtherDongTaiActivity for that user. The listener must be set before
 * follow or close can be tapped.
 */
package com.lannelix.moeet.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.bumptech.glide.Glide;
import com.lannelix.moeet.Activity.OtherDongTaiActivity;
import com.lannelix.moeet.Bean.TuiJianHsBean;
import com.lannelix.moeet.R;

import java.util.ArrayList;

public class TuiJianHsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final ArrayList<TuiJianHsBean> beans;
    private final Context context;
    /**
     * Only the value "TuiJianhsActivity" changes behaviour: it hides the close button.
     */
    private final String pageName;
    private String source;

    private ItemStateListener listener;

    public TuiJianHsAdapter(Context context, ArrayList<TuiJianHsBean> beans,String source,String pageName) {
        this.beans = beans;
        this.source = source;

        this.context = context;
        this.pageName = pageName;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_tuijianhs, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // pageName is fixed per adapter, so every holder on that page gets the same close-button
        // visibility.
        if(pageName.equals("TuiJianhsActivity")){
            ((MyHolder)holder).closeIv.setVisibility(View.GONE);
        }

        ((MyHolder) holder).nameTv.setText(beans.get(position).getNick_name());
        ((MyHolder) holder).contentTv.setText(beans.get(position).getIntro());
        ((MyHolder) holder).likeTv.setText(beans.get(position).getLiked()+"个超赞");
        ((MyHolder) holder).likeTv.setVisibility(View.VISIBLE);
        Glide.with(context).load(beans.get(position).getAvatar()).into(((MyHolder) holder).avatarIv);

        // Value 1 selects the followed text with the shape_huise background, any other the follow
        // text with shape_zise, so both branches reset a recycled row.
        if(beans.get(position).getIsGuanzhu()==1){//已关注
            ((MyHolder) holder).followTv.setText("已关注");
            ((MyHolder) holder).followTv.setBackgroundResource(R.drawable.shape_huise_bg_d5d6da_100);
        }else{
            ((MyHolder) holder).followTv.setText("+ 关注");
            ((MyHolder) holder).followTv.setBackgroundResource(R.drawable.shape_zise_bg_100);
        }
        ((MyHolder)holder).followTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only unfollowed users trigger the callback, so repeated taps on a followed row
                // do nothing. The flag is set before the full redraw so the row rebinds with the
                // followed style.
                if(beans.get(position).getIsGuanzhu()!=1){
                    listener.onIndexChanged(Integer.parseInt(beans.get(position).getId()));
                    beans.get(position).setIsGuanzhu(1);
                    notifyDataSetChanged();
                }
            }
        });
        ((MyHolder)holder).closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes false plus the bean's id, nickname and the position captured at bind;
                // removing the item is left to the listener.
                listener.onStateChanged(false,beans.get(position).getId(),beans.get(position).getNick_name(),position);
            }
        });
        ((MyHolder)holder).avatarIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The id must parse as an int or parseInt throws.
                Intent intent = new Intent(context, OtherDongTaiActivity.class);
                intent.putExtra("userId",Integer.parseInt(beans.get(position).getId()));
                ActivityUtils.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }
    /**
     * Supplies both the follow and close callbacks; call it before those buttons can be tapped.
     */
    public void setOnItemClickListener(ItemStateListener l) {
        listener = l;
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        public ImageView avatarIv;
        public TextView nameTv;
        public TextView likeTv;
        public TextView contentTv;
        public TextView followTv;
        public ImageView closeIv;

        public MyHolder(View itemView) {
            super(itemView);
            avatarIv = (ImageView) itemView.findViewById(R.id.avatar_iv);
            nameTv = (TextView) itemView.findViewById(R.id.name_tv);
            likeTv = (TextView) itemView.findViewById(R.id.chaozan_tv);
            contentTv = (TextView) itemView.findViewById(R.id.content_tv);
            followTv = itemView.findViewById(R.id.guanzhu_tv);
            closeIv = itemView.findViewById(R.id.close_iv);
        }
    }

}

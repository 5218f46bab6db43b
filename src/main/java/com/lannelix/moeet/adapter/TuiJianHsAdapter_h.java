/*
 * Variant of the recommended-user list using item_tuijianhs2: a bean with an empty id is drawn as
 * a "more" tile that opens TuiJianhsActivity, and every other bean as a user card with name, like
 * count, avatar and follow button. Follow taps call onIndexChanged on the ItemStateListener, then
 * mark the bean followed and rebind all items; close taps call onStateChanged; avatar taps open
 * OtherDongTaiActivity. Both the tile and the card live in every row, and binding only switches
 * which is visible.
 */
package com.lannelix.moeet.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.lannelix.moeet.Activity.OtherDongTaiActivity;
import com.lannelix.moeet.Activity.TuiJianhsActivity;
import com.lannelix.moeet.Bean.TuiJianHsBean;
import com.lannelix.moeet.R;

import java.util.ArrayList;

public class TuiJianHsAdapter_h extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final ArrayList<TuiJianHsBean> beans;
    private final Context context;
    private String source;

    private ItemStateListener listener;

    public TuiJianHsAdapter_h(Context context, ArrayList<TuiJianHsBean> beans, String source, String pageName) {
        this.beans = beans;
        this.source = source;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_tuijianhs2, parent, false);
        return new MyHolder(view);
    }

    /**
     * INVISIBLE rather than GONE keeps the hidden layout's space in the row, so the tile and the
     * card occupy the same area.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // an item without id is the "more" entry
        if(StringUtils.isEmpty(beans.get(position).getId())){
            ((MyHolder)holder).tuijianLayout.setVisibility(View.INVISIBLE);
            ((MyHolder)holder).moreLayout.setVisibility(View.VISIBLE);
            ((MyHolder)holder).moreLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ActivityUtils.startActivity(new Intent(context, TuiJianhsActivity.class));
                }
            });
        }else{
            ((MyHolder)holder).tuijianLayout.setVisibility(View.VISIBLE);
            ((MyHolder)holder).moreLayout.setVisibility(View.INVISIBLE);
            ((MyHolder) holder).nameTv.setText(beans.get(position).getNick_name());
            ((MyHolder) holder).contentTv.setText(beans.get(position).getLiked()+"个超赞");
            Glide.with(context).load(beans.get(position).getAvatar()).into(((MyHolder) holder).avatarIv);

            // Value 1 selects the followed text and shape_huise background, any other value the
            // follow text and shape_zise background, so a recycled card is always reset.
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
                    // A tap on an already-followed card is ignored. Otherwise the listener gets
                    // the id parsed as an int, then the local flag is set and every item is
                    // rebound, redrawing this card in the followed style.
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
                    // Reports false with id, nickname and the bound position; removing the bean
                    // and notifying the adapter is left to the listener.
                    listener.onStateChanged(false,beans.get(position).getId(),beans.get(position).getNick_name(),position);
                }
            });

            ((MyHolder)holder).avatarIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, OtherDongTaiActivity.class);
                    // The id is non-empty in this branch but must also be an integer, or parseInt
                    // throws.
                    intent.putExtra("userId",Integer.parseInt(beans.get(position).getId()));
                    ActivityUtils.startActivity(intent);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }
    /**
     * Supplies the callbacks used by follow and close taps; set it before those can be tapped.
     */
    public void setOnItemClickListener(ItemStateListener l) {
        listener = l;
    }

    /**
     * One holder type serves both the more tile and the user card, since onCreateViewHolder
     * ignores viewType and always inflates the same layout.
     */
    public class MyHolder extends RecyclerView.ViewHolder {
        public ImageView avatarIv;
        public TextView nameTv;
        public TextView likeTv;
        public TextView contentTv;
        public TextView followTv;
        public ImageView closeIv;
        public RelativeLayout tuijianLayout;
        public LinearLayout moreLayout;

        public MyHolder(View itemView) {
            super(itemView);
            avatarIv = (ImageView) itemView.findViewById(R.id.avatar_iv);
            nameTv = (TextView) itemView.findViewById(R.id.name_tv);
            likeTv = (TextView) itemView.findViewById(R.id.chaozan_tv);
            contentTv = (TextView) itemView.findViewById(R.id.content_tv);
            followTv = itemView.findViewById(R.id.guanzhu_tv);
            closeIv = itemView.findViewById(R.id.close_iv);
            tuijianLayout = itemView.findViewById(R.id.tuijian_rl);
            moreLayout = itemView.findViewById(R.id.more_ll);
        }
    }
}

/*
 * Caches the views of a list item using the same ids as MyHolder_DTXQ3_zf for every field the two
 * share. It lacks the nine GIF image views, their three layouts, zhuanfa_content and dress_list.
 * The constructor does all lookups once. Each unchecked cast leaves a field null when the id is
 * absent and throws ClassCastException when the view has a different class.
 */
package com.lannelix.moeet.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lannelix.moeet.R;
import com.lannelix.moeet.Weight.CircleImageView;

public class MyHolder_DTXQ_no_zf extends RecyclerView.ViewHolder{
    public CircleImageView touxiang;
    public TextView nichen;
    public TextView time;
    public TextView content;
    public TextView guanzhu;
    public LinearLayout share;
    public ImageView shareImage;
    public ImageView weizhi_icon;
    public TextView weizhi_tv;
    public ImageView logoType;//系统识别
    public ImageView vip_iv;
    public ImageView vip_frame;
    public LinearLayout huati;
    public TextView title;
    public TextView nick_name_tv;
    public RelativeLayout zhuanfadongtai;
    public TextView nick_name_tv2; //转发前
    public ImageView nameplate_frame;
    public TextView nameplate_num;
    public RelativeLayout nameplate;

    public MyHolder_DTXQ_no_zf(View itemView) {
        super(itemView);
        // avar_iv must be a CircleImageView here as well, since the cast is checked only at
        // runtime.
        touxiang= (CircleImageView) itemView.findViewById(R.id.avar_iv);
        nichen= (TextView) itemView.findViewById(R.id.nickName_tv);
        time= (TextView) itemView.findViewById(R.id.time_tv);
        guanzhu= (TextView) itemView.findViewById(R.id.guanzhu);
        content= (TextView) itemView.findViewById(R.id.content_tv);
        share= (LinearLayout) itemView.findViewById(R.id.share_ll);
        weizhi_icon= (ImageView) itemView.findViewById(R.id.weizhi_iv);
        weizhi_tv= (TextView) itemView.findViewById(R.id.weizhi_tv);
        shareImage= (ImageView) itemView.findViewById(R.id.share_image);
        logoType=(ImageView) itemView.findViewById(R.id.logo_iv);
        vip_iv=(ImageView) itemView.findViewById(R.id.vip_iv);
        huati = ((LinearLayout) itemView.findViewById(R.id.huati_ll));
        title=((TextView) itemView.findViewById(R.id.title));
        nick_name_tv = (TextView) itemView.findViewById(R.id.nick_name_tv);
        // zhuanfa_dongtai_rl and nick_name_tv2 are looked up here as in MyHolder_DTXQ3_zf; if this
        // layout lacks them, the fields stay null and any later call on them throws
        // NullPointerException.
        zhuanfadongtai = (RelativeLayout) itemView.findViewById(R.id.zhuanfa_dongtai_rl);
        nick_name_tv2 = (TextView) itemView.findViewById(R.id.nick_name_tv2);
        nameplate_frame=(ImageView) itemView.findViewById(R.id.xiangkuang_iv);
        nameplate_num=(TextView) itemView.findViewById(R.id.mingpai_num);
        nameplate=(RelativeLayout) itemView.findViewById(R.id.mingpai);
        vip_frame=(ImageView) itemView.findViewById(R.id.vip_kuang);
    }
}

/*
 * Caches the child views of one list item so a RecyclerView adapter can fill them without calling
 * findViewById on every bind. The constructor runs once per inflated item view and stores each
 * lookup in a public field. RecyclerView then reuses the holder for other positions, so whatever a
 * bind sets on these views stays until the next bind overwrites it. Every cast is unchecked: an id
 * absent from the layout leaves its field null, and a view of another class throws
 * ClassCastException right here.
 */
package com.lannelix.moeet.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lannelix.moeet.R;
import com.lannelix.moeet.Weight.CircleImageView;
import com.lannelix.moeet.Weight.GifImageView;

public class MyHolder_DTXQ3_zf extends RecyclerView.ViewHolder{
    public CircleImageView touxiang;
    public TextView nichen;
    public TextView time;
    public TextView content;
    public TextView guanzhu;
    /**
     * biaoqingImageView is bound to dongtai_iv, which has no digit, and the next eight are bound
     * to dongtai_iv2 through dongtai_iv9, so index-based code must map index 1 to the bare id.
     */
    public GifImageView biaoqingImageView;
    public GifImageView biaoqingImageView2;
    public GifImageView biaoqingImageView3;
    public GifImageView biaoqingImageView4;
    public GifImageView biaoqingImageView5;
    public GifImageView biaoqingImageView6;
    public GifImageView biaoqingImageView7;
    public GifImageView biaoqingImageView8;
    public GifImageView biaoqingImageView9;
    public LinearLayout share;
    public ImageView shareImage;
    public ImageView weizhi_icon;
    public TextView weizhi_tv;
    /**
     * The three layouts dongtai_ll_1 to dongtai_ll_3 are cached beside the nine image views; which
     * images each one contains is decided by the layout file, not by this class.
     */
    public LinearLayout biaoqingLayout1;
    public LinearLayout biaoqingLayout2;
    public LinearLayout biaoqingLayout3;
    public ImageView logoType;//系统识别
    public ImageView vip_iv;
    public ImageView vip_frame;
    public LinearLayout huati;
    public TextView title;
    public TextView nick_name_tv;
    public TextView zhuanfa_content;
    public RelativeLayout zhuanfadongtai;
    public TextView nick_name_tv2; //转发前
    public GridView dress_list;
    public ImageView nameplate_frame;
    public TextView nameplate_num;
    public RelativeLayout nameplate;

    public MyHolder_DTXQ3_zf(View itemView) {
        super(itemView);
        // The avar_iv view must be a CircleImageView in this layout; a plain ImageView at that id
        // makes this cast throw when the holder is created.
        touxiang= (CircleImageView) itemView.findViewById(R.id.avar_iv);
        nichen= (TextView) itemView.findViewById(R.id.nickName_tv);
        time= (TextView) itemView.findViewById(R.id.time_tv);
        guanzhu= (TextView) itemView.findViewById(R.id.guanzhu);
        content= (TextView) itemView.findViewById(R.id.content_tv);

         biaoqingImageView= (GifImageView) itemView.findViewById(R.id.dongtai_iv);
         biaoqingImageView2= (GifImageView) itemView.findViewById(R.id.dongtai_iv2);
         biaoqingImageView3= (GifImageView) itemView.findViewById(R.id.dongtai_iv3);
         biaoqingImageView4= (GifImageView) itemView.findViewById(R.id.dongtai_iv4);
         biaoqingImageView5= (GifImageView) itemView.findViewById(R.id.dongtai_iv5);
         biaoqingImageView6= (GifImageView) itemView.findViewById(R.id.dongtai_iv6);
         biaoqingImageView7= (GifImageView) itemView.findViewById(R.id.dongtai_iv7);
         biaoqingImageView8= (GifImageView) itemView.findViewById(R.id.dongtai_iv8);
         biaoqingImageView9= (GifImageView) itemView.findViewById(R.id.dongtai_iv9);
         share= (LinearLayout) itemView.findViewById(R.id.share_ll);

        weizhi_icon= (ImageView) itemView.findViewById(R.id.weizhi_iv);
        weizhi_tv= (TextView) itemView.findViewById(R.id.weizhi_tv);
        shareImage= (ImageView) itemView.findViewById(R.id.share_image);

        biaoqingLayout1 = (LinearLayout) itemView.findViewById(R.id.dongtai_ll_1);
        biaoqingLayout2= (LinearLayout) itemView.findViewById(R.id.dongtai_ll_2);
        biaoqingLayout3= (LinearLayout) itemView.findViewById(R.id.dongtai_ll_3);

        logoType=(ImageView) itemView.findViewById(R.id.logo_iv);
        vip_iv=(ImageView) itemView.findViewById(R.id.vip_iv);
        huati = ((LinearLayout) itemView.findViewById(R.id.huati_ll));
         title=((TextView) itemView.findViewById(R.id.title));
        nick_name_tv = (TextView) itemView.findViewById(R.id.nick_name_tv);
        zhuanfa_content = (TextView) itemView.findViewById(R.id.zhuanfa_content);
        zhuanfadongtai = (RelativeLayout) itemView.findViewById(R.id.zhuanfa_dongtai_rl);
        nick_name_tv2 = (TextView) itemView.findViewById(R.id.nick_name_tv2);
        // A GridView shows nothing until an adapter is set on it, and this holder only keeps the
        // reference.
        dress_list=(GridView) itemView.findViewById(R.id.dress_list);
        // nameplate_frame is read from xiangkuang_iv, the same id that the TZDP holders store in a
        // field named frame.
        nameplate_frame=(ImageView) itemView.findViewById(R.id.xiangkuang_iv);
        nameplate_num=(TextView) itemView.findViewById(R.id.mingpai_num);
        nameplate=(RelativeLayout) itemView.findViewById(R.id.mingpai);
        vip_frame=(ImageView) itemView.findViewById(R.id.vip_kuang);
    }
}

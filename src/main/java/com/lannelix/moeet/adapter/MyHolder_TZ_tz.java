/*
 * Caches the views of one list item that joins two parts. A suit part holds names, two prices with
 * icons, a count, buy and delist layouts and a nested RecyclerView; a post part holds a grid image
 * view, text and a GIF image. Alongside them are the user-info views shared with the other
 * holders. All lookups happen once in the constructor, and the fields are public so binding code
 * can set them directly. Each cast is unchecked: an id missing from the layout yields null, and a
 * view of another class throws ClassCastException at construction.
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
import com.lannelix.moeet.Weight.GifImageView;
import com.lannelix.moeet.Weight.GrilsImageView2;

public class MyHolder_TZ_tz extends RecyclerView.ViewHolder{
    public TextView suitName;
    public TextView suitSecondaryName;
    public TextView mengbiPrice;
    public TextView zuanshiPrice;
    public TextView countText;
    public TextView buyButton;
    public TextView pricePlusText;
    public CircleImageView avatar;//头像
    /**
     * dressList is a nested RecyclerView; it needs its own layout manager and adapter before any
     * child appears, and this holder sets neither.
     */
    public RecyclerView dressList;
    public GrilsImageView2 gridImage;
    //销售者信息
    public TextView content;
    public TextView nameplateNum;
    public TextView nickName;
    public TextView time;
    public TextView title;
    public ImageView vipIcon;
    public ImageView vipFrame;
    public LinearLayout topicLayout;
    public LinearLayout shareLayout;
    public LinearLayout buyLayout;
    public LinearLayout delistLayout;
    public LinearLayout priceLayout;
    public LinearLayout secondaryNameLayout;
    public TextView attentionButton;
    public ImageView shareImage;
    public ImageView logoIcon;
    public ImageView frameIcon;
    public RelativeLayout nameplateLayout;
    public TextView locationText;
    /**
     * avatarAlt reads avar_iv, the id the other holders store as touxiang or avatar, while avatar
     * here reads the separate id avatar_iv; both views must be CircleImageView.
     */
    public CircleImageView avatarAlt;
    public ImageView locationIcon;
    public ImageView mengbiIcon;
    public ImageView zuanshiIcon;
    public GifImageView dongtaiImage;

    public MyHolder_TZ_tz(View itemView) {
        super(itemView);
        //套装
        dressList = (RecyclerView) itemView.findViewById(R.id.dress_gv);
        suitName = (TextView) itemView.findViewById(R.id.taozhuang_name); // 套装名称
        avatar =(CircleImageView) itemView.findViewById(R.id.avatar_iv);//头像
        //套装其他信息
        suitSecondaryName = (TextView) itemView.findViewById(R.id.taozhuang_huashi_name);
        // buyLayout and delistLayout come from separate ids, so each can be shown or hidden on its
        // own.
        buyLayout =  (LinearLayout) itemView.findViewById( R.id.taozhuang_type_buy_layout );
        delistLayout =  (LinearLayout) itemView.findViewById( R.id.taozhuang_type_xiajia_layout );
        buyButton =  (TextView ) itemView.findViewById( R.id.taozhuang_btnbuy );
        priceLayout =  (LinearLayout) itemView.findViewById( R.id.taozhuang_price );
        // The two price texts, their icons and pricePlusText are cached as separate fields, so one
        // price can be shown without the other.
        mengbiPrice = (TextView) itemView.findViewById(R.id.taozhuang_mengbi);
        mengbiIcon = (ImageView) itemView.findViewById(R.id.taozhuang_mengbi_iv);
        secondaryNameLayout =  (LinearLayout) itemView.findViewById( R.id.taozhuang_huashiname_layout );
        zuanshiPrice = (TextView) itemView.findViewById(R.id.taozhuang_zuanshi);
        zuanshiIcon = (ImageView) itemView.findViewById(R.id.taozhuang_zuanshi_iv);
        pricePlusText =  (TextView ) itemView.findViewById( R.id.taozhuang_price_plus );
        countText =  (TextView ) itemView.findViewById( R.id.taozhuang_count );
        //帖子
        gridImage =(GrilsImageView2) itemView.findViewById(R.id.grilsImage); //图片列表
        content=(TextView) itemView.findViewById(R.id.content_tv); /*发表内容*/
        //发表者信息
        nickName=(TextView) itemView.findViewById(R.id.nickName_tv);
        time=(TextView) itemView.findViewById(R.id.time_tv);
        topicLayout = ((LinearLayout) itemView.findViewById(R.id.huati_ll));
        title=((TextView) itemView.findViewById(R.id.title));
        vipIcon=(ImageView) itemView.findViewById(R.id.vip_iv);
        vipFrame=(ImageView) itemView.findViewById(R.id.vip_kuang);
        attentionButton= (TextView) itemView.findViewById(R.id.guanzhu);
        // dongtai_iv is cast to GifImageView here, as in MyHolder_DTXQ3_zf, whereas
        // MyHolder_guanshui casts the same id only to ImageView.
        dongtaiImage= (GifImageView) itemView.findViewById(R.id.dongtai_iv); //动态图片
        logoIcon=(ImageView) itemView.findViewById(R.id.logo_iv);
        // frameIcon reads xiangkuang_iv, the id other holders store as frame or nameplate_frame.
        frameIcon=(ImageView) itemView.findViewById(R.id.xiangkuang_iv);
        locationText = (TextView) itemView.findViewById(R.id.weizhi_tv);
        avatarAlt=(CircleImageView) itemView.findViewById(R.id.avar_iv);
        locationIcon = (ImageView) itemView.findViewById(R.id.weizhi_iv);
        shareImage= (ImageView) itemView.findViewById(R.id.share_image);
        shareLayout= (LinearLayout) itemView.findViewById(R.id.share_ll);
        nameplateNum=(TextView) itemView.findViewById(R.id.mingpai_num);
        nameplateLayout =(RelativeLayout) itemView.findViewById(R.id.mingpai);
    }
}

/*
 * Caches the views of one list item: seven GifImageView slots, two container layouts, suit_type
 * and suit_name, counter views, and the same user-info views as MyHolder_TZDP_dan_Item. The
 * constructor calls findViewById once per field, grouped as images, counters and person views. The
 * lookups are independent of each other, so their order does not matter. Unchecked casts leave a
 * field null for an absent id and throw ClassCastException for a view of another class.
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

/**
 * 装扮套装
 */
public class MyHolder_TZDP_tao_Item extends RecyclerView.ViewHolder
{
    public GifImageView dongtaiImageView1;
    public GifImageView dongtaiImageView2;
    public GifImageView dongtaiImageView3;
    public GifImageView dongtaiImageView4;
    public GifImageView dongtaiImageView5;
    public GifImageView dongtaiImageView6;
    /**
     * dongtaiImageView, with no digit, reads tzdp_item_iv, the id the dan holder uses for its
     * single image. dongtaiImageView1 to 6 read tzdp_item_iv1 to tzdp_item_iv6, so index-based
     * code must handle the bare field apart from the numbered six.
     */
    public GifImageView dongtaiImageView;
    public ImageView suit_type;
    public TextView suit_name;
    public CircleImageView touxiang;
    public TextView nichen;
    public TextView time;
    public TextView guanzhu;
    public ImageView weizhi_icon;
    public TextView weizhi_tv;
    public ImageView logoType;//系统识别
    public ImageView vip_frame;
    public ImageView vip_iv;
    /**
     * Both layouts use the ids ivslayout1 and ivslayout2 also found in MyHolder_TZDP_dan_Item;
     * which of the seven images each one holds is set by the layout file.
     */
    public LinearLayout dongtaiLayout1;
    public LinearLayout dongtaiLayout2;
    //个人信息
    public TextView title;
    public ImageView zhuanfa;
    public LinearLayout dianzanllayout;
    public ImageView dianzan;
    public TextView dianzanshu;
    /**
     * frame is bound to xiangkuang_iv, the same id the DTXQ holders call nameplate_frame.
     */
    public ImageView frame;
    public RelativeLayout nameplate;
    public TextView nameplate_num;
    public TextView liuyanshu;

    public MyHolder_TZDP_tao_Item(View itemView) {
        super(itemView);
        dongtaiImageView = (GifImageView) itemView.findViewById(R.id.tzdp_item_iv);
        dongtaiImageView1 = (GifImageView) itemView.findViewById(R.id.tzdp_item_iv1);
        dongtaiImageView2 = (GifImageView) itemView.findViewById(R.id.tzdp_item_iv2);
        dongtaiImageView3 = (GifImageView) itemView.findViewById(R.id.tzdp_item_iv3);
        dongtaiImageView4 = (GifImageView) itemView.findViewById(R.id.tzdp_item_iv4);
        dongtaiImageView5 = (GifImageView) itemView.findViewById(R.id.tzdp_item_iv5);
        dongtaiImageView6 = (GifImageView) itemView.findViewById(R.id.tzdp_item_iv6);
        // suit_type and suit_name are read next to the images; suit_name exists only in this
        // holder.
        suit_type = (ImageView) itemView.findViewById(R.id.suit_type);
        suit_name = (TextView) itemView.findViewById(R.id.suit_name);
        dongtaiLayout1 = (LinearLayout) itemView.findViewById(R.id.ivslayout1);
        dongtaiLayout2 =(LinearLayout) itemView.findViewById(R.id.ivslayout2);

        // 赞转留
        dianzan = (ImageView) itemView.findViewById(R.id.dianzan_iv);
        liuyanshu = (TextView)itemView.findViewById(R.id.xiaoxi_tv);
        dianzanllayout = (LinearLayout) itemView.findViewById(R.id.dianzan_ll);
        dianzanshu = (TextView) itemView.findViewById(R.id.dianzan_tv);
        zhuanfa = (ImageView) itemView.findViewById(R.id.zhuanfa);
        //人物
        nichen = (TextView) itemView.findViewById(R.id.nickName_tv);
        time = (TextView) itemView.findViewById(R.id.time_tv);
        title = ((TextView) itemView.findViewById(R.id.title));
        vip_iv = ((ImageView) itemView.findViewById(R.id.vip_iv));
        vip_frame = ((ImageView) itemView.findViewById(R.id.vip_kuang));
        guanzhu = (TextView) itemView.findViewById(R.id.guanzhu);
        logoType = (ImageView) itemView.findViewById(R.id.logo_iv);
        frame = ((ImageView) itemView.findViewById(R.id.xiangkuang_iv));
        weizhi_tv = (TextView) itemView.findViewById(R.id.weizhi_tv);
        // avar_iv must be a CircleImageView in this layout, or the cast throws when the holder is
        // built.
        touxiang = ((CircleImageView) itemView.findViewById(R.id.avar_iv));
        weizhi_icon = (ImageView) itemView.findViewById(R.id.weizhi_iv);
        nameplate_num = (TextView) itemView.findViewById(R.id.mingpai_num);
        nameplate = (RelativeLayout) itemView.findViewById(R.id.mingpai);
    }
}

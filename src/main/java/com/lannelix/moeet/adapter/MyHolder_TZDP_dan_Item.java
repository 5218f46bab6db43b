/*
 * Caches the views of one list item: a single GifImageView, two container layouts, type and id
 * views, like and comment counters, and the user-info views the other holders here also use. Each
 * view is looked up once when the holder is made. Because the casts are unchecked, a missing id
 * gives a null field and a wrong view class fails at construction.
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

public class MyHolder_TZDP_dan_Item extends RecyclerView.ViewHolder
{
    public CircleImageView touxiang;
    public TextView nichen;
    public TextView time;
    /**
     * This holder has only one GIF image field, bound to tzdp_item_iv; MyHolder_TZDP_tao_Item
     * binds that same id plus tzdp_item_iv1 to tzdp_item_iv6.
     */
    public GifImageView dongtaiImageView1;
    public TextView guanzhu;
    public ImageView weizhi_icon;
    public TextView weizhi_tv;
    public ImageView logoType;//系统识别
    public ImageView vip_frame;
    /**
     * frame reads xiangkuang_iv, the id that the DTXQ holders store as nameplate_frame.
     */
    public ImageView frame;
    public ImageView vip_iv;
    public RelativeLayout nameplate;
    public TextView nameplate_num;
    /**
     * ivslayout1 and ivslayout2 are shared with MyHolder_TZDP_tao_Item, so both layouts must
     * define these ids for the fields to be non-null.
     */
    public LinearLayout dongtaiLayout1;
    public LinearLayout dongtaiLayout2;
    public ImageView suit_type;
    //个人信息
    public TextView title;
    public ImageView zhuanfa;
    public LinearLayout dianzanllayout;
    public ImageView dianzan;
    public TextView dianzanshu;
    public TextView liuyanshu;
    /**
     * dressup_type and dressup_id exist only in this holder; the tao holder has suit_name in their
     * place.
     */
    public ImageView dressup_type;
    public TextView dressup_id;


    public MyHolder_TZDP_dan_Item(View itemView) {
        super(itemView);
        dongtaiImageView1 = (GifImageView) itemView.findViewById(R.id.tzdp_item_iv);
        suit_type = (ImageView) itemView.findViewById(R.id.suit_type);
        dongtaiLayout1 = (LinearLayout) itemView.findViewById(R.id.ivslayout1);
        dongtaiLayout2 =(LinearLayout) itemView.findViewById(R.id.ivslayout2);
        dressup_type = (ImageView) itemView.findViewById(R.id.dressup_type);
        dressup_id = (TextView) itemView.findViewById(R.id.dressup_id);
        liuyanshu = (TextView)itemView.findViewById(R.id.xiaoxi_tv);
        dianzan = (ImageView) itemView.findViewById(R.id.dianzan_iv);
        dianzanllayout = (LinearLayout) itemView.findViewById(R.id.dianzan_ll);
        dianzanshu = (TextView) itemView.findViewById(R.id.dianzan_tv);
        zhuanfa = (ImageView) itemView.findViewById(R.id.zhuanfa);
        nichen = (TextView) itemView.findViewById(R.id.nickName_tv);
        time = (TextView) itemView.findViewById(R.id.time_tv);
        title = ((TextView) itemView.findViewById(R.id.title));
        vip_iv = ((ImageView) itemView.findViewById(R.id.vip_iv));
        vip_frame = ((ImageView) itemView.findViewById(R.id.vip_kuang));
        guanzhu = (TextView) itemView.findViewById(R.id.guanzhu);
        logoType = (ImageView) itemView.findViewById(R.id.logo_iv);
        frame = ((ImageView) itemView.findViewById(R.id.xiangkuang_iv));
        weizhi_tv = (TextView) itemView.findViewById(R.id.weizhi_tv);
        touxiang = ((CircleImageView) itemView.findViewById(R.id.avar_iv));
        weizhi_icon = (ImageView) itemView.findViewById(R.id.weizhi_iv);
        nameplate_num = (TextView) itemView.findViewById(R.id.mingpai_num);
        nameplate = (RelativeLayout) itemView.findViewById(R.id.mingpai);
    }
}

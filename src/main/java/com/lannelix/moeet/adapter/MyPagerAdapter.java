/*
 * Builds ViewPager pages, each a single image tile chosen by position. Tapping a tile opens a
 * screen, shows a notice dialog or calls a caller-supplied listener. The page count is the size of
 * the constructor's list, whose strings are never read, and only positions 0 to 7 get an image and
 * a tap action. The tile for position 0 or 6 is kept in myShopIcon so setShopOpened can swap its
 * picture. setMyOnClickListener must run before those pages are built for them to respond to taps.
 */
package com.lannelix.moeet.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.umeng.analytics.MobclickAgent;
import com.lannelix.moeet.Activity.DiyShopActivity;
import com.lannelix.moeet.Activity.HDhomeActivity;
import com.lannelix.moeet.Activity.JifenShopActivity;
import com.lannelix.moeet.Activity.PaiHangBangActivity;
import com.lannelix.moeet.R;
import com.lannelix.moeet.Weight.MultiButtonDialog;

import java.util.List;

/**
 *
 * 商城数据适配器
 *
 */

public class MyPagerAdapter extends PagerAdapter {

    private Context context;

    private List<String> items;

    private View.OnClickListener clickListener;

    /**
     * Last tile built for position 0 or 6. It is null until one of those pages is instantiated and
     * is not cleared in destroyItem.
     */
    private ImageView myShopIcon;

    /**
     * Decides which of the two pictures a position 0 or 6 tile gets when it is built; changed
     * through setShopOpened.
     */
    private boolean opened;

    public MyPagerAdapter(Context context, List<String> list){
        this.context = context;
        items = list;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the inflated page view itself as its key, so an identity
        // comparison is enough.
        return view == object;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View itemView = View.inflate(context, R.layout.item_shop_all,null);
        ImageView imageView = (ImageView) itemView.findViewById(R.id.image);

        // Positions 1 and 7 share the same picture and action, as do 0 and 6. For example,
        // position 7 loads the same image and starts DiyShopActivity just as position 1 does.
        if(position==1 || position==7){
            Glide.with(context).load(R.mipmap.mengyuxiaozhen_xiaozhen_diyshangdian).into(imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MobclickAgent.onEvent(context,"diy_shop");
                    context.startActivity(new Intent(context,DiyShopActivity.class));
                }
            });
        }else if(position==2){
            Glide.with(context).load(R.mipmap.mengyuxiaozhen_xiaozhen_huodongguangchang).into(imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MobclickAgent.onEvent(context,"huodongguangchang");
                    context.startActivity(new Intent(context, HDhomeActivity.class));
                }
            });
        }else if(position==3){
            Glide.with(context).load(R.mipmap.mengyuxiaozhen_xiaozhen_niudan).into(imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tile 3 starts no screen. It shows a one-button dialog that closes with that
                    // button, the back key or a touch outside.
                    final MultiButtonDialog dialog = MultiButtonDialog.getInstance(context);
                    dialog.setMessageCentered(true).hideTitle().setMessageText("此项游乐店铺正在建设中\n敬请期待～").setAnimDuration(700).setBackKeyCancelable(true).setTouchOutsideCancelable(true).setPositiveText("知道了").setSingleButtonListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    }).show();
                }
            });
        }else if(position==4){
            Glide.with(context).load(R.mipmap.mengyuxiaozhen_xiaozhen_paihangbang).into(imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MobclickAgent.onEvent(context,"paihangbang");
                    context.startActivity(new Intent(context, PaiHangBangActivity.class));
                }
            });
        }else if(position==5){
            Glide.with(context).load(R.mipmap.mengyuxiaozhen_xiaozhen_daojushangdian).into(imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MobclickAgent.onEvent(context,"daojushangdian");
                    context.startActivity(new Intent(context, JifenShopActivity.class));
                }
            });
        }else if(position==6||position==0){
            // Stored before loading so setShopOpened can reload this same view later. If both 0
            // and 6 are built, only the later one is kept.
            myShopIcon = imageView;
            if(opened) {
                Glide.with(context).load(R.mipmap.mengyuxiaozhen_xiaozhen_wodeshangdian).into(imageView);
            }else {
                Glide.with(context).load(R.mipmap.mengyuxiaozhen_xiaozhen_wodeshangdian_weikai).into(imageView);
            }
            // If no listener has been set yet, this tile gets none, and setting one later does not
            // reach views already built.
            if(clickListener!=null){
                MobclickAgent.onEvent(context,"myshop");
                imageView.setOnClickListener(clickListener);
            }
        }

        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // object is the View returned by instantiateItem, so the cast holds.
        container.removeView((View) object);
    }

    /**
     * Stores the flag first, so tiles built afterwards use it even when the reload below fails.
     * Any exception from reloading the current tile is caught and dropped.
     */
    public void setShopOpened(boolean open){
        opened = open;
        try {
            if(opened) {
                Glide.with(context).load(R.mipmap.mengyuxiaozhen_xiaozhen_wodeshangdian).into(myShopIcon);
            }else {
                Glide.with(context).load(R.mipmap.mengyuxiaozhen_xiaozhen_wodeshangdian_weikai).into(myShopIcon);
            }
        }catch (Exception e){

        }

    }

    public void setMyOnClickListener(View.OnClickListener l){
        clickListener = l;
    }
}

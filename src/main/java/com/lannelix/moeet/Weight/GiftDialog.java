/*
 * Full-screen, centred dialog that previews one gift item. setGift fills the avatar, nickname,
 * category icon and item image from a DressDetailBean, and the listener setters wire the confirm,
 * recommend and avatar areas. The view is built in the constructor, so every setter works before
 * show. A static context holds the context of the most recently constructed dialog, and setGift
 * passes that context to Glide. The cancelable flag is shared by the outside and back setters, and
 * it decides whether a tap on the root layout closes the dialog.
 */
package com.lannelix.moeet.Weight;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.lannelix.moeet.Bean.DressDetailBean;
import com.lannelix.moeet.R;
import com.lannelix.moeet.Utils.CatgraryUtils;
import com.lannelix.moeet.Utils.NameToId;
import com.lannelix.moeet.data.AndroidImageAssets2;

public class GiftDialog extends Dialog implements DialogInterface {

    /**
     * This field is static, so each new GiftDialog overwrites it, and setGift loads images through
     * whichever context was set last.
     */
    private static Context appContext;
    private RelativeLayout  mainLayout;
    private ImageView upImage, backImage, avatarImage, dashImage, categoryImage;
    private LinearLayout avatarLayout, recommendLayout;
    private TextView priceText, nickNameText, confirmText;
    private DialogAnimation animation = null;
    private int priority = -1;
    private static int index = 1;
    private View contentView;
    /**
     * The root-layout click handler reads this flag. setOutsideCancelable and setBackCancelable
     * both overwrite it, so the later call wins.
     */
    private boolean cancelable = true;

    public GiftDialog(Context context, int themeResId) {
        super(context, themeResId);
        initView(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setGravity(Gravity.CENTER);
        getWindow().setAttributes(params);
    }

    private void initView(Context context) {
        appContext = context;
        contentView = LayoutInflater.from(context).inflate(R.layout.app_dialog_gift_layout, null);
        priceText = contentView.findViewById(R.id.price_tv);
        confirmText = contentView.findViewById(R.id.pur_ok_tv);
        nickNameText = contentView.findViewById(R.id.nick_name_tv);
        backImage = contentView.findViewById(R.id.back_iv);
        upImage = contentView.findViewById(R.id.up_iv);
        avatarImage = contentView.findViewById(R.id.avatar_iv);
        categoryImage = contentView.findViewById(R.id.catgary_iv);
        dashImage = contentView.findViewById(R.id.suti_iv);
        mainLayout = contentView.findViewById(R.id.main);
        avatarLayout = contentView.findViewById(R.id.avatar_ll);
        recommendLayout = contentView.findViewById(R.id.tuijian_ll);

        setContentView(contentView);
        // The animation is filled in with Shake only on the first show that finds it unset, and
        // that value is kept for later shows.
        setOnShowListener(new OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                if (animation == null) {
                    animation = DialogAnimation.Shake;
                }
            }
        });

        // A tap on the root layout acts like a tap outside, but it only closes the dialog while
        // cancelable is true.
        mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(cancelable){
                    dismiss();
                }
            }
        });
    }

    public GiftDialog setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    /**
     * A null listener is passed straight through, which clears any earlier handler on the confirm
     * view.
     */
    public GiftDialog setConfirmListener(View.OnClickListener listener) {

        confirmText.setOnClickListener(listener);

        return this;
    }


    public GiftDialog setRecommendListener(View.OnClickListener listener) {
        recommendLayout.setOnClickListener(listener);
        return this;
    }

    public GiftDialog setAvatarListener(View.OnClickListener listener) {
        avatarLayout.setOnClickListener(listener);
        return this;
    }


    /**
     * This sets both the field used by the root-layout click and the platform's own outside-touch
     * flag.
     */
    public GiftDialog setOutsideCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        setCanceledOnTouchOutside(cancelable);
        return this;
    }

    /**
     * This writes the same cancelable field, so setBackCancelable(false) also stops root-layout
     * taps from closing the dialog, whatever setOutsideCancelable chose before.
     */
    public GiftDialog setBackCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        setCancelable(cancelable);
        return this;
    }

    @Override
    public void show() {
        try {
            super.show();
        } catch (Exception e) {
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }


    public GiftDialog setGift(DressDetailBean bean) {

        // Both image layers are cleared first, so a previously shown item cannot linger on the
        // layer that this item does not use.
        backImage.setImageResource(0);
        upImage.setImageResource(0);

        // The bean must not be null here. The avatar and nickname are only updated when the avatar
        // string is non-empty; otherwise the previous avatar and nickname stay.
        if (!StringUtils.isEmpty(bean.getAvatar())) {
            Glide.with(appContext).load(bean.getAvatar()).into(avatarImage);
            nickNameText.setText(bean.getNick_name());
        }


        if (null != bean && null != bean.getCategory_id()) {
            // Integer.parseInt throws NumberFormatException for a non-numeric id. An id of 0 or
            // less skips the category icon but still reaches the image branches below.
            int cur = Integer.parseInt(bean.getCategory_id());
            if (cur > 0) {
                // CatgraryUtils.getIndex(cur) gives a position in the list from
                // AndroidImageAssets2.getFenlei. The element at that position goes through
                // NameToId.toDrawableId, and Glide loads the result into the category icon.
                Glide.with(appContext).load(NameToId.toDrawableId(AndroidImageAssets2.getFenlei().get(CatgraryUtils.getIndex(cur)))).into(categoryImage);
            }

            // Category 12 uses its own outline; 6 and 21 are drawn on the back layer
            if(bean.getCategory_id().equals("12")){
                dashImage.setImageResource(R.mipmap.sutixuxian_wugebo);
                Glide.with(appContext).load(bean.getImage()).into(upImage);

            }else {
                dashImage.setImageResource(R.mipmap.suti_xuxian);
                // Matching uses the exact string, so "06" parses to 6 for the icon yet falls
                // through to the up layer. For example, "21" loads the image into the back layer,
                // while "3" loads it into the up layer, and both show the default outline.
                if (bean.getCategory_id().equals("6") || bean.getCategory_id().equals("21")) {
                    Glide.with(appContext).load(bean.getImage()).into(backImage);
                } else {
                    Glide.with(appContext).load(bean.getImage()).into(upImage);
                }
            }
        }
        return this;
    }

}

/*
 * Shows one dress-up item as a full-screen dialog, filled from either a goods bean or a dress
 * bean, with price, owner avatar and ID, a category icon and a layered preview image. The caller
 * builds it, binds an item, sets the price, attaches click listeners through the chained setters,
 * and then shows it. setPrice reads the dress bean and setPriceWithDiscount reads the goods bean,
 * so the matching bind call must come first. The dismissEnabled flag is shared by the two cancel
 * setters and the root-layout and yixiajiaText tap handlers. The share button captures the preview
 * and hands a square bitmap to ShareDialog.
 */
package com.lannelix.moeet.Weight;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.lannelix.moeet.Activity.LoginActivity;
import com.lannelix.moeet.Bean.DANPINDetailBean;
import com.lannelix.moeet.Bean.DressDetailBean;
import com.lannelix.moeet.R;
import com.lannelix.moeet.Utils.CatgraryUtils;
import com.lannelix.moeet.Utils.GetViewBitmap;
import com.lannelix.moeet.Utils.NameToId;
import com.lannelix.moeet.data.AndroidImageAssets2;

public class DressPurchaseDialog extends Dialog implements DialogInterface {
    private TextView dressPrice;
    private TextView dressPurchase;
    private TextView dressOriginalPrice;
    private ImageView dressReport;
    private TextView idTv;
    private TextView nickNameTv;
    private ImageView upImage;
    private ImageView backImage;
    private ImageView avatarImage;
    private ImageView sutiImage;
    private ImageView catgrTv;
    private ImageView favoriteImage;
    private ImageView shareImage;
    private RelativeLayout mainLayout, dressLayout;
    private LinearLayout avatarLayout;
    private LinearLayout recommendLayout;
    private TextView recommendText, yixiajiaText;
    /**
     * Set by bindDress; read by setPrice and by the share handler when no goods bean is bound.
     */
    private DressDetailBean dress;

    /**
     * Set by bindGoods; read by setPriceWithDiscount, and preferred over dress when sharing.
     */
    DANPINDetailBean.GoodsDressUpBean goods;
    /**
     * "0" is the fallback when no login id is stored, and the share handler treats it as logged
     * out.
     */
    private String    loginId;
    private DialogAnimation shakeType= null;

    private int position = -1;
    /**
     * Gates the root-layout and yixiajiaText taps; both cancel setters write it, so the last call
     * made decides.
     */
    private boolean dismissEnabled=true;

    private View contentView;

    /**
     * Replaces the default root-layout handler, so taps there no longer dismiss unless the new
     * listener does so.
     */
    public DressPurchaseDialog setMainClickListener(View.OnClickListener click) {
        mainLayout.setOnClickListener(click);
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // onCreate runs on the first show, after the constructor has already set the content view,
        // so loginId is read then.
        super.onCreate(savedInstanceState);

        loginId = SPUtils.getInstance("UserInfo").getString("loginid", "0");

        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Both dimensions fill the screen, so the root layout covers the whole window and its
        // click handler stands in for an outside tap.
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;

        getWindow().setGravity(Gravity.CENTER);
        getWindow().setAttributes(lp);
    }

    public DressPurchaseDialog(final Context context, int themeResId) {
        super(context, themeResId);
        initViews(context);
    }

    private void initViews(final Context context) {
        contentView = LayoutInflater.from(context).inflate(R.layout.app_dialog_pur_layout, null);
        dressPrice = (TextView) contentView.findViewById(R.id.price_tv);
        dressPurchase = (TextView) contentView.findViewById(R.id.pur_ok_tv);
        dressOriginalPrice = (TextView) contentView.findViewById(R.id.price_tv2);
        dressReport = (ImageView) contentView.findViewById(R.id.jubao_iv);
        idTv = (TextView) contentView.findViewById(R.id.id_tv);
        nickNameTv = (TextView) contentView.findViewById(R.id.nick_name_tv);
        backImage = (ImageView) contentView.findViewById(R.id.back_iv);
        upImage = (ImageView) contentView.findViewById(R.id.up_iv);
        avatarImage = (ImageView) contentView.findViewById(R.id.avatar_iv);
        sutiImage = (ImageView) contentView.findViewById(R.id.suti_iv);
        catgrTv = (ImageView) contentView.findViewById(R.id.catgary_iv);
        favoriteImage = (ImageView) contentView.findViewById(R.id.shoucang_iv);
        shareImage = (ImageView) contentView.findViewById(R.id.fenxiang_iv);

        mainLayout = (RelativeLayout) contentView.findViewById(R.id.main);
        avatarLayout = (LinearLayout) contentView.findViewById(R.id.avatar_ll);
        recommendLayout = (LinearLayout) contentView.findViewById(R.id.tuijian_ll);
        yixiajiaText = (TextView) contentView.findViewById(R.id.yixiajia_tv);
        recommendText = (TextView) contentView.findViewById(R.id.tuijian_tv);
        dressLayout = contentView.findViewById(R.id.dress_rl);

        // The original-price label gets a 9dp icon on its right; setCompoundDrawables draws
        // nothing unless bounds are set first.
        Drawable drawableLeft = context.getResources().getDrawable(R.mipmap.diysd_czzy_jifen);
        int drawableSie = (int) context.getResources().getDimension(R.dimen.dp_9);
        drawableLeft.setBounds(0, 0, drawableSie, drawableSie);//第一0是距左右边距离，第二0是距上下边距离，第三长度,第四宽度
        dressOriginalPrice.setCompoundDrawables(null, null, drawableLeft, null);
        // setFlags replaces every paint flag, so anti-aliasing is OR'ed back in next to the
        // strike-through.
        dressOriginalPrice.getPaint().setFlags( Paint.STRIKE_THRU_TEXT_FLAG|Paint.ANTI_ALIAS_FLAG);
        setContentView(contentView);


        setOnShowListener(new OnShowListener() {
            @Override
            public void onShow(final DialogInterface dialog) {
                if (shakeType == null) {
                    shakeType = DialogAnimation.Shake;
                }

            }
        });
        // Only taps that no child view consumes reach this handler; it closes the dialog unless
        // dismissEnabled was turned off.
        mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(dismissEnabled) {
                    dismiss();
                }
            }
        });
        yixiajiaText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(dismissEnabled) {
                    dismiss();
                }
            }
        });
        shareImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A logged-out user is sent to LoginActivity and nothing is shared.
                if ("0".equals(loginId)) {
                    Intent loginIntent = new Intent(context, LoginActivity.class);
                    context.startActivity(loginIntent);
                    return;
                }
                // The snapshot is taken from the preview layout before AllPictureView2 composes it
                // with the bound item's data.
                Bitmap bitmap= GetViewBitmap.createBitmap2_h(dressLayout);
                final AllPictureView2 view = new AllPictureView2(context);
                if(goods!=null) {
                    view.showGoods(goods, bitmap);
                }else{
                    view.showDress(dress,bitmap);
                }

                // give the picture view time to lay out before capturing it
                dressLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        // The share image is 301dp square, converted to pixels for the current
                        // screen density.
                        int wdpx = SizeUtils.dp2px(301.0F);
                        int hgpx = SizeUtils.dp2px(301.0F);
                        Bitmap shareBitmap= GetViewBitmap.createBitmap3(view.getImage(),wdpx,hgpx);

                        ShareDialog dialog = new ShareDialog(context, R.style.AppDiaologTheme);
                        dialog.setBitmap(shareBitmap);
                        dialog.show();
                        // ShareDialog is shown before this dialog closes, so no gap appears
                        // between the two.
                        dismiss();

                    }
                },200);
            }
        });

    }




    /**
     * Stores an index on the dialog; nothing else in this class reads it.
     */
    public DressPurchaseDialog setPosition(int index) {
        position = index;
        return this;
    }

    /**
     * A non-empty dnPrice other than "0" wins: it is shown with a 19dp icon and the struck-through
     * original is hidden. Otherwise a VIP user (isvip 1) whose bound dress has is_purchase other
     * than -1 pays 80%, truncated: "100" shows 80 and "99" shows 79, with "原价 " plus the full
     * price struck through. The dress bean is only touched when isvip is 1, but then bindDress
     * must have run. A non-numeric price throws NumberFormatException.
     */
    public DressPurchaseDialog setPrice(CharSequence price,CharSequence dnPrice) {
        if (!StringUtils.isEmpty(dnPrice)&&!dnPrice.equals("0")) {
            dressOriginalPrice.setVisibility(View.GONE);
            Drawable drawableLeft = getContext().getResources().getDrawable(R.mipmap.diysd_czzy_zuanshi);
            int drawableSie = (int) getContext().getResources().getDimension(R.dimen.dp_19);
            drawableLeft.setBounds(0, 0, drawableSie, drawableSie);//第一0是距左右边距离，第二0是距上下边距离，第三长度,第四宽度
            dressPrice.setCompoundDrawables(null, null, drawableLeft, null);
            dressPrice.setText(dnPrice);
        } else {
            if(SPUtils.getInstance("UserInfo").getInt("isvip",0) == 1&&dress.getIs_purchase()!=-1) {
                int disPrice=(int) (0.8 * Integer.parseInt(price.toString()));
                dressPrice.setText(disPrice+"");
                dressOriginalPrice.setText("原价 "+price);
                dressOriginalPrice.setVisibility(View.VISIBLE);
            }
            else {
                dressPrice.setText(price);
                dressOriginalPrice.setVisibility(View.GONE);
            }

        }
        return this;
    }

    /**
     * Same pricing rules as setPrice, but the VIP check reads the goods bean, so bindGoods must
     * come before it.
     */
    public DressPurchaseDialog setPriceWithDiscount(CharSequence price,CharSequence dnPrice) {
        if (!StringUtils.isEmpty(dnPrice)&&!dnPrice.equals("0")) {
            dressOriginalPrice.setVisibility(View.GONE);
            Drawable drawableLeft = getContext().getResources().getDrawable(R.mipmap.diysd_czzy_zuanshi);
            int drawableSie = (int) getContext().getResources().getDimension(R.dimen.dp_19);
            drawableLeft.setBounds(0, 0, drawableSie, drawableSie);//第一0是距左右边距离，第二0是距上下边距离，第三长度,第四宽度
            dressPrice.setCompoundDrawables(null, null, drawableLeft, null);
            dressPrice.setText(dnPrice);
        } else {
            if(SPUtils.getInstance("UserInfo").getInt("isvip",0) == 1&&goods.getIs_purchase()!=-1) {
                int disPrice=(int) (0.8 * Integer.parseInt(price.toString()));
                dressPrice.setText(disPrice+"");
                dressOriginalPrice.setText("原价 "+price);
                dressOriginalPrice.setVisibility(View.VISIBLE);
            }
            else {
                dressPrice.setText(price);
                dressOriginalPrice.setVisibility(View.GONE);
            }

        }
        return this;
    }

    /**
     * Cleared again by dismiss, like the recommend, report, avatar and favorite listeners.
     */
    public DressPurchaseDialog setPurchaseClickListener(View.OnClickListener click) {
        dressPurchase.setOnClickListener(click);
        return this;
    }

    public DressPurchaseDialog setRecommendClickListener(View.OnClickListener click) {
        recommendLayout.setOnClickListener(click);
        return this;
    }

    public DressPurchaseDialog setReportClickListener(View.OnClickListener click) {
        dressReport.setOnClickListener(click);
        return this;
    }

    public DressPurchaseDialog setAvatarClickListener(View.OnClickListener click) {
        avatarLayout.setOnClickListener(click);
        return this;
    }

    public DressPurchaseDialog setFavoriteClickListener(View.OnClickListener click) {
        favoriteImage.setOnClickListener(click);
        return this;
    }

    /**
     * The selected state is the stored favorite flag that isFavorite reads back; the icon is
     * swapped to match it.
     */
    public DressPurchaseDialog setFavorite(boolean collection) {
        if (collection) {
            favoriteImage.setSelected(true);
            favoriteImage.setImageResource(R.mipmap.dongtai_ic_shoucang_h);
        }else{
            favoriteImage.setSelected(false);
            favoriteImage.setImageResource(R.mipmap.dongtai_ic_shoucang_n);
        }
        return this;
    }

    /**
     * Reports the state last set by setFavorite or by a listener that toggles selection.
     */
    public boolean isFavorite(){
        if(favoriteImage!=null) {
            return favoriteImage.isSelected();
        }

        return false;
    }

    /**
     * 改变点击外部可关闭弹窗属性
     */
    public DressPurchaseDialog setTouchOutsideCancelable(boolean canceledOnTouchOutside){
        // Besides the window's own outside-touch flag, this also decides whether the root-layout
        // tap closes the dialog.
        dismissEnabled=canceledOnTouchOutside;
        setCanceledOnTouchOutside(canceledOnTouchOutside);
        return this;
    }

    /**
     * 改变返回键关闭弹窗属性
     */
    public DressPurchaseDialog setBackCancelable(boolean canceledOnTouchOutside){
        // Writes the same dismissEnabled flag as setTouchOutsideCancelable, so it also turns
        // root-layout tap dismissal on or off.
        dismissEnabled=canceledOnTouchOutside;
        setCancelable(canceledOnTouchOutside);
        return this;
    }

    @Override
    public void show() {
        // Any exception from super.show is discarded, so a failed show leaves the dialog hidden
        // with no error to the caller.
        try {
            super.show();

        } catch (Exception e) {
        }

    }

    @Override
    public void dismiss() {
        // Only the caller-supplied listeners are detached; the root, yixiajiaText and share
        // handlers stay. A reused dialog needs its listeners set again.
        dressPurchase.setOnClickListener(null);
        recommendLayout.setOnClickListener(null);
        dressReport.setOnClickListener(null);
        avatarLayout.setOnClickListener(null);
        favoriteImage.setOnClickListener(null);

        super.dismiss();
    }

    /**
     * Both layer images are cleared first, so a reused dialog never shows the previous item in the
     * layer this item doesn't use.
     */
    public DressPurchaseDialog bindGoods(DANPINDetailBean.GoodsDressUpBean goods,Context context) {
        this.goods = goods;

        backImage.setImageResource(0);
        upImage.setImageResource(0);

        // A positive numeric category id maps through CatgraryUtils to an index into the category
        // name list and then to a drawable; an empty id or one of 0 or less leaves the icon
        // unchanged, and a non-numeric id throws.
        if(!StringUtils.isEmpty(goods.getCategory_id())&&Integer.parseInt(goods.getCategory_id())>0){
            Glide.with(context).load(NameToId.toDrawableId(AndroidImageAssets2.getFenlei().get(CatgraryUtils.getIndex(Integer.parseInt(goods.getCategory_id()))))).into(catgrTv);
        }
        // Status "0" with is_purchase -1 turns the button into "上架" and the recommend label into
        // "赠送", and hides report and prices. Any other is_purchase shows yixiajiaText and hides
        // the purchase and recommend controls.
        if (goods.getStatus()!=null&&goods.getStatus().equals("0")) {
            if (goods.getIs_purchase() == -1){
                recommendText.setText("赠送");
                dressPurchase.setText("上架");
                dressReport.setVisibility(View.GONE);
                dressPrice.setVisibility(View.GONE);
                dressOriginalPrice.setVisibility(View.GONE);
                favoriteImage.setVisibility(View.VISIBLE);
            }else {
                yixiajiaText.setVisibility(View.VISIBLE);
                favoriteImage.setVisibility(View.VISIBLE);
                dressPurchase.setVisibility(View.GONE);
                recommendLayout.setVisibility(View.GONE);
            }
        } else {
            // A null or non-"0" status picks the button text from is_purchase: 1 gives "关闭", -1
            // gives "下架" with report hidden, and anything else gives "购买". The exception is
            // is_open_limit 1 with number 0, which gives "关闭"; with number 3 it stays "購買" → "购买".
            if (goods.getIs_purchase() == 1) {
                dressPurchase.setText("关闭");
                dressReport.setVisibility(View.VISIBLE);
                favoriteImage.setVisibility(View.VISIBLE);
            } else if (goods.getIs_purchase() == -1) {
                dressPurchase.setText("下架");
                dressReport.setVisibility(View.GONE);
                favoriteImage.setVisibility(View.VISIBLE);
            } else {
                dressReport.setVisibility(View.VISIBLE);
                favoriteImage.setVisibility(View.VISIBLE);
                if (goods.getIs_open_limit()==1&&goods.getNumber()==0){
                    dressPurchase.setText("关闭");
                }else{
                    dressPurchase.setText("购买");
                }
            }
        }

        // Nickname and ID are only filled when an avatar URL exists, so without one they keep the
        // layout's text.
        if (!StringUtils.isEmpty(goods.getAvatar())) {
            Glide.with(context).load(goods.getAvatar()).into(avatarImage);
            nickNameTv.setText(goods.getNick_name());
            idTv.setText("ID:" + goods.getId());
        }

        // Category "12" gets the alternate dashed outline and draws on the upper layer. Other
        // categories get the default outline, and "6" or "21" draw behind on backImage, so "21"
        // lands on the back layer and "5" on the upper one. The ids are compared as exact strings.
        if (goods !=null&&goods.getCategory_id() != null) {
            if (goods.getCategory_id().equals("12")){
                sutiImage.setImageResource(R.mipmap.sutixuxian_wugebo);
                Glide.with(context).load(goods.getImage()).into(upImage);
            }else{
                sutiImage.setImageResource(R.mipmap.suti_xuxian);
                if(goods.getCategory_id().equals("6")||goods.getCategory_id().equals("21")){
                    Glide.with(context).load(goods.getImage()).into(backImage);
                }else{
                    Glide.with(context).load(goods.getImage()).into(upImage);
                }
            }
        }
        return this;
    }

    /**
     * Mirrors bindGoods for a DressDetailBean, with the same state rules, and stores the bean that
     * setPrice and the share fallback read.
     */
    public DressPurchaseDialog bindDress(DressDetailBean dress,Context context) {
        this.dress = dress;

        backImage.setImageResource(0);
        upImage.setImageResource(0);

        // Same category icon lookup as in bindGoods; a non-numeric id throws
        // NumberFormatException.
        if(!StringUtils.isEmpty(this.dress.getCategory_id())&&Integer.parseInt(this.dress.getCategory_id())>0){
            Glide.with(context).load(NameToId.toDrawableId(AndroidImageAssets2.getFenlei().get(CatgraryUtils.getIndex(Integer.parseInt(this.dress.getCategory_id()))))).into(catgrTv);
        }
        // Same status and is_purchase table as bindGoods: status "0" with -1 becomes "上架",
        // otherwise yixiajiaText is shown and the purchase controls are hidden.
        if (this.dress.getStatus()!=null&&dress.getStatus().equals("0")) {
            if (this.dress.getIs_purchase() == -1){
                recommendText.setText("赠送");
                dressPurchase.setText("上架");
                dressReport.setVisibility(View.GONE);
                dressPrice.setVisibility(View.GONE);
                dressOriginalPrice.setVisibility(View.GONE);
                favoriteImage.setVisibility(View.VISIBLE);
            }else {
                yixiajiaText.setVisibility(View.VISIBLE);
                favoriteImage.setVisibility(View.VISIBLE);
                dressPurchase.setVisibility(View.GONE);
                recommendLayout.setVisibility(View.GONE);
            }
        } else {
            // Same label rules: 1 gives "关闭", -1 gives "下架", and other values give "购买" unless the
            // open limit is reached with number 0.
            if (this.dress.getIs_purchase() == 1) {
                dressPurchase.setText("关闭");
                dressReport.setVisibility(View.VISIBLE);
                favoriteImage.setVisibility(View.VISIBLE);
            } else if (this.dress.getIs_purchase() == -1) {
                dressPurchase.setText("下架");
                dressReport.setVisibility(View.GONE);
                favoriteImage.setVisibility(View.VISIBLE);
            } else {
                dressReport.setVisibility(View.VISIBLE);
                favoriteImage.setVisibility(View.VISIBLE);
                if (this.dress.getIs_open_limit()==1&&this.dress.getNumber()==0){
                    dressPurchase.setText("关闭");
                }else{
                    dressPurchase.setText("购买");
                }
            }
        }

        if (!StringUtils.isEmpty(this.dress.getAvatar())) {
            Glide.with(context).load(this.dress.getAvatar()).into(avatarImage);
            nickNameTv.setText(this.dress.getNick_name());
            idTv.setText("ID:" + this.dress.getId());
        }

        // Same layer choice as bindGoods: "12" goes to the upper layer with its own outline, "6"
        // and "21" go behind, and the rest go on top.
        if (dress !=null&&dress.getCategory_id() != null) {
            if (dress.getCategory_id().equals("12")){
                sutiImage.setImageResource(R.mipmap.sutixuxian_wugebo);
                Glide.with(context).load(dress.getImage()).into(upImage);
            }else{
                sutiImage.setImageResource(R.mipmap.suti_xuxian);
                if(dress.getCategory_id().equals("6")||dress.getCategory_id().equals("21")){
                    Glide.with(context).load(dress.getImage()).into(backImage);
                }else{
                    Glide.with(context).load(dress.getImage()).into(upImage);
                }
            }
        }
        return this;
    }
}

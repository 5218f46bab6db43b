/*
 * Shows a full-screen detail view of an outfit: a figure drawn by GrilsImageView, the owner's
 * avatar and nickname, a grid of dress items, and a row of actions whose labels and visibility
 * depend on the outfit's state. The constructor inflates and wires every view. The caller then
 * fills them with bindSuit (TZDetails) or bindSuitInfo (TAOZHUANGDetailBean.SuitInfoBean), which
 * run the same state rules on the two bean types, and attaches click handlers through the chained
 * setters. The share button turns the figure into a bitmap and hands it to ShareDialog, or opens
 * LoginActivity when no login id is stored. dismiss removes several of the handlers the caller
 * set.
 */
package com.lannelix.moeet.Weight;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lannelix.moeet.Activity.LoginActivity;
import com.lannelix.moeet.Bean.TAOZHUANGDetailBean;
import com.lannelix.moeet.Bean.TZDetails;
import com.lannelix.moeet.Bean.UserPictureBodyBean;
import com.lannelix.moeet.R;
import com.lannelix.moeet.Utils.GetViewBitmap;
import com.lannelix.moeet.Utils.NameToId;

import java.util.List;

public class SuitDetailDialog extends Dialog implements DialogInterface {


    private View contentView;
    private TextView okTv;
    private DialogAnimation shakeMode = null;
    private int index = -1;
    /**
     * Gates the built-in dismiss handlers on the root and the off-shelf view. Both
     * setTouchOutsideDismissable and setBackDismissable write it, so whichever ran last decides.
     */
    private boolean dismissable = true;
    private GrilsImageView girlImageView;
    /**
     * Set by bindSuitInfo and checked first when sharing, so it wins over suitDetails if both
     * binds were made on this instance.
     */
    private TAOZHUANGDetailBean.SuitInfoBean suitInfo;

    private RelativeLayout rootLayout;
    private LinearLayout avatarLayout;
    private LinearLayout priceLayout;
    private ImageView backIv, shareIv, reportIv, avatarIv,arrowIv;
    private ImageView upIv, collectIv, suitIv;
    private TextView nickNameTv, nameTv, offShelfTv, coinPriceTv, recommendTv, diamondTv,expireTv;
    private LinearLayout nameLayout;
    private GridView dressGrid;
    private LinearLayout recommendLayout;
    /**
     * Set by bindSuit and used for sharing only when suitInfo is still null.
     */
    private TZDetails suitDetails;
    private RelativeLayout editLayout;
    private EditText editText;
    private ImageView coinIv,diamondIv;
    /**
     * Stored login id, where "0" means no user; "0" is also the default when the key is missing.
     */
    private String loginId;
    private RelativeLayout innerLayout;

    /**
     * Views are inflated here, so every setter and bind method can be called between construction
     * and show.
     */
    public SuitDetailDialog(Context context, int theme) {
        super(context, theme);
        initView(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read from the "UserInfo" preferences file; the share handler reads it again on each tap,
        // so a login that happens after onCreate is still seen.
        loginId = SPUtils.getInstance("UserInfo").getString("loginid", "0");
        // The window is stretched to the full screen and centred, so the root layout covers the
        // screen and its tap handler acts as the backdrop.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setGravity(Gravity.CENTER);
        getWindow().setAttributes(params);
    }

    private void initView(Context mContext) {
        contentView = LayoutInflater.from(mContext).inflate(R.layout.app_dialog_pur_tz_layout, null);
        okTv = (TextView) contentView.findViewById(R.id.pur_ok_tv);
        arrowIv = (ImageView)contentView.findViewById(R.id.jiantou);
        expireTv = (TextView)contentView.findViewById(R.id.shixiao_tv);
        nameTv = (TextView) contentView.findViewById(R.id.name_tv);
        dressGrid = (GridView) contentView.findViewById(R.id.dress_gv);
        editLayout = (RelativeLayout) contentView.findViewById(R.id.edit_rl);
        editText = (EditText) contentView.findViewById(R.id.edit_et);
        girlImageView = (GrilsImageView) contentView.findViewById(R.id.grilsImage);
        reportIv = (ImageView) contentView.findViewById(R.id.jubao_iv);
        nickNameTv = (TextView) contentView.findViewById(R.id.nick_name_tv);
        backIv = (ImageView) contentView.findViewById(R.id.back_iv);
        shareIv = (ImageView) contentView.findViewById(R.id.fenxiang_iv);
        upIv = (ImageView) contentView.findViewById(R.id.up_iv);
        avatarIv = (ImageView) contentView.findViewById(R.id.avatar_iv);
        nameLayout = (LinearLayout) contentView.findViewById(R.id.name_ll);
        suitIv = (ImageView) contentView.findViewById(R.id.suti_iv);
        collectIv = (ImageView) contentView.findViewById(R.id.shoucang_iv);
        rootLayout = (RelativeLayout) contentView.findViewById(R.id.main);
        avatarLayout = (LinearLayout) contentView.findViewById(R.id.avatar_ll);
        offShelfTv = (TextView) contentView.findViewById(R.id.yixiajia_tv);
        recommendLayout = (LinearLayout) contentView.findViewById(R.id.tuijian_ll);
        priceLayout = (LinearLayout) contentView.findViewById(R.id.jiage_ll);
        coinPriceTv = (TextView) contentView.findViewById(R.id.mengbi_tv);
        coinIv = (ImageView)contentView.findViewById(R.id.mengbi_iv);
        diamondTv = (TextView) contentView.findViewById(R.id.mengzuan_tv);
        diamondIv =(ImageView) contentView.findViewById(R.id.mengzuan_iv);
        recommendTv = (TextView) contentView.findViewById(R.id.tuijian_tv);
        innerLayout = (RelativeLayout) findViewById(R.id.main1);
        setContentView(contentView);
        // On show, shakeMode is set to DialogAnimation.Shake unless a value was already assigned.
        setOnShowListener(new OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                if (shakeMode == null) {
                    shakeMode = DialogAnimation.Shake;
                }
            }
        });

        // The root and off-shelf handlers close the dialog only while dismissable is true.
        // setRootClickListener replaces the root one, and dismiss clears the root one but not the
        // off-shelf one.
        rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dismissable) {
                    dismiss();
                }
            }
        });

        offShelfTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dismissable) {
                    dismiss();
                }

            }
        });

        shareIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The id is re-read at click time. A value of "0" starts LoginActivity with the
                // constructor's context and leaves this dialog open.
                loginId = SPUtils.getInstance("UserInfo").getString("loginid", "0");
                if ("0".equals(loginId)) {
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    mContext.startActivity(intent);
                } else {
                    // Render the outfit into a picture view, then open the share dialog with its snapshot
                    Bitmap img1 = GetViewBitmap.createBitmap2_h(girlImageView);

                    // The picture view is filled from suitInfo when bindSuitInfo has run,
                    // otherwise from suitDetails, together with the snapshot of the figure taken
                    // just before.
                    AllPictureView2 allPictureView;
                    allPictureView = new AllPictureView2(mContext);
                    if (suitInfo != null) {
                        allPictureView.setSuitInfo(suitInfo, img1);

                    } else {
                        allPictureView.setSuitDetails(suitDetails, img1);
                    }
                    // The capture is posted 200 ms later on the figure view's queue, so it runs on
                    // the UI thread after this click handler returns. It renders the picture
                    // view's image into a square bitmap, shows ShareDialog with it, and then
                    // closes this dialog.
                    girlImageView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // dp2px scales by screen density, so 301 dp becomes about 903 px at
                            // density 3.0, giving a 903 by 903 bitmap.
                            int width = SizeUtils.dp2px(301.0F);
                            int height = SizeUtils.dp2px(301.0F);
                            Bitmap bitmap3 = GetViewBitmap.createBitmap3(allPictureView.getImage(), width, height);

                            ShareDialog dialog = new ShareDialog(mContext, R.style.AppDiaologTheme);
                            dialog.setBitmap(bitmap3);
                            dialog.show();
                            dismiss();
                        }
                    }, 200);
                }
            }
        });


    }


    public SuitDetailDialog setIndex(int index) {
        this.index = index;
        return this;
    }

    /**
     * Each chained setter installs the caller's handler on one view and returns this; the handlers
     * on OK, report, avatar, collect and root are cleared again by dismiss.
     */
    public SuitDetailDialog setOkClickListener(View.OnClickListener ii) {
        okTv.setOnClickListener(ii);
        return this;
    }

    /**
     * Replaces the dismiss-on-tap handler from initView, so after this call the root closes the
     * dialog only if the new handler does so.
     */
    public SuitDetailDialog setRootClickListener(View.OnClickListener ii) {
        rootLayout.setOnClickListener(ii);
        return this;
    }

    public SuitDetailDialog setReportClickListener(View.OnClickListener ii) {
        reportIv.setOnClickListener(ii);
        return this;
    }

    public SuitDetailDialog setAvatarClickListener(View.OnClickListener ii) {
        avatarLayout.setOnClickListener(ii);
        return this;
    }

    public SuitDetailDialog setCollectClickListener(View.OnClickListener ii) {
        collectIv.setOnClickListener(ii);
        return this;
    }

    /**
     * The selected flag is the state isCollected reads back, and the icon is swapped to match it.
     */
    public SuitDetailDialog setCollected(boolean flag) {
        if (flag) {
            collectIv.setSelected(true);
            collectIv.setImageResource(R.mipmap.dongtai_ic_shoucang_h);
        } else {
            collectIv.setSelected(false);
            collectIv.setImageResource(R.mipmap.dongtai_ic_shoucang_n);
        }
        return this;
    }

    /**
     * Returns false only when the layout had no collect view.
     */
    public boolean isCollected() {
        if (collectIv != null) {
            return collectIv.isSelected();
        } else {
            return false;
        }
    }

    /**
     * Besides outside touches, this also decides through dismissable whether root and off-shelf
     * taps close the dialog.
     */
    public SuitDetailDialog setTouchOutsideDismissable(boolean touchDismiss) {
        dismissable = touchDismiss;
        setCanceledOnTouchOutside(touchDismiss);
        return this;
    }
    /**
     * Shares dismissable with the outside-touch setter, so when both are called, the later value
     * governs the in-layout dismiss taps.
     */
    public SuitDetailDialog setBackDismissable(boolean backDismiss) {
        dismissable = backDismiss;
        setCancelable(backDismiss);
        return this;
    }

    @Override
    public void show() {
        // Any exception from super.show() is caught and dropped, so a failed show leaves the
        // dialog hidden without crashing the caller.
        try {
            super.show();
        } catch (Exception e) {

        }

    }

    @Override
    public void dismiss() {
        // Handlers on OK, report, avatar, collect and root are removed before closing. Showing
        // this same instance again leaves those views without handlers until the setters run
        // again. The share, off-shelf and recommend handlers are kept.
        okTv.setOnClickListener(null);
        reportIv.setOnClickListener(null);
        avatarLayout.setOnClickListener(null);
        collectIv.setOnClickListener(null);
        rootLayout.setOnClickListener(null);
        super.dismiss();
    }

    public SuitDetailDialog setRecommendClickListener(View.OnClickListener ii) {
        recommendLayout.setOnClickListener(ii);
        return this;
    }

    public SuitDetailDialog setHeading(CharSequence headings) {
        return this;
    }

    /**
     * Returns the trimmed text of the edit field, which the bind methods show only for status "0"
     * with is_purchase -2.
     */
    public String getInputText() {
        return editText.getText().toString().trim();
    }

    /**
     * details must be non-null. The branches are tried in order: in use, claimable, status "0",
     * then everything else, so an outfit that is both in use and claimable takes the in-use path.
     * Visibility is changed only where a branch needs it, so views a branch leaves alone keep the
     * layout's initial state or whatever an earlier bind on this instance set.
     */
    public SuitDetailDialog bindSuit(TZDetails details, Context mContext) {
        suitDetails = details;
        girlImageView.setData2(details);
        dressGrid.setVisibility(View.VISIBLE);
        // Only this bind fills the dress grid; a fresh adapter is built from the list on every
        // call.
        DressAdapter dressAdapter = new DressAdapter(details.getDress_up_list());
        dressGrid.setAdapter(dressAdapter);
        if (details.isUseTz()) { //已经在使用此套装
            // With no owner id, the report, collect, share and arrow views are hidden, leaving
            // only the OK action.
            if (StringUtils.isEmpty(details.getUser_id())) { //只剩在使用按钮

                reportIv.setVisibility(View.GONE);
                collectIv.setVisibility(View.GONE);
                shareIv.setVisibility(View.GONE);
                arrowIv.setVisibility(View.GONE);

            } else {
                reportIv.setVisibility(View.VISIBLE);
                collectIv.setVisibility(View.VISIBLE);
                shareIv.setVisibility(View.VISIBLE);

            }
            // For an outfit in use, the edit field and recommend row are hidden and OK is labelled
            // as dress-up-now.
            editLayout.setVisibility(View.GONE);
            recommendLayout.setVisibility(View.GONE);
            okTv.setText("立即装扮");
            nameTv.setText("套装:" + details.getName());
        } else if (details.isGetTz()) { //可以领取
            // For a claimable outfit, the recommend row is shown and relabelled as reject, the
            // expiry text appears, and OK becomes claim.
            editLayout.setVisibility(View.GONE);
            recommendLayout.setVisibility(View.VISIBLE);
            reportIv.setVisibility(View.VISIBLE);
            collectIv.setVisibility(View.VISIBLE);
            shareIv.setVisibility(View.VISIBLE);
            expireTv.setVisibility(View.VISIBLE);
            okTv.setText("领取");
            recommendTv.setText("拒绝");
            nameTv.setText("套装:" + details.getName());


        }else if (details.getStatus() != null && details.getStatus().equals("0")) {

            // Status "0" splits on is_purchase. A value of -2 is an edit mode that hides the name,
            // actions and avatar with INVISIBLE (keeping their space) and shows the edit field. A
            // value of -1 labels the two actions as list-for-sale and gift. Any other value shows
            // the off-shelf view, whose tap dismisses, and removes OK.
            if (details.getIs_purchase() == -2) {
                nameLayout.setVisibility(View.INVISIBLE);
                reportIv.setVisibility(View.INVISIBLE);
                collectIv.setVisibility(View.INVISIBLE);
                shareIv.setVisibility(View.INVISIBLE);
                avatarLayout.setVisibility(View.INVISIBLE);
                editLayout.setVisibility(View.VISIBLE);
                recommendLayout.setVisibility(View.GONE);
                okTv.setText("完成");
            } else if (details.getIs_purchase() == -1) {
                editLayout.setVisibility(View.GONE);
                nameTv.setText("套装:" + details.getName());
                // This load is followed by the common avatar block at the end, which loads into
                // the same view again and so takes its place.
                Glide.with(mContext).load(details.getAvatar()).into(avatarIv);
                recommendTv.setText("赠送");
                okTv.setText("上架");
                reportIv.setVisibility(View.GONE);
                collectIv.setVisibility(View.VISIBLE);
                shareIv.setVisibility(View.VISIBLE);
            } else {
                nameTv.setText("套装:" + details.getName());
                editLayout.setVisibility(View.GONE);

                offShelfTv.setVisibility(View.VISIBLE); //下架item
                collectIv.setVisibility(View.VISIBLE);
                shareIv.setVisibility(View.VISIBLE);
                okTv.setVisibility(View.GONE);
                recommendLayout.setVisibility(View.GONE);
            }
        } else {
            // Any status other than "0", including null, lands here. An is_purchase of 1 makes OK
            // a close label, -1 makes it a take-off-shelf label with report hidden, and any other
            // value is treated as for sale.
            editLayout.setVisibility(View.GONE);
            recommendLayout.setVisibility(View.GONE);
            nameTv.setText("套装:" + details.getName());
            if (details.getIs_purchase() == 1) {
                okTv.setText("关闭");
                reportIv.setVisibility(View.VISIBLE);
                collectIv.setVisibility(View.VISIBLE);
                shareIv.setVisibility(View.VISIBLE);

            } else if (details.getIs_purchase() == -1) {
                okTv.setText("下架");
                reportIv.setVisibility(View.GONE);
                collectIv.setVisibility(View.VISIBLE);
                shareIv.setVisibility(View.VISIBLE);
            } else {
                reportIv.setVisibility(View.VISIBLE);
                collectIv.setVisibility(View.VISIBLE);
                shareIv.setVisibility(View.VISIBLE);
                // A limited outfit with zero left gets a close label and no price row.
                if (details.getIs_open_limit() == 1 && details.getNumber() == 0) {
                    okTv.setText("关闭");
                } else {
                    okTv.setText("购买");
                    priceLayout.setVisibility(View.VISIBLE);
                    String dia = details.getDiamonds();
                    String coin = details.getPrice();
                    // If both amounts are set and not "0", the coin price is shown followed by "+"
                    // and the diamonds; price "30" with diamonds "5" reads 30 and +5. If only one
                    // is set, the other amount and its icon are hidden. If neither is set, a coin
                    // price of "0" is shown. Only the exact string "0" counts as zero, so "0.0" is
                    // treated as set.
                    if (!StringUtils.isEmpty(dia) && !StringUtils.isEmpty(coin) && !dia.equals("0") && !coin.equals("0")) {
                        coinPriceTv.setText(coin);
                        diamondTv.setText("+" + dia);
                    } else if (!StringUtils.isEmpty(dia) && !dia.equals("0")) {
                        diamondTv.setText(dia);
                        coinPriceTv.setVisibility(View.GONE);
                        coinIv.setVisibility(View.GONE);
                    } else if (!StringUtils.isEmpty(coin) && !coin.equals("0")) {
                        coinPriceTv.setText(coin);
                        diamondTv.setVisibility(View.GONE);
                        diamondIv.setVisibility(View.GONE);
                    } else {
                        coinPriceTv.setText("0");
                        diamondTv.setVisibility(View.GONE);
                        diamondIv.setVisibility(View.GONE);
                    }
                }
            }
        }

        // A positive NameToId.toId result is loaded as a resource id; otherwise the avatar string
        // itself is handed to Glide. An empty avatar leaves the view unchanged.
        if (!StringUtils.isEmpty(details.getAvatar())) {
            if (NameToId.toId(details.getAvatar()) > 0) {
                Glide.with(mContext).load(NameToId.toId(details.getAvatar())).into(avatarIv);
            } else {
                Glide.with(mContext).load(details.getAvatar()).into(avatarIv);
            }
        }
        // An empty nickname leaves whatever text the view already had.
        if (!StringUtils.isEmpty(details.getNick_name())) {
            nickNameTv.setText(details.getNick_name());
        }
        return this;
    }

    /**
     * Applies the same state order, visibility rules and price display as bindSuit to a
     * SuitInfoBean; info must be non-null, and the dress grid is not touched here.
     */
    public SuitDetailDialog bindSuitInfo(final TAOZHUANGDetailBean.SuitInfoBean info, final Context mContext) {
        suitInfo = info;
        girlImageView.setData2(suitInfo);
        if (info.isUseTz()) { //已经在使用此套装
            if (StringUtils.isEmpty(info.getUser_id())) { //只剩在使用按钮

                reportIv.setVisibility(View.GONE);
                collectIv.setVisibility(View.GONE);
                shareIv.setVisibility(View.GONE);
                arrowIv.setVisibility(View.GONE);
            } else {
                reportIv.setVisibility(View.VISIBLE);
                collectIv.setVisibility(View.VISIBLE);
                shareIv.setVisibility(View.VISIBLE);
            }
            editLayout.setVisibility(View.GONE);
            recommendLayout.setVisibility(View.GONE);
            okTv.setText("立即装扮");
            nameTv.setText("套装:" + info.getName());
        } else if (info.isGetTz()) { //可以领取
            editLayout.setVisibility(View.GONE);
            recommendLayout.setVisibility(View.VISIBLE);
            reportIv.setVisibility(View.VISIBLE);
            collectIv.setVisibility(View.VISIBLE);
            shareIv.setVisibility(View.VISIBLE);
            expireTv.setVisibility(View.VISIBLE);
            okTv.setText("领取");
            recommendTv.setText("拒绝");
            nameTv.setText("套装:" + info.getName());


        }else if (info.getStatus() != null && info.getStatus().equals("0")) {

            // This is the same is_purchase split as in bindSuit: -2 is the edit mode, -1 is
            // list-for-sale and gift, and any other value shows the off-shelf view and removes OK.
            if (info.getIs_purchase() == -2) {
                nameLayout.setVisibility(View.INVISIBLE);
                reportIv.setVisibility(View.INVISIBLE);
                collectIv.setVisibility(View.INVISIBLE);
                shareIv.setVisibility(View.INVISIBLE);
                avatarLayout.setVisibility(View.INVISIBLE);
                editLayout.setVisibility(View.VISIBLE);
                recommendLayout.setVisibility(View.GONE);
                okTv.setText("完成");
            } else if (info.getIs_purchase() == -1) {
                editLayout.setVisibility(View.GONE);
                nameTv.setText("套装:" + info.getName());
                Glide.with(mContext).load(info.getAvatar()).into(avatarIv);
                recommendTv.setText("赠送");
                okTv.setText("上架");
                reportIv.setVisibility(View.GONE);
                collectIv.setVisibility(View.VISIBLE);
                shareIv.setVisibility(View.VISIBLE);
            } else {
                nameTv.setText("套装:" + info.getName());
                editLayout.setVisibility(View.GONE);

                offShelfTv.setVisibility(View.VISIBLE);
                collectIv.setVisibility(View.VISIBLE);
                shareIv.setVisibility(View.VISIBLE);
                okTv.setVisibility(View.GONE);
                recommendLayout.setVisibility(View.GONE);
            }
        } else {
            editLayout.setVisibility(View.GONE);
            recommendLayout.setVisibility(View.GONE);
            nameTv.setText("套装:" + info.getName());
            if (info.getIs_purchase() == 1) {
                okTv.setText("关闭");
                reportIv.setVisibility(View.VISIBLE);
                collectIv.setVisibility(View.VISIBLE);
                shareIv.setVisibility(View.VISIBLE);

            } else if (info.getIs_purchase() == -1) {
                okTv.setText("下架");
                reportIv.setVisibility(View.GONE);
                collectIv.setVisibility(View.VISIBLE);
                shareIv.setVisibility(View.VISIBLE);
            } else {
                reportIv.setVisibility(View.VISIBLE);
                collectIv.setVisibility(View.VISIBLE);
                shareIv.setVisibility(View.VISIBLE);
                if (info.getIs_open_limit() == 1 && info.getNumber() == 0) {
                    okTv.setText("关闭");
                } else {
                    okTv.setText("购买");
                    priceLayout.setVisibility(View.VISIBLE);
                    String dia = info.getDiamonds();
                    String coin = info.getPrice();
                    // Same price rules as in bindSuit; only the exact string "0" counts as zero.
                    if (!StringUtils.isEmpty(dia) && !StringUtils.isEmpty(coin) && !dia.equals("0") && !coin.equals("0")) {
                        coinPriceTv.setText(coin);
                        diamondTv.setText("+" + dia);
                    } else if (!StringUtils.isEmpty(dia) && !dia.equals("0")) {
                        diamondTv.setText(dia);
                        coinPriceTv.setVisibility(View.GONE);
                        coinIv.setVisibility(View.GONE);
                    } else if (!StringUtils.isEmpty(coin) && !coin.equals("0")) {
                        coinPriceTv.setText(coin);
                        diamondTv.setVisibility(View.GONE);
                        diamondIv.setVisibility(View.GONE);
                    } else {
                        coinPriceTv.setText("0");
                        diamondTv.setVisibility(View.GONE);
                        diamondIv.setVisibility(View.GONE);
                    }
                }
            }
        }

        // The avatar is resolved the same way as in bindSuit: a positive NameToId.toId result is
        // used as a resource id, otherwise the string is used.
        if (!StringUtils.isEmpty(info.getAvatar())) {
            if (NameToId.toId(info.getAvatar()) > 0) {
                Glide.with(mContext).load(NameToId.toId(info.getAvatar())).into(avatarIv);
            } else {
                Glide.with(mContext).load(info.getAvatar()).into(avatarIv);
            }
        }
        if (!StringUtils.isEmpty(info.getNick_name())) {
            nickNameTv.setText(info.getNick_name());
        }
        return this;
    }

    /**
     * Grid adapter over the outfit's dress items that shows each item's thumbnail in a recycled
     * cell.
     */
    class DressAdapter extends BaseAdapter {
        private List<UserPictureBodyBean> dressList;
        private int selectedPosition = -1;

        public DressAdapter(List<UserPictureBodyBean> list) {
            dressList = list;
        }

        @Override
        public int getCount() {
            // A null list counts as empty, which keeps the grid blank; getItem has no such guard
            // and expects a valid position.
            if (dressList != null) {
                return dressList.size();
            } else {
                return 0;
            }
        }

        @Override
        public Object getItem(int position) {
            return dressList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final ViewHolder holder;

            // Recycled cells reuse their ViewHolder, which is kept under the R.id.glide_tag key
            // rather than the view's plain tag.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = View.inflate(getContext(), R.layout.select_dress_gvitem_layout, null);
                holder.mainIv = (ImageView) convertView.findViewById(R.id.select_dress_hrzitem);
                holder.subIv = (ImageView) convertView.findViewById(R.id.select_dress_hrzitem2);
                holder.typeIv = (ImageView) convertView.findViewById(R.id.type_iv);
                holder.selectLayout = (RelativeLayout) convertView.findViewById(R.id.select_rl);
                convertView.setTag(R.id.glide_tag, holder);
            } else {
                holder = (ViewHolder) convertView.getTag(R.id.glide_tag);
            }
            if (dressList != null && dressList.size() > 0) {
                // A positive NameToId.toId result is loaded as a resource id. Otherwise the thumb
                // string is loaded with shape_hui_bg_5 as a placeholder, and any exception from
                // that load is dropped, leaving the cell's image unchanged.
                int id = NameToId.toId(dressList.get(position).getThumb());
                if (id > 0) {
                    Glide.with(getContext()).load(id).into(holder.mainIv);
                } else {
                    try {
                        Glide.with(getContext()).load(dressList.get(position).getThumb())
                                .apply(RequestOptions.placeholderOf(R.drawable.shape_hui_bg_5))
                                .into(holder.mainIv);
                    } catch (Exception e) {

                    }
                }

            }

            return convertView;
        }

        /**
         * Holds the looked-up views of one cell, so recycled cells skip findViewById.
         */
        class ViewHolder {
            private ImageView mainIv;
            private ImageView subIv;
            private RelativeLayout selectLayout;
            private ImageView typeIv;
        }
    }

}

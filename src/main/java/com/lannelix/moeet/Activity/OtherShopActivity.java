/*
 * Shows another user's dress-up shop and lets the viewer select, buy and inspect items, follow the
 * owner and open the shop's comments. onCreate reads the session from the UserInfo preferences and
 * the owner id from the intent, then asks the shop presenter for the shop data and an upload
 * token. The presenter answers through the ShopView callbacks, chiefly setOtherShopData, which
 * fills the header and hands the goods to the SelectDressShop view. Selection callbacks from that
 * view keep a running price and diamond total, the pay button turns the chosen items into a
 * comma-separated id list for a confirm dialog, and a successful purchase clears the totals and
 * reloads the shop.
 */
package com.lannelix.moeet.Activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.lannelix.moeet.Bean.DressDetailBean;
import com.lannelix.moeet.Bean.DressUpBean;
import com.lannelix.moeet.Bean.ImageTokenBean;
import com.lannelix.moeet.Bean.MyShopDataBean;
import com.lannelix.moeet.Bean.OtherShopDataBean;
import com.lannelix.moeet.Bean.ShopDataBean;
import com.lannelix.moeet.Bean.TZDetails;
import com.lannelix.moeet.Fragment.GirlsSelectDress_Shop_Fragment;
import com.lannelix.moeet.R;
import com.lannelix.moeet.Utils.DiyPurBuilderUtils;
import com.lannelix.moeet.Utils.QiniuUploadUitls;
import com.lannelix.moeet.Utils.ShopLevelUtils;
import com.lannelix.moeet.Utils.ZYFishProgressView;
import com.lannelix.moeet.Weight.AppDialog;
import com.lannelix.moeet.Weight.ConfirmDialog;
import com.lannelix.moeet.Weight.MultiButtonDialog;
import com.lannelix.moeet.Weight.ReportDialog;
import com.lannelix.moeet.Weight.SelectDressShop;
import com.lannelix.moeet.baselib.mvpbase.BasePresenter;
import com.lannelix.moeet.baselib.mvpbase.baseImpl.BaseActivity;
import com.lannelix.moeet.event.ShangChuanEvent;
import com.lannelix.moeet.presenter.MoeetContracts;
import com.lannelix.moeet.presenter.ShopPresenterImpl;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Many ShopView callbacks below have empty bodies; this screen acts only on the other-shop data,
 * follow, purchase, collection, suit detail and image token results.
 */
public class OtherShopActivity extends BaseActivity implements MoeetContracts.ShopView, View.OnClickListener, GirlsSelectDress_Shop_Fragment.DressClickListener, QiniuUploadUitls.QiniuUploadUitlsListener, SelectDressShop.HrzItemClickListener {
    private TextView allPayTv, payTv, priceTv, nickNameTv, followTv, commentTv, diamondTv,tag1Tv,tag2Tv,tag3Tv, contentTv;
    private ImageView backIv, backgroundIv, avatarIv, selectAllIv, shopLevelIv;
    private LinearLayout priceLayout, selectAllLayout,diamondLayout;
    /**
     * Holds the item tabs and lists; onCreate registers this activity as both of its listeners, so
     * its taps come back here.
     */
    private SelectDressShop dressShop;
    /**
     * Session strings are re-read from the UserInfo preferences in onCreate and onNewIntent.
     * loginId defaults to "0", which every click handler that needs an account treats as logged
     * out and sends to LoginActivity.
     */
    private String userId, token, loginId, equipment, openTime, isTourist;
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * True after a select-all tap; the next tap on the same row clears the selection instead of
     * selecting again.
     */
    private boolean allSelected;
    /**
     * isReceiver comes from the IsReceiver extra and changes what back does. selectedPrice and
     * selectedDiamonds are running totals of the current selection, changed by onDressSelected and
     * the select-all row and reset to 0 after a purchase.
     */
    private int isReceiver, resourceType,selectedPrice,selectedDiamonds;
    private ZYFishProgressView loadingView;
    private ReportDialog uploadDialog;
    private Uri imageUri;
    private String imagePath, uploadToken, resourceId, resourceName;
    /**
     * Last token bean from setData; it is handed to DiyPurBuilderUtils.Show, and stays null until
     * the token request made in onCreate has returned.
     */
    private ImageTokenBean imageToken;
    private Handler handler = new Handler();
    /**
     * Null until setOtherShopData runs, replaced on each reload; its is_follow flag is also
     * flipped locally by setGuanzhu and setUnGuanzhu so the follow button knows which action comes
     * next.
     */
    private OtherShopDataBean shopData;


    /**
     * The calls below cast presenter to MoeetContracts.ShopPresenter, and in two places to
     * ShopPresenterImpl, which is the type createPresenter builds.
     */
    @Override
    public BasePresenter initPresenter() {
        return createPresenter();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_shop);
        // Registered here and unregistered in onDestroy; the pair keeps the bus from holding this
        // activity after it is destroyed.
        EventBus.getDefault().register(this);
        token = SPUtils.getInstance("UserInfo").getString("token");
        // The "0" default is parsed with Integer.parseInt for the requests below, so a logged-out
        // viewer still loads the shop as user 0.
        loginId = SPUtils.getInstance("UserInfo").getString("loginid", "0");
        equipment = SPUtils.getInstance("UserInfo").getString("equipment");
        openTime = SPUtils.getInstance("UserInfo").getString("open_time");
        isTourist = SPUtils.getInstance("UserInfo").getString("is_tourist");
        // May be null when the extra is missing; the shop request below is then skipped.
        userId = getIntent().getStringExtra("UserId");
        isReceiver = getIntent().getIntExtra("IsReceiver", 0);
        dressShop = findViewById(R.id.select_dress_shop);
        priceTv = findViewById(R.id.price_tv);
        payTv = findViewById(R.id.pay_tv);

        allPayTv = findViewById(R.id.allpay_tv);
        avatarIv = findViewById(R.id.avatar_iv);
        nickNameTv = findViewById(R.id.nick_name_tv);
        contentTv = findViewById(R.id.content_tv);
        followTv = findViewById(R.id.guanzhu_tv);
        commentTv = findViewById(R.id.liuyan_tv);
        backgroundIv = findViewById(R.id.background_iv);
        backIv = findViewById(R.id.fanhui_iv);
        shopLevelIv = findViewById(R.id.shopLev_iv);
        selectAllLayout = findViewById(R.id.selectall_ll);
        priceLayout = findViewById(R.id.price_ll);
        diamondLayout=findViewById(R.id.zuanshi_ll);
        diamondTv=findViewById(R.id.zuanshi_tv);
        selectAllIv = findViewById(R.id.all_select_iv);
        tag1Tv=findViewById(R.id.text1);
        tag2Tv=findViewById(R.id.text2);
        tag3Tv=findViewById(R.id.text3);

        // The fragment manager is set before any shop data arrives, since setOtherShopData passes
        // the goods to this view later.
        dressShop.setFragmentManager(getSupportFragmentManager());
        dressShop.setOnItemClickListener(this);
        dressShop.setOnHozClickListener(this);
        payTv.setOnClickListener(this);
        commentTv.setOnClickListener(this);
        selectAllLayout.setOnClickListener(this);
        // Only this request fills the screen; its answer arrives in setOtherShopData. The token
        // request after the listeners goes out either way and lands in setData.
        if (!StringUtils.isEmpty(userId))
            ((MoeetContracts.ShopPresenter) presenter).getOtherShopData(Integer.parseInt(loginId), token, Integer.parseInt(userId), equipment, openTime, isTourist);
        backIv.setOnClickListener(this);
        followTv.setOnClickListener(this);
        shopLevelIv.setOnClickListener(this);
        avatarIv.setOnClickListener(this);
        ((MoeetContracts.ShopPresenter) presenter).loadImageToken(Integer.parseInt(loginId), token);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Refreshes the receiver flag and session strings for a reused activity. userId is not
        // read from the new intent and nothing is reloaded here.
        isReceiver=intent.getIntExtra("IsReceiver", 0);
        token = SPUtils.getInstance("UserInfo").getString("token");
        loginId = SPUtils.getInstance("UserInfo").getString("loginid", "0");
        equipment = SPUtils.getInstance("UserInfo").getString("equipment");
        openTime = SPUtils.getInstance("UserInfo").getString("open_time");
        isTourist = SPUtils.getInstance("UserInfo").getString("is_tourist");
        super.onNewIntent(intent);
    }

    @Override
    protected void onDestroy() {
        // Closes whatever DiyPurBuilderUtils still shows before the activity goes away.
        DiyPurBuilderUtils.dimiss();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public MoeetContracts.ShopPresenter createPresenter() {
        return new ShopPresenterImpl(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.selectall_ll:
                // Select-all is a toggle driven by allSelected rather than by the icon.
                if (allSelected) {
                    // Clearing resets both totals to 0 and shows only the price row reading 0.
                    dressShop.refreshFragments();
                    allSelected = false;
                    selectAllIv.setImageResource(R.mipmap.sdsm_ic_default);
                    selectedPrice=0;
                    selectedDiamonds=0;
                    if(priceTv!=null){
                        priceTv.setText(""+selectedPrice);
                        diamondTv.setText(""+selectedDiamonds);
                        diamondLayout.setVisibility(View.GONE);
                        priceLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Expects the text as price and diamonds joined by a slash: "30/4" gives
                    // selectedPrice 30 and selectedDiamonds 4.
                    String price=dressShop.getCountText();
                    selectedPrice=Integer.parseInt(price.split("/")[0]);
                    selectedDiamonds=Integer.parseInt(price.split("/")[1]);
                    allSelected = true;
                    selectAllIv.setImageResource(R.mipmap.sdsm_ic_selected);
                    priceTv.setText(""+selectedPrice);
                    diamondTv.setText(""+selectedDiamonds);
                    // The price row shows whenever price is above 0 or both totals are 0; the
                    // diamond row shows only when diamonds are above 0. So 30/4 shows both rows,
                    // 0/4 shows only diamonds, and 0/0 shows the price row with 0.
                    if(selectedPrice>0){
                        if(selectedDiamonds>0){
                            diamondLayout.setVisibility(View.VISIBLE);
                        }else
                            diamondLayout.setVisibility(View.GONE);
                        priceLayout.setVisibility(View.VISIBLE);
                    }else {
                        if(selectedDiamonds>0){
                            diamondLayout.setVisibility(View.VISIBLE);
                            priceLayout.setVisibility(View.GONE);
                        }else {
                            priceLayout.setVisibility(View.VISIBLE);
                            diamondLayout.setVisibility(View.GONE);
                        }
                    }
                }
                break;
            case R.id.pay_tv:
                // A logged-out viewer is sent to log in and nothing is bought.
                if ("0".equals(loginId)) {
                    Intent intent = new Intent(context, LoginActivity.class);
                    context.startActivity(intent);
                    return;
                }
                // The purchase is built from the items the shop view reports as chosen, not from
                // the running totals kept on this activity.
                List<DressUpBean> body = dressShop.getAllBody();
                if (body != null && body.size() > 0) {
                    StringBuilder ids = new StringBuilder();
                    int price=0;
                    int diamonds=0;
                    for (int i = 0; i < body.size(); i++) {
                        // An item with an empty price adds to neither total, but its id is still
                        // sent.
                        if(!StringUtils.isEmpty(body.get(i).getPrice())){
                            int p=Integer.parseInt(body.get(i).getPrice());
                            // An item with a nonzero diamond cost is counted only in diamonds and
                            // its price is ignored; price is added only when diamonds is 0. Two
                            // items priced 10/0 and 20/3 give price 10 and diamonds 3. An empty
                            // diamond cost counts as 0, as in the shop list.
                            int d=StringUtils.isEmpty(body.get(i).getDiamonds())?0:Integer.parseInt(body.get(i).getDiamonds());
                            if(d!=0)
                                diamonds+=d;
                            else
                                price+=p;
                        }
                        // Ids are joined with commas and no trailing comma: items 12, 15 and 20
                        // give "12,15,20".
                        ids.append(body.get(i).getId());
                        if (i != body.size() - 1)
                            ids.append(",");
                    }
                    // The totals go to the dialog as strings; isDiy is false for a plain purchase.
                    showPurchaseDialog(ids.toString(),price+"", false,diamonds+"");
                } else
                    ToastUtils.showShort("请选择装扮");
                break;
            case R.id.liuyan_tv:
                if ("0".equals(loginId)) {
                    Intent intent = new Intent(context, LoginActivity.class);
                    context.startActivity(intent);
                    return;
                }
                // A viewer whose is_bindPhone flag is 0 is sent to NewShiMingRenzhengActivity
                // before reaching the comments.
                if(SPUtils.getInstance("UserInfo").getInt("is_bindPhone")==0){
                    Intent intent = new Intent(context, NewShiMingRenzhengActivity.class);
                    context.startActivity(intent);
                    return;
                }
                // A tap before setOtherShopData has run does nothing, since shopData is still
                // null.
                if (shopData == null)
                    return;
                // The comment screen is opened in other-shop mode with this shop's id and its
                // is_open_comment value.
                Intent shop = new Intent(this, LiuYanActivity.class);
                shop.putExtra("IsMyShop", false);
                shop.putExtra("shopId", shopData.getId());
                shop.putExtra("shopCommentType", shopData.getIs_open_comment());
                startActivity(shop);
                break;
            case R.id.fanhui_iv:
                onBackPressed();
                break;
            case R.id.guanzhu_tv:
                if ("0".equals(loginId)) {
                    Intent intent = new Intent(context, LoginActivity.class);
                    context.startActivity(intent);
                    return;
                }
                // With is_follow 0 the follow request goes straight out; otherwise a confirm
                // dialog comes first. The outcome returns through setGuanzhu or setUnGuanzhu, and
                // a tap before the shop has loaded does nothing.
                if (shopData != null) {
                    if (shopData.getIs_follow() == 0) {
                        ((MoeetContracts.ShopPresenter) presenter).followUser(Integer.parseInt(loginId), token, Integer.parseInt(shopData.getUser_id()), 0);
                    } else {
                        showUnfollowDialog("确定不再关注?", 0);
                    }
                }
                break;
            case R.id.avatar_iv:
                //跳转至用户页面
                context.startActivity(new Intent(context, OtherDongTaiActivity.class).putExtra("userId", Integer.parseInt(userId)).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                break;
            case R.id.shopLev_iv:
                //跳转等级页面
                context.startActivity(new Intent(context, ShopLevActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                break;
        }
    }

    /**
     * The neutral button sends unfollowUser with the shop owner's id and closes the dialog; the
     * negative button, back key and outside touch only close it. shopData is read when the button
     * is tapped, so the caller shows this only once shopData is set.
     */
    public void showUnfollowDialog(String content, final int id) {
        final MultiButtonDialog dialog = MultiButtonDialog.getInstance(context);
        dialog.setMessageCentered(true).hideTitle()
                .setNegativeTextColor(getResources().getColor(R.color.textgreyctcolor))
                .setMessageText(content)
                .setAnimDuration(700)
                .setBackKeyCancelable(true)
                .setTouchOutsideCancelable(true)
                .setNegativeText("取消")
                .setNeutralText("确定")
                .setNeutralListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ((MoeetContracts.ShopPresenter) presenter).unfollowUser(Integer.parseInt(loginId), token, Integer.parseInt(shopData.getUser_id()), 0);
                        dialog.dismiss();
                    }
                })
                .setNegativeListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                }).show();
    }

    @Override
    public void onBackPressed() {
        // With IsReceiver 1, back starts SplashActivity and finishes this screen instead of
        // returning to the previous activity.
        if (isReceiver == 1) {
            startActivity(new Intent(context, SplashActivity.class));
            finish();
        } else
            super.onBackPressed();
    }

    /**
     * Confirming sends buyDress with the id list and the owner id parsed from userId; the result
     * comes back through setIsPurSucess. Back, outside touch or no confirm sends nothing.
     */
    public void showPurchaseDialog(final String dressId, String price,  boolean isDiy,String diamond) {
        final ConfirmDialog dialog = new ConfirmDialog(context, R.style.AppDiaologThemeBlack);
        dialog.setIsDiy(isDiy)
                .setAnimDuration(700)
                .setBackKeyCancelable(true)
                .setTouchOutsideCancelable(true)
                .setPrice(price,diamond)
                .setConfirmListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ((MoeetContracts.ShopPresenter) presenter).buyDress(Integer.parseInt(loginId), token, dressId, 0, Integer.parseInt(userId));
                        dialog.dismiss();
                    }
                }).show();
    }

    @Override
    public void setData(ImageTokenBean bean) {
        // A null bean keeps the previous token, path and upload token.
        if (bean != null) {
            imageToken = bean;
            imagePath = bean.getPath();
            uploadToken = bean.getToken();
        }
    }

    @Override
    public void setOtherShopData(final OtherShopDataBean data) {
        // A null result leaves the screen and shopData unchanged.
        if (data != null) {
            shopData = data;
            // A blocked result shows a dialog whose confirm and cancel both finish the activity;
            // the rest of this method still fills the screen behind it.
            if (shopData.getIs_black() == 1) {
                final AppDialog dialogTwo = new AppDialog(context, R.style.AppDiaologTheme);
                dialogTwo.setConfirmListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogTwo.dismiss();
                        finish();
                    }
                }).setCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        dialog.dismiss();
                        finish();
                    }
                }).show();
            }
            // INVISIBLE rather than GONE keeps the comment button's space in the layout.
            if (shopData.getIs_open_comment() == 0)
                commentTv.setVisibility(View.INVISIBLE);
            else
                commentTv.setVisibility(View.VISIBLE);
            // Up to three tags are shown, one per TextView; with more than three only the first
            // three appear, and unused views stay INVISIBLE.
            if(shopData.getTag_arr()!=null && shopData.getTag_arr().size()>0){
                if(shopData.getTag_arr().size()==1){
                    tag1Tv.setVisibility(View.VISIBLE);
                    tag2Tv.setVisibility(View.INVISIBLE);
                    tag3Tv.setVisibility(View.INVISIBLE);
                    tag1Tv.setText(shopData.getTag_arr().get(0).getName());
                    // Each tag listener reads the final data argument, not shopData, and opens
                    // HShomeActivity with the tag id parsed to an int and the tag name.
                    tag1Tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivity(new Intent(context, HShomeActivity.class).putExtra("id", Integer.parseInt(data.getTag_arr().get(0).getId())).putExtra("name", data.getTag_arr().get(0).getName()));
                        }
                    });
                }else if(shopData.getTag_arr().size()==2){
                    tag1Tv.setVisibility(View.VISIBLE);
                    tag2Tv.setVisibility(View.VISIBLE);
                    tag3Tv.setVisibility(View.INVISIBLE);
                    tag1Tv.setText(shopData.getTag_arr().get(0).getName());
                    tag2Tv.setText(shopData.getTag_arr().get(1).getName());
                    tag1Tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivity(new Intent(context, HShomeActivity.class).putExtra("id", Integer.parseInt(data.getTag_arr().get(0).getId())).putExtra("name", data.getTag_arr().get(0).getName()));
                        }
                    });
                    tag2Tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivity(new Intent(context, HShomeActivity.class).putExtra("id", Integer.parseInt(data.getTag_arr().get(1).getId())).putExtra("name", data.getTag_arr().get(1).getName()));
                        }
                    });
                }else {
                    // Three or more tags: the first three fill all three views.
                    tag1Tv.setVisibility(View.VISIBLE);
                    tag2Tv.setVisibility(View.VISIBLE);
                    tag3Tv.setVisibility(View.VISIBLE);
                    tag1Tv.setText(shopData.getTag_arr().get(0).getName());
                    tag2Tv.setText(shopData.getTag_arr().get(1).getName());
                    tag3Tv.setText(shopData.getTag_arr().get(2).getName());
                    tag1Tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivity(new Intent(context, HShomeActivity.class).putExtra("id", Integer.parseInt(data.getTag_arr().get(0).getId())).putExtra("name", data.getTag_arr().get(0).getName()));
                        }
                    });
                    tag2Tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivity(new Intent(context, HShomeActivity.class).putExtra("id", Integer.parseInt(data.getTag_arr().get(1).getId())).putExtra("name", data.getTag_arr().get(1).getName()));
                        }
                    });
                    tag3Tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivity(new Intent(context, HShomeActivity.class).putExtra("id", Integer.parseInt(data.getTag_arr().get(2).getId())).putExtra("name", data.getTag_arr().get(2).getName()));
                        }
                    });
                }
            }else {
                // With no tag list or an empty one, all three tag views are hidden but keep their
                // space.
                tag1Tv.setVisibility(View.INVISIBLE);
                tag2Tv.setVisibility(View.INVISIBLE);
                tag3Tv.setVisibility(View.INVISIBLE);
            }
            //显示店铺等级图标
            ShopLevelUtils.setShopLevel(shopLevelIv, shopData.getShop_level());
            // The avatar is loaded every time, while the background below is loaded only when
            // non-empty, so an empty one leaves backgroundIv as it was.
            Glide.with(this).load(shopData.getAvatar()).into(avatarIv);
            if (!StringUtils.isEmpty(data.getBackground()))
                Glide.with(this).load(shopData.getBackground()).into(backgroundIv);
            // The alias wins over the nick name whenever it is non-empty.
            if (StringUtils.isEmpty(shopData.getAlias()))
                nickNameTv.setText(shopData.getNick_name());
            else
                nickNameTv.setText(shopData.getAlias());
            // With a null goods list the shop view is not updated at all, even if goods_all or
            // suit_list are present.
            if (data.getGoods() != null)
                dressShop.setShopData(data.getGoods(), data.getGoods_all(),data.getSuit_list());
            // Only the not-followed look is set here; a followed shop keeps the button's layout
            // default until setGuanzhu or setUnGuanzhu restyles it.
            if (shopData.getIs_follow() == 0) {
                followTv.setText("+ 关注");
                followTv.setTextColor(getResources().getColor(R.color.white));
                followTv.setBackgroundResource(R.drawable.shape_zise_bg_100);
            }
            contentTv.setText("ID: " + shopData.getUnique_id());
        }
    }

    @Override
    public void setIsPublishSucess(boolean isSucess) {

    }

    @Override
    public void setIsLowerSucess(boolean isSucess) {

    }

    @Override
    public void setIsUpperSucess(boolean isSucess) {

    }

    @Override
    public void setIsChangBakSucess(boolean isSucess) {

    }

    @Override
    public void setRankData(List data) {

    }

    @Override
    public void setIsPurSucess(final boolean isSucess, String isDiy, int state, String content) {
        // Failure skips the refresh and keeps the current selection and totals.
        if (isSucess) {
            // After a purchase the list is refreshed, the shop reloaded so purchase flags update,
            // and ShangChuanEvent posted to all subscribers, this activity's onMessageEvent
            // included.
            dressShop.refreshFragments();
            if (!StringUtils.isEmpty(userId))
                ((MoeetContracts.ShopPresenter) presenter).getOtherShopData(Integer.parseInt(loginId), token, Integer.parseInt(userId), equipment, openTime, isTourist);
            EventBus.getDefault().post(new ShangChuanEvent());
            // The totals are zeroed to match the cleared selection, leaving only the price row
            // reading 0.
            selectedPrice = 0;
            selectedDiamonds = 0;
            if(priceTv!=null){
                priceTv.setText(""+selectedPrice);
                diamondTv.setText(""+selectedDiamonds);
                priceLayout.setVisibility(View.VISIBLE);
                diamondLayout.setVisibility(View.GONE);
            }
        }
        // Runs for success and failure alike, passing the outcome, diy flag and message on.
        onShowDialog2(isSucess, isDiy, content);
    }

    @Override
    public void setShopCollections(List list) {

    }

    @Override
    public void setShopUser(List list) {

    }

    @Override
    public void setUnGuanzhu(int isSucess, int userId) {
        // Flipping the local flag makes the next follow tap send followUser directly instead of
        // asking first.
        shopData.setIs_follow(0);
        followTv.setText("+ 关注");
        followTv.setTextColor(getResources().getColor(R.color.white));
        followTv.setBackgroundResource(R.drawable.shape_zise_bg_100);
    }

    @Override
    public void setGuanzhu(int isSucess, int userid) {
        // Flipping to 1 makes the next follow tap open the unfollow confirm dialog.
        shopData.setIs_follow(1);
        followTv.setText("已关注");
        followTv.setTextColor(getResources().getColor(R.color.kongkongtext));
        followTv.setBackgroundResource(R.drawable.shape_hui_bian);
    }

    @Override
    public void setShopData(ShopDataBean data) {

    }

    @Override
    public void setMyShopData(MyShopDataBean data) {

    }

    @Override
    public void setCollection(boolean isSucess, int id) {
        // A successful collection change reloads the whole shop so the items' collection flags are
        // refreshed.
        if (isSucess) {
            if (!StringUtils.isEmpty(userId))
                ((MoeetContracts.ShopPresenter) presenter).getOtherShopData(Integer.parseInt(loginId), token, Integer.parseInt(userId), equipment, openTime, isTourist);
        }
    }

    @Override
    public void setDelCollection(boolean isSucess, int id) {
        if (isSucess) {
            if (!StringUtils.isEmpty(userId))
                ((MoeetContracts.ShopPresenter) presenter).getOtherShopData(Integer.parseInt(loginId), token, Integer.parseInt(userId), equipment, openTime, isTourist);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request code 80 that carries data is passed to DiyPurBuilderUtils;
        // any other result is ignored here.
        if (resultCode == RESULT_OK && requestCode == 80 && data != null)
            DiyPurBuilderUtils.setUriData(data);
    }

    @Override
    public void onDressSelected(View view, int selectAllOrAll, int position, boolean isSelected, int price, int diamonds) {
        // -2 marks a suit: its details are fetched by the suit's id and handed on in
        // setTzDetailData instead of changing the totals. This reads shopData, which is set once
        // the shop has loaded.
        if (selectAllOrAll == -2)
            ((MoeetContracts.ShopPresenter) presenter).loadTzDetail(Integer.parseInt(loginId), token, Integer.parseInt(shopData.getSuit_list().get(position).getId()), position, equipment, openTime, isTourist);
        else {
            // Any other value filters the shop view, then adds or subtracts the item's cost.
            // Selecting 10/0 and 0/5 gives 10/5; deselecting the first gives 0/5, which by the
            // rule used for select-all shows only the diamond row.
            dressShop.applyDressFilter(selectAllOrAll, position);
            if (isSelected) {
                selectedPrice += price;
                selectedDiamonds += diamonds;
            }else{
                selectedPrice -= price;
                selectedDiamonds -= diamonds;
            }
            priceTv.setText(""+selectedPrice);
            diamondTv.setText(""+selectedDiamonds);
            if(selectedPrice>0){
                if(selectedDiamonds>0){
                    diamondLayout.setVisibility(View.VISIBLE);
                }else
                    diamondLayout.setVisibility(View.GONE);
                priceLayout.setVisibility(View.VISIBLE);
            }else {
                if(selectedDiamonds>0){
                    diamondLayout.setVisibility(View.VISIBLE);
                    priceLayout.setVisibility(View.GONE);
                }else {
                    priceLayout.setVisibility(View.VISIBLE);
                    diamondLayout.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void setDetailData(DressDetailBean data, int position) {

    }

    @Override
    public void setDressListData(List list) {

    }

    @Override
    public void setDressLishiData(List list) {

    }

    @Override
    public void setTzDetailData(TZDetails bean, int position) {
        // The suit details go to DiyPurBuilderUtils with no single-item detail, the reverse of
        // onDetailClick.
        super.setTzDetailData(bean, position);
        DiyPurBuilderUtils.Show(equipment, openTime, isTourist, loginId, token, (ShopPresenterImpl) presenter, this, position, null, imageToken, bean);
    }

    @Override
    public void onDetailClick(int tab, int position) {
        //显示装扮详情
        tab++;
        String price, id, shopName;
        DressUpBean s = new DressUpBean();

        // After the increment, 0 means the incoming tab was -1 and the all-goods list is used; any
        // other value is decremented back to the incoming tab and indexes getGoods(). Tab -1 with
        // position 4 reads goods_all item 4; tab 2 reads item 4 of the third category's dress_up
        // list.
        if (tab == 0) {
            price = shopData.getGoods_all().get(position).getPrice();
            id = shopData.getGoods_all().get(position).getId();
            s.setImage(shopData.getGoods_all().get(position).getImage());
            s.setCategory_id(shopData.getGoods_all().get(position).getCategory_id());
            s.setIs_collection(shopData.getGoods_all().get(position).getIs_collection());
            s.setIs_purchase(shopData.getGoods_all().get(position).getIs_purchase());
            s.setDiamonds(shopData.getGoods_all().get(position).getDiamonds());
        } else {
            tab--;
            price = shopData.getGoods().get(tab).getDress_up().get(position).getPrice();
            id = shopData.getGoods().get(tab).getDress_up().get(position).getId();
            s.setImage(shopData.getGoods().get(tab).getDress_up().get(position).getImage());
            s.setCategory_id(shopData.getGoods().get(tab).getDress_up().get(position).getCategory_id());
            s.setIs_collection(shopData.getGoods().get(tab).getDress_up().get(position).getIs_collection());
            s.setIs_purchase(shopData.getGoods().get(tab).getDress_up().get(position).getIs_purchase());
            s.setDiamonds(shopData.getGoods().get(tab).getDress_up().get(position).getDiamonds());
        }
        // shopName holds the shop's avatar and becomes the detail's avatar.
        shopName = shopData.getAvatar();
        String category_id = s.getCategory_id();
        String image = s.getImage();
        String nickName = shopData.getNick_name();
        int is_collection = s.getIs_collection();
        int is_purchase = s.getIs_purchase();
        String diamonds = s.getDiamonds();

        // The detail bean is assembled here from the list item plus the shop's nick name, avatar
        // and owner id, rather than fetched.
        DressDetailBean detailData = new DressDetailBean();
        detailData.setAvatar(shopName);
        detailData.setId(id);
        detailData.setPrice(price);
        detailData.setCategory_id(category_id);
        detailData.setImage(image);
        detailData.setNick_name(nickName);
        detailData.setIs_collection(is_collection);
        detailData.setIs_purchase(is_purchase);
        detailData.setDiamonds(diamonds);
        detailData.setUser_id(shopData.getUser_id());
        // Shows the detail with no suit bean, the reverse of setTzDetailData, and with whatever
        // image token setData has stored so far.
        DiyPurBuilderUtils.Show(equipment, openTime, isTourist, loginId, token, (ShopPresenterImpl) presenter, this, position, detailData, imageToken, null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ShangChuanEvent event) {
    }

    @Override
    public void onItemSelected(View view, int position) {
        // The first tab hides the select-all row, keeping its space; every other tab shows it.
        if (position == 0)
            selectAllLayout.setVisibility(View.INVISIBLE);
        else
            selectAllLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResult(boolean state,final String content) {
        // The loading view is closed first, whether the upload worked or not.
        if (loadingView != null && loadingView.isShowing())
            loadingView.dismiss();
        // A successful upload sends a report built from the resource fields, the reporter's id and
        // the given content, then clears imageUri and closes the upload dialog; a failed one only
        // shows a toast.
        if (state) {
            try {
                ((MoeetContracts.ShopPresenter) presenter).report(Integer.parseInt(loginId), token, Integer.parseInt(resourceId), resourceName, resourceType,  content);
                imageUri = null;
                uploadDialog.dismiss();
            } catch (Exception e) {
            }
        } else
            ToastUtils.showShort("图片上传失败");
    }
}

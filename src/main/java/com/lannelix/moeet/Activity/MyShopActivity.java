/*
 * Runs the owner's view of their own shop. A two-page ViewPager lists goods on sale and off sale,
 * and a header shows the avatar, background, counts, level and up to three tags. onResume asks the
 * presenter for the shop info and both lists. The view callbacks such as setMyShopData and
 * setMyShopList fill the views and the shopData, onSaleList and offSaleList fields that later taps
 * read. Item taps either pin, unpin or delete (while managing) or open a detail dialog through
 * DiyPurBuilderUtils, and gifting and listing continue from there. A new background is picked,
 * passed through FlipImageActivity, uploaded with the token from setData and saved through
 * changeBackground in onResult.
 */
package com.lannelix.moeet.Activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.androidkun.xtablayout.XTabLayout;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.UriUtils;
import com.blog.www.guideview.Guide;
import com.blog.www.guideview.GuideBuilder;
import com.bumptech.glide.Glide;
import com.umeng.analytics.MobclickAgent;
import com.lannelix.moeet.Bean.DressDetailBean;
import com.lannelix.moeet.Bean.DressUpBean;
import com.lannelix.moeet.Bean.HTBean;
import com.lannelix.moeet.Bean.ImageTokenBean;
import com.lannelix.moeet.Bean.MyShopDataBean;
import com.lannelix.moeet.Bean.MyShopPublishListBean;
import com.lannelix.moeet.Bean.OtherShopDataBean;
import com.lannelix.moeet.Bean.RemindBean;
import com.lannelix.moeet.Bean.ShopDataBean;
import com.lannelix.moeet.Bean.TZDetails;
import com.lannelix.moeet.Fragment.GirlsSelectDress_MyShop_Fragment;
import com.lannelix.moeet.Fragment.GirlsSelectDress_MyShop_Item_Fragment;
import com.lannelix.moeet.MoeetHelper;
import com.lannelix.moeet.R;
import com.lannelix.moeet.Utils.DiyPurBuilderUtils;
import com.lannelix.moeet.Utils.QiniuUploadUitls;
import com.lannelix.moeet.Utils.ShopLevelUtils;
import com.lannelix.moeet.Weight.AppDialog;
import com.lannelix.moeet.Weight.GuideShopTagHint;
import com.lannelix.moeet.Weight.GuideUnsoldHint;
import com.lannelix.moeet.Weight.MultiButtonDialog;
import com.lannelix.moeet.Weight.MyShopMoreDialog;
import com.lannelix.moeet.Weight.ShopPriceDialog;
import com.lannelix.moeet.Weight.TagSelectDialog;
import com.lannelix.moeet.presenter.MoeetContracts;
import com.lannelix.moeet.presenter.ShopPresenter;
import com.lannelix.moeet.presenter.ShopPresenterImpl;
import com.lannelix.moeet.baselib.mvpbase.BasePresenter;
import com.lannelix.moeet.baselib.mvpbase.baseImpl.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the login, shop and design-report view for the presenter that initPresenter creates.
 * Every request goes through that presenter field, cast to MoeetContracts.ShopPresenter at the
 * call. Answers come back into the set... callbacks further down, several of which are left empty
 * here.
 */
public class MyShopActivity extends BaseActivity implements View.OnClickListener, GirlsSelectDress_MyShop_Item_Fragment.OnItemClickCallback, QiniuUploadUitls.QiniuUploadUitlsListener, MoeetContracts.LoginView, MoeetContracts.ShopView,MoeetContracts.DesignReportView {


    /**
     * Session values are read once in onCreate from the "UserInfo" preferences. loginid falls back
     * to "0" when absent. It must hold a number, because each presenter call passes it through
     * Integer.parseInt.
     */
    private String equipment, openTime, isTourist, loginid, token, nickname;
    private ViewPager viewpager;
    private XTabLayout tablayout;
    private RelativeLayout xiajia_rl;
    private ImageView fanhui_iv, background_iv, avatar_iv, shangchuan_iv, xuzhi_iv, guanli_iv, redpoint_gift, shopLev_iv;
    private TextView zhuangshi_tv, size_tv, goods_nm_tv, liuyan_tv, biaoqian_tv, text1, text2, text3;
    /**
     * The pages are one fragment class with different types: onSaleFragment gets "Y" and sits at
     * page 0, and offSaleFragment gets "N" and sits at page 1. Both send item taps to onItemClick.
     */
    private GirlsSelectDress_MyShop_Fragment onSaleFragment, offSaleFragment;
    /**
     * Holds the latest lists from setMyShopList: type 1 goes to onSaleList and any other type to
     * offSaleList. onItemClick and showDeleteDialog index into them by the position a fragment
     * reports, so both stay null, and taps are ignored, until the first load returns.
     */
    private MyShopPublishListBean onSaleList, offSaleList;
    /**
     * Set on every item tap. -1 selects dress_up_all and -2 selects suit_list. Any other value is
     * an index into dress_up_category.
     */
    private int clickedCategory; // 点击的分类ID
    /**
     * A second ShopPresenter built on this view in onCreate, used only for the loadRemind call in
     * onResume.
     */
    private ShopPresenter commentLoader;
    /**
     * Nicknames returned by the contact picker under REQUEST_CONTACT. They are joined into the
     * recipient string for the gift request.
     */
    private ArrayList<String> names;
    private Handler handler = new Handler();
    /**
     * Request code for SelsectContactsActivity. onActivityResult tells its result apart from 30,
     * 40 and 20920.
     */
    private static int REQUEST_CONTACT = 10806;
    /**
     * Id of the item last opened in a detail dialog, set by showDressDialog or setTzDetailData. It
     * becomes the gift target when the contact picker returns.
     */
    private int selectedDressId;
    /**
     * uploadPath and uploadToken come from setData. uploadKey is uploadPath followed by a freshly
     * generated picture name, built for each upload in onActivityResult.
     */
    private String uploadPath;
    private String uploadToken;
    private String uploadKey;


    /**
     * Chooses the payment screen from shopData's pay_status. 0 opens DIY_Vip_infoActivity. 2 or 4
     * opens MyWalletResultActivity with the status and apply reasons. 3 opens
     * MyWallet_BZJ_Activity with IsPur false, and every other value, 1 included, opens it with
     * IsPur true. For example, pay_status 4 opens the result page with status 4. Nothing happens
     * while shopData is still null.
     */
    private void gotoPayPage() {
        if (shopData != null) {
            if (shopData.getPay_status() == 0) {
                startActivity(new Intent(this, DIY_Vip_infoActivity.class));

            } else if (shopData.getPay_status() == 2 || shopData.getPay_status() == 4) {
                Intent inte = new Intent(this, MyWalletResultActivity.class);
                inte.putExtra("status", shopData.getPay_status());
                inte.putExtra("reasons", shopData.getApply_reasons());
                startActivity(inte);

            } else if (shopData.getPay_status() == 3) {

                Intent inte = new Intent(this, MyWallet_BZJ_Activity.class);
                inte.putExtra("IsPur", false);
                startActivity(inte);
            } else {
                boolean isfromPlan = true;

                Intent inte = new Intent(this, MyWallet_BZJ_Activity.class);
                inte.putExtra("IsPur", isfromPlan);
                startActivity(inte);
            }
        }
    }

    /**
     * Created only when setMyShopData finds is_set_label 0. setCompleteLabel checks it for null
     * before dismissing it and reloading.
     */
    private TagSelectDialog tagDialog;

    /**
     * Holds whichever guide step is on screen. The first step's dismissal replaces it with the
     * second step.
     */
    private Guide guideView;

    /**
     * Shows a two-step guide. The first step highlights biaoqian_tv with GuideShopTagHint. When it
     * is dismissed, the flag that stops onCreate from scheduling the guide again is written, and
     * tab index 1 (the off-sale page in tabTitles) is highlighted with GuideUnsoldHint. The flag
     * is written only when the first step is dismissed, so leaving the screen before that shows
     * the guide again on the next visit.
     */
    public void showGuide() {
        GuideBuilder builder = new GuideBuilder();
        builder.setTargetView(biaoqian_tv)
                .setAlpha(150)
                .setHighTargetCorner(50)
                .setOverlayTarget(false)
                .setHighTargetPadding(5)
                .setHighTargetGraphStyle(0)
                .setOutsideTouchable(false);
        builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
            @Override
            public void onShown() {
            }

            @Override
            public void onDismiss() {
                // Must match the key and preference file onCreate reads, or the guide would appear
                // on every visit.
                SPUtils.getInstance("ISNew").put("isnewuser9", false);
                GuideBuilder builder = new GuideBuilder();
                // Targets the tab at index 1, which setupWithViewPager built from the second
                // adapter page, the off-sale list.
                builder.setTargetView(tablayout.getTabAt(1).f())
                        .setAlpha(150)
                        .setHighTargetCorner(50)
                        .setOverlayTarget(false)
                        .setHighTargetPadding(10)
                        .setHighTargetGraphStyle(0)
                        .setOutsideTouchable(false);
                builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
                    @Override
                    public void onShown() {

                    }

                    @Override
                    public void onDismiss() {

                    }
                });
                builder.addComponent(new GuideUnsoldHint());
                guideView = builder.createGuide();
                guideView.setShouldCheckLocInWindow(true);
                guideView.show(MyShopActivity.this);
            }
        });
        builder.addComponent(new GuideShopTagHint());
        guideView = builder.createGuide();
        guideView.setShouldCheckLocInWindow(true);
        guideView.show(this);
    }

    /**
     * Returns createPresenter's ShopPresenterImpl. The casts to MoeetContracts.ShopPresenter and
     * ShopPresenterImpl elsewhere rely on the presenter being this type.
     */
    @Override
    public BasePresenter initPresenter() {
        return createPresenter();
    }

    /**
     * Copy of the isGift flag from the last tap. It tells which list (onSaleList when true) the
     * tap referred to, and setTzDetailData reads it once the suit detail arrives.
     */
    private boolean isGiftMode;
    /**
     * Position of the last selected or reselected tab.
     */
    private int tabIndex;

    /**
     * Toggled by guanli_iv. While true, taps on on-sale items pin or unpin them and taps on
     * off-sale items ask to delete. Every list reload passes it back to the fragments through
     * setCanDelete.
     */
    private boolean isManaging;
    /**
     * List order is page order: index 0 is onSaleFragment and index 1 is offSaleFragment. The
     * adapter's getItem and getCount read this list.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Page titles, matched to fragments by index.
     */
    private String[] tabTitles = {"已上架", "未上架"};
    /**
     * The flipped image waiting for upload. It is drawn into background_iv only after
     * setIsChangBakSucess reports success.
     */
    private Uri imageUri;

    /**
     * Reads the session, binds views, builds both pages and wires the click handlers, then
     * requests the upload token. Shop data and lists are not loaded here, because onResume loads
     * them each time the screen returns.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_shop);
        token = SPUtils.getInstance("UserInfo").getString("token");
        loginid = SPUtils.getInstance("UserInfo").getString("loginid", "0");
        equipment = SPUtils.getInstance("UserInfo").getString("equipment");
        openTime = SPUtils.getInstance("UserInfo").getString("open_time");
        isTourist = SPUtils.getInstance("UserInfo").getString("is_tourist");
        nickname = SPUtils.getInstance("UserInfo").getString("nickname");
        // Must exist before the first setMyShopData, which clears and refills it.
        tags = new ArrayList<>();
        viewpager = (ViewPager) findViewById(R.id.viewpager);
        redpoint_gift = (ImageView) findViewById(R.id.redpoint_gift);
        tablayout = (XTabLayout) findViewById(R.id.tablayout);
        xiajia_rl = (RelativeLayout) findViewById(R.id.xiajia_rl);
        fanhui_iv = (ImageView) findViewById(R.id.fanhui_iv);
        background_iv = (ImageView) findViewById(R.id.background_iv);
        avatar_iv = (ImageView) findViewById(R.id.avatar_iv);
        shangchuan_iv = (ImageView) findViewById(R.id.shangchuan_iv);
        xuzhi_iv = (ImageView) findViewById(R.id.xuzhi_iv);
        zhuangshi_tv = (TextView) findViewById(R.id.zhuangshi_tv);
        size_tv = (TextView) findViewById(R.id.size_tv);
        goods_nm_tv = (TextView) findViewById(R.id.goods_nm_tv);
        liuyan_tv = (TextView) findViewById(R.id.liuyan_tv);
        biaoqian_tv = (TextView) findViewById(R.id.biaoqian_tv);
        guanli_iv = (ImageView) findViewById(R.id.guanli_iv);
        shopLev_iv = (ImageView) findViewById(R.id.shopLev_iv);
        text1 = (TextView) findViewById(R.id.text1);
        text2 = (TextView) findViewById(R.id.text2);
        text3 = (TextView) findViewById(R.id.text3);

        // Both fragments are created before the adapter, because getItem only hands out instances
        // from the fragments list.
        onSaleFragment = new GirlsSelectDress_MyShop_Fragment();
        onSaleFragment.setOnItemClickListener(this);
        onSaleFragment.setType("Y");
        offSaleFragment = new GirlsSelectDress_MyShop_Fragment();
        offSaleFragment.setOnItemClickListener(this);
        offSaleFragment.setType("N");
        fragments.add(onSaleFragment);
        fragments.add(offSaleFragment);

        FragmentAdapter pagerAdapter = new FragmentAdapter(getSupportFragmentManager());
        // With exactly two pages, a limit of 2 keeps both fragments attached while the user
        // switches tabs.
        viewpager.setOffscreenPageLimit(2);
        viewpager.setAdapter(pagerAdapter);
        // Builds the tabs from the adapter, whose titles come from tabTitles.
        tablayout.setupWithViewPager(viewpager);
        tablayout.setTabTextColors(Color.GRAY, Color.BLACK);
        tablayout.b(0);
        viewpager.setCurrentItem(0);
        // Selection and reselection both go to the private onTabSelected, so tapping the current
        // tab realigns the tab strip and pager.
        tablayout.setOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                MyShopActivity.this.onTabSelected(tab);
            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {
                MyShopActivity.this.onTabSelected(tab);
            }
        });
        // Click handling for all these views is the switch in onClick.
        commentLoader = new ShopPresenter(this);
        fanhui_iv.setOnClickListener(this);
        zhuangshi_tv.setOnClickListener(this);
        shangchuan_iv.setOnClickListener(this);
        xuzhi_iv.setOnClickListener(this);
        guanli_iv.setOnClickListener(this);
        shopLev_iv.setOnClickListener(this);
        findViewById(R.id.lishi_iv).setOnClickListener(this);
        biaoqian_tv.setOnClickListener(this);
        liuyan_tv.setOnClickListener(this);

        ((MoeetContracts.ShopPresenter) presenter).loadImageToken(Integer.parseInt(loginid), token);
        // The guide is scheduled only while isnewuser9 is unset or true in the "ISNew"
        // preferences. It is posted on biaoqian_tv to run 200 ms later, after onCreate has
        // returned.
        if (SPUtils.getInstance("ISNew").getBoolean("isnewuser9",true)){
            biaoqian_tv.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showGuide();
                }
            },200);
        }

    }

    /**
     * Reloads shop info, the on-sale list (type 1), the off-sale list (type 0) and the
     * shop_comment remind on every resume. Changes made in screens opened from here, such as
     * publishing or tag selection, therefore show up on return.
     */
    @Override
    public void onResume() {
        super.onResume();
        ((MoeetContracts.ShopPresenter) presenter).loadMyShop(Integer.parseInt(loginid), token);

        ((MoeetContracts.ShopPresenter) presenter).loadMyShopList(Integer.parseInt(loginid), token, 1);
        ((MoeetContracts.ShopPresenter) presenter).loadMyShopList(Integer.parseInt(loginid), token, 0);
        commentLoader.loadRemind(Integer.parseInt(loginid), token, "shop_comment", equipment, openTime, isTourist);
    }

    /**
     * Keeps the tab strip and the pager on the same index and records it in tabIndex.
     */
    private void onTabSelected(XTabLayout.Tab tab) {
        tabIndex = tab.getPosition();
        if (tabIndex == 0) {
            tablayout.b(tabIndex);
            viewpager.setCurrentItem(tabIndex);

        } else {
            tablayout.b(tabIndex);
            viewpager.setCurrentItem(tabIndex);
        }
    }

    /**
     * Builds a DressDetailBean from the tapped list item plus the owner's avatar, user id and
     * nickname, with is_purchase set to -1. It then shows the detail dialog through
     * DiyPurBuilderUtils. It returns early until shopData has loaded, because the avatar and user
     * id come from shopData. The gift and listing handlers are registered on DiyPurBuilderUtils
     * before Show. Listing an item whose type is "1" opens showStockDialog, and any other type
     * goes straight to upperGoods with zero price values.
     */
    public void showDressDialog(DressUpBean dress) {
        if (shopData == null) {
            return;
        }
        // Recorded now so a later REQUEST_CONTACT result gifts this item. For example, tapping an
        // item with id "57" makes 57 the gift target.
        selectedDressId = Integer.parseInt(dress.getId());
        DressDetailBean detailBean = new DressDetailBean();
        detailBean.setAvatar(shopData.getAvatar());
        detailBean.setId(dress.getId());
        detailBean.setPrice(dress.getPrice());
        detailBean.setCategory_id(dress.getCategory_id());
        detailBean.setImage(dress.getImage());
        detailBean.setNick_name(nickname);
        detailBean.setIs_purchase(-1);
        detailBean.setStatus(dress.getStatus());
        detailBean.setDiamonds(dress.getDiamonds());
        detailBean.setUser_id(shopData.getUser_id());
        // The gift handler opens the contact picker for a result. The gift request itself is sent
        // in onActivityResult under REQUEST_CONTACT.
        DiyPurBuilderUtils.setZengSong(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyShopActivity.this, SelsectContactsActivity.class);
                startActivityForResult(intent, REQUEST_CONTACT);
            }
        });
        DiyPurBuilderUtils.setShangJia(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (dress.getType().equals("1")) {
                    showStockDialog(Integer.parseInt(dress.getId()));
                } else {
                    ((MoeetContracts.ShopPresenter) presenter).upperGoods(Integer.parseInt(loginid), token, Integer.parseInt(dress.getId()), 0, 0, 0);
                }

            }
        });
        // Passes the built bean as the single-dress detail and null in the last slot, which
        // setTzDetailData fills with a suit detail instead.
        DiyPurBuilderUtils.Show(equipment, openTime, isTourist, loginid, token, (ShopPresenterImpl) presenter, this, 0, detailBean, qiniuTokenBean, null);

    }

    /**
     * Shows a price and stock dialog and sends a listing request for dressId on confirm. The
     * dialog stays open on every validation failure, and is dismissed only after a request is
     * sent. The stock field is revealed only for users whose stored isvip is 1. Others get the
     * member prompt from showVipDialog.
     */
    public void showStockDialog(int dressId) {
        ShopPriceDialog stockDialog = new ShopPriceDialog(this, R.style.AppDiaologTheme);
        stockDialog.setQuantity(700).setBackDismissable(true).clearPrice().setShopData(shopData)
                .setOutsideDismissable(true)
                .setConfirmListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Hides the soft keyboard from the price field before any prompt or toast
                        // appears.
                        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                        // Price type 1 needs pay_status 1. Otherwise the dialog closes and a
                        // prompt offers gotoPayPage instead.
                        if (stockDialog.getPriceType() == 1 && shopData.getPay_status() != 1) {
                            stockDialog.dismiss();
                            final MultiButtonDialog sDialog = MultiButtonDialog.getInstance((Context) MyShopActivity.this);
                            sDialog.setMessageCentered(true).hideTitle().setMessageText("设置萌铢需先开通萌鱼计划-萌铢").setAnimDuration(700)
                                    .setBackKeyCancelable(true).setTouchOutsideCancelable(true).setNegativeText("取消")
                                    .setNeutralText("开通").setNeutralListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    gotoPayPage();
                                    sDialog.dismiss();
                                }
                            }).setNegativeListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    sDialog.dismiss();
                                }
                            }).show();
                            return;
                        }
                        // Price type 0 must be a multiple of 10 from 10 to 500. For example, 250
                        // passes, 255 fails the modulo check and 5 fails the range check. This
                        // range check runs before the -1 test below, so an unset price under type
                        // 0 gets the range toast rather than the set-price toast.
                        int price = stockDialog.getPriceValue();
                        int stock = stockDialog.getStockValue();
                        if (stockDialog.getPriceType() == 0) {
                            if (price < 10 || price > 500) {
                                Toast.makeText(MyShopActivity.this, "请填写10-500之间10的倍数", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            if (price % 10 != 0) {
                                Toast.makeText(MyShopActivity.this, "请填写10-500之间10的倍数", Toast.LENGTH_SHORT).show();
                                return;
                            }
                        }
                        // A price of -1 is treated as unset, and only the set-price toast is
                        // shown.
                        if (price != -1) {
                            // Stock 0 is rejected. Stock -1 takes the single-item upperGoods path
                            // below, and any other stock goes through upperGoodsBatch with that
                            // stock.
                            if (stock == 0) {
                                ToastUtils.showShort("库存数量应大于0");
                            } else {
                                if (stock != -1) {
                                    // Type 0 sends the price in the fourth argument with flag 0.
                                    // Type 1 sends 0 there, flag 1, and the price as the last
                                    // argument.
                                    if (stockDialog.getPriceType() == 0) {
                                        ((MoeetContracts.ShopPresenter) presenter).upperGoodsBatch(Integer.parseInt(loginid), token, dressId, price, stock, 0, 0);
                                    } else {
                                        ((MoeetContracts.ShopPresenter) presenter).upperGoodsBatch(Integer.parseInt(loginid), token, dressId, 0, stock, 1, price);
                                    }

                                } else {
                                    if (stockDialog.getPriceType() == 0) {
                                        ((MoeetContracts.ShopPresenter) presenter).upperGoods(Integer.parseInt(loginid), token, dressId, price, 0, 0);

                                    } else {
                                        ((MoeetContracts.ShopPresenter) presenter).upperGoods(Integer.parseInt(loginid), token, dressId, 0, 1, price);

                                    }
                                }
                                // Reached only after one of the four listing calls has been sent.
                                // A zero stock leaves the dialog open for correction.
                                stockDialog.dismiss();
                            }
                        } else {
                            ToastUtils.showShort("请设置价格");
                        }

                    }
                }).setStockListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isvip is read from preferences on each tap, so a membership bought in the
                // meantime counts at once.
                if (SPUtils.getInstance("UserInfo").getInt("isvip", 0) == 1) {
                    stockDialog.showStockField();
                } else {
                    showVipDialog("设置库存功能为Moeet会员\n专属功能");
                }

            }
        }).show();
    }

    /**
     * A two-button prompt that carries msg. The neutral button opens HuiYuanActivity and the
     * negative button only closes it.
     */
    public void showVipDialog(String msg) {
        final MultiButtonDialog dialog = MultiButtonDialog.getInstance((Context) this);
        dialog.setMessageCentered(true).hideTitle().setMessageText(msg).setAnimDuration(700).setBackKeyCancelable(true)
                .setTouchOutsideCancelable(true).setNegativeText("取消")
                .setNeutralText("开通会员").setNeutralListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) { // 开通会员
                Intent intent = new Intent(MyShopActivity.this, HuiYuanActivity.class);
                startActivity(intent);
                dialog.dismiss();
            }
        }).setNegativeListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        }).show();
    }

    /**
     * Calls DiyPurBuilderUtils.dimiss before the activity is destroyed. Its Show calls were handed
     * this activity.
     */
    @Override
    protected void onDestroy() {
        DiyPurBuilderUtils.dimiss();
        super.onDestroy();
    }

    /**
     * Returns a new ShopPresenterImpl for this view. initPresenter uses it.
     */
    public MoeetContracts.ShopPresenter createPresenter() {
        return new ShopPresenterImpl(this);
    }

    /**
     * Only RESULT_OK (-1) results are handled. 30 is a gallery pick that is forwarded to
     * FlipImageActivity as request 40. 40 brings back the flipped image and starts the upload.
     * REQUEST_CONTACT sends the gift, and 20920 brings new tags. A cover change therefore runs 30,
     * then 40, then onResult, then setIsChangBakSucess.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == -1) {
            // Request 30 is started both by zhuangshi_tv and by the cover option of the more
            // dialog.
            if (requestCode == 30) {
                if (data != null) {
                    Uri uri = data.getData();
                    if (uri != null) {
                        Intent inte = new Intent(this, FlipImageActivity.class);
                        Uri imageuri = uri;
                        inte.putExtra("uri", imageuri.toString());
                        inte.putExtra("type", "MyShop");
                        startActivityForResult(inte, 40);
                    }
                }

            } else if (requestCode == 40) {
                if (data != null) {
                    // FlipImageActivity returns the image as a Uri under the "result" extra.
                    Uri uri = (Uri) data.getExtras().getParcelable("result");
                    if (uri != null) {
                        imageUri = uri;
                        // The upload needs the token delivered to setData. Until it arrives, the
                        // chosen image is kept in imageUri but no upload starts.
                        if (!StringUtils.isEmpty(uploadToken)) {
                            // uploadKey is uploadPath followed by a new generated picture name, so
                            // each upload gets its own key.
                            String key = MoeetHelper.getInstance().generatePostPictureName();
                            uploadKey = uploadPath + key;
                            //上传封面图
                            String path = UriUtils.uri2File(imageUri).getPath();

                            // Passes this activity as the listener, so the outcome arrives in
                            // onResult.
                            QiniuUploadUitls.getInstance().uploadImage(uploadToken, path, uploadKey, this);
                        }

                    }

                }
            } else if (requestCode == REQUEST_CONTACT) {
                names = (ArrayList<String>) data.getExtras().getSerializable("nickname");
                ArrayList<String> selectedNicknames = names;
                if (selectedNicknames != null && selectedNicknames.size() > 0) {
                    MobclickAgent.onEvent(context, "myshop_zengsong");
                    // ArrayList.toString gives "[a, b]", so the substring drops the first and last
                    // characters and sends "a, b". Suits, whose clickedCategory is -2, go through
                    // giveDressAlt; all other categories go through giveDress.
                    if (clickedCategory == -2) {
                        ((MoeetContracts.ShopPresenter) presenter).giveDressAlt(Integer.parseInt(loginid), token, names.toString().substring(1, names.toString().length() - 1), selectedDressId);
                    } else {
                        ((MoeetContracts.ShopPresenter) presenter).giveDress(Integer.parseInt(loginid), token, names.toString().substring(1, names.toString().length() - 1), selectedDressId);
                    }

                }


            } else if (requestCode == 20920) {
                // Rebuilds the header tags from the picked list. One, two, or three or more
                // entries fill text1 to text3, and anything past the third is neither shown nor
                // sent. tags1 joins the ids with commas, so ids "3" and "8" become "3,8" for
                // shopTag.
                String tags1 = "";
                // Replaces the tags field. The click listeners below read that field when clicked,
                // so a later setMyShopData that clears and refills it changes which tag they open.
                tags = (ArrayList<HTBean>) data.getExtras().getSerializable("huatis");
                if (tags != null && tags.size() > 0) {

                    if (tags.size() == 1) {
                        text1.setVisibility(View.VISIBLE);
                        text2.setVisibility(View.GONE);
                        text3.setVisibility(View.GONE);
                        text1.setText(tags.get(0).getName());
                        tags1 = tags.get(0).getId();
                        text1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                startActivity(new Intent(context, HShomeActivity.class).putExtra("id", Integer.parseInt(tags.get(0).getId())).putExtra("name", tags.get(0).getName()));
                            }
                        });
                    } else if (tags.size() == 2) {
                        text1.setVisibility(View.VISIBLE);
                        text2.setVisibility(View.VISIBLE);
                        text3.setVisibility(View.GONE);
                        text1.setText(tags.get(0).getName());
                        text2.setText(tags.get(1).getName());
                        tags1 = tags.get(0).getId() + "," + tags.get(1).getId();
                        text1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                startActivity(new Intent(context, HShomeActivity.class).putExtra("id", Integer.parseInt(tags.get(0).getId())).putExtra("name", tags.get(0).getName()));
                            }
                        });
                        text2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                startActivity(new Intent(context, HShomeActivity.class).putExtra("id", Integer.parseInt(tags.get(1).getId())).putExtra("name", tags.get(1).getName()));
                            }
                        });
                    } else {
                        text1.setVisibility(View.VISIBLE);
                        text2.setVisibility(View.VISIBLE);
                        text3.setVisibility(View.VISIBLE);
                        text1.setText(tags.get(0).getName());
                        text2.setText(tags.get(1).getName());
                        text3.setText(tags.get(2).getName());
                        tags1 = tags.get(0).getId() + "," + tags.get(1).getId() + "," + tags.get(2).getId();
                        text1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                startActivity(new Intent(context, HShomeActivity.class).putExtra("id", Integer.parseInt(tags.get(0).getId())).putExtra("name", tags.get(0).getName()));
                            }
                        });
                        text2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                startActivity(new Intent(context, HShomeActivity.class).putExtra("id", Integer.parseInt(tags.get(1).getId())).putExtra("name", tags.get(1).getName()));
                            }
                        });
                        text3.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                startActivity(new Intent(context, HShomeActivity.class).putExtra("id", Integer.parseInt(tags.get(2).getId())).putExtra("name", tags.get(2).getName()));
                            }
                        });
                    }

                    ((MoeetContracts.ShopPresenter) presenter).shopTag(Integer.parseInt(loginid), token, tags1);
                }


            }
        }
    }

    /**
     * Tags shown in the header. setMyShopData clears and refills this list on each load, and a
     * 20920 result replaces it.
     */
    private ArrayList<HTBean> tags;

    /**
     * Only success gives feedback. A failed tag update shows nothing.
     */
    @Override
    public void setShopTagSucess(boolean isSucess) {
        if (isSucess) {
            ToastUtils.showShort("成功");
        }
    }

    /**
     * On success, shows a dialog explaining that a gift left unclaimed for more than seven days
     * lapses. On failure, shows a short toast.
     */
    @Override
    public void setGiveDressSucess(boolean isSucess) {
        if (isSucess) {
            onShowSaveDialog("赠送成功", "如果赠送出去的装扮超过7天未领取\n则赠送的装扮自动失效");
        } else {
            ToastUtils.showShort("赠送失败");
        }
    }


    /**
     * Dispatches header clicks by view id. Each case opens a screen, toggles manage mode or shows
     * the more dialog.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fanhui_iv:
                finish();
                break;
            case R.id.shangchuan_iv:
                MobclickAgent.onEvent(this, "myshop_shangchuan");
                startActivity(new Intent(this, FaBuZuoPinActivity.class));
                break;
            // The message board is passed IsMyShop true and the owner's user id.
            case R.id.liuyan_tv:
                // The message board opens as the owner's only once shopData has loaded.
                if (shopData != null) {
                    startActivity(new Intent(this, LiuYanActivity.class).putExtra("IsMyShop", true).putExtra("shopId", shopData.getUser_id()));
                }

                break;
            case R.id.biaoqian_tv:
                startActivity(new Intent(this, SelectShopBQ2Activity.class));
                break;
            case R.id.shopLev_iv:
                context.startActivity(new Intent(context, ShopLevActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                break;
            case R.id.lishi_iv:
                Intent i = new Intent(this, DIYLishiActivity.class);
                startActivity(i);
                break;
            // The icon is chosen from the state before the flip. For example, while not managing,
            // a tap shows the wancheng icon, sets isManaging true and enables deletion on both
            // fragments.
            case R.id.guanli_iv:
                if (isManaging) {
                    guanli_iv.setImageResource(R.mipmap.diysd_gerenzhuye_guanli);
                } else {
                    guanli_iv.setImageResource(R.mipmap.diysd_gerenzhuye_wancheng);
                }
                isManaging = !isManaging;
                if (isManaging) {
                    offSaleFragment.setCanDelete(true);
                    onSaleFragment.setCanDelete(true);
                } else {
                    onSaleFragment.setCanDelete(false);
                    offSaleFragment.setCanDelete(false);
                }

                break;
            // The more dialog offers a cover change and a fee option. The deposit state is set to
            // 1 only when pay_status is 1. The fee option first requires a bound mobile number and
            // then a shop level of at least 5, for example "4" stops with a toast. Only then does
            // it call gotoPayPage. While shopData is null the level check is skipped and
            // gotoPayPage does nothing.
            case R.id.xuzhi_iv:
                final MyShopMoreDialog moreDialog = new MyShopMoreDialog(context, R.style.AppDiaologTheme);
                if (shopData != null && shopData.getPay_status() == 1) {
                    moreDialog.setDepositState(1);
                }
                moreDialog.setCoverClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        moreDialog.dismiss();
                        // Same gallery pick as zhuangshi_tv. The result comes back as request 30.
                        Intent intent1 = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(intent1, 30);
                    }
                }).setFeeClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        moreDialog.dismiss();
                        if (StringUtils.isEmpty(SPUtils.getInstance("UserInfo").getString("mobile"))) {
                            final MultiButtonDialog dialog = MultiButtonDialog.getInstance(context);
                            dialog.hideTitle();
                            dialog.setMessageCentered(true).setMessageText("开通萌鱼计划-萌铢必须先绑定手机号").setAnimDuration(700)
                                    .setBackKeyCancelable(true).setTouchOutsideCancelable(true).setNegativeText("关闭")
                                    .setNegativeTextColor(getResources().getColor(R.color.textgreyctcolor)).setNegativeListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            }).setNeutralText("去绑定").setNeutralListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                    startActivity(new Intent(context, ChangePhoneNmActivity.class));
                                }
                            }).show();

                        } else {
                            // shop_level arrives as a string and is parsed here for the
                            // comparison.
                            if (shopData != null && Integer.parseInt(shopData.getShop_level()) < 5) {
                                ToastUtils.showShort("该功能需要DIY商店等级达到5级才能申请");
                                return;
                            }

                            gotoPayPage();

                        }


                    }
                }).show();
                break;
            case R.id.zhuangshi_tv:
                Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(intent, 30);
                break;

        }
    }

    /**
     * Stores the upload path and token from loadImageToken. A null bean leaves the earlier values
     * in place.
     */
    @Override
    public void setData(ImageTokenBean tokenBean) {
        if (tokenBean != null) {
            uploadPath = tokenBean.getPath();
            uploadToken = tokenBean.getToken();
        }
    }

    /**
     * Latest shop info from setMyShopData. It stays null until the first load, and several
     * handlers skip their work or return early while it is null.
     */
    private MyShopDataBean shopData;

    /**
     * Applies shop info. It stores shopData, refills tags, shows up to three tag texts that each
     * open HShomeActivity for their tag, and loads the avatar, background, counts and level badge.
     * A blocked shop (is_black 1) then gets an AppDialog that finishes the activity on confirm or
     * cancel. A shop with no labels (is_set_label 0) gets a step-2 TagSelectDialog whose back
     * button also finishes it. This runs on each onResume and after setCompleteLabel, so these
     * dialogs are shown again while the flags stay the same.
     */
    @Override
    public void setMyShopData(final MyShopDataBean data) {
        if (data != null) {
            shopData = data;
            // Cleared first because this callback runs repeatedly and would otherwise pile up
            // duplicate tags.
            tags.clear();
            if (data.getTag_arr() != null && data.getTag_arr().size() > 0) {
                tags.addAll(data.getTag_arr());
                if (data.getTag_arr().size() == 1) {
                    text1.setVisibility(View.VISIBLE);
                    text2.setVisibility(View.GONE);
                    text3.setVisibility(View.GONE);
                    text1.setText(data.getTag_arr().get(0).getName());
                    text1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // These listeners read the captured data bean, not the tags field, so
                            // a later 20920 result does not change what they open.
                            startActivity(new Intent(context, HShomeActivity.class).putExtra("id", Integer.parseInt(data.getTag_arr().get(0).getId())).putExtra("name", data.getTag_arr().get(0).getName()));
                        }
                    });
                } else if (data.getTag_arr().size() == 2) {
                    text1.setVisibility(View.VISIBLE);
                    text2.setVisibility(View.VISIBLE);
                    text3.setVisibility(View.GONE);
                    text1.setText(data.getTag_arr().get(0).getName());
                    text2.setText(data.getTag_arr().get(1).getName());
                    text1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            startActivity(new Intent(context, HShomeActivity.class).putExtra("id", Integer.parseInt(data.getTag_arr().get(0).getId())).putExtra("name", data.getTag_arr().get(0).getName()));
                        }
                    });
                    text2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            startActivity(new Intent(context, HShomeActivity.class).putExtra("id", Integer.parseInt(data.getTag_arr().get(1).getId())).putExtra("name", data.getTag_arr().get(1).getName()));
                        }
                    });
                } else {
                    text1.setVisibility(View.VISIBLE);
                    text2.setVisibility(View.VISIBLE);
                    text3.setVisibility(View.VISIBLE);
                    text1.setText(data.getTag_arr().get(0).getName());
                    text2.setText(data.getTag_arr().get(1).getName());
                    text3.setText(data.getTag_arr().get(2).getName());
                    text1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            startActivity(new Intent(context, HShomeActivity.class).putExtra("id", Integer.parseInt(data.getTag_arr().get(0).getId())).putExtra("name", data.getTag_arr().get(0).getName()));
                        }
                    });
                    text2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            startActivity(new Intent(context, HShomeActivity.class).putExtra("id", Integer.parseInt(data.getTag_arr().get(1).getId())).putExtra("name", data.getTag_arr().get(1).getName()));
                        }
                    });
                    text3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            startActivity(new Intent(context, HShomeActivity.class).putExtra("id", Integer.parseInt(data.getTag_arr().get(2).getId())).putExtra("name", data.getTag_arr().get(2).getName()));
                        }
                    });
                }
            } else {

                // With no tags, all three tag views are hidden so values from an earlier load do
                // not linger.
                text1.setVisibility(View.GONE);
                text2.setVisibility(View.GONE);
                text3.setVisibility(View.GONE);

            }
            Glide.with(this).load(data.getAvatar()).into(avatar_iv);
            // An empty background leaves the current image in place rather than clearing it.
            if (!StringUtils.isEmpty(data.getBackground())) {
                Glide.with(this).load(data.getBackground()).into(background_iv);
            }
            size_tv.setText("下载" + data.getTotal_purchase());
            goods_nm_tv.setText("上架" + data.getTotal_goods() + " •");
            ShopLevelUtils.setShopLevel(shopLev_iv, data.getShop_level());
            // The blocked check comes first, so a blocked shop never gets the tag dialog.
            if (data.getIs_black() == 1) {
                final AppDialog appDialog = new AppDialog(context, R.style.AppDiaologTheme);
                appDialog.setConfirmListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        appDialog.dismiss();
                        finish();
                    }

                }).setCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        dialog.dismiss();
                        finish();
                    }
                }).show();

            } else if (data.getIs_set_label() == 0) {
                tagDialog = new TagSelectDialog(this, R.style.AppDiaologTheme);
                tagDialog.setStep(2);
                tagDialog.setTagSelectListener(new TagSelectDialog.TagSelectListener() {
                    // The chosen tags go to submitComplete, and the presenter's answer lands in
                    // setCompleteLabel.
                    @Override
                    public void onTagsSelected(String str) {
                        ((MoeetContracts.ShopPresenter) presenter).submitComplete(Integer.parseInt(loginid), token, str);
                    }
                });
                tagDialog.setBackClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        tagDialog.dismiss();
                        finish();
                    }
                });
                tagDialog.show();
            }

        }


    }

    /**
     * Runs super first, then closes the tag dialog and reloads the shop so the new label state is
     * applied. If no tag dialog was ever created, nothing is reloaded.
     */
    @Override
    public void setCompleteLabel() {
        super.setCompleteLabel();
        if (tagDialog != null) {
            tagDialog.dismiss();
            ((MoeetContracts.ShopPresenter) presenter).loadMyShop(Integer.parseInt(loginid), token);
        }
    }

    @Override
    public void setIsPurSucess(boolean isSucess, String str, int category, String isGift) {

    }

    /**
     * Type 1 fills the on-sale page and any other type fills the off-sale page. isManaging is
     * passed again because the fragment has just received a fresh list. A null list leaves the
     * page and field unchanged.
     */
    @Override
    public void setMyShopList(MyShopPublishListBean shopList, int type) {
        if (shopList != null) {
            if (type == 1) {
                onSaleList = shopList;
                onSaleFragment.setPublishList(onSaleList);
                onSaleFragment.setCanDelete(isManaging);
            } else {
                offSaleList = shopList;
                offSaleFragment.setPublishList(offSaleList);
                offSaleFragment.setCanDelete(isManaging);
            }
        }
    }

    @Override
    public void setShopData(ShopDataBean shopData) {

    }

    @Override
    public void setOtherShopData(OtherShopDataBean shopData) {

    }

    @Override
    public void setUnGuanzhu(int isFollow, final int position) {

    }

    @Override
    public void setGuanzhu(int isFollow, int position) {

    }

    @Override
    public void setCollection(boolean isSucess, final int position) {

    }

    @Override
    public void setDelCollection(boolean isSucess, final int position) {

    }

    @Override
    public void setIsNew(RemindBean remindBean, String type) {

    }

    /**
     * Reloads both lists, since an item taken off sale leaves one page and joins the other.
     */
    @Override
    public void setIsLowerSucess(boolean isSucess) {
        ((MoeetContracts.ShopPresenter) presenter).loadMyShopList(Integer.parseInt(loginid), token, 0);
        ((MoeetContracts.ShopPresenter) presenter).loadMyShopList(Integer.parseInt(loginid), token, 1);
    }

    @Override
    public void setIsPublishSucess(boolean isSucess) {
    }

    /**
     * Reloads both lists for the same reason as the take-off callback.
     */
    @Override
    public void setIsUpperSucess(boolean isSucess) {
        ((MoeetContracts.ShopPresenter) presenter).loadMyShopList(Integer.parseInt(loginid), token, 0);
        ((MoeetContracts.ShopPresenter) presenter).loadMyShopList(Integer.parseInt(loginid), token, 1);
    }

    /**
     * Draws the local imageUri rather than a server copy, once the server has accepted the new
     * background.
     */
    @Override
    public void setIsChangBakSucess(boolean isSucess) {
        if (isSucess) {
            Glide.with(this).load(imageUri).into(background_iv);
        }
    }

    @Override
    public void setRankData(List data) {

    }

    /**
     * Only the off-sale list (type 0) is reloaded, because deletion is offered only from that
     * page.
     */
    @Override
    public void setIsdeleGoods(boolean isSucess, int category) {
        ((MoeetContracts.ShopPresenter) presenter).loadMyShopList(Integer.parseInt(loginid), token, 0);
    }

    @Override
    public void setDressListData(List dressUpList) {

    }

    @Override
    public void setDressLishiData(List dressUpList) {

    }

    @Override
    public void setDetailData(DressDetailBean detailBean, int type) {

    }

    /**
     * Pinning is offered only for on-sale items, so only list type 1 is reloaded.
     */
    @Override
    public void setIsTopSucess(boolean isSucess, String str) {

        ((MoeetContracts.ShopPresenter) presenter).loadMyShopList(Integer.parseInt(loginid), token, 1);
    }

    /**
     * Same reload as after pinning.
     */
    @Override
    public void setCancelTopSucess(boolean isSucess, String str) {

        ((MoeetContracts.ShopPresenter) presenter).loadMyShopList(Integer.parseInt(loginid), token, 1);
    }

    @Override
    public void setShopCollections(List collectionList) {

    }


    /**
     * Routes an item tap. When isGift is true, the tap refers to onSaleList. While managing, it
     * toggles pinning, with is_top 1 meaning pinned, and suits (-2) use the Alt calls on
     * suit_list. Otherwise it opens showDressDialog, or for suits requests loadTzDetail, whose
     * answer arrives in setTzDetailData. When isGift is false, the tap refers to offSaleList, and
     * managing means a delete prompt. For example, managing with isGift true, category 3, position
     * 0 and is_top 1 calls cancelTop with the id of dress_up_category[3].dress_up[0].
     */
    @Override
    public void onItemClick(View view, int categoryId, int position, boolean isOwner, int dressUpId, boolean isGift) {
        isGiftMode = isGift;
        clickedCategory = categoryId;
        if (isGift) {
            if (onSaleList == null) {
                return;
            }
            if (isManaging) {

                if (categoryId == -1) {
                    if (onSaleList.getDress_up_all().get(position).getIs_top() == 1) {
                        ((MoeetContracts.ShopPresenter) presenter).cancelTop(Integer.parseInt(loginid), token, Integer.parseInt(onSaleList.getDress_up_all().get(position).getId()));
                    } else {
                        ((MoeetContracts.ShopPresenter) presenter).topGoods(Integer.parseInt(loginid), token, Integer.parseInt(onSaleList.getDress_up_all().get(position).getId()));
                    }
                } else if (categoryId == -2) {
                    if (onSaleList.getSuit_list().get(position).getIs_top() == 1) {
                        ((MoeetContracts.ShopPresenter) presenter).cancelTopAlt(Integer.parseInt(loginid), token, Integer.parseInt(onSaleList.getSuit_list().get(position).getId()));
                    } else {
                        ((MoeetContracts.ShopPresenter) presenter).topGoodsAlt(Integer.parseInt(loginid), token, Integer.parseInt(onSaleList.getSuit_list().get(position).getId()));
                    }
                } else {
                    if (onSaleList.getDress_up_category().get(categoryId).getDress_up().get(position).getIs_top() == 1) {
                        ((MoeetContracts.ShopPresenter) presenter).cancelTop(Integer.parseInt(loginid), token, Integer.parseInt(onSaleList.getDress_up_category().get(categoryId).getDress_up().get(position).getId()));
                    } else {
                        ((MoeetContracts.ShopPresenter) presenter).topGoods(Integer.parseInt(loginid), token, Integer.parseInt(onSaleList.getDress_up_category().get(categoryId).getDress_up().get(position).getId()));
                    }
                }
            } else {
                if (categoryId == -1) {
                    showDressDialog(onSaleList.getDress_up_all().get(position));
                } else if (categoryId == -2) {

                    ((MoeetContracts.ShopPresenter) presenter).loadTzDetail(Integer.parseInt(loginid), token, Integer.parseInt(onSaleList.getSuit_list().get(position).getId()), position, equipment, openTime, isTourist);
                } else {
                    showDressDialog(onSaleList.getDress_up_category().get(categoryId).getDress_up().get(position));

                }
            }

        } else {
            if (offSaleList == null) {
                return;
            }

            // Suit position 0 on this page opens Girls_TZ_Activity. It is checked before
            // isManaging, so that entry is never offered for deletion.
            if (categoryId == -2 && position == 0) {
                startActivity(new Intent(context, Girls_TZ_Activity.class));
            } else {
                if (isManaging) {
                    showDeleteDialog("确定删除此商品？", categoryId, position);
                } else {
                    if (categoryId == -1) {
                        showDressDialog(offSaleList.getDress_up_all().get(position));
                    } else if (categoryId == -2) {
                        ((MoeetContracts.ShopPresenter) presenter).loadTzDetail(Integer.parseInt(loginid), token, Integer.parseInt(offSaleList.getSuit_list().get(position).getId()), position, equipment, openTime, isTourist);
                    } else {
                        showDressDialog(offSaleList.getDress_up_category().get(categoryId).getDress_up().get(position));

                    }
                }
            }
        }
    }

    /**
     * Suits are put up through upperGoodsById rather than upperGoods. selectedDressId becomes the
     * suit id, so a later gift targets the suit.
     */
    @Override
    public void setTzDetailData(TZDetails detailBean, int category) {
        // Runs the inherited handling before this screen sets up its own dialog.
        super.setTzDetailData(detailBean, category);
        if (detailBean != null) {
            selectedDressId = Integer.parseInt(detailBean.getId());
            // Same gift handler as in showDressDialog. Because clickedCategory is -2 for suits,
            // the gift goes through giveDressAlt.
            DiyPurBuilderUtils.setZengSong(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(MyShopActivity.this, SelsectContactsActivity.class);
                    startActivityForResult(intent, REQUEST_CONTACT);
                }
            });
            DiyPurBuilderUtils.setShangJia(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((MoeetContracts.ShopPresenter) presenter).upperGoodsById(Integer.parseInt(loginid), token, Integer.parseInt(detailBean.getId()));
                }
            });
            // Marks the suit with is_purchase -1 and passes it in the suit slot, with null in the
            // single-dress slot.
            if (isGiftMode) {
                detailBean.setIs_purchase(-1);
                DiyPurBuilderUtils.Show(equipment, openTime, isTourist, loginid, token, (ShopPresenterImpl) presenter, this, 0, null, qiniuTokenBean, detailBean);
            } else {
                detailBean.setIs_purchase(-1);
                DiyPurBuilderUtils.Show(equipment, openTime, isTourist, loginid, token, (ShopPresenterImpl) presenter, this, 0, null, qiniuTokenBean, detailBean);
            }
        }
    }

    @Override
    public void setShopUser(List data) {

    }

    /**
     * Suits (-2) are deleted from suit_list by the Alt call. -1 is looked up by position in
     * dress_up_all, and any other category by position in that category's dress_up list.
     */
    public void showDeleteDialog(String messsage, final int categoryId, final int position) {
        // Only the neutral button deletes, after closing the dialog. The negative button just
        // closes it. The item id is looked up in offSaleList when the button is pressed.
        final MultiButtonDialog dialog = MultiButtonDialog.getInstance((Context) this);
        dialog.hideTitle().setMessageCentered(true).setMessageText(messsage).setAnimDuration(700)
                .setBackKeyCancelable(true).setTouchOutsideCancelable(true).setNegativeText("取消")
                .setNeutralText("确定").setNeutralListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if (categoryId == -2) {
                    ((MoeetContracts.ShopPresenter) presenter).deleteGoodsAlt(Integer.parseInt(loginid), token, Integer.parseInt(offSaleList.getSuit_list().get(position).getId()), position);
                } else if (categoryId == -1) {
                    ((MoeetContracts.ShopPresenter) presenter).deleteGoods(Integer.parseInt(loginid), token, Integer.parseInt(offSaleList.getDress_up_all().get(position).getId()), position);
                } else {
                    ((MoeetContracts.ShopPresenter) presenter).deleteGoods(Integer.parseInt(loginid), token, Integer.parseInt(offSaleList.getDress_up_category().get(categoryId).getDress_up().get(position).getId()), position);
                }

            }
        }).setNegativeListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        }).show();
    }

    /**
     * Upload callback from QiniuUploadUitls. On success, the string it reports is sent to
     * changeBackground, and the result arrives in setIsChangBakSucess. Any exception raised while
     * sending is caught and not reported. A failed upload does nothing.
     */
    @Override
    public void onResult(boolean isSucess, String str) {
        if (isSucess) {
            try {

                ((MoeetContracts.ShopPresenter) presenter).changeBackground(Integer.parseInt(loginid), token, str);
            } catch (Exception e) {
            }

        }
    }

    /**
     * Serves pages from the fragments list and titles from tabTitles, matched by index.
     */
    class FragmentAdapter extends FragmentPagerAdapter {
        private int[] pageIds = {};

        public FragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Returns the existing instances from fragments rather than new ones, so onSaleFragment
         * and offSaleFragment are the objects the pager shows.
         */
        @Override
        public Fragment getItem(int position) {

            Log.i("fragmentposition", "positio" + position);

            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        /**
         * Indexes tabTitles by page position. Adding a page needs a matching title here.
         */
        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }
    }
}

/*
 * Lets the user build a suit (套装) from dress-up items on a layered character and save it. Picks
 * from the SelectDress bar arrive in onItemSelect, which draws each item into its layer ImageView
 * and records it in currentUserPictureBody; every later step reads that object. allList caches the
 * items of each category and is filled on demand by the DressPresenter through setShopDress.
 * Saving runs in a fixed order: the confirm dialog snapshots and uploads the character using the
 * token from setImageData, onResult builds the id list and opens the DiyPurBuilderUtils dialog,
 * its SaveCallback calls saveDressInfo, and setIsSave closes the page. Tapping an item opens its
 * purchase details through ShopPresenterImpl, and a long press asks to delete it.
 */
package com.lannelix.moeet.Activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lannelix.moeet.AppPaths;
import com.lannelix.moeet.Bean.DesignIdBean;
import com.lannelix.moeet.Bean.DressDetailBean;
import com.lannelix.moeet.Bean.ImageTokenBean;
import com.lannelix.moeet.Bean.ShopDressBean;
import com.lannelix.moeet.Bean.TZDetails;
import com.lannelix.moeet.Bean.UserPictureBody;
import com.lannelix.moeet.Bean.UserPictureBodyBean;
import com.lannelix.moeet.Fragment.GirlsSelectDress_GridView_Fragment;
import com.lannelix.moeet.MoeetHelper;
import com.lannelix.moeet.R;
import com.lannelix.moeet.Utils.DisplayUtils;
import com.lannelix.moeet.Utils.DiyPurBuilderUtils;
import com.lannelix.moeet.Utils.GetViewBitmap;
import com.lannelix.moeet.Utils.NameToId;
import com.lannelix.moeet.Utils.QiniuUploadUitls;
import com.lannelix.moeet.Weight.CustomImageView;
import com.lannelix.moeet.Weight.MultiButtonDialog;
import com.lannelix.moeet.Weight.SelectDress;
import com.lannelix.moeet.presenter.DressPresenter;
import com.lannelix.moeet.presenter.MoeetContracts;
import com.lannelix.moeet.presenter.ShopPresenterImpl;
import com.lannelix.moeet.baselib.mvpbase.BasePresenter;
import com.lannelix.moeet.baselib.mvpbase.baseImpl.BaseActivity;
import com.lannelix.moeet.event.LoginEvent;
import com.lannelix.moeet.service.MediaService;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 套装装扮设置页
 */
public class Girls_TZ_Activity extends BaseActivity implements View.OnClickListener, PopupWindow.OnDismissListener, GirlsSelectDress_GridView_Fragment.DressSelectCallback, QiniuUploadUitls.QiniuUploadUitlsListener, SelectDress.HrzItemClickListener, MoeetContracts.ShopView, MoeetContracts.DesignPreviewView, MoeetContracts.DesignReportView {

    /**
     * Toggle for the bottom item bar. Its tag holds "0" while the bar is shown and "1" while it is
     * slid away, and the click handler set up in onCreate flips it.
     */
    private ImageView selectDressIv;
    /**
     * The bottom item bar. This activity is registered as both of its listeners, so item picks,
     * taps and tab changes all come back into this class.
     */
    private SelectDress selectDressLayout;
    /**
     * Reassigned by both the bar toggle and clickDressImageview. Each use creates a fresh animator
     * before starting it, so neither depends on the instance the other left behind.
     */
    private ObjectAnimator selectDressAnimator;
    private LinearLayout select_dress_content_ll;
    /**
     * Background image drawn behind the character. It is set from bundled resources, URLs or a
     * locally picked Uri.
     */
    private ImageView girls_rl;
    /**
     * Frame holding the character layers. It slides by half the bar height when the bar moves, and
     * its rectangle is the area the save snapshot keeps.
     */
    private FrameLayout girls_all_fl;
    private ObjectAnimator girlsFlAnimator;
    private FragmentManager supportFragmentManager;
    private ImageView shanchuiIv;
    private ImageView sebanIv;
    private ObjectAnimator deleteAnimation;
    private ObjectAnimator sebanAnimation;
    private ImageView xiezi;
    private ImageView toufa_hou;
    private ImageView beibuzhuangshi;
    private ImageView suti_xiaoren;
    private ImageView yanjing;
    private ImageView zui;
    private ImageView saihong;
    private ImageView toufa_qian;
    private ImageView shangyi;
    private ImageView xiaozhuangshi;
    private ImageView wazi;
    private ImageView kuzi;
    private ImageView qunzi;
    private ImageView neiyi;
    private ImageView jingbuzhuangshi;
    private ImageView waitao;
    private ImageView bao;
    private ImageView yanjingkuang;
    private ImageView erhuan;
    private ImageView toubuzhuangshi;
    private ImageView girls_baocun;
    private ImageView girls_baocun2;
    /**
     * Pixel sizes converted in onCreate from 84 dp, 159 dp and 0 dp through DisplayUtils.dip2px.
     */
    private int largeSizePx;
    private int smallSizePx;
    private int zeroSizePx;
    private View popupView;
    private View popupView2;
    /**
     * Extra ornament views placed inside girls_all_fl. showBodyInfo detaches the views of all four
     * lists from the frame and empties the lists; category 21 with index 0 pops only the last view
     * of picturesA.
     */
    private ArrayList<CustomImageView> picturesA;
    private ArrayList<CustomImageView> picturesB;
    private ArrayList<CustomImageView> picturesC;
    private ArrayList<CustomImageView> picturesD;
    /**
     * View that category 21 bounces when a non-zero ornament index is picked.
     */
    private CustomImageView currentPettyView;
    /**
     * Wrap-content, top-gravity layout params with a 100-pixel left and top margin, built once in
     * onCreate.
     */
    private FrameLayout.LayoutParams xiaozhuangshiLayoutParams;
    /**
     * The twelve hair colour buttons. In onClick, selectcolor_1 to selectcolor_12 set
     * selectedColorIndex to 0 through 11 and then call changeColor.
     */
    private ImageView selectcolor_1, selectcolor_2, selectcolor_3, selectcolor_4, selectcolor_5, selectcolor_6, selectcolor_7, selectcolor_8, selectcolor_9, selectcolor_10, selectcolor_11, selectcolor_12;
    /**
     * Body colour buttons. selectcolorsuti_1 to selectcolorsuti_11 call setSuit with 1 to 11, and
     * selectcolorsuti calls setSuit(0) for the default figure.
     */
    private ImageView selectcolorsuti_1, selectcolorsuti_2, selectcolorsuti_3, selectcolorsuti_4, selectcolorsuti_5, selectcolorsuti_6, selectcolorsuti_7, selectcolorsuti_8, selectcolorsuti_9, selectcolorsuti_10, selectcolorsuti_11, selectcolorsuti;
    //点击的颜色序号
    private int selectedColorIndex = -1;
    private ImageView xingxiangku;
    /**
     * Category whose hair item changeColor recolours. Only 5 (front hair), 6 (back hair) and 7
     * (other hair) take effect, so while this holds -1 changeColor only moves the button
     * highlight.
     */
    private int selectedCategory = -1;
    //饰品
    private List<UserPictureBodyBean> xiaozhuangshiItems;
    /**
     * Emptied by the clear dialog together with the picture lists and xiaozhuangshiItems.
     */
    private ArrayList<String> dressListDeleteA;
    private ArrayList<String> dressListDeleteB;
    private ArrayList<String> dressListDeleteF;
    private Gson gson;
    /**
     * Per-category item lists, read as colorItems.get(category).get(index) by getColourImage and
     * changeColor. changeColor also writes the chosen image and colour key back into these items.
     */
    private List<List<UserPictureBodyBean>> colorItems;
    private ImageView nengliangqiuIv;
    /**
     * Set to the current time in milliseconds when the energy ball is tapped.
     */
    private long lastTimestamp;
    /**
     * Compared against "login", "Game" and "YouKe" to gate the image library, the shop wardrobe
     * and on-demand category loading. A null value matches none of them, so each check takes the
     * branch for other users.
     */
    private String userType;
    /**
     * Upload token received in setImageData. While it is null, a save still writes the PNG locally
     * but never uploads it.
     */
    private String uploadToken;
    private String userToken;
    private String loginId;
    /**
     * Remote folder prefix from setImageData. It is put in front of the generated picture name to
     * form uploadFileName.
     */
    private String uploadPath;
    /**
     * Selected item index for each hair category, used by changeColor. changeColor acts only when
     * the index is above 0, so the starting -1 here and the starting 0 of the other two both mean
     * there is nothing to recolour.
     */
    private int selectedToufaqianIndex = -1;
    private int selectedToufahouIndex;
    private int selectedToufaceIndex;
    /**
     * Remote key of the last uploaded snapshot (uploadPath plus the generated name). The
     * SaveCallback built in onResult passes it to saveDressInfo.
     */
    private String uploadFileName;
    private ImageView fanhui;
    private int pageIndex;
    private MultiButtonDialog dialog;
    private ImageView shengjirukou_iv;
    /**
     * A quarter of the screen width in pixels, for example 270 on a screen 1080 pixels wide.
     */
    private int quarterScreenWidth;
    /**
     * Page root drawn into the save snapshot before it is clipped to the character frame.
     */
    private RelativeLayout girls_all_rl;
    /**
     * Uri of a background picked through FlipImageActivity. It is set in onActivityResult and
     * reset to null when a remote background is shown or the clear dialog runs.
     */
    private Uri uriPath;
    private RelativeLayout popupLayout;
    private ObjectAnimator scaleXAnimator;
    private AnimatorSet animatorSet;
    private ObjectAnimator listAnimator;
    /**
     * The suit being edited. Every item pick, colour change and body choice is written here, and
     * the save count and the id list in onResult read only this object.
     */
    private UserPictureBody currentUserPictureBody;
    private ArrayList<List<UserPictureBodyBean>> allList;
    private ImageView shopDress_iv;
    private ImageView suitSelectButton;
    private ImageView suitSelectButton2;
    private ObjectAnimator shopDressAnimator;
    /**
     * True for the thick body build and false for the thin one. setSuit(12) and setSuit(13) change
     * it, and showBodyInfo loads it from the body being shown.
     */
    private boolean isCuModeFlag = true;
    /**
     * Body colour, 0 to 11, last chosen through setSuit. Build codes 12 and 13 leave it unchanged,
     * so switching the build keeps the colour.
     */
    private int selectedSutiIndex;
    private ImageView qiehuanshengyin;
    /**
     * Mirrors the "shengyin" flag in the UserInfo preferences. onClick toggles the flag, the
     * preference and the MediaService together.
     */
    private boolean soundOn;
    /**
     * Design id taken from the body drawn by showBodyInfo.
     */
    private int designId;
    /**
     * Item name label, which slides with the bar.
     */
    private TextView dress_nm;
    private ObjectAnimator dressNameAnimator;
    private ImageView shouchi;
    private ImageView zhuangrong;
    /**
     * Second presenter, used for the item detail and purchase flows. The DressPresenter is held
     * separately in the inherited presenter field.
     */
    private ShopPresenterImpl shopDressPresenter;
    /**
     * Full token bean from setImageData. It is passed to every DiyPurBuilderUtils.Show call.
     */
    private ImageTokenBean img_tokenBean;
    private int vipLevel;
    private ImageView gif_iv;
    /**
     * Last tab index reported to onItemSelected.
     */
    private int popupPosition;
    private ImageView zishi;
    private TextView sutiTv;
    private TextView toufaTv;
    private TextView miaobianTv;
    //scrollView
    private ScrollView toufa;
    private ScrollView miaobian;
    private ScrollView suti;
    /**
     * Device and session values read from the UserInfo preferences. They are passed to every
     * purchase dialog and detail request.
     */
    private String equipment;
    private String openTime;
    private String isTourist;


    /**
     * Hands BaseActivity the DressPresenter. The rest of the class casts the inherited presenter
     * field to DesignDownloadPresenter, so the returned object must implement that interface.
     */
    @Override
    public BasePresenter initPresenter() {
        return createPresenter();
    }

    /**
     * Builds the DressPresenter with this activity as its view.
     */
    public MoeetContracts.DesignDownloadPresenter createPresenter() {
        return new DressPresenter(this);
    }

    /**
     * Reads the session from the UserInfo preferences, binds every layer view and button, and
     * wires the listeners. It then starts the token, dress-info and category-0 requests before
     * drawing the suit passed as the "selectdata" extra.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.girls);
        //获取用户token
        userToken = SPUtils.getInstance("UserInfo").getString("token");
        // loginId falls back to "0" when missing. It is parsed with Integer.parseInt for every
        // presenter call.
        loginId = SPUtils.getInstance("UserInfo").getString("loginid", "0");
        equipment = SPUtils.getInstance("UserInfo").getString("equipment");
        openTime = SPUtils.getInstance("UserInfo").getString("open_time");
        isTourist = SPUtils.getInstance("UserInfo").getString("is_tourist");
        //声音
        soundOn = SPUtils.getInstance("UserInfo").getBoolean("shengyin");
        selectDressIv = (ImageView) findViewById(R.id.select_dress_iv);
        //删除和色板
        shanchuiIv = (ImageView) findViewById(R.id.girls_shanchu_iv);
        sebanIv = (ImageView) findViewById(R.id.girls_seban_iv);
        girls_baocun = (ImageView) findViewById(R.id.girls_baocun);
        girls_baocun2 = (ImageView) findViewById(R.id.girls_baocun2);
        qiehuanshengyin = (ImageView) findViewById(R.id.girls_shengyin);
        toufa_hou = (ImageView) findViewById(R.id.toufa_hou);
        beibuzhuangshi = (ImageView) findViewById(R.id.beibuzhuangshi);
        suti_xiaoren = (ImageView) findViewById(R.id.sutixiaoren);
        yanjing = (ImageView) findViewById(R.id.yanjing);
        zui = (ImageView) findViewById(R.id.zui);
        shengjirukou_iv = (ImageView) findViewById(R.id.shengjirukou_iv);
        saihong = (ImageView) findViewById(R.id.saihong);
        shouchi = (ImageView) findViewById(R.id.shouchi);
        zhuangrong = (ImageView) findViewById(R.id.zhuangrong);
        toufa_qian = (ImageView) findViewById(R.id.toufa_qian);
        // The field named shangyi holds the eyebrow view (R.id.meimao), and neiyi holds the top
        // (R.id.shangyi). onItemSelect and showBodyInfo follow this pairing.
        shangyi = (ImageView) findViewById(R.id.meimao);
        // xiaozhuangshi displays the other-hair layer (the touface slot).
        xiaozhuangshi = (ImageView) findViewById(R.id.toufa_qitaweizhi);
        wazi = (ImageView) findViewById(R.id.wazi);
        zishi = (ImageView) findViewById(R.id.zishi);
        xiezi = (ImageView) findViewById(R.id.xiezi);
        kuzi = (ImageView) findViewById(R.id.kuzi);
        qunzi = (ImageView) findViewById(R.id.qunzi);
        neiyi = (ImageView) findViewById(R.id.shangyi);
        jingbuzhuangshi = (ImageView) findViewById(R.id.jingbuzhuangshi);
        waitao = (ImageView) findViewById(R.id.waitao);
        bao = (ImageView) findViewById(R.id.bao);
        yanjingkuang = (ImageView) findViewById(R.id.yanjingkuang);
        erhuan = (ImageView) findViewById(R.id.erhuan);
        toubuzhuangshi = (ImageView) findViewById(R.id.toubuzhuangshi);
        xingxiangku = (ImageView) findViewById(R.id.girls_xingxiangku);
        nengliangqiuIv = (ImageView) findViewById(R.id.girls_nengliangqiu);
        shopDress_iv = (ImageView) findViewById(R.id.girls_shopDress_iv);
        fanhui = (ImageView) findViewById(R.id.fanhui);
        suitSelectButton = (ImageView) findViewById(R.id.selectsuti);
        suitSelectButton2 = (ImageView) findViewById(R.id.selectsuti_1);
        girls_all_rl = (RelativeLayout) findViewById(R.id.girls_all_rl);
        gif_iv = (ImageView) findViewById(R.id.gif_iv);
        //底部装扮选择栏
        selectDressLayout = (SelectDress) findViewById(R.id.girls_selectDress);
        girls_rl = (ImageView) findViewById(R.id.girls_rl);
        girls_all_fl = (FrameLayout) findViewById(R.id.girls_fl);
        //装扮名字
        dress_nm = (TextView) findViewById(R.id.dress_nm);
        //下面装扮
        select_dress_content_ll = (LinearLayout) findViewById(R.id.select_dress_content_ll);
        // The shop-only controls of the bar stay hidden on this page.
        selectDressLayout.hideShopViews();

        toufa = (ScrollView) findViewById(R.id.toufa_scroll);
        miaobian = (ScrollView) findViewById(R.id.miaobian_scroll);
        suti = (ScrollView) findViewById(R.id.suti_scroll);
        sutiTv = (TextView) findViewById(R.id.suti_tv);
        toufaTv = (TextView) findViewById(R.id.toufa_tv);
        miaobianTv = (TextView) findViewById(R.id.miaobian_tv);
        // Body tab: highlights its own label, clears the other two labels and shows only the body
        // colour panel.
        sutiTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sutiTv.setTextColor(getResources().getColor(R.color.zise));
                toufaTv.setTextColor(getResources().getColor(R.color.bba3fa));
                miaobianTv.setTextColor(getResources().getColor(R.color.bba3fa));
                sutiTv.setBackgroundResource(R.drawable.shape_white_bg);
                toufaTv.setBackgroundResource(0);
                miaobianTv.setBackgroundResource(0);
                suti.setVisibility(View.VISIBLE);
                toufa.setVisibility(View.INVISIBLE);
                miaobian.setVisibility(View.INVISIBLE);
            }
        });
        /*头发*/
        toufaTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hair colours cannot be edited here, so this tab only shows the toast and never
                // switches panels.
                ToastUtils.showShort("无法修改头发颜色");
            }
        });
        /*描边*/
        miaobianTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sutiTv.setTextColor(getResources().getColor(R.color.bba3fa));
                toufaTv.setTextColor(getResources().getColor(R.color.bba3fa));
                miaobianTv.setTextColor(getResources().getColor(R.color.zise));
                sutiTv.setBackgroundResource(0);
                toufaTv.setBackgroundResource(0);
                miaobianTv.setBackgroundResource(R.drawable.shape_white_bg);
                suti.setVisibility(View.INVISIBLE);
                toufa.setVisibility(View.INVISIBLE);
                miaobian.setVisibility(View.VISIBLE);
            }
        });

        //获取VIP等级
        vipLevel = SPUtils.getInstance("UserInfo").getInt("isvip", 0);
        shopDressPresenter = new ShopPresenterImpl(this);
        /*点击装扮ui显示和隐藏*/
        selectDressIv.setTag("0");
        selectDressIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The content height is read at click time, after layout. The bar and its attached
                // buttons slide by exactly that many pixels, while the character frame moves half
                // as far; for a 600-pixel bar the frame shifts 300.
                int tzHeight = select_dress_content_ll.getHeight();
                if (selectDressIv.getTag() != null && selectDressIv.getTag().equals("0")) {
                    //当前为展开状态，点击后收起
                    selectDressAnimator = ObjectAnimator.ofFloat(selectDressLayout, "translationY", 0, tzHeight);
                    deleteAnimation    = ObjectAnimator.ofFloat(shanchuiIv, "translationY", 0, tzHeight);
                    sebanAnimation     = ObjectAnimator.ofFloat(sebanIv, "translationY", 0, tzHeight);
                    listAnimator       = ObjectAnimator.ofFloat(popupLayout, "translationY", 0, tzHeight);
                    dressNameAnimator  = ObjectAnimator.ofFloat(dress_nm, "translationY", 0, tzHeight);
                    shopDressAnimator  = ObjectAnimator.ofFloat(shopDress_iv, "translationY", 0, tzHeight);
                    girlsFlAnimator    = ObjectAnimator.ofFloat(girls_all_fl, "translationY", 0, tzHeight / 2);
                    selectDressAnimator.setDuration(300).start();
                    girlsFlAnimator.setDuration(300).start();
                    deleteAnimation.setDuration(300).start();
                    sebanAnimation.setDuration(300).start();
                    listAnimator.setDuration(300).start();
                    shopDressAnimator.setDuration(300).start();
                    dressNameAnimator.setDuration(300).start();
                    selectDressIv.setTag("1");
                    // The icon changes only when the frame animation ends, but the tag is set
                    // immediately. A quick second tap therefore starts the reverse slide at once,
                    // even while the icon still shows the old state.
                    girlsFlAnimator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            selectDressIv.setImageResource(R.mipmap.ic_zhankai);
                        }
                    });
                } else if (selectDressIv.getTag() != null && selectDressIv.getTag().equals("1")) {
                    selectDressAnimator = ObjectAnimator.ofFloat(selectDressLayout, "translationY", tzHeight, 0);
                    girlsFlAnimator     = ObjectAnimator.ofFloat(girls_all_fl, "translationY", tzHeight / 2, 0);
                    deleteAnimation     = ObjectAnimator.ofFloat(shanchuiIv, "translationY", tzHeight, 0);
                    sebanAnimation      = ObjectAnimator.ofFloat(sebanIv, "translationY", tzHeight, 0);
                    listAnimator        = ObjectAnimator.ofFloat(popupLayout, "translationY", tzHeight, 0);
                    shopDressAnimator   = ObjectAnimator.ofFloat(shopDress_iv, "translationY", tzHeight, 0);
                    dressNameAnimator   = ObjectAnimator.ofFloat(dress_nm, "translationY", tzHeight, 0);
                    selectDressAnimator.setDuration(300).start();
                    girlsFlAnimator.setDuration(300).start();
                    deleteAnimation.setDuration(300).start();
                    sebanAnimation.setDuration(300).start();
                    listAnimator.setDuration(300).start();
                    shopDressAnimator.setDuration(300).start();
                    dressNameAnimator.setDuration(300).start();
                    selectDressIv.setTag("0");
                    girlsFlAnimator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            selectDressIv.setImageResource(R.mipmap.ic_shouqi);
                        }
                    });
                }
            }
        });
        // The bar builds its item fragments with the support fragment manager, and this activity
        // is registered as both of its listeners.
        supportFragmentManager = getSupportFragmentManager();
        selectDressLayout.setOnItemClickListener(this);
        selectDressLayout.setOnHozClickListener(this);
        selectDressLayout.setFragmentManager3(supportFragmentManager);
        girls_baocun.setOnClickListener(this);
        girls_baocun2.setOnClickListener(this);
        qiehuanshengyin.setOnClickListener(this);
        shanchuiIv.setOnClickListener(this);
        sebanIv.setOnClickListener(this);
        xingxiangku.setOnClickListener(this);
        fanhui.setOnClickListener(this);
        shengjirukou_iv.setOnClickListener(this);
        shopDress_iv.setOnClickListener(this);
        nengliangqiuIv.setOnClickListener(this);
        /*初始化点击的尺寸*/
        smallSizePx = DisplayUtils.dip2px(this, 84);
        largeSizePx = DisplayUtils.dip2px(this, 159);
        zeroSizePx = DisplayUtils.dip2px(this, 0);
        //创建 颜色 layout
        popupView = LayoutInflater.from(this).inflate(R.layout.pop_layout1, null);
        popupView2 = LayoutInflater.from(this).inflate(R.layout.pop_layout2, null);
        // popupLayout is the colour panel from the activity layout. The seban button toggles its
        // visibility, and the bar toggle slides it.
        popupLayout = (RelativeLayout) findViewById(R.id.pop_layout1);
        selectcolor_1 = (ImageView) findViewById(R.id.selectcolor_1);
        selectcolor_2 = (ImageView) findViewById(R.id.selectcolor_2);
        selectcolor_3 = (ImageView) findViewById(R.id.selectcolor_3);
        selectcolor_4 = (ImageView) findViewById(R.id.selectcolor_4);
        selectcolor_5 = (ImageView) findViewById(R.id.selectcolor_5);
        selectcolor_6 = (ImageView) findViewById(R.id.selectcolor_6);
        selectcolor_7 = (ImageView) findViewById(R.id.selectcolor_7);
        selectcolor_8 = (ImageView) findViewById(R.id.selectcolor_8);
        selectcolor_9 = (ImageView) findViewById(R.id.selectcolor_9);
        selectcolor_10 = (ImageView) findViewById(R.id.selectcolor_10);
        selectcolor_11 = (ImageView) findViewById(R.id.selectcolor_11);
        selectcolor_12 = (ImageView) findViewById(R.id.selectcolor_12);
        //颜色点击监听
        selectcolor_1.setOnClickListener(this);
        selectcolor_2.setOnClickListener(this);
        selectcolor_3.setOnClickListener(this);
        selectcolor_4.setOnClickListener(this);
        selectcolor_5.setOnClickListener(this);
        selectcolor_6.setOnClickListener(this);
        selectcolor_7.setOnClickListener(this);
        selectcolor_8.setOnClickListener(this);
        selectcolor_9.setOnClickListener(this);
        selectcolor_10.setOnClickListener(this);
        selectcolor_11.setOnClickListener(this);
        selectcolor_12.setOnClickListener(this);
        //素体颜色选项
        selectcolorsuti_1 = (ImageView) findViewById(R.id.selectcolorsuti_1);
        selectcolorsuti_2 = (ImageView) findViewById(R.id.selectcolorsuti_2);
        selectcolorsuti_3 = (ImageView) findViewById(R.id.selectcolorsuti_3);
        selectcolorsuti_4 = (ImageView) findViewById(R.id.selectcolorsuti_4);
        selectcolorsuti_5 = (ImageView) findViewById(R.id.selectcolorsuti_5);
        selectcolorsuti_6 = (ImageView) findViewById(R.id.selectcolorsuti_6);
        selectcolorsuti_7 = (ImageView) findViewById(R.id.selectcolorsuti_7);
        selectcolorsuti_8 = (ImageView) findViewById(R.id.selectcolorsuti_8);
        selectcolorsuti_9 = (ImageView) findViewById(R.id.selectcolorsuti_9);
        selectcolorsuti_10 = (ImageView) findViewById(R.id.selectcolorsuti_10);
        selectcolorsuti_11 = (ImageView) findViewById(R.id.selectcolorsuti_11);
        selectcolorsuti = (ImageView) findViewById(R.id.selectcolorsuti);
        //素体颜色点击监听
        selectcolorsuti_1.setOnClickListener(this);
        selectcolorsuti_2.setOnClickListener(this);
        selectcolorsuti_3.setOnClickListener(this);
        selectcolorsuti_4.setOnClickListener(this);
        selectcolorsuti_5.setOnClickListener(this);
        selectcolorsuti_6.setOnClickListener(this);
        selectcolorsuti_7.setOnClickListener(this);
        selectcolorsuti_8.setOnClickListener(this);
        selectcolorsuti_9.setOnClickListener(this);
        selectcolorsuti_10.setOnClickListener(this);
        selectcolorsuti_11.setOnClickListener(this);
        selectcolorsuti.setOnClickListener(this);
        suitSelectButton.setOnClickListener(this);
        suitSelectButton2.setOnClickListener(this);
        // Registered here and unregistered in onDestroy. While registered, any LoginEvent closes
        // this page.
        EventBus.getDefault().register(this);
        // Starts from an empty suit, which showBodyInfo fills when the intent carries a body.
        currentUserPictureBody = new UserPictureBody();
        pageIndex = 0;
        quarterScreenWidth = ScreenUtils.getScreenWidth() / 4;
        allList = new ArrayList<>();
        // There is one list per entry of AppPaths.categoryNames. categoryId everywhere indexes
        // into this list.
        for (int i = 0; i < AppPaths.categoryNames.length; i++) {
            ArrayList<UserPictureBodyBean> dressUpLists = new ArrayList<>();
            allList.add(dressUpLists);
        }
        picturesA = new ArrayList<>();
        picturesB = new ArrayList<>();
        picturesC = new ArrayList<>();
        picturesD = new ArrayList<>();
        xiaozhuangshiItems = new ArrayList<>();
        dressListDeleteA = new ArrayList<>();
        dressListDeleteB = new ArrayList<>();
        dressListDeleteF = new ArrayList<>();
        xiaozhuangshiLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        xiaozhuangshiLayoutParams.gravity = Gravity.TOP;
        xiaozhuangshiLayoutParams.setMargins(100, 100, 0, 0);
        gson = new Gson();
        //初始化数据
        UserPictureBody body = (UserPictureBody) getIntent().getSerializableExtra("selectdata");
        // Requests are sent only when the login id is not empty: the upload token (arriving in
        // setImageData), the saved dress info, and the items of category 0. A non-numeric id would
        // throw NumberFormatException here.
        if (!StringUtils.isEmpty(loginId)) {
            ((MoeetContracts.DesignDownloadPresenter) presenter).getImageToken(Integer.parseInt(loginId), userToken);
            ((MoeetContracts.DesignDownloadPresenter) presenter).getDressupInfo(Integer.parseInt(loginId), userToken);
            ((MoeetContracts.DesignDownloadPresenter) presenter).loadShopDress(Integer.parseInt(loginId), userToken, 0);
        }
        // This page offers only the first save button. The upgrade entry, energy ball, shop
        // wardrobe, sound and image-library buttons are hidden, so their onClick branches cannot
        // be reached while they stay hidden.
        shengjirukou_iv.setVisibility(View.GONE);
        girls_baocun2.setVisibility(View.GONE);
        girls_baocun.setVisibility(View.VISIBLE);
        nengliangqiuIv.setVisibility(View.GONE);
        shopDress_iv.setVisibility(View.GONE);
        qiehuanshengyin.setVisibility(View.GONE);
        xingxiangku.setVisibility(View.GONE);
        girls_baocun.setImageResource(R.mipmap.ic_baocun);
        xingxiangku.setImageResource(R.mipmap.ic_xingxiangku);
        shopDressPresenter = new ShopPresenterImpl(this);
        // Without a "selectdata" body, the editor starts from the empty suit created above.
        if (body == null) return;
        //显示body
        if (body != null) {
            showBodyInfo(body);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        DiyPurBuilderUtils.dimiss();
        EventBus.getDefault().unregister(this);
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginEvent event) {
        finish();
    }

    /**
     * Draws a saved suit layer by layer and copies its slots into currentUserPictureBody. Each
     * present slot goes through setImg and each missing one clears its view, so a partial body
     * never leaves stale images. Passing an empty UserPictureBody clears every layer, which the
     * clear dialog relies on.
     */
    private void showBodyInfo(UserPictureBody dressupListStr) {

        designId = dressupListStr.getDesign_id();

        if (dressupListStr.getToufahou() != null) {
            setImg(toufa_hou, dressupListStr.getToufahou().getImage());
        } else {
            toufa_hou.setImageResource(0);
        }
        // A makeup item replaces the plain body figure. The figure is hidden while zhuangrong is
        // set and shown again otherwise.
        if (dressupListStr.getZhuangrong() != null) {
            suti_xiaoren.setVisibility(View.GONE);
            setImg(zhuangrong, dressupListStr.getZhuangrong().getImage());
        } else {
            suti_xiaoren.setVisibility(View.VISIBLE);
            zhuangrong.setImageResource(0);
        }
        if (dressupListStr.getShouchi() != null) {
            setImg(this.shouchi, dressupListStr.getShouchi().getImage());
        } else {
            this.shouchi.setImageResource(0);
        }
        if (dressupListStr.getBeibuzhuangshi() != null) {
            setImg(this.beibuzhuangshi, dressupListStr.getBeibuzhuangshi().getImage());
        } else {
            this.beibuzhuangshi.setImageResource(0);
        }
        if (dressupListStr.getYanjing() != null) {
            setImg(this.yanjing, dressupListStr.getYanjing().getImage());
        } else {
            this.yanjing.setImageResource(0);
        }
        if (dressupListStr.getZui() != null) {
            setImg(zui, dressupListStr.getZui().getImage());
        } else {
            zui.setImageResource(0);
        }
        if (dressupListStr.getSaihong() != null) {
            setImg(saihong, dressupListStr.getSaihong().getImage());
        } else {
            saihong.setImageResource(0);
        }
        if (dressupListStr.getToufaqian() != null) {
            setImg(toufa_qian, dressupListStr.getToufaqian().getImage());
        } else {
            toufa_qian.setImageResource(0);
        }
        if (dressupListStr.getMeimao() != null) {
            setImg(shangyi, dressupListStr.getMeimao().getImage());
        } else {
            shangyi.setImageResource(0);
        }
        if (dressupListStr.getTouface() != null) {
            setImg(xiaozhuangshi, dressupListStr.getTouface().getImage());
        } else {
            xiaozhuangshi.setImageResource(0);
        }
        if (dressupListStr.getWazi() != null) {
            setImg(wazi, dressupListStr.getWazi().getImage());
        } else {
            wazi.setImageResource(0);
        }
        if (dressupListStr.getXiezi() != null) {
            setImg(this.xiezi, dressupListStr.getXiezi().getImage());
        } else {
            this.xiezi.setImageResource(0);
        }
        if (dressupListStr.getKuzi() != null) {
            setImg(this.kuzi, dressupListStr.getKuzi().getImage());
        } else {
            this.kuzi.setImageResource(0);
        }
        if (dressupListStr.getQunzi() != null) {
            setImg(this.qunzi, dressupListStr.getQunzi().getImage());
        } else {
            this.qunzi.setImageResource(0);
        }
        if (dressupListStr.getShangyi() != null) {
            setImg(this.neiyi, dressupListStr.getShangyi().getImage());
        } else {
            this.neiyi.setImageResource(0);
        }
        if (dressupListStr.getJingbuzhuangshi() != null) {
            setImg(this.jingbuzhuangshi, dressupListStr.getJingbuzhuangshi().getImage());
        } else {
            this.jingbuzhuangshi.setImageResource(0);
        }
        if (dressupListStr.getWaitao() != null) {
            setImg(this.waitao, dressupListStr.getWaitao().getImage());
        } else {
            this.waitao.setImageResource(0);
        }
        if (dressupListStr.getBao() != null) {
            setImg(this.bao, dressupListStr.getBao().getImage());
        } else {
            this.bao.setImageResource(0);
        }
        if (dressupListStr.getYanjingzhuangshi() != null) {
            setImg(this.yanjingkuang, dressupListStr.getYanjingzhuangshi().getImage());
        } else {
            this.yanjingkuang.setImageResource(0);
        }
        if (dressupListStr.getErhuan() != null) {
            setImg(this.erhuan, dressupListStr.getErhuan().getImage());
        } else {
            this.erhuan.setImageResource(0);
        }
        if (dressupListStr.getToubuzhuangshi() != null) {
            setImg(this.toubuzhuangshi, dressupListStr.getToubuzhuangshi().getImage());
        } else {
            this.toubuzhuangshi.setImageResource(0);
        }
        // Pose and background also require a non-empty image string, unlike the other slots.
        if (dressupListStr.getZishi() != null && !StringUtils.isEmpty(dressupListStr.getZishi().getImage())) {
            setImg(zishi, dressupListStr.getZishi().getImage());
        } else {
            zishi.setImageResource(0);
        }
        // Background strings take three forms: a bundled resource name (NameToId returns an id
        // above 0), an http URL, or a local Uri string such as the one onActivityResult stores.
        // Any exception while loading is ignored, and the old background stays.
        if (dressupListStr.getBeijingse() != null && !StringUtils.isEmpty(dressupListStr.getBeijingse().getImage())) {
            try {
                if (NameToId.toId(dressupListStr.getBeijingse().getImage()) > 0) {
                    girls_rl.setImageResource(NameToId.toId(dressupListStr.getBeijingse().getImage()));
                } else {
                    if (dressupListStr.getBeijingse().getImage().startsWith("http")) {
                        Glide.with(this).load(dressupListStr.getBeijingse().getImage()).into(girls_rl);
                        // A remote background drops any locally picked Uri.
                        uriPath = null;
                    } else {
                        Uri uri = Uri.parse(dressupListStr.getBeijingse().getImage());
                        Glide.with(this).load(uri).into(girls_rl);
                    }
                }
            } catch (Exception e) {

            }
        } else {
            // A body without a background shows the default background resource.
            girls_rl.setImageResource(R.mipmap.b_beijingse_0024);
        }

        // Every slot is copied, null ones included, so the suit being edited matches exactly what
        // was drawn above.
        currentUserPictureBody.setMeimao(dressupListStr.getMeimao());
        currentUserPictureBody.setToufahou(dressupListStr.getToufahou());
        currentUserPictureBody.setBeibuzhuangshi(dressupListStr.getBeibuzhuangshi());
        currentUserPictureBody.setYanjing(dressupListStr.getYanjing());
        currentUserPictureBody.setZui(dressupListStr.getZui());
        currentUserPictureBody.setSaihong(dressupListStr.getSaihong());
        currentUserPictureBody.setToufaqian(dressupListStr.getToufaqian());
        currentUserPictureBody.setTouface(dressupListStr.getTouface());
        currentUserPictureBody.setWazi(dressupListStr.getWazi());
        currentUserPictureBody.setXiezi(dressupListStr.getXiezi());
        currentUserPictureBody.setKuzi(dressupListStr.getKuzi());
        currentUserPictureBody.setQunzi(dressupListStr.getQunzi());
        currentUserPictureBody.setShangyi(dressupListStr.getShangyi());
        currentUserPictureBody.setJingbuzhuangshi(dressupListStr.getJingbuzhuangshi());
        currentUserPictureBody.setWaitao(dressupListStr.getWaitao());
        currentUserPictureBody.setBao(dressupListStr.getBao());
        currentUserPictureBody.setYanjingzhuangshi(dressupListStr.getYanjingzhuangshi());
        currentUserPictureBody.setErhuan(dressupListStr.getErhuan());
        currentUserPictureBody.setToubuzhuangshi(dressupListStr.getToubuzhuangshi());
        currentUserPictureBody.setBeijingse(dressupListStr.getBeijingse());
        currentUserPictureBody.setZishi(dressupListStr.getZishi());
        currentUserPictureBody.setSutixiaoren(dressupListStr.getSutixiaoren());
        currentUserPictureBody.setShouchi(dressupListStr.getShouchi());
        currentUserPictureBody.setZhuangrong(dressupListStr.getZhuangrong());
        // Build and colour: a sutixiaoren of 0 draws the default figure for the build, and any
        // other value goes through setSuit, which also updates the colour highlight and
        // selectedSutiIndex. For example, isCu false with sutixiaoren 4 draws b_suti_4_xi.
        isCuModeFlag = dressupListStr.isCu();
        if (dressupListStr.isCu()) {
            if (dressupListStr.getSutixiaoren() == 0) {
                suti_xiaoren.setImageResource(R.mipmap.suti_yougebo);
            } else {
                setSuit(dressupListStr.getSutixiaoren());
            }
        } else {
            if (dressupListStr.getSutixiaoren() == 0) {
                suti_xiaoren.setImageResource(R.mipmap.suti_yougebo_xi);
            } else {
                setSuit(dressupListStr.getSutixiaoren());
            }
        }
        // Ornament views from an earlier suit are detached from the frame before the lists are
        // cleared, so they do not pile up when a new body is shown.
        for (int i = 0; i < picturesA.size(); i++) {
            girls_all_fl.removeView(picturesA.get(i));
        }
        for (int i = 0; i < picturesC.size(); i++) {
            girls_all_fl.removeView(picturesC.get(i));
        }
        for (int i = 0; i < picturesD.size(); i++) {
            girls_all_fl.removeView(picturesD.get(i));
        }
        for (int i = 0; i < picturesB.size(); i++) {
            girls_all_fl.removeView(picturesB.get(i));
        }
        picturesA.clear();
        picturesC.clear();
        picturesD.clear();
        picturesB.clear();
        // The ornament list is stored on the suit as given; no ornament views are created for it
        // here.
        List<UserPictureBodyBean> axiaozhuangshiList = dressupListStr.getXiaozhuangshi();
        currentUserPictureBody.setXiaozhuangshi(axiaozhuangshiList);
    }

    /**
     * Loads one layer image. An empty string clears the view, a name known to NameToId loads the
     * bundled resource by id, and anything else is passed to Glide as a URL or path.
     */
    private void setImg(ImageView imageView, String image) {
        if (StringUtils.isEmpty(image)) {
            imageView.setImageResource(0);
            return;
        }
        int resId = NameToId.toId(image);
        if (resId > 0) {
            Glide.with(context).load(Integer.valueOf(resId)).into(imageView);
        } else {
            Glide.with(context).load(image).into(imageView);
        }
    }

    /**
     * 选中装扮 的监听
     *
     * @param view
     * @param categoryId
     * @param categoryIndex
     */
    @Override
    public void onItemSelect(View view, int categoryId, int categoryIndex, boolean isNeedDrop) {
        // Applies a bar pick to the character. categoryId indexes allList and selects the layer;
        // index 0 is the "none" entry, which clears the layer and nulls the slot, while any other
        // index loads that bean's image and stores the bean. Picks with isNeedDrop false are
        // ignored, and index errors such as an unloaded category are caught and logged under
        // "clickdresss".
        if (!isNeedDrop) return;
        switch (categoryId) {
            // Category 0 draws into the view named shangyi, which holds the eyebrow layer.
            case 0:
                try {
                    //眉毛
                    if (categoryIndex == 0) {
                        shangyi.setImageResource(0);
                        currentUserPictureBody.setMeimao(null);
                    } else {
                        Glide.with(context).load(allList.get(categoryId).get(categoryIndex).getImage()).into(shangyi);
                        currentUserPictureBody.setMeimao(allList.get(categoryId).get(categoryIndex));
                    }
                } catch (Exception e) {
                    Log.d("clickdresss", String.valueOf(e.getMessage()));
                }
                break;
            case 1:
                try {
                    //眼睛
                    if (categoryIndex == 0) {
                        yanjing.setImageResource(0);
                        currentUserPictureBody.setYanjing(null);
                    } else {
                        Glide.with(context).load(allList.get(categoryId).get(categoryIndex).getImage()).into(yanjing);
                        currentUserPictureBody.setYanjing(allList.get(categoryId).get(categoryIndex));
                    }
                } catch (Exception e) {
                    Log.d("clickdresss", String.valueOf(e.getMessage()));
                }
                break;
            case 2:
                try {
                    //嘴
                    if (categoryIndex == 0) {
                        zui.setImageResource(0);
                        currentUserPictureBody.setZui(null);
                    } else {
                        Glide.with(context).load(allList.get(categoryId).get(categoryIndex).getImage()).into(zui);
                        currentUserPictureBody.setZui(allList.get(categoryId).get(categoryIndex));
                    }
                } catch (Exception e) {
                    Log.d("clickdresss", String.valueOf(e.getMessage()));
                }
                break;
            // From this category on, the layer bounces after each pick, including when it is
            // cleared. Categories 0 to 2 do not bounce.
            case 3:
                //腮红
                try {
                    if (categoryIndex == 0) {
                        saihong.setImageResource(0);
                        currentUserPictureBody.setSaihong(null);
                    } else {
                        Glide.with(context).load(allList.get(categoryId).get(categoryIndex).getImage()).into(saihong);
                        currentUserPictureBody.setSaihong(allList.get(categoryId).get(categoryIndex));
                    }
                    //震动一下
                    clickDressImageview(saihong);
                } catch (Exception e) {
                    Log.d("clickdresss", String.valueOf(e.getMessage()));
                }
                break;
            case 4:
                try {
                    //妆容
                    if (categoryIndex == 0) {
                        zhuangrong.setImageResource(0);
                        currentUserPictureBody.setZhuangrong(null);
                        // Clearing makeup brings back the plain figure that a makeup pick hides.
                        suti_xiaoren.setVisibility(View.VISIBLE);
                    } else {
                        suti_xiaoren.setVisibility(View.GONE);
                        Glide.with(context).load(allList.get(categoryId).get(categoryIndex).getImage()).into(zhuangrong);
                        currentUserPictureBody.setZhuangrong(allList.get(categoryId).get(categoryIndex));
                    }
                    //震动一下
                    clickDressImageview(zhuangrong);
                } catch (Exception e) {
                    Log.d("clickdresss", String.valueOf(e.getMessage()));
                }
                break;
            case 5:
                //头发前
                try {
                    if (categoryIndex == 0) {
                        toufa_qian.setImageResource(0);
                        currentUserPictureBody.setToufaqian(null);
                    } else {
                        Glide.with(context).load(allList.get(categoryId).get(categoryIndex).getImage()).into(toufa_qian);
                        currentUserPictureBody.setToufaqian(allList.get(categoryId).get(categoryIndex));
                    }
                    //震动一下
                    clickDressImageview(toufa_qian);
                } catch (Exception e) {
                    Log.d("clickdresss", String.valueOf(e.getMessage()));
                }

                break;
            case 6:
                //头发后
                try {
                    if (categoryIndex == 0) {
                        toufa_hou.setImageResource(0);
                        currentUserPictureBody.setToufahou(null);
                    } else {
                        Glide.with(context).load(allList.get(categoryId).get(categoryIndex).getImage()).into(toufa_hou);
                        currentUserPictureBody.setToufahou(allList.get(categoryId).get(categoryIndex));
                    }
                    //震动一下
                    clickDressImageview(toufa_hou);
                } catch (Exception e) {
                    Log.d("clickdresss", String.valueOf(e.getMessage()));
                }
                break;
            case 7:
                //头发其他位置
                try {
                    if (categoryIndex == 0) {
                        xiaozhuangshi.setImageResource(0);
                        currentUserPictureBody.setTouface(null);
                    } else {
                        Glide.with(context).load(allList.get(categoryId).get(categoryIndex).getImage()).into(xiaozhuangshi);
                        currentUserPictureBody.setTouface(allList.get(categoryId).get(categoryIndex));
                    }
                    //震动一下
                    clickDressImageview(xiaozhuangshi);
                } catch (Exception e) {
                    Log.d("clickdresss", String.valueOf(e.getMessage()));
                }
                break;
            case 8:
                //上衣
                try {
                    if (categoryIndex == 0) {
                        neiyi.setImageResource(0);
                        currentUserPictureBody.setShangyi(null);
                    } else {
                        Glide.with(context).load(allList.get(categoryId).get(categoryIndex).getImage()).into(neiyi);
                        currentUserPictureBody.setShangyi(allList.get(categoryId).get(categoryIndex));
                    }
                    // Changing the top redraws the body through setSuit with the stored colour.
                    // This also resets selectedSutiIndex to that colour and re-highlights its
                    // button.
                    setSuit(currentUserPictureBody.getSutixiaoren());
                    //震动一下
                    clickDressImageview(neiyi);
                } catch (Exception e) {
                    Log.d("clickdresss", String.valueOf(e.getMessage()));
                }
                break;
            case 9:
                //裙子
                try {
                    if (categoryIndex == 0) {
                        qunzi.setImageResource(0);
                        currentUserPictureBody.setQunzi(null);
                    } else {
                        Glide.with(context).load(allList.get(categoryId).get(categoryIndex).getImage()).into(qunzi);
                        currentUserPictureBody.setQunzi(allList.get(categoryId).get(categoryIndex));
                    }
                    //震动一下
                    clickDressImageview(qunzi);
                } catch (Exception e) {
                    Log.d("clickdresss", String.valueOf(e.getMessage()));
                }
                break;
            case 10:
                //裤子
                try {
                    if (categoryIndex == 0) {
                        kuzi.setImageResource(0);
                        currentUserPictureBody.setKuzi(null);
                    } else {
                        Glide.with(context).load(allList.get(categoryId).get(categoryIndex).getImage()).into(kuzi);
                        currentUserPictureBody.setKuzi(allList.get(categoryId).get(categoryIndex));
                    }
                    //震动一下
                    clickDressImageview(kuzi);
                } catch (Exception e) {
                    Log.d("clickdresss", String.valueOf(e.getMessage()));
                }
                break;
            case 11:
                //外套
                try {
                    if (categoryIndex == 0) {
                        waitao.setImageResource(0);
                        currentUserPictureBody.setWaitao(null);
                    } else {
                        Glide.with(context).load(allList.get(categoryId).get(categoryIndex).getImage()).into(waitao);
                        currentUserPictureBody.setWaitao(allList.get(categoryId).get(categoryIndex));
                    }
                    //震动一下
                    clickDressImageview(waitao);
                } catch (Exception e) {
                    Log.d("clickdresss", String.valueOf(e.getMessage()));
                }
                break;
            case 12:
                //姿势
                try {
                    if (categoryIndex == 0) {
                        zishi.setImageResource(0);
                        currentUserPictureBody.setZishi(null);
                    } else {
                        currentUserPictureBody.setZishi(allList.get(categoryId).get(categoryIndex));
                        Glide.with(context).load(allList.get(categoryId).get(categoryIndex).getImage()).into(zishi);
                    }
                    //震动一下
                    clickDressImageview(zishi);
                } catch (Exception e) {
                    Log.d("clickdresss", String.valueOf(e.getMessage()));
                }

                break;
            case 13:
                //袜子
                try {
                    if (categoryIndex == 0) {
                        wazi.setImageResource(0);
                        currentUserPictureBody.setWazi(null);
                    } else {
                        Glide.with(context).load(allList.get(categoryId).get(categoryIndex).getImage()).into(wazi);
                        currentUserPictureBody.setWazi(allList.get(categoryId).get(categoryIndex));
                    }
                    //震动一下
                    clickDressImageview(wazi);
                } catch (Exception e) {
                    Log.d("clickdresss", String.valueOf(e.getMessage()));
                }
                break;
            case 14:
                try {
                    //鞋子
                    if (categoryIndex == 0) {
                        xiezi.setImageResource(0);
                        currentUserPictureBody.setXiezi(null);
                    } else {
                        Glide.with(context).load(allList.get(categoryId).get(categoryIndex).getImage()).into(xiezi);
                        currentUserPictureBody.setXiezi(allList.get(categoryId).get(categoryIndex));
                    }
                    //震动一下
                    clickDressImageview(xiezi);
                } catch (Exception e) {
                    Log.d("clickdresss", String.valueOf(e.getMessage()));
                }
                break;
            case 15:
                try {
                    //颈部装饰
                    if (categoryIndex == 0) {
                        jingbuzhuangshi.setImageResource(0);
                        currentUserPictureBody.setJingbuzhuangshi(null);
                    } else {
                        Glide.with(context).load(allList.get(categoryId).get(categoryIndex).getImage()).into(jingbuzhuangshi);
                        currentUserPictureBody.setJingbuzhuangshi(allList.get(categoryId).get(categoryIndex));
                    }
                    //震动一下
                    clickDressImageview(jingbuzhuangshi);
                } catch (Exception e) {
                    Log.d("clickdresss", String.valueOf(e.getMessage()));
                }
                break;
            case 16:
                //耳环
                try {
                    if (categoryIndex == 0) {
                        erhuan.setImageResource(0);
                        currentUserPictureBody.setErhuan(null);
                    } else {
                        Glide.with(context).load(allList.get(categoryId).get(categoryIndex).getImage()).into(erhuan);
                        currentUserPictureBody.setErhuan(allList.get(categoryId).get(categoryIndex));
                    }
                    //震动一下
                    clickDressImageview(erhuan);
                } catch (Exception e) {
                    Log.d("clickdresss", String.valueOf(e.getMessage()));
                }
                break;
            case 17:
                try {
                    //手持
                    if (categoryIndex == 0) {
                        shouchi.setImageResource(0);
                        currentUserPictureBody.setShouchi(null);
                    } else {
                        Glide.with(context).load(allList.get(categoryId).get(categoryIndex).getImage()).into(shouchi);
                        currentUserPictureBody.setShouchi(allList.get(categoryId).get(categoryIndex));
                    }
                    //震动一下
                    clickDressImageview(shouchi);
                } catch (Exception e) {
                    Log.d("clickdresss", String.valueOf(e.getMessage()));
                }
                break;
            case 18:
                try {
                    //包
                    if (categoryIndex == 0) {
                        bao.setImageResource(0);
                        currentUserPictureBody.setBao(null);
                    } else {
                        Glide.with(context).load(allList.get(categoryId).get(categoryIndex).getImage()).into(bao);
                        currentUserPictureBody.setBao(allList.get(categoryId).get(categoryIndex));
                    }
                    //震动一下
                    clickDressImageview(bao);
                } catch (Exception e) {
                    Log.d("clickdresss", String.valueOf(e.getMessage()));
                }
                break;
            case 19:
                try {

                    //头饰
                    if (categoryIndex == 0) {
                        toubuzhuangshi.setImageResource(0);
                        currentUserPictureBody.setToubuzhuangshi(null);
                    } else {
                        Glide.with(context).load(allList.get(categoryId).get(categoryIndex).getImage()).into(toubuzhuangshi);
                        currentUserPictureBody.setToubuzhuangshi(allList.get(categoryId).get(categoryIndex));
                    }
                    //震动一下
                    clickDressImageview(toubuzhuangshi);
                } catch (Exception e) {
                    Log.d("clickdresss", String.valueOf(e.getMessage()));
                }
                break;
            case 20:
                try {
                    //眼镜装饰
                    if (categoryIndex == 0) {
                        yanjingkuang.setImageResource(0);
                        currentUserPictureBody.setYanjingzhuangshi(null);
                    } else {
                        Glide.with(context).load(allList.get(categoryId).get(categoryIndex).getImage()).into(yanjingkuang);
                        currentUserPictureBody.setYanjingzhuangshi(allList.get(categoryId).get(categoryIndex));
                    }
                    //震动一下
                    clickDressImageview(yanjingkuang);
                } catch (Exception e) {
                    Log.d("clickdresss", String.valueOf(e.getMessage()));
                }

                break;
            // Ornaments: index 0 removes only the most recently added view in picturesA, and other
            // indices bounce currentPettyView without drawing anything new here.
            case 21:
                try {
                    //副饰
                    if (categoryIndex == 0) {
                        if (picturesA != null && picturesA.size() > 0) {
                            CustomImageView ss = picturesA.get(picturesA.size() - 1);
                            girls_all_fl.removeView(ss);
                            picturesA.remove(picturesA.size() - 1);
                        }
                    } else {
                        clickDressImageview(currentPettyView);
                    }
                } catch (Exception e) {
                    Log.d("clickdresss", String.valueOf(e.getMessage()));
                }
                break;
            case 22:
                try {
                    //背部装饰
                    if (categoryIndex == 0) {
                        beibuzhuangshi.setImageResource(0);
                        currentUserPictureBody.setBeibuzhuangshi(null);
                    } else {
                        Glide.with(context).load(allList.get(categoryId).get(categoryIndex).getImage()).into(beibuzhuangshi);
                        currentUserPictureBody.setBeibuzhuangshi(allList.get(categoryId).get(categoryIndex));
                    }
                    //震动一下
                    clickDressImageview(beibuzhuangshi);
                } catch (Exception e) {
                    Log.d("clickdresss", String.valueOf(e.getMessage()));
                }
                break;
            // Background indices 0 to 6 map to fixed bundled backgrounds instead of reading
            // allList. Only the view changes, the suit's background slot is left as it was, and
            // indices above 6 do nothing.
            case 23:
                try {
                    //背景色
                    if (categoryIndex == 0) {
                        girls_rl.setImageResource(R.mipmap.b_beijingse_0024);
                    } else if (categoryIndex == 1) {
                        girls_rl.setImageResource(R.mipmap.b_beijingse_0008);
                    } else if (categoryIndex == 2) {
                        girls_rl.setImageResource(R.mipmap.b_beijingse_0009);
                    } else if (categoryIndex == 3) {
                        girls_rl.setImageResource(R.mipmap.b_beijingse_0010);
                    } else if (categoryIndex == 4) {
                        girls_rl.setImageResource(R.mipmap.b_beijingse_0011);
                    } else if (categoryIndex == 5) {
                        girls_rl.setImageResource(R.mipmap.b_beijingse_0012);
                    } else if (categoryIndex == 6) {
                        girls_rl.setImageResource(R.mipmap.b_beijingse_0013);
                    }
                } catch (Exception e) {
                    Log.d("clickdresss", String.valueOf(e.getMessage()));
                }
                break;
        }

    }

    /**
     * 点击装扮 的监听，加载装扮详情
     *
     * @param view
     * @param categoryId
     * @param categoryIndex
     */
    @Override
    public void onItemTap(View view, int categoryId, int categoryIndex) {
        // A tap opens the purchase details for the item; wearing it goes through onItemSelect
        // instead.
        buyDress(categoryId, categoryIndex);
    }

    @Override
    public void setIsPurSucess(boolean isSucess, String msg, int pos, String inputPrice) {
        // Only a failed purchase is reported; success is silent here.
        if (!isSucess) ToastUtils.showShort(msg);
    }


    //购买装扮
    public void buyDress(int categoryId, int categoryIndex) {
        // The item's dressup_id string is parsed to an int, so a non-numeric id throws
        // NumberFormatException. categoryIndex is sent along with the request.
        String id = allList.get(categoryId).get(categoryIndex).getDressup_id();
        shopDressPresenter.loadDressDetail(Integer.parseInt(loginId), userToken, Integer.parseInt(id), categoryIndex, equipment, openTime, isTourist);
    }

    @Override
    public void setDetailData(DressDetailBean bean, int position) {
        // A null detail bean is ignored. Otherwise the shared purchase dialog opens for that
        // single item, with the suit details argument left null.
        if (bean != null) {
            DiyPurBuilderUtils.Show(equipment, openTime, isTourist,
                    loginId, userToken, shopDressPresenter, this,
                    position, bean, img_tokenBean, null);
        }

    }


    /**
     * 长按选中事件 做删除操作
     *
     * @param view
     * @param categoryId
     * @param categoryIndex
     * @param isNewNeedDrop
     */
    @Override
    public void onItemLongPress(View view, int categoryId, int categoryIndex, boolean isNewNeedDrop) {
        //提示操作
        showDeleteDialog("删除后需重新购买，确定删除此商品？", categoryId, categoryIndex);
    }

    //删除提示
    public void showDeleteDialog(String text, final int categoryId, final int categoryIndex) {
        // Confirming sends the delete request with the item's numeric dressup_id, its index and
        // its category. Any exception while building or sending the request, such as a bad id or
        // an unloaded list, is swallowed.
        final MultiButtonDialog deleteDialog = MultiButtonDialog.getInstance((Context) this);
        deleteDialog.hideTitle()
                .setMessageCentered(true)
                .setMessageText(text)
                .setAnimDuration(700)
                .setBackKeyCancelable(true)
                .setTouchOutsideCancelable(true)
                .setNegativeText("取消")
                .setNeutralText("确定")
                .setNeutralListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deleteDialog.dismiss();
                        try {
                            ((MoeetContracts.DesignDownloadPresenter) presenter).deleteDress(Integer.parseInt(loginId), userToken, Integer.parseInt(allList.get(categoryId).get(categoryIndex).getDressup_id()), categoryIndex, categoryId);
                        } catch (Exception e) {

                        }
                    }
                })
                .setNegativeListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deleteDialog.dismiss();
                    }
                })
                .show();
    }

    //当前选中颜色对应的颜色标识
    private String getColourKey() {
        // Maps the chosen colour button to its letter key: index n gives the letter at position n,
        // so 3 gives "d" and 11 gives "l". Index 0, -1 and any other value all fall to "a". The
        // letter matches the getter that getColourImage uses for the same index.
        String key = "a";
        switch (selectedColorIndex) {
            case 1:
                key = "b";
                break;
            case 2:
                key = "c";
                break;
            case 3:
                key = "d";
                break;
            case 4:
                key = "e";
                break;
            case 5:
                key = "f";
                break;
            case 6:
                key = "g";
                break;
            case 7:
                key = "h";
                break;
            case 8:
                key = "i";
                break;
            case 9:
                key = "j";
                break;
            case 10:
                key = "k";
                break;
            case 11:
                key = "l";
                break;
            default:
                break;
        }
        return key;
    }

    //当前选中颜色对应的装扮图片
    private String getColourImage(int categoryId, int categoryIndex) {
        // Returns one colour variant of an item through the Colour getter A to L that matches
        // selectedColorIndex 0 to 11; for example, 2 reads getC(). A value of -1, or anything
        // else, returns null.
        String image;
        switch (selectedColorIndex) {
            case 0:
                image = colorItems.get(categoryId).get(categoryIndex).getColour().getA();
                break;
            case 1:
                image = colorItems.get(categoryId).get(categoryIndex).getColour().getB();
                break;
            case 2:
                image = colorItems.get(categoryId).get(categoryIndex).getColour().getC();
                break;
            case 3:
                image = colorItems.get(categoryId).get(categoryIndex).getColour().getD();
                break;
            case 4:
                image = colorItems.get(categoryId).get(categoryIndex).getColour().getE();
                break;
            case 5:
                image = colorItems.get(categoryId).get(categoryIndex).getColour().getF();
                break;
            case 6:
                image = colorItems.get(categoryId).get(categoryIndex).getColour().getG();
                break;
            case 7:
                image = colorItems.get(categoryId).get(categoryIndex).getColour().getH();
                break;
            case 8:
                image = colorItems.get(categoryId).get(categoryIndex).getColour().getI();
                break;
            case 9:
                image = colorItems.get(categoryId).get(categoryIndex).getColour().getJ();
                break;
            case 10:
                image = colorItems.get(categoryId).get(categoryIndex).getColour().getK();
                break;
            case 11:
                image = colorItems.get(categoryId).get(categoryIndex).getColour().getL();
                break;
            default:
                image = null;
                break;
        }
        return image;
    }

    //震动动画
    private void clickDressImageview(View view) {
        // Bounce feedback: the view drops from 10 pixels above back into place while its width
        // shrinks from 110% to 100%, both over the same 300 ms.
        selectDressAnimator = ObjectAnimator.ofFloat(view, "translationY", -10f, 0f);
        scaleXAnimator = ObjectAnimator.ofFloat(view, "scaleX", 1.1f, 1.0f);
        animatorSet = new AnimatorSet();
        animatorSet.playTogether(selectDressAnimator, scaleXAnimator);
        animatorSet.setDuration(300);
        animatorSet.start();
    }

    /**
     * Handles three request codes. Code 30 returns a picked image Uri, which is passed to
     * FlipImageActivity under code 40. Code 40 returns the adjusted Uri in the "result" extra and
     * sets it as the background. Code 80 is forwarded to the purchase dialog's own Uri handling.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 30) {
            if (data != null) {
                Uri uri = data.getData();
                if (uri != null) {
                    // The picked picture is passed on as a Uri string so it can be adjusted before
                    // it becomes the background.
                    Intent intent = new Intent(this, FlipImageActivity.class);
                    intent.putExtra("uri", uri.toString());
                    startActivityForResult(intent, 40);
                }
            }

        } else if (requestCode == 40) {
            if (data != null) {
                uriPath = (Uri) data.getExtras().getParcelable("result");
                // A missing result leaves both the background and the suit unchanged.
                if (uriPath != null) {
                    Glide.with(this).load(uriPath).into(girls_rl);
                    UserPictureBodyBean bean = new UserPictureBodyBean();
                    // The Uri string is stored as the background image. showBodyInfo later reopens
                    // such strings through Uri.parse, because they are neither resource names nor
                    // http URLs.
                    bean.setImage(uriPath.toString());
                    currentUserPictureBody.setBeijingse(bean);
                }
            }
        } else if (requestCode == 80 && data != null) {
            // Request 80 belongs to the purchase dialog; its result is forwarded unchanged.
            DiyPurBuilderUtils.setUriData(data);
        }
    }

    /**
     * Dispatches every button wired to this activity in onCreate. Hair colour buttons set
     * selectedColorIndex to 0 through 11 before calling changeColor, and body buttons map to
     * setSuit codes 0 to 13.
     */
    @Override
    public void onClick(View v) {
        // 事件
        switch (v.getId()) {
            case R.id.girls_baocun:
            case R.id.girls_baocun2:
                // Counts the filled item slots among the 22 checked below; background, body colour
                // and ornaments do not count. A suit needs at least 5, so 4 filled slots give the
                // toast and 7 open the dialog with "已选7件".
                int count = 0;
                if (currentUserPictureBody.getMeimao() != null) {
                    count++;
                }
                if (currentUserPictureBody.getYanjing() != null) {
                    count++;
                }
                if (currentUserPictureBody.getZui() != null) {
                    count++;
                }
                if (currentUserPictureBody.getSaihong() != null) {
                    count++;
                }
                if (currentUserPictureBody.getZhuangrong() != null) {
                    count++;
                }
                if (currentUserPictureBody.getToufaqian() != null) {
                    count++;
                }
                if (currentUserPictureBody.getToufahou() != null) {
                    count++;
                }
                if (currentUserPictureBody.getTouface() != null) {
                    count++;
                }
                if (currentUserPictureBody.getShangyi() != null) {
                    count++;
                }
                if (currentUserPictureBody.getQunzi() != null) {
                    count++;
                }
                if (currentUserPictureBody.getKuzi() != null) {
                    count++;
                }
                if (currentUserPictureBody.getWaitao() != null) {
                    count++;
                }
                if (currentUserPictureBody.getZishi() != null) {
                    count++;
                }
                if (currentUserPictureBody.getWazi() != null) {
                    count++;
                }
                if (currentUserPictureBody.getXiezi() != null) {
                    count++;
                }
                if (currentUserPictureBody.getJingbuzhuangshi() != null) {
                    count++;
                }
                if (currentUserPictureBody.getErhuan() != null) {
                    count++;
                }
                if (currentUserPictureBody.getShouchi() != null) {
                    count++;
                }
                if (currentUserPictureBody.getBao() != null) {
                    count++;
                }
                if (currentUserPictureBody.getToubuzhuangshi() != null) {
                    count++;
                }
                if (currentUserPictureBody.getYanjingzhuangshi() != null) {
                    count++;
                }
                if (currentUserPictureBody.getBeibuzhuangshi() != null) {
                    count++;
                }
                if (count < 5) {
                    ToastUtils.showShort("最少选择5件装扮组成套装");
                } else {
                    //保存
                    showSaveDialog("确定将已选" + count + "件装扮设置成套装?");
                }
                break;
            case R.id.girls_shanchu_iv:

                showClearDialog("是否清空装扮?");
                break;

            case R.id.girls_seban_iv:
                //换色板
                if (popupLayout.getVisibility() == View.VISIBLE) {
                    // The colour panel toggles between gone and visible. While it is visible, its
                    // buttons feed changeColor and setSuit.
                    popupLayout.setVisibility(View.GONE);
                } else {
                    popupLayout.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.fanhui:
                // The on-screen back button and system back share onBackPressed.
                onBackPressed();
                break;
            case R.id.girls_shengyin:
                //切换声音
                if (!soundOn) {
                    qiehuanshengyin.setImageResource(R.mipmap.ic_yixiao_n);
                    startService(new Intent(this, MediaService.class));
                    // The new state is stored in UserInfo, so onCreate reads it the next time the
                    // page opens.
                    SPUtils.getInstance("UserInfo").put("shengyin", true);
                } else {
                    qiehuanshengyin.setImageResource(R.mipmap.ic_yixiao_h);
                    stopService(new Intent(this, MediaService.class));
                    SPUtils.getInstance("UserInfo").put("shengyin", false);
                }
                // The flag flips only after the branch, so the branch tests the state before the
                // tap: sound off means this tap turns music on.
                soundOn = !soundOn;
                break;

            case R.id.girls_xingxiangku:
                //打开形象库
                if (userType != null && userType.equals("login")) {
                    finish();
                } else if (userType != null && userType.equals("Game")) {
                    // Users of type "Game" get no action at all.
                    return;
                } else {
                    startActivity(new Intent(this, ImageActivity.class));
                }
                break;

            case R.id.shengjirukou_iv:
                //点击入口
                ((MoeetContracts.DesignDownloadPresenter) presenter).checkAppVersion();
                break;
            case R.id.girls_nengliangqiu:
                //能量球
                lastTimestamp = TimeUtils.getNowMills();
                break;
            case R.id.girls_shopDress_iv:
                // Users of type "YouKe" or "login" only see a tip. Everyone else switches the bar
                // between the shop wardrobe and their own items, and the icon changes with the
                // mode.
                if (userType != null && (userType.equals("YouKe") || userType.equals("login"))) {
                    showTipDialog("需要注册后解锁");
                    return;
                }
                if (selectDressLayout.getShopDressVisible()) {
                    shopDress_iv.setImageResource(R.mipmap.ic_diyyigui);
                    selectDressLayout.setShopDressVisibel(false);
                } else {
                    shopDress_iv.setImageResource(R.mipmap.ic_moeyigui);
                    selectDressLayout.setShopDressVisibel(true);
                }
                break;
            // Colour button n sets index n-1; for example, selectcolor_4 gives 3, whose key is
            // "d".
            case R.id.selectcolor_1:
                selectedColorIndex = 0;
                changeColor();
                break;
            case R.id.selectcolor_2:
                selectedColorIndex = 1;
                changeColor();
                break;
            case R.id.selectcolor_3:
                selectedColorIndex = 2;
                changeColor();
                break;
            case R.id.selectcolor_4:
                selectedColorIndex = 3;
                changeColor();
                break;
            case R.id.selectcolor_5:
                selectedColorIndex = 4;
                changeColor();
                break;
            case R.id.selectcolor_6:
                selectedColorIndex = 5;
                changeColor();
                break;
            case R.id.selectcolor_7:
                selectedColorIndex = 6;
                changeColor();
                break;
            case R.id.selectcolor_8:
                selectedColorIndex = 7;
                changeColor();
                break;

            case R.id.selectcolor_9:
                selectedColorIndex = 8;
                changeColor();
                break;

            case R.id.selectcolor_10:
                selectedColorIndex = 9;
                changeColor();
                break;

            case R.id.selectcolor_11:
                selectedColorIndex = 10;
                changeColor();
                break;
            case R.id.selectcolor_12:
                selectedColorIndex = 11;
                changeColor();
                break;
            // Codes 12 and 13 choose the thick and thin build and keep the current colour.
            case R.id.selectsuti:
                setSuit(12);
                break;
            case R.id.selectsuti_1:
                setSuit(13);
                break;
            case R.id.selectcolorsuti_1:
                setSuit(1);
                break;
            case R.id.selectcolorsuti_2:
                setSuit(2);
                break;
            case R.id.selectcolorsuti_3:
                setSuit(3);
                break;
            case R.id.selectcolorsuti_4:
                setSuit(4);
                break;
            case R.id.selectcolorsuti_5:
                setSuit(5);
                break;
            case R.id.selectcolorsuti_6:
                setSuit(6);
                break;
            case R.id.selectcolorsuti_7:
                setSuit(7);
                break;
            case R.id.selectcolorsuti_8:
                setSuit(8);
                break;
            case R.id.selectcolorsuti_9:
                setSuit(9);
                break;
            case R.id.selectcolorsuti_10:
                setSuit(10);
                break;
            case R.id.selectcolorsuti_11:
                setSuit(11);
                break;
            // The body button with no number selects colour 0, the default figure.
            case R.id.selectcolorsuti:
                setSuit(0);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back only closes the page; changes that were not saved are dropped.
        finish();
    }

    /**
     * 切换素体：0~11 为素体颜色，12 为粗体型，13 为细体型
     */
    private void setSuit(int pageIndex) {
        // Codes 12 and 13 change only the build flag and redraw with the stored colour; any other
        // code becomes the stored colour. The figure image comes from the build and colour pair,
        // so colour 5 followed by code 13 draws b_suti_5_xi. Codes outside 0 to 13 are stored as
        // the colour and draw the default figure. The parameter hides the pageIndex field, which
        // this method leaves untouched.
        if (pageIndex == 12) {
            //粗体型
            isCuModeFlag = true;
        } else if (pageIndex == 13) {
            //细体型
            isCuModeFlag = false;
        } else {
            //记录选择的素体颜色
            selectedSutiIndex = pageIndex;
        }
        // The build is written to the suit on every call, including calls with a colour code.
        currentUserPictureBody.setCu(isCuModeFlag);
        if (pageIndex == 1) {
            if (isCuModeFlag) {
                suti_xiaoren.setImageResource(R.mipmap.b_suti_1);
            } else {
                suti_xiaoren.setImageResource(R.mipmap.b_suti_1_xi);
            }
        } else if (pageIndex == 2) {
            if (isCuModeFlag) {
                suti_xiaoren.setImageResource(R.mipmap.b_suti_2);
            } else {
                suti_xiaoren.setImageResource(R.mipmap.b_suti_2_xi);
            }
        } else if (pageIndex == 3) {
            if (isCuModeFlag) {
                suti_xiaoren.setImageResource(R.mipmap.b_suti_3);
            } else {
                suti_xiaoren.setImageResource(R.mipmap.b_suti_3_xi);
            }
        } else if (pageIndex == 4) {
            if (isCuModeFlag) {
                suti_xiaoren.setImageResource(R.mipmap.b_suti_4);
            } else {
                suti_xiaoren.setImageResource(R.mipmap.b_suti_4_xi);
            }
        } else if (pageIndex == 5) {
            if (isCuModeFlag) {
                suti_xiaoren.setImageResource(R.mipmap.b_suti_5);
            } else {
                suti_xiaoren.setImageResource(R.mipmap.b_suti_5_xi);
            }
        } else if (pageIndex == 6) {
            if (isCuModeFlag) {
                suti_xiaoren.setImageResource(R.mipmap.b_suti_6);
            } else {
                suti_xiaoren.setImageResource(R.mipmap.b_suti_6_xi);
            }
        } else if (pageIndex == 7) {
            if (isCuModeFlag) {
                suti_xiaoren.setImageResource(R.mipmap.b_suti_7);
            } else {
                suti_xiaoren.setImageResource(R.mipmap.b_suti_7_xi);
            }
        } else if (pageIndex == 8) {
            if (isCuModeFlag) {
                suti_xiaoren.setImageResource(R.mipmap.b_suti_8);
            } else {
                suti_xiaoren.setImageResource(R.mipmap.b_suti_8_xi);
            }
        } else if (pageIndex == 9) {
            if (isCuModeFlag) {
                suti_xiaoren.setImageResource(R.mipmap.b_suti_9);
            } else {
                suti_xiaoren.setImageResource(R.mipmap.b_suti_9_xi);
            }
        } else if (pageIndex == 10) {
            if (isCuModeFlag) {
                suti_xiaoren.setImageResource(R.mipmap.b_suti_10);
            } else {
                suti_xiaoren.setImageResource(R.mipmap.b_suti_10_xi);
            }
        } else if (pageIndex == 11) {
            if (isCuModeFlag) {
                suti_xiaoren.setImageResource(R.mipmap.b_suti_11);
            } else {
                suti_xiaoren.setImageResource(R.mipmap.b_suti_11_xi);
            }
        } else if (pageIndex == 12) {
            //粗体型下显示已选颜色
            switch (selectedSutiIndex) {
                case 0:
                    suti_xiaoren.setImageResource(R.mipmap.suti_yougebo);
                    break;
                case 1:
                    suti_xiaoren.setImageResource(R.mipmap.b_suti_1);
                    break;
                case 2:
                    suti_xiaoren.setImageResource(R.mipmap.b_suti_2);
                    break;
                case 3:
                    suti_xiaoren.setImageResource(R.mipmap.b_suti_3);
                    break;
                case 4:
                    suti_xiaoren.setImageResource(R.mipmap.b_suti_4);
                    break;
                case 5:
                    suti_xiaoren.setImageResource(R.mipmap.b_suti_5);
                    break;
                case 6:
                    suti_xiaoren.setImageResource(R.mipmap.b_suti_6);
                    break;
                case 7:
                    suti_xiaoren.setImageResource(R.mipmap.b_suti_7);
                    break;
                case 8:
                    suti_xiaoren.setImageResource(R.mipmap.b_suti_8);
                    break;
                case 9:
                    suti_xiaoren.setImageResource(R.mipmap.b_suti_9);
                    break;
                case 10:
                    suti_xiaoren.setImageResource(R.mipmap.b_suti_10);
                    break;
                case 11:
                    suti_xiaoren.setImageResource(R.mipmap.b_suti_11);
                    break;
                // A stored colour outside 0 to 11 matches no case and leaves the figure image
                // unchanged.
                default:
                    break;
            }
        } else if (pageIndex == 13) {
            //细体型下显示已选颜色
            switch (selectedSutiIndex) {
                case 0:
                    suti_xiaoren.setImageResource(R.mipmap.suti_yougebo_xi);
                    break;
                case 1:
                    suti_xiaoren.setImageResource(R.mipmap.b_suti_1_xi);
                    break;
                case 2:
                    suti_xiaoren.setImageResource(R.mipmap.b_suti_2_xi);
                    break;
                case 3:
                    suti_xiaoren.setImageResource(R.mipmap.b_suti_3_xi);
                    break;
                case 4:
                    suti_xiaoren.setImageResource(R.mipmap.b_suti_4_xi);
                    break;
                case 5:
                    suti_xiaoren.setImageResource(R.mipmap.b_suti_5_xi);
                    break;
                case 6:
                    suti_xiaoren.setImageResource(R.mipmap.b_suti_6_xi);
                    break;
                case 7:
                    suti_xiaoren.setImageResource(R.mipmap.b_suti_7_xi);
                    break;
                case 8:
                    suti_xiaoren.setImageResource(R.mipmap.b_suti_8_xi);
                    break;
                case 9:
                    suti_xiaoren.setImageResource(R.mipmap.b_suti_9_xi);
                    break;
                case 10:
                    suti_xiaoren.setImageResource(R.mipmap.b_suti_10_xi);
                    break;
                case 11:
                    suti_xiaoren.setImageResource(R.mipmap.b_suti_11_xi);
                    break;
                default:
                    break;
            }
        } else {
            // Code 0, and any code outside 1 to 13, draws the default figure for the current
            // build.
            if (isCuModeFlag) {
                suti_xiaoren.setImageResource(R.mipmap.suti_yougebo);
            } else {
                suti_xiaoren.setImageResource(R.mipmap.suti_yougebo_xi);
            }
        }
        // This stores the chosen colour. After choosing colour 5 and then build 12, the body
        // records 5; the build is kept separately through setCu.
        currentUserPictureBody.setSutixiaoren(selectedSutiIndex);
        //切换按钮背景
        if (pageIndex != 12 && pageIndex != 13) {
            // Only the group of the button that was used is reset: colour codes clear the twelve
            // colour borders and build codes clear the two build borders. One highlight therefore
            // remains in each group.
            selectcolorsuti_1.setBackgroundResource(0);
            selectcolorsuti_2.setBackgroundResource(0);
            selectcolorsuti_3.setBackgroundResource(0);
            selectcolorsuti_4.setBackgroundResource(0);
            selectcolorsuti_5.setBackgroundResource(0);
            selectcolorsuti_6.setBackgroundResource(0);
            selectcolorsuti_7.setBackgroundResource(0);
            selectcolorsuti_8.setBackgroundResource(0);
            selectcolorsuti_9.setBackgroundResource(0);
            selectcolorsuti_10.setBackgroundResource(0);
            selectcolorsuti_11.setBackgroundResource(0);
            selectcolorsuti.setBackgroundResource(0);
        } else {
            suitSelectButton.setBackgroundResource(0);
            suitSelectButton2.setBackgroundResource(0);
        }
        switch (pageIndex) {
            case 1:
                selectcolorsuti_1.setBackgroundResource(R.drawable.shape_zise_bian);
                break;
            case 2:
                selectcolorsuti_2.setBackgroundResource(R.drawable.shape_zise_bian);
                break;
            case 3:
                selectcolorsuti_3.setBackgroundResource(R.drawable.shape_zise_bian);
                break;
            case 4:
                selectcolorsuti_4.setBackgroundResource(R.drawable.shape_zise_bian);
                break;
            case 5:
                selectcolorsuti_5.setBackgroundResource(R.drawable.shape_zise_bian);
                break;
            case 6:
                selectcolorsuti_6.setBackgroundResource(R.drawable.shape_zise_bian);
                break;
            case 7:
                selectcolorsuti_7.setBackgroundResource(R.drawable.shape_zise_bian);
                break;
            case 8:
                selectcolorsuti_8.setBackgroundResource(R.drawable.shape_zise_bian);
                break;
            case 9:
                selectcolorsuti_9.setBackgroundResource(R.drawable.shape_zise_bian);
                break;
            case 10:
                selectcolorsuti_10.setBackgroundResource(R.drawable.shape_zise_bian);
                break;
            case 11:
                selectcolorsuti_11.setBackgroundResource(R.drawable.shape_zise_bian);
                break;
            case 12:
                suitSelectButton.setBackgroundResource(R.drawable.shape_zise_bian);
                break;
            case 13:
                suitSelectButton2.setBackgroundResource(R.drawable.shape_zise_bian);
                break;
            // Code 0 and any unknown code highlight the default-colour button.
            case 0:
            default:
                selectcolorsuti.setBackgroundResource(R.drawable.shape_zise_bian);
                break;
        }

    }

    //头发换色
    private void changeColor() {
        // Recolours the selected hair item. It returns at once, without even moving the highlight,
        // while the shop wardrobe is shown. Otherwise the character changes only when
        // selectedCategory is 5, 6 or 7 and that category's selected index is above 0; the variant
        // image and its letter key are then written back into the colorItems bean, and that bean
        // becomes the suit's slot so the save carries the colour.
        if (selectDressLayout.getShopDressVisible()) {
            return;
        }
        if (selectedCategory == 5 || selectedCategory == 6 || selectedCategory == 7) {
            if (selectedCategory == 5 && selectedToufaqianIndex > 0) {
                String image = getColourImage(selectedCategory, selectedToufaqianIndex);
                // A positive id means the variant is a bundled image; otherwise the string is
                // loaded as a URL.
                Integer resId = NameToId.toId(image);
                if (resId.intValue() > 0) {
                    Glide.with(context).load(resId).into(toufa_qian);
                } else {
                    Glide.with(context).load(image).into(toufa_qian);
                }
                colorItems.get(selectedCategory).get(selectedToufaqianIndex).setImage(image);
                String colourKey = getColourKey();
                colorItems.get(selectedCategory).get(selectedToufaqianIndex).setUse_colour(colourKey);
                currentUserPictureBody.setToufaqian(colorItems.get(selectedCategory).get(selectedToufaqianIndex));
            } else if (selectedCategory == 6 && selectedToufahouIndex > 0) {
                String image = getColourImage(selectedCategory, selectedToufahouIndex);
                Integer resId = NameToId.toId(image);
                if (resId.intValue() > 0) {
                    Glide.with(context).load(resId).into(toufa_hou);
                } else {
                    Glide.with(context).load(image).into(toufa_hou);
                }
                colorItems.get(selectedCategory).get(selectedToufahouIndex).setImage(image);
                String colourKey = getColourKey();
                colorItems.get(selectedCategory).get(selectedToufahouIndex).setUse_colour(colourKey);
                currentUserPictureBody.setToufahou(colorItems.get(selectedCategory).get(selectedToufahouIndex));
            } else if (selectedCategory == 7 && selectedToufaceIndex > 0) {
                String image = getColourImage(selectedCategory, selectedToufaceIndex);
                Integer resId = NameToId.toId(image);
                if (resId.intValue() > 0) {
                    Glide.with(context).load(resId).into(xiaozhuangshi);
                } else {
                    Glide.with(context).load(image).into(xiaozhuangshi);
                }
                colorItems.get(selectedCategory).get(selectedToufaceIndex).setImage(image);
                String colourKey = getColourKey();
                colorItems.get(selectedCategory).get(selectedToufaceIndex).setUse_colour(colourKey);
                currentUserPictureBody.setTouface(colorItems.get(selectedCategory).get(selectedToufaceIndex));
            }
        }
        // The button highlight follows selectedColorIndex even when nothing was recoloured. A
        // value of -1 leaves all twelve buttons unmarked.
        selectcolor_1.setBackgroundResource(0);
        selectcolor_2.setBackgroundResource(0);
        selectcolor_3.setBackgroundResource(0);
        selectcolor_4.setBackgroundResource(0);
        selectcolor_5.setBackgroundResource(0);
        selectcolor_6.setBackgroundResource(0);
        selectcolor_7.setBackgroundResource(0);
        selectcolor_8.setBackgroundResource(0);
        selectcolor_9.setBackgroundResource(0);
        selectcolor_10.setBackgroundResource(0);
        selectcolor_11.setBackgroundResource(0);
        selectcolor_12.setBackgroundResource(0);
        switch (selectedColorIndex) {
            case 0:
                selectcolor_1.setBackgroundResource(R.drawable.shape_zise_bian);
                break;
            case 1:
                selectcolor_2.setBackgroundResource(R.drawable.shape_zise_bian);
                break;
            case 2:
                selectcolor_3.setBackgroundResource(R.drawable.shape_zise_bian);
                break;
            case 3:
                selectcolor_4.setBackgroundResource(R.drawable.shape_zise_bian);
                break;
            case 4:
                selectcolor_5.setBackgroundResource(R.drawable.shape_zise_bian);
                break;
            case 5:
                selectcolor_6.setBackgroundResource(R.drawable.shape_zise_bian);
                break;
            case 6:
                selectcolor_7.setBackgroundResource(R.drawable.shape_zise_bian);
                break;
            case 7:
                selectcolor_8.setBackgroundResource(R.drawable.shape_zise_bian);
                break;
            case 8:
                selectcolor_9.setBackgroundResource(R.drawable.shape_zise_bian);
                break;
            case 9:
                selectcolor_10.setBackgroundResource(R.drawable.shape_zise_bian);
                break;
            case 10:
                selectcolor_11.setBackgroundResource(R.drawable.shape_zise_bian);
                break;
            case 11:
                selectcolor_12.setBackgroundResource(R.drawable.shape_zise_bian);
                break;
            default:
                break;
        }
    }

    //保存套装：截图并上传
    public void showSaveDialog(String content) {
        // Asks for confirmation. On "确定" it writes a PNG snapshot of the character and uploads it,
        // and onResult continues the flow when the upload reports back.
        final MultiButtonDialog messageDialog = MultiButtonDialog.getInstance(context);
        messageDialog.hideTitle();
        messageDialog.setMessageCentered(true)
                .setMessageText(content)
                .setAnimDuration(700)
                .setBackKeyCancelable(true)
                .setNegativeTextColor(getResources().getColor(R.color.textgreyctcolor))
                .setTouchOutsideCancelable(true)
                .setNegativeText("再选选")
                .setNeutralText("确定")
                .setNegativeListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        messageDialog.dismiss();
                    }
                })
                .setNeutralListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        messageDialog.dismiss();
                        // The file name carries the value of TimeUtils.getNowMills(), so each save
                        // writes a new file.
                        String picturePath = AppPaths.imageDir + "/moeet_" + TimeUtils.getNowMills() + ".png";
                        // The loading dialog stays up until onResult, or is dismissed at once when
                        // the file cannot be saved or no token has arrived.
                        Girls_TZ_Activity.this.showLoadingDialog("");
                        // The whole page is drawn to a bitmap, then cut to the character frame's
                        // rectangle: x 0, y at the frame's top, and the frame's width and height.
                        // For a frame 900 pixels tall at y 200, the PNG covers rows 200 to 1099.
                        Bitmap bitmapDress = GetViewBitmap.createBitmap2(girls_all_rl);
                        if (ImageUtils.save(ImageUtils.clip(bitmapDress, 0, (int) girls_all_fl.getY(), girls_all_fl.getWidth(), girls_all_fl.getHeight()), picturePath, Bitmap.CompressFormat.PNG)
                                && uploadToken != null) {
                            // The upload runs only when the file was saved and a token has
                            // arrived. The remote key is uploadPath plus a generated name.
                            String imageName = MoeetHelper.getInstance().generatePostPictureName();
                            uploadFileName = uploadPath + imageName;
                            QiniuUploadUitls.getInstance().uploadImage(uploadToken, picturePath, uploadFileName, Girls_TZ_Activity.this);
                        } else {
                            dismissLoadingDialog();
                        }
                        // The page snapshot is recycled after saving to free its memory, so it
                        // must not be used past this point.
                        if (bitmapDress != null && !bitmapDress.isRecycled()) {
                            bitmapDress.recycle();
                        }

                    }
                }).show();
    }

    /**
     * Asks before wiping the suit. The dialog is kept in the shared dialog field so that onDestroy
     * can dismiss it; showTipDialog uses the same field.
     */
    public void showClearDialog(String message) {
        dialog = MultiButtonDialog.getInstance((Context) this);
        dialog.setMessageCentered(true)
                .setMessageText(message)
                .hideTitle()
                .setAnimDuration(700)
                .setBackKeyCancelable(true)
                .setTouchOutsideCancelable(true)
                .setNegativeText("取消")
                .setNeutralText("确定")
                .setNeutralListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Confirming resets the background, blanks every child image of the
                        // character frame, restores the default figure, replaces
                        // currentUserPictureBody and empties all lists.
                        uriPath = null;
                        dialog.dismiss();
                        //清空所有装扮操作
                        girls_rl.setImageResource(R.mipmap.b_beijingse_0024);
                        for (int i = 0; i < girls_all_fl.getChildCount(); i++) {
                            ImageView iv = (ImageView) girls_all_fl.getChildAt(i);
                            iv.setImageResource(0);
                        }
                        suti_xiaoren.setImageResource(R.mipmap.suti_yougebo);
                        currentUserPictureBody.clear();
                        currentUserPictureBody = new UserPictureBody();
                        picturesA.clear();
                        picturesB.clear();
                        picturesC.clear();
                        picturesD.clear();
                        xiaozhuangshiItems.clear();
                        dressListDeleteA.clear();
                        dressListDeleteB.clear();
                        dressListDeleteF.clear();
                        UserPictureBody ll = new UserPictureBody();
                        // Drawing an empty body through showBodyInfo resets every layer, the build
                        // flag and designId to that body's values.
                        showBodyInfo(ll);
                    }
                })
                .setNegativeListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * One-button notice. Like the clear dialog, it is held in dialog so onDestroy can close it.
     */
    public void showTipDialog(String text) {
        dialog = MultiButtonDialog.getInstance((Context) this);
        dialog.setMessageCentered(true)
                .setMessageText(text)
                .hideTitle()
                .setAnimDuration(700)
                .setBackKeyCancelable(true)
                .setTouchOutsideCancelable(true)
                .setPositiveText("知道了")
                .setSingleButtonListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();

                    }
                })
                .show();
    }


    @Override
    public void onDismiss() {
        // When a popup window closes, the hair colour choice resets to -1, so the next changeColor
        // highlights no button unless a colour is picked again.
        selectedColorIndex = -1;
    }

    @Override
    public void showLoadingDialog(String msg) {
        // Public overrides that only call BaseActivity. The upload callback and the dialog
        // listeners call them.
        super.showLoadingDialog(msg);
    }

    @Override
    public void dismissLoadingDialog() {
        super.dismissLoadingDialog();
    }

    @Override
    public void onItemSelected(View anchorView, int pageIndex) {
        // Tab numbers start at 1 and map to category pageIndex - 1; for example, tab 3 loads
        // category 2. A category is fetched only while its cached list is empty and the user type
        // is not "YouKe", and setShopDress then fills it.
        popupPosition = pageIndex;
        if (userType == null || !userType.equals("YouKe")) {
            int categoryId = pageIndex - 1;
            //该分类无数据时加载
            if (allList.get(categoryId).size() == 0) {
                ((MoeetContracts.DesignDownloadPresenter) presenter).loadShopDress(Integer.parseInt(loginId), userToken, categoryId);
            }
        }
    }

    @Override
    public void setImageData(ImageTokenBean img_tokenBean) {
        // A null bean leaves the previous token in place. Until a bean arrives, uploadToken stays
        // null and saves stop after writing the local PNG.
        if (img_tokenBean != null) {
            this.img_tokenBean = img_tokenBean;
            uploadToken = img_tokenBean.getToken();
            uploadPath = img_tokenBean.getPath();
        }
    }

    @Override
    public void setIsSave(boolean isSave, DesignIdBean designIdBean) {
        // Last step of the save flow. The loading dialog closes in either case, and only a success
        // shows a toast and closes the page.
        dismissLoadingDialog();
        if (!isSave) return;
        ToastUtils.showShort("保存成功");
        finish();
    }

    @Override
    public void setShopDress(int categoryId, ShopDressBean bean) {
        // Fills one category's cache from the server. A non-empty answer replaces the cached list
        // and refreshes that tab; an empty or null answer shows an empty tab.
        if (bean != null && bean.getDress_up() != null && bean.getDress_up().size() > 0) {
            //分类数据
            allList.get(categoryId).clear();
            allList.get(categoryId).addAll(bean.getDress_up());
            selectDressLayout.setFragmentGoods(categoryId, allList.get(categoryId));
        } else {
            // The last category, the last entry of AppPaths.categoryNames, gets six built-in
            // background thumbnails instead of an empty tab. These thumbnails are not put into
            // allList.
            if (categoryId == allList.size() - 1) {
                //背景色
                List<UserPictureBodyBean> list = new ArrayList<>();
                UserPictureBodyBean beanss1 = new UserPictureBodyBean();
                beanss1.setThumb("s_beijingse_0008");
                list.add(beanss1);
                UserPictureBodyBean beanss2 = new UserPictureBodyBean();
                beanss2.setThumb("s_beijingse_0009");
                list.add(beanss2);
                UserPictureBodyBean beanss3 = new UserPictureBodyBean();
                beanss3.setThumb("s_beijingse_0010");
                list.add(beanss3);
                UserPictureBodyBean beanss4 = new UserPictureBodyBean();
                beanss4.setThumb("s_beijingse_0011");
                list.add(beanss4);
                UserPictureBodyBean beanss5 = new UserPictureBodyBean();
                beanss5.setThumb("s_beijingse_0012");
                list.add(beanss5);
                UserPictureBodyBean beanss6 = new UserPictureBodyBean();
                beanss6.setThumb("s_beijingse_0013");
                list.add(beanss6);
                selectDressLayout.setFragmentData_beijing(list);
            } else {
                //数据为空时显示空布局
                selectDressLayout.setFragmentGoods(categoryId, null);
            }
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void onResult(boolean result, String key) {
        // Upload callback and second stage of saving; a failure only logs. On success it collects
        // the filled slots of currentUserPictureBody, in a fixed order, into a comma-ended id
        // string and a list of slim beans. It then shows the purchase dialog with these suit
        // details and registers a SaveCallback that sends the ids, the uploaded key and the
        // returned url to saveDressInfo.
        dismissLoadingDialog();
        if (!result) {
            Log.d("qiniubackground", "上传失败");
            return;
        }
        if (presenter != null) {
            TZDetails details = new TZDetails();
            // Starts an empty list, which the slot checks below fill in the same order as the save
            // count.
            details.setDress_up_list(new ArrayList<>());
            //和原来对象分开
            String jsonStr = gson.toJson(currentUserPictureBody);
            UserPictureBody body = gson.fromJson(jsonStr, UserPictureBody.class);
            if (body.getTouface() != null) {
                body.getTouface().setColour(null);
            }
            if (body.getToufaqian() != null) {
                body.getToufaqian().setColour(null);
            }
            if (body.getToufahou() != null) {
                body.getToufahou().setColour(null);
            }
            //已选装扮的id列表
            final StringBuilder builder;
            // Each id is followed by a comma, so eyebrows 12 and mouth 30 give "12,30,". The
            // trailing comma is sent as it is.
            builder = new StringBuilder();
            if (currentUserPictureBody.getMeimao() != null) {
                builder.append(currentUserPictureBody.getMeimao().getId() + ",");
                // Only category, image and thumb are carried into the suit detail list.
                UserPictureBodyBean xx = new UserPictureBodyBean();
                xx.setCategory_id(currentUserPictureBody.getMeimao().getCategory_id());
                xx.setImage(currentUserPictureBody.getMeimao().getImage());
                xx.setThumb(currentUserPictureBody.getMeimao().getThumb());
                details.getDress_up_list().add(xx);
            }
            if (currentUserPictureBody.getYanjing() != null) {
                builder.append(currentUserPictureBody.getYanjing().getId() + ",");
                UserPictureBodyBean xx = new UserPictureBodyBean();
                xx.setCategory_id(currentUserPictureBody.getYanjing().getCategory_id());
                xx.setImage(currentUserPictureBody.getYanjing().getImage());
                xx.setThumb(currentUserPictureBody.getYanjing().getThumb());
                details.getDress_up_list().add(xx);
            }
            if (currentUserPictureBody.getZui() != null) {
                builder.append(currentUserPictureBody.getZui().getId() + ",");
                UserPictureBodyBean xx = new UserPictureBodyBean();
                xx.setCategory_id(currentUserPictureBody.getZui().getCategory_id());
                xx.setImage(currentUserPictureBody.getZui().getImage());
                xx.setThumb(currentUserPictureBody.getZui().getThumb());
                details.getDress_up_list().add(xx);
            }
            if (currentUserPictureBody.getSaihong() != null) {
                builder.append(currentUserPictureBody.getSaihong().getId() + ",");
                UserPictureBodyBean xx = new UserPictureBodyBean();
                xx.setCategory_id(currentUserPictureBody.getSaihong().getCategory_id());
                xx.setImage(currentUserPictureBody.getSaihong().getImage());
                xx.setThumb(currentUserPictureBody.getSaihong().getThumb());
                details.getDress_up_list().add(xx);
            }
            if (currentUserPictureBody.getZhuangrong() != null) {
                builder.append(currentUserPictureBody.getZhuangrong().getId() + ",");
                UserPictureBodyBean xx = new UserPictureBodyBean();
                xx.setCategory_id(currentUserPictureBody.getZhuangrong().getCategory_id());
                xx.setImage(currentUserPictureBody.getZhuangrong().getImage());
                xx.setThumb(currentUserPictureBody.getZhuangrong().getThumb());
                details.getDress_up_list().add(xx);
            }
            if (currentUserPictureBody.getToufaqian() != null) {
                builder.append(currentUserPictureBody.getToufaqian().getId() + ",");
                UserPictureBodyBean xx = new UserPictureBodyBean();
                xx.setCategory_id(currentUserPictureBody.getToufaqian().getCategory_id());
                xx.setImage(currentUserPictureBody.getToufaqian().getImage());
                xx.setThumb(currentUserPictureBody.getToufaqian().getThumb());
                details.getDress_up_list().add(xx);
            }
            if (currentUserPictureBody.getToufahou() != null) {
                builder.append(currentUserPictureBody.getToufahou().getId() + ",");
                UserPictureBodyBean xx = new UserPictureBodyBean();
                xx.setCategory_id(currentUserPictureBody.getToufahou().getCategory_id());
                xx.setImage(currentUserPictureBody.getToufahou().getImage());
                xx.setThumb(currentUserPictureBody.getToufahou().getThumb());
                details.getDress_up_list().add(xx);
            }
            if (currentUserPictureBody.getTouface() != null) {
                builder.append(currentUserPictureBody.getTouface().getId() + ",");
                UserPictureBodyBean xx = new UserPictureBodyBean();
                xx.setCategory_id(currentUserPictureBody.getTouface().getCategory_id());
                xx.setImage(currentUserPictureBody.getTouface().getImage());
                xx.setThumb(currentUserPictureBody.getTouface().getThumb());
                details.getDress_up_list().add(xx);
            }
            if (currentUserPictureBody.getShangyi() != null) {
                builder.append(currentUserPictureBody.getShangyi().getId() + ",");
                UserPictureBodyBean xx = new UserPictureBodyBean();
                xx.setCategory_id(currentUserPictureBody.getShangyi().getCategory_id());
                xx.setImage(currentUserPictureBody.getShangyi().getImage());
                xx.setThumb(currentUserPictureBody.getShangyi().getThumb());
                details.getDress_up_list().add(xx);
            }
            if (currentUserPictureBody.getQunzi() != null) {
                builder.append(currentUserPictureBody.getQunzi().getId() + ",");
                UserPictureBodyBean xx = new UserPictureBodyBean();
                xx.setCategory_id(currentUserPictureBody.getQunzi().getCategory_id());
                xx.setImage(currentUserPictureBody.getQunzi().getImage());
                xx.setThumb(currentUserPictureBody.getQunzi().getThumb());
                details.getDress_up_list().add(xx);
            }
            if (currentUserPictureBody.getKuzi() != null) {
                builder.append(currentUserPictureBody.getKuzi().getId() + ",");
                UserPictureBodyBean xx = new UserPictureBodyBean();
                xx.setCategory_id(currentUserPictureBody.getKuzi().getCategory_id());
                xx.setImage(currentUserPictureBody.getKuzi().getImage());
                xx.setThumb(currentUserPictureBody.getKuzi().getThumb());
                details.getDress_up_list().add(xx);
            }
            if (currentUserPictureBody.getWaitao() != null) {
                builder.append(currentUserPictureBody.getWaitao().getId() + ",");
                UserPictureBodyBean xx = new UserPictureBodyBean();
                xx.setCategory_id(currentUserPictureBody.getWaitao().getCategory_id());
                xx.setImage(currentUserPictureBody.getWaitao().getImage());
                xx.setThumb(currentUserPictureBody.getWaitao().getThumb());
                details.getDress_up_list().add(xx);

            }
            if (currentUserPictureBody.getZishi() != null) {
                builder.append(currentUserPictureBody.getZishi().getId() + ",");
                UserPictureBodyBean xx = new UserPictureBodyBean();
                xx.setCategory_id(currentUserPictureBody.getZishi().getCategory_id());
                xx.setImage(currentUserPictureBody.getZishi().getImage());
                xx.setThumb(currentUserPictureBody.getZishi().getThumb());
                details.getDress_up_list().add(xx);
            }
            if (currentUserPictureBody.getWazi() != null) {
                builder.append(currentUserPictureBody.getWazi().getId() + ",");
                UserPictureBodyBean xx = new UserPictureBodyBean();
                xx.setCategory_id(currentUserPictureBody.getWazi().getCategory_id());
                xx.setImage(currentUserPictureBody.getWazi().getImage());
                xx.setThumb(currentUserPictureBody.getWazi().getThumb());
                details.getDress_up_list().add(xx);
            }
            if (currentUserPictureBody.getXiezi() != null) {
                builder.append(currentUserPictureBody.getXiezi().getId() + ",");
                UserPictureBodyBean xx = new UserPictureBodyBean();
                xx.setCategory_id(currentUserPictureBody.getXiezi().getCategory_id());
                xx.setImage(currentUserPictureBody.getXiezi().getImage());
                xx.setThumb(currentUserPictureBody.getXiezi().getThumb());
                details.getDress_up_list().add(xx);
            }
            if (currentUserPictureBody.getJingbuzhuangshi() != null) {
                builder.append(currentUserPictureBody.getJingbuzhuangshi().getId() + ",");
                UserPictureBodyBean xx = new UserPictureBodyBean();
                xx.setCategory_id(currentUserPictureBody.getJingbuzhuangshi().getCategory_id());
                xx.setImage(currentUserPictureBody.getJingbuzhuangshi().getImage());
                xx.setThumb(currentUserPictureBody.getJingbuzhuangshi().getThumb());
                details.getDress_up_list().add(xx);
            }
            if (currentUserPictureBody.getErhuan() != null) {
                builder.append(currentUserPictureBody.getErhuan().getId() + ",");
                UserPictureBodyBean xx = new UserPictureBodyBean();
                xx.setCategory_id(currentUserPictureBody.getErhuan().getCategory_id());
                xx.setImage(currentUserPictureBody.getErhuan().getImage());
                xx.setThumb(currentUserPictureBody.getErhuan().getThumb());
                details.getDress_up_list().add(xx);
            }
            if (currentUserPictureBody.getShouchi() != null) {
                builder.append(currentUserPictureBody.getShouchi().getId() + ",");
                UserPictureBodyBean xx = new UserPictureBodyBean();
                xx.setCategory_id(currentUserPictureBody.getShouchi().getCategory_id());
                xx.setImage(currentUserPictureBody.getShouchi().getImage());
                xx.setThumb(currentUserPictureBody.getShouchi().getThumb());
                details.getDress_up_list().add(xx);
            }
            if (currentUserPictureBody.getBao() != null) {
                builder.append(currentUserPictureBody.getBao().getId() + ",");
                UserPictureBodyBean xx = new UserPictureBodyBean();
                xx.setCategory_id(currentUserPictureBody.getBao().getCategory_id());
                xx.setImage(currentUserPictureBody.getBao().getImage());
                xx.setThumb(currentUserPictureBody.getBao().getThumb());
                details.getDress_up_list().add(xx);
            }
            if (currentUserPictureBody.getToubuzhuangshi() != null) {
                builder.append(currentUserPictureBody.getToubuzhuangshi().getId() + ",");
                UserPictureBodyBean xx = new UserPictureBodyBean();
                xx.setCategory_id(currentUserPictureBody.getToubuzhuangshi().getCategory_id());
                xx.setImage(currentUserPictureBody.getToubuzhuangshi().getImage());
                xx.setThumb(currentUserPictureBody.getToubuzhuangshi().getThumb());
                details.getDress_up_list().add(xx);
            }
            if (currentUserPictureBody.getYanjingzhuangshi() != null) {
                builder.append(currentUserPictureBody.getYanjingzhuangshi().getId() + ",");
                UserPictureBodyBean xx = new UserPictureBodyBean();
                xx.setCategory_id(currentUserPictureBody.getYanjingzhuangshi().getCategory_id());
                xx.setImage(currentUserPictureBody.getYanjingzhuangshi().getImage());
                xx.setThumb(currentUserPictureBody.getYanjingzhuangshi().getThumb());
                details.getDress_up_list().add(xx);
            }
            if (currentUserPictureBody.getBeibuzhuangshi() != null) {
                builder.append(currentUserPictureBody.getBeibuzhuangshi().getId() + ",");
                UserPictureBodyBean xx = new UserPictureBodyBean();
                xx.setCategory_id(currentUserPictureBody.getBeibuzhuangshi().getCategory_id());
                xx.setImage(currentUserPictureBody.getBeibuzhuangshi().getImage());
                xx.setThumb(currentUserPictureBody.getBeibuzhuangshi().getThumb());
                details.getDress_up_list().add(xx);
            }
            details.setIs_purchase(-2);
            details.setStatus("0");
            // The shared purchase dialog opens at position 0, with no single-item bean and with
            // the suit details built above.
            DiyPurBuilderUtils.Show(equipment, openTime,
                    isTourist, loginId, userToken, shopDressPresenter,
                    this, 0,
                    null, img_tokenBean, details);
            // The callback runs after this method returns, so builder is final in order to be
            // captured. uploadFileName is read from the field at the moment saveDressInfo is
            // called.
            DiyPurBuilderUtils.setCreat(new SaveCallback() {
                @Override
                public void onSaved(View root, String url) {
                    ((MoeetContracts.DesignDownloadPresenter) presenter).saveDressInfo(Integer.parseInt(loginId), userToken, builder.toString(), uploadFileName, url);
                }
            });
        }

    }

    /**
     * Completion hook for the suit dialog. onResult passes an instance to
     * DiyPurBuilderUtils.setCreat, and that instance's onSaved forwards the url to saveDressInfo
     * and ignores root.
     */
    public interface SaveCallback {
        void onSaved(View root, String url);
    }
}

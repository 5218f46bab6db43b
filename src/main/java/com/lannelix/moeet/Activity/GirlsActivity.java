/*
 * Runs the dress-up editor for a layered character. Each category is drawn by its own ImageView,
 * and decorations are CustomImageViews stacked in girlsFl. Choices come from the built-in lists in
 * dressData, from shop lists in dressLists that the presenter fills, or from whole suits. Each
 * choice updates the matching view and the shared currentBody. onCreate reads the session from
 * preferences, binds views, applies a default or incoming body, and asks for upload tokens and
 * shop data. Saving renders girlsFl to PNG files and uploads them through QiniuUploadUitls.
 * onResult counts the finished uploads and then sends the serialized body through saveDesign,
 * saveMaster or saveAvatar, whose callbacks lead to the share screen.
 */
package com.lannelix.moeet.Activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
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
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blog.www.guideview.Guide;
import com.blog.www.guideview.GuideBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.lannelix.moeet.AppPaths;
import com.lannelix.moeet.Bean.AvatarTokenBean;
import com.lannelix.moeet.Bean.DesignIdBean;
import com.lannelix.moeet.Bean.DressDetailBean;
import com.lannelix.moeet.Bean.DressUpBean;
import com.lannelix.moeet.Bean.DressupinfoBean;
import com.lannelix.moeet.Bean.ImageTokenBean;
import com.lannelix.moeet.Bean.RemindBean;
import com.lannelix.moeet.Bean.ShopDressBean;
import com.lannelix.moeet.Bean.TZDetails;
import com.lannelix.moeet.Bean.UserPictureBody;
import com.lannelix.moeet.Bean.UserPictureBodyBean;
import com.lannelix.moeet.Fragment.GirlsSelectDress_GridView_Fragment;
import com.lannelix.moeet.MoeetHelper;
import com.lannelix.moeet.R;
import com.lannelix.moeet.Utils.DirCacheUtils;
import com.lannelix.moeet.Utils.DisplayUtils;
import com.lannelix.moeet.Utils.DiyPurBuilderUtils;
import com.lannelix.moeet.Utils.GetViewBitmap;
import com.lannelix.moeet.Utils.NameToId;
import com.lannelix.moeet.Utils.QiniuUploadUitls;
import com.lannelix.moeet.Utils.SoundPoolUtil;
import com.lannelix.moeet.Utils.TzListUtils;
import com.lannelix.moeet.Weight.AllPictureView;
import com.lannelix.moeet.Weight.CustomImageView;
import com.lannelix.moeet.Weight.FriendsGuideLayer;
import com.lannelix.moeet.Weight.GuideCustomHint;
import com.lannelix.moeet.Weight.GuideMaterialHint;
import com.lannelix.moeet.Weight.InputDialog;
import com.lannelix.moeet.Weight.MessageDialog;
import com.lannelix.moeet.Weight.MultiButtonDialog;
import com.lannelix.moeet.Weight.SelectDress;
import com.lannelix.moeet.application.WFApplication;
import com.lannelix.moeet.baselib.mvpbase.BasePresenter;
import com.lannelix.moeet.baselib.mvpbase.baseImpl.BaseActivity;
import com.lannelix.moeet.data.AndroidImageAssets2;
import com.lannelix.moeet.event.AwardEvent;
import com.lannelix.moeet.event.DeletDressEvent;
import com.lannelix.moeet.event.LoginEvent;
import com.lannelix.moeet.event.LoginInfoEvent;
import com.lannelix.moeet.event.UpdateDesignEvent;
import com.lannelix.moeet.presenter.DressPresenter;
import com.lannelix.moeet.presenter.MoeetContracts;
import com.lannelix.moeet.presenter.ShopPresenter;
import com.lannelix.moeet.presenter.ShopPresenterImpl;
import com.lannelix.moeet.service.MediaService;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The activity is its own listener for several sources at once: view clicks, popup dismissal, grid
 * item callbacks, horizontal tab changes in SelectDress, upload results, and presenter callbacks
 * for the shop, design preview and design report contracts. All the callback methods below
 * therefore share the same fields, and the order in which callbacks arrive matters for the upload
 * counter and for the cached lists.
 */
public class GirlsActivity extends BaseActivity implements View.OnClickListener, PopupWindow.OnDismissListener,
        GirlsSelectDress_GridView_Fragment.DressSelectCallback, QiniuUploadUitls.QiniuUploadUitlsListener,
        SelectDress.HrzItemClickListener, MoeetContracts.ShopView, MoeetContracts.DesignPreviewView,
        MoeetContracts.DesignReportView {

    private ImageView jewelryIv;
    private ImageView outerwearIv;
    private ImageView bagIv;
    private ImageView eyeFrameIv;
    private ImageView earringIv;
    private ImageView headwearIv;
    private ImageView saveIv;
    private int bigSizePx;
    private int smallSizePx;
    private View popupView1;
    private int zeroMarginPx;

    // 可拖动的小装饰视图
    private ArrayList<CustomImageView> dressViews;
    /**
     * extraViews, labelViews and stickerViews are removed from girlsFl and cleared by
     * applyUserBody alongside dressViews. onResult turns each of their entries into a
     * "tag,left,top" string and appends it to hairKeys, labelKeys and stickerKeys respectively.
     */
    private ArrayList<CustomImageView> extraViews;
    private ArrayList<CustomImageView> labelViews;
    private ArrayList<CustomImageView> stickerViews;
    private FrameLayout.LayoutParams topLayoutParams;

    // 颜色筛选相关成员
    private ImageView colorSwatch1;
    /**
     * colorSwatch1 to colorSwatch12 map to colorIndex values 0 to 11 in onClick.
     * refreshColorSelection clears all twelve backgrounds and then outlines only the swatch that
     * matches colorIndex.
     */
    private ImageView colorSwatch2;
    private ImageView colorSwatch3;
    private ImageView colorSwatch4;
    private ImageView colorSwatch5;
    private ImageView colorSwatch6;
    private ImageView colorSwatch7;
    private ImageView colorSwatch8;
    private ImageView colorSwatch9;
    private ImageView colorSwatch10;
    private ImageView colorSwatch11;
    private ImageView colorSwatch12;

    private ImageView statueIv;
    private ImageView selectDressIv;
    /**
     * Set to a quarter of the screen width in onCreate and used for the square avatar crop. For a
     * 1080 px wide screen it is 270, so the avatar crop has a side of 270*4/3 = 360 px and starts
     * 180 px from the top.
     */
    private int quarterScreenWidth;
    private View popupView2;

    /**
     * sutiColorIv0 passes colour 0 to upSutiIv in onClick, and sutiColorIv1 to sutiColorIv11 pass
     * 1 to 11. upSutiIv resets all twelve backgrounds and outlines the chosen one.
     */
    private ImageView sutiColorIv0;
    private ImageView sutiColorIv1;
    private ImageView sutiColorIv2;
    private ImageView sutiColorIv3;
    private ImageView sutiColorIv4;
    private ImageView sutiColorIv5;
    private ImageView sutiColorIv6;
    private ImageView sutiColorIv7;
    private ImageView sutiColorIv8;
    private ImageView sutiColorIv9;
    private ImageView sutiColorIv10;
    private ImageView sutiColorIv11;
    private ImageView saveIv2;

    private RelativeLayout rl;
    /**
     * The upload key for a background the user picked from the gallery. onResult compares incoming
     * keys with it to learn when that background reached the server, and then builds the remote
     * URL from it.
     */
    private String backgroundImageKey;
    /**
     * Non-null only after the crop screen returns a picked image under request code 40. It is
     * reset to null whenever a built-in, remote or default background is chosen or the outfit is
     * cleared. While it is set, each expected upload total in onResult is one higher.
     */
    private Uri backgroundUri;
    /**
     * The three totals are recomputed on every onResult call: one value per save mode, each raised
     * by one when backgroundUri is set.
     */
    private int totalUploadsLogin;
    private int totalUploadsEdit;
    private int totalUploadsDefault;

    /**
     * Rebuilt from dressViews each time the main figure upload finishes, and then stored as the
     * xiaozhuangshi list of currentBody.
     */
    private List<UserPictureBodyBean> layerBeans;
    /**
     * labelKeys, stickerKeys and hairKeys are only ever appended to, in onResult. They are not
     * cleared between saves.
     */
    private ArrayList<String> labelKeys;
    private ArrayList<String> stickerKeys;
    private ArrayList<String> hairKeys;
    private Gson gson;

    // 本地素材数组
    private List<List<UserPictureBodyBean>> dressData;
    private ImageView energyBallIv;
    /**
     * Records the time of the last energy ball click. The energy ball click does nothing else.
     */
    private long clickTimestamp;
    /**
     * Read from the launching intent. It takes the values "login", "Game" or "YouKe", and anything
     * else, including null, counts as the default mode. It decides which save buttons are visible,
     * which branch the save click takes, and which upload total onResult waits for.
     */
    private String fromType;
    /**
     * The upload token from setImageData (or setData). Saves skip the figure and composite uploads
     * while it is null.
     */
    private String uploadToken;
    private String token;
    private String loginId;
    /**
     * The path prefix placed in front of every generated picture name, which forms the upload keys
     * for the figure, the composite and the background.
     */
    private String uploadPathPrefix;
    /**
     * itemIndex2 and itemIndex3 hold the last item picked in categories 6 and 7. They pair with
     * selectedItemIndex for category 5, so refreshColorSelection can recolour the right hair
     * piece.
     */
    private int itemIndex2;
    private int itemIndex3;
    /**
     * avatarUpToken and avatarKey come from setAvatarData. The cropped avatar is uploaded under
     * avatarKey only when the token is non-empty, and the same key is later passed to saveAvatar.
     */
    private String avatarUpToken;
    private String avatarKey;
    /**
     * Counts successful upload callbacks. It goes back to 0 as soon as it reaches the total for
     * the current save mode, and failed callbacks leave it untouched.
     */
    private int uploadCounter;
    /**
     * Key of the uploaded full-figure PNG. When the callback for this key arrives, the decoration
     * positions are captured, and the same key is sent with saveDesign or saveMaster.
     */
    private String mainUploadKey;
    /**
     * In the login save flow this holds the key of the large composite image (bigPicPath), not the
     * avatar crop. It is passed to setDressupStatus.
     */
    private String avatarUploadKey;
    /**
     * true while the "set as main" branch of showSaveDialog is running. It selects the saveMaster
     * path in onResult, and it stops setIsSave from opening the share screen.
     */
    private boolean savingAsMaster;
    private ImageView backIv;
    /**
     * A horizontal inset for the full-figure crop, applied to both sides. It is 0 from onCreate,
     * so the crop spans the whole width of girlsFl.
     */
    private int cropMarginX;
    /**
     * Holds the last dialog built by showClearDialog, showRechargeDialog or showRegisterHint.
     * onDestroy dismisses it if it is still showing.
     */
    private MultiButtonDialog multiButtonDialog;
    private ImageView enterHouseIv;
    private SelectDress selectDress;
    /**
     * The suit list delivered by setShopTz. The second grid callback indexes it by position to
     * find the suit id for loadTzDetailById. refreshDressAfterDelete clears it before a category
     * reload.
     */
    private List<DressUpBean> shopDressList;
    private RelativeLayout sutiRl;
    private RelativeLayout toufaRl;
    private RelativeLayout miaobianRl;
    private ScrollView hairScroll;
    private ScrollView descScroll;
    private ScrollView suitScroll;
    private TextView suitTab;
    private TextView hairTab;
    private TextView descTab;
    private ImageView settingIv;
    private RelativeLayout giveDressRL;
    private ImageView giftRedPoint;
    private ImageView searchIv;
    private ObjectAnimator settingAnimator;
    private ObjectAnimator giveAnimator;
    private ObjectAnimator searchAnimator;
    /**
     * searchActive and searchId work as a pair. While a 7-character id is set, every shop load
     * goes through the search presenter calls instead of the plain ones.
     */
    private boolean searchActive;
    private String searchId;
    private ImageView shareIv;
    private ImageView diyToggleIv;
    private String equipment;
    private String openTime;
    private String isTourist;
    private RelativeLayout popLayout1;
    private ObjectAnimator scaleAnimator;
    private AnimatorSet animatorSet;
    private ObjectAnimator popupAnimator;

    // 发送到服务器的完整形象数据
    private UserPictureBody currentBody;
    /**
     * One list per entry of AppPaths.categoryNames, holding shop items per category. An empty list
     * makes onItemSelected fetch that category again, so clearing the lists forces a reload.
     */
    private ArrayList<List<UserPictureBodyBean>> dressLists;
    private ImageView moeToggleIv;
    private ImageView sutiCuIv;
    private ImageView sutiXiIv;
    /**
     * The last body colour chosen, from 0 to 11. Build switches through type 12 or 13 reuse it to
     * pick the image.
     */
    private int sutiIndex;
    private ImageView soundIv;
    private boolean isSoundEnabled;
    /**
     * Taken from each applied body. The clear dialog keeps it, buildBodyFromTz copies it, and it
     * is sent with saveMaster.
     */
    private int designId;
    private TextView dressNameTv;
    private ObjectAnimator nameAnimator;
    private ImageView handheldIv;
    private ImageView makeupIv;
    private ShopPresenterImpl dressOperator;
    /**
     * The full token bean from setImageData. It is handed to DiyPurBuilderUtils.Show3 so the
     * purchase dialog can upload as well.
     */
    private ImageTokenBean imageToken;
    private int vipLevel;
    private Guide guideView;
    /**
     * -1 means the suit tab is selected, and any other value is a category index into dressLists.
     * It starts at 0 and is set by onItemSelected.
     */
    private int selectedTab;
    private List<UserPictureBodyBean> pendingDressList;
    private ShopPresenter giftLoader;
    private ImageView pocketIv;
    private ObjectAnimator dressAnimator;
    private LinearLayout contentLayout;
    private ImageView whiteIv;
    private FrameLayout girlsFl;
    private ObjectAnimator contentAnimator;
    private FragmentManager fm;
    private ImageView clearIv;
    private ImageView sebanIv;
    private ObjectAnimator clearAnimator;
    private ObjectAnimator sebanAnimator;
    private ImageView shoesIv;
    private ImageView hairBackIv;
    private ImageView backDecorIv;
    private ImageView sutiIv;
    private ImageView yanjingIv;
    private ImageView zuiIv;
    private ImageView saihongIv;
    private ImageView hairFrontIv;
    private ImageView meimaoIv;
    private ImageView hairOtherIv;
    private ImageView socksIv;
    private ImageView pantsIv;
    private ImageView skirtIv;
    private ImageView topIv;
    /**
     * -1 means no hair colour has been chosen, so hair picks use variant a. A swatch click sets it
     * from 0 to 11, and dismissing the popup resets it to -1.
     */
    private int colorIndex = -1;
    /**
     * The hair category (5, 6 or 7) picked most recently from the built-in lists.
     * refreshColorSelection recolours only that category.
     */
    private int selectedDressType = -1;
    /**
     * The item index last picked in category 5. 0 or -1 means no front hair is selected, so swatch
     * clicks leave that layer alone.
     */
    private int selectedItemIndex = -1;
    /**
     * true selects the cu build images (b_suti_N) and false the _xi images. currentBody keeps it
     * through setCu.
     */
    private boolean isSelectSuti = true;

    /**
     * The rest of the activity casts the inherited presenter field to
     * MoeetContracts.DesignDownloadPresenter, so the object returned here has to implement that
     * contract.
     */
    @Override
    public BasePresenter initPresenter() {
        return createPresenter();
    }

    /**
     * Passes the activity as the view, so presenter results come back through the set... callbacks
     * below.
     */
    public MoeetContracts.DesignDownloadPresenter createPresenter() {
        return new DressPresenter(this);
    }

    /**
     * The secure-window flag is added again on every resume, not only once in onCreate.
     */
    @Override
    public void onResume() {
        super.onResume();
        // 防止截屏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
    }

    /**
     * Order of setup matters here. The views are bound before any listener or applyUserBody
     * touches them, and EventBus registration, dressLists and the view lists come before the first
     * applyUserBody. The incoming design is applied only after the mode-specific buttons are
     * configured.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 防止截屏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.girls);

        // The session comes from the "UserInfo" preferences. loginId falls back to "0", so the
        // Integer.parseInt calls get a number when the key was never stored.
        token = SPUtils.getInstance("UserInfo").getString("token");
        loginId = SPUtils.getInstance("UserInfo").getString("loginid", "0");
        equipment = SPUtils.getInstance("UserInfo").getString("equipment");
        openTime = SPUtils.getInstance("UserInfo").getString("open_time");
        isTourist = SPUtils.getInstance("UserInfo").getString("is_tourist");
        // The saved sound preference decides the initial icon, and whether MediaService is started
        // or stopped further down.
        isSoundEnabled = SPUtils.getInstance("UserInfo").getBoolean("shengyin");

        selectDressIv = (ImageView) findViewById(R.id.select_dress_iv);
        clearIv = (ImageView) findViewById(R.id.girls_shanchu_iv);
        sebanIv = (ImageView) findViewById(R.id.girls_seban_iv);
        saveIv = (ImageView) findViewById(R.id.girls_baocun);
        saveIv2 = (ImageView) findViewById(R.id.girls_baocun2);
        soundIv = (ImageView) findViewById(R.id.girls_shengyin);
        hairBackIv = (ImageView) findViewById(R.id.toufa_hou);
        backDecorIv = (ImageView) findViewById(R.id.beibuzhuangshi);
        sutiIv = (ImageView) findViewById(R.id.sutixiaoren);
        yanjingIv = (ImageView) findViewById(R.id.yanjing);
        zuiIv = (ImageView) findViewById(R.id.zui);
        enterHouseIv = (ImageView) findViewById(R.id.shengjirukou_iv);
        saihongIv = (ImageView) findViewById(R.id.saihong);
        handheldIv = (ImageView) findViewById(R.id.shouchi);
        makeupIv = (ImageView) findViewById(R.id.zhuangrong);
        hairFrontIv = (ImageView) findViewById(R.id.toufa_qian);
        meimaoIv = (ImageView) findViewById(R.id.meimao);
        hairOtherIv = (ImageView) findViewById(R.id.toufa_qitaweizhi);
        socksIv = (ImageView) findViewById(R.id.wazi);
        pocketIv = (ImageView) findViewById(R.id.zishi);
        shoesIv = (ImageView) findViewById(R.id.xiezi);
        pantsIv = (ImageView) findViewById(R.id.kuzi);
        skirtIv = (ImageView) findViewById(R.id.qunzi);
        topIv = (ImageView) findViewById(R.id.shangyi);
        jewelryIv = (ImageView) findViewById(R.id.jingbuzhuangshi);
        outerwearIv = (ImageView) findViewById(R.id.waitao);
        bagIv = (ImageView) findViewById(R.id.bao);
        eyeFrameIv = (ImageView) findViewById(R.id.yanjingkuang);
        earringIv = (ImageView) findViewById(R.id.erhuan);
        headwearIv = (ImageView) findViewById(R.id.toubuzhuangshi);
        statueIv = (ImageView) findViewById(R.id.girls_xingxiangku);
        energyBallIv = (ImageView) findViewById(R.id.girls_nengliangqiu);
        backIv = (ImageView) findViewById(R.id.fanhui);
        sutiCuIv = (ImageView) findViewById(R.id.selectsuti);
        sutiXiIv = (ImageView) findViewById(R.id.selectsuti_1);
        rl = (RelativeLayout) findViewById(R.id.girls_all_rl);
        shareIv = (ImageView) findViewById(R.id.fenxiang);
        sutiRl = (RelativeLayout) findViewById(R.id.suti_rl);
        toufaRl = (RelativeLayout) findViewById(R.id.toufa_rl);
        miaobianRl = (RelativeLayout) findViewById(R.id.miaobian_rl);
        hairScroll = (ScrollView) findViewById(R.id.toufa_scroll);
        descScroll = (ScrollView) findViewById(R.id.miaobian_scroll);
        suitScroll = (ScrollView) findViewById(R.id.suti_scroll);
        suitTab = (TextView) findViewById(R.id.suti_tv);
        hairTab = (TextView) findViewById(R.id.toufa_tv);
        descTab = (TextView) findViewById(R.id.miaobian_tv);
        // The three tab listeners mirror each other. The tapped tab gets the purple text and white
        // background and its ScrollView becomes visible. The other two are hidden with INVISIBLE,
        // so they keep their layout space.
        suitTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                suitTab.setTextColor(getResources().getColor(R.color.zise));
                hairTab.setTextColor(getResources().getColor(R.color.bba3fa));
                descTab.setTextColor(getResources().getColor(R.color.bba3fa));
                suitTab.setBackgroundResource(R.drawable.shape_white_bg);
                hairTab.setBackgroundResource(0);
                descTab.setBackgroundResource(0);
                suitScroll.setVisibility(View.VISIBLE);
                hairScroll.setVisibility(View.INVISIBLE);
                descScroll.setVisibility(View.INVISIBLE);
            }
        });
        hairTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                suitTab.setTextColor(getResources().getColor(R.color.bba3fa));
                hairTab.setTextColor(getResources().getColor(R.color.zise));
                descTab.setTextColor(getResources().getColor(R.color.bba3fa));
                suitTab.setBackgroundResource(0);
                hairTab.setBackgroundResource(R.drawable.shape_white_bg);
                descTab.setBackgroundResource(0);
                suitScroll.setVisibility(View.INVISIBLE);
                hairScroll.setVisibility(View.VISIBLE);
                descScroll.setVisibility(View.INVISIBLE);
            }
        });
        descTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                suitTab.setTextColor(getResources().getColor(R.color.bba3fa));
                hairTab.setTextColor(getResources().getColor(R.color.bba3fa));
                descTab.setTextColor(getResources().getColor(R.color.zise));
                suitTab.setBackgroundResource(0);
                hairTab.setBackgroundResource(0);
                descTab.setBackgroundResource(R.drawable.shape_white_bg);
                suitScroll.setVisibility(View.INVISIBLE);
                hairScroll.setVisibility(View.INVISIBLE);
                descScroll.setVisibility(View.VISIBLE);
            }
        });

        settingIv = (ImageView) findViewById(R.id.Setting_iv);
        giveDressRL = (RelativeLayout) findViewById(R.id.givedress_rl);
        giftRedPoint = (ImageView) findViewById(R.id.redpoint_gift);
        searchIv = (ImageView) findViewById(R.id.sousuo_iv);
        selectDress = (SelectDress) findViewById(R.id.girls_selectDress);
        whiteIv = (ImageView) findViewById(R.id.girls_rl);
        girlsFl = (FrameLayout) findViewById(R.id.girls_fl);
        dressNameTv = (TextView) findViewById(R.id.dress_nm);
        contentLayout = (LinearLayout) findViewById(R.id.select_dress_content_ll);

        vipLevel = SPUtils.getInstance("UserInfo").getInt("isvip", 0);
        // The tag is the panel state: "0" means the selection panel is showing and "1" means it is
        // collapsed. The icon changes when the girlsFl animation ends.
        selectDressIv.setTag("0");
        selectDressIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The controls slide by the full panel height and the figure by half of it. For a
                // 600 px panel the controls move down 600 px and girlsFl moves 300 px, so the
                // figure stays roughly centred in the freed space.
                int contentHeight = contentLayout.getHeight();
                int halfHeight = contentHeight / 2;
                if (selectDressIv.getTag() != null && selectDressIv.getTag().equals("0")) {
                    dressAnimator = ObjectAnimator.ofFloat(selectDress, "translationY", 0, contentHeight);
                    clearAnimator = ObjectAnimator.ofFloat(clearIv, "translationY", 0, contentHeight);
                    sebanAnimator = ObjectAnimator.ofFloat(sebanIv, "translationY", 0, contentHeight);
                    popupAnimator = ObjectAnimator.ofFloat(popLayout1, "translationY", 0, contentHeight);
                    nameAnimator = ObjectAnimator.ofFloat(dressNameTv, "translationY", 0, contentHeight);
                    contentAnimator = ObjectAnimator.ofFloat(girlsFl, "translationY", 0, halfHeight);
                    settingAnimator = ObjectAnimator.ofFloat(settingIv, "translationY", 0, contentHeight);
                    giveAnimator = ObjectAnimator.ofFloat(giveDressRL, "translationY", 0, contentHeight);
                    searchAnimator = ObjectAnimator.ofFloat(searchIv, "translationY", 0, contentHeight);

                    dressAnimator.setDuration(300).start();
                    contentAnimator.setDuration(300).start();
                    clearAnimator.setDuration(300).start();
                    sebanAnimator.setDuration(300).start();
                    popupAnimator.setDuration(300).start();
                    nameAnimator.setDuration(300).start();
                    settingAnimator.setDuration(300).start();
                    giveAnimator.setDuration(300).start();
                    searchAnimator.setDuration(300).start();

                    selectDressIv.setTag("1");
                    // A fresh animator and listener are built on every click, so no listener
                    // carries over from an earlier toggle.
                    contentAnimator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            selectDressIv.setImageResource(R.mipmap.ic_zhankai);
                        }
                    });
                } else if (selectDressIv.getTag() != null && selectDressIv.getTag().equals("1")) {
                    dressAnimator = ObjectAnimator.ofFloat(selectDress, "translationY", contentHeight, 0);
                    contentAnimator = ObjectAnimator.ofFloat(girlsFl, "translationY", halfHeight, 0);
                    clearAnimator = ObjectAnimator.ofFloat(clearIv, "translationY", contentHeight, 0);
                    sebanAnimator = ObjectAnimator.ofFloat(sebanIv, "translationY", contentHeight, 0);
                    popupAnimator = ObjectAnimator.ofFloat(popLayout1, "translationY", contentHeight, 0);
                    nameAnimator = ObjectAnimator.ofFloat(dressNameTv, "translationY", contentHeight, 0);
                    settingAnimator = ObjectAnimator.ofFloat(settingIv, "translationY", contentHeight, 0);
                    giveAnimator = ObjectAnimator.ofFloat(giveDressRL, "translationY", contentHeight, 0);
                    searchAnimator = ObjectAnimator.ofFloat(searchIv, "translationY", contentHeight, 0);

                    dressAnimator.setDuration(300).start();
                    contentAnimator.setDuration(300).start();
                    clearAnimator.setDuration(300).start();
                    sebanAnimator.setDuration(300).start();
                    popupAnimator.setDuration(300).start();
                    nameAnimator.setDuration(300).start();
                    settingAnimator.setDuration(300).start();
                    giveAnimator.setDuration(300).start();
                    searchAnimator.setDuration(300).start();
                    selectDressIv.setTag("0");
                    contentAnimator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            selectDressIv.setImageResource(R.mipmap.ic_shouqi);
                        }
                    });
                }
            }
        });
        // The same FragmentManager is handed to both fragment hosts inside SelectDress.
        fm = getSupportFragmentManager();

        // isSoundEnabled is the value read from preferences above. The girls_shengyin click flips
        // it and writes it back.
        if (isSoundEnabled) {
            soundIv.setImageResource(R.mipmap.ic_yixiao_n);
            // 启动背景音乐
            startService(new Intent(this, MediaService.class));
        } else {
            soundIv.setImageResource(R.mipmap.ic_yixiao_h);
            // 关闭背景音乐
            stopService(new Intent(this, MediaService.class));
        }
        // The activity receives grid selections and tab changes. A separate callback serves the
        // suit grid: it requests the suit detail by the id at that index in shopDressList, and the
        // reply arrives in setTzDetailData.
        selectDress.setOnItemClickListener(this);
        selectDress.setOnHozClickListener(this);
        // Only onItemSelect does anything in this callback. Taps and long presses on suits are
        // ignored.
        selectDress.setOnItemClickListener2(new GirlsSelectDress_GridView_Fragment.DressSelectCallback() {
            @Override
            public void onItemSelect(View view, int category, int index, boolean isShopDress) {
                dressOperator.loadTzDetailById(Integer.parseInt(loginId), token,
                        Integer.parseInt(shopDressList.get(index).getId()), index);
            }

            @Override
            public void onItemTap(View view, int category, int index) {
            }

            @Override
            public void onItemLongPress(View view, int category, int index, boolean isShopDress) {
            }
        });
        selectDress.setFragmentManager(fm);
        selectDress.setFragmentManager2(fm);
        // Both toggle images belong to SelectDress but are routed to this activity's onClick,
        // which tells them apart by view id.
        moeToggleIv = selectDress.getiv();
        diyToggleIv = selectDress.getiv2();

        settingIv.setOnClickListener(this);
        giveDressRL.setOnClickListener(this);
        shareIv.setOnClickListener(this);
        saveIv.setOnClickListener(this);
        saveIv2.setOnClickListener(this);
        soundIv.setOnClickListener(this);
        clearIv.setOnClickListener(this);
        sebanIv.setOnClickListener(this);
        statueIv.setOnClickListener(this);
        backIv.setOnClickListener(this);
        searchIv.setOnClickListener(this);
        enterHouseIv.setOnClickListener(this);
        moeToggleIv.setOnClickListener(this);
        diyToggleIv.setOnClickListener(this);
        energyBallIv.setOnClickListener(this);

        // These values are turned from dp into pixels once, so they follow the screen density.
        smallSizePx = DisplayUtils.dip2px(this, 84);
        bigSizePx = DisplayUtils.dip2px(this, 159);
        zeroMarginPx = DisplayUtils.dip2px(this, 0);
        popupView1 = LayoutInflater.from(this).inflate(R.layout.pop_layout1, null);
        popupView2 = LayoutInflater.from(this).inflate(R.layout.pop_layout2, null);
        popLayout1 = (RelativeLayout) findViewById(R.id.pop_layout1);
        colorSwatch1 = (ImageView) findViewById(R.id.selectcolor_1);
        colorSwatch2 = (ImageView) findViewById(R.id.selectcolor_2);
        colorSwatch3 = (ImageView) findViewById(R.id.selectcolor_3);
        colorSwatch4 = (ImageView) findViewById(R.id.selectcolor_4);
        colorSwatch5 = (ImageView) findViewById(R.id.selectcolor_5);
        colorSwatch6 = (ImageView) findViewById(R.id.selectcolor_6);
        colorSwatch7 = (ImageView) findViewById(R.id.selectcolor_7);
        colorSwatch8 = (ImageView) findViewById(R.id.selectcolor_8);
        colorSwatch9 = (ImageView) findViewById(R.id.selectcolor_9);
        colorSwatch10 = (ImageView) findViewById(R.id.selectcolor_10);
        colorSwatch11 = (ImageView) findViewById(R.id.selectcolor_11);
        colorSwatch12 = (ImageView) findViewById(R.id.selectcolor_12);
        colorSwatch1.setOnClickListener(this);
        colorSwatch2.setOnClickListener(this);
        colorSwatch3.setOnClickListener(this);
        colorSwatch4.setOnClickListener(this);
        colorSwatch5.setOnClickListener(this);
        colorSwatch6.setOnClickListener(this);
        colorSwatch7.setOnClickListener(this);
        colorSwatch8.setOnClickListener(this);
        colorSwatch9.setOnClickListener(this);
        colorSwatch10.setOnClickListener(this);
        colorSwatch11.setOnClickListener(this);
        colorSwatch12.setOnClickListener(this);

        sutiColorIv1 = (ImageView) findViewById(R.id.selectcolorsuti_1);
        sutiColorIv2 = (ImageView) findViewById(R.id.selectcolorsuti_2);
        sutiColorIv3 = (ImageView) findViewById(R.id.selectcolorsuti_3);
        sutiColorIv4 = (ImageView) findViewById(R.id.selectcolorsuti_4);
        sutiColorIv5 = (ImageView) findViewById(R.id.selectcolorsuti_5);
        sutiColorIv6 = (ImageView) findViewById(R.id.selectcolorsuti_6);
        sutiColorIv7 = (ImageView) findViewById(R.id.selectcolorsuti_7);
        sutiColorIv8 = (ImageView) findViewById(R.id.selectcolorsuti_8);
        sutiColorIv9 = (ImageView) findViewById(R.id.selectcolorsuti_9);
        sutiColorIv10 = (ImageView) findViewById(R.id.selectcolorsuti_10);
        sutiColorIv11 = (ImageView) findViewById(R.id.selectcolorsuti_11);
        sutiColorIv0 = (ImageView) findViewById(R.id.selectcolorsuti);
        sutiColorIv1.setOnClickListener(this);
        sutiColorIv2.setOnClickListener(this);
        sutiColorIv3.setOnClickListener(this);
        sutiColorIv4.setOnClickListener(this);
        sutiColorIv5.setOnClickListener(this);
        sutiColorIv6.setOnClickListener(this);
        sutiColorIv7.setOnClickListener(this);
        sutiColorIv8.setOnClickListener(this);
        sutiColorIv9.setOnClickListener(this);
        sutiColorIv10.setOnClickListener(this);
        sutiColorIv11.setOnClickListener(this);
        sutiColorIv0.setOnClickListener(this);

        sutiCuIv.setOnClickListener(this);
        sutiXiIv.setOnClickListener(this);

        // Registers the activity for the @Subscribe methods below. onDestroy unregisters it.
        EventBus.getDefault().register(this);
        currentBody = new UserPictureBody();
        // Built-in items indexed as [category][index]. Index 0 of each category works as "remove",
        // and onItemSelect relies on that. Items from the server are appended by setDressList.
        dressData = AndroidImageAssets2.getAll();
        cropMarginX = 0;
        // Integer division. For a width of 1082 the result is 270.
        quarterScreenWidth = ScreenUtils.getScreenWidth() / 4;
        reloadAwards();

        // Creates one empty shop list per category name, so dressLists.get(tab) never fails for a
        // valid tab. An empty list also triggers a fetch in onItemSelected.
        dressLists = new ArrayList<>();
        for (int i = 0; i < AppPaths.categoryNames.length; i++) {
            ArrayList<UserPictureBodyBean> tempList = new ArrayList<>();
            dressLists.add(tempList);
        }

        dressViews = new ArrayList<>();
        extraViews = new ArrayList<>();
        labelViews = new ArrayList<>();
        stickerViews = new ArrayList<>();
        layerBeans = new ArrayList<>();
        labelKeys = new ArrayList<>();
        stickerKeys = new ArrayList<>();
        hairKeys = new ArrayList<>();
        topLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        topLayoutParams.gravity = Gravity.TOP;
        topLayoutParams.setMargins(100, 100, 0, 0);
        gson = new Gson();

        // With no "selectdata" extra, a default look is built from item 1 of categories 1, 2, 0,
        // 5, 10, 3 and 8. An incoming body is applied later, after the mode buttons are set.
        UserPictureBody userPictureBody = (UserPictureBody) getIntent().getSerializableExtra("selectdata");
        if (userPictureBody == null) {
            UserPictureBody body = new UserPictureBody();
            body.setYanjing(dressData.get(1).get(1));
            body.setZui(dressData.get(2).get(1));
            body.setMeimao(dressData.get(0).get(1));
            body.setToufaqian(dressData.get(5).get(1));
            body.setKuzi(dressData.get(10).get(1));
            body.setSaihong(dressData.get(3).get(1));
            body.setShangyi(dressData.get(8).get(1));
            applyUserBody(body);
        }

        // Read once here. The visibility of the save, statue, energy ball, back and house-entry
        // buttons is decided from it below.
        fromType = getIntent().getStringExtra("fromType");
        // Asks for both upload tokens early, so setImageData and setAvatarData have filled them
        // before the user saves.
        if (!StringUtils.isEmpty(loginId)) {
            ((MoeetContracts.DesignDownloadPresenter) presenter).getImageToken(Integer.parseInt(loginId), token);
            ((MoeetContracts.DesignDownloadPresenter) presenter).getAvatarToken(Integer.parseInt(loginId), token);
        }

        // login mode shows only the "next step" save button and hides the statue and energy ball.
        // Game mode hides back and shows the house entry. YouKe and the default mode show the
        // normal save button with different images.
        if (fromType != null && fromType.equals("login")) {
            saveIv2.setVisibility(View.VISIBLE);
            saveIv.setVisibility(View.GONE);
            saveIv2.setImageResource(R.mipmap.shezhixingxiang_xiayibu);
            statueIv.setVisibility(View.GONE);
            energyBallIv.setVisibility(View.GONE);
        } else if (fromType != null && fromType.equals("Game")) {
            backIv.setVisibility(View.GONE);
            saveIv2.setVisibility(View.GONE);
            saveIv.setVisibility(View.VISIBLE);
            enterHouseIv.setVisibility(View.VISIBLE);
            saveIv.setImageResource(R.mipmap.ic_jiesuogengduo);
        } else if (fromType != null && fromType.equals("YouKe")) {
            saveIv2.setVisibility(View.GONE);
            saveIv.setVisibility(View.VISIBLE);
            energyBallIv.setVisibility(View.GONE);
            statueIv.setImageResource(R.mipmap.ic_xingxiangku);
            saveIv.setImageResource(R.mipmap.ic_jiesuogengduo);
        } else {
            enterHouseIv.setVisibility(View.GONE);
            saveIv2.setVisibility(View.GONE);
            saveIv.setVisibility(View.VISIBLE);
            energyBallIv.setVisibility(View.GONE);
            saveIv.setImageResource(R.mipmap.ic_baocun);
            statueIv.setImageResource(R.mipmap.ic_xingxiangku);
        }
        // An incoming design replaces the default look. The shop loads, presenters, guide and
        // reminder below run whether or not a design was passed in.
        if (userPictureBody != null) {
            applyUserBody(userPictureBody);
        }
        // Loads the first shop category (tab 0) and the purchase counter shown in dressNameTv.
        if (!StringUtils.isEmpty(loginId)) {
            ((MoeetContracts.DesignDownloadPresenter) presenter).getShopDress(Integer.parseInt(loginId), token, 0);
            ((MoeetContracts.DesignDownloadPresenter) presenter).getDressupInfo(Integer.parseInt(loginId), token);
        }
        // Creates the sound pool instance early. onDestroy releases it.
        SoundPoolUtil.getInstance(this);
        // dressOperator serves detail lookups and purchases for the DiyPurBuilderUtils dialogs.
        // giftLoader only checks the gift reminder here.
        dressOperator = new ShopPresenterImpl(this);
        giftLoader = new ShopPresenter(this);

        // 新用户只显示一次引导
        if (SPUtils.getInstance("ISNew").getBoolean("isnewuser1", true) && WFApplication.enableAnalytics) {
            WFApplication.enableAnalytics = false;
            statueIv.post(new Runnable() {
                @Override
                public void run() {
                    showFirstGuideView(statueIv, moeToggleIv);
                }
            });
        }

        // The reply arrives in setIsNew and decides whether the gift red dot is shown.
        giftLoader.loadRemind(Integer.parseInt(loginId), token, "give_dress_up", equipment, openTime, isTourist);
    }

    /**
     * Runs on the main thread after a login change. It only reloads the cached session values, so
     * later requests use the new token and id.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginInfoEvent event) {
        token = SPUtils.getInstance("UserInfo").getString("token");
        loginId = SPUtils.getInstance("UserInfo").getString("loginid", "0");
        equipment = SPUtils.getInstance("UserInfo").getString("equipment");
        openTime = SPUtils.getInstance("UserInfo").getString("open_time");
        isTourist = SPUtils.getInstance("UserInfo").getString("is_tourist");
    }

    /**
     * On success the claimed entry leaves pendingDressList and every category list in dressLists
     * is emptied. That makes each tab fetch again when next selected, so the claimed item appears.
     * On failure the server message is shown in the recharge dialog.
     */
    @Override
    public void setIsgetDress(boolean isSucess, int position, int substanceType, String s) {
        if (isSucess) {
            ToastUtils.showShort("领取成功");
            pendingDressList.remove(position);
            selectDress.clearGifts();
            if (dressLists != null && dressLists.size() > 0) {
                for (int i = 0; i < dressLists.size(); i++) {
                    dressLists.get(i).clear();
                }
            }
        } else {
            showRechargeDialog("领取失败", s);
        }
    }

    /**
     * The red dot on the gift button appears only when the server reports is_new == 1. A null bean
     * hides it.
     */
    @Override
    public void setIsNew(RemindBean remindBean, String s) {
        if (remindBean != null && remindBean.getIs_new() == 1) {
            giftRedPoint.setVisibility(View.VISIBLE);
        } else {
            giftRedPoint.setVisibility(View.GONE);
        }
    }

    /**
     * Removes the deleted gift entry and clears the gift view only when the server reports
     * success.
     */
    @Override
    public void setIsdelDress(boolean isSucess, int position) {
        if (isSucess) {
            pendingDressList.remove(position);
            selectDress.clearGifts();
        }
    }

    /**
     * The first guide step highlights target. Dismissing it opens showGuideView2 on nextTarget,
     * which chains the two steps. guideView is overwritten by every step.
     */
    public void showFirstGuideView(View target, final View nextTarget) {
        GuideBuilder builder = new GuideBuilder();
        builder.setTargetView(target).setAlpha(150).setHighTargetCorner(20).setOverlayTarget(false).setHighTargetPadding(10).setHighTargetGraphStyle(1).setOutsideTouchable(false);
        builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
            @Override
            public void onDismiss() {
                showGuideView2(nextTarget);
            }

            @Override
            public void onShown() {
            }
        });
        builder.addComponent(new FriendsGuideLayer());
        guideView = builder.createGuide();
        guideView.setShouldCheckLocInWindow(true);
        guideView.show((Activity) context);
    }

    /**
     * The second guide step uses a wider highlight padding with an extra left offset. Its
     * dismissal ends the chain.
     */
    public void showGuideView2(View target) {
        GuideBuilder builder = new GuideBuilder();
        builder.setTargetView(target).setAlpha(150).setHighTargetCorner(20).setOverlayTarget(false).setHighTargetPadding(20).setHighTargetPaddingLeft(10).setHighTargetGraphStyle(1).setOutsideTouchable(false);
        builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
            @Override
            public void onDismiss() {
            }

            @Override
            public void onShown() {
            }
        });
        builder.addComponent(new GuideCustomHint());
        guideView = builder.createGuide();
        guideView.setShouldCheckLocInWindow(true);
        guideView.show((Activity) context);
    }

    /**
     * A separate guide step for the settings button, shown from the DIY toggle in onClick the
     * first time.
     */
    public void showGuideView3(View target) {
        GuideBuilder builder = new GuideBuilder();
        builder.setTargetView(target).setAlpha(150).setHighTargetCorner(20).setOverlayTarget(false).setHighTargetPadding(20).setHighTargetGraphStyle(1).setOutsideTouchable(false);
        builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
            @Override
            public void onDismiss() {
            }

            @Override
            public void onShown() {
            }
        });
        builder.addComponent(new GuideMaterialHint());
        guideView = builder.createGuide();
        guideView.setShouldCheckLocInWindow(true);
        guideView.show((Activity) context);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * The suit is marked as in use and takes suit_id as its id before the purchase dialog opens.
     * The listener registered through setShangJia resets the canvas and applies a body built from
     * this suit.
     */
    @Override
    public void setTzDetailData(final TZDetails tzDetails, int position) {
        super.setTzDetailData(tzDetails, position);
        if (tzDetails != null) {
            tzDetails.setIsUseTz(true);
            tzDetails.setId(tzDetails.getSuit_id());
            DiyPurBuilderUtils.Show3(equipment, openTime, isTourist, loginId, token, dressOperator, this, position, null, imageToken, tzDetails);
            // The reset order matters. Every child image is blanked and the body view goes back to
            // the default. currentBody is replaced, and the decoration views are detached before
            // applyUserBody rebuilds from the suit.
            DiyPurBuilderUtils.setShangJia(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    backgroundUri = null;
                    for (int i = 0; i < girlsFl.getChildCount(); i++) {
                        ((ImageView) girlsFl.getChildAt(i)).setImageResource(0);
                    }
                    sutiIv.setImageResource(R.mipmap.suti_yougebo);
                    currentBody.clear();
                    currentBody = new UserPictureBody();
                    for (int i = 0; i < dressViews.size(); i++) {
                        girlsFl.removeView(dressViews.get(i));
                    }
                    dressViews.clear();
                    layerBeans.clear();
                    applyUserBody(buildBodyFromTz(tzDetails));
                }
            });
        }
    }

    /**
     * Stores the token path and upload token. setImageData sets the same uploadToken together with
     * uploadPathPrefix and imageToken.
     */
    @Override
    public void setData(ImageTokenBean imageTokenBean) {
        if (imageTokenBean != null) {
            path = imageTokenBean.getPath();
            uploadToken = imageTokenBean.getToken();
        }
    }

    /**
     * Builds a body that keeps only designId plus the suit items, placed by their string
     * category_id. Ids with no case are dropped, and a later item with the same id replaces an
     * earlier one. For example, an item whose category_id is "8" becomes the shangyi slot.
     */
    public UserPictureBody buildBodyFromTz(TZDetails tzDetails) {
        UserPictureBody body = new UserPictureBody();
        body.setDesign_id(designId);
        // A null suit or an empty list gives a body with only design_id set, which applyUserBody
        // then shows as an empty figure.
        if (tzDetails != null && tzDetails.getDress_up_list() != null && tzDetails.getDress_up_list().size() > 0) {
            for (int i = 0; i < tzDetails.getDress_up_list().size(); i++) {
                switch (((UserPictureBodyBean) tzDetails.getDress_up_list().get(i)).getCategory_id()) {
                    case "1":
                        body.setMeimao((UserPictureBodyBean) tzDetails.getDress_up_list().get(i));
                        break;
                    case "2":
                        body.setYanjing((UserPictureBodyBean) tzDetails.getDress_up_list().get(i));
                        break;
                    case "3":
                        body.setZui((UserPictureBodyBean) tzDetails.getDress_up_list().get(i));
                        break;
                    case "4":
                        body.setSaihong((UserPictureBodyBean) tzDetails.getDress_up_list().get(i));
                        break;
                    case "5":
                        body.setToufaqian((UserPictureBodyBean) tzDetails.getDress_up_list().get(i));
                        break;
                    case "6":
                        body.setToufahou((UserPictureBodyBean) tzDetails.getDress_up_list().get(i));
                        break;
                    case "7":
                        body.setTouface((UserPictureBodyBean) tzDetails.getDress_up_list().get(i));
                        break;
                    case "8":
                        body.setShangyi((UserPictureBodyBean) tzDetails.getDress_up_list().get(i));
                        break;
                    case "9":
                        body.setQunzi((UserPictureBodyBean) tzDetails.getDress_up_list().get(i));
                        break;
                    case "10":
                        body.setKuzi((UserPictureBodyBean) tzDetails.getDress_up_list().get(i));
                        break;
                    case "11":
                        body.setWaitao((UserPictureBodyBean) tzDetails.getDress_up_list().get(i));
                        break;
                    case "12":
                        body.setZishi((UserPictureBodyBean) tzDetails.getDress_up_list().get(i));
                        break;
                    case "13":
                        body.setWazi((UserPictureBodyBean) tzDetails.getDress_up_list().get(i));
                        break;
                    case "14":
                        body.setXiezi((UserPictureBodyBean) tzDetails.getDress_up_list().get(i));
                        break;
                    case "15":
                        body.setJingbuzhuangshi((UserPictureBodyBean) tzDetails.getDress_up_list().get(i));
                        break;
                    case "16":
                        body.setErhuan((UserPictureBodyBean) tzDetails.getDress_up_list().get(i));
                        break;
                    case "17":
                        body.setBao((UserPictureBodyBean) tzDetails.getDress_up_list().get(i));
                        break;
                    case "18":
                        body.setToubuzhuangshi((UserPictureBodyBean) tzDetails.getDress_up_list().get(i));
                        break;
                    case "19":
                        body.setYanjingzhuangshi((UserPictureBodyBean) tzDetails.getDress_up_list().get(i));
                        break;
                    case "21":
                        body.setBeibuzhuangshi((UserPictureBodyBean) tzDetails.getDress_up_list().get(i));
                        break;
                    case "23":
                        body.setZhuangrong((UserPictureBodyBean) tzDetails.getDress_up_list().get(i));
                        break;
                    case "24":
                        body.setShouchi((UserPictureBodyBean) tzDetails.getDress_up_list().get(i));
                        break;
                    default:
                        break;
                }
            }
        }
        return body;
    }

    /**
     * Stores the new-user flag as false so the guides never show again. It also closes the
     * purchase dialog, stops music, unregisters from EventBus, closes an open dialog and releases
     * the sound pool.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        SPUtils.getInstance("ISNew").put("isnewuser1", false);
        DiyPurBuilderUtils.dimiss();
        stopService(new Intent(this, MediaService.class));
        EventBus.getDefault().unregister(this);
        if (multiButtonDialog != null && multiButtonDialog.isShowing()) {
            multiButtonDialog.dismiss();
        }
        // 释放音效池资源
        SoundPoolUtil.getInstance(this).release();
    }

    private void reloadAwards() {
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onMessageEvent(AwardEvent event) {
        reloadAwards();
    }

    /**
     * A deleted item anywhere makes the current tab reload from the server.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DeletDressEvent event) {
        refreshDressAfterDelete();
    }

    /**
     * Reloads whichever tab is active. The suit tab clears every category list and refetches
     * suits. A category tab clears the suit list and every category list but refetches only
     * selectedTab. Either path goes through the search calls while searchId is set, which is why
     * the search toggle reuses this method.
     */
    private void refreshDressAfterDelete() {
        if (selectedTab == -1) {
            if (dressLists != null && dressLists.size() > 0) {
                for (int i = 0; i < dressLists.size(); i++) {
                    dressLists.get(i).clear();
                }
            }
            if (StringUtils.isEmpty(searchId)) {
                ((MoeetContracts.DesignDownloadPresenter) presenter).getShopTz(Integer.parseInt(loginId), token);
            } else {
                ((MoeetContracts.DesignDownloadPresenter) presenter).searchShopTz(Integer.parseInt(loginId), token, searchId);
            }
        } else {
            if (shopDressList != null) {
                shopDressList.clear();
            }
            if (dressLists != null && dressLists.size() > 0) {
                for (int i = 0; i < dressLists.size(); i++) {
                    dressLists.get(i).clear();
                    // Only the selected category is fetched now. The other categories were just
                    // emptied and load when their tab is next selected.
                    if (i == selectedTab) {
                        if (StringUtils.isEmpty(searchId)) {
                            ((MoeetContracts.DesignDownloadPresenter) presenter).getShopDress(Integer.parseInt(loginId), token, i);
                        } else {
                            ((MoeetContracts.DesignDownloadPresenter) presenter).searchShopDress(Integer.parseInt(loginId), token, i, searchId);
                        }
                    }
                }
            }
        }
    }

    /**
     * A new login event closes the editor.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginEvent event) {
        finish();
    }

    /**
     * The session values are refreshed even when the intent carries no design. Without a
     * "selectdata" extra the method returns here, before the UI is touched.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        token = SPUtils.getInstance("UserInfo").getString("token");
        loginId = SPUtils.getInstance("UserInfo").getString("loginid", "0");
        equipment = SPUtils.getInstance("UserInfo").getString("equipment");
        openTime = SPUtils.getInstance("UserInfo").getString("open_time");
        isTourist = SPUtils.getInstance("UserInfo").getString("is_tourist");
        UserPictureBody userPictureBody = (UserPictureBody) intent.getSerializableExtra("selectdata");
        if (userPictureBody == null) {
            return;
        }
        if (userPictureBody != null) {
            applyUserBody(userPictureBody);
        }
        fromType = getIntent().getStringExtra("fromType");
        if (!StringUtils.isEmpty(loginId)) {
            ((MoeetContracts.DesignDownloadPresenter) presenter).getImageToken(Integer.parseInt(loginId), token);
            ((MoeetContracts.DesignDownloadPresenter) presenter).getAvatarToken(Integer.parseInt(loginId), token);
        }

        if (fromType != null && fromType.equals("login")) {
            saveIv2.setVisibility(View.VISIBLE);
            saveIv.setVisibility(View.GONE);
            saveIv2.setImageResource(R.mipmap.shezhixingxiang_xiayibu);
            statueIv.setImageResource(R.mipmap.shezhixingxiang_fanhui);
            statueIv.setVisibility(View.GONE);
            energyBallIv.setVisibility(View.GONE);
        } else if (fromType != null && fromType.equals("Game")) {
            backIv.setVisibility(View.GONE);
            saveIv2.setVisibility(View.GONE);
            saveIv.setVisibility(View.VISIBLE);
            saveIv.setImageResource(R.mipmap.ic_jiesuogengduo);
        } else if (fromType != null && fromType.equals("YouKe")) {
            saveIv2.setVisibility(View.GONE);
            saveIv.setVisibility(View.VISIBLE);
            energyBallIv.setVisibility(View.GONE);
            statueIv.setImageResource(R.mipmap.ic_xingxiangku);
            saveIv.setImageResource(R.mipmap.ic_jiesuogengduo);
        } else {
            saveIv2.setVisibility(View.GONE);
            saveIv.setVisibility(View.VISIBLE);
            energyBallIv.setVisibility(View.GONE);
            saveIv.setImageResource(R.mipmap.ic_baocun);
            statueIv.setImageResource(R.mipmap.ic_xingxiangku);
        }
        super.onNewIntent(intent);
    }

    // 按形象数据刷新所有部位
    private void applyUserBody(UserPictureBody body) {
        // Taken first, so designId follows the applied body, including the defaults, which leave
        // it at the body's initial value.
        designId = body.getDesign_id();

        // Each slot follows the same rule: a non-null bean is loaded through setIv, and a null
        // bean clears the view with resource 0.
        if (body.getToufahou() != null) {
            setIv(hairBackIv, body.getToufahou().getImage());
        } else {
            hairBackIv.setImageResource(0);
        }
        // A zhuangrong layer hides sutiIv and clearing it shows sutiIv again. onItemSelect follows
        // the same rule for category 4.
        if (body.getZhuangrong() != null) {
            sutiIv.setVisibility(View.GONE);
            setIv(makeupIv, body.getZhuangrong().getImage());
        } else {
            sutiIv.setVisibility(View.VISIBLE);
            makeupIv.setImageResource(0);
        }
        if (body.getShouchi() != null) {
            setIv(handheldIv, body.getShouchi().getImage());
        } else {
            handheldIv.setImageResource(0);
        }
        if (body.getBeibuzhuangshi() != null) {
            setIv(backDecorIv, body.getBeibuzhuangshi().getImage());
        } else {
            backDecorIv.setImageResource(0);
        }
        if (body.getYanjing() != null) {
            setIv(yanjingIv, body.getYanjing().getImage());
        } else {
            yanjingIv.setImageResource(0);
        }
        if (body.getZui() != null) {
            setIv(zuiIv, body.getZui().getImage());
        } else {
            zuiIv.setImageResource(0);
        }
        if (body.getSaihong() != null) {
            setIv(saihongIv, body.getSaihong().getImage());
        } else {
            saihongIv.setImageResource(0);
        }
        if (body.getToufaqian() != null) {
            setIv(hairFrontIv, body.getToufaqian().getImage());
        } else {
            hairFrontIv.setImageResource(0);
        }
        if (body.getMeimao() != null) {
            setIv(meimaoIv, body.getMeimao().getImage());
        } else {
            meimaoIv.setImageResource(0);
        }
        if (body.getTouface() != null) {
            setIv(hairOtherIv, body.getTouface().getImage());
        } else {
            hairOtherIv.setImageResource(0);
        }
        if (body.getWazi() != null) {
            setIv(socksIv, body.getWazi().getImage());
        } else {
            socksIv.setImageResource(0);
        }
        if (body.getXiezi() != null) {
            setIv(shoesIv, body.getXiezi().getImage());
        } else {
            shoesIv.setImageResource(0);
        }
        if (body.getKuzi() != null) {
            setIv(pantsIv, body.getKuzi().getImage());
        } else {
            pantsIv.setImageResource(0);
        }
        if (body.getQunzi() != null) {
            setIv(skirtIv, body.getQunzi().getImage());
        } else {
            skirtIv.setImageResource(0);
        }
        if (body.getShangyi() != null) {
            setIv(topIv, body.getShangyi().getImage());
        } else {
            topIv.setImageResource(0);
        }
        if (body.getJingbuzhuangshi() != null) {
            setIv(jewelryIv, body.getJingbuzhuangshi().getImage());
        } else {
            jewelryIv.setImageResource(0);
        }
        if (body.getWaitao() != null) {
            setIv(outerwearIv, body.getWaitao().getImage());
        } else {
            outerwearIv.setImageResource(0);
        }
        if (body.getBao() != null) {
            setIv(bagIv, body.getBao().getImage());
        } else {
            bagIv.setImageResource(0);
        }
        if (body.getYanjingzhuangshi() != null) {
            setIv(eyeFrameIv, body.getYanjingzhuangshi().getImage());
        } else {
            eyeFrameIv.setImageResource(0);
        }
        if (body.getErhuan() != null) {
            setIv(earringIv, body.getErhuan().getImage());
        } else {
            earringIv.setImageResource(0);
        }
        if (body.getToubuzhuangshi() != null) {
            setIv(headwearIv, body.getToubuzhuangshi().getImage());
        } else {
            headwearIv.setImageResource(0);
        }

        // Unlike the other slots, zishi also needs a non-empty image string before it is loaded.
        if (body.getZishi() != null && !StringUtils.isEmpty(body.getZishi().getImage())) {
            setIv(pocketIv, body.getZishi().getImage());
        } else {
            pocketIv.setImageResource(0);
        }

        // A background is shown in one of three ways. A positive NameToId result is a drawable. An
        // http string is loaded remotely and clears backgroundUri. Any other string is parsed as a
        // Uri, as stored after a gallery crop. An exception leaves the previous background in
        // place. A missing background falls back to b_beijingse_0024.
        if (body.getBeijingse() != null && !StringUtils.isEmpty(body.getBeijingse().getImage())) {
            try {
                if (NameToId.toId(body.getBeijingse().getImage()) > 0) {
                    whiteIv.setImageResource(NameToId.toId(body.getBeijingse().getImage()));
                } else if (body.getBeijingse().getImage().startsWith("http")) {
                    Glide.with(this).load(body.getBeijingse().getImage()).into(whiteIv);
                    backgroundUri = null;
                } else {
                    Glide.with(this).load(Uri.parse(body.getBeijingse().getImage())).into(whiteIv);
                }
            } catch (Exception e) {
            }
        } else {
            whiteIv.setImageResource(R.mipmap.b_beijingse_0024);
        }
        // Every slot is set from body, nulls included, so slots absent from body are cleared in
        // currentBody as well.
        currentBody.setMeimao(body.getMeimao());
        currentBody.setToufahou(body.getToufahou());
        currentBody.setBeibuzhuangshi(body.getBeibuzhuangshi());
        currentBody.setYanjing(body.getYanjing());
        currentBody.setZui(body.getZui());
        currentBody.setSaihong(body.getSaihong());
        currentBody.setToufaqian(body.getToufaqian());
        currentBody.setTouface(body.getTouface());
        currentBody.setWazi(body.getWazi());
        currentBody.setXiezi(body.getXiezi());
        currentBody.setKuzi(body.getKuzi());
        currentBody.setQunzi(body.getQunzi());
        currentBody.setShangyi(body.getShangyi());
        currentBody.setJingbuzhuangshi(body.getJingbuzhuangshi());
        currentBody.setWaitao(body.getWaitao());
        currentBody.setBao(body.getBao());
        currentBody.setYanjingzhuangshi(body.getYanjingzhuangshi());
        currentBody.setErhuan(body.getErhuan());
        currentBody.setToubuzhuangshi(body.getToubuzhuangshi());
        currentBody.setBeijingse(body.getBeijingse());
        currentBody.setZishi(body.getZishi());
        currentBody.setSutixiaoren(body.getSutixiaoren());
        currentBody.setShouchi(body.getShouchi());
        currentBody.setZhuangrong(body.getZhuangrong());

        // The build is set before upSutiIv runs, so upSutiIv picks the matching variant. For
        // example, isCu false with sutixiaoren 3 shows b_suti_3_xi.
        isSelectSuti = body.isCu();

        // Colour 0 shows the default body image for the build directly. Other colours go through
        // upSutiIv, which also outlines that colour's swatch.
        if (body.isCu()) {
            if (body.getSutixiaoren() == 0) {
                sutiIv.setImageResource(R.mipmap.suti_yougebo);
            } else {
                upSutiIv(body.getSutixiaoren());
            }
        } else if (body.getSutixiaoren() == 0) {
            sutiIv.setImageResource(R.mipmap.suti_yougebo_xi);
        } else {
            upSutiIv(body.getSutixiaoren());
        }

        // All floating decoration views are detached and the lists emptied, so decorations from
        // the previous body never mix with the new ones.
        for (int i = 0; i < dressViews.size(); i++) {
            girlsFl.removeView(dressViews.get(i));
        }
        for (int i = 0; i < labelViews.size(); i++) {
            girlsFl.removeView(labelViews.get(i));
        }
        for (int i = 0; i < stickerViews.size(); i++) {
            girlsFl.removeView(stickerViews.get(i));
        }
        for (int i = 0; i < extraViews.size(); i++) {
            girlsFl.removeView(extraViews.get(i));
        }
        dressViews.clear();
        labelViews.clear();
        stickerViews.clear();
        extraViews.clear();
        // createDressImageView adds each view to girlsFl and dressViews itself: at once for a
        // resource, or later when a remote bitmap arrives. The loop does not keep the returned
        // view.
        List<UserPictureBodyBean> decorations = body.getXiaozhuangshi();
        if (decorations != null && decorations.size() > 0) {
            for (int i = 0; i < decorations.size(); i++) {
                UserPictureBodyBean userPictureBodyBean = decorations.get(i);
                CustomImageView newiv = createDressImageView(userPictureBodyBean);
                try {
                    // The rotation comes from the p string. If parsing fails, the view keeps its
                    // default rotation. For a remote image the degree is set before the view is
                    // attached.
                    newiv.setDegree(Float.parseFloat(userPictureBodyBean.getP()));
                } catch (Exception e) {
                }
            }
        }
        currentBody.setXiaozhuangshi(decorations);
    }

    /**
     * An empty name clears the view. A positive NameToId result is loaded through Glide as a
     * resource id, and anything else is handed to Glide as a URL or path string.
     */
    private void setIv(ImageView iv, String name) {
        if (StringUtils.isEmpty(name)) {
            iv.setImageResource(0);
            return;
        }
        // NameToId is called once here and the result reused, unlike the inline calls elsewhere.
        int resId = NameToId.toId(name);
        if (resId > 0) {
            Glide.with(context).load(Integer.valueOf(resId)).into(iv);
        } else {
            Glide.with(context).load(name).into(iv);
        }
    }

    /**
     * Returns at once. For a remote image the returned view is not yet in girlsFl or dressViews;
     * it is added on the UI thread when the bitmap is ready. The x and y strings become left and
     * top margins in pixels, and onResult writes back getLeft and getTop, which keeps the position
     * when the design is reloaded.
     */
    private CustomImageView createDressImageView(final UserPictureBodyBean userPictureBodyBean) {
        final CustomImageView newiv = new CustomImageView(this);
        // Resource images are attached straight away and tagged with the image name only. Remote
        // images also carry category and dressup id tags, which onResult copies back into the
        // saved bean.
        if (NameToId.toId(userPictureBodyBean.getImage()) > 0) {
            newiv.setImageResource(NameToId.toId(userPictureBodyBean.getImage()));
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(Integer.parseInt(userPictureBodyBean.getX()), Integer.parseInt(userPictureBodyBean.getY()), 0, 0);
            newiv.setLayoutParams(layoutParams);
            newiv.setTag(R.id.CustomImageView_tag, userPictureBodyBean.getImage());
            girlsFl.addView(newiv);
            dressViews.add(newiv);
        } else {
            // The listener does the real work. It returns false so Glide goes on to deliver the
            // bitmap to the empty SimpleTarget, which only serves to start the load.
            Glide.with(context).asBitmap().load(userPictureBodyBean.getImage()).listener(new RequestListener<Bitmap>() {
                @Override
                public boolean onResourceReady(final Bitmap resource, Object model, Target<Bitmap> target,
                                               DataSource dataSource, boolean isFirstResource) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            newiv.setImageBitmap(resource);
                            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                            layoutParams.setMargins(Integer.parseInt(userPictureBodyBean.getX()), Integer.parseInt(userPictureBodyBean.getY()), 0, 0);
                            newiv.setLayoutParams(layoutParams);
                            newiv.setTag(R.id.CustomImageView_tag, userPictureBodyBean.getImage());
                            newiv.setTag(R.id.CustomImageView_Category_id_tag, userPictureBodyBean.getCategory_id());
                            newiv.setTag(R.id.CustomImageView_Dressup_id_tag, userPictureBodyBean.getDressup_id());
                            girlsFl.addView(newiv);
                            dressViews.add(newiv);
                        }
                    });
                    // A failed load returns false without a view, so no placeholder decoration is
                    // added.
                    return false;
                }

                @Override
                public boolean onLoadFailed(GlideException glideException, Object model, Target<Bitmap> target, boolean isFirstResource) {
                    return false;
                }
            }).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                }
            });
        }
        return newiv;
    }

    /**
     * Three routes. isShopDress reads dressLists, category -1 opens a suit from TzListUtils, and
     * otherwise the built-in dressData is used. Index 0 of a category removes that layer in both
     * item routes. Any exception, such as an index beyond the list, is caught and logged, so a bad
     * tap changes nothing further.
     */
    @Override
    public void onItemSelect(View view, int category, int index, boolean isShopDress) {
        try {
            // Shop items always load by URL string through Glide, with no resource-id check. Every
            // shop case returns at the end of the switch, so the built-in route below never runs
            // for them.
            if (isShopDress) {
                switch (category) {
                    case 0: // 眉毛
                        if (index == 0) {
                            meimaoIv.setImageResource(0);
                            currentBody.setMeimao(null);
                            return;
                        }
                        if (index == dressLists.get(category).size() - 1) {
                            return;
                        }
                        Glide.with(context).load(dressLists.get(category).get(index).getImage()).into(meimaoIv);
                        currentBody.setMeimao(dressLists.get(category).get(index));
                        break;
                    case 1: // 眼睛
                        if (index == 0) {
                            yanjingIv.setImageResource(0);
                            currentBody.setYanjing(null);
                            return;
                        }
                        Glide.with(context).load(dressLists.get(category).get(index).getImage()).into(yanjingIv);
                        currentBody.setYanjing(dressLists.get(category).get(index));
                        break;
                    case 2: // 嘴
                        if (index == 0) {
                            zuiIv.setImageResource(0);
                            currentBody.setZui(null);
                            return;
                        }
                        Glide.with(context).load(dressLists.get(category).get(index).getImage()).into(zuiIv);
                        currentBody.setZui(dressLists.get(category).get(index));
                        break;
                    case 3: // 腮红
                        if (index == 0) {
                            saihongIv.setImageResource(0);
                            currentBody.setSaihong(null);
                        } else {
                            Glide.with(context).load(dressLists.get(category).get(index).getImage()).into(saihongIv);
                            currentBody.setSaihong(dressLists.get(category).get(index));
                        }
                        animateView(saihongIv);
                        break;
                    case 4: // 妆容
                        // A zhuangrong layer replaces the visible body, so sutiIv is hidden while
                        // one is worn and shown again when it is removed.
                        if (index == 0) {
                            makeupIv.setImageResource(0);
                            currentBody.setZhuangrong(null);
                            sutiIv.setVisibility(View.VISIBLE);
                        } else {
                            sutiIv.setVisibility(View.GONE);
                            Glide.with(context).load(dressLists.get(category).get(index).getImage()).into(makeupIv);
                            currentBody.setZhuangrong(dressLists.get(category).get(index));
                        }
                        animateView(makeupIv);
                        break;
                    case 5: // 头发前
                        if (index == 0) {
                            hairFrontIv.setImageResource(0);
                            currentBody.setToufaqian(null);
                        } else {
                            Glide.with(context).load(dressLists.get(category).get(index).getImage()).into(hairFrontIv);
                            currentBody.setToufaqian(dressLists.get(category).get(index));
                        }
                        animateView(hairFrontIv);
                        break;
                    case 6: // 头发后
                        if (index == 0) {
                            hairBackIv.setImageResource(0);
                            currentBody.setToufahou(null);
                        } else {
                            Glide.with(context).load(dressLists.get(category).get(index).getImage()).into(hairBackIv);
                            currentBody.setToufahou(dressLists.get(category).get(index));
                        }
                        animateView(hairBackIv);
                        break;
                    case 7: // 头发其它位置
                        if (index == 0) {
                            hairOtherIv.setImageResource(0);
                            currentBody.setTouface(null);
                        } else {
                            Glide.with(context).load(dressLists.get(category).get(index).getImage()).into(hairOtherIv);
                            currentBody.setTouface(dressLists.get(category).get(index));
                        }
                        animateView(hairOtherIv);
                        break;
                    case 8: // 上衣
                        if (index == 0) {
                            topIv.setImageResource(0);
                            currentBody.setShangyi(null);
                        } else {
                            Glide.with(context).load(dressLists.get(category).get(index).getImage()).into(topIv);
                            currentBody.setShangyi(dressLists.get(category).get(index));
                        }
                        // Re-applies the stored body colour after the top changes, which also
                        // refreshes the colour swatch outline.
                        upSutiIv(currentBody.getSutixiaoren());
                        animateView(topIv);
                        break;
                    case 9: // 裙子
                        if (index == 0) {
                            skirtIv.setImageResource(0);
                            currentBody.setQunzi(null);
                        } else {
                            Glide.with(context).load(dressLists.get(category).get(index).getImage()).into(skirtIv);
                            currentBody.setQunzi(dressLists.get(category).get(index));
                        }
                        animateView(skirtIv);
                        break;
                    case 10: // 裤子
                        if (index == 0) {
                            pantsIv.setImageResource(0);
                            currentBody.setKuzi(null);
                        } else {
                            Glide.with(context).load(dressLists.get(category).get(index).getImage()).into(pantsIv);
                            currentBody.setKuzi(dressLists.get(category).get(index));
                        }
                        animateView(pantsIv);
                        break;
                    case 11: // 外套
                        if (index == 0) {
                            outerwearIv.setImageResource(0);
                            currentBody.setWaitao(null);
                        } else {
                            Glide.with(context).load(dressLists.get(category).get(index).getImage()).into(outerwearIv);
                            currentBody.setWaitao(dressLists.get(category).get(index));
                        }
                        animateView(outerwearIv);
                        break;
                    case 12:
                        if (index == 0) {
                            pocketIv.setImageResource(0);
                            currentBody.setZishi(null);
                        } else {
                            currentBody.setZishi(dressLists.get(category).get(index));
                            Glide.with(context).load(dressLists.get(category).get(index).getImage()).into(pocketIv);
                        }
                        animateView(pocketIv);
                        break;
                    case 13: // 袜子
                        if (index == 0) {
                            socksIv.setImageResource(0);
                            currentBody.setWazi(null);
                        } else {
                            Glide.with(context).load(dressLists.get(category).get(index).getImage()).into(socksIv);
                            currentBody.setWazi(dressLists.get(category).get(index));
                        }
                        animateView(socksIv);
                        break;
                    case 14: // 鞋子
                        if (index == 0) {
                            shoesIv.setImageResource(0);
                            currentBody.setXiezi(null);
                        } else {
                            Glide.with(context).load(dressLists.get(category).get(index).getImage()).into(shoesIv);
                            currentBody.setXiezi(dressLists.get(category).get(index));
                        }
                        animateView(shoesIv);
                        break;
                    case 15: // 颈部装饰
                        if (index == 0) {
                            jewelryIv.setImageResource(0);
                            currentBody.setJingbuzhuangshi(null);
                        } else {
                            Glide.with(context).load(dressLists.get(category).get(index).getImage()).into(jewelryIv);
                            currentBody.setJingbuzhuangshi(dressLists.get(category).get(index));
                        }
                        animateView(jewelryIv);
                        break;
                    case 16: // 耳环
                        if (index == 0) {
                            earringIv.setImageResource(0);
                            currentBody.setErhuan(null);
                        } else {
                            Glide.with(context).load(dressLists.get(category).get(index).getImage()).into(earringIv);
                            currentBody.setErhuan(dressLists.get(category).get(index));
                        }
                        animateView(earringIv);
                        break;
                    case 17: // 手持
                        if (index == 0) {
                            handheldIv.setImageResource(0);
                            currentBody.setShouchi(null);
                        } else {
                            Glide.with(context).load(dressLists.get(category).get(index).getImage()).into(handheldIv);
                            currentBody.setShouchi(dressLists.get(category).get(index));
                        }
                        animateView(handheldIv);
                        break;
                    case 18: // 包包
                        if (index == 0) {
                            bagIv.setImageResource(0);
                            currentBody.setBao(null);
                        } else {
                            Glide.with(context).load(dressLists.get(category).get(index).getImage()).into(bagIv);
                            currentBody.setBao(dressLists.get(category).get(index));
                        }
                        animateView(bagIv);
                        break;
                    case 19: // 头部装饰
                        if (index == 0) {
                            headwearIv.setImageResource(0);
                            currentBody.setToubuzhuangshi(null);
                        } else {
                            Glide.with(context).load(dressLists.get(category).get(index).getImage()).into(headwearIv);
                            currentBody.setToubuzhuangshi(dressLists.get(category).get(index));
                        }
                        animateView(headwearIv);
                        break;
                    case 20: // 眼睛装饰
                        if (index == 0) {
                            eyeFrameIv.setImageResource(0);
                            currentBody.setYanjingzhuangshi(null);
                        } else {
                            Glide.with(context).load(dressLists.get(category).get(index).getImage()).into(eyeFrameIv);
                            currentBody.setYanjingzhuangshi(dressLists.get(category).get(index));
                        }
                        animateView(eyeFrameIv);
                        break;
                    case 21: // 小装饰，第一项移除最后添加的一个
                        if (index == 0) {
                            if (dressViews != null && dressViews.size() > 0) {
                                CustomImageView newiv = dressViews.get(dressViews.size() - 1);
                                girlsFl.removeView(newiv);
                                dressViews.remove(dressViews.size() - 1);
                            }
                            return;
                        }
                        // Shop decorations are placed at the fixed start position of
                        // createFixedDressView, and the bounce animates the new view.
                        animateView(createFixedDressView(dressLists.get(category).get(index)));
                        break;
                    case 22: // 背部装饰
                        if (index == 0) {
                            backDecorIv.setImageResource(0);
                            currentBody.setBeibuzhuangshi(null);
                        } else {
                            Glide.with(context).load(dressLists.get(category).get(index).getImage()).into(backDecorIv);
                            currentBody.setBeibuzhuangshi(dressLists.get(category).get(index));
                        }
                        animateView(backDecorIv);
                        break;
                    case 23: // 背景
                        // Index 1 opens the gallery with request code 30, and onActivityResult
                        // continues into the crop screen. Other indexes clear backgroundUri, and
                        // index 0 restores the default image.
                        if (index == 1) {
                            startActivityForResult(new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 30);
                        } else {
                            if (index == 0) {
                                whiteIv.setImageResource(R.mipmap.b_beijingse_0024);
                            }
                            backgroundUri = null;
                        }
                        if (index == 0) {
                            currentBody.setBeijingse(null);
                        }
                        break;
                    default:
                        break;
                }
                return;
            }
            // Suit selection opens the purchase dialog for the suit at that index in TzListUtils.
            // Its accept listener resets the canvas the same way setTzDetailData does.
            if (category == -1) {
                final TZDetails tzDetails = (TZDetails) TzListUtils.getTzList().get(index);
                DiyPurBuilderUtils.Show3(equipment, openTime, isTourist, loginId, token, dressOperator, this, index, null, imageToken, tzDetails);
                DiyPurBuilderUtils.setShangJia(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        backgroundUri = null;
                        for (int i = 0; i < girlsFl.getChildCount(); i++) {
                            ((ImageView) girlsFl.getChildAt(i)).setImageResource(0);
                        }
                        sutiIv.setImageResource(R.mipmap.suti_yougebo);
                        currentBody.clear();
                        currentBody = new UserPictureBody();
                        for (int i = 0; i < dressViews.size(); i++) {
                            girlsFl.removeView(dressViews.get(i));
                        }
                        dressViews.clear();
                        layerBeans.clear();
                        applyUserBody(buildBodyFromTz(tzDetails));
                    }
                });
                return;
            }
            // colorValue is filled only by the hair cases. resId stays 0 for index 0, so
            // setImageResource(resId) clears the view in the removal branches below.
            String colorValue = "";
            int resId;
            // The built-in image name is resolved once. A positive id is loaded as a drawable and
            // anything else by its string in each case.
            if (index == 0) {
                resId = 0;
            } else {
                resId = NameToId.toId(dressData.get(category).get(index).getImage());
            }
            switch (category) {
                case 0: // 眉毛
                    if (index == 0) {
                        currentBody.setMeimao(null);
                        meimaoIv.setImageResource(resId);
                        return;
                    }
                    if (resId > 0) {
                        Glide.with(context).load(Integer.valueOf(resId)).into(meimaoIv);
                    } else {
                        Glide.with(context).load(dressData.get(category).get(index).getImage()).into(meimaoIv);
                    }
                    currentBody.setMeimao(dressData.get(category).get(index));
                    break;
                case 1: // 眼睛
                    if (index == 0) {
                        currentBody.setYanjing(null);
                        yanjingIv.setImageResource(resId);
                        return;
                    }
                    if (resId > 0) {
                        Glide.with(context).load(Integer.valueOf(resId)).into(yanjingIv);
                    } else {
                        Glide.with(context).load(dressData.get(category).get(index).getImage()).into(yanjingIv);
                    }
                    currentBody.setYanjing(dressData.get(category).get(index));
                    break;
                case 2: // 嘴
                    if (index == 0) {
                        currentBody.setZui(null);
                        zuiIv.setImageResource(resId);
                        return;
                    }
                    if (resId > 0) {
                        Glide.with(context).load(Integer.valueOf(resId)).into(zuiIv);
                    } else {
                        Glide.with(context).load(dressData.get(category).get(index).getImage()).into(zuiIv);
                    }
                    currentBody.setZui(dressData.get(category).get(index));
                    break;
                case 3: // 腮红
                    if (index == 0) {
                        currentBody.setSaihong(null);
                        saihongIv.setImageResource(resId);
                    } else {
                        if (resId > 0) {
                            Glide.with(context).load(Integer.valueOf(resId)).into(saihongIv);
                        } else {
                            Glide.with(context).load(dressData.get(category).get(index).getImage()).into(saihongIv);
                        }
                        currentBody.setSaihong(dressData.get(category).get(index));
                    }
                    animateView(saihongIv);
                    break;
                case 4: // 妆容
                    if (index == 0) {
                        makeupIv.setImageResource(0);
                        currentBody.setZhuangrong(null);
                        sutiIv.setVisibility(View.VISIBLE);
                    } else {
                        if (resId > 0) {
                            Glide.with(context).load(Integer.valueOf(resId)).into(makeupIv);
                        } else {
                            Glide.with(context).load(dressData.get(category).get(index).getImage()).into(makeupIv);
                        }
                        sutiIv.setVisibility(View.GONE);
                        currentBody.setZhuangrong(dressData.get(category).get(index));
                    }
                    animateView(makeupIv);
                    break;
                case 5: { // 前面的头发
                    // With a colour chosen, getColourValue picks that variant and writes it into
                    // the shared dressData bean together with its letter suffix. Otherwise variant
                    // a is used with suffix "a". For example, colorIndex 2 loads
                    // getColour().getC() and stores "c". The bean in dressData keeps the colour,
                    // so picking the same item again shows it as last coloured.
                    if (colorIndex != -1 && index != 0) {
                        colorValue = getColourValue(category, index);
                        dressData.get(category).get(index).setImage(colorValue);
                        String colorSuffix = getColorSuffix();
                        dressData.get(category).get(index).setUse_colour(colorSuffix);
                        currentBody.setToufaqian(dressData.get(category).get(index));
                    } else if (index > 0) {
                        colorValue = dressData.get(category).get(index).getColour().getA();
                        dressData.get(category).get(index).setImage(colorValue);
                        dressData.get(category).get(index).setUse_colour("a");
                        currentBody.setToufaqian(dressData.get(category).get(index));
                    } else {
                        currentBody.setToufaqian(null);
                    }
                    int colorResId = NameToId.toId(colorValue);
                    // The index and category are remembered so a later swatch click can recolour
                    // this exact item. Index 0 stores 0, and refreshColorSelection then skips the
                    // layer.
                    selectedItemIndex = index;
                    selectedDressType = category;
                    if (colorResId > 0) {
                        Glide.with(context).load(Integer.valueOf(colorResId)).into(hairFrontIv);
                    } else {
                        Glide.with(context).load(colorValue).into(hairFrontIv);
                    }
                    animateView(hairFrontIv);
                    break;
                }
                case 6: { // 后面的头发
                    if (colorIndex != -1 && index != 0) {
                        colorValue = getColourValue(category, index);
                        String colorSuffix = getColorSuffix();
                        dressData.get(category).get(index).setUse_colour(colorSuffix);
                        dressData.get(category).get(index).setImage(colorValue);
                        currentBody.setToufahou(dressData.get(category).get(index));
                    } else if (index > 0) {
                        colorValue = dressData.get(category).get(index).getColour().getA();
                        dressData.get(category).get(index).setImage(colorValue);
                        dressData.get(category).get(index).setUse_colour("a");
                        currentBody.setToufahou(dressData.get(category).get(index));
                    } else {
                        currentBody.setToufahou(null);
                    }
                    int colorResId = NameToId.toId(colorValue);
                    itemIndex2 = index;
                    selectedDressType = category;
                    if (colorResId > 0) {
                        Glide.with(context).load(Integer.valueOf(colorResId)).into(hairBackIv);
                    } else {
                        Glide.with(context).load(colorValue).into(hairBackIv);
                    }
                    animateView(hairBackIv);
                    break;
                }
                case 7: { // 其它位置的头发
                    if (colorIndex != -1 && index != 0) {
                        colorValue = getColourValue(category, index);
                        String colorSuffix = getColorSuffix();
                        dressData.get(category).get(index).setUse_colour(colorSuffix);
                        dressData.get(category).get(index).setImage(colorValue);
                        currentBody.setTouface(dressData.get(category).get(index));
                    } else if (index > 0) {
                        colorValue = dressData.get(category).get(index).getColour().getA();
                        dressData.get(category).get(index).setImage(colorValue);
                        dressData.get(category).get(index).setUse_colour("a");
                        currentBody.setTouface(dressData.get(category).get(index));
                    } else {
                        currentBody.setTouface(null);
                    }
                    int colorResId = NameToId.toId(colorValue);
                    itemIndex3 = index;
                    selectedDressType = category;
                    if (colorResId > 0) {
                        Glide.with(context).load(Integer.valueOf(colorResId)).into(hairOtherIv);
                    } else {
                        Glide.with(context).load(colorValue).into(hairOtherIv);
                    }
                    animateView(hairOtherIv);
                    break;
                }
                case 8: // 上衣
                    // The body colour is re-applied before the top image loads, as in the shop
                    // route.
                    if (index != 0) {
                        currentBody.setShangyi(dressData.get(category).get(index));
                        upSutiIv(currentBody.getSutixiaoren());
                        if (resId > 0) {
                            Glide.with(context).load(Integer.valueOf(resId)).into(topIv);
                        } else {
                            Glide.with(context).load(dressData.get(category).get(index).getImage()).into(topIv);
                        }
                    } else {
                        topIv.setImageResource(0);
                        currentBody.setShangyi(null);
                    }
                    animateView(topIv);
                    break;
                case 9: // 裙子
                    if (index == 0) {
                        currentBody.setQunzi(null);
                        skirtIv.setImageResource(resId);
                    } else {
                        if (resId > 0) {
                            Glide.with(context).load(Integer.valueOf(resId)).into(skirtIv);
                        } else {
                            Glide.with(context).load(dressData.get(category).get(index).getImage()).into(skirtIv);
                        }
                        currentBody.setQunzi(dressData.get(category).get(index));
                    }
                    animateView(skirtIv);
                    break;
                case 10: // 裤子
                    if (index == 0) {
                        currentBody.setKuzi(null);
                        pantsIv.setImageResource(resId);
                    } else {
                        if (resId > 0) {
                            Glide.with(context).load(Integer.valueOf(resId)).into(pantsIv);
                        } else {
                            Glide.with(context).load(dressData.get(category).get(index).getImage()).into(pantsIv);
                        }
                        currentBody.setKuzi(dressData.get(category).get(index));
                    }
                    animateView(pantsIv);
                    break;
                case 11: // 外套
                    if (index == 0) {
                        currentBody.setWaitao(null);
                        outerwearIv.setImageResource(resId);
                    } else {
                        if (resId > 0) {
                            Glide.with(context).load(Integer.valueOf(resId)).into(outerwearIv);
                        } else {
                            Glide.with(context).load(dressData.get(category).get(index).getImage()).into(outerwearIv);
                        }
                        currentBody.setWaitao(dressData.get(category).get(index));
                    }
                    animateView(outerwearIv);
                    break;
                case 12:
                    if (index == 0) {
                        pocketIv.setImageResource(0);
                        currentBody.setZishi(null);
                    } else {
                        currentBody.setZishi(dressData.get(category).get(index));
                        if (resId > 0) {
                            Glide.with(context).load(Integer.valueOf(resId)).into(pocketIv);
                        } else {
                            Glide.with(context).load(dressData.get(category).get(index).getImage()).into(pocketIv);
                        }
                    }
                    animateView(pocketIv);
                    break;
                case 13: // 袜子
                    if (index == 0) {
                        currentBody.setWazi(null);
                        socksIv.setImageResource(resId);
                    } else {
                        if (resId > 0) {
                            Glide.with(context).load(Integer.valueOf(resId)).into(socksIv);
                        } else {
                            Glide.with(context).load(dressData.get(category).get(index).getImage()).into(socksIv);
                        }
                        currentBody.setWazi(dressData.get(category).get(index));
                    }
                    animateView(socksIv);
                    break;
                case 14: // 鞋子
                    if (index == 0) {
                        currentBody.setXiezi(null);
                        shoesIv.setImageResource(resId);
                    } else {
                        if (resId > 0) {
                            Glide.with(context).load(Integer.valueOf(resId)).into(shoesIv);
                        } else {
                            Glide.with(context).load(dressData.get(category).get(index).getImage()).into(shoesIv);
                        }
                        currentBody.setXiezi(dressData.get(category).get(index));
                    }
                    animateView(shoesIv);
                    break;
                case 15: // 颈部装饰
                    if (index == 0) {
                        currentBody.setJingbuzhuangshi(null);
                        jewelryIv.setImageResource(resId);
                    } else {
                        if (resId > 0) {
                            Glide.with(context).load(Integer.valueOf(resId)).into(jewelryIv);
                        } else {
                            Glide.with(context).load(dressData.get(category).get(index).getImage()).into(jewelryIv);
                        }
                        currentBody.setJingbuzhuangshi(dressData.get(category).get(index));
                    }
                    animateView(jewelryIv);
                    break;
                case 16: // 耳环
                    if (index == 0) {
                        currentBody.setErhuan(null);
                        earringIv.setImageResource(resId);
                    } else {
                        if (resId > 0) {
                            Glide.with(context).load(Integer.valueOf(resId)).into(earringIv);
                        } else {
                            Glide.with(context).load(dressData.get(category).get(index).getImage()).into(earringIv);
                        }
                        currentBody.setErhuan(dressData.get(category).get(index));
                    }
                    animateView(earringIv);
                    break;
                case 17: // 手持物
                    if (index == 0) {
                        handheldIv.setImageResource(0);
                        currentBody.setShouchi(null);
                    } else {
                        if (resId > 0) {
                            Glide.with(context).load(Integer.valueOf(resId)).into(handheldIv);
                        } else {
                            Glide.with(context).load(dressData.get(category).get(index).getImage()).into(handheldIv);
                        }
                        currentBody.setShouchi(dressData.get(category).get(index));
                    }
                    animateView(handheldIv);
                    break;
                case 18: // 包包
                    if (index == 0) {
                        currentBody.setBao(null);
                        bagIv.setImageResource(resId);
                    } else {
                        if (resId > 0) {
                            Glide.with(context).load(Integer.valueOf(resId)).into(bagIv);
                        } else {
                            Glide.with(context).load(dressData.get(category).get(index).getImage()).into(bagIv);
                        }
                        currentBody.setBao(dressData.get(category).get(index));
                    }
                    animateView(bagIv);
                    break;
                case 19: // 头部装饰
                    if (index == 0) {
                        currentBody.setToubuzhuangshi(null);
                        headwearIv.setImageResource(resId);
                    } else {
                        if (resId > 0) {
                            Glide.with(context).load(Integer.valueOf(resId)).into(headwearIv);
                        } else {
                            Glide.with(context).load(dressData.get(category).get(index).getImage()).into(headwearIv);
                        }
                        currentBody.setToubuzhuangshi(dressData.get(category).get(index));
                    }
                    animateView(headwearIv);
                    break;
                case 20: // 眼镜框等
                    if (index == 0) {
                        currentBody.setYanjingzhuangshi(null);
                        eyeFrameIv.setImageResource(resId);
                    } else {
                        if (resId > 0) {
                            Glide.with(context).load(Integer.valueOf(resId)).into(eyeFrameIv);
                        } else {
                            Glide.with(context).load(dressData.get(category).get(index).getImage()).into(eyeFrameIv);
                        }
                        currentBody.setYanjingzhuangshi(dressData.get(category).get(index));
                    }
                    animateView(eyeFrameIv);
                    break;
                case 21: // 小装饰，第一项移除最后添加的一个
                    if (index == 0) {
                        if (dressViews != null && dressViews.size() > 0) {
                            CustomImageView newiv = dressViews.get(dressViews.size() - 1);
                            girlsFl.removeView(newiv);
                            dressViews.remove(dressViews.size() - 1);
                        }
                        return;
                    }
                    // Built-in decorations use the same fixed start position as shop decorations.
                    // Index 0 removed the most recently added view above.
                    animateView(createFixedDressView(dressData.get(category).get(index)));
                    break;
                case 22: // 背部装饰
                    if (index == 0) {
                        currentBody.setBeibuzhuangshi(null);
                        backDecorIv.setImageResource(resId);
                    } else {
                        if (resId > 0) {
                            Glide.with(context).load(Integer.valueOf(resId)).into(backDecorIv);
                        } else {
                            Glide.with(context).load(dressData.get(category).get(index).getImage()).into(backDecorIv);
                        }
                        currentBody.setBeibuzhuangshi(dressData.get(category).get(index));
                    }
                    animateView(backDecorIv);
                    break;
                case 23: // 背景
                    // Index 0 restores the default background, index 1 opens the gallery, and
                    // other indexes load a resource or URL. backgroundUri is cleared unless the
                    // gallery is opening.
                    if (index == 1) {
                        startActivityForResult(new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 30);
                    } else {
                        if (index == 0) {
                            whiteIv.setImageResource(R.mipmap.b_beijingse_0024);
                        } else if (resId > 0) {
                            Glide.with(context).load(Integer.valueOf(resId)).into(whiteIv);
                        } else {
                            Glide.with(context).load(dressData.get(category).get(index).getImage()).into(whiteIv);
                        }
                        backgroundUri = null;
                    }
                    // currentBody gets a background bean only for index 2 and above. The picked
                    // image is stored later by onActivityResult.
                    if (index == 0) {
                        // 未使用背景
                        currentBody.setBeijingse(null);
                        return;
                    }
                    if (index == 1) {
                        // 选择图片
                        return;
                    }
                    currentBody.setBeijingse(dressData.get(category).get(index));
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            // Errors are only logged under "clickdresss". The view and currentBody keep whatever
            // was applied before the exception.
            Log.d("clickdresss", String.valueOf(e.getMessage()));
        }
    }

    /**
     * A tap on a shop item starts the purchase lookup. Selection through onItemSelect is a
     * separate callback.
     */
    @Override
    public void onItemTap(View view, int category, int index) {
        purchaseDress(category, index);
    }

    /**
     * Only failures are reported here, with the server message.
     */
    @Override
    public void setIsPurSucess(boolean isPurSucess, String s, int diyPurchaseNumber, String fcs) {
        if (!isPurSucess) {
            ToastUtils.showShort(s);
        }
    }

    /**
     * Finds the dressup id of the tapped shop item and requests its detail. setDetailData then
     * opens the purchase dialog. A bad index or a non-numeric id throws inside the try, and
     * nothing happens.
     */
    public void purchaseDress(int tab, int index) {
        try {
            String dressupId = dressLists.get(tab).get(index).getDressup_id();
            dressOperator.loadDressDetail(Integer.parseInt(loginId), token, Integer.parseInt(dressupId), index, equipment, openTime, isTourist);
        } catch (Exception e) {
        }
    }

    /**
     * The position is passed to the dialog so later callbacks can tell which shop item was bought.
     */
    @Override
    public void setDetailData(DressDetailBean dressDetailBean, int position) {
        if (dressDetailBean != null) {
            DiyPurBuilderUtils.Show3(equipment, openTime, isTourist, loginId, token, dressOperator, this, position, dressDetailBean, imageToken, null);
        }
    }

    /**
     * A long press asks before deleting. The presenter reply arrives in setIsdeleDress.
     */
    @Override
    public void onItemLongPress(View view, int category, int index, boolean isShopDress) {
        showDeleteDialog("删除后需重新购买，确定删除此商品？", category, index);
    }

    /**
     * Confirming sends the item's dressup id with index and category, so setIsdeleDress can remove
     * the matching entry from dressLists. Parsing or index errors are swallowed after the dialog
     * closes.
     */
    public void showDeleteDialog(String content, final int category, final int index) {
        final MultiButtonDialog dialog = MultiButtonDialog.getInstance((Context) this);
        dialog.hideTitle()
                .setMessageCentered(true)
                .setMessageText(content)
                .setAnimDuration(700)
                .setBackKeyCancelable(true)
                .setTouchOutsideCancelable(true)
                .setNegativeText("取消")
                .setNeutralText("确定")
                .setNeutralListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        try {
                            ((MoeetContracts.DesignDownloadPresenter) presenter).deleteDress(Integer.parseInt(loginId), token,
                                    Integer.parseInt(dressLists.get(category).get(index).getDressup_id()), index, category);
                        } catch (Exception e) {
                        }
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
     * Maps colorIndex to the suffix letter stored as use_colour: 1 to 11 give "b" to "l", and 0,
     * -1 or anything else give "a". For example, colorIndex 3 gives "d".
     */
    private String getColorSuffix() {
        String colorType = "a";
        switch (colorIndex) {
            case 1:
                colorType = "b";
                break;
            case 2:
                colorType = "c";
                break;
            case 3:
                colorType = "d";
                break;
            case 4:
                colorType = "e";
                break;
            case 5:
                colorType = "f";
                break;
            case 6:
                colorType = "g";
                break;
            case 7:
                colorType = "h";
                break;
            case 8:
                colorType = "i";
                break;
            case 9:
                colorType = "j";
                break;
            case 10:
                colorType = "k";
                break;
            case 11:
                colorType = "l";
                break;
            default:
                break;
        }
        return colorType;
    }

    /**
     * Returns the colour variant from the item's colour bean that matches colorIndex, so 0 gives A
     * and 11 gives L. Any index outside 0 to 11 gives null, which callers then pass on as the
     * image.
     */
    private String getColourValue(int dressType, int index) {
        String colorValue;
        switch (colorIndex) {
            case 0:
                colorValue = dressData.get(dressType).get(index).getColour().getA();
                break;
            case 1:
                colorValue = dressData.get(dressType).get(index).getColour().getB();
                break;
            case 2:
                colorValue = dressData.get(dressType).get(index).getColour().getC();
                break;
            case 3:
                colorValue = dressData.get(dressType).get(index).getColour().getD();
                break;
            case 4:
                colorValue = dressData.get(dressType).get(index).getColour().getE();
                break;
            case 5:
                colorValue = dressData.get(dressType).get(index).getColour().getF();
                break;
            case 6:
                colorValue = dressData.get(dressType).get(index).getColour().getG();
                break;
            case 7:
                colorValue = dressData.get(dressType).get(index).getColour().getH();
                break;
            case 8:
                colorValue = dressData.get(dressType).get(index).getColour().getI();
                break;
            case 9:
                colorValue = dressData.get(dressType).get(index).getColour().getJ();
                break;
            case 10:
                colorValue = dressData.get(dressType).get(index).getColour().getK();
                break;
            case 11:
                colorValue = dressData.get(dressType).get(index).getColour().getL();
                break;
            default:
                colorValue = null;
                break;
        }
        return colorValue;
    }

    /**
     * A 300 ms bounce: the view starts 10 px higher and 1.1 times wider and settles back. It
     * overwrites the shared dressAnimator and scaleAnimator fields.
     */
    private void animateView(View view) {
        dressAnimator = ObjectAnimator.ofFloat(view, "translationY", -10, 0);
        scaleAnimator = ObjectAnimator.ofFloat(view, "scaleX", 1.1f, 1.0f);
        animatorSet = new AnimatorSet();
        animatorSet.playTogether(dressAnimator, scaleAnimator);
        animatorSet.setDuration(300);
        animatorSet.start();
    }

    /**
     * Request codes chain. 30 is the gallery pick, which opens FlipImageActivity with the Uri
     * string. 40 is that screen's result, stored as the background. 80 is passed on to the
     * purchase dialog.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Nothing happens when the gallery is cancelled, because data or its Uri is null.
        if (requestCode == 30) {
            // 选图后进入裁剪
            if (data != null) {
                Uri dataUri = data.getData();
                if (dataUri != null) {
                    Intent intent = new Intent(this, FlipImageActivity.class);
                    intent.putExtra("uri", dataUri.toString());
                    startActivityForResult(intent, 40);
                }
            }
        } else if (requestCode == 40) {
            // 裁剪完成后设置背景图
            if (data != null) {
                // The cropped Uri is shown and stored as the background bean's image string. It
                // stays local until uploadBackgroundImage sends it during a save.
                backgroundUri = (Uri) data.getExtras().getParcelable("result");
                if (backgroundUri != null) {
                    Glide.with(this).load(backgroundUri).into(whiteIv);
                    UserPictureBodyBean userPictureBodyBean = new UserPictureBodyBean();
                    userPictureBodyBean.setImage(backgroundUri.toString());
                    currentBody.setBeijingse(userPictureBodyBean);
                }
            }
        } else if (requestCode == 80 && data != null) {
            DiyPurBuilderUtils.setUriData(data);
        }
    }

    /**
     * Works like createDressImageView, but every new decoration starts at margins of 200 and 250
     * px instead of saved coordinates, so the user can drag it from there.
     */
    private CustomImageView createFixedDressView(final UserPictureBodyBean userPictureBodyBean) {
        final CustomImageView newiv = new CustomImageView(this);
        final String image = userPictureBodyBean.getImage();
        if (NameToId.toId(image) > 0) {
            newiv.setImageResource(NameToId.toId(image));
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            // A fixed start position in raw pixels, not dp.
            layoutParams.setMargins(200, 250, 0, 0);
            newiv.setLayoutParams(layoutParams);
            newiv.setTag(R.id.CustomImageView_tag, image);
            girlsFl.addView(newiv);
            dressViews.add(newiv);
        } else {
            Glide.with(context).asBitmap().load(image).listener(new RequestListener<Bitmap>() {
                @Override
                public boolean onResourceReady(final Bitmap resource, Object model, Target<Bitmap> target,
                                               DataSource dataSource, boolean isFirstResource) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            newiv.setImageBitmap(resource);
                            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                            layoutParams.setMargins(200, 250, 0, 0);
                            newiv.setLayoutParams(layoutParams);
                            newiv.setTag(R.id.CustomImageView_tag, image);
                            newiv.setTag(R.id.CustomImageView_Category_id_tag, userPictureBodyBean.getCategory_id());
                            newiv.setTag(R.id.CustomImageView_Dressup_id_tag, userPictureBodyBean.getDressup_id());
                            girlsFl.addView(newiv);
                            dressViews.add(newiv);
                        }
                    });
                    return false;
                }

                @Override
                public boolean onLoadFailed(GlideException glideException, Object model, Target<Bitmap> target, boolean isFirstResource) {
                    return false;
                }
            }).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                }
            });
        }
        return newiv;
    }

    /**
     * One handler for every registered button, switched by view id. The two save buttons share a
     * case and branch on fromType.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.Setting_iv:
                startActivity(new Intent(this, EditDressActivity.class));
                break;
            case R.id.fanhui:
                onBackPressed();
                break;
            case R.id.fenxiang:
                MobclickAgent.onEvent(context, "xingxiangye_zhuangban_fenxiang");
                shareScreenshot();
                break;
            // Only records the click time.
            case R.id.girls_nengliangqiu:
                clickTimestamp = TimeUtils.getNowMills();
                break;
            // Toggles the colour panel popLayout1 between VISIBLE and GONE.
            case R.id.girls_seban_iv:
                if (popLayout1.getVisibility() == View.VISIBLE) {
                    popLayout1.setVisibility(View.GONE);
                    break;
                }
                popLayout1.setVisibility(View.VISIBLE);
                break;
            case R.id.givedress_rl:
                giftRedPoint.setVisibility(View.INVISIBLE);
                startActivity(new Intent(this, GetDressActivity.class));
                break;
            case R.id.shengjirukou_iv:
                ((MoeetContracts.DesignDownloadPresenter) presenter).checkAppVersion();
                break;
            // While a search is active, a tap cancels it and reloads the unfiltered lists.
            // Otherwise the input dialog takes an id of exactly 7 characters and reloads the
            // current tab filtered by it.
            case R.id.sousuo_iv:
                if (searchActive) {
                    searchIv.setImageResource(R.mipmap.ic_sousuo);
                    searchActive = false;
                    searchId = null;
                    refreshDressAfterDelete();
                    break;
                }
                final InputDialog inputDialog = new InputDialog(this, R.style.AppDiaologTheme);
                inputDialog.setConfirmListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Shorter or longer input keeps the dialog open and shows a toast.
                        if (!StringUtils.isEmpty(inputDialog.getInputText()) && inputDialog.getInputText().length() == 7) {
                            inputDialog.dismiss();
                            searchId = inputDialog.getInputText();
                            refreshDressAfterDelete();
                            searchIv.setImageResource(R.mipmap.ic_quxiaosousuo);
                            searchActive = true;
                        } else {
                            ToastUtils.showShort("请输入正确的ID");
                        }
                    }
                }).show();
                break;
            // The login flow writes three PNG files: a composite on an AllPictureView, the full
            // figure, and an avatar crop. Each one is uploaded when its token is present. onResult
            // waits for 3 uploads, or 4 with a picked background, before saving. Other modes go on
            // to the branches below.
            case R.id.girls_baocun:
            case R.id.girls_baocun2:
                MobclickAgent.onEvent(this, "zhuangbanbaocun");
                if (fromType != null && fromType.equals("login")) {
                    // Each name calls getNowMills separately, so the three timestamps may differ.
                    String filePath = AppPaths.imageDir + "/moeet_" + TimeUtils.getNowMills() + ".png";
                    String fileAvatarPath = AppPaths.imageDir + "/ava_moeet_" + TimeUtils.getNowMills() + ".png";
                    String bigPicPath = AppPaths.imageDir + "/all_moeet_" + TimeUtils.getNowMills() + ".png";
                    showLoadingDialog("");

                    // The composite takes the background as a drawable when the name resolves to
                    // one. Otherwise it uses a bitmap of whiteIv, as for a picked or remote image.
                    // No background gives the default drawable.
                    AllPictureView allPictureView = new AllPictureView(this);
                    if (currentBody.getBeijingse() != null && !StringUtils.isEmpty(currentBody.getBeijingse().getImage())) {
                        try {
                            // Errors while drawing the background are ignored, and the composite
                            // then goes on without it.
                            if (NameToId.toId(currentBody.getBeijingse().getImage()) != 0) {
                                allPictureView.setbackground(NameToId.toId(currentBody.getBeijingse().getImage()));
                            } else {
                                allPictureView.setgirlsPicture2(GetViewBitmap.getViewBitmap(whiteIv));
                            }
                        } catch (Exception e) {
                        }
                    } else {
                        allPictureView.setbackground(R.mipmap.b_beijingse_0024);
                    }
                    // The figure layer for the composite. It is rendered to a bitmap sized from
                    // dp_311 and dp_464 and saved as bigPicPath.
                    Bitmap bitmapBig = GetViewBitmap.getViewBitmap(girlsFl);
                    allPictureView.setgirlsPicture(bitmapBig);
                    boolean saveSuccess = ImageUtils.save(GetViewBitmap.createBitmap3(allPictureView,
                            SizeUtils.dp2px(getResources().getDimension(R.dimen.dp_311)),
                            SizeUtils.dp2px(getResources().getDimension(R.dimen.dp_464))), bigPicPath, Bitmap.CompressFormat.PNG);

                    // 保存人物
                    Bitmap bitmap1 = GetViewBitmap.getViewBitmap(girlsFl);
                    // With cropMarginX at 0 the crop is the full width and height of girlsFl.
                    Bitmap bit = ImageUtils.clip(bitmap1, cropMarginX, 0, girlsFl.getWidth() - cropMarginX * 2, girlsFl.getHeight());
                    boolean saveSuccess1 = ImageUtils.save(bit, filePath, Bitmap.CompressFormat.PNG);

                    // 保存头像
                    Bitmap bit2 = ImageUtils.clip(bitmap1, girlsFl.getWidth() / 2 - quarterScreenWidth * 2 / 3,
                            quarterScreenWidth * 2 / 3, quarterScreenWidth * 4 / 3, quarterScreenWidth * 4 / 3);
                    // The avatar is a square of quarterScreenWidth*4/3 centred horizontally. With
                    // a 1080 px screen and a 1080 px wide girlsFl the square is 360 px, starting
                    // at x = 540 - 180 = 360 and y = 180.
                    if (ImageUtils.save(bit2, fileAvatarPath, Bitmap.CompressFormat.PNG) && !StringUtils.isEmpty(avatarUpToken)) {
                        QiniuUploadUitls.getInstance().uploadImage(avatarUpToken, fileAvatarPath, avatarKey, this);
                    }

                    // Each failed save or missing token dismisses the loading dialog straight
                    // away, because that upload will never call onResult.
                    if (saveSuccess1 && uploadToken != null) {
                        String fileName = MoeetHelper.getInstance().generatePostPictureName();
                        mainUploadKey = uploadPathPrefix + fileName;
                        QiniuUploadUitls.getInstance().uploadImage(uploadToken, filePath, mainUploadKey, this);
                    } else {
                        dismissLoadingDialog();
                    }
                    // The composite's key goes into avatarUploadKey and is later passed to
                    // setDressupStatus.
                    if (saveSuccess && uploadToken != null) {
                        String fileName = MoeetHelper.getInstance().generatePostPictureName();
                        avatarUploadKey = uploadPathPrefix + fileName;
                        QiniuUploadUitls.getInstance().uploadImage(uploadToken, bigPicPath, avatarUploadKey, this);
                    } else {
                        dismissLoadingDialog();
                    }
                    // The bitmaps are recycled once the files are written, since the uploads read
                    // the files, not the bitmaps.
                    if (bitmapBig != null && !bitmapBig.isRecycled()) {
                        bitmapBig.recycle();
                    }
                    if (bitmap1 != null && !bitmap1.isRecycled()) {
                        bitmap1.recycle();
                    }
                    // Adds the background upload if the user picked a local image. onResult has
                    // already counted it in its totals.
                    uploadBackgroundImage();
                    break;
                }
                // Game mode saves nothing, YouKe mode closes the editor, and every other mode asks
                // where to save.
                if (fromType != null && fromType.equals("Game")) {
                    break;
                }
                if (fromType != null && fromType.equals("YouKe")) {
                    finish();
                    break;
                }
                showSaveDialog("将形象保存到哪?");
                break;
            case R.id.girls_shanchu_iv:
                showClearDialog("是否清空装扮?");
                break;
            // Flips playback and saves the new state to preferences, so the next onCreate starts
            // in the same state.
            case R.id.girls_shengyin:
                if (!isSoundEnabled) {
                    soundIv.setImageResource(R.mipmap.ic_yixiao_n);
                    startService(new Intent(this, MediaService.class));
                    SPUtils.getInstance("UserInfo").put("shengyin", true);
                } else {
                    soundIv.setImageResource(R.mipmap.ic_yixiao_h);
                    stopService(new Intent(this, MediaService.class));
                    SPUtils.getInstance("UserInfo").put("shengyin", false);
                }
                isSoundEnabled = !isSoundEnabled;
                break;
            // YouKe and login modes may not open the shop. Otherwise the shop controls are shown
            // and SelectDress switches to shop items. The first time, a guide is posted on the
            // settings button, gated like the first-run guide but on enableCrashReport.
            case R.id.girls_shopDress_diy_iv:
                if (fromType != null && (fromType.equals("YouKe") || fromType.equals("login"))) {
                    showRegisterHint("需要注册后解锁");
                    break;
                }
                sebanIv.setVisibility(View.INVISIBLE);
                popLayout1.setVisibility(View.INVISIBLE);
                settingIv.setVisibility(View.VISIBLE);
                dressNameTv.setVisibility(View.VISIBLE);
                giveDressRL.setVisibility(View.VISIBLE);
                searchIv.setVisibility(View.VISIBLE);
                diyToggleIv.setImageResource(R.mipmap.ic_diyyigui_h);
                moeToggleIv.setImageResource(R.mipmap.ic_moeyigui_n);
                selectDress.setShopDressVisibel(true);
                if (settingIv != null) {
                    settingIv.setVisibility(View.VISIBLE);
                    giveDressRL.setVisibility(View.VISIBLE);
                    settingIv.post(new Runnable() {
                        @Override
                        public void run() {
                            // Posted so the settings button has been laid out before the guide
                            // measures it.
                            if (SPUtils.getInstance("ISNew").getBoolean("isnewuser1", true) && WFApplication.enableCrashReport) {
                                WFApplication.enableCrashReport = false;
                                showGuideView3(settingIv);
                            }
                        }
                    });
                }
                break;
            // Switches back to built-in items. The colour panel button returns, and the shop-only
            // controls are hidden, ending as GONE.
            case R.id.girls_shopDress_iv:
                if (fromType != null && (fromType.equals("YouKe") || fromType.equals("login"))) {
                    showRegisterHint("需要注册后解锁");
                    break;
                }
                sebanIv.setVisibility(View.VISIBLE);
                settingIv.setVisibility(View.INVISIBLE);
                dressNameTv.setVisibility(View.INVISIBLE);
                giveDressRL.setVisibility(View.INVISIBLE);
                searchIv.setVisibility(View.INVISIBLE);
                moeToggleIv.setImageResource(R.mipmap.ic_moeyigui_h);
                diyToggleIv.setImageResource(R.mipmap.ic_diyyigui_n);
                selectDress.setShopDressVisibel(false);
                if (settingIv != null) {
                    settingIv.setVisibility(View.GONE);
                    giveDressRL.setVisibility(View.GONE);
                }
                break;
            // In login mode this button closes the editor, Game mode ignores it, and other modes
            // open ImageActivity.
            case R.id.girls_xingxiangku:
                if (fromType != null && fromType.equals("login")) {
                    finish();
                    break;
                }
                if (fromType != null && fromType.equals("Game")) {
                    break;
                }
                MobclickAgent.onEvent(context, "xingxiangye_zhuangban_xingxiangku");
                startActivity(new Intent(this, ImageActivity.class));
                break;
            // Each swatch sets colorIndex from 0 to 11 in order and recolours the last selected
            // hair through refreshColorSelection.
            case R.id.selectcolor_1:
                colorIndex = 0;
                refreshColorSelection();
                break;
            case R.id.selectcolor_2:
                colorIndex = 1;
                refreshColorSelection();
                break;
            case R.id.selectcolor_3:
                colorIndex = 2;
                refreshColorSelection();
                break;
            case R.id.selectcolor_4:
                colorIndex = 3;
                refreshColorSelection();
                break;
            case R.id.selectcolor_5:
                colorIndex = 4;
                refreshColorSelection();
                break;
            case R.id.selectcolor_6:
                colorIndex = 5;
                refreshColorSelection();
                break;
            case R.id.selectcolor_7:
                colorIndex = 6;
                refreshColorSelection();
                break;
            case R.id.selectcolor_8:
                colorIndex = 7;
                refreshColorSelection();
                break;
            case R.id.selectcolor_9:
                colorIndex = 8;
                refreshColorSelection();
                break;
            case R.id.selectcolor_10:
                colorIndex = 9;
                refreshColorSelection();
                break;
            case R.id.selectcolor_11:
                colorIndex = 10;
                refreshColorSelection();
                break;
            case R.id.selectcolor_12:
                colorIndex = 11;
                refreshColorSelection();
                break;
            // The body colour buttons pass 0 to 11, and the build buttons pass 12 (cu) and 13
            // (xi).
            case R.id.selectcolorsuti:
                upSutiIv(0);
                break;
            case R.id.selectcolorsuti_1:
                upSutiIv(1);
                break;
            case R.id.selectcolorsuti_2:
                upSutiIv(2);
                break;
            case R.id.selectcolorsuti_3:
                upSutiIv(3);
                break;
            case R.id.selectcolorsuti_4:
                upSutiIv(4);
                break;
            case R.id.selectcolorsuti_5:
                upSutiIv(5);
                break;
            case R.id.selectcolorsuti_6:
                upSutiIv(6);
                break;
            case R.id.selectcolorsuti_7:
                upSutiIv(7);
                break;
            case R.id.selectcolorsuti_8:
                upSutiIv(8);
                break;
            case R.id.selectcolorsuti_9:
                upSutiIv(9);
                break;
            case R.id.selectcolorsuti_10:
                upSutiIv(10);
                break;
            case R.id.selectcolorsuti_11:
                upSutiIv(11);
                break;
            // Types 12 and 13 only change the build. The current colour in sutiIndex is kept.
            case R.id.selectsuti:
                upSutiIv(12);
                break;
            case R.id.selectsuti_1:
                upSutiIv(13);
                break;
            default:
                break;
        }
    }

    /**
     * Back always asks first. Only the neutral button finishes the activity.
     */
    @Override
    public void onBackPressed() {
        final MultiButtonDialog dialog = MultiButtonDialog.getInstance(context);
        dialog.setMessageCentered(true)
                .setMessageText("不再逛逛了吗？")
                .hideTitle()
                .setAnimDuration(700)
                .setBackKeyCancelable(true)
                .setNegativeTextColor(getResources().getColor(R.color.textgreyctcolor))
                .setTouchOutsideCancelable(true)
                .setNegativeText("再想想")
                .setNeutralText("退出")
                .setNeutralListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        finish();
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

    // 上传从相册选择的本地背景图
    private void uploadBackgroundImage() {
        // Uploads only a locally picked background: a background must be set, not be an http URL,
        // backgroundUri must be present, and the upload token must exist. The new key is stored so
        // onResult can swap in the remote URL.
        if (currentBody != null && currentBody.getBeijingse() != null
                && (StringUtils.isEmpty(currentBody.getBeijingse().getImage()) || !currentBody.getBeijingse().getImage().startsWith("http"))
                && backgroundUri != null && uploadToken != null) {
            String fileName = MoeetHelper.getInstance().generatePostPictureName();
            backgroundImageKey = uploadPathPrefix + fileName;
            // The file is expected in the cache directory under the last path segment of the
            // cropped Uri. For a Uri path ending in "/crop_1.png" the upload reads cachePath +
            // "/crop_1.png".
            String realPath = DirCacheUtils.getCachePath(context) + backgroundUri.getPath().substring(backgroundUri.getPath().lastIndexOf("/"));
            QiniuUploadUitls.getInstance().uploadImage(uploadToken, realPath, backgroundImageKey, this);
        }
    }

    // 0-11 选择素体颜色，12/13 切换粗细体型
    private void upSutiIv(int type) {
        // Types 0 to 11 set the colour and 12 or 13 set the build. The image is chosen from both:
        // a colour type uses the current build, and a build type uses the stored colour. For
        // example, sutiIndex 4 with type 13 shows b_suti_4_xi. Type 0 ends in the last branch and
        // shows the default body for the build.
        if (type == 12) {
            isSelectSuti = true;
        } else if (type == 13) {
            isSelectSuti = false;
        } else {
            sutiIndex = type;
        }
        // The build is written to currentBody before the image changes, so every call keeps the
        // saved body in line with the display.
        currentBody.setCu(isSelectSuti);
        if (type == 1) {
            if (isSelectSuti) {
                sutiIv.setImageResource(R.mipmap.b_suti_1);
            } else {
                sutiIv.setImageResource(R.mipmap.b_suti_1_xi);
            }
        } else if (type == 2) {
            if (isSelectSuti) {
                sutiIv.setImageResource(R.mipmap.b_suti_2);
            } else {
                sutiIv.setImageResource(R.mipmap.b_suti_2_xi);
            }
        } else if (type == 3) {
            if (isSelectSuti) {
                sutiIv.setImageResource(R.mipmap.b_suti_3);
            } else {
                sutiIv.setImageResource(R.mipmap.b_suti_3_xi);
            }
        } else if (type == 4) {
            if (isSelectSuti) {
                sutiIv.setImageResource(R.mipmap.b_suti_4);
            } else {
                sutiIv.setImageResource(R.mipmap.b_suti_4_xi);
            }
        } else if (type == 5) {
            if (isSelectSuti) {
                sutiIv.setImageResource(R.mipmap.b_suti_5);
            } else {
                sutiIv.setImageResource(R.mipmap.b_suti_5_xi);
            }
        } else if (type == 6) {
            if (isSelectSuti) {
                sutiIv.setImageResource(R.mipmap.b_suti_6);
            } else {
                sutiIv.setImageResource(R.mipmap.b_suti_6_xi);
            }
        } else if (type == 7) {
            if (isSelectSuti) {
                sutiIv.setImageResource(R.mipmap.b_suti_7);
            } else {
                sutiIv.setImageResource(R.mipmap.b_suti_7_xi);
            }
        } else if (type == 8) {
            if (isSelectSuti) {
                sutiIv.setImageResource(R.mipmap.b_suti_8);
            } else {
                sutiIv.setImageResource(R.mipmap.b_suti_8_xi);
            }
        } else if (type == 9) {
            if (isSelectSuti) {
                sutiIv.setImageResource(R.mipmap.b_suti_9);
            } else {
                sutiIv.setImageResource(R.mipmap.b_suti_9_xi);
            }
        } else if (type == 10) {
            if (isSelectSuti) {
                sutiIv.setImageResource(R.mipmap.b_suti_10);
            } else {
                sutiIv.setImageResource(R.mipmap.b_suti_10_xi);
            }
        } else if (type == 11) {
            if (isSelectSuti) {
                sutiIv.setImageResource(R.mipmap.b_suti_11);
            } else {
                sutiIv.setImageResource(R.mipmap.b_suti_11_xi);
            }
        } else if (type == 12) {
            // Switching to cu re-shows the stored colour in its cu image, and colour 0 maps to the
            // default suti_yougebo.
            switch (sutiIndex) {
                case 0:
                    sutiIv.setImageResource(R.mipmap.suti_yougebo);
                    break;
                case 1:
                    sutiIv.setImageResource(R.mipmap.b_suti_1);
                    break;
                case 2:
                    sutiIv.setImageResource(R.mipmap.b_suti_2);
                    break;
                case 3:
                    sutiIv.setImageResource(R.mipmap.b_suti_3);
                    break;
                case 4:
                    sutiIv.setImageResource(R.mipmap.b_suti_4);
                    break;
                case 5:
                    sutiIv.setImageResource(R.mipmap.b_suti_5);
                    break;
                case 6:
                    sutiIv.setImageResource(R.mipmap.b_suti_6);
                    break;
                case 7:
                    sutiIv.setImageResource(R.mipmap.b_suti_7);
                    break;
                case 8:
                    sutiIv.setImageResource(R.mipmap.b_suti_8);
                    break;
                case 9:
                    sutiIv.setImageResource(R.mipmap.b_suti_9);
                    break;
                case 10:
                    sutiIv.setImageResource(R.mipmap.b_suti_10);
                    break;
                case 11:
                    sutiIv.setImageResource(R.mipmap.b_suti_11);
                    break;
                default:
                    break;
            }
        } else if (type == 13) {
            switch (sutiIndex) {
                case 0:
                    sutiIv.setImageResource(R.mipmap.suti_yougebo_xi);
                    break;
                case 1:
                    sutiIv.setImageResource(R.mipmap.b_suti_1_xi);
                    break;
                case 2:
                    sutiIv.setImageResource(R.mipmap.b_suti_2_xi);
                    break;
                case 3:
                    sutiIv.setImageResource(R.mipmap.b_suti_3_xi);
                    break;
                case 4:
                    sutiIv.setImageResource(R.mipmap.b_suti_4_xi);
                    break;
                case 5:
                    sutiIv.setImageResource(R.mipmap.b_suti_5_xi);
                    break;
                case 6:
                    sutiIv.setImageResource(R.mipmap.b_suti_6_xi);
                    break;
                case 7:
                    sutiIv.setImageResource(R.mipmap.b_suti_7_xi);
                    break;
                case 8:
                    sutiIv.setImageResource(R.mipmap.b_suti_8_xi);
                    break;
                case 9:
                    sutiIv.setImageResource(R.mipmap.b_suti_9_xi);
                    break;
                case 10:
                    sutiIv.setImageResource(R.mipmap.b_suti_10_xi);
                    break;
                case 11:
                    sutiIv.setImageResource(R.mipmap.b_suti_11_xi);
                    break;
                default:
                    break;
            }
        } else if (isSelectSuti) {
            // Reached only for type 0 or an out-of-range type, and shows the default body for the
            // current build.
            sutiIv.setImageResource(R.mipmap.suti_yougebo);
        } else {
            sutiIv.setImageResource(R.mipmap.suti_yougebo_xi);
        }
        // Stores the chosen colour, not a build pick of 12 or 13; the build is kept through setCu.
        currentBody.setSutixiaoren(sutiIndex);
        // Colour picks reset only the colour row and build picks only the build row, so one
        // selection in each row stays outlined.
        if (type != 12 && type != 13) {
            sutiColorIv1.setBackgroundResource(0);
            sutiColorIv2.setBackgroundResource(0);
            sutiColorIv3.setBackgroundResource(0);
            sutiColorIv4.setBackgroundResource(0);
            sutiColorIv5.setBackgroundResource(0);
            sutiColorIv6.setBackgroundResource(0);
            sutiColorIv7.setBackgroundResource(0);
            sutiColorIv8.setBackgroundResource(0);
            sutiColorIv9.setBackgroundResource(0);
            sutiColorIv10.setBackgroundResource(0);
            sutiColorIv11.setBackgroundResource(0);
            sutiColorIv0.setBackgroundResource(0);
        } else {
            sutiCuIv.setBackgroundResource(0);
            sutiXiIv.setBackgroundResource(0);
        }
        // Any type outside 0 to 13 falls to the default case and outlines the colour-0 swatch.
        switch (type) {
            case 0:
                sutiColorIv0.setBackgroundResource(R.drawable.shape_zise_bian);
                break;
            case 1:
                sutiColorIv1.setBackgroundResource(R.drawable.shape_zise_bian);
                break;
            case 2:
                sutiColorIv2.setBackgroundResource(R.drawable.shape_zise_bian);
                break;
            case 3:
                sutiColorIv3.setBackgroundResource(R.drawable.shape_zise_bian);
                break;
            case 4:
                sutiColorIv4.setBackgroundResource(R.drawable.shape_zise_bian);
                break;
            case 5:
                sutiColorIv5.setBackgroundResource(R.drawable.shape_zise_bian);
                break;
            case 6:
                sutiColorIv6.setBackgroundResource(R.drawable.shape_zise_bian);
                break;
            case 7:
                sutiColorIv7.setBackgroundResource(R.drawable.shape_zise_bian);
                break;
            case 8:
                sutiColorIv8.setBackgroundResource(R.drawable.shape_zise_bian);
                break;
            case 9:
                sutiColorIv9.setBackgroundResource(R.drawable.shape_zise_bian);
                break;
            case 10:
                sutiColorIv10.setBackgroundResource(R.drawable.shape_zise_bian);
                break;
            case 11:
                sutiColorIv11.setBackgroundResource(R.drawable.shape_zise_bian);
                break;
            case 12:
                sutiCuIv.setBackgroundResource(R.drawable.shape_zise_bian);
                break;
            case 13:
                sutiXiIv.setBackgroundResource(R.drawable.shape_zise_bian);
                break;
            default:
                sutiColorIv0.setBackgroundResource(R.drawable.shape_zise_bian);
                break;
        }
    }

    // 给当前选中的头发换色并更新色板选中状态
    private void refreshColorSelection() {
        // Returns while shop items are showing, so neither the hair nor the swatch outlines change
        // there.
        if (selectDress.getShopDressVisible()) {
            return;
        }
        // Only the hair category picked last is recoloured. Its item index comes from
        // selectedItemIndex, itemIndex2 or itemIndex3, and an index of 0 skips it.
        if (selectedDressType == 5 || selectedDressType == 6 || selectedDressType == 7) {
            if (selectedDressType == 5 && selectedItemIndex > 0) {
                String colorValue = getColourValue(selectedDressType, selectedItemIndex);
                Integer id = NameToId.toId(colorValue);
                if (id > 0) {
                    Glide.with(context).load(id).into(hairFrontIv);
                } else {
                    Glide.with(context).load(colorValue).into(hairFrontIv);
                }
                // The new variant and suffix are written into the shared dressData bean and copied
                // into currentBody, so both the save and later picks of the same item use the
                // colour.
                dressData.get(selectedDressType).get(selectedItemIndex).setImage(colorValue);
                String colorSuffix = getColorSuffix();
                dressData.get(selectedDressType).get(selectedItemIndex).setUse_colour(colorSuffix);
                currentBody.setToufaqian(dressData.get(selectedDressType).get(selectedItemIndex));
            } else if (selectedDressType == 6 && itemIndex2 > 0) {
                String colorValue = getColourValue(selectedDressType, itemIndex2);
                Integer id = NameToId.toId(colorValue);
                if (id > 0) {
                    Glide.with(context).load(id).into(hairBackIv);
                } else {
                    Glide.with(context).load(colorValue).into(hairBackIv);
                }
                dressData.get(selectedDressType).get(itemIndex2).setImage(colorValue);
                String colorSuffix = getColorSuffix();
                dressData.get(selectedDressType).get(itemIndex2).setUse_colour(colorSuffix);
                currentBody.setToufahou(dressData.get(selectedDressType).get(itemIndex2));
            } else if (selectedDressType == 7 && itemIndex3 > 0) {
                String colorValue = getColourValue(selectedDressType, itemIndex3);
                Integer id = NameToId.toId(colorValue);
                if (id > 0) {
                    Glide.with(context).load(id).into(hairOtherIv);
                } else {
                    Glide.with(context).load(colorValue).into(hairOtherIv);
                }
                dressData.get(selectedDressType).get(itemIndex3).setImage(colorValue);
                String colorSuffix = getColorSuffix();
                dressData.get(selectedDressType).get(itemIndex3).setUse_colour(colorSuffix);
                currentBody.setTouface(dressData.get(selectedDressType).get(itemIndex3));
            }
        }

        // The outline moves even when no hair was recoloured, so the chosen swatch always shows as
        // selected.
        colorSwatch1.setBackgroundResource(0);
        colorSwatch2.setBackgroundResource(0);
        colorSwatch3.setBackgroundResource(0);
        colorSwatch4.setBackgroundResource(0);
        colorSwatch5.setBackgroundResource(0);
        colorSwatch6.setBackgroundResource(0);
        colorSwatch7.setBackgroundResource(0);
        colorSwatch8.setBackgroundResource(0);
        colorSwatch9.setBackgroundResource(0);
        colorSwatch10.setBackgroundResource(0);
        colorSwatch11.setBackgroundResource(0);
        colorSwatch12.setBackgroundResource(0);
        switch (colorIndex) {
            case 0:
                colorSwatch1.setBackgroundResource(R.drawable.shape_zise_bian);
                break;
            case 1:
                colorSwatch2.setBackgroundResource(R.drawable.shape_zise_bian);
                break;
            case 2:
                colorSwatch3.setBackgroundResource(R.drawable.shape_zise_bian);
                break;
            case 3:
                colorSwatch4.setBackgroundResource(R.drawable.shape_zise_bian);
                break;
            case 4:
                colorSwatch5.setBackgroundResource(R.drawable.shape_zise_bian);
                break;
            case 5:
                colorSwatch6.setBackgroundResource(R.drawable.shape_zise_bian);
                break;
            case 6:
                colorSwatch7.setBackgroundResource(R.drawable.shape_zise_bian);
                break;
            case 7:
                colorSwatch8.setBackgroundResource(R.drawable.shape_zise_bian);
                break;
            case 8:
                colorSwatch9.setBackgroundResource(R.drawable.shape_zise_bian);
                break;
            case 9:
                colorSwatch10.setBackgroundResource(R.drawable.shape_zise_bian);
                break;
            case 10:
                colorSwatch11.setBackgroundResource(R.drawable.shape_zise_bian);
                break;
            case 11:
                colorSwatch12.setBackgroundResource(R.drawable.shape_zise_bian);
                break;
            default:
                break;
        }
    }

    /**
     * The negative button sets the figure as the main design: it uploads the avatar, the figure
     * and any picked background, and onResult waits for 2, or 3 with a background, before calling
     * saveMaster. The positive button saves to the library with the figure plus any background, 1
     * or 2 uploads, then saveDesign. Both send the user to login when loginId is empty.
     */
    public void showSaveDialog(String text) {
        final MessageDialog saveDialog = MessageDialog.getInstance((Context) this);
        saveDialog.setMessageText(text)
                .setAnimDuration(700)
                .setBackKeyCancelable(true)
                .setTouchOutsideCancelable(true)
                .setPositiveText("保存至形象库")
                .setNegativeText("设为主形象")
                .setNegativeListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (StringUtils.isEmpty(loginId)) {
                            goTologin();
                            return;
                        }
                        // An item of type "2" in any of the listed slots blocks saving as the main
                        // design, and a toast explains why.
                        if (currentBody.getYanjing() != null && "2".equals(currentBody.getYanjing().getType()) ||
                                currentBody.getMeimao() != null && "2".equals(currentBody.getMeimao().getType()) ||
                                currentBody.getZui() != null && "2".equals(currentBody.getZui().getType()) ||
                                currentBody.getSaihong() != null && "2".equals(currentBody.getSaihong().getType()) ||
                                currentBody.getToufaqian() != null && "2".equals(currentBody.getToufaqian().getType()) ||
                                currentBody.getToufahou() != null && "2".equals(currentBody.getToufahou().getType()) ||
                                currentBody.getTouface() != null && "2".equals(currentBody.getTouface().getType()) ||
                                currentBody.getShangyi() != null && "2".equals(currentBody.getShangyi().getType()) ||
                                currentBody.getQunzi() != null && "2".equals(currentBody.getQunzi().getType()) ||
                                currentBody.getKuzi() != null && "2".equals(currentBody.getKuzi().getType()) ||
                                currentBody.getWaitao() != null && "2".equals(currentBody.getWaitao().getType()) ||
                                currentBody.getZishi() != null && "2".equals(currentBody.getZishi().getType()) ||
                                currentBody.getWazi() != null && "2".equals(currentBody.getWazi().getType()) ||
                                currentBody.getXiezi() != null && "2".equals(currentBody.getXiezi().getType()) ||
                                currentBody.getJingbuzhuangshi() != null && "2".equals(currentBody.getJingbuzhuangshi().getType()) ||
                                currentBody.getErhuan() != null && "2".equals(currentBody.getErhuan().getType()) ||
                                currentBody.getBao() != null && "2".equals(currentBody.getBao().getType()) ||
                                currentBody.getToubuzhuangshi() != null && "2".equals(currentBody.getToubuzhuangshi().getType()) ||
                                currentBody.getYanjingzhuangshi() != null && "2".equals(currentBody.getYanjingzhuangshi().getType()) ||
                                currentBody.getBeibuzhuangshi() != null && "2".equals(currentBody.getBeibuzhuangshi().getType())) {
                            ToastUtils.showShort("同人装扮不能保存为主形象");
                            return;
                        }
                        // Set before the uploads start, because onResult reads it to choose the
                        // saveMaster path.
                        savingAsMaster = true;
                        String filePath = AppPaths.imageDir + "/moeet_" + TimeUtils.getNowMills() + ".png";
                        String fileAvatarPath = AppPaths.imageDir + "/ava_moeet_" + TimeUtils.getNowMills() + ".png";

                        showLoadingDialog("");
                        Bitmap bitmap = GetViewBitmap.getViewBitmap(girlsFl);

                        Bitmap bit = ImageUtils.clip(bitmap, cropMarginX, 0, girlsFl.getWidth() - cropMarginX * 2, girlsFl.getHeight());
                        boolean saveSuccess = ImageUtils.save(bit, filePath, Bitmap.CompressFormat.PNG);

                        Bitmap bit2 = ImageUtils.clip(bitmap, girlsFl.getWidth() / 2 - quarterScreenWidth * 2 / 3,
                                quarterScreenWidth * 2 / 3, quarterScreenWidth * 4 / 3, quarterScreenWidth * 4 / 3);
                        // The avatar is uploaded under the server-provided avatarKey, not a
                        // generated name.
                        if (ImageUtils.save(bit2, fileAvatarPath, Bitmap.CompressFormat.PNG) && !StringUtils.isEmpty(avatarUpToken)) {
                            QiniuUploadUitls.getInstance().uploadImage(avatarUpToken, fileAvatarPath, avatarKey, GirlsActivity.this);
                        }
                        if (saveSuccess && uploadToken != null) {
                            String fileName = MoeetHelper.getInstance().generatePostPictureName();
                            mainUploadKey = uploadPathPrefix + fileName;
                            QiniuUploadUitls.getInstance().uploadImage(uploadToken, filePath, mainUploadKey, GirlsActivity.this);
                        } else {
                            dismissLoadingDialog();
                        }
                        if (bitmap != null && !bitmap.isRecycled()) {
                            bitmap.recycle();
                        }
                        uploadBackgroundImage();
                        saveDialog.dismiss();
                    }
                })
                .setPositiveListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (StringUtils.isEmpty(loginId)) {
                            goTologin();
                            return;
                        }
                        // Cleared so the library path in onResult is used, and so setIsSave opens
                        // the share screen afterwards.
                        savingAsMaster = false;
                        String filePath = AppPaths.imageDir + "/moeet_" + TimeUtils.getNowMills() + ".png";

                        showLoadingDialog("");
                        Bitmap bitmap = GetViewBitmap.getViewBitmap(girlsFl);

                        Bitmap bit = ImageUtils.clip(bitmap, cropMarginX, 0, girlsFl.getWidth() - cropMarginX * 2, girlsFl.getHeight());
                        boolean saveSuccess = ImageUtils.save(bit, filePath, Bitmap.CompressFormat.PNG);
                        if (saveSuccess && uploadToken != null) {
                            String fileName = MoeetHelper.getInstance().generatePostPictureName();
                            mainUploadKey = uploadPathPrefix + fileName;
                            QiniuUploadUitls.getInstance().uploadImage(uploadToken, filePath, mainUploadKey, GirlsActivity.this);
                        } else {
                            dismissLoadingDialog();
                        }
                        if (bitmap != null && !bitmap.isRecycled()) {
                            bitmap.recycle();
                        }
                        uploadBackgroundImage();
                        saveDialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * Confirming clears the background, every child image and all decorations, then applies the
     * same default look as onCreate. The existing designId is kept, so a later main-design save
     * still targets it.
     */
    public void showClearDialog(String content) {
        multiButtonDialog = MultiButtonDialog.getInstance((Context) this);
        multiButtonDialog.setMessageCentered(true)
                .setMessageText(content)
                .hideTitle()
                .setAnimDuration(700)
                .setBackKeyCancelable(true)
                .setTouchOutsideCancelable(true)
                .setNegativeText("取消")
                .setNeutralText("确定")
                .setNeutralListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        multiButtonDialog.dismiss();
                        whiteIv.setImageResource(R.mipmap.b_beijingse_0024);
                        backgroundUri = null;
                        for (int i = 0; i < girlsFl.getChildCount(); i++) {
                            ((ImageView) girlsFl.getChildAt(i)).setImageResource(0);
                        }
                        sutiIv.setImageResource(R.mipmap.suti_yougebo);
                        currentBody.clear();
                        currentBody = new UserPictureBody();
                        for (int i = 0; i < dressViews.size(); i++) {
                            girlsFl.removeView(dressViews.get(i));
                        }
                        dressViews.clear();
                        layerBeans.clear();
                        // 恢复默认装扮
                        UserPictureBody body = new UserPictureBody();
                        body.setYanjing(dressData.get(1).get(1));
                        body.setZui(dressData.get(2).get(1));
                        body.setMeimao(dressData.get(0).get(1));
                        body.setToufaqian(dressData.get(5).get(1));
                        body.setKuzi(dressData.get(10).get(1));
                        body.setSaihong(dressData.get(3).get(1));
                        body.setShangyi(dressData.get(8).get(1));
                        // Carries the current designId into the new body, because applyUserBody
                        // overwrites designId from the body it applies.
                        body.setDesign_id(designId);
                        applyUserBody(body);
                    }
                })
                .setNegativeListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        multiButtonDialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * Shows the server's failure message. The neutral button opens JifenShopActivity.
     */
    public void showRechargeDialog(String title, String text) {
        multiButtonDialog = MultiButtonDialog.getInstance((Context) this);
        multiButtonDialog.setMessageCentered(true)
                .setMessageText(text)
                .setTitleText(title)
                .setAnimDuration(700)
                .setBackKeyCancelable(true)
                .setTouchOutsideCancelable(true)
                .setNegativeText("好的")
                .setNeutralText("去补充")
                .setNeutralListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(context, JifenShopActivity.class));
                        multiButtonDialog.dismiss();
                    }
                })
                .setNegativeListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        multiButtonDialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * A single-button notice used when YouKe or login users try to open the shop.
     */
    public void showRegisterHint(String content) {
        multiButtonDialog = MultiButtonDialog.getInstance((Context) this);
        multiButtonDialog.setMessageCentered(true)
                .setMessageText(content)
                .hideTitle()
                .setAnimDuration(700)
                .setBackKeyCancelable(true)
                .setTouchOutsideCancelable(true)
                .setPositiveText("知道了")
                .setSingleButtonListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        multiButtonDialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * Called when a PopupWindow is dismissed. Resetting colorIndex makes later hair picks use
     * variant a again.
     */
    @Override
    public void onDismiss() {
        colorIndex = -1;
    }

    @Override
    public void showLoadingDialog(String msg) {
        super.showLoadingDialog(msg);
    }

    @Override
    public void dismissLoadingDialog() {
        super.dismissLoadingDialog();
    }

    /**
     * Stores the suit list for the suit-grid callback and passes it to SelectDress.
     */
    @Override
    public void setShopTz(List data) {
        shopDressList = data;
        selectDress.setFragmentTzData(data);
    }

    /**
     * Position 0 is the suit tab, and every other position is one past a category index. For
     * example, position 3 selects tab 2. Data is fetched only when the cached list is empty, and
     * YouKe mode never fetches category lists here.
     */
    @Override
    public void onItemSelected(View view, int position) {
        if (position == 0) {
            if (shopDressList == null || shopDressList.size() <= 0) {
                if (StringUtils.isEmpty(searchId)) {
                    ((MoeetContracts.DesignDownloadPresenter) presenter).getShopTz(Integer.parseInt(loginId), token);
                } else {
                    ((MoeetContracts.DesignDownloadPresenter) presenter).searchShopTz(Integer.parseInt(loginId), token, searchId);
                }
            }
            selectedTab = -1;
        } else {
            // The shift by one means dressLists and the category switch in onItemSelect use the
            // same index for a given tab.
            int tab = position - 1;
            selectedTab = tab;
            if ((fromType == null || !fromType.equals("YouKe")) && dressLists.get(tab).size() == 0) {
                if (StringUtils.isEmpty(searchId)) {
                    ((MoeetContracts.DesignDownloadPresenter) presenter).getShopDress(Integer.parseInt(loginId), token, tab);
                } else {
                    ((MoeetContracts.DesignDownloadPresenter) presenter).searchShopDress(Integer.parseInt(loginId), token, tab, searchId);
                }
            }
        }
    }

    /**
     * The token, its path prefix and the full bean arrive together, and all three saving paths
     * need them.
     */
    @Override
    public void setImageData(ImageTokenBean imageTokenBean) {
        if (imageTokenBean != null) {
            imageToken = imageTokenBean;
            uploadToken = imageTokenBean.getToken();
            uploadPathPrefix = imageTokenBean.getPath();
        }
    }

    /**
     * A null bean leaves the previous avatar token and key in place.
     */
    @Override
    public void setAvatarData(AvatarTokenBean avatarTokenBean) {
        if (avatarTokenBean != null) {
            avatarUpToken = avatarTokenBean.getUpToken();
            avatarKey = avatarTokenBean.getKey();
        }
    }

    /**
     * The loading dialog closes on any result. On success, login mode continues to ZiLiaoActivity
     * and the library save opens the share screen. The main-design flow gets its own callback in
     * setIsSaveMaster.
     */
    @Override
    public void setIsSave(boolean issuccess, DesignIdBean designIdBean) {
        dismissLoadingDialog();
        if (!issuccess) {
            return;
        }
        if (fromType != null && fromType.equals("login")) {
            if (issuccess) {
                ToastUtils.showShort("保存成功");
                startActivity(new Intent(this, ZiLiaoActivity.class));
            }
        } else if (!savingAsMaster) {
            ToastUtils.showShort("保存成功");
            shareScreenshot();
        }
    }

    /**
     * Appends server items for category count onto the built-in list. Category 23 is treated as
     * having 22 base entries and every other category 21. When the list has already reached that
     * size, it is trimmed before appending: a category-8 list of 25 entries drops indexes 20 to
     * 24, keeping 20, and the new data follows. SelectDress then gets the merged list.
     */
    @Override
    public void setDressList(int count, List data) {
        if (data != null && data.size() > 0) {
            int size;
            if (count == 23) {
                size = 22;
            } else {
                size = 21;
            }
            // Below the base size the data is simply appended, as on the first load.
            if (dressData.get(count).size() < size) {
                dressData.get(count).addAll(data);
                selectDress.setFragmentBodies(count, dressData.get(count));
            } else {
                // 去掉之前追加的数据后再追加
                int count2 = dressData.get(count).size();
                // The loop always removes at the same index, because each removal shifts the next
                // entry down into it.
                size--;
                for (int i = size; i < count2; i++) {
                    dressData.get(count).remove(size);
                }
                dressData.get(count).addAll(data);
                selectDress.setFragmentBodies(count, dressData.get(count));
            }
        }
    }

    /**
     * On success the new design id is stored in preferences, UpdateDesignEvent tells other
     * screens, and the share screen opens.
     */
    @Override
    public void setIsSaveMaster(boolean issuccess, int designId) {
        dismissLoadingDialog();
        if (issuccess) {
            SPUtils.getInstance("UserInfo").put("designid", designId);
            ToastUtils.showShort("设置成功");
            EventBus.getDefault().post(new UpdateDesignEvent(""));
            shareScreenshot();
        }
    }

    // 收起选衣栏后截图并进入分享页
    private void shareScreenshot() {
        // Collapses the panel first if it is showing, using the same animations as the toggle.
        // This way the capture shows the enlarged figure area.
        showLoadingDialog("");
        int contentHeight = contentLayout.getHeight();
        final int halfHeight = contentHeight / 2;
        // A panel that is already collapsed is left alone, and only the capture runs.
        if (selectDressIv.getTag() != null && selectDressIv.getTag().equals("0")) {
            dressAnimator = ObjectAnimator.ofFloat(selectDress, "translationY", 0, contentHeight);
            clearAnimator = ObjectAnimator.ofFloat(clearIv, "translationY", 0, contentHeight);
            sebanAnimator = ObjectAnimator.ofFloat(sebanIv, "translationY", 0, contentHeight);
            popupAnimator = ObjectAnimator.ofFloat(popLayout1, "translationY", 0, contentHeight);
            contentAnimator = ObjectAnimator.ofFloat(girlsFl, "translationY", 0, halfHeight);
            nameAnimator = ObjectAnimator.ofFloat(dressNameTv, "translationY", 0, contentHeight);
            settingAnimator = ObjectAnimator.ofFloat(settingIv, "translationY", 0, contentHeight);
            giveAnimator = ObjectAnimator.ofFloat(giveDressRL, "translationY", 0, contentHeight);
            searchAnimator = ObjectAnimator.ofFloat(searchIv, "translationY", 0, contentHeight);

            dressAnimator.setDuration(300).start();
            contentAnimator.setDuration(300).start();
            clearAnimator.setDuration(300).start();
            sebanAnimator.setDuration(300).start();
            popupAnimator.setDuration(300).start();
            nameAnimator.setDuration(300).start();
            settingAnimator.setDuration(300).start();
            giveAnimator.setDuration(300).start();
            searchAnimator.setDuration(300).start();
            popupAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    selectDressIv.setImageResource(R.mipmap.ic_zhankai);
                }
            });
            selectDressIv.setTag("1");
        }
        // The capture runs on a worker thread after a 500 ms pause, which is longer than the 300
        // ms slide, so the views have reached their final place.
        new Thread() {
            @Override
            public void run() {
                super.run();
                // Three files are written: the figure region cut from the whole layout, the whole
                // layout, and girlsFl alone. The share screen opens only if all three saved.
                SystemClock.sleep(500);
                List<String> imagepaths = new ArrayList<>();
                String cachePath = DirCacheUtils.getCachePath(context);
                String fileName = "/moeet_" + TimeUtils.getNowMills() + ".png";
                String fileName2 = "/moeet_a" + TimeUtils.getNowMills() + ".png";
                String fileName3 = "/moeet_g" + TimeUtils.getNowMills() + ".png";
                String imagepath = cachePath + fileName;
                String imagepath2 = cachePath + fileName2;
                String imagepath3 = cachePath + fileName3;
                Bitmap bitmap1 = GetViewBitmap.getViewBitmap(rl);
                Bitmap bitmap3 = GetViewBitmap.getViewBitmap(girlsFl);
                try {
                    // girlsFl was moved down by halfHeight, so the clip starts at its top plus
                    // that offset. With a top of 200 and a 600 px panel the cut starts at y = 500.
                    Bitmap bitmap2 = ImageUtils.clip(bitmap1, 0, girlsFl.getTop() + halfHeight, girlsFl.getWidth(), girlsFl.getHeight());
                    boolean saveSuccess1 = ImageUtils.save(bitmap2, imagepath, Bitmap.CompressFormat.PNG);
                    boolean saveSuccess2 = ImageUtils.save(bitmap1, imagepath2, Bitmap.CompressFormat.PNG);
                    boolean saveSuccess3 = ImageUtils.save(bitmap3, imagepath3, Bitmap.CompressFormat.PNG);
                    // A failed save or an exception skips the share screen, but the loading dialog
                    // is still dismissed below.
                    if (saveSuccess1 && saveSuccess2 && saveSuccess3) {
                        startActivity(new Intent(GirlsActivity.this, Girls_share_mbActivity.class)
                                .putExtra("imagePath", imagepath).putExtra("imagePath2", imagepath2).putExtra("imagePath3", imagepath3));
                    }
                } catch (Exception e) {
                }
                dismissLoadingDialog();
            }
        }.start();
    }

    /**
     * Replaces the category's cached list with the server items and shows them. An empty or null
     * response passes null to SelectDress and leaves the cached list unchanged.
     */
    @Override
    public void setShopDress(int diyStyle, ShopDressBean shopDressBean) {
        if (shopDressBean != null && shopDressBean.getDress_up() != null && shopDressBean.getDress_up().size() > 0) {
            dressLists.get(diyStyle).clear();
            dressLists.get(diyStyle).addAll(shopDressBean.getDress_up());
            selectDress.setFragment2Bodies(diyStyle, dressLists.get(diyStyle));
        } else {
            selectDress.setFragment2Bodies(diyStyle, null);
        }
    }

    /**
     * Empty data leaves the existing red dots untouched.
     */
    @Override
    public void setRedPointData(List data) {
        if (data != null && data.size() > 0) {
            selectDress.setRedPoint(data);
        }
    }

    /**
     * Removes the deleted item at the index it was confirmed with, then reloads that category's
     * fragment.
     */
    @Override
    public void setIsdeleDress(boolean isSucess, int diyStyle, int position) {
        if (isSucess) {
            dressLists.get(diyStyle).remove(position);
            selectDress.resetFragmentAt(diyStyle);
        }
    }

    /**
     * Shows purchased and total counts as "purchased/total".
     */
    @Override
    public void setDressupInfo(DressupinfoBean dressupinfoBean) {
        if (dressupinfoBean != null) {
            dressNameTv.setText(dressupinfoBean.getDiy_purchase_number() + "/" + dressupinfoBean.getDiy_total_number());
        }
    }

    /**
     * @param isSuccess 是否上传成功
     * @param key       上传的文件名
     */
    @Override
    public void onResult(boolean isSuccess, String key) {
        // A failed upload closes the loading dialog and returns before the counter moves, so the
        // save stops there for this attempt.
        if (!isSuccess) {
            dismissLoadingDialog();
            Log.d("qiniubackground", "上传失败");
            return;
        }
        // When the figure upload finishes, every decoration's image, position, rotation and ids
        // are read from its view. The left and top values come back as margins when the design is
        // reloaded. This runs before the counter check, so it is done even when the figure is the
        // last upload.
        if (mainUploadKey != null && mainUploadKey.equals(key)) {
            layerBeans.clear();
            if (dressViews != null && dressViews.size() > 0) {
                for (int i = 0; i < dressViews.size(); i++) {
                    CustomImageView customImageView = dressViews.get(i);
                    UserPictureBodyBean userPictureBodyBean = new UserPictureBodyBean();
                    userPictureBodyBean.setImage((String) customImageView.getTag(R.id.CustomImageView_tag));
                    // Positions are stored as strings, matching the Integer.parseInt calls in
                    // createDressImageView.
                    userPictureBodyBean.setX("" + customImageView.getLeft());
                    userPictureBodyBean.setY("" + customImageView.getTop());
                    userPictureBodyBean.setP("" + customImageView.getDegree());
                    if (customImageView.getTag(R.id.CustomImageView_Category_id_tag) != null) {
                        userPictureBodyBean.setCategory_id("" + customImageView.getTag(R.id.CustomImageView_Category_id_tag));
                    }
                    if (customImageView.getTag(R.id.CustomImageView_Dressup_id_tag) != null) {
                        userPictureBodyBean.setDressup_id("" + customImageView.getTag(R.id.CustomImageView_Dressup_id_tag));
                    }
                    layerBeans.add(userPictureBodyBean);
                }
            }
            // These views become "tag,left,top" strings and are not part of the saved body.
            if (labelViews != null && labelViews.size() > 0) {
                for (int i = 0; i < labelViews.size(); i++) {
                    CustomImageView customImageView = labelViews.get(i);
                    labelKeys.add(customImageView.getTag() + "," + customImageView.getLeft() + "," + customImageView.getTop());
                }
            }
            if (stickerViews != null && stickerViews.size() > 0) {
                for (int i = 0; i < stickerViews.size(); i++) {
                    CustomImageView customImageView = stickerViews.get(i);
                    stickerKeys.add(customImageView.getTag() + "," + customImageView.getLeft() + "," + customImageView.getTop());
                }
            }
            if (extraViews != null && extraViews.size() > 0) {
                for (int i = 0; i < extraViews.size(); i++) {
                    CustomImageView customImageView = extraViews.get(i);
                    hairKeys.add(customImageView.getTag() + "," + customImageView.getLeft() + "," + customImageView.getTop());
                }
            }
            currentBody.setXiaozhuangshi(layerBeans);
        }
        // After the background upload, the local Uri in the body is replaced by the remote URL
        // built from the prefix returned by WFApplication.getInstance().getToken() plus the key.
        // If that prefix is empty, the local value stays.
        if (backgroundUri != null) {
            if (backgroundImageKey != null && backgroundImageKey.equals(key)) {
                String urlPrefix = WFApplication.getInstance().getToken();
                if (!StringUtils.isEmpty(urlPrefix)) {
                    UserPictureBodyBean userPictureBodyBean = new UserPictureBodyBean();
                    userPictureBodyBean.setImage(urlPrefix + backgroundImageKey);
                    currentBody.setBeijingse(userPictureBodyBean);
                    Log.d("background", urlPrefix + backgroundImageKey);
                }
            }
        }
        // 需要等待的上传数量，有自选背景时多一张
        if (backgroundUri != null) {
            // The totals match the uploads each mode starts. Login sends avatar, figure and
            // composite. The main-design mode sends avatar and figure. The library mode sends the
            // figure only. Each gains one with a picked background.
            totalUploadsLogin = 4;
            totalUploadsEdit = 3;
            totalUploadsDefault = 2;
        } else {
            totalUploadsLogin = 3;
            totalUploadsEdit = 2;
            totalUploadsDefault = 1;
        }
        // Login mode waits for every upload, then saves the avatar, the design and the dressup
        // status with the composite key.
        if (fromType != null && fromType.equals("login")) {
            if (isSuccess) {
                uploadCounter++;
                // For example, login mode with a picked background starts four uploads, and only
                // the fourth successful callback triggers the save.
                if (uploadCounter == totalUploadsLogin) {
                    uploadCounter = 0;
                    if (presenter != null) {
                        ((MoeetContracts.DesignDownloadPresenter) presenter).saveAvatar(Integer.parseInt(loginId), token, avatarKey);
                        // The Gson round trip gives a separate body, so removing the colour beans
                        // from the three hair slots affects only the data sent. currentBody keeps
                        // its colour beans for later recolouring.
                        String userData = gson.toJson(currentBody);
                        UserPictureBody body2 = gson.fromJson(userData, UserPictureBody.class);
                        if (body2.getTouface() != null) {
                            body2.getTouface().setColour(null);
                        }
                        if (body2.getToufaqian() != null) {
                            body2.getToufaqian().setColour(null);
                        }
                        if (body2.getToufahou() != null) {
                            body2.getToufahou().setColour(null);
                        }
                        ((MoeetContracts.DesignDownloadPresenter) presenter).saveDesign(Integer.parseInt(loginId), token, gson.toJson(body2), mainUploadKey);
                        ((MoeetContracts.DesignDownloadPresenter) presenter).setDressupStatus(Integer.parseInt(loginId), token, avatarUploadKey, 0);
                    }
                }
            } else {
                dismissLoadingDialog();
            }
        } else if (savingAsMaster) {
            // The main-design mode saves the avatar and the master design with designId once all
            // its uploads are in.
            if (isSuccess) {
                uploadCounter++;
                if (uploadCounter == totalUploadsEdit) {
                    uploadCounter = 0;
                    if (presenter != null) {
                        String userData = gson.toJson(currentBody);
                        UserPictureBody body2 = gson.fromJson(userData, UserPictureBody.class);
                        if (body2.getTouface() != null) {
                            body2.getTouface().setColour(null);
                        }
                        if (body2.getToufaqian() != null) {
                            body2.getToufaqian().setColour(null);
                        }
                        if (body2.getToufahou() != null) {
                            body2.getToufahou().setColour(null);
                        }
                        ((MoeetContracts.DesignDownloadPresenter) presenter).saveAvatar(Integer.parseInt(loginId), token, avatarKey);
                        ((MoeetContracts.DesignDownloadPresenter) presenter).saveMaster(Integer.parseInt(loginId), token, designId, gson.toJson(body2), mainUploadKey);
                    }
                }
            } else {
                dismissLoadingDialog();
            }
        } else if (isSuccess) {
            // The library mode saves the design under the figure key once the figure, and any
            // background, have uploaded.
            uploadCounter++;
            if (uploadCounter == totalUploadsDefault) {
                uploadCounter = 0;
                if (presenter != null) {
                    String userData = gson.toJson(currentBody);
                    UserPictureBody body2 = gson.fromJson(userData, UserPictureBody.class);
                    if (body2.getTouface() != null) {
                        body2.getTouface().setColour(null);
                    }
                    if (body2.getToufaqian() != null) {
                        body2.getToufaqian().setColour(null);
                    }
                    if (body2.getToufahou() != null) {
                        body2.getToufahou().setColour(null);
                    }
                    ((MoeetContracts.DesignDownloadPresenter) presenter).saveDesign(Integer.parseInt(loginId), token, gson.toJson(body2), mainUploadKey);
                }
            }
        } else {
            dismissLoadingDialog();
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }

    @Override
    public void setIsdeleAllDress(boolean isSucess) {
    }
}

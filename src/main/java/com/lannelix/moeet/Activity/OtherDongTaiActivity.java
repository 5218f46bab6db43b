/*
 * Shows a user's profile page: a header bound from a server-loaded user record above a ViewPager
 * that holds two fragments when viewing someone else and one when viewing yourself. onCreate reads
 * the session values from the "UserInfo" preferences, picks the mode in resolveUserMode, builds
 * the pager, and asks UserPresenter for the profile and an upload token; results come back through
 * the view callbacks, with setUserHomeData feeding setUserInfo, which fills userInfoDetail and
 * calls bindHeader. Header buttons, the more-options menu and list callbacks send follow, like,
 * blacklist, alias, pin and report requests through the presenter, and most of them first send a
 * user whose loginid is "0" to LoginActivity. A report with a picture runs through the image
 * picker, onActivityResult, uploadReportPicture and finally onResult, which submits the report.
 */
package com.lannelix.moeet.Activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.androidkun.xtablayout.XTabLayout;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.UriUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.lannelix.moeet.Bean.APPVersionBean;
import com.lannelix.moeet.Bean.Dongtai;
import com.lannelix.moeet.Bean.DressDetailBean;
import com.lannelix.moeet.Bean.ImageTokenBean;
import com.lannelix.moeet.Bean.QiNiuDomainBean;
import com.lannelix.moeet.Bean.TZDetails;
import com.lannelix.moeet.Bean.UserInfoBean;
import com.lannelix.moeet.Bean.UserPictureBody;
import com.lannelix.moeet.Bean.UsesrHomeBean;
import com.lannelix.moeet.Bean.VipInfoBean;
import com.lannelix.moeet.Fragment.OtherDongTaiFragment;
import com.lannelix.moeet.Fragment.ZPQ_OtherFragment;
import com.lannelix.moeet.MoeetHelper;
import com.lannelix.moeet.R;
import com.lannelix.moeet.Utils.DirCacheUtils;
import com.lannelix.moeet.Utils.DiyPurBuilderUtils;
import com.lannelix.moeet.Utils.GetViewBitmap;
import com.lannelix.moeet.Utils.NameToId;
import com.lannelix.moeet.Utils.OtherDressUtils;
import com.lannelix.moeet.Utils.QiniuUploadUitls;
import com.lannelix.moeet.Utils.ZYFishProgressView;
import com.lannelix.moeet.Weight.AllPictureView2;
import com.lannelix.moeet.Weight.AppDialog;
import com.lannelix.moeet.Weight.ImageDialog;
import com.lannelix.moeet.Weight.InputDialog;
import com.lannelix.moeet.Weight.MoreOptionsDialog2;
import com.lannelix.moeet.Weight.MultiButtonDialog;
import com.lannelix.moeet.Weight.PinDialog;
import com.lannelix.moeet.Weight.ReportDialog;
import com.lannelix.moeet.Weight.ShareDialog;
import com.lannelix.moeet.adapter.ItemClickListener2;
import com.lannelix.moeet.adapter.ItemToggleListener;
import com.lannelix.moeet.adapter.OtherHolder;
import com.lannelix.moeet.adapter.PostActionCallback;
import com.lannelix.moeet.adapter.RefereshRecyclerViewAdapter;
import com.lannelix.moeet.baselib.mvpbase.BasePresenter;
import com.lannelix.moeet.baselib.mvpbase.baseImpl.BaseActivity;
import com.lannelix.moeet.cache.UserCacheManager;
import com.lannelix.moeet.event.DeleOrMoveUserEvent;
import com.lannelix.moeet.event.DianZanEvent;
import com.lannelix.moeet.event.GuanZhuEvent;
import com.lannelix.moeet.presenter.MoeetContracts;
import com.lannelix.moeet.presenter.ShopPresenterImpl;
import com.lannelix.moeet.presenter.UserPresenter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OtherDongTaiActivity extends BaseActivity implements View.OnClickListener, QiniuUploadUitls.QiniuUploadUitlsListener, MoeetContracts.AppView, MoeetContracts.ShopView, PostActionCallback, ItemClickListener2, ItemToggleListener {

    /**
     * Pages shown by the ViewPager; both pager adapters index into this list, so its order must
     * match the title array of the adapter in use: the posts fragment is always at index 0 and the
     * photo-wall fragment, when present, at index 1.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private ViewPager viewPager;
    private ImageView loadingImage;
    private RelativeLayout titleLayout;
    private RelativeLayout titleLayout2;
    private XTabLayout tabLayout;
    private AppBarLayout appBarLayout;
    /**
     * Titles for the two-tab mode used when viewing another user; position 0 pairs with
     * dongTaiFragment and position 1 with otherFragment.
     */
    private String[] twoTabTitles = {"动态", "照片墙"};
    /**
     * Single title for own-page mode, where fragments holds only dongTaiFragment, so getPageTitle
     * is never asked for index 1.
     */
    private String[] oneTabTitles = {"动态",};
    private ImageView closeIcon3;
    private ImageView closeIcon4;
    private ImageView closeIconMy;
    private TextView titleText;
    private AnimatorSet scaleAnimatorSet;
    private ObjectAnimator translateAnimator;
    private ObjectAnimator scaleYAnimator;
    private ImageView moreIcon;
    private RefreshLayout refreshLayout;
    private RelativeLayout attentionLoadingLayout;
    /**
     * Page number sent with loadDongTaiList; setTopSucess resets it to 1 before reloading.
     */
    private int page = 1;
    /**
     * Profile owner's id from the "userId" intent extra, 0 when the caller passed only a nickname;
     * setUserHomeData overwrites it with the id the server returns, so later reloads look the user
     * up by id.
     */
    private int userId;
    private String nickname;
    /**
     * Viewer's id as a string from preferences, defaulting to "0", which the click handlers treat
     * as not logged in; it is passed through Integer.parseInt for every presenter request.
     */
    private String loginId;
    private String token;
    /**
     * Post list that the position-based callbacks (onPositionB, onImageAction, onItemPrimary,
     * onItemToggle, showDeleteDialog) index into; created empty in onCreate and cleared by
     * setTopSucess.
     */
    private List<Dongtai> dongTaiList;
    private Handler handler = new Handler();
    private ArrayList<String> pathList = new ArrayList<>();
    private RefereshRecyclerViewAdapter dongTaiAdapter;
    private boolean isFirstPage = true;
    private OtherHolder headerHolder;
    /**
     * Backing record for the header; onCreate creates it empty, so bindHeader returns early until
     * setUserInfo copies in a record with an id.
     */
    private UserInfoBean userInfoDetail;
    private String equipment;
    private String openTime;
    private String isTourist;
    private String myNickname;
    /**
     * Like-count label remembered by setTextViewAt so setaddUserLike can raise the number shown
     * once the server answers.
     */
    private TextView likeCountView;
    /**
     * From the "IsReceiver" intent extra; when it is 1, leaving this screen by back press or
     * onRefresh2 opens SplashActivity instead of returning to the previous screen.
     */
    private int isReceiver;
    /**
     * Looping bounce on the header's xiahuaIcon; bindHeader cancels the previous set before
     * building a new one, and onDestroy stops it.
     */
    private AnimatorSet animatorSet;
    private Drawable likeDrawable;
    private LinearLayout homeContainer;
    private View headerView;
    /**
     * The record last passed to setUserInfo; showMoreMenu does nothing while it is null, and
     * setIsBlack and setCannelPingbi update its flags. It is not the same object as
     * userInfoDetail.
     */
    private UserInfoBean currentUserInfo;
    private ReportDialog pictureDialog;
    /**
     * Image chosen for a report; cleared whenever the report dialog opens and after a successful
     * upload, and its being non-null decides whether submit uploads a picture first.
     */
    private Uri pickedImageUri;
    private ImageView pictureImageView;
    /**
     * Report text and type are kept in fields because onResult submits the report later, after the
     * asynchronous picture upload finishes.
     */
    private String reportContent;
    /**
     * Set from the checked radio button on submit; if none of the listed buttons is checked it
     * keeps its previous value, which starts at 0.
     */
    private int reportType;
    /**
     * Progress overlay shown while the report picture uploads and dismissed in onResult.
     */
    private ZYFishProgressView progressView;
    /**
     * Storage key built from uploadPathPrefix plus a generated file name; onResult sends it with
     * the report so the server can find the uploaded picture.
     */
    private String uploadKey;
    private OtherDongTaiFragment dongTaiFragment;
    private ZPQ_OtherFragment otherFragment;

    /**
     * Must return a UserPresenter, because every request in this class casts the inherited
     * presenter field to that type.
     */
    @Override
    public BasePresenter initPresenter() {
       return createPresenter();
    }

    public UserPresenter createPresenter() {
        return new UserPresenter(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE stops the window content from appearing in screenshots and in the
        // recent-apps preview.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_other_home);
        // Registration is paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);
        // Either the id or the nickname identifies the profile; loadDongTaiList prefers the id
        // when it is non-zero.
        userId = getIntent().getIntExtra("userId", 0);
        nickname = getIntent().getStringExtra("nickname");
        token = SPUtils.getInstance("UserInfo").getString("token");
        // loginid falls back to "0" so that the login checks and Integer.parseInt both work for a
        // visitor with no saved id.
        loginId = SPUtils.getInstance("UserInfo").getString("loginid", "0");
        equipment = SPUtils.getInstance("UserInfo").getString("equipment");
        openTime = SPUtils.getInstance("UserInfo").getString("open_time");
        isTourist = SPUtils.getInstance("UserInfo").getString("is_tourist");
        myNickname = SPUtils.getInstance("UserInfo").getString("nickname");
        // Starts with no id, which makes bindHeader skip binding until real data arrives.
        userInfoDetail = new UserInfoBean();
        headerView = findViewById(R.id.other_header);
        //记录高度
         homeContainer = findViewById(R.id.home_constrain);
        viewPager = findViewById(R.id.viewpager);
        tabLayout = findViewById(R.id.tablayout);
        titleLayout = findViewById(R.id.title_rl);
        appBarLayout = findViewById(R.id.appbar);

        //show头部
        headerHolder = new OtherHolder(headerView);
        // Assigned in one of the two branches below, so it is never null by the time the ViewPager
        // receives it.
        FragmentPagerAdapter adapter = null;
        // Must run after userId, nickname, loginId and myNickname are read, since it compares
        // them, and before the branch below, which depends on the pageMode it sets.
        resolveUserMode();
        // Another user's page: posts plus photo wall, each fragment added in the order the two
        // titles expect.
        if (pageMode.equals("OtherDongTaiActivity")) {
            dongTaiFragment = new OtherDongTaiFragment();
            otherFragment = new ZPQ_OtherFragment();
            dongTaiFragment.setUserIdAndName(userId, nickname);
            fragments.add(dongTaiFragment);
            fragments.add(otherFragment);
             adapter = new TwoTabPagerAdapter(getSupportFragmentManager());
        } else {
            // Own page: the app bar with the header and tabs is hidden and only the posts fragment
            // is shown.
            appBarLayout.setVisibility(View.GONE);
            dongTaiFragment = new OtherDongTaiFragment();
            dongTaiFragment.setUserIdAndName(userId, nickname);
            fragments.add(dongTaiFragment);
            adapter = new OneTabPagerAdapter(getSupportFragmentManager());
        }
        // With at most two pages, a limit of 2 keeps every fragment alive when the user switches
        // tabs.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(adapter);
        // Builds one tab per page, labelled by the adapter's getPageTitle.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabTextColors(Color.GRAY, Color.BLACK);
        tabLayout.b(0);
        viewPager.setCurrentItem(0);
        // Tab clicks are routed through selectTab, which keeps the tab strip and the ViewPager on
        // the same index.
        tabLayout.setOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                // tabLayout的Tab被选中的回调
                selectTab(tab);
            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {
                // tabLayout的Tab从选中到未选中的回调
            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {
                // tabLayout的Tab被再次选中的回调
            }
        });
        titleLayout2 = findViewById(R.id.title_rl2);
        loadingImage = findViewById(R.id.loding_iv);
        titleText = findViewById(R.id.title);
        closeIconMy = findViewById(R.id.close_iv_my);
        closeIcon3 = findViewById(R.id.close_iv3);
        closeIcon4 = findViewById(R.id.close_iv4);
        moreIcon = findViewById(R.id.more_iv2);

        attentionLoadingLayout = findViewById(R.id.platform_attention_loading_view_layout);
        refreshLayout = (RefreshLayout) findViewById(R.id.platform_recommend_refreshlayout);
        // The app bar's offset runs from 0 when fully expanded to minus totalScrollRange when
        // collapsed, so percent runs from 1 down to 0; for a range of 600 and an offset of -540 it
        // is (600 - 540) / 600 = 0.1.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            // Remembers which side of the 0.8 threshold the bar was on, so the second title bar's
            // visibility changes only when the threshold is crossed, not on every scroll event.
            boolean flag = true;

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

                int totalScrollRange = appBarLayout.getTotalScrollRange();
                float percent = (totalScrollRange + verticalOffset) * 1.0f / totalScrollRange;

                // At exactly 0.80 neither this branch nor the next one runs, so the title bar
                // keeps its current state.
                if (percent < 0.80) {
                    if (flag) {
                        flag = false;
                        titleLayout2.setVisibility(View.VISIBLE);
                    }
                }
                if (percent > 0.80) {
                    if (!flag) {
                        titleLayout2.setVisibility(View.GONE);
                        flag = true;
                    }

                }
                // When the bar is nearly collapsed, below 10 percent, the second title bar is
                // hidden and the extra close icon takes its place; if totalScrollRange is 0,
                // percent is NaN, every comparison fails and closeIcon4 becomes invisible.
                if (percent < 0.1) {
                    titleLayout2.setVisibility(View.INVISIBLE);
                    closeIcon4.setVisibility(View.VISIBLE);
                } else {
                    closeIcon4.setVisibility(View.INVISIBLE);
                }

            }
        });
        dongTaiList = new ArrayList<>();
        // All three close icons end this screen directly with finish(), skipping the IsReceiver
        // rule in onBackPressed.
        closeIconMy.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
                 finish();
             }
         }
        );

        closeIcon3.setOnClickListener(new View.OnClickListener() {

             @Override
             public void onClick(View v) {
                 finish();
             }
         }
        );

        closeIcon4.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        }
        );
        // On pull-to-refresh, another user's page reloads the home data and the photo wall; the
        // own page reloads only its posts fragment.
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
                             @Override
                             public void onRefresh(RefreshLayout refreshlayout) {

                                 if (pageMode.equals("OtherDongTaiActivity")) {
                                     loadDongTaiList();
                                     if (otherFragment != null) {
                                         otherFragment.reloadData();
                                     }
                                 } else {
                                     if (dongTaiFragment != null) {

                                         dongTaiFragment.reloadData();
                                     }
                                 }

                                 // Closes the refresh indicator after 500 ms whether or not the
                                 // requests have answered.
                                 refreshLayout.finishRefresh(500);

                             }

                         }
        );
        moreIcon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showMoreMenu();
            }
        });
        // First load of the profile; the token request's answer arrives in setQiNiuData and is
        // needed before a report picture can be uploaded.
        loadDongTaiList();
        ((UserPresenter) presenter).loadQiNiuToken(Integer.parseInt(loginId), token);
        // Second presenter used for item detail lookups in onPositionC and onViewAction and handed
        // to DiyPurBuilderUtils.
        dongTaiActions = new ShopPresenterImpl(this);
        isReceiver = getIntent().getIntExtra("IsReceiver", 0);
        likeDrawable = context.getResources().getDrawable(R.mipmap.trzy_ic_zan_h);
        float dp_54 = context.getResources().getDimension(R.dimen.dp_54);
        // setCompoundDrawables draws a drawable only within its bounds, so the icon is sized to a
        // dp_54 square here.
        likeDrawable.setBounds(0, 0, (int) dp_54, (int) dp_54);
    }

    /**
     * Moves the tab indicator and the ViewPager to the clicked tab's index.
     */
    private void selectTab(XTabLayout.Tab tab) {
        int position = tab.getPosition();
        tabLayout.b(position);
        viewPager.setCurrentItem(position);
    }

    /**
     * Holds one of two values: "OtherDongTaiActivity" for another user's page or "MyFragment" for
     * one's own; the initializer runs before onCreate, so another user's page is the default if
     * resolveUserMode cannot decide.
     */
    private String pageMode = "OtherDongTaiActivity";


    /**
     * Treats the page as one's own when the id matches the login id or the nickname matches the
     * saved nickname. Example: userId 15 with loginid "15" makes the first clause false and
     * selects "MyFragment"; userId 0 with nickname "abc" equal to myNickname "abc" also selects
     * it. If parsing throws, the exception is swallowed and pageMode and the title bar stay as
     * they were.
     */
    private void resolveUserMode() {
        try {
            if ((userId == 0 || userId != Integer.parseInt(loginId)) && (StringUtils.isEmpty(nickname) || !nickname.equals(myNickname))) {
                titleLayout.setVisibility(View.GONE);
                pageMode = "OtherDongTaiActivity";
            } else {
                titleLayout.setVisibility(View.VISIBLE);
                pageMode = "MyFragment";
            }
        } catch (Exception e) {
        }

    }
    /**
     * In another user's page the profile is fetched by id, or by nickname when the id is 0, and
     * nothing is requested when neither is set; in own-page mode only the loading overlay is
     * hidden.
     */
    private void loadDongTaiList() {
        if (pageMode.equals("OtherDongTaiActivity")) {
            if (userId != 0) {
                ((UserPresenter) presenter).loadUserHome(Integer.parseInt(loginId), token, userId, equipment, openTime, isTourist);
            } else if (!StringUtils.isEmpty(nickname)) {
                ((UserPresenter) presenter).loadUserHomeDetail(Integer.parseInt(loginId), token, nickname, equipment, openTime, isTourist);
            }
        } else {
            attentionLoadingLayout.setVisibility(View.GONE);

        }
    }


    /**
     * Rebinds the whole header from userInfoDetail; called from setUserInfo and setAliasSucess,
     * and it replaces every click listener on each call. Without an id it returns before touching
     * any view.
     */
    private void bindHeader(OtherHolder headerHolder) {
        if (userInfoDetail == null) return;
        if (StringUtils.isEmpty(userInfoDetail.getId())) return;
        headerHolder.closeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRefresh2();
            }
        });
        // The source field holds JSON for the avatar picture; a parse failure leaves body null,
        // which skips the background, the decorations and the VIP picture below.
        UserPictureBody body = null;
        String source = userInfoDetail.getSource();
        try {
            body = new Gson().fromJson(source, UserPictureBody.class);
        } catch (Exception e) {
        }
        //show背景色
        if (body != null && body.getBeijingse() != null) {
            if (!StringUtils.isEmpty(body.getBeijingse().getImage())) {
                // Values starting with "http" are loaded as remote images; any other value is a
                // name that NameToId turns into a resource id. Both paths fall back to the same
                // placeholder on error.
                if (body.getBeijingse().getImage().startsWith("http")) {
                    Glide.with(context).load(body.getBeijingse().getImage()).apply(RequestOptions.errorOf(R.mipmap.b_beijingse_0024)).into(
                            headerHolder.backgroundIcon);
                } else {
                    Glide.with(context).load(
                            Integer.valueOf(NameToId.toId(body.getBeijingse().getImage())))
                            .apply(RequestOptions.errorOf(R.mipmap.b_beijingse_0024)).into(
                            headerHolder.backgroundIcon);
                }
            }
        }
        //show装饰品
        if (body != null) {
            OtherDressUtils.Show(body, context, headerHolder.dressScroll, OtherDongTaiActivity.this);
        }
        // The nameplate count decides whether the card row is shown; the id is parsed here, so a
        // non-numeric id would throw.
        showMingPaiCount(userInfoDetail.getNameplate(), Integer.parseInt(userInfoDetail.getId()), headerHolder.cardNumber, headerHolder.cardLayout);

        // Each action icon gets a fixed dp_54 square bounds, since setCompoundDrawables needs
        // bounds to draw.
        float dp54 = context.getResources().getDimension(R.dimen.dp_54);
        Drawable drawable = context.getResources().getDrawable(R.mipmap.trzy_ic_zhuangban);
        Drawable drawableMiniPage = context.getResources().getDrawable(R.mipmap.trzy_ic_mpgc);
        Drawable drawableSixin = context.getResources().getDrawable(R.mipmap.trzy_ic_sixin);
        Drawable drawableJiaguanzhu = context.getResources().getDrawable(R.mipmap.trzy_ic_jiaguanzhu);
        Drawable drawableDiyshop = context.getResources().getDrawable(R.mipmap.trzy_ic_diyshangdian);
        Drawable drawableLiked = context.getResources().getDrawable(R.mipmap.trzy_ic_zan_h);
        Drawable drawableShare = context.getResources().getDrawable(R.mipmap.trzy_ic_fenxiang);
        drawable.setBounds(0, 0, (int) dp54, (int) dp54);
        drawableMiniPage.setBounds(0, 0, (int) dp54, (int) dp54);
        drawableSixin.setBounds(0, 0, (int) dp54, (int) dp54);
        drawableJiaguanzhu.setBounds(0, 0, (int) dp54, (int) dp54);
        drawableDiyshop.setBounds(0, 0, (int) dp54, (int) dp54);
        drawableLiked.setBounds(0, 0, (int) dp54, (int) dp54);
        drawableShare.setBounds(0, 0, (int) dp54, (int) dp54);
        headerHolder.decorationText.setCompoundDrawables(null, drawable, null, null);
        headerHolder.cardText.setCompoundDrawables(null, drawableMiniPage, null, null);
        headerHolder.messageText.setCompoundDrawables(null, drawableSixin, null, null);
        headerHolder.followText.setCompoundDrawables(null, drawableJiaguanzhu, null, null);
        headerHolder.likeHeartText.setCompoundDrawables(null, drawableLiked, null, null);
        headerHolder.diyText.setCompoundDrawables(null, drawableDiyshop, null, null);
        headerHolder.photoWallText.setCompoundDrawables(null, drawableShare, null, null);
        // VIP users get the composed picture built from the parsed source; others get the design
        // image loaded by Glide. A VIP whose source failed to parse shows neither.
        if (userInfoDetail.getIs_vip() == 1) {
            headerHolder.girlIcon.setVisibility(View.INVISIBLE);
            if (body != null) {
                headerHolder.girlImage.setVisibility(View.VISIBLE);
                headerHolder.girlImage.setData(body);
            }
        } else {
            headerHolder.girlImage.setVisibility(View.GONE);
            headerHolder.girlIcon.setVisibility(View.VISIBLE);
            Glide.with(context).load(userInfoDetail.getDesign_img()).into(headerHolder.girlIcon);
        }
        // A value of 0 means not friends, so the add-contact button is shown; for friends it is
        // hidden, and its styling is still set for later use.
        if (userInfoDetail.getIs_friends() == 0) {
            headerHolder.addContactText.setVisibility(View.VISIBLE);
            headerHolder.messageText.setText("私信");
        } else {
            headerHolder.messageText.setText("聊天");

            headerHolder.addContactText.setVisibility(View.GONE);
            headerHolder.addContactText.setText("已加好友");
            headerHolder.addContactText.setBackgroundResource(R.drawable.shape_hui_bg_100);
            headerHolder.addContactText.setTextColor(context.getResources().getColor(R.color.textgreyctcolor));
        }
        // Add-contact flow: a visitor goes to login, a user without a bound phone goes to
        // verification, and anyone else goes to the add-contact screen with the target's id,
        // avatar, nickname and reject setting. Friends go straight to chat instead.
        headerHolder.addContactText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (userInfoDetail.getIs_friends() == 0) {
                    if ("0".equals(loginId)) {//判断
                        Intent intent = new Intent(context, LoginActivity.class);
                        context.startActivity(intent);
                        return;
                    }
                    if (SPUtils.getInstance("UserInfo").getInt("is_bindPhone") == 0) {
                        Intent intent = new Intent(context, NewShiMingRenzhengActivity.class);
                        context.startActivity(intent);
                        return;
                    } else {
                        Intent intent = new Intent(context, AddContaxtNextActivity.class);
                        intent.putExtra("toAddUsername", userInfoDetail.getId());
                        intent.putExtra("Type", 1);
                        intent.putExtra("avatar", userInfoDetail.getAvatar());
                        intent.putExtra("nickname", userInfoDetail.getNick_name());
                        intent.putExtra("isPreject", userInfoDetail.getIs_reject_friends());
                        startActivity(intent);

                    }
                } else {
                    startActivity(new Intent(context, ChatActivity.class).putExtra("userId", userInfoDetail.getId()).putExtra("IsReceiver", 0));
                }
            }
        });


            // Relies on context being this activity, since it is cast to OtherDongTaiActivity to
            // open the remark dialog.
            headerHolder.editNickIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if ("0".equals(loginId)) {//判断
                        Intent intent = new Intent(context, LoginActivity.class);
                        context.startActivity(intent);
                        return;
                    }
                    ((OtherDongTaiActivity) context).showRemarkDialog();
                }
            });


        //昵称或备注名
        if (StringUtils.isEmpty(userInfoDetail.getAlias())) {
            // The nickname gets a wider limit when there is no alias; with an alias it is narrower
            // to leave room for the real nickname shown in brackets beside it.
            headerHolder.nickName.setMaxWidth((int) context.getResources().getDimension(R.dimen.dp_155));
            headerHolder.nickName.setText(userInfoDetail.getNick_name());
            headerHolder.nickName2.setText("");
        } else {
            headerHolder.nickName.setMaxWidth((int) context.getResources().getDimension(R.dimen.dp_100));
            headerHolder.nickName.setText(userInfoDetail.getAlias());
            headerHolder.nickName2.setText("(" + userInfoDetail.getNick_name() + ")");
        }
        //show等级
        switch (userInfoDetail.getLevel()) {
            case 1:
                headerHolder.levelIcon.setImageResource(R.mipmap.lv1);
                break;
            case 2:
                headerHolder.levelIcon.setImageResource(R.mipmap.lv2);
                break;
            case 3:
                headerHolder.levelIcon.setImageResource(R.mipmap.lv3);
                break;
            case 4:
                headerHolder.levelIcon.setImageResource(R.mipmap.lv4);
                break;
            case 5:
                headerHolder.levelIcon.setImageResource(R.mipmap.lv5);
                break;
            case 6:
                headerHolder.levelIcon.setImageResource(R.mipmap.lv6);
                break;
            case 7:
                headerHolder.levelIcon.setImageResource(R.mipmap.lv7);
                break;
            case 8:
                headerHolder.levelIcon.setImageResource(R.mipmap.lv8);
                break;
            case 9:
                headerHolder.levelIcon.setImageResource(R.mipmap.lv9);
                break;
            case 10:
                headerHolder.levelIcon.setImageResource(R.mipmap.lv10);
                break;
        }
        //性别图标
        if (userInfoDetail.getGender() != null && userInfoDetail.getGender().equals("1")) {
            headerHolder.genderIcon.setImageResource(R.mipmap.gender_man);
        } else {
            headerHolder.genderIcon.setImageResource(R.mipmap.gender_woman);
        }
        // show 签名
        if (!StringUtils.isEmpty(userInfoDetail.getIntroduce())) {
            headerHolder.bubbleText.setText(userInfoDetail.getIntroduce());
        }

        headerHolder.fansText.setText(" · 粉丝  " + userInfoDetail.getFans() + " · ");
        headerHolder.followButtonText.setText("关注  " + userInfoDetail.getFollower());
        //show UniqueId
        headerHolder.userIdText.setText("ID " + userInfoDetail.getUnique_id());
        headerHolder.userIdText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                copyToClipboard(userInfoDetail.getUnique_id());
            }
        });

        headerHolder.nickName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                copyToClipboard(userInfoDetail.getNick_name());
            }
        });
        //是否关注 Textview
        String tvId = userInfoDetail.getId();
        String tvNickname = userInfoDetail.getNick_name();
        // A followed user gets the highlighted icon; the check after it runs second, so when the
        // user also follows the viewer its text wins.
        if (userInfoDetail.getIs_follow() == 1) {
            //已关注
            Drawable drawableJiaguanzhuH = context.getResources().getDrawable(R.mipmap.trzy_ic_jiaguanzhu_h);
            drawableJiaguanzhuH.setBounds(0, 0, drawableJiaguanzhuH.getMinimumWidth(), drawableJiaguanzhuH.getMinimumHeight());
            headerHolder.followText.setCompoundDrawables(null, drawableJiaguanzhuH, null, null);
            headerHolder.followText.setText("已关注");
        }
        if (userInfoDetail.getIs_follower_me() == 1) {
            headerHolder.followText.setText("回粉");
        }

        headerHolder.likeHeartText.setText("" + userInfoDetail.getLiked());
        // Once followed, the follow button gives way to the like button.
        if (userInfoDetail.getIs_follow() == 1) {
            headerHolder.followText.setVisibility(View.GONE);
            headerHolder.likeHeartText.setVisibility(View.VISIBLE);
        } else {
            headerHolder.followText.setVisibility(View.VISIBLE);
            headerHolder.likeHeartText.setVisibility(View.GONE);
        }
        // Toggles follow state locally before the request goes out, so the header changes at once;
        // unfollow goes through onPositionF and follow through onPositionE.
        headerHolder.followText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("0".equals(loginId)) {//判断
                    Intent intent = new Intent(context, LoginActivity.class);
                    context.startActivity(intent);
                    return;
                }
                if (userInfoDetail.getIs_follow() == 1) {
                    userInfoDetail.setIs_follow(0);
                    Drawable drawableJiaguanzhuN = context.getResources().getDrawable(R.mipmap.trzy_ic_jiaguanzhu_n);
                    drawableJiaguanzhuN.setBounds(0, 0, drawableJiaguanzhuN.getMinimumWidth(), drawableJiaguanzhuN.getMinimumHeight());
                    headerHolder.followText.setCompoundDrawables(null, drawableJiaguanzhuN, null, null);
                    headerHolder.followText.setText("关注");
                    onPositionF(Integer.parseInt(tvId));
                } else {
                    headerHolder.followText.setVisibility(View.GONE);
                    headerHolder.likeHeartText.setVisibility(View.VISIBLE);
                    userInfoDetail.setIs_follow(1);
                    Drawable drawableJiaguanzhuH = context.getResources().getDrawable(R.mipmap.trzy_ic_jiaguanzhu_h);
                    drawableJiaguanzhuH.setBounds(0, 0, drawableJiaguanzhuH.getMinimumWidth(), drawableJiaguanzhuH.getMinimumHeight());
                    headerHolder.followText.setCompoundDrawables(null, drawableJiaguanzhuH, null, null);
                    onPositionE(Integer.parseInt(tvId));
                    headerHolder.followText.setText("已关注");
                }
            }
        });
        // Shows the user's card image, or a toast when setUserHomeData found none.
        headerHolder.cardText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPositionG(Integer.parseInt(tvId));
            }
        });
        // Builds a share image: the avatar region is clipped from a bitmap of girlLayout using
        // girlIcon's top, width and height, handed to AllPictureView2, and after a 200 ms delay
        // rendered to a 301 dp square bitmap for the share dialog.
        headerHolder.photoWallText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if ("0".equals(loginId)) {//判断
                    Intent intent = new Intent(context, LoginActivity.class);
                    context.startActivity(intent);
                    return;
                }
                String cacheDirTemp = DirCacheUtils.getCachePath(context);
                String fileName = "/moeet_" + TimeUtils.getNowMills() + ".png";
                String filePath = cacheDirTemp + fileName;
                Bitmap bbuildDressBitmap1 = ImageUtils.clip(GetViewBitmap.getViewBitmap(headerHolder.girlLayout), 0,
                        headerHolder.girlIcon.getTop(), headerHolder.girlIcon.getWidth(), headerHolder.girlIcon.getHeight());
                AllPictureView2 pictureView2 = new AllPictureView2(context);
                pictureView2.setUserData(userInfoDetail, bbuildDressBitmap1);
                headerHolder.photoWallText.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        int reqWidth = SizeUtils.dp2px(301f);
                        int reqHeight = SizeUtils.dp2px(301f);
                        Bitmap bitmap = GetViewBitmap.createBitmap3(
                                pictureView2.getImage(), reqWidth, reqHeight);
                        ShareDialog dialog = new ShareDialog(context, R.style.AppDiaologTheme);
                        dialog.setBitmapDelayed(bitmap);
                        dialog.show();
                    }
                }, 200);
            }
        });
        // The DIY-shop entry is shown only when is_shop is non-zero.
        if (userInfoDetail.getIs_shop() == 0) {
            headerHolder.diyText.setVisibility(View.GONE);
        } else {
            headerHolder.diyText.setVisibility(View.VISIBLE);

        }
        headerHolder.diyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(context, OtherShopActivity.class);
                intent.putExtra("UserId", tvId);
                context.startActivity(intent);
            }
        });
        // Opens a chat or message screen through setStringAt, which repeats the login and phone
        // checks.
        headerHolder.messageText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                setStringAt(Integer.parseInt(tvId), tvNickname);
            }
        });
        // Shows or hides the decoration list on each tap.
        headerHolder.decorationText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (headerHolder.dressLayout.getVisibility() == View.VISIBLE) {
                    headerHolder.dressLayout.setVisibility(View.GONE);
                } else {

                    headerHolder.dressLayout.setVisibility(View.VISIBLE);
                }
            }

        });

        headerHolder.xiahuaIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPositionH(1);
            }
        });

        // Sends a like for this user; the label is remembered so setaddUserLike can raise its
        // count.
        headerHolder.likeHeartText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                setTextViewAt(Integer.parseInt(tvId), headerHolder.likeHeartText);
            }
        });
        headerHolder.moreIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onUserInfo(userInfoDetail);
            }
        });
        // A locked account hides the more and close icons and shows a dialog whose confirm and
        // cancel both call onRefresh2, leaving the page.
        if(userInfoDetail.getIs_locked()==1)
        {
            headerHolder.moreIcon.setVisibility(View.GONE);
            headerHolder.closeIcon.setVisibility(View.GONE);
            AppDialog appDialog = new AppDialog(context, R.style.AppDiaologTheme);
            appDialog.setConfirmListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    appDialog.dismiss();
                    onRefresh2();
                }
            }).setCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    dialog.dismiss();
                    onRefresh2();
                }
            }).show();

            headerHolder.jinyanIcon.setVisibility(View.GONE);
        }
        else if(userInfoDetail.getIs_forbid()==1)
        {
            headerHolder.jinyanIcon.setVisibility(View.VISIBLE);
        }
        // 查看自己的主页时隐藏互动按钮
        if (!StringUtils.isEmpty(loginId)) {
            if (loginId.equals(userInfoDetail.getId())) {
                headerHolder.moreIcon.setVisibility(View.GONE);
                headerHolder.likeHeartText.setVisibility(View.GONE);
                headerHolder.followText.setVisibility(View.GONE);
                headerHolder.messageText.setVisibility(View.GONE);
                headerHolder.cardText.setVisibility(View.GONE);
                headerHolder.diyText.setVisibility(View.GONE);
                headerHolder.decorationText.setVisibility(View.GONE);
                headerHolder.addContactText.setVisibility(View.GONE);
            }
        } else if (!StringUtils.isEmpty(nickname) && nickname.equals(userInfoDetail.getNick_name())) {
                headerHolder.moreIcon.setVisibility(View.GONE);
                headerHolder.likeHeartText.setVisibility(View.GONE);
                headerHolder.followText.setVisibility(View.GONE);
                headerHolder.messageText.setVisibility(View.GONE);
                headerHolder.cardText.setVisibility(View.GONE);
                headerHolder.diyText.setVisibility(View.GONE);
                headerHolder.decorationText.setVisibility(View.GONE);
                headerHolder.addContactText.setVisibility(View.GONE);
        }

        // The previous set is cancelled first so repeated binds do not leave two bounces running.
        if (animatorSet != null) {
            animatorSet.cancel();
        }
        animatorSet = new AnimatorSet();
        animatorSet.setDuration(1000);
        // Moves the icon from half its height below to half above, with integer division: a height
        // of 45 gives 22 and -22. Before layout the height is 0, so it stays still.
        translateAnimator = ObjectAnimator.ofFloat(headerHolder.xiahuaIcon, "translationY", headerHolder.xiahuaIcon.getHeight() / 2, -headerHolder.xiahuaIcon.getHeight() / 2);
        // Repeats forever, reversing each time, until bindHeader cancels it or onDestroy stops it;
        // the set's 1000 ms duration applies to this animator.
        translateAnimator.setRepeatCount(ValueAnimator.INFINITE);
        translateAnimator.setRepeatMode(ValueAnimator.REVERSE);
        translateAnimator.setInterpolator(new AccelerateInterpolator());

        animatorSet.playTogether(translateAnimator);

        animatorSet.start();
    }

    /**
     * Puts the text on the system clipboard as plain text and confirms with a toast.
     */
    public void copyToClipboard(String copytxt) {
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("Label", copytxt);
        clipboardManager.setPrimaryClip(clipData);

        ToastUtils.showShort("复制成功");
    }

    /**
     * A count above 0 shows the card row with the count and opens the nameplate screen for that
     * user on tap; 0 or less hides the row.
     */
    public void showMingPaiCount(int predictCount, int UserId, TextView textview, RelativeLayout MingpaiLayout) {

        if (predictCount > 0) {
            MingpaiLayout.setVisibility(View.VISIBLE);
            textview.setText(predictCount + "枚");
            MingpaiLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(context, MyMingPaiActivity.class).putExtra("userId", UserId));
                }
            });
        } else {
            MingpaiLayout.setVisibility(View.GONE);
        }
    }


    /**
     * Opens the post at this index; any exception, such as an index outside the list, is swallowed
     * and nothing opens.
     */
    @Override
    public void onPositionB(int position) {
        try {
            Intent intent = new Intent(this, DongTaiXiangQingActivity.class);
            intent.putExtra("id", dongTaiList.get(position).getId());
            startActivity(intent);
        } catch (Exception e) {
        }
    }

    /**
     * With IsReceiver set to 1 the splash screen is started and this one finished instead of the
     * default back action.
     */
    @Override
    public void onBackPressed() {
        if (isReceiver == 1) {
            startActivity(new Intent(context, SplashActivity.class));
            finish();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * A null bean leaves the previous values, so without a token uploadReportPicture returns
     * without uploading.
     */
    @Override
    public void setQiNiuData(ImageTokenBean tokenBean) {
        if (tokenBean != null) {
            imageToken=tokenBean;
            uploadPathPrefix = tokenBean.getPath();
            qiniuToken = tokenBean.getToken();
        }
    }

    /**
     * Card image URL from the home data; onPositionG shows a toast instead when it is empty.
     */
    private String showImage;

    /**
     * Copies the home data into a fresh UserInfoBean, parsing is_vip from text, and replaces
     * userId with the server's id. The header is bound only on another user's page, so in own-page
     * mode currentUserInfo stays null and the more menu does nothing; the post list goes to the
     * fragment in both modes. A null result turns off load-more.
     */
    @Override
    public void setUserHomeData(UsesrHomeBean userInfoBean) {
        attentionLoadingLayout.setVisibility(View.GONE);
        if (userInfoBean != null) {
            UserInfoBean userInfo = new UserInfoBean();
            userInfo.setAvatar(userInfoBean.getAvatar());
            userInfo.setGender(userInfoBean.getGender());
            userInfo.setNick_name(userInfoBean.getNick_name());
            userInfo.setFans(userInfoBean.getFans());
            userInfo.setFollow(userInfoBean.getFollower());
            userInfo.setUnique_id(userInfoBean.getUnique_id());
            userInfo.setDesign_img(userInfoBean.getDesign_img());
            userInfo.setId(userInfoBean.getId());
            userInfo.setIs_follower_me(userInfoBean.getIs_follower_me());
            userInfo.setIs_follow(userInfoBean.getIs_follow());
            userInfo.setFollower(userInfoBean.getFollower());
            userInfo.setLiked(userInfoBean.getLiked());
            userInfo.setIntroduce(userInfoBean.getIntroduce());
            userInfo.setSource(userInfoBean.getSource());
            userInfo.setHead_tag(userInfoBean.getHead_tag());
            userInfo.setIs_shop(userInfoBean.getIs_shop());
            userInfo.setIs_friends(userInfoBean.getIs_friends());
            userInfo.setIs_vip(Integer.parseInt(userInfoBean.getIs_vip()));
            userInfo.setIs_black(userInfoBean.getIs_black());
            userInfo.setIs_shield(userInfoBean.getIs_shield());
            userInfo.setIs_forbid(userInfoBean.getIs_forbid());
            userInfo.setIs_locked(userInfoBean.getIs_locked());
            userInfo.setAlias(userInfoBean.getAlias());
            userInfo.setLevel(userInfoBean.getLevel());
            userInfo.setIs_reject_friends(userInfoBean.getIs_reject_friends());
            userInfo.setNameplate(userInfoBean.getNameplate());
            userId = Integer.parseInt(userInfoBean.getId());
            showImage = userInfoBean.getShow_img();

            if (!pageMode.equals("MyFragment")) {
                setUserInfo(userInfo);

                if (otherFragment != null) {
                    otherFragment.setUserId(userInfoBean.getId());
                }
            }
            if (dongTaiFragment != null) {
                dongTaiFragment.showDongTaiList(userInfoBean.getDynamics());
            }
        } else {
            refreshLayout.setEnableLoadMore(false);
        }

    }

    @Override
    public void onPositionI(int position) {

    }

    /**
     * Forwards the purchase result to the inherited onShowDialog2.
     */
    @Override
    public void setIsPurSucess(boolean isPurSucess, String message, int id, String attrs) {
        onShowDialog2(isPurSucess, message, attrs);
    }

    @Override
    public void setIsBind(boolean success, int state, String openId) {

    }

    @Override
    public void setIsLogin(boolean success, int state, String token) {

    }

    @Override
    public void setIsThirdRegiste(boolean success, int state, String token) {

    }

    @Override
    public void setIsResgiter(boolean success) {

    }

    @Override
    public void setIsSendcode(boolean success) {

    }

    @Override
    public void setcode(String code) {

    }

    @Override
    public void isCheckCode(boolean success, String code, String data) {

    }

    /**
     * Passes its argument as the item id for the dress-detail lookup; the answer arrives in
     * setDetailData.
     */
    @Override
    public void onPositionC(int position) {
        dongTaiActions.loadDressDetail(Integer.parseInt(loginId), token, position, 0, equipment, openTime, isTourist);
    }

    /**
     * Opens the purchase builder with the dress details and the stored image token; a null detail
     * opens nothing.
     */
    @Override
    public void setDetailData(DressDetailBean dressDetailBean, int id) {
        if (dressDetailBean != null) {
            DiyPurBuilderUtils.Show(equipment, openTime, isTourist, loginId, token,   dongTaiActions, this, id, dressDetailBean, imageToken, null);
        }
    }

    /**
     * Updates the like on the post at once and then sends the request. The count is stored as
     * text: for liked "7", liking shows 8 and stores "8", and unliking from "7" shows 6 and stores
     * "6". A DianZanEvent tells other subscribers of the change.
     */
    @Override
    public void onImageAction(ImageView imageView, int id, String dongTaiId, int isLike, int position, TextView likeTextView) {
        if ("0".equals(loginId)) {//判断
            Intent intent = new Intent(context, LoginActivity.class);
            context.startActivity(intent);
            return;
        }
        if (isLike == 0) {
            ((UserPresenter) presenter).likeDongTai(Integer.parseInt(loginId), token, 1, Integer.parseInt(dongTaiId), position);
            imageView.setImageResource(R.mipmap.dongtai_ic_zan_h);
            likeTextView.setText("" + (Integer.parseInt(dongTaiList.get(position).getLiked()) + 1));
            dongTaiList.get(position).setIs_liked(1);
            dongTaiList.get(position).setLiked("" + (Integer.parseInt(dongTaiList.get(position).getLiked()) + 1));
            EventBus.getDefault().post(new DianZanEvent(dongTaiId, true));
        } else {
            likeTextView.setText("" + (Integer.parseInt(dongTaiList.get(position).getLiked()) - 1));
            imageView.setImageResource(R.mipmap.dongtai_ic_zan_n);
            ((UserPresenter) presenter).unlikeDongTai(Integer.parseInt(loginId), token, 1, Integer.parseInt(dongTaiId), position);
            dongTaiList.get(position).setIs_liked(0);
            dongTaiList.get(position).setLiked("" + (Integer.parseInt(dongTaiList.get(position).getLiked()) - 1));
            EventBus.getDefault().post(new DianZanEvent(dongTaiId, false));
        }
    }


    /**
     * Chooses between the two detail lookups; the answers arrive in setDetailData or
     * setTzDetailData.
     */
    @Override
    public void onViewAction(View view, int id, String userId, boolean isAttention) {
        if (isAttention) {
            dongTaiActions.loadDressDetail(Integer.parseInt(loginId), token, Integer.parseInt(userId), 0, equipment, openTime, isTourist);
        } else {
            dongTaiActions.loadTzDetail(Integer.parseInt(loginId), token, Integer.parseInt(userId), 0, equipment, openTime, isTourist);
        }

    }

    /**
     * After the login and bound-phone checks, friends go to ChatActivity and others to
     * ChartActivity with the nickname, both with the id as text; the friend check reads the header
     * record, not the argument.
     */
    @Override
    public void setStringAt(int userId, String nickname) {

        if ("0".equals(loginId)) {//判断
            Intent intent = new Intent(context, LoginActivity.class);
            context.startActivity(intent);
            return;
        }
        if (SPUtils.getInstance("UserInfo").getInt("is_bindPhone") == 0) {
            Intent intent = new Intent(context, NewShiMingRenzhengActivity.class);
            context.startActivity(intent);
            return;
        } else {


        if (userInfoDetail.getIs_friends() == 1) {
            Intent intent = new Intent(this, ChatActivity.class);
            intent.putExtra("userId", "" + userId);
            intent.putExtra("IsReceiver", 0);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, ChartActivity.class);
            intent.putExtra("username", nickname);
            intent.putExtra("id", "" + userId);
            startActivity(intent);
        }
        }
    }

    /**
     * The label is kept in a field because the count is raised only when setaddUserLike reports
     * success.
     */
    @Override
    public void setTextViewAt(int dynamicId, TextView textview) {
        likeCountView = textview;
        ((UserPresenter) presenter).addUserLike(Integer.parseInt(loginId), token, dynamicId);
    }

    /**
     * Passes position 0, since this unfollow comes from the header, not from a list row.
     */
    @Override
    public void onPositionF(int userId) {
        ((UserPresenter) presenter).unfollowUser(Integer.parseInt(loginId), token, userId, 0);
    }

    /**
     * Ignores its argument; the menu reads currentUserInfo.
     */
    @Override
    public void onUserInfo(UserInfoBean userInfoBean) {
        showMoreMenu();
    }

    /**
     * Sets the title to the alias or the nickname, fixes the header height to homeContainer's
     * current height, copies the record into userInfoDetail and rebinds the header. Blacklist and
     * shield flags are not copied; they stay on currentUserInfo for the menu.
     */
    @Override
    public void setUserInfo(UserInfoBean userInfoBean) {
        if (userInfoBean != null) {
            currentUserInfo = userInfoBean;
            if (StringUtils.isEmpty((userInfoBean.getAlias()))) {
                titleText.setText(userInfoBean.getNick_name());
            } else {
                titleText.setText(userInfoBean.getAlias());
            }
            AppBarLayout.LayoutParams layoutParams = new AppBarLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, homeContainer.getHeight());
            //记录它的高度
            headerView.setLayoutParams(layoutParams);
            userInfoDetail.setAvatar(userInfoBean.getAvatar());
            userInfoDetail.setGender(userInfoBean.getGender());
            userInfoDetail.setNick_name(userInfoBean.getNick_name());
            userInfoDetail.setFans(userInfoBean.getFans());
            userInfoDetail.setFollow(userInfoBean.getFollow());
            userInfoDetail.setUnique_id(userInfoBean.getUnique_id());
            userInfoDetail.setDesign_img(userInfoBean.getDesign_img());
            userInfoDetail.setId(userInfoBean.getId());
            userInfoDetail.setIs_follow(userInfoBean.getIs_follow());
            userInfoDetail.setIs_follower_me(userInfoBean.getIs_follower_me());
            userInfoDetail.setFollower(userInfoBean.getFollower());
            userInfoDetail.setLiked(userInfoBean.getLiked());
            userInfoDetail.setIntroduce(userInfoBean.getIntroduce());
            userInfoDetail.setSource(userInfoBean.getSource());
            userInfoDetail.setHead_tag(userInfoBean.getHead_tag());
            userInfoDetail.setIs_shop(userInfoBean.getIs_shop());
            userInfoDetail.setIs_friends(userInfoBean.getIs_friends());
            userInfoDetail.setIs_vip(userInfoBean.getIs_vip());
            userInfoDetail.setIs_locked(userInfoBean.getIs_locked());
            userInfoDetail.setIs_forbid(userInfoBean.getIs_forbid());
            userInfoDetail.setAlias(userInfoBean.getAlias());
            userInfoDetail.setLevel(userInfoBean.getLevel());
            userInfoDetail.setIs_reject_friends(userInfoBean.getIs_reject_friends());
            userInfoDetail.setNameplate(userInfoBean.getNameplate());//int类型
            bindHeader(headerHolder);

        }

    }

    /**
     * The card is the image URL saved by setUserHomeData; an empty value shows a toast instead of
     * the dialog.
     */
    @Override
    public void onPositionG(int userId) {
        if (StringUtils.isEmpty(showImage)) {
            ToastUtils.showShort("该用户暂无名片");
        } else {

            new ImageDialog(context, R.style.AppDiaologTheme).setPlaceholderColor(700).setBackKeyCancelable(true).setTouchOutsideCancelable(true).setImageUrl(showImage).show();
        }
    }
    /**
     * Builds the more-options menu from currentUserInfo: the blacklist item's label follows
     * is_black, and the unblock item is shown only when is_shield is 1. Every action starts with
     * the login check.
     */
    private void showMoreMenu() {
        if (currentUserInfo == null) return;
        //更多对话框
         MoreOptionsDialog2 dialog = new MoreOptionsDialog2(OtherDongTaiActivity.this, R.style.AppDiaologTheme);
        if (currentUserInfo.getIs_black() == 0) {
            dialog.setBlacklistText("拉黑");
        } else {
            dialog.setBlacklistText("移除黑名单");
        }
        if (currentUserInfo.getIs_shield() == 1) {
            dialog.setBlockVisible(true);
        } else {
            dialog.setBlockVisible(false);
        }
        dialog.setOnLaheiListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if ("0".equals(loginId)) {//判断
                    Intent intent = new Intent(context, LoginActivity.class);
                    context.startActivity(intent);
                    return;
                }
                try {
                    dialog.dismiss();
                    // Adding to the blacklist asks for confirmation first; removal is sent at
                    // once. The server's answer updates currentUserInfo through setIsBlack.
                    if (currentUserInfo.getIs_black() == 0) {
                        //拉黑处理
                        MultiButtonDialog mbd = MultiButtonDialog.getInstance(context);
                        mbd.setTitleText("加入黑名单");
                        mbd.setMessageCentered(true)
                                .setMessageText("拉黑后对方将看不到您的内容\n同时屏蔽对方的动态")
                                .setAnimDuration(700)
                                .setBackKeyCancelable(true)
                                .setNegativeTextColor(getResources().getColor(R.color.textgreyctcolor))
                                .setTouchOutsideCancelable(true)
                                .setNegativeText("取消")
                                .setNeutralText("确定")
                                .setNegativeListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        mbd.dismiss();
                                    }
                                }).setNeutralListener(new View.OnClickListener() {

                                    @Override
                                    public void onClick(View v) {
                                        mbd.dismiss();
                                        ((UserPresenter) presenter).setBlack(Integer.parseInt(loginId), token, Integer.parseInt(userInfoDetail.getId()));
                                    }
                                })
                                .show();

                    } else {
                        ((UserPresenter) presenter).removeBlack(Integer.parseInt(loginId), token, Integer.parseInt(userInfoDetail.getId()));
                    }
                } catch (Exception e) {
                }
            }
        });
        dialog.setReportListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("0".equals(loginId)) {//判断
                    Intent intent = new Intent(context, LoginActivity.class);
                    context.startActivity(intent);
                    return;
                }
                dialog.dismiss();
                //显示举报对话框

                pickedImageUri = null;
                // The picked image is reset above so a new report never reuses the previous one's
                // picture; the image view is kept so onActivityResult can show the chosen picture.
                pictureDialog = ReportDialog.create(OtherDongTaiActivity.this);
                pictureImageView = pictureDialog.getImageView();
                pictureDialog.setBackCancelable(true)
                        .setOutsideCancelable(true)
                        .setSubmitListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                reportContent = pictureDialog.getContentEdit().getText().toString();
                                // Radio buttons 1 to 4 map to types 1 to 4 and the fifth to type
                                // 0, the free-text type, which is the only one that requires
                                // content.
                                switch (pictureDialog.getReasonGroup().getCheckedRadioButtonId()) {
                                    case R.id.rb_1:
                                        reportType = 1;
                                        break;
                                    case R.id.rb_2:
                                        reportType = 2;
                                        break;
                                    case R.id.rb_3:
                                        reportType = 3;
                                        break;
                                    case R.id.rb_4:
                                        reportType = 4;
                                        break;
                                    case R.id.rb_5:
                                        reportType = 0;
                                        break;
                                    default:
                                        break;
                                }
                                try {
                                    if (reportType == 0) {
                                        //其他类型
                                        if (StringUtils.isEmpty(reportContent)) {
                                            ToastUtils.showShort("请填写举报内容");
                                            return;
                                        }
                                    }

                                    // With a picture, the report is sent from onResult after the
                                    // upload; without one it is sent now with no key and the
                                    // dialog is closed.
                                    if (pickedImageUri != null) {
                                        uploadReportPicture();
                                    } else {
                                        //没有举报照片 提交
                                        ((UserPresenter) presenter).reportUser(Integer.parseInt(loginId), token, reportType, reportContent, Integer.parseInt(userInfoDetail.getId()), null, 0);
                                        pictureDialog.dismiss();
                                    }
                                } catch (Exception e) {
                                }

                            }
                        })
                        .setImageClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                // Request code 81 marks the report picture pick in
                                // onActivityResult.
                                Intent photupriging = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                                startActivityForResult(photupriging, 81);
                            }
                        })
                        .show();

            }
        });
        // Removes the shield on this user; setCannelPingbi clears the flag on success.
        dialog.setBlockListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if ("0".equals(loginId)) {//判断
                    Intent intent = new Intent(context, LoginActivity.class);
                    context.startActivity(intent);
                    return;
                }
                try {
                    dialog.dismiss();
                    ((UserPresenter) presenter).cancelShield(Integer.parseInt(loginId), token, Integer.parseInt(userInfoDetail.getId()));
                } catch (Exception e) {
                }
            }
        });

        dialog.setBeizhuClickListener(new View.OnClickListener() {//备注
            @Override
            public void onClick(View v) {
                if ("0".equals(loginId)) {//判断
                    Intent intent = new Intent(context, LoginActivity.class);
                    context.startActivity(intent);
                    return;
                }
                showRemarkDialog();
                dialog.dismiss();
            }
        });
        dialog.show();

    }

    /**
     * Sends the entered alias with the profile's id; setAliasSucess applies it when the server
     * agrees.
     */
    public void showRemarkDialog() {
        InputDialog remarkDialog = new InputDialog(this, R.style.AppDiaologTheme);
        remarkDialog.setHintText("填写备注名称1-7个字");
        remarkDialog.setTitleText("添加/修改备注");
           remarkDialog.setConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((UserPresenter) presenter).setAlias(Integer.parseInt(loginId), token, Integer.parseInt(userInfoDetail.getId()), remarkDialog.getInputText());
                remarkDialog.dismiss();
            }
        });
        remarkDialog.show();

    }

    @Override
    public void setAliasSucess(boolean isSucess, String alias) {

        if (isSucess) {
            // On success the alias is applied, the header rebound, and the user cache updated
            // under this.userId.
            userInfoDetail.setAlias(alias);
            // The header sits outside the list here, so it is bound again to show the alias.
            bindHeader(headerHolder);
            if (dongTaiAdapter != null) {
                dongTaiAdapter.notifyItemChanged(0);
            }
            String userId = "" + this.userId;
            UserCacheManager.save(userId, userInfoDetail.getNick_name(), userInfoDetail.getAvatar(), userInfoDetail.getUnique_id(), userInfoDetail.getAlias());

        }

    }

    /**
     * Routes through onBackPressed so the IsReceiver rule applies here too.
     */
    @Override
    public void onRefresh2() {
        onBackPressed();
    }

    /**
     * Returns without feedback when the token, the picked image or its path is missing; otherwise
     * shows progress and uploads under prefix plus generated name, with the result coming back in
     * onResult.
     */
    private void uploadReportPicture() {
        //上传举报图片
        if (StringUtils.isEmpty(qiniuToken)) {
            return;
        }
        if (pickedImageUri == null) return;
        String localPath = pickedImageUri.getPath();
        if (StringUtils.isEmpty(localPath)) return;
        progressView = ZYFishProgressView.show(this, null, false, null);
        //上传
        String fileName = MoeetHelper.getInstance().generatePostPictureName();
        uploadKey = uploadPathPrefix + fileName;
        String path = UriUtils.uri2File(pickedImageUri).getPath();
        QiniuUploadUitls.getInstance().uploadImage(qiniuToken, path, uploadKey, this);
    }

    /**
     * Code 81 is the report picture, stored and previewed in the report dialog; code 80 hands its
     * data to DiyPurBuilderUtils. Cancelled results are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 81) {

                if (data != null) {
                    Uri uri = data.getData();
                    if (uri != null) {
                        this.pickedImageUri = uri;
                        if (pictureImageView != null) {
                            Glide.with(OtherDongTaiActivity.this).load(uri).into(pictureImageView);
                        }
                    }

                }
            } else if (requestCode == 80) {
                if (data != null) {
                    DiyPurBuilderUtils.setUriData(data);

                }
            }
        }
    }

    /**
     * Mirrors the server's answer into currentUserInfo so the next menu shows the right label.
     */
    @Override
    public void setIsBlack(boolean isBlack, int id) {
        if (isBlack) {
            currentUserInfo.setIs_black(1);
        } else {
            currentUserInfo.setIs_black(0);
        }
    }

    @Override
    public void setCannelPingbi() {
        currentUserInfo.setIs_shield(0);
    }

    /**
     * On confirm, the delete request is sent with the post's id, then the post is removed locally
     * and the list refreshed.
     */
    public void showDeleteDialog(String message, int position) {
        final MultiButtonDialog mbd = MultiButtonDialog.getInstance(this);
        mbd.setMessageCentered(true)
                .hideTitle()
                .setMessageText(message)
                .setAnimDuration(700)
                .setBackKeyCancelable(true)
                .setTouchOutsideCancelable(true)
                .setNegativeText("取消")
                .setNeutralText("删除")
                .setNeutralListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        ((UserPresenter) presenter).sendSilentRequest(Integer.parseInt(loginId), token, Integer.parseInt(dongTaiList.get(position).getId()));
                        dongTaiList.remove(position);
                        if (dongTaiAdapter != null) {
                            dongTaiAdapter.notifyDataSetChanged();
                        }
                        mbd.dismiss();
                    }
                })
                .setNegativeListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        mbd.dismiss();
                    }
                })
                .show();

    }

    /**
     * Confirmation opens HuiYuanActivity; cancel only closes the dialog.
     */
    public void showOpenVipDialog(String message) {
        final MultiButtonDialog mbd = MultiButtonDialog.getInstance(this);
        mbd.setMessageCentered(true)
                .hideTitle()
                .setMessageText(message)
                .setAnimDuration(700)
                .setBackKeyCancelable(true)
                .setTouchOutsideCancelable(true)
                .setNegativeText("取消")
                .setNeutralText("开通会员")
                .setNeutralListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Intent intent = new Intent(OtherDongTaiActivity.this, HuiYuanActivity.class);
                        startActivity(intent);
                        mbd.dismiss();
                    }
                })
                .setNegativeListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        mbd.dismiss();
                    }
                })
                .show();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DeleOrMoveUserEvent event) {
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(GuanZhuEvent event) {
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void setVipInfo(VipInfoBean vipInfoBean) {

    }

    @Override
    public void setSharedSucess(boolean isSucess) {

    }

    @Override
    public void onPairAction(String tweetId, String Id) {

    }

    @Override
    public void onDetailAction(boolean isPurSucess, String Id, String superimpose, String savePicture, String orderNumMax, String userId, int balance) {

    }

    /**
     * Called after a pin succeeds: the page and the list are reset and page 1 is requested again.
     */
    @Override
    public void setTopSucess(boolean isSucess) {
        page = 1;
        dongTaiList.clear();
        if (dongTaiAdapter != null) {
            dongTaiAdapter.notifyDataSetChanged();
        }
        isFirstPage = true;
        ((UserPresenter) presenter).loadDongTaiList(Integer.parseInt(loginId), token, page);
    }

    @Override
    public void setIsChangeUserInfo(boolean isResposeSucess) {
    }

    @Override
    public void setnewVersion(boolean isNewSoft, APPVersionBean version) {
    }

    @Override
    public void setData(boolean isSucess) {

    }

    @Override
    public void setQiniuDomain(QiNiuDomainBean easemobInfoBean) {

    }


    /**
     * Tapping the user whose page is already open does nothing; any other user opens a new
     * instance of this screen.
     */
    @Override
    public void onPositionD(int userId) {// 去用户主页
        if (userId == this.userId) {
            return;
        }
        Intent intent = new Intent(this, OtherDongTaiActivity.class);
        intent.putExtra("userId", userId);
        startActivity(intent);

    }

    /**
     * Follow toggle for a list row, applied locally before the request; following also hides the
     * button.
     */
    @Override
    public void onItemPrimary(View view, int position) {
        if (dongTaiList.get(position).getIs_follow() == 1) {
            //取消关注处理
            dongTaiList.get(position).setIs_follow(0);
            ((TextView) view).setText("关注");
            ((UserPresenter) presenter).unfollowUser(Integer.parseInt(loginId), token, Integer.parseInt(dongTaiList.get(position).getUser_id()), position);
        } else {
            //本地关注处理
            dongTaiList.get(position).setIs_follow(1);
            ((TextView) view).setText("已关注");
            view.setVisibility(View.GONE);
            ((UserPresenter) presenter).followUser(Integer.parseInt(loginId), token, Integer.parseInt(dongTaiList.get(position).getUser_id()), position);
        }
    }

    /**
     * Broadcasts the follow change as a GuanZhuEvent with the id as text.
     */
    @Override
    public void setUnGuanzhu(int position, int userId) {
        EventBus.getDefault().post(new GuanZhuEvent("" + userId, false));
    }

    @Override
    public void setGuanzhu(int position, int userId) {
        EventBus.getDefault().post(new GuanZhuEvent("" + userId, true));
    }

    @Override
    public void onItemSecondary(View view, int position) {
        //删除某条动态
        showDeleteDialog("是否删除当前动态?", position);
    }

    /**
     * Calls the inherited handler, then opens the purchase builder with the detail data when it is
     * not null.
     */
    @Override
    public void setTzDetailData(TZDetails tzdetailData, int id) {
        super.setTzDetailData(tzdetailData, id);
        if (tzdetailData != null) {
            DiyPurBuilderUtils.Show(equipment, openTime, isTourist, loginId, token,   dongTaiActions, this, id, null, imageToken, tzdetailData);
        }
    }

    /**
     * Passes position 0, since this follow comes from the header, not from a list row.
     */
    @Override
    public void onPositionE(int userId) {
        //关注
        if ("0".equals(loginId)) {//判断
            Intent intent = new Intent(context, LoginActivity.class);
            context.startActivity(intent);
            return;
        }
        ((UserPresenter) presenter).followUser(Integer.parseInt(loginId), token, userId, 0);
    }

    /**
     * A pinned post can be unpinned by anyone; pinning needs VIP, and non-VIP users get the
     * membership dialog. Delete goes through onItemSecondary's confirmation.
     */
    @Override
    public void onItemToggle(View view, int position, boolean top, boolean isVip) {
        //置顶或取消置顶
        PinDialog pinDialog = new PinDialog(context, R.style.AppDiaologTheme);
        if (top) {
            pinDialog.setTopText("取消置顶");
        } else {
            pinDialog.setTopText("置顶");
        }
        pinDialog.setCancelable2(true).setTopListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                pinDialog.dismiss();
                if (top) {
                    ((UserPresenter) presenter).cancelTop(Integer.parseInt(loginId), token, Integer.parseInt(dongTaiList.get(position).getId()));
                } else if (isVip) {
                    ((UserPresenter) presenter).setTop(Integer.parseInt(loginId), token, Integer.parseInt(dongTaiList.get(position).getId()));
                } else {
                    showOpenVipDialog("动态置顶功能为Moeet会员\n专属功能");
                }
            }
        }).setDeleteListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pinDialog.dismiss();
                onItemSecondary(v, position);
            }
        });
        pinDialog.show();
    }


    /**
     * Dismisses the builder dialog, stops both animators and unregisters from EventBus, the
     * counterpart of the registration in onCreate.
     */
    @Override
    protected void onDestroy() {
        DiyPurBuilderUtils.dimiss();
        super.onDestroy();
        if (translateAnimator != null) {
            translateAnimator.end();
            translateAnimator.cancel();
        }
        if (animatorSet != null) {
            animatorSet.end();
            animatorSet.cancel();
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Briefly enlarges the view and settles it back over 300 ms; the scaleX animator is stored in
     * translateAnimator, so onDestroy stops whichever animator that field last held.
     */
    private void animateLikeView(View likeImageView) {

        translateAnimator = ObjectAnimator.ofFloat(likeImageView, "scaleX", 1.2f, 1.0f);
        scaleYAnimator = ObjectAnimator.ofFloat(likeImageView, "scaleY", 1.1f, 1.0f);
        scaleAnimatorSet = new AnimatorSet();
        scaleAnimatorSet.playTogether(scaleYAnimator, translateAnimator);
        scaleAnimatorSet.setDuration(300);
        scaleAnimatorSet.start();
    }

    /**
     * On success the current label text is parsed and raised by one, for example "12" becomes
     * "13", then pulsed; on failure the server's message is shown.
     */
    @Override
    public void setaddUserLike(boolean issucess, String error) {
        if (issucess) {
            if (likeCountView != null) {
                int likeCount2 = Integer.parseInt(likeCountView.getText().toString());
                likeCountView.setText("" + (likeCount2 + 1));
                animateLikeView(likeCountView);

            }

        } else {
            ToastUtils.showShort(error);
        }
    }

    private String uploadPathPrefix;
    private ImageTokenBean imageToken;
    private String qiniuToken;
    private ShopPresenterImpl dongTaiActions;

    /**
     * The report is sent with the uploaded key and this page's userId; the dialog closes and the
     * picked image is cleared. A failed upload keeps the dialog open and shows a toast.
     */
    @Override
    public void onResult(boolean isSucess, String key) {
        if (progressView != null && progressView.isShowing()) {
            progressView.dismiss();
        }
        if (isSucess) {
            ((UserPresenter) presenter).reportUser(Integer.parseInt(loginId), token, reportType, reportContent, userId, uploadKey, 0);

            pictureDialog.dismiss();
            pickedImageUri = null;

        } else {
            ToastUtils.showShort("图片上传失败");
        }
    }

    @Override
    public void onStateAction(boolean isPurSucess, String Id, String url, int balance) {
    }

    @Override
    public void onPositionH(int position) {
    }

    /**
     * Both adapters serve pages from fragments and differ only in the title array they read.
     */
    class OneTabPagerAdapter extends FragmentPagerAdapter {
        public OneTabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Log.i("fragmentposition_diy", "positio" + position);
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return oneTabTitles[position];
        }
    }

    class TwoTabPagerAdapter extends FragmentPagerAdapter {
        public TwoTabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Log.i("fragmentposition_diy", "positio" + position);
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return twoTabTitles[position];
        }
    }

}

/*
 * Shows either another user's profile with that user's posts, or the signed-in user's own post
 * list, in one RecyclerView, and handles the actions taken from those rows. onCreate reads the
 * session values from the "UserInfo" preferences, resolveMode picks the mode, and loadData asks
 * the UserPresenter for data. The presenter answers through callbacks such as setUserHomeData,
 * setUserInfo and setDongTaiList. These fill dongtaiList; in profile mode, index 0 holds a header
 * row carrying userInfo. The page counter, isRefresh, mode and the upload token are shared between
 * the refresh, load-more, report-upload and pin/delete paths.
 */
package com.lannelix.moeet.Activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.UriUtils;
import com.bumptech.glide.Glide;
import com.lannelix.moeet.Bean.APPVersionBean;
import com.lannelix.moeet.Bean.Dongtai;
import com.lannelix.moeet.Bean.DressDetailBean;
import com.lannelix.moeet.Bean.ImageTokenBean;
import com.lannelix.moeet.Bean.QiNiuDomainBean;
import com.lannelix.moeet.Bean.TZDetails;
import com.lannelix.moeet.Bean.UserInfoBean;
import com.lannelix.moeet.Bean.UsesrHomeBean;
import com.lannelix.moeet.Bean.VipInfoBean;
import com.lannelix.moeet.MoeetHelper;
import com.lannelix.moeet.R;
import com.lannelix.moeet.Utils.DiyPurBuilderUtils;
import com.lannelix.moeet.Utils.QiniuUploadUitls;
import com.lannelix.moeet.Utils.ZYFishProgressView;
import com.lannelix.moeet.Weight.ImageDialog;
import com.lannelix.moeet.Weight.InputDialog;
import com.lannelix.moeet.Weight.MoreOptionsDialog2;
import com.lannelix.moeet.Weight.MultiButtonDialog;
import com.lannelix.moeet.Weight.PinDialog;
import com.lannelix.moeet.Weight.ReportDialog;
import com.lannelix.moeet.adapter.ItemClickListener2;
import com.lannelix.moeet.adapter.ItemToggleListener;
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
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OtherDongTaiActivity2 extends BaseActivity implements View.OnClickListener, QiniuUploadUitls.QiniuUploadUitlsListener, MoeetContracts.AppView, MoeetContracts.ShopView, PostActionCallback, ItemClickListener2, ItemToggleListener {
    /**
     * Target user id from the intent. setUserHomeData overwrites it with the id the server
     * returns, so later calls such as the report in onResult aim at the resolved user even when
     * the page was opened by nickname with id 0.
     */
    private int userId;

    /**
     * Session flag read from preferences and passed unchanged to the home-page and detail
     * requests.
     */
    private String isTourist;
    private RecyclerView recyclerView;
    private RefereshRecyclerViewAdapter dongTaiAdapter;

    private RelativeLayout stickyTitleLayout, titleLayout;
    private ImageView backImage, moreImage;
    /**
     * Running sum of negated vertical scroll deltas. It goes negative as the list scrolls down and
     * drives the sticky title in profile mode; onNewIntent resets it to 0.
     */
    private int scrollOffset;
    /**
     * One-based page of the post list. It is reset to 1 on refresh, pin change and new intent, and
     * raised by load-more; setDongTaiList steps it back when a later page comes back empty.
     */
    private int page = 1;
    private List<Dongtai> dongtaiList;
    private Handler handler = new Handler();
    /**
     * True while the current load replaces the list (refresh, new intent, pin change) and false
     * for load-more; setDongTaiList uses it to decide whether to notify the adapter.
     */
    private boolean isRefresh = true;
    private RefreshLayout refreshLayout;
    private RelativeLayout loadingLayout;
    private ImageView loadingImage;
    private int reportType;
    private String reportContent;
    /**
     * Image picked for a report. It is cleared when the report dialog opens and after a successful
     * upload, and set in onActivityResult for request code 81.
     */
    private Uri pickedUri;
    private ImageView pickedImage;
    private String equipment;
    private String openTime;
    private ZYFishProgressView progressView;
    /**
     * Storage key of the uploaded report image: uploadPath followed by a generated picture name.
     * It is sent with the report once onResult reports success.
     */
    private String uploadKey;
    private ImageTokenBean imageToken;
    private String uploadToken, uploadPath;
    private ReportDialog picDialog;
    private String showImageUrl;
    /**
     * Raw user info from the last setUserInfo call. showMoreMenu reads its blacklist and shield
     * flags, and setIsBlack and setCannelPingbi update them, so the menu's labels follow the last
     * server answer.
     */
    private UserInfoBean remoteUserInfo;
    /**
     * Long-lived copy shared with the header row at list index 0. Setters on it show up in that
     * row after notifyItemChanged(0), and block, report, alias and message actions read the target
     * id from it.
     */
    private UserInfoBean userInfo;
    /**
     * Like-count TextView captured in setTextViewAt; setaddUserLike increments and animates it
     * when the like succeeds.
     */
    private TextView likeCountView;
    private AnimatorSet animatorSet;
    private ObjectAnimator scaleXAnimator;
    private ObjectAnimator scaleYAnimator;
    private Drawable likeDrawable;
    private String token;
    private String loginId;
    private ImageView closeImage, closeIcon3;
    /**
     * 1 when the intent sets IsReceiver to 1; onBackPressed then relaunches SplashActivity instead
     * of just closing.
     */
    private int isReceiver;
    private TextView titleText;
    private ShopPresenterImpl favoriteHelper;
    private String targetNickname;
    private String myNickname;
    /**
     * Starts as the profile mode; resolveMode switches between "OtherDongTaiActivity" and
     * "MyFragment", and almost every load and display branch tests this string.
     */
    private String mode = "OtherDongTaiActivity";
    private RelativeLayout emptyLayout;
    private ImageView emptyImage;
    private ArrayList<String> imageList = new ArrayList<>();

    @Override
    public BasePresenter initPresenter() {
        // The base class stores this presenter in presenter; every cast to UserPresenter in this
        // class relies on it being a UserPresenter.
        return this.newPresenter();

    }

    public UserPresenter newPresenter() {
        return new UserPresenter(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The order below matters: the views and dongtaiList must exist before resolveMode touches
        // titleLayout, and the adapter must be attached before loadData, because results arrive
        // through callbacks that notify it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.other_fragment);
        // Registered here and unregistered in onDestroy, so the subscriber methods only receive
        // events while the activity lives.
        EventBus.getDefault().register(this);
        // With no extra, userId is 0; loadData then falls back to loading the profile by nickname.
        userId = this.getIntent().getIntExtra("userId", 0);//获取传递过来的id
        targetNickname = this.getIntent().getStringExtra("nickname");
        // loginid defaults to "0"; the string "0" is treated as "not signed in" throughout, and
        // each Integer.parseInt(loginId) below turns it into 0.
        token = SPUtils.getInstance("UserInfo").getString("token");
        loginId = SPUtils.getInstance("UserInfo").getString("loginid", "0");
        equipment = SPUtils.getInstance("UserInfo").getString("equipment");
        openTime = SPUtils.getInstance("UserInfo").getString("open_time");
        isTourist = SPUtils.getInstance("UserInfo").getString("is_tourist");
        myNickname = SPUtils.getInstance("UserInfo").getString("nickname");
        // Created empty here so message and alias actions have an object to read before
        // setUserInfo fills it.
        userInfo = new UserInfoBean();
        recyclerView = findViewById(R.id.platform_recommend_listview);
        stickyTitleLayout = findViewById(R.id.title_rl2);
        loadingImage = findViewById(R.id.loding_iv);
        titleLayout = findViewById(R.id.title_rl);
        titleText = findViewById(R.id.title);
        closeImage = findViewById(R.id.close_iv);
        closeIcon3 = findViewById(R.id.close_iv3);
        moreImage = findViewById(R.id.more_iv);
        emptyImage = findViewById(R.id.kongbai_iv2);


        // Starts the loading animation in the overlay; the overlay is hidden again in
        // setUserHomeData or setDongTaiList.
        Glide.with(this).load(R.mipmap.moeetloding).into(loadingImage);
        loadingLayout = findViewById(R.id.platform_attention_loading_view_layout);
        emptyLayout = findViewById(R.id.platform_attention_loading_view_layout2);
        refreshLayout = findViewById(R.id.platform_recommend_refreshlayout);
        dongtaiList = new ArrayList<>();
        // Must run after loginId, userId and the nicknames are read, since the mode depends on all
        // three.
        resolveMode();
        closeImage.setOnClickListener(new View.OnClickListener() {//关闭页面
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        closeIcon3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        if (backImage != null) backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Nested scrolling is off, so the list scrolls by itself and the scroll listener below
        // sees every delta.
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        // The adapter keeps a reference to dongtaiList, so the later add, remove and clear calls
        // on the list show up only after a notify call.
        dongTaiAdapter = new RefereshRecyclerViewAdapter(this, dongtaiList, loginId, mode);
        dongTaiAdapter.setOnItemClickListener(this);
        dongTaiAdapter.setOnItemGuanZhuClickListener(this);
        dongTaiAdapter.setOnItemMoreClickListener(this);
        dongTaiAdapter.setExtraText(targetNickname);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(dongTaiAdapter);
        loadData();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The sticky title is only toggled in profile mode; in "MyFragment" mode it keeps
                // its layout state.
                if (mode.equals("OtherDongTaiActivity")) {//目标用户主页的模式
                    // Example: scrolling down 15 then 10 pixels gives -25, which shows the bar;
                    // scrolling back up 10 gives -15, which hides it again.
                    scrollOffset -= dy;//滑动的偏移量
                    if (scrollOffset < -20) {
                        stickyTitleLayout.setVisibility(View.VISIBLE);
                    } else {
                        stickyTitleLayout.setVisibility(View.INVISIBLE);
                    }
                }
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {//刷新动态
                // A pull-to-refresh restarts from page 1 with an empty list, and re-enables
                // load-more, which setDongTaiList may have switched off on an empty page.
                page = 1;
                dongtaiList.clear();
                dongTaiAdapter.notifyDataSetChanged();
                isRefresh = true;
                refreshLayout.setEnableLoadMore(true);
                loadData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout layout) {//加载更多
                // page is raised before the request; if the page comes back empty, setDongTaiList
                // lowers it again so the next attempt asks for the same page.
                page += 1;
                isRefresh = false;
                // In profile mode, further pages come from loadDongTaiListPaged with the target
                // userId. In own mode they come from loadDongTaiList without a target.
                if (mode.equals("OtherDongTaiActivity")) {
                    ((UserPresenter) presenter).loadDongTaiListPaged(Integer.parseInt(loginId), token, userId, page);
                } else {
                    ((UserPresenter) presenter).loadDongTaiList(Integer.parseInt(loginId), token, page);
                }

            }
        });
        // The more menu does nothing until setUserInfo has stored remoteUserInfo.
        moreImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMoreMenu();
            }
        });
        ((UserPresenter) presenter).loadQiNiuToken(Integer.parseInt(loginId), token);
        // Second presenter for product detail requests, whose results arrive in setDetailData and
        // setTzDetailData.
        favoriteHelper = new ShopPresenterImpl(this);
        // IsReceiver is read after the first data request; onBackPressed checks it.
        isReceiver = getIntent().getIntExtra("IsReceiver", 0);
        // A Drawable without bounds draws nothing, so the like icon is sized here to a dp_54
        // square.
        likeDrawable = context.getResources().getDrawable(R.mipmap.trzy_ic_zan_h);
        float dimension = context.getResources().getDimension(R.dimen.dp_54);
        likeDrawable.setBounds(0, 0, (int) dimension, (int) dimension);
    }

    //解析入口参数处理样式
    private void resolveMode() {
        // Any parse failure, such as a non-numeric loginId, is swallowed and leaves mode and the
        // title visibility as they were.
        try {
            // Example: with loginId "12", userId 12 gives "MyFragment". userId 30 with no nickname
            // gives profile mode. userId 30 with a nickname equal to the stored own nickname still
            // gives "MyFragment".
            if (userId != Integer.parseInt(loginId) && (StringUtils.isEmpty(targetNickname) || !targetNickname.equals(myNickname))) {
                titleLayout.setVisibility(View.GONE);
                mode = "OtherDongTaiActivity";
            } else {
                titleLayout.setVisibility(View.VISIBLE);
                mode = "MyFragment";
            }
        } catch (Exception e) {
        }
    }

    //根据mode加载不同的数据源
    private void loadData() {
        // Profile mode loads the home data, whose answer fills both the header and the first posts
        // through setUserHomeData. Own mode loads just the post list.
        if (mode.equals("OtherDongTaiActivity")) {//目标用户主页
            // By id when one was passed; otherwise by nickname. With neither, nothing is requested
            // and the loading overlay stays up.
            if (userId != 0) {
                ((UserPresenter) presenter).loadUserHome(Integer.parseInt(loginId), token, userId, equipment, openTime, isTourist);//用户主页的数据
            } else if (!StringUtils.isEmpty(targetNickname)) {
                ((UserPresenter) presenter).loadUserHomeDetail(Integer.parseInt(loginId), token, targetNickname, equipment, openTime, isTourist);
            }
        } else {//我的页面
            ((UserPresenter) presenter).loadDongTaiList(Integer.parseInt(loginId), token, page);//我的个人中心
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The same activity instance can be reused for another user, so the session values are
        // re-read; myNickname keeps the value read in onCreate.
        token = SPUtils.getInstance("UserInfo").getString("token");
        loginId = SPUtils.getInstance("UserInfo").getString("loginid", "0");
        equipment = SPUtils.getInstance("UserInfo").getString("equipment");
        openTime = SPUtils.getInstance("UserInfo").getString("open_time");
        isTourist = SPUtils.getInstance("UserInfo").getString("is_tourist");
        // Every piece of per-user state is reset before resolveMode and loadData, so the new
        // user's header and posts start from an empty list at page 1.
        scrollOffset = 0;
        isReceiver = intent.getIntExtra("IsReceiver", 0);
        userId = intent.getIntExtra("userId", 0);//获取传递过来的id
        targetNickname = intent.getStringExtra("nickname");
        resolveMode();
        page = 1;
        dongtaiList.clear();
        dongTaiAdapter.notifyDataSetChanged();
        isRefresh = true;
        refreshLayout.setEnableLoadMore(true);//刷新开启
        if (loadingImage != null) {
            Glide.with(this).load(R.mipmap.moeetloding).into(loadingImage);
        }
        loadData();
    }

    @Override
    public void onViewAction(View view, int position, String productId, boolean isDress) {//根据类型加载对应的详情
        // isDress picks which detail request to send. The answer comes back in setDetailData or
        // setTzDetailData, which open the purchase sheet; productId must parse as an integer.
        if (isDress) {
            favoriteHelper.loadDressDetail(Integer.parseInt(loginId), token, Integer.parseInt(productId), 0, equipment, openTime, isTourist);
        } else {
            favoriteHelper.loadTzDetail(Integer.parseInt(loginId), token, Integer.parseInt(productId), 0, equipment, openTime, isTourist);
        }
    }

    @Override
    public void onPositionB(int dynamicId) {//跳转到动态详情页
        // The argument is used as an index into dongtaiList; an out-of-range index or a failed
        // lookup is swallowed and nothing opens.
        try {
            Intent intent = new Intent(this, DongTaiXiangQingActivity.class);
            intent.putExtra("id", dongtaiList.get(dynamicId).getId());
            this.startActivity(intent);
        } catch (Exception e) {
        }
    }

    @Override
    public void onBackPressed() {
        // When opened with IsReceiver 1, the back action starts SplashActivity before finishing
        // instead of returning to the previous screen.
        if (isReceiver == 1) {
            startActivity(new Intent(context, SplashActivity.class));
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void setUserHomeData(UsesrHomeBean usesrHomeBean) {
        // The overlay is hidden first, so it goes away whether or not the answer carries data.
        loadingLayout.setVisibility(View.GONE);//加载结束后关掉圆圈
        if (usesrHomeBean != null) {
            UserInfoBean userInfoBean = new UserInfoBean();
            userInfoBean.setAvatar(usesrHomeBean.getAvatar());
            userInfoBean.setGender(usesrHomeBean.getGender());
            userInfoBean.setNick_name(usesrHomeBean.getNick_name());
            userInfoBean.setFans(usesrHomeBean.getFans());
            userInfoBean.setFollow(usesrHomeBean.getFollower());
            userInfoBean.setUnique_id(usesrHomeBean.getUnique_id());
            userInfoBean.setDesign_img(usesrHomeBean.getDesign_img());
            userInfoBean.setId(usesrHomeBean.getId());
            userInfoBean.setIs_follow(usesrHomeBean.getIs_follow());
            userInfoBean.setFollower(usesrHomeBean.getFollower());
            userInfoBean.setLiked(usesrHomeBean.getLiked());
            userInfoBean.setIntroduce(usesrHomeBean.getIntroduce());
            userInfoBean.setSource(usesrHomeBean.getSource());
            userInfoBean.setHead_tag(usesrHomeBean.getHead_tag());
            userInfoBean.setIs_shop(usesrHomeBean.getIs_shop());
            userInfoBean.setIs_friends(usesrHomeBean.getIs_friends());
            // is_vip arrives as a string in the home bean and is parsed to an int for
            // UserInfoBean; a non-numeric value throws here.
            userInfoBean.setIs_vip(Integer.parseInt(usesrHomeBean.getIs_vip()));
            userInfoBean.setIs_black(usesrHomeBean.getIs_black());
            userInfoBean.setIs_shield(usesrHomeBean.getIs_shield());
            userInfoBean.setIs_forbid(usesrHomeBean.getIs_forbid());
            userInfoBean.setIs_locked(usesrHomeBean.getIs_locked());
            userInfoBean.setAlias(usesrHomeBean.getAlias());
            userInfoBean.setLevel(usesrHomeBean.getLevel());
            userInfoBean.setIs_reject_friends(usesrHomeBean.getIs_reject_friends());
            userInfoBean.setNameplate(usesrHomeBean.getNameplate());
            // The server id replaces userId, which matters when the page was opened by nickname
            // with userId 0.
            userId = Integer.parseInt(usesrHomeBean.getId());
            showImageUrl = usesrHomeBean.getShow_img();
            // The header row is inserted only in profile mode; own mode shows posts alone.
            if (!mode.equals("MyFragment")) {
                setUserInfo(userInfoBean);//将用户数据录入第一个条目
            }
            // Posts are appended after the header so the header stays at index 0.
            setDongTaiList(usesrHomeBean.getDynamics());//将动态数据录入下面的条目

            emptyLayout.setVisibility(View.GONE);
        } else {
            // With no home data, refresh and load-more are both switched off and the empty
            // placeholder image is shown instead of the list.
            refreshLayout.setEnableLoadMore(false);
            refreshLayout.setEnableRefresh(false);
            dongTaiAdapter.notifyDataSetChanged();//刷新页面
            emptyLayout.setVisibility(View.VISIBLE);//显示空白页面
            Glide.with(context).load(Integer.valueOf(R.mipmap.kongbaiye_kongkong)).into(emptyImage);
        }
    }

    @Override
    protected void onDestroy() {//销毁页面的时候，把dialog也给销毁
        // DiyPurBuilderUtils.dimiss runs before super.onDestroy so any purchase sheet opened from
        // this activity is closed while the activity still exists.
        DiyPurBuilderUtils.dimiss();
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onPositionC(int productId) {//点击购买
        // Same request as the dress branch of onViewAction, with the product id given as an int.
        favoriteHelper.loadDressDetail(Integer.parseInt(loginId), token, productId, 0, equipment, openTime, isTourist);
    }

    @Override
    public void setDetailData(DressDetailBean dressDetailBean, int productId) {
        // A null detail opens nothing. imageToken is passed along, so the sheet only gets an
        // upload token after setQiNiuData has run.
        if (dressDetailBean != null) {
            DiyPurBuilderUtils.Show(equipment, openTime, isTourist, loginId, token, favoriteHelper, this, productId, dressDetailBean, imageToken, null);
        }
    }

    @Override
    public void setTzDetailData(TZDetails tzDetails, int productId) {
        super.setTzDetailData(tzDetails, productId);
        if (tzDetails != null) {
            DiyPurBuilderUtils.Show(equipment, openTime, isTourist, loginId, token, favoriteHelper, this, productId, null, imageToken, tzDetails);
        }
    }

    @Override
    public void setIsPurSucess(boolean Issucess, String message, int bean, String id) {
        // Result display is handed to onShowDialog2 with the message and id; the int argument is
        // not used here.
        onShowDialog2(Issucess, message, id);
    }

    @Override
    public void onPositionD(int id) {
        // Tapping the user already shown does nothing; any other id opens a new profile screen for
        // that user.
        if (id != userId) {
            Intent intent = new Intent(this, OtherDongTaiActivity2.class);
            intent.putExtra("userId", id);
            this.startActivity(intent);
        }
    }

    @Override
    public void setTextViewAt(int id, TextView textView) {//点赞
        // The view is kept so that setaddUserLike can update it when the presenter answers.
        likeCountView = textView;
        ((UserPresenter) presenter).addUserLike(Integer.parseInt(loginId), token, id);
    }

    @Override
    public void onPositionE(int id) {//关注
        // Signed-out users ("0") are sent to login instead of sending a follow request; unfollow
        // in onPositionF has no such check.
        if ("0".equals(loginId)) {
            Intent intent = new Intent(context, LoginActivity.class);
            context.startActivity(intent);
        } else {
            ((UserPresenter) presenter).followUser(Integer.parseInt(loginId), token, id, 0);
        }
    }

    @Override
    public void onPositionF(int id) {
        ((UserPresenter) presenter).unfollowUser(Integer.parseInt(loginId), token, id, 0);
    }

    @Override
    public void onPositionG(int id) {
        // showImageUrl comes from the last home-data answer; with none, only a toast is shown.
        if (StringUtils.isEmpty(showImageUrl)) {
            ToastUtils.showShort("该用户暂无名片");
        } else {
            new ImageDialog(context, R.style.AppDiaologTheme)
                    .setPlaceholderColor(700)
                    .setBackKeyCancelable(true)
                    .setTouchOutsideCancelable(true)
                    .setImageUrl(showImageUrl)
                    .show();
        }
    }

    @Override
    public void setStringAt(int id, String nick_name) {//私信
        if ("0".equals(loginId)) {
            Intent intent = new Intent(context, LoginActivity.class);
            context.startActivity(intent);
        } else {
            // is_friends comes from the last setUserInfo copy. Friends open ChatActivity with
            // userId and IsReceiver 0; others open ChartActivity with username and id.
            if (userInfo.getIs_friends() == 1) {
                Intent intent = new Intent(this, ChatActivity.class);
                intent.putExtra("userId", id + "");
                intent.putExtra("IsReceiver", 0);
                this.startActivity(intent);
            } else {
                Intent intent = new Intent(this, ChartActivity.class);
                intent.putExtra("username", nick_name);
                intent.putExtra("id", id + "");
                this.startActivity(intent);
            }
        }
    }

    @Override
    public void onPositionH(int i) {//列表滚动一屏
        // The list scrolls down by the amount ScreenUtils.getScreenHeight() returns.
        recyclerView.smoothScrollBy(0, ScreenUtils.getScreenHeight());
    }

    @Override
    public void onRefresh2() {
        // Treated the same as the back key, so the IsReceiver rule in onBackPressed also applies
        // here.
        onBackPressed();
    }

    @Override
    public void onUserInfo(UserInfoBean userInfoBean) {
        // The argument is ignored; the menu is built from remoteUserInfo.
        showMoreMenu();
    }

    @Override
    public void setUserInfo(UserInfoBean usesrHomeBean) {//解析用户信息数据
        if (usesrHomeBean != null) {
            // Stored before the copy below so showMoreMenu can read the blacklist and shield
            // flags, which userInfo does not carry over.
            remoteUserInfo = usesrHomeBean;
            // The title shows the alias when one is set, else the nickname.
            if (StringUtils.isEmpty(usesrHomeBean.getAlias())) {
                titleText.setText(usesrHomeBean.getNick_name());
            } else {
                titleText.setText(usesrHomeBean.getAlias());
            }

            // Fields are copied into the existing userInfo object instead of replacing it, so a
            // header row already in the list, which holds this same object, shows the new values.
            userInfo.setAvatar(usesrHomeBean.getAvatar());
            userInfo.setGender(usesrHomeBean.getGender());
            userInfo.setNick_name(usesrHomeBean.getNick_name());
            userInfo.setFans(usesrHomeBean.getFans());
            userInfo.setFollow(usesrHomeBean.getFollow());
            userInfo.setUnique_id(usesrHomeBean.getUnique_id());
            userInfo.setDesign_img(usesrHomeBean.getDesign_img());
            userInfo.setId(usesrHomeBean.getId());
            userInfo.setIs_follow(usesrHomeBean.getIs_follow());
            userInfo.setFollower(usesrHomeBean.getFollower());
            userInfo.setLiked(usesrHomeBean.getLiked());
            userInfo.setIntroduce(usesrHomeBean.getIntroduce());
            userInfo.setSource(usesrHomeBean.getSource());
            userInfo.setHead_tag(usesrHomeBean.getHead_tag());
            userInfo.setIs_shop(usesrHomeBean.getIs_shop());
            userInfo.setIs_friends(usesrHomeBean.getIs_friends());
            userInfo.setIs_vip(usesrHomeBean.getIs_vip());
            userInfo.setIs_locked(usesrHomeBean.getIs_locked());
            userInfo.setIs_forbid(usesrHomeBean.getIs_forbid());
            userInfo.setAlias(usesrHomeBean.getAlias());
            userInfo.setLevel(usesrHomeBean.getLevel());
            userInfo.setIs_reject_friends(usesrHomeBean.getIs_reject_friends());
            userInfo.setNameplate(usesrHomeBean.getNameplate());
            // Header row marked by the type string "OtherDongTaiActivity"; the adapter's row type
            // and the check below rely on it.
            Dongtai usersInfo = new Dongtai();
            List<String> imgList = new ArrayList<>();
            usersInfo.setType("OtherDongTaiActivity");
            usersInfo.setUserInfo(userInfo);

            // Only one header is kept: repeated home loads update the shared userInfo, but add a
            // row only when index 0 is not already a header, for example after a refresh cleared
            // the list.
            if (dongtaiList.size() == 0 || dongtaiList.get(0).getType() == null || !dongtaiList.get(0).getType().equals("OtherDongTaiActivity")) {//列表为空或第一个条目还不是用户信息时
                dongtaiList.add(0, usersInfo);//将用户信息添加到第一个条目
                dongTaiAdapter.notifyDataSetChanged();
            }
        }
    }

    private void showMoreMenu() {
        // Without user info there are no flags to label the menu with, so the call is ignored.
        if (remoteUserInfo == null) {
            return;
        }
        MoreOptionsDialog2 blackdialog = new MoreOptionsDialog2(OtherDongTaiActivity2.this, R.style.AppDiaologTheme);
        // is_black 0 shows the add-to-blacklist label; any other value shows the remove label.
        if (remoteUserInfo.getIs_black() == 0) {
            blackdialog.setBlacklistText("拉黑");
        } else {
            blackdialog.setBlacklistText("移除黑名单");
        }

        // The block option is shown only for users with is_shield 1; choosing it sends
        // cancelShield.
        if (remoteUserInfo.getIs_shield() == 1) {
            blackdialog.setBlockVisible(true);
        } else {
            blackdialog.setBlockVisible(false);
        }

        blackdialog.setOnLaheiListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each menu action first checks for the signed-out "0" id and sends the user to
                // login.
                if ("0".equals(loginId)) {
                    Intent intent = new Intent(context, LoginActivity.class);
                    context.startActivity(intent);
                } else {
                    try {
                        blackdialog.dismiss();
                        // Adding to the blacklist asks for confirmation first; removing it is sent
                        // right away. The target id comes from userInfo, and a parse failure is
                        // swallowed.
                        if (remoteUserInfo.getIs_black() == 0) {
                            final MultiButtonDialog dialog = MultiButtonDialog.getInstance(context);
                            dialog.setTitleText("加入黑名单");
                            dialog.setMessageCentered(true)
                                    .setMessageText("拉黑后对方将看不到您的内容\n同时屏蔽对方的动态")
                                    .setAnimDuration(700)
                                    .setBackKeyCancelable(true)
                                    .setNegativeTextColor(OtherDongTaiActivity2.this.getResources().getColor(R.color.textgreyctcolor))
                                    .setTouchOutsideCancelable(true)
                                    .setNegativeText("取消")
                                    .setNeutralText("确定")
                                    .setNegativeListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            dialog.dismiss();
                                        }
                                    })
                                    .setNeutralListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            dialog.dismiss();

                                            ((UserPresenter) presenter).setBlack(Integer.parseInt(loginId), token, Integer.parseInt(userInfo.getId()));
                                        }
                                    })
                                    .show();
                        } else {
                            ((UserPresenter) presenter).removeBlack(Integer.parseInt(loginId), token, Integer.parseInt(userInfo.getId()));
                        }
                    } catch (Exception e) {
                    }
                }
            }
        });
        blackdialog.setReportListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("0".equals(loginId)) {
                    Intent intent = new Intent(context, LoginActivity.class);
                    context.startActivity(intent);
                } else {
                    blackdialog.dismiss();
                    // Cleared so that a photo picked for an earlier report is not uploaded with
                    // this one.
                    pickedUri = null;//弹出dialog前把之前选取的图片清空重置
                    picDialog = ReportDialog.create(OtherDongTaiActivity2.this);
                    // The preview view is kept so onActivityResult can show the picked image in
                    // it.
                    pickedImage = picDialog.getImageView();
                    picDialog.setBackCancelable(true)
                            .setOutsideCancelable(true)
                            .setSubmitListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Text and reason are read only at submit time, so later edits
                                    // before pressing submit are included.
                                    reportContent = picDialog.getContentEdit().getText().toString();
                                    RadioGroup radioGroup = picDialog.getReasonGroup();
                                    int checkedId = radioGroup.getCheckedRadioButtonId();
                                    // The radio buttons map to report types 1 to 4, and rb_5 to 0.
                                    // With nothing checked, reportType keeps its previous value,
                                    // which is 0 at first.
                                    switch (checkedId) {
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
                                    }
                                    try {
                                        // Type 0 cannot be sent with empty text; the dialog stays
                                        // open with a toast.
                                        if (reportType == 0 && StringUtils.isEmpty(reportContent)) {
                                            ToastUtils.showShort("请填写举报内容");
                                        } else {
                                            // With an image, the report is sent only from onResult
                                            // after the upload succeeds, which also closes the
                                            // dialog. Without one, it is sent now with a null key.
                                            if (pickedUri != null) {
                                                uploadPicture();//图片上传
                                            } else {
                                                ((UserPresenter) presenter).reportUser(Integer.parseInt(loginId), token, reportType, reportContent, Integer.parseInt(userInfo.getId()), null, 0);
                                                picDialog.dismiss();
                                            }
                                        }

                                    } catch (Exception e) {
                                    }
                                }
                            })
                            .setImageClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // 选择本地图片
                                    Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                                    // Request code 81 is the one onActivityResult handles as the
                                    // report image.
                                    startActivityForResult(intent, 81);
                                }
                            })
                            .show();
                }
            }
        });
        blackdialog.setBlockListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("0".equals(loginId)) {
                    Intent intent = new Intent(context, LoginActivity.class);
                    context.startActivity(intent);
                } else {
                    try {
                        // The menu closes before the request; a failure to parse the target id is
                        // swallowed.
                        blackdialog.dismiss();
                        ((UserPresenter) presenter).cancelShield(Integer.parseInt(loginId), token, Integer.parseInt(userInfo.getId()));
                    } catch (Exception e) {
                    }
                }
            }
        });
        blackdialog.setBeizhuClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("0".equals(loginId)) {
                    Intent intent = new Intent(context, LoginActivity.class);
                    context.startActivity(intent);
                } else {
                    showRemarkDialog();
                    blackdialog.dismiss();
                }
            }
        });
        blackdialog.show();
    }

    //备注名的对话框
    public void showRemarkDialog() {
        final InputDialog dialog = new InputDialog(this, R.style.AppDiaologTheme);
        // Only the hint mentions a length; the input is sent unchanged and the result arrives in
        // setAliasSucess.
        dialog.setHintText("填写备注名称1-7个字");
        dialog.setTitleText("添加/修改备注");
        dialog.setConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((UserPresenter) presenter).setAlias(Integer.parseInt(loginId), token, Integer.parseInt(userInfo.getId()), dialog.getInputText());
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void setAliasSucess(boolean isSucess, String alias) {
        if (isSucess) {
            userInfo.setAlias(alias);
            dongTaiAdapter.notifyItemChanged(0);//当返回设置别名成功的时候，通知第一个条目局部刷新
            // Example: setting alias "A" for user 30 refreshes the header row and saves "A" with
            // that user's nickname, avatar and unique id in the cache under key "30".
            UserCacheManager.save(String.valueOf(userId), userInfo.getNick_name(), userInfo.getAvatar(), userInfo.getUnique_id(), userInfo.getAlias());//更新别名的缓存
        }
    }

    @Override
    public void onResult(boolean isSucess, String msg) {
        // The progress view is closed on both success and failure of the upload.
        if (progressView != null && progressView.isShowing()) {
            progressView.dismiss();
        }
        // On success the report goes out with the uploaded key and the userId resolved in
        // setUserHomeData; on failure the dialog stays open so the user can try again.
        if (isSucess) {
            ((UserPresenter) presenter).reportUser(Integer.parseInt(loginId), token, reportType, reportContent, userId, uploadKey, 0);
            picDialog.dismiss();
            pickedUri = null;//图片提交成功的关掉弹窗并重置图片
        } else {
            ToastUtils.showShort("图片上传失败");
        }

    }

    private void uploadPicture() {//上传举报留下的图片
        // Upload is skipped silently until setQiNiuData has supplied a token, and when no image or
        // path is available; the report dialog then stays open.
        if (StringUtils.isEmpty(uploadToken) || pickedUri == null || StringUtils.isEmpty(pickedUri.getPath())) {
            return;
        }
        progressView = ZYFishProgressView.show(this, null, false, null);
        String pictureName = MoeetHelper.getInstance().generatePostPictureName();
        // Example: a path of "p/" and a generated name of "n.jpg" give the key "p/n.jpg", which
        // onResult sends with the report.
        uploadKey = uploadPath + pictureName;
        // The content Uri from the picker is turned into a file path because the uploader takes a
        // path.
        String path = UriUtils.uri2File(pickedUri).getPath();
        QiniuUploadUitls.getInstance().uploadImage(uploadToken, path, uploadKey, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A cancelled pick returns a different result code and leaves the previous choice as it
        // was.
        if (resultCode == RESULT_OK) {
            // The picked Uri replaces any earlier one and is previewed in the dialog's image view
            // if the dialog exists.
            if (requestCode == 81) {//选择举报的图片
                if (intent != null) {
                    Uri uri = intent.getData();
                    if (uri != null) {
                        pickedUri = uri;
                        if (pickedImage != null) {
                            Glide.with(this).load(uri).into(pickedImage);
                        }
                    }
                }
            } else if (requestCode == 80) {
                if (intent != null) {
                    DiyPurBuilderUtils.setUriData(intent);
                }
            }
        }
    }

    @Override
    public void setDongTaiList(List dogTaiList) {//给动态条目赋值数据
        // Items are appended, so on refresh the list must already have been cleared; the profile
        // header, if present, stays at index 0.
        if (dogTaiList != null && dogTaiList.size() > 0) {
            for (int i = 0; i < dogTaiList.size(); i++) {
                dongtaiList.add((Dongtai) dogTaiList.get(i));
            }
        } else {
            // An empty page after the first means there is nothing more. Example: page 3 comes
            // back empty, so page returns to 2 and load-more is switched off; an empty page 1
            // changes nothing here.
            if (page > 1) {
                page--;
                refreshLayout.setEnableLoadMore(false);
            }
        }
        // During a refresh in profile mode the adapter is not notified here.
        if (isRefresh) {
            if (mode.equals("MyFragment")) {
                dongTaiAdapter.notifyDataSetChanged();//刷新页面
            }
        } else {
            dongTaiAdapter.notifyDataSetChanged();
        }
        // Finishing is posted to the main handler, so it runs after the current callback instead
        // of inside it.
        handler.post(new Runnable() {
            @Override
            public void run() {//结束刷新与加载状态
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }
        });
        // The empty placeholder is shown only for an empty own list; in profile mode the header
        // row keeps the list from looking empty.
        if (dongtaiList.size() == 0 && mode.equals("MyFragment")) {//我的个人中心没有动态数据，显示空白页面
            if (backImage != null) backImage.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            emptyLayout.setVisibility(View.GONE);
        }
        // The loading overlay is hidden after every list answer, including empty and failed pages.
        loadingLayout.setVisibility(View.GONE);
    }


    @Override
    public void setData(boolean isSucess) {
    }

    @Override
    public void setUnGuanzhu(int dong_id, int user_id) {//取消关注
        EventBus.getDefault().post(new GuanZhuEvent(user_id + "", false));
    }

    @Override
    public void setGuanzhu(int dong_id, int user_id) {//关注
        EventBus.getDefault().post(new GuanZhuEvent(user_id + "", true));
    }

    @Override
    public void setaddUserLike(boolean isSucess, String msg) {
        // On success the shown count is read back from the view's text and raised by one, e.g. "7"
        // becomes "8"; the text must be a plain integer or the parse throws.
        if (isSucess) {
            TextView countView = likeCountView;
            if (countView != null) {
                // Only the view changes; no item in dongtaiList is updated.
                int count = Integer.parseInt(countView.getText().toString());
                likeCountView.setText("" + (count + 1));
                playScaleAnimation(likeCountView);
            }
        } else {
            ToastUtils.showShort(msg);
        }
    }

    //点赞数的缩放动画
    private void playScaleAnimation(View view) {
        // X starts at 1.2 and Y at 1.1, and both settle at 1.0 together over 300 ms, giving a
        // short pop.
        scaleXAnimator = ObjectAnimator.ofFloat(view, "scaleX", 1.2f, 1.0f);
        scaleYAnimator = ObjectAnimator.ofFloat(view, "scaleY", 1.1f, 1.0f);
        animatorSet = new AnimatorSet();
        animatorSet.playTogether(scaleYAnimator, scaleXAnimator);
        animatorSet.setDuration(300L);
        animatorSet.start();
    }

    @Override
    public void setIsLogin(boolean isSucess, int status, String mobile) {

    }

    @Override
    public void setIsResgiter(boolean isSucess) {

    }

    @Override
    public void setIsSendcode(boolean isSucess) {

    }

    @Override
    public void setIsBind(boolean isSucess, int status, String mobile) {

    }

    @Override
    public void setSharedSucess(boolean isSucess) {

    }

    @Override
    public void setIsChangeUserInfo(boolean isSucess) {

    }

    @Override
    public void setIsThirdRegiste(boolean isSucess, int status, String mobile) {

    }

    @Override
    public void setVipInfo(VipInfoBean vipInfoBean) {

    }

    @Override
    public void setQiNiuData(ImageTokenBean imageTokenBean) {
        // A null answer keeps any earlier token. The full bean is passed to the purchase sheet;
        // path and token are used for report uploads.
        if (imageTokenBean != null) {
            imageToken = imageTokenBean;
            uploadPath = imageTokenBean.getPath();
            uploadToken = imageTokenBean.getToken();
        }
    }

    @Override
    public void setQiniuDomain(QiNiuDomainBean qiNiuDomainBean) {

    }

    @Override
    public void setcode(String code) {

    }

    @Override
    public void isCheckCode(boolean isSucess, String code, String msg) {

    }

    @Override
    public void setnewVersion(boolean isSucess, APPVersionBean aPPVersionBean) {

    }

    @Override
    public void setIsBlack(boolean isSucess, int status) {
        // The flag set here picks the blacklist label the next time showMoreMenu opens.
        if (isSucess) {
            remoteUserInfo.setIs_black(1);
        } else {
            remoteUserInfo.setIs_black(0);
        }
    }

    @Override
    public void setCannelPingbi() {
        // With is_shield 0 the block option is hidden on the next showMoreMenu.
        remoteUserInfo.setIs_shield(0);
    }

    @Override
    public void onItemPrimary(View buttonView, int position) {
        if ("0".equals(loginId)) {
            Intent intent = new Intent(context, LoginActivity.class);
            context.startActivity(intent);
        } else {
            // The change is applied to the item and button before the server answers. Following
            // also hides the button, and position is passed on to the presenter.
            if (dongtaiList.get(position).getIs_follow() == 1) {//已关注
                dongtaiList.get(position).setIs_follow(0);
                ((TextView) buttonView).setText("关注");
                ((UserPresenter) presenter).unfollowUser(Integer.parseInt(loginId), token, Integer.parseInt(dongtaiList.get(position).getUser_id()), position);
            } else {
                dongtaiList.get(position).setIs_follow(1);
                ((TextView) buttonView).setText("已关注");
                // After following, the button is hidden; unfollowing leaves it visible with the
                // follow label.
                buttonView.setVisibility(View.GONE);
                ((UserPresenter) presenter).followUser(Integer.parseInt(loginId), token, Integer.parseInt(dongtaiList.get(position).getUser_id()), position);
            }
        }
    }

    @Override
    public void onItemSecondary(View imageView, int position) {
        showDeleteDialog("是否删除当前动态?", position);
    }

    public void showDeleteDialog(String text, final int position) {
        // position is captured when the dialog is built, so the item at that index when delete is
        // pressed is the one sent and removed.
        final MultiButtonDialog dialog = MultiButtonDialog.getInstance(this);
        dialog.setMessageCentered(true)
                .hideTitle()
                .setMessageText(text)
                .setAnimDuration(700)
                .setBackKeyCancelable(true)
                .setTouchOutsideCancelable(true)
                .setNegativeText("取消")
                .setNeutralText("删除")
                .setNeutralListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((UserPresenter) presenter).sendSilentRequest(Integer.parseInt(loginId), token, Integer.parseInt(dongtaiList.get(position).getId()));
                        // The row is removed locally right after the request is sent, without
                        // waiting for its result.
                        dongtaiList.remove(position);
                        dongTaiAdapter.notifyDataSetChanged();
                        dialog.dismiss();
                    }
                })
                .setNegativeListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                }).show();
    }

    public void showVipDialog(String text) {
        final MultiButtonDialog vipDialog = MultiButtonDialog.getInstance(this);
        vipDialog.setMessageCentered(true)
                .hideTitle()
                .setMessageText(text)
                .setAnimDuration(700)
                .setBackKeyCancelable(true)
                .setTouchOutsideCancelable(true)
                .setNegativeText("取消")
                .setNeutralText("开通会员")
                .setNeutralListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if ("0".equals(loginId)) {
                            Intent intent = new Intent(context, LoginActivity.class);
                            context.startActivity(intent);
                        } else {//进入开通会员页面
                            Intent intent = new Intent(OtherDongTaiActivity2.this, HuiYuanActivity.class);
                            OtherDongTaiActivity2.this.startActivity(intent);
                            vipDialog.dismiss();
                        }
                    }
                })
                .setNegativeListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        vipDialog.dismiss();
                    }
                }).show();
    }

    @Override
    public void onItemToggle(View parent, int position, boolean isOpened, boolean isVip) {
        final PinDialog dialog = new PinDialog(context, R.style.AppDiaologTheme);
        // isOpened tells whether the post is already pinned; it sets both the label and which
        // request the button sends.
        if (isOpened) {
            dialog.setTopText("取消置顶");
        } else {
            dialog.setTopText("置顶");
        }

        dialog.setCancelable2(true).setTopListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (isOpened) {//取消置顶
                    ((UserPresenter) presenter).cancelTop(Integer.parseInt(loginId), token, Integer.parseInt(dongtaiList.get(position).getId()));
                } else {//置顶
                    // Pinning is sent only for VIP users; others get the membership dialog
                    // instead.
                    if (isVip) {
                        ((UserPresenter) presenter).setTop(Integer.parseInt(loginId), token, Integer.parseInt(dongtaiList.get(position).getId()));
                    } else {
                        showVipDialog("动态置顶功能为Moeet会员\n专属功能");
                    }
                }
            }
        }).setDeleteListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The delete option uses the same confirm-and-remove path as onItemSecondary.
                onItemSecondary(v, position);
            }
        });
        dialog.show();
    }

    @Override
    public void setTopSucess(boolean isSucess) {
        // After any pin change the list is reloaded from page 1 through loadDongTaiList, the
        // own-list request, whether or not the change succeeded.
        page = 1;
        dongtaiList.clear();
        dongTaiAdapter.notifyDataSetChanged();
        isRefresh = true;
        refreshLayout.setEnableLoadMore(true);//刷新开启
        ((UserPresenter) presenter).loadDongTaiList(Integer.parseInt(loginId), token, page);//刷新列表数据
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DeleOrMoveUserEvent messageEvent) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(GuanZhuEvent messageEvent) {
    }

    @Override
    public void onDetailAction(boolean isSucess, String msg, String resourceType, String resourceId, String productType, String pageId, int position) {
    }

    @Override
    public void onPairAction(String resId, String resourceType) {
    }

    @Override
    public void onStateAction(boolean isSucess, String msg, String resourceType, int position) {
    }

    @Override
    public void onPositionI(int i) {
    }

    @Override
    public void onImageAction(ImageView likeImage, int itemType, String dynamicId, int isLiked, int position, TextView likeText) {//动态点赞与取消点赞
        if ("0".equals(loginId)) {
            Intent intent = new Intent(context, LoginActivity.class);
            context.startActivity(intent);
        } else {
            // The icon, count and model change before the server answers. A DianZanEvent is then
            // posted so other screens can follow the new like state.
            if (isLiked == 0) {
                ((UserPresenter) presenter).likeDongTai(Integer.parseInt(loginId), token, 1, Integer.parseInt(dynamicId), position);
                likeImage.setImageResource(R.mipmap.dongtai_ic_zan_h);
                // Example: liked "5" shows "6" and stores "6"; unliking "6" shows and stores "5".
                // The count must parse as an integer.
                likeText.setText("" + (Integer.parseInt(dongtaiList.get(position).getLiked()) + 1));
                dongtaiList.get(position).setIs_liked(1);
                // The model is updated after the text, so both read the same old count before it
                // changes.
                dongtaiList.get(position).setLiked("" + (Integer.parseInt(dongtaiList.get(position).getLiked()) + 1));
                EventBus.getDefault().post(new DianZanEvent(dynamicId, true));
            } else {
                likeText.setText("" + (Integer.parseInt(dongtaiList.get(position).getLiked()) - 1));
                likeImage.setImageResource(R.mipmap.dongtai_ic_zan_n);
                ((UserPresenter) presenter).unlikeDongTai(Integer.parseInt(loginId), token, 1, Integer.parseInt(dynamicId), position);
                dongtaiList.get(position).setIs_liked(0);
                dongtaiList.get(position).setLiked("" + (Integer.parseInt(dongtaiList.get(position).getLiked()) - 1));
                EventBus.getDefault().post(new DianZanEvent(dynamicId, false));
            }
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }


}

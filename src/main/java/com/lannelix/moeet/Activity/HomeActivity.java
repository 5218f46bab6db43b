/*
 * Hosts two content areas: a page container for the girl, community, town and Me fragments, and a
 * chat view that holds either the private letter list or the group list. selectTab and
 * showChatList switch between them through showFragment, which hides the previous fragment, adds
 * or shows the target and sets visibility hints. currentFragment and currentChatFragment remember
 * what each area shows. Login data is re-read from the UserInfo preferences on create, on new
 * intents, on restarts and on LoginInfoEvent. Besides its own AppPresenterImpl it keeps three more
 * presenters whose results arrive in the view methods below, and onDestroy detaches those three.
 */
package com.lannelix.moeet.Activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lannelix.moeet.Bean.APPVersionBean;
import com.lannelix.moeet.Bean.ImageTokenBean;
import com.lannelix.moeet.Bean.IntergralLevelBean;
import com.lannelix.moeet.Bean.IsQuestionBean;
import com.lannelix.moeet.Bean.QiNiuDomainBean;
import com.lannelix.moeet.Bean.ShopDataBean;
import com.lannelix.moeet.Bean.UserInfoBean;
import com.lannelix.moeet.Fragment.FunTogetherFragment;
import com.lannelix.moeet.Fragment.GrilsFragment;
import com.lannelix.moeet.Fragment.GroupsFragment;
import com.lannelix.moeet.Fragment.MyCenterFragment;
import com.lannelix.moeet.Fragment.PrivateLetterFragment;
import com.lannelix.moeet.Fragment.ShopAllFragment;
import com.lannelix.moeet.R;
import com.lannelix.moeet.Weight.HomeNoticeDialog;
import com.lannelix.moeet.Weight.MultiButtonDialog;
import com.lannelix.moeet.Weight.ShopReviewDialog;
import com.lannelix.moeet.application.WFApplication;
import com.lannelix.moeet.baselib.mvpbase.BasePresenter;
import com.lannelix.moeet.baselib.mvpbase.baseImpl.BaseActivity;
import com.lannelix.moeet.event.LoginInfoEvent;
import com.lannelix.moeet.presenter.AppPresenterImpl;
import com.lannelix.moeet.presenter.IntegralPresenter;
import com.lannelix.moeet.presenter.LoginPresenter;
import com.lannelix.moeet.presenter.MoeetContracts;
import com.lannelix.moeet.presenter.ShopPresenterImpl;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The home screen every start and login path ends in. Its five bottom tabs are the girl
 * (GrilsFragment), the community (FunTogetherFragment), the town (ShopAllFragment), the chat lists
 * (private letters and groups) and the Me tab (MyCenterFragment). It loads the user's info for the
 * girl and Me tabs and runs the start-up checks: new version, quiz state with the home notice,
 * the image domain and the VIP state. A tab's fragment is made the first time the tab is opened.
 */
public class HomeActivity extends BaseActivity implements View.OnClickListener, MoeetContracts.AppView,
        MoeetContracts.LoginView, MoeetContracts.ShopView, MoeetContracts.DesignRatingView {

    /**
     * Indexes into tabViews, which is built in this same order, and the values kept in currentTab.
     */
    private static final int TAB_GIRL = 0;
    private static final int TAB_DYNAMICS = 1;
    private static final int TAB_TOWN = 2;
    private static final int TAB_CHAT = 3;
    private static final int TAB_ME = 4;

    /**
     * Bottom tab labels; selectTab recolours them.
     */
    private TextView[] tabViews;
    /**
     * The chat view, with its own letter/group switch and content area; it is visible only on the
     * chat tab.
     */
    private View chatLayout;
    private TextView chatLetterTab;
    private TextView chatGroupTab;

    private GrilsFragment girlsFragment;
    private FunTogetherFragment funTogetherFragment;
    private ShopAllFragment shopAllFragment;
    private MyCenterFragment myCenterFragment;
    private PrivateLetterFragment letterFragment;
    private GroupsFragment groupsFragment;
    /** The fragment shown in the page area, or the chat list shown in the chat view. */
    private Fragment currentFragment;
    private Fragment currentChatFragment;
    /**
     * Starts at -1 so the first selectTab(TAB_GIRL) is not skipped as a repeat.
     */
    private int currentTab = -1;

    /**
     * Extra presenters next to the AppPresenterImpl from initPresenter. Each has this activity as
     * its view and is detached in onDestroy.
     */
    private LoginPresenter userInfoLoader;
    private ShopPresenterImpl shopLoader;
    private IntegralPresenter taskLoader;
    /**
     * The last loaded user info, kept for fragments created after it arrived.
     */
    private UserInfoBean userInfo;

    private String token;
    private String loginId;
    private String equipment;
    private String openTime;
    private String isTourist;
    /**
     * Kept in a field so the update dialog's button can open it later.
     */
    private String downloadUrl;
    /**
     * Time of the last Back press that showed the exit hint.
     */
    private long lastBackTime;

    @Override
    public BasePresenter initPresenter() {
        return new AppPresenterImpl(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_tabs);
        // Registered here and unregistered in onDestroy.
        EventBus.getDefault().register(this);
        // Must run before the loads below, which parse loginId; a guest's id is "0".
        readLogin();

        tabViews = new TextView[]{
                (TextView) findViewById(R.id.home_tab_girl),
                (TextView) findViewById(R.id.home_tab_dongtai),
                (TextView) findViewById(R.id.home_tab_town),
                (TextView) findViewById(R.id.home_tab_chat),
                (TextView) findViewById(R.id.home_tab_me)};
        // All five labels go through this activity's onClick.
        for (TextView tab : tabViews) {
            tab.setOnClickListener(this);
        }
        chatLayout = findViewById(R.id.home_chat_ll);
        chatLetterTab = (TextView) findViewById(R.id.home_chat_letter_tv);
        chatGroupTab = (TextView) findViewById(R.id.home_chat_group_tv);
        chatLetterTab.setOnClickListener(this);
        chatGroupTab.setOnClickListener(this);
        findViewById(R.id.home_chat_add_tv).setOnClickListener(this);
        findViewById(R.id.home_chat_friends_tv).setOnClickListener(this);
        findViewById(R.id.home_chat_search_group_tv).setOnClickListener(this);

        // Each presenter gets this activity as its view, so its results come back through the
        // overrides below.
        userInfoLoader = new LoginPresenter(this);
        shopLoader = new ShopPresenterImpl(this);
        taskLoader = new IntegralPresenter(this);

        // Shows the girl page first; its fragment is created and added here.
        selectTab(TAB_GIRL);

        // The version check and the image domain are wanted by guests too; the rest belongs to
        // an account.
        ((MoeetContracts.AppPresenter) presenter).checkAppVersion();
        ((MoeetContracts.AppPresenter) presenter).loadQiniuDomain(Integer.parseInt(loginId), token);
        // Everything in this block needs a logged-in account.
        if (!"0".equals(loginId)) {
            ((MoeetContracts.AppPresenter) presenter).loadIsAnswer(Integer.parseInt(loginId), token);
            ((MoeetContracts.AppPresenter) presenter).loadVipInfo(Integer.parseInt(loginId), token);
            loadUserInfo();
            // The upload token that the upload screens (photo walls, messages...) read from the
            // preferences, as the town tab stores it.
            shopLoader.loadImageToken(Integer.parseInt(loginId), token);
            // A new account dresses its first girl, whose 下一步 goes on to the profile form; until
            // the profile is set the splash starts it as a guest.
            if (SPUtils.getInstance("UserInfo").getInt("is_set", -1) == 0) {
                // The girl screen opens on top, and this activity stays underneath.
                startActivity(new Intent(this, GirlsActivity.class).putExtra("fromType", "login"));
            }
        }
    }

    private void readLogin() {
        // Re-read each time because login, logout and the profile form change these values while
        // this activity lives.
        token = SPUtils.getInstance("UserInfo").getString("token");
        // A missing login id becomes "0", which every guest check in this class compares against.
        loginId = SPUtils.getInstance("UserInfo").getString("loginid", "0");
        equipment = SPUtils.getInstance("UserInfo").getString("equipment");
        openTime = SPUtils.getInstance("UserInfo").getString("open_time");
        isTourist = SPUtils.getInstance("UserInfo").getString("is_tourist");
    }

    private void loadUserInfo() {
        // Guests load nothing.
        if (!"0".equals(loginId)) {
            userInfoLoader.getUserInfo(Integer.parseInt(loginId), token);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stored so that later getIntent calls see the newest extras.
        setIntent(intent);
        readLogin();
        // The profile form sends the user back here with "ziliao"; the girl tab shows the result.
        if ("1".equals(intent.getStringExtra("ziliao"))) {
            selectTab(TAB_GIRL);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Coming back from another screen, the name, avatar, girl and counts may have changed.
        readLogin();
        // Refreshes on every return to this screen; the result arrives in setUserInfo.
        loadUserInfo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginInfoEvent event) {
        readLogin();
        if ("0".equals(loginId)) {
            // On logout, the kept info and the Me tab are cleared so the old account's data is
            // dropped there.
            userInfo = null;
            if (myCenterFragment != null) {
                myCenterFragment.setUserInfo(null);
            }
        } else {
            loadUserInfo();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.home_tab_girl:
                selectTab(TAB_GIRL);
                break;
            case R.id.home_tab_dongtai:
                // Tapping the community tab again goes back to its 推荐 page (index 1).
                if (currentTab == TAB_DYNAMICS && funTogetherFragment != null && funTogetherFragment.getView() != null
                        && funTogetherFragment.tabLayout.getSelectedTabPosition() != 1) {
                    funTogetherFragment.showRecommendTab();
                }
                // selectTab returns early on the current tab, so a second tap does nothing more.
                selectTab(TAB_DYNAMICS);
                break;
            case R.id.home_tab_town:
                selectTab(TAB_TOWN);
                break;
            case R.id.home_tab_chat:
                // Guests never reach the chat tab, and currentTab stays as it was.
                if (goLoginIfGuest()) {
                    return;
                }
                selectTab(TAB_CHAT);
                break;
            case R.id.home_tab_me:
                selectTab(TAB_ME);
                break;
            case R.id.home_chat_letter_tv:
                // These switches sit inside the chat view, so they are reachable only on the chat
                // tab.
                showChatList(false);
                break;
            case R.id.home_chat_group_tv:
                showChatList(true);
                break;
            case R.id.home_chat_add_tv:
                if (!goLoginIfGuest()) {
                    startActivity(new Intent(this, AddContactActivity.class));
                }
                break;
            case R.id.home_chat_friends_tv:
                if (!goLoginIfGuest()) {
                    startActivity(new Intent(this, NewFriendsMsgActivity.class));
                }
                break;
            case R.id.home_chat_search_group_tv:
                if (!goLoginIfGuest()) {
                    startActivity(new Intent(this, PublicGroupsSeachActivity.class));
                }
                break;
        }
    }

    /**
     * A guest is sent to the login screen instead. Returns true when that happened.
     */
    private boolean goLoginIfGuest() {
        if ("0".equals(loginId)) {
            startActivity(new Intent(this, LoginActivity.class));
            return true;
        }
        return false;
    }

    private void selectTab(int tab) {
        // Repeated selections are ignored, which also stops the user info below from being pushed
        // again.
        if (tab == currentTab) {
            return;
        }
        if (tab == TAB_CHAT) {
            chatLayout.setVisibility(View.VISIBLE);
            // The page fragment is hidden, but currentFragment keeps it, so leaving the chat tab
            // shows the same page again through showFragment.
            hideCurrentPage();
            // Reopens the list shown last. The first time both fields are null, so the == holds,
            // but the null check picks the letters.
            showChatList(currentChatFragment == groupsFragment && groupsFragment != null);
        } else {
            // Hiding the chat view keeps its fragment attached; only its visibility hint is turned
            // off.
            chatLayout.setVisibility(View.GONE);
            if (currentChatFragment != null) {
                currentChatFragment.setUserVisibleHint(false);
            }
            Fragment target;
            if (tab == TAB_GIRL) {
                if (girlsFragment == null) {
                    girlsFragment = new GrilsFragment();
                }
                target = girlsFragment;
            } else if (tab == TAB_DYNAMICS) {
                if (funTogetherFragment == null) {
                    // The level request goes out only when this fragment is first made, not on
                    // later visits.
                    funTogetherFragment = new FunTogetherFragment();
                    if (!"0".equals(loginId)) {
                        // The red dot on the task icon shows while today's sign-in task is open.
                        taskLoader.getLevelInfo(Integer.parseInt(loginId), token);
                    }
                }
                target = funTogetherFragment;
            } else if (tab == TAB_TOWN) {
                if (shopAllFragment == null) {
                    shopAllFragment = new ShopAllFragment();
                }
                target = shopAllFragment;
            } else {
                if (myCenterFragment == null) {
                    myCenterFragment = new MyCenterFragment();
                }
                target = myCenterFragment;
            }
            // currentFragment may still be the page hidden for the chat tab; if the target is a
            // different page, it is hidden again in the same transaction.
            currentFragment = showFragment(R.id.home_content, currentFragment, target);
        }
        currentTab = tab;
        for (int i = 0; i < tabViews.length; i++) {
            // The selected tab is drawn in R.color.zise and the rest in R.color.grey.
            tabViews[i].setTextColor(getResources().getColor(i == tab ? R.color.zise : R.color.grey));
        }
        // A fragment made now gets the info that was loaded before it existed.
        if (userInfo != null) {
            if (tab == TAB_GIRL) {
                girlsFragment.setUserInfo(userInfo);
            } else if (tab == TAB_ME) {
                myCenterFragment.setUserInfo(userInfo);
            }
        }
    }

    private void hideCurrentPage() {
        if (currentFragment != null) {
            // Committed at once, allowing state loss, so the hide applies even after the state was
            // saved.
            getSupportFragmentManager().beginTransaction().hide(currentFragment).commitNowAllowingStateLoss();
            currentFragment.setUserVisibleHint(false);
        }
    }

    /**
     * Shows one of the two chat lists in the chat view: the private letters or the groups.
     */
    private void showChatList(boolean groups) {
        Fragment target;
        if (groups) {
            if (groupsFragment == null) {
                groupsFragment = new GroupsFragment();
            }
            target = groupsFragment;
        } else {
            if (letterFragment == null) {
                letterFragment = new PrivateLetterFragment();
            }
            target = letterFragment;
        }
        // The active switch is black and the other grey.
        chatLetterTab.setTextColor(getResources().getColor(groups ? R.color.grey : R.color.black));
        chatGroupTab.setTextColor(getResources().getColor(groups ? R.color.black : R.color.grey));
        // The returned fragment becomes the chat view's current one.
        currentChatFragment = showFragment(R.id.home_chat_content, currentChatFragment, target);
    }

    /**
     * Hides the shown fragment and shows the target, adding it to the container the first time.
     * The visibility hint starts the fragment's first load.
     */
    private Fragment showFragment(int containerId, Fragment shown, Fragment target) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Skipped when the target is already shown, so reselecting does not hide and reshow it.
        if (shown != null && shown != target) {
            transaction.hide(shown);
            shown.setUserVisibleHint(false);
        }
        // A fragment is added only once; later visits just show it again.
        if (!target.isAdded()) {
            transaction.add(containerId, target);
        } else {
            transaction.show(target);
        }
        // The synchronous commit makes isAdded already true on the next call.
        transaction.commitNowAllowingStateLoss();
        // Set after the commit, so the fragment is attached when it receives the hint.
        target.setUserVisibleHint(true);
        return target;
    }

    /**
     * Opens the user's own DIY shop, as the town's shop entry does: the shop data decides between
     * the shop, the application form and the review state.
     */
    public void loadMyShopInfo() {
        // Uses the login values from the last readLogin; the answer comes back in setShopData.
        shopLoader.loadShopData(Integer.parseInt(loginId), token, equipment, openTime, isTourist);
    }

    @Override
    public void setShopData(ShopDataBean data) {
        if (data == null) {
            return;
        }
        // With is_shop 0, status 1 shows the under-review dialog, status 2 the rejected dialog
        // with its reason, and any other status opens the application form with the user's level.
        // With a shop, is_black 1 only shows a toast; otherwise the shop opens.
        if (data.getIs_shop() == 0) {
            if (data.getStatus() == 1) {
                showShopReview(true, "", data.getAudit_id());
            } else if (data.getStatus() == 2) {
                showShopReview(false, data.getReason(), data.getAudit_id());
            } else {
                Intent intent = new Intent(this, DIYinfoActivity.class);
                intent.putExtra("level", data.getUser_level());
                startActivity(intent);
            }
        } else if (data.getIs_black() == 1) {
            ToastUtils.showShort("您的商店因违反Moeet相关规定已被封禁");
        } else {
            startActivity(new Intent(this, MyShopActivity.class));
        }
        // Copied whichever branch ran above, whenever the response carries file_download.
        if (data.getFile_download() != null) {
            WFApplication.channelCode = data.getFile_download().getPng();
            WFApplication.channelName = data.getFile_download().getPsd();
        }
    }

    private void showShopReview(boolean isReviewing, String failReason, final String auditId) {
        final ShopReviewDialog dialog = ShopReviewDialog.getInstance(this);
        dialog.setPriority(700)
                .setBackCancelable(true)
                .setOutsideCancelable(true)
                .setReason(failReason)
                .setReviewing(isReviewing)
                .setRetryListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Retrying opens the application form again, without the level extra that
                        // the first visit passes.
                        startActivity(new Intent(HomeActivity.this, DIYinfoActivity.class));
                        dialog.dismiss();
                    }
                })
                .setCancelListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Cancels the pending application by its audit id, parsed from text, with
                        // 0 as the last argument.
                        shopLoader.cancelGoods(Integer.parseInt(loginId), token, Integer.parseInt(auditId), 0);
                        dialog.dismiss();
                    }
                }).show();
    }

    @Override
    public void setUserInfo(UserInfoBean data) {
        if (data == null) {
            return;
        }
        // Kept for fragments created later; selectTab hands it to them.
        userInfo = data;
        // Only fragments that already have a view receive it now.
        if (girlsFragment != null && girlsFragment.getView() != null) {
            girlsFragment.setUserInfo(data);
        }
        if (myCenterFragment != null && myCenterFragment.getView() != null) {
            myCenterFragment.setUserInfo(data);
        }
    }

    @Override
    public void setQiniuDomain(QiNiuDomainBean bean) {
        // Uploaded keys are shown under this domain (GirlsActivity builds its URLs from it).
        if (bean != null && !StringUtils.isEmpty(bean.getFile_domain())) {
            // An empty domain leaves the earlier value in place.
            WFApplication.getInstance().setToken(bean.getFile_domain());
        }
    }

    @Override
    public void setIsAnswer(IsQuestionBean bean) {
        if (bean == null) {
            return;
        }
        // Until the community quiz is passed, posting and commenting go to QuestionActivity.
        WFApplication.enableLogging = bean.getIs_answer() == 1;
        IsQuestionBean.Home_reminderBean reminder = bean.getHome_reminder();
        // The notice dialog appears only when the reminder has an image.
        if (reminder != null && !StringUtils.isEmpty(reminder.getImage())) {
            final HomeNoticeDialog dialog = new HomeNoticeDialog(this, R.style.AppDiaologTheme);
            dialog.bindReminder(reminder);
            dialog.setCloseClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            }).show();
        }
    }

    @Override
    public void setVipInfo(com.lannelix.moeet.Bean.VipInfoBean bean) {
        if (bean != null && bean.getIs_vip() != null) {
            // Stored as 1 for "1" and 0 for any other value; a missing field leaves the stored
            // value unchanged.
            SPUtils.getInstance("UserInfo").put("isvip", "1".equals(bean.getIs_vip()) ? 1 : 0);
        }
    }

    @Override
    public void setData(ImageTokenBean bean) {
        // The base handling runs first; the token and path are then kept in the UserInfo
        // preferences.
        super.setData(bean);
        if (bean != null) {
            SPUtils.getInstance("UserInfo").put("imageToken", bean.getToken());
            SPUtils.getInstance("UserInfo").put("imagePath", bean.getPath());
        }
    }

    @Override
    public void setData(IntergralLevelBean bean) {
        if (bean == null || bean.getTask() == null || bean.getTask().getSign_in() == null) {
            return;
        }
        // A sign-in count other than "1", such as "0", shows the dot, while "1" leaves it off. The
        // dot also needs the community fragment's view to exist.
        if (!"1".equals(bean.getTask().getSign_in().getCount())
                && funTogetherFragment != null && funTogetherFragment.getView() != null) {
            funTogetherFragment.showTaskRedDot();
        }
    }

    @Override
    public void setnewVersion(boolean is, APPVersionBean bean) {
        // Unlike the settings screen, the start-up check says nothing when the app is up to date.
        if (!is || Integer.parseInt(bean.getCode()) <= AppUtils.getAppVersionCode()) {
            return;
        }
        downloadUrl = bean.getDownload_url();
        final MultiButtonDialog dialog = MultiButtonDialog.getInstance(this);
        dialog.hideTitle()
                .setMessageCentered(true)
                .setMessageText("检测到新版本")
                .setAnimDuration(700)
                .setBackKeyCancelable(true)
                .setTouchOutsideCancelable(true)
                .setNegativeText("忽略")
                .setNeutralText("立即更新")
                .setNeutralListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        // Opens the download address in whichever app handles the link.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl)));
                    }
                })
                .setNegativeListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                }).show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back first closes the girl's bubble editor when it is open.
            if (currentTab == TAB_GIRL && girlsFragment != null && girlsFragment.getView() != null
                    && girlsFragment.isPaopaoShowing()) {
                girlsFragment.hidePaopaoInput(false);
                return true;
            }
            long now = System.currentTimeMillis();
            // A press at 10.0 s shows the hint. Another press at 11.5 s is within 2000 ms and
            // falls through to the default Back. A press at 12.5 s instead shows the hint again
            // and restarts the window.
            if (now - lastBackTime > 2000) {
                lastBackTime = now;
                ToastUtils.showShort("再按一次退出程序");
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Pairs with the register call in onCreate; the three extra presenters are detached right
        // after.
        EventBus.getDefault().unregister(this);
        userInfoLoader.detach();
        shopLoader.detach();
        taskLoader.detach();
        super.onDestroy();
    }
}

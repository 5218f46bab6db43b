package com.lannelix.moeet.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.lannelix.moeet.Activity.ChaoZanActivity;
import com.lannelix.moeet.Activity.ChengJiuActivity;
import com.lannelix.moeet.Activity.FAQActivity;
import com.lannelix.moeet.Activity.FaFanKuiActivity;
import com.lannelix.moeet.Activity.GuanZhuActivity;
import com.lannelix.moeet.Activity.HuiYuanActivity;
import com.lannelix.moeet.Activity.LibaoActivity;
import com.lannelix.moeet.Activity.LoginActivity;
import com.lannelix.moeet.Activity.MingPianGCActivity;
import com.lannelix.moeet.Activity.MyDaojuActivity;
import com.lannelix.moeet.Activity.MyHDhomeListActivity;
import com.lannelix.moeet.Activity.MyMedalActivity;
import com.lannelix.moeet.Activity.MyReallLeveActivity;
import com.lannelix.moeet.Activity.MyWalletActivity;
import com.lannelix.moeet.Activity.OtherDongTaiActivity;
import com.lannelix.moeet.Activity.SettingsActivity;
import com.lannelix.moeet.Activity.ShoucangActivity;
import com.lannelix.moeet.Activity.ShuZiActivity;
import com.lannelix.moeet.Activity.SignActivity;
import com.lannelix.moeet.Activity.TeBieNotifyActivity;
import com.lannelix.moeet.Activity.YaoQingActivity;
import com.lannelix.moeet.Activity.ZPQActivity;
import com.lannelix.moeet.Bean.ChengJiuRedBean;
import com.lannelix.moeet.Bean.UserInfoBean;
import com.lannelix.moeet.R;
import com.lannelix.moeet.Utils.IntentUtil;
import com.lannelix.moeet.baselib.mvpbase.BasePresenter;
import com.lannelix.moeet.baselib.mvpbase.baseImpl.BaseFragment;
import com.lannelix.moeet.presenter.MoeetContracts;
import com.lannelix.moeet.presenter.ShopPresenterImpl;

/**
 * The Me tab: the user's header (avatar, name, level, follows and fans) and one entry for each of
 * the user's own screens. HomeActivity hands it the user info it loads, and the tab loads it again
 * each time it is shown (follows made on the home screen change the counts). A guest (loginid "0") is
 * sent to the login screen from every entry except Settings, which has its own guest handling.
 */
public class MyCenterFragment extends BaseFragment implements View.OnClickListener, MoeetContracts.ShopView {

    private static final int ENTRY_ACHIEVEMENTS = 7;

    /** Entry titles, in list order; the index is the entry's id in openEntry. */
    private final String[] entryTitles = {
            "我的主页", "我的钱包", "会员中心", "我的等级", "每日签到", "我的勋章", "谁超赞了我", "我的成就",
            "邀请好友", "我的收藏", "照片墙", "我的道具", "礼包兑换", "我的活动", "特别关注", "名片广场",
            "投稿", "数字抽奖", "常见问题", "设置"};

    private View rootView;
    private ImageView avatarIv;
    private TextView nicknameTv;
    private TextView infoTv;
    private TextView followTv;
    private TextView fansTv;
    private View achievementDot;
    private String token;
    private String loginId;
    private UserInfoBean userInfo;

    @Override
    public BasePresenter initPresenter() {
        return new ShopPresenterImpl(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_my_center, container, false);
        avatarIv = (ImageView) rootView.findViewById(R.id.my_center_avatar_iv);
        nicknameTv = (TextView) rootView.findViewById(R.id.my_center_nickname_tv);
        infoTv = (TextView) rootView.findViewById(R.id.my_center_info_tv);
        followTv = (TextView) rootView.findViewById(R.id.my_center_follow_tv);
        fansTv = (TextView) rootView.findViewById(R.id.my_center_fans_tv);
        rootView.findViewById(R.id.my_center_header_ll).setOnClickListener(this);
        followTv.setOnClickListener(this);
        fansTv.setOnClickListener(this);

        LinearLayout entries = (LinearLayout) rootView.findViewById(R.id.my_center_entries_ll);
        for (int i = 0; i < entryTitles.length; i++) {
            View row = inflater.inflate(R.layout.item_my_center_entry, entries, false);
            ((TextView) row.findViewById(R.id.my_center_entry_tv)).setText(entryTitles[i]);
            row.setTag(i);
            row.setOnClickListener(this);
            if (i == ENTRY_ACHIEVEMENTS) {
                achievementDot = row.findViewById(R.id.my_center_entry_dot);
            }
            entries.addView(row);
        }
        readLogin();
        showUserInfo();
        return rootView;
    }

    private void readLogin() {
        token = SPUtils.getInstance("UserInfo").getString("token");
        loginId = SPUtils.getInstance("UserInfo").getString("loginid", "0");
    }

    @Override
    public void onResume() {
        super.onResume();
        loadAchievementDot();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            loadAchievementDot();
        }
    }

    /**
     * The header shows the current user info; the red dot on the achievements entry tells of an
     * achievement to claim.
     */
    private void loadAchievementDot() {
        readLogin();
        if (!"0".equals(loginId) && presenter != null) {
            ((ShopPresenterImpl) presenter).loadUserInfo(Integer.parseInt(loginId), token);
            ((ShopPresenterImpl) presenter).loadChengJiuRed(Integer.parseInt(loginId), token);
        }
    }

    /**
     * Null is a guest, or the user who logged out.
     */
    @Override
    public void setUserInfo(UserInfoBean data) {
        userInfo = data;
        readLogin();
        if (rootView != null) {
            showUserInfo();
        }
    }

    private void showUserInfo() {
        if ("0".equals(loginId) || userInfo == null) {
            nicknameTv.setText("0".equals(loginId) ? "登录/注册" : SPUtils.getInstance("UserInfo").getString("nickname"));
            infoTv.setText("");
            followTv.setText("关注 " + SPUtils.getInstance("UserInfo").getString("follow", "0"));
            fansTv.setText("粉丝 " + SPUtils.getInstance("UserInfo").getString("fans", "0"));
            avatarIv.setImageResource(R.mipmap.onepix);
            if ("0".equals(loginId) && achievementDot != null) {
                achievementDot.setVisibility(View.GONE);
            }
            return;
        }
        nicknameTv.setText(userInfo.getNick_name());
        String info = "Lv" + userInfo.getLevel();
        if (userInfo.getIs_vip() == 1) {
            info += "  会员";
        }
        if (!StringUtils.isEmpty(userInfo.getUnique_id())) {
            info += "  ID:" + userInfo.getUnique_id();
        }
        infoTv.setText(info);
        followTv.setText("关注 " + (StringUtils.isEmpty(userInfo.getFollow()) ? "0" : userInfo.getFollow()));
        fansTv.setText("粉丝 " + (StringUtils.isEmpty(userInfo.getFans()) ? "0" : userInfo.getFans()));
        if (!StringUtils.isEmpty(userInfo.getAvatar())) {
            Glide.with(this).load(userInfo.getAvatar()).into(avatarIv);
        }
    }

    @Override
    public void setChengjiuRed(ChengJiuRedBean bean) {
        if (achievementDot != null) {
            achievementDot.setVisibility(bean != null && bean.getIs_remind() == 1 ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        readLogin();
        int id = v.getId();
        if (v.getTag() instanceof Integer) {
            openEntry((Integer) v.getTag());
            return;
        }
        if ("0".equals(loginId)) {
            startActivityForResult(new Intent(getContext(), LoginActivity.class), IntentUtil.MY_CENTER_REQUEST_LOGIN);
            return;
        }
        if (id == R.id.my_center_follow_tv) {
            startActivity(new Intent(getContext(), GuanZhuActivity.class).putExtra("type", "guanzhu"));
        } else if (id == R.id.my_center_fans_tv) {
            startActivity(new Intent(getContext(), GuanZhuActivity.class).putExtra("type", "fans"));
        } else if (id == R.id.my_center_header_ll) {
            openEntry(0);
        }
    }

    private void openEntry(int index) {
        Class<?> target;
        switch (index) {
            case 0:
                target = OtherDongTaiActivity.class;
                break;
            case 1:
                target = MyWalletActivity.class;
                break;
            case 2:
                target = HuiYuanActivity.class;
                break;
            case 3:
                target = MyReallLeveActivity.class;
                break;
            case 4:
                target = SignActivity.class;
                break;
            case 5:
                target = MyMedalActivity.class;
                break;
            case 6:
                target = ChaoZanActivity.class;
                break;
            case ENTRY_ACHIEVEMENTS:
                target = ChengJiuActivity.class;
                break;
            case 8:
                target = YaoQingActivity.class;
                break;
            case 9:
                target = ShoucangActivity.class;
                break;
            case 10:
                target = ZPQActivity.class;
                break;
            case 11:
                target = MyDaojuActivity.class;
                break;
            case 12:
                target = LibaoActivity.class;
                break;
            case 13:
                target = MyHDhomeListActivity.class;
                break;
            case 14:
                target = TeBieNotifyActivity.class;
                break;
            case 15:
                target = MingPianGCActivity.class;
                break;
            case 16:
                target = FaFanKuiActivity.class;
                break;
            case 17:
                target = ShuZiActivity.class;
                break;
            case 18:
                target = FAQActivity.class;
                break;
            default:
                // Settings opens for a guest too: its logout row then leads to the login screen.
                startActivityForResult(new Intent(getContext(), SettingsActivity.class), IntentUtil.MY_SETTING_REQUEST);
                return;
        }
        if ("0".equals(loginId)) {
            startActivityForResult(new Intent(getContext(), LoginActivity.class), IntentUtil.MY_CENTER_REQUEST_LOGIN);
            return;
        }
        Intent intent = new Intent(getContext(), target);
        if (target == OtherDongTaiActivity.class) {
            // The own id opens the profile page in its own mode.
            intent.putExtra("userId", Integer.parseInt(loginId));
            intent.putExtra("nickname", SPUtils.getInstance("UserInfo").getString("nickname"));
        }
        startActivity(intent);
    }
}

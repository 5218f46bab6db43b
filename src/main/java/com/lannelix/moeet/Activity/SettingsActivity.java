/*
 * Settings screen that shows the signed-in user's profile and account switches, and sends each tap
 * to an editing screen, a presenter call or a stored preference. onCreate reads the token and
 * login id from the "UserInfo" preferences, binds the views and registers this activity as their
 * click listener. onResume asks the presenter for the user, and the setUserInfo callback fills the
 * labels and keeps the bean in userInfo, which later taps read. Gender and birthday changes made
 * here stay only in their labels until changeUserInfo is sent on back, or before the email or
 * password screens open. Account binding goes out through PlatformLoginUtils, returns in
 * onThirdLogin, goes on to the presenter and ends in setIsBindThird; logout resets the stored
 * session and returns to HomeActivity.
 */
package com.lannelix.moeet.Activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.lannelix.moeet.AppManager;
import com.lannelix.moeet.AppPaths;
import com.lannelix.moeet.Bean.APPVersionBean;
import com.lannelix.moeet.Bean.ImageTokenBean;
import com.lannelix.moeet.Bean.ThirdLoginBean;
import com.lannelix.moeet.Bean.UserInfoBean;
import com.lannelix.moeet.R;
import com.lannelix.moeet.Utils.CacheUtils;
import com.lannelix.moeet.Utils.DeviceIdUtil;
import com.lannelix.moeet.Utils.DirCacheUtils;
import com.lannelix.moeet.Utils.PlatformLoginUtils;
import com.lannelix.moeet.Weight.DatePickerDialog;
import com.lannelix.moeet.Weight.MultiButtonDialog;
import com.lannelix.moeet.baselib.mvpbase.BasePresenter;
import com.lannelix.moeet.event.LoginInfoEvent;
import com.lannelix.moeet.presenter.LoginPresenter;
import com.lannelix.moeet.presenter.MoeetContracts;
import com.lannelix.moeet.presenter.ThirdLoginCallback;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the click listener for every settings row, the cache-clearing callback, the third-party
 * login callback and the view that receives LoginPresenter results, so one instance handles every
 * path on this screen.
 */
public class SettingsActivity extends CustomTitleBarActivity implements View.OnClickListener, CacheUtils.OnClearCacheCallBack,
        ThirdLoginCallback, MoeetContracts.LoginView {

    private RelativeLayout wechatLayout; // 绑定微信
    private RelativeLayout authLayout;  // 实名认证
    private RelativeLayout qqLayout; // 绑定QQ
    private RelativeLayout openLayout; // 开放好友申请
    private TextView cacheSizeText;
    private RelativeLayout cacheLayout; // 清除缓存
    private RelativeLayout checkVersionLayout; // 检查新版本
    private RelativeLayout messageLayout; // 消息通知
    private RelativeLayout blacklistLayout; // 黑名单
    private RelativeLayout helpLayout; // 意见反馈
    private RelativeLayout addressLayout; // 地址
    private ImageView messageSwitch; // 消息通知开关
    private RelativeLayout logoutLayout; // 退出登录
    private LinearLayout userInfoLayout;
    private TextView logoutText;
    /**
     * AppManager singleton; setUserInfo and the message row push the notification on/off state
     * into it.
     */
    private AppManager messageManager;
    private ImageView openSwitch; // 开放好友申请
    private RelativeLayout aboutMeLayout; // 关于我
    private ScrollView scrollView;
    private RelativeLayout pictureLayout; // 无图模式
    private ImageView pictureSwitch;
    /**
     * Mirrors the "isPicture" preference; the no-picture row flips it, saves it and redraws
     * pictureSwitch from it.
     */
    private boolean pictureEnabled;
    private FrameLayout rootLayout;
    private RelativeLayout newAppLayout; // 新app体验

    private ImageView avatarImage; // 头像
    private TextView nickNameText; // 昵称
    private TextView userIdText; // 编号
    private TextView inviteCodeText; // 邀请码
    private TextView genderText; // 性别
    private TextView birthdayText; // 生日
    private TextView passwordText; // 密码
    private TextView phoneText; // 手机号
    private TextView wechatBindText; // 绑定微信
    private TextView qqBindText; // 绑定QQ
    private TextView emailText; // 邮箱
    /**
     * Reused for the email screen and for the HomeActivity launch after logout.
     */
    private Intent navIntent;
    private TextView appVersionText;
    /**
     * Set by setnewVersion just before the update dialog opens, and read by that dialog's update
     * button, so the button needs a successful version check first.
     */
    private String downloadUrl;
    /**
     * Null until the first non-null setUserInfo; the bind, verification and friend-request rows
     * break out early while it is null, and the bind result callbacks write the new flags back
     * into it.
     */
    private UserInfoBean userInfo;
    private RelativeLayout successLayout;

    /**
     * Raw mobile from the last loaded bean, passed to the password and phone screens instead of
     * the label text.
     */
    private String mobile;

    /**
     * Token and login id come from the "UserInfo" preferences; loginId defaults to "0" when
     * absent, and "0" is what marks a guest across this class.
     */
    private String token;
    private String loginId;
    private DatePickerDialog birthdayPicker;
    /**
     * Index 0 is "男" and index 1 is "女"; showGenderPicker maps options1 back through the same
     * order.
     */
    private ArrayList<String> pickerGenders = new ArrayList<>();
    /**
     * Current time as "yyyy-MM-dd HH:mm", set once in initBirthdayPicker; it is both the picker's
     * upper bound and its start value when the birthday label is empty.
     */
    private String nowTime;
    private RelativeLayout inviteCodeLayout;
    private View inviteCodeLine;

    private ThirdLoginBean thirdLoginInfo;
    private String thirdLoginType;
    /**
     * 1 when the gender label reads "男", 2 for anything else; recomputed from the label before
     * each save or navigation that needs it.
     */
    private int gender;
    /**
     * Nickname as last loaded from the server; saves compare it with the label to decide whether
     * to send a nickname.
     */
    private String nickName;

    @Override
    public BasePresenter initPresenter() {
        return createPresenter();
    }

    /**
     * The presenter gets this activity as its view; the base class keeps it in presenter, which
     * every call here casts to LoginContract.
     */
    public MoeetContracts.LoginContract createPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        genderItems.add("男");
        genderItems.add("女");

        // Both values are read once per creation, so a later login or logout only shows here after
        // the activity is created again.
        token = SPUtils.getInstance("UserInfo").getString("token");
        loginId = SPUtils.getInstance("UserInfo").getString("loginid", "0");


        setTitleText("设置");
        showLeftImage();
        setLeftTitleBarOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // 个人信息
        userInfoLayout = (LinearLayout) findViewById(R.id.user_infolayou);
        logoutText = (TextView) findViewById(R.id.logout_text);
        avatarImage = (ImageView) findViewById(R.id.user_avatar_iv);
        scrollView = (ScrollView) findViewById(R.id.scrollview);
        nickNameText = (TextView) findViewById(R.id.nick_name_tv);
        userIdText = (TextView) findViewById(R.id.user_id_tv);
        inviteCodeText = (TextView) findViewById(R.id.yaoqingma_tv);
        genderText = (TextView) findViewById(R.id.gender_tv);
        birthdayText = (TextView) findViewById(R.id.birthday_tv);
        passwordText = (TextView) findViewById(R.id.password_tv);
        phoneText = (TextView) findViewById(R.id.phone_nm_tv);
        wechatBindText = (TextView) findViewById(R.id.wexin_tv);
        qqBindText = (TextView) findViewById(R.id.qq_tv);
        emailText = (TextView) findViewById(R.id.email_tv);

        pictureSwitch = (ImageView) findViewById(R.id.wutu_iv);
        cacheSizeText = (TextView) findViewById(R.id.caches_size_tv);


        cacheLayout = (RelativeLayout) findViewById(R.id.caches_rl);
        checkVersionLayout = (RelativeLayout) findViewById(R.id.check_version);

        messageLayout = (RelativeLayout) findViewById(R.id.xiaoxi_rl);
        blacklistLayout = (RelativeLayout) findViewById(R.id.blackman_rl);
        addressLayout = (RelativeLayout) findViewById(R.id.address_rl);
        messageSwitch = (ImageView) findViewById(R.id.xiaoxi_iv);
        logoutLayout = (RelativeLayout) findViewById(R.id.logout);
        helpLayout = (RelativeLayout) findViewById(R.id.bangzhu_rl);


        pictureLayout = (RelativeLayout) findViewById(R.id.wutu_rl);
        wechatLayout = (RelativeLayout) findViewById(R.id.weixin_rl);
        qqLayout = (RelativeLayout) findViewById(R.id.qq_rl);
        authLayout = (RelativeLayout) findViewById(R.id.renzheng_rl);

        newAppLayout = (RelativeLayout) findViewById(R.id.newApp_text_rl);
        openLayout = (RelativeLayout) findViewById(R.id.kaifang_rl);
        openSwitch = (ImageView) findViewById(R.id.kaifang_iv);
        aboutMeLayout = (RelativeLayout) findViewById(R.id.about_me);

        rootLayout = (FrameLayout) findViewById(R.id.activity_settings);
        appVersionText = (TextView) findViewById(R.id.appversion);
        successLayout = (RelativeLayout) findViewById(R.id.sucess);

        // 邀请码
        inviteCodeLayout = (RelativeLayout) findViewById(R.id.yaoqingma_layout);
        inviteCodeLine = findViewById(R.id.yaoqingma_line);

        // A guest (login id "0") gets no profile block and no feedback row, and the logout row is
        // relabelled so the logout case opens the login screen.
        if ("0".equals(loginId)) {
            helpLayout.setVisibility(View.GONE);
            userInfoLayout.setVisibility(View.GONE);
            logoutText.setText("立即登录");
        } else {
            helpLayout.setVisibility(View.VISIBLE);
            userInfoLayout.setVisibility(View.VISIBLE);
            logoutText.setText("退出登录");
        }

        messageManager = AppManager.getInstance();

        // 获取缓存大小
        String size = CacheUtils.formatFileSize(CacheUtils.getDirSize(new File(
                DirCacheUtils.getCachePath(this))));
        cacheSizeText.setText("(" + size + ")");

        wechatLayout.setOnClickListener(this);
        authLayout.setOnClickListener(this);
        qqLayout.setOnClickListener(this);
        openLayout.setOnClickListener(this);

        cacheLayout.setOnClickListener(this);
        checkVersionLayout.setOnClickListener(this);
        messageLayout.setOnClickListener(this);
        blacklistLayout.setOnClickListener(this);
        addressLayout.setOnClickListener(this);
        logoutLayout.setOnClickListener(this);

        genderText.setOnClickListener(this);
        birthdayText.setOnClickListener(this);
        passwordText.setOnClickListener(this);
        phoneText.setOnClickListener(this);
        emailText.setOnClickListener(this);

        aboutMeLayout.setOnClickListener(this);
        newAppLayout.setOnClickListener(this);
        helpLayout.setOnClickListener(this);

        userIdText.setOnClickListener(this);
        nickNameText.setOnClickListener(this);
        inviteCodeText.setOnClickListener(this);

        pictureLayout.setOnClickListener(this);

        // Must run before any birthday tap, since the birthday case calls show on birthdayPicker
        // without a null check.
        initBirthdayPicker();

        // Filled after the click listeners are set, but only read when the gender picker is built
        // on a tap.
        pickerGenders.add("男");
        pickerGenders.add("女");

        // 调试包中点击头像切换服务器地址
        avatarImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Only builds flagged debuggable react; each tap moves the base address one
                    // step through a fixed cycle of four addresses, and any value outside that
                    // cycle resets to its first entry.
                    if ((context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
                        if (AppPaths.baseUrl.equals("http://dev.app-server.example/")) {
                            AppPaths.baseUrl = "https://itest.app-server.example/";
                        } else if (AppPaths.baseUrl.equals("https://itest.app-server.example/")) {
                            AppPaths.baseUrl = "https://i.app-server.example/";
                        } else if (AppPaths.baseUrl.equals("https://i.app-server.example/")) {
                            AppPaths.baseUrl = "http://api.app-main.example/";
                        } else {
                            AppPaths.baseUrl = "http://dev.app-server.example/";
                        }
                        // The chosen address is saved under "url" in the "BASE_URL" preferences as
                        // well as set on AppPaths, so it outlasts this screen.
                        SPUtils.getInstance("BASE_URL").put("url",AppPaths.baseUrl);
                        ToastUtils.showShort("切换到" + AppPaths.baseUrl);
                    }
                }catch (Exception e){

                }
            }
        });

        String appVersion = AppUtils.getAppVersionName();
        appVersionText.setText(appVersion);

        // getBoolean gives false when "isPicture" was never saved, so the switch then starts
        // closed.
        pictureEnabled = SPUtils.getInstance("UserInfo").getBoolean("isPicture");
        if (pictureEnabled) {
            pictureSwitch.setImageResource(R.mipmap.shezhi_switch_open);
        } else {
            pictureSwitch.setImageResource(R.mipmap.shezhi_switch_close);
        }
    }

    /**
     * Holds the same two labels as pickerGenders, in the same order; it is filled in onCreate.
     */
    private List<String> genderItems = new ArrayList<>();
    private int lastIndex = -1;

    /**
     * A new picker is built on each call and always opens on index 0 ("男") whatever the current
     * label; choosing only rewrites genderText, and nothing reaches the server until a later
     * changeUserInfo call reads the label.
     */
    private void showGenderPicker() {

        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {

                // options1 is the row index in pickerGenders: 0 gives "男", 1 gives "女"; any other
                // index leaves the label unchanged.
                if (options1 == 1) {
                    genderText.setText("女");
                } else if (options1 == 0) {
                    genderText.setText("男");
                }

            }
        })
                .setSubmitText("确定")
                .setCancelText("取消")
                .setSubCalSize(18)
                .setTitleSize(20)
                .setTitleColor(Color.BLACK)
                .setSubmitColor(getResources().getColor(R.color.gray))
                .setCancelColor(getResources().getColor(R.color.gray))
                .setTitleBgColor(getResources().getColor(R.color.diag_background))
                .setBgColor(getResources().getColor(R.color.diag_background))
                .setContentTextSize(21)
                .setTextColorCenter(getResources().getColor(R.color.black))
                .setTextColorOut(getResources().getColor(R.color.gray))
                .isCenterLabel(false)
                .setCyclic(false, false, false)
                .setSelectOptions(0)
                .setOutSideCancelable(false)
                .isDialog(true)
                .build();

        pvOptions.setPicker(pickerGenders);
        pvOptions.show();
    }

    @Override
    public void setUserInfo(UserInfoBean bean) {
        // A null bean is ignored, so every label keeps what an earlier call set.
        if (bean != null) {
            userInfo = bean;
            // 头像
            Glide.with(this)
                    .load(bean.getAvatar())
                    .into(avatarImage);
            // 昵称
            nickName = bean.getNick_name();
            nickNameText.setText(bean.getNick_name());
            // ID号
            userIdText.setText(bean.getUnique_id());
            // 性别
            if (bean.getGender() != null && bean.getGender().equals("1")) {
                genderText.setText("男");
            } else {
                genderText.setText("女");
            }
            // 生日
            birthdayText.setText(bean.getBirthday());

            // is_setPassword为0时设置密码，否则手机号不为空时可以修改密码
            if (SPUtils.getInstance("UserInfo").getInt("is_setPassword") == 0) {
                passwordText.setText("设置密码");
            } else {
                if (!StringUtils.isEmpty(bean.getMobile())) {
                    passwordText.setText("修改密码");
                }
            }

            // The invite code row and its divider are shown only when the stored is_bindPhone is
            // not 0.
            if (SPUtils.getInstance("UserInfo").getInt("is_bindPhone") == 0) {
                inviteCodeLayout.setVisibility(View.GONE);
                inviteCodeLine.setVisibility(View.GONE);
            } else {
                inviteCodeLayout.setVisibility(View.VISIBLE);
                inviteCodeLine.setVisibility(View.VISIBLE);
                // 邀请码
                inviteCodeText.setText(bean.getInvite_code());
            }

            // 手机号
            mobile = bean.getMobile();
            // An empty mobile leaves the phone label as it was, and the phone and password rows
            // choose their path from that label's text.
            if (!StringUtils.isEmpty(mobile)) {
                phoneText.setText(mobile);
            }

            emailText.setText(bean.getEmail());
            // 消息通知开关
            if (bean.getIs_notify() != null && bean.getIs_notify().equals("1")) {
                messageSwitch.setTag("1");
                messageSwitch.setImageResource(R.mipmap.shezhi_switch_open);
                messageManager.setNotifyEnabled(true);

            } else {
                messageSwitch.setTag("0");
                messageSwitch.setImageResource(R.mipmap.shezhi_switch_close);
                messageManager.setNotifyEnabled(false);
            }

            // 开放好友申请开关
            if (bean.getIs_reject_friends() == 1) {
                openSwitch.setImageResource(R.mipmap.shezhi_switch_close);
            } else {
                openSwitch.setImageResource(R.mipmap.shezhi_switch_open);
            }

            // 微信绑定
            if (bean.getIs_bind_wx() == 1) {
                wechatBindText.setText("已绑定");
            } else {
                wechatBindText.setText("未绑定");
            }

            // qq绑定
            if (bean.getIs_bind_qq() == 1) {
                qqBindText.setText("已绑定");
            } else {
                qqBindText.setText("未绑定");
            }

            // 实名认证
            if (!StringUtils.isEmpty(bean.getId_card())) {
                authLayout.setVisibility(View.VISIBLE);
            } else {
                authLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Upload-token results have an empty body on this screen.
     */
    @Override
    public void setQiNiuData(ImageTokenBean bean) {

    }

    /**
     * The user is fetched each time the screen comes to the front, so changes made on the
     * nickname, email or phone screens show on return; the id string is parsed to an int for the
     * call.
     */
    @Override
    public void onResume() {
        ((MoeetContracts.LoginContract) presenter).getUserInfo(Integer.parseInt(loginId), token);
        super.onResume();
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Saves gender and birthday when leaving, but only when the nickname label still equals the
     * loaded nickname, and then with a null nickname; for example label "女" sends gender 2. Any
     * exception inside the try is dropped, and the screen still closes.
     */
    @Override
    public void onBackPressed() {
        if (!StringUtils.isEmpty(loginId)) {
            try {
                if (genderText.getText().equals("男")) {
                    gender = 1;
                } else {
                    gender = 2;
                }
                if (nickName != null && nickName.equals(nickNameText.getText().toString())) {
                    ((MoeetContracts.LoginContract) presenter).changeUserInfo(Integer.parseInt(loginId), token, null, userInfo.getAvatar(), gender, birthdayText.getText().toString(), null);

                }

            } catch (Exception e) {
            }
        }

        super.onBackPressed();
    }

    /**
     * The server code string is parsed as an int and compared with the installed version code; for
     * example "12" against 11 opens the dialog, while "11" shows the up-to-date toast. A failed
     * check shows that same toast.
     */
    @Override
    public void setnewVersion(boolean success, APPVersionBean data) {
        if (success) {
            downloadUrl = data.getDownload_url();
            if (Integer.parseInt(data.getCode()) > AppUtils.getAppVersionCode()) {
                showUpdateDialog("检测到新版本");
            } else {
                ToastUtils.showShort("当前版本已经是最新版本!");
            }
        } else {
            ToastUtils.showShort("当前版本已经是最新版本!");
        }
    }

    /**
     * The update button dismisses the dialog and opens downloadUrl with ACTION_VIEW, so whatever
     * app handles that link does the download; the ignore button and, as configured, back or
     * outside taps only close it.
     */
    public void showUpdateDialog(String message) {
        MultiButtonDialog dialog = MultiButtonDialog.getInstance(this);
        dialog.hideTitle()
                .setMessageCentered(true) //设置消息内容居中显示
                .setMessageText(message) //设置消息内容
                .setAnimDuration(700)
                .setBackKeyCancelable(true) //设置点击返回键可以取消本dialog
                .setTouchOutsideCancelable(true) // 设置点击外部空白区域，可以取消显示
                .setNegativeText("忽略") //设置取消按钮文字
                .setNeutralText("立即更新") //设置肯定按钮文字
                .setNeutralListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        Uri uri = Uri.parse(downloadUrl);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                    }
                })
                .setNegativeListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                }).show();
    }

    /**
     * Dispatches on the id of the tapped view; every row registered in onCreate lands here except
     * the avatar, which has its own listener.
     */
    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {

            case R.id.birthday_tv:
                // An empty or blank label starts the picker at the current time; otherwise it
                // starts at the label's date text.
                if (TextUtils.isEmpty(birthdayText.getText().toString().trim())) {
                    birthdayPicker.show(nowTime);
                } else {
                    birthdayPicker.show(birthdayText.getText().toString());
                }
                break;
            case R.id.gender_tv:
                showGenderPicker();
                break;
            // The invite code and user id rows copy their label text to the clipboard as plain
            // text labelled "Label".
            case R.id.yaoqingma_tv:
                // 复制邀请码
                ((ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(
                        ClipData.newPlainText("Label", inviteCodeText.getText().toString()));
                ToastUtils.showShort("邀请码复制成功");
                break;
            case R.id.user_id_tv:
                // 复制ID号
                ((ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(
                        ClipData.newPlainText("Label", userIdText.getText().toString()));
                ToastUtils.showShort("ID号复制成功");
                break;
            case R.id.nick_name_tv:
                // The nickname screen gets the gender as the numeric code 1 or 2 derived from the
                // label.
                if (genderText.getText().equals("男")) {
                    gender = 1;
                } else {
                    gender = 2;
                }
                intent = new Intent(SettingsActivity.this, ChangeNickNameActivity.class);
                intent.putExtra("gender", gender);
                startActivity(intent);
                break;

            case R.id.email_tv:
                // Unlike onBackPressed, this save also runs when the nickname label differs from
                // the loaded nickname, and then sends that label as the new nickname; the email
                // screen opens whether or not the save ran or threw.
                if (!StringUtils.isEmpty(loginId)) {
                    try {
                        if (genderText.getText().equals("男")) {
                            gender = 1;
                        } else {
                            gender = 2;
                        }
                        if (nickName != null && nickName.equals(nickNameText.getText().toString())){
                            ((MoeetContracts.LoginContract)presenter).changeUserInfo(Integer.parseInt(loginId),token,null,userInfo.getAvatar(), gender,birthdayText.getText().toString(), null);

                        }else {
                            ((MoeetContracts.LoginContract)presenter).changeUserInfo(Integer.parseInt(loginId),token,nickNameText.getText().toString(), userInfo.getAvatar(), gender,birthdayText.getText().toString(), null);

                        }
                    }catch (Exception e){

                    }

                }
                // The email screen gets the current profile values, with gender as label text
                // rather than the 1/2 code. The avatar is null while userInfo is not loaded yet.
                navIntent = new Intent(SettingsActivity.this, ChangeEmailActivity.class);
                navIntent.putExtra("loginId", loginId);
                navIntent.putExtra("token", token);
                navIntent.putExtra("nickName", nickNameText.getText().toString());
                navIntent.putExtra("avatar", userInfo == null ? null : userInfo.getAvatar());
                navIntent.putExtra("gender", genderText.getText().toString());
                navIntent.putExtra("birthday", birthdayText.getText().toString());
                startActivity(navIntent);

                break;

            case R.id.about_me:

                intent = new Intent(SettingsActivity.this, AboutMeActivity.class);
                startActivity(intent);

                break;

            case R.id.newApp_text_rl:

                startActivity(new Intent(SettingsActivity.this, NewAppTextActivity.class));

                break;

            case R.id.address_rl: // 地址
                startActivity(new Intent(SettingsActivity.this, AdressActivity.class));
                break;
            case R.id.bangzhu_rl: // 意见反馈activity
                intent = new Intent(SettingsActivity.this, FanKuilActivity.class);
                startActivity(intent);
                break;

            case R.id.check_version:
                ((MoeetContracts.LoginContract)presenter).checkAppVersion();
                break;
            case R.id.caches_rl: // 清除缓存
                // This activity is both the context and the callback that receives the success or
                // failure result.
                new CacheUtils().clearAppCache(this, this);
                break;
            case R.id.logout: // 退出登录
                // A guest is sent to the login screen and this screen closes.
                if ("0".equals(loginId)) {
                    intent = new Intent(context, LoginActivity.class);
                    context.startActivity(intent);
                    finish();
                } else {
                    try {
                        // When the chat client already has a session, the local reset waits for
                        // its asynchronous logout; each result is moved onto the UI thread with
                        // runOnUiThread before it touches views or starts activities.
                        if (EMClient.getInstance().isLoggedInBefore()) {
                            AppManager.getInstance().logout(false, new EMCallBack() {
                                @Override
                                public void onSuccess() {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            JPushInterface.stopPush(getApplicationContext());
                                            // Removes a local database file by a fixed path under
                                            // the app's data directory.
                                            FileUtils.deleteFile(new File("/data/data/" + context.getPackageName() + "/databases/null_demo.db"));

                                            // 退出三方登录
                                            PlatformLoginUtils.logout();

                                            String deviceId = DeviceIdUtil.getDeviceId(SettingsActivity.this);
                                            // Writes the session back to guest state: device id as
                                            // equipment, an empty token, is_tourist "1" and
                                            // loginid "0", which the next settings screen reads as
                                            // a guest. The true argument commits each write at
                                            // once, before HomeActivity starts.
                                            SPUtils.getInstance("UserInfo").put("equipment", deviceId,true);
                                            SPUtils.getInstance("UserInfo").put("token", "",true);
                                            SPUtils.getInstance("UserInfo").put("is_tourist", "1",true);
                                            SPUtils.getInstance("UserInfo").put("loginid", "0",true);

                                            // Posts an empty LoginInfoEvent so EventBus
                                            // subscribers can react to the logout.
                                            EventBus.getDefault().post(new LoginInfoEvent(""));

                                            navIntent = new Intent(SettingsActivity.this, HomeActivity.class);
                                            startActivity(navIntent);
                                            finish();

                                        }
                                    });
                                }

                                @Override
                                public void onError(int i, String s) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            Toast.makeText(SettingsActivity.this, "退出失败", Toast.LENGTH_SHORT).show();
                                        }
                                    });
                                }

                                @Override
                                public void onProgress(int i, String s) {

                                }
                            });
                        } else {

                            // 退出三方登录
                            PlatformLoginUtils.logout();

                            // 清除用户信息
                            String deviceId = DeviceIdUtil.getDeviceId(SettingsActivity.this);
                            SPUtils.getInstance("UserInfo").put("equipment", deviceId,true);
                            SPUtils.getInstance("UserInfo").put("token", "",true);

                            SPUtils.getInstance("UserInfo").put("is_tourist", "1",true);
                            SPUtils.getInstance("UserInfo").put("loginid", "0",true);

                            navIntent = new Intent(SettingsActivity.this, HomeActivity.class);
                            startActivity(navIntent);
                            finish();

                        }
                    } catch (Exception e) {
                    }
                }
                break;
            case R.id.xiaoxi_rl: // 消息通知

                // The tag set in setUserInfo holds the current state: "0" turns notifications on
                // and "1" or anything else turns them off. Icon, server call and AppManager change
                // together without waiting for a server reply.
                if (messageSwitch.getTag().equals("0")) { // 开
                    messageSwitch.setTag("1");
                    messageSwitch.setImageResource(R.mipmap.shezhi_switch_open);

                    ((MoeetContracts.LoginContract) presenter).checkBindState(Integer.parseInt(loginId), token, 1);

                    // 设置消息提醒
                    messageManager.setNotifyEnabled(true);
                    messageManager.updateNotifySetting(true);

                } else { // 关
                    messageSwitch.setTag("0");
                    messageSwitch.setImageResource(R.mipmap.shezhi_switch_close);

                    ((MoeetContracts.LoginContract) presenter).checkBindState(Integer.parseInt(loginId), token, 0);

                    // 设置消息提醒
                    messageManager.setNotifyEnabled(false);
                    messageManager.updateNotifySetting(false);
                }

                break;
            case R.id.blackman_rl: // 黑名单
                startActivity(new Intent(SettingsActivity.this, BlackActivity.class));
                break;
            case R.id.password_tv:
                // The set-password path needs no phone; the change-password path below needs a
                // non-empty phone label, and when one is present it first saves the profile the
                // same way the email row does.
                if (passwordText.getText().toString().trim().equals("设置密码")) {
                    Intent intent1 = new Intent(SettingsActivity.this, NewSetPassword.class);
                    startActivity(intent1);
                } else {
                    // Nothing happens when StringUtils.isEmpty is true for the phone label.
                    if (StringUtils.isEmpty(phoneText.getText().toString())) {
                        return;
                    }
                    if (!StringUtils.isEmpty(loginId)) {
                        try {
                            if (genderText.getText().equals("男")) {
                                gender = 1;
                            } else {
                                gender = 2;
                            }
                            if (nickName != null && nickName.equals(nickNameText.getText().toString())){
                                ((MoeetContracts.LoginContract)presenter).changeUserInfo(Integer.parseInt(loginId),token,null,userInfo.getAvatar(), gender,birthdayText.getText().toString(), null);

                            }else {
                                ((MoeetContracts.LoginContract)presenter).changeUserInfo(Integer.parseInt(loginId),token,nickNameText.getText().toString(), userInfo.getAvatar(), gender,birthdayText.getText().toString(), null);

                            }
                        }catch (Exception e){

                        }

                    }
                    // The change screen gets the raw mobile and the area code from the loaded
                    // bean.
                    Intent intent1 = new Intent(SettingsActivity.this, ChangePasswordListActivity.class); // 修改密码
                    intent1.putExtra("phoneNm", mobile);
                    intent1.putExtra("countryCode", userInfo.getArea_code());
                    startActivity(intent1);
                }
                break;

            case R.id.phone_nm_tv:
                // StringUtils.isEmpty on the phone label picks the screen: one without extras, or
                // the one that gets the current number and area code.
                if (StringUtils.isEmpty(phoneText.getText().toString())) {
                    intent = new Intent(SettingsActivity.this, ChangePhoneNmActivity.class);

                    startActivity(intent);

                } else {
                    intent = new Intent(SettingsActivity.this, ChangePhoneNmActivity2.class);
                    intent.putExtra("phoneNm", mobile);
                    intent.putExtra("countryCode", userInfo.getArea_code());
                    startActivity(intent);
                }
                break;

            case R.id.weixin_rl:
                if (userInfo == null) break;
                // A bound account opens the binding details screen with type "weixin"; an unbound
                // one starts the login flow, whose result returns in onThirdLogin.
                if (userInfo.getIs_bind_wx() == 1) {
                    intent = new Intent(SettingsActivity.this, BangDingActivity.class);
                    intent.putExtra("type", "weixin");
                    startActivity(intent);
                } else {
                    PlatformLoginUtils.login_WX(this, this);
                }
                break;
            case R.id.qq_rl:
                if (userInfo == null) break;
                // Same flow as the row above, with type "qq" and the matching login call.
                if (userInfo.getIs_bind_qq() == 1) {
                    intent = new Intent(SettingsActivity.this, BangDingActivity.class);
                    intent.putExtra("type", "qq");
                    startActivity(intent);
                } else {
                    PlatformLoginUtils.login_QQ(this, this);
                }
                break;

            case R.id.renzheng_rl:
                if (userInfo == null) break;

                // The verification screen gets the real name and ID card number from the loaded
                // bean.
                startActivity(new Intent(SettingsActivity.this, MyWalletRenZhengActivity.class).
                        putExtra("name", userInfo.getReal_name()).
                        putExtra("code", userInfo.getId_card()));
                break;
            case R.id.kaifang_rl: // 开放好友申请开关
                if (userInfo == null) break;
                // The local flag and the switch icon flip at once and the new value is sent to the
                // server; for example a current value of 1 sends 0 and shows the switch open.
                if (userInfo.getIs_reject_friends() == 1) {
                    userInfo.setIs_reject_friends(0);
                    ((MoeetContracts.LoginContract) presenter).submitAnswer(Integer.parseInt(loginId), token, 0);
                    openSwitch.setImageResource(R.mipmap.shezhi_switch_open);
                } else {
                    userInfo.setIs_reject_friends(1);
                    ((MoeetContracts.LoginContract) presenter).submitAnswer(Integer.parseInt(loginId), token, 1);
                    openSwitch.setImageResource(R.mipmap.shezhi_switch_close);
                }
                break;
            case R.id.wutu_rl: // 无图模式
                // The new value is saved to "isPicture" immediately, so it holds even if the
                // screen is left without going back.
                pictureEnabled = !pictureEnabled;
                SPUtils.getInstance("UserInfo").put("isPicture",pictureEnabled);
                if (pictureEnabled) {
                    pictureSwitch.setImageResource(R.mipmap.shezhi_switch_open);
                } else {
                    pictureSwitch.setImageResource(R.mipmap.shezhi_switch_close);
                }

                break;
            default:
                break;
        }
    }

    @Override
    public void onClearCacheSuccess() {
        // The label becomes "0" without the parentheses onCreate puts around the size.
        cacheSizeText.setText("0");
        Toast.makeText(this, "清除缓存成功", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onClearCacheFailure() {

    }

    /**
     * The picker allows dates from 1980-01-01 00:00 up to the moment this runs, with the time
     * columns off and no wrap-around scrolling.
     */
    private void initBirthdayPicker() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        nowTime = sdf.format(new Date());
        birthdayPicker = new DatePickerDialog(this, new DatePickerDialog.OnDateSelectListener() {
            @Override
            public void onDateSelected(String time) {
                Log.d("yyyyy", time);
                // Only the date part before the space is kept; for example "1995-06-20 00:00"
                // becomes "1995-06-20", the text the birthday tap and the saves later read.
                birthdayText.setText(time.split(" ")[0]);
            }
        }, "1980-01-01 00:00",nowTime);
        birthdayPicker.showTime(false);
        birthdayPicker.setLoop(false);
    }

    /**
     * Keeps the returned account and platform, then, when the account is non-null and a presenter
     * exists, sends its user id, unionid and token to bindThirdAccount; the platform string comes
     * back in setIsBindThird.
     */
    @Override
    public void onThirdLogin(ThirdLoginBean info, String platform) {
        this.thirdLoginInfo = info;
        this.thirdLoginType = platform;
        if (info != null && presenter != null) {
            ((MoeetContracts.LoginContract) presenter)
                    .bindThirdAccount(Integer.parseInt(loginId), token, info.getUserID(), info.getUnionid(), info.getToken(), platform);
        }

    }

    /**
     * The base handling runs first; then a successful "wechat" or "qq" result sets the label and
     * the bean flag, so the next row tap opens the binding details screen. A failure or any other
     * platform string changes nothing here.
     */
    @Override
    public void setIsBindThird(boolean isSuccess, String platform) {
        super.setIsBindThird(isSuccess, platform);

        if (isSuccess && !StringUtils.isEmpty(platform) && platform.equals("wechat")) {
            wechatBindText.setText("已绑定");
            ToastUtils.showShort("绑定成功");
            userInfo.setIs_bind_wx(1);
        }else if (isSuccess && !StringUtils.isEmpty(platform) && platform.equals("qq")) {
            userInfo.setIs_bind_qq(1);
            qqBindText.setText("已绑定");
            ToastUtils.showShort("绑定成功");
        }

    }

    /**
     * These remaining LoginView callbacks have empty bodies, so code-sending, registration, login,
     * bind and profile-save results do not change this screen.
     */
    @Override
    public void setIsSendcode(boolean isSussess) {

    }

    @Override
    public void setIsChangeUserInfo(boolean isSussess) {

    }

    @Override
    public void setIsResgiter(boolean isResgiter) {

    }

    @Override
    public void setIsThirdRegiste(boolean isSussess, int userId, String token) {

    }

    @Override
    public void setIsLogin(boolean isLogin, int code, String msg) {

    }

    @Override
    public void setIsBind(boolean isBind, int code, String msg) {

    }

    @Override
    public void isCheckCode(boolean codeSussess, String Flag, String phoneNum) {

    }

    @Override
    public void setcode(String code) {

    }

    @Override
    public void setData(boolean isSussess) {

    }

}

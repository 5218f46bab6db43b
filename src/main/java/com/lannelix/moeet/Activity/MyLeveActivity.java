/*
 * Shows the signed-in user's level, experience progress, daily sign-in streak and task progress,
 * and lets them sign in or jump to the screens where tasks are done. onCreate binds the views and
 * reads the token and login id from the "UserInfo" preferences. Every onResume asks the presenter
 * for level info, which comes back through setData to fill the screen. The sign button calls the
 * presenter's signIn; setSignSucess answers it and then requests level info again. Each presenter
 * call casts the presenter to DesignStatusPresenter, which is the type createPresenter returns.
 */
package com.lannelix.moeet.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.lannelix.moeet.Bean.IntergralLevelBean;
import com.lannelix.moeet.Bean.MedalBean;
import com.lannelix.moeet.Bean.SignBean;
import com.lannelix.moeet.Bean.UserPictureBody;
import com.lannelix.moeet.R;
import com.lannelix.moeet.Weight.MultiButtonDialog;
import com.lannelix.moeet.Weight.MyScrollView;
import com.lannelix.moeet.Weight.SignInDialog;
import com.lannelix.moeet.presenter.MoeetContracts.DesignRatingView;
import com.lannelix.moeet.presenter.MoeetContracts.DesignStatusPresenter;
import com.lannelix.moeet.presenter.IntegralPresenter;
import com.lannelix.moeet.application.WFApplication;
import com.lannelix.moeet.baselib.mvpbase.BasePresenter;
import com.lannelix.moeet.baselib.mvpbase.baseImpl.BaseActivity;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

/**
 * Acts as the DesignRatingView for an IntegralPresenter; of its callbacks only setData and
 * setSignSucess do anything here, while setMedalData and setUsedSucess are left empty.
 */
public class MyLeveActivity extends BaseActivity implements View.OnClickListener, DesignRatingView {
    private String token;
    /**
     * Parsed with Integer.parseInt before every presenter call, so it must hold a decimal integer;
     * the "0" default in onCreate covers a missing key.
     */
    private String loginId;
    private TextView nextLevelText, currentLevelText, distanceText, signButton, dynamicsCountText, commentCountText, shareCountText, inviteCountText, commentButton, dynamicsButton, inviteButton;
    private TextView designNewbieText, showNewbieText, dynamicsNewbieText, dressNewbieText, percentText;
    private ProgressBar levelProgress;
    /**
     * Left position of the percent label before any shift, in pixels. Zero means it has not been
     * captured yet, so setData keeps trying to capture it on each call until layout gives a
     * non-zero value.
     */
    private int percentBaseLeft;
    /**
     * The seven day markers of the sign-in streak, lit from the first onward by setData; nothing
     * here switches one back off.
     */
    private ImageView signImage1, signImage2, signImage3, signImage4, signImage5, signImage6, signImage7;
    private TextView continuityText;
    private MyScrollView scrollView;
    private RelativeLayout titleLayout;
    private TextView tagButton;

    /**
     * Supplies the IntegralPresenter from createPresenter, bound to this activity as its view.
     */
    @Override
    public BasePresenter initPresenter() {
        return createPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myleve);
        QMUIStatusBarHelper.translucent(this);
        token = SPUtils.getInstance("UserInfo").getString("token");
        // The "0" default keeps the later parseInt calls from failing when no login id has been
        // stored.
        loginId = SPUtils.getInstance("UserInfo").getString("loginid","0");
        ImageView backImage = (ImageView) findViewById(R.id.fanhui_iv);
        nextLevelText = (TextView) findViewById(R.id.level2);
        currentLevelText = (TextView) findViewById(R.id.level1);
        levelProgress = (ProgressBar) findViewById(R.id.progrress);
        distanceText = (TextView) findViewById(R.id.juli_tv);
        titleLayout = (RelativeLayout) findViewById(R.id.title_rl);
        scrollView = (MyScrollView) findViewById(R.id.scroll_view);
        signButton = (TextView) findViewById(R.id.qiandao_tv);
        dynamicsCountText = (TextView) findViewById(R.id.dongtairenwu_1);
        commentCountText = (TextView) findViewById(R.id.pinhlunrenwu_1);
        shareCountText = (TextView) findViewById(R.id.fenxiang_1);
        commentButton = (TextView) findViewById(R.id.pinhlun_tv);
        dynamicsButton = (TextView) findViewById(R.id.dongtia_tv);
        inviteButton = (TextView) findViewById(R.id.yaoqing_tv);
        dynamicsNewbieText = (TextView) findViewById(R.id.dongtia_tv2);
        designNewbieText = (TextView) findViewById(R.id.xingxiang_tv);
        showNewbieText = (TextView) findViewById(R.id.mingpian_tv);
        dressNewbieText = (TextView) findViewById(R.id.dress_tv);
        tagButton = (TextView) findViewById(R.id.biaoqianwancheng_tv);
        percentText = (TextView) findViewById(R.id.percent);
        signImage1 = (ImageView) findViewById(R.id.qiandao_1);
        signImage2 = (ImageView) findViewById(R.id.qiandao_2);
        signImage3 = (ImageView) findViewById(R.id.qiandao_3);
        signImage4 = (ImageView) findViewById(R.id.qiandao_4);
        signImage5 = (ImageView) findViewById(R.id.qiandao_5);
        signImage6 = (ImageView) findViewById(R.id.qiandao_6);
        signImage7 = (ImageView) findViewById(R.id.qiandao_7);
        continuityText = (TextView) findViewById(R.id.length_tv);
        inviteCountText = (TextView) findViewById(R.id.yaoqing_num_tv);
        backImage.setOnClickListener(this);
        dynamicsButton.setOnClickListener(this);
        commentButton.setOnClickListener(this);
        inviteButton.setOnClickListener(this);
        signButton.setOnClickListener(this);
        dynamicsNewbieText.setOnClickListener(this);
        designNewbieText.setOnClickListener(this);
        showNewbieText.setOnClickListener(this);
        dressNewbieText.setOnClickListener(this);
        tagButton.setOnClickListener(this);
        // Recolours the title bar as the content scrolls under it: an offset above 10 gives pink
        // and 10 or less gives transparent. For example, t = 11 turns it pink and scrolling back
        // to t = 10 clears it.
        scrollView.setOnScrollListener(new MyScrollView.OnScrollListener() {
            @Override
            public void onScrolled(int t) {
                if (t > 10) {
                    titleLayout.setBackgroundColor(getResources().getColor(R.color.pink));
                } else {
                    titleLayout.setBackgroundColor(getResources().getColor(R.color.transparent));

                }
            }
        });

    }

    @Override
    public void onResume() {
        // Runs on each return to the foreground, so progress made in screens opened from here,
        // such as posting or dressing up, shows up when the user comes back.
        super.onResume();
        ((DesignStatusPresenter) presenter).getLevelInfo(Integer.parseInt(loginId), token);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }


    public DesignStatusPresenter createPresenter() {
        return new IntegralPresenter(this);
    }

    @Override
    public void onClick(View v) {
        // The back, invite and comment buttons only close this screen.
        switch (v.getId()) {
            case R.id.fanhui_iv:
                finish();
                break;
            case R.id.yaoqing_tv:
                finish();
                break;
            case R.id.pinhlun_tv:
                finish();
                break;
            case R.id.mingpian_tv:
                startActivity(new Intent(this, MingPianActivity.class));
                break;
            // Only sends the request; the button is greyed and the data reloaded later, in
            // setSignSucess, and only if the sign-in succeeds.
            case R.id.qiandao_tv:
                ((DesignStatusPresenter) presenter).signIn(Integer.parseInt(loginId), token);
                break;
            case R.id.dongtia_tv:
            case R.id.dongtia_tv2:
                // A stored is_bindPhone of 0 sends the user to NewShiMingRenzhengActivity instead
                // of the posting screen; both the task button and the newbie-task button take this
                // same path.
                boolean phoneUnbound = SPUtils.getInstance("UserInfo").getInt("is_bindPhone")==0 ;
                if(phoneUnbound){
                    Intent intent = new Intent(context, NewShiMingRenzhengActivity.class);
                    context.startActivity(intent);
                }else{
                    startActivity(new Intent(this, FaDongTaiActivity.class));
                }

                break;
            case R.id.dress_tv:
                startActivity(new Intent(this, DiyShopActivity.class));
                break;
            case R.id.xingxiang_tv:
                // body stays null when the stored JSON is missing or cannot be parsed, because the
                // exception is swallowed; in that case the tap does nothing once loading is done.
                UserPictureBody body = null;
                String picjson = SPUtils.getInstance("UserInfo").getString("imagesource");
                try {
                    body = new Gson().fromJson(picjson, UserPictureBody.class);
                } catch (Exception ex) {

                }
                // While WFApplication.loadState is 0 only a wait tip is shown; otherwise the
                // parsed picture body gets the stored design id (default 0) and is passed as the
                // "selectdata" extra to GirlsActivity.
                if (WFApplication.loadState == 0) {
                    showTipDialog("稍等片刻!");
                } else {
                    if (body != null) {
                        Intent intent = new Intent(this, GirlsActivity.class);
                        body.setDesign_id(SPUtils.getInstance("UserInfo").getInt("designid", 0));
                        intent.putExtra("selectdata", body);
                        startActivity(intent);
                    }
                }
                break;

        }
    }

    /**
     * Shows a one-button message dialog that closes through its button, the back key or a touch
     * outside it.
     */
    public void showTipDialog(String message) {
        final MultiButtonDialog dialog = MultiButtonDialog.getInstance(this);
        dialog.setMessageCentered(true)
                .hideTitle()
                .setMessageText(message)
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

    /**
     * Fills the whole screen from one level response and ignores a null bean. It expects the task,
     * sign_in, invite and newbie_task parts of the bean to be present, because their getters are
     * chained directly. Each task button is greyed and disabled once its count equals its total;
     * otherwise it is re-enabled, but its text and background are not changed.
     */
    @Override
    public void setData(IntergralLevelBean bean) {
        if (bean != null) {
            currentLevelText.setText("Lv." + bean.getLevel());
            // The next level shown is always the current level plus one.
            nextLevelText.setText("Lv." + (bean.getLevel() + 1));
            distanceText.setText("距离升级还差" + bean.getDiff() + "经验");
            levelProgress.setProgress(bean.getPercentage());
            // getLeft returns 0 before the first layout pass, so a bean that arrives early leaves
            // the base at 0 and lets a later call capture the real position.
            if (percentBaseLeft == 0) {
                percentBaseLeft = percentText.getLeft();
            }
            percentText.setText(bean.getPercentage() + "%");
            // move the percent label along with the progress
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) percentText.getLayoutParams();
            // Moves the label by the filled share of the bar's measured width. For example, a base
            // of 40, a width of 600 and 25 percent give 40 + 600*25/100 = 190. Multiplying before
            // dividing keeps integer division from dropping the value to 0.
            layoutParams.leftMargin = percentBaseLeft + levelProgress.getMeasuredWidth() * bean.getPercentage() / 100;
            percentText.setLayoutParams(layoutParams);
            // At the top level the next-level label, the bar, the distance and the percent are
            // hidden; this method never makes them visible again.
            if (bean.getIs_best() == 1) {
                nextLevelText.setVisibility(View.GONE);
                levelProgress.setVisibility(View.GONE);
                distanceText.setVisibility(View.GONE);
                percentText.setVisibility(View.GONE);
            }
            // A sign-in count of "1" means today's sign-in is done, so the button gets the same
            // greyed, disabled look that setSignSucess applies. Any other value leaves the button
            // as it is.
            if (!StringUtils.isEmpty(bean.getTask().getSign_in().getCount())) {
                if (bean.getTask().getSign_in().getCount().equals("1")) {
                    signButton.setText("已签");
                    signButton.setTextColor(getResources().getColor(R.color.gray_text));
                    signButton.setBackgroundResource(R.drawable.shape_hui_bian);
                    signButton.setEnabled(false);
                }
            }
            // A null streak counts as zero, both in the text and in the switch below.
            String continuity = bean.getSign_in().getContinuity();
            if (continuity == null) {
                continuityText.setText("已连续签到0天,累计签到0天");
            } else {
                continuityText.setText("已连续签到" + bean.getSign_in().getContinuity() + "天,累计签到" + bean.getSign_in().getCount() + "天");
            }
            // Compares the streak as text and lights the first N markers for "1" to "6". Any other
            // string, such as "7", "12" or a non-numeric value, falls to default and lights all
            // seven. For example, "3" lights the first three markers and "0" lights none.
            switch (continuity == null ? "0" : continuity) {
                case "0":
                    break;
                case "1":
                    signImage1.setImageResource(R.mipmap.mengbi_dianliang);
                    break;
                case "2":
                    signImage1.setImageResource(R.mipmap.mengbi_dianliang);
                    signImage2.setImageResource(R.mipmap.mengbi_dianliang);
                    break;
                case "3":
                    signImage1.setImageResource(R.mipmap.mengbi_dianliang);
                    signImage2.setImageResource(R.mipmap.mengbi_dianliang);
                    signImage3.setImageResource(R.mipmap.mengbi_dianliang);
                    break;
                case "4":
                    signImage1.setImageResource(R.mipmap.mengbi_dianliang);
                    signImage2.setImageResource(R.mipmap.mengbi_dianliang);
                    signImage3.setImageResource(R.mipmap.mengbi_dianliang);
                    signImage4.setImageResource(R.mipmap.mengbi_dianliang);
                    break;
                case "5":
                    signImage1.setImageResource(R.mipmap.mengbi_dianliang);
                    signImage2.setImageResource(R.mipmap.mengbi_dianliang);
                    signImage3.setImageResource(R.mipmap.mengbi_dianliang);
                    signImage4.setImageResource(R.mipmap.mengbi_dianliang);
                    signImage5.setImageResource(R.mipmap.mengbi_dianliang);
                    break;
                case "6":
                    signImage1.setImageResource(R.mipmap.mengbi_dianliang);
                    signImage2.setImageResource(R.mipmap.mengbi_dianliang);
                    signImage3.setImageResource(R.mipmap.mengbi_dianliang);
                    signImage4.setImageResource(R.mipmap.mengbi_dianliang);
                    signImage5.setImageResource(R.mipmap.mengbi_dianliang);
                    signImage6.setImageResource(R.mipmap.mengbi_dianliang);
                    break;
                default:
                    signImage1.setImageResource(R.mipmap.mengbi_dianliang);
                    signImage2.setImageResource(R.mipmap.mengbi_dianliang);
                    signImage3.setImageResource(R.mipmap.mengbi_dianliang);
                    signImage4.setImageResource(R.mipmap.mengbi_dianliang);
                    signImage5.setImageResource(R.mipmap.mengbi_dianliang);
                    signImage6.setImageResource(R.mipmap.mengbi_dianliang);
                    signImage7.setImageResource(R.mipmap.mengbi_dianliang);
                    break;
            }
            // An is_tag of "1" marks the tag task done and disables its button.
            if (!StringUtils.isEmpty(bean.getIs_tag())) {
                if (bean.getIs_tag().equals("1")) {
                    tagButton.setText("已完成");
                    tagButton.setBackgroundResource(R.drawable.shape_hui_bg_100);
                    tagButton.setEnabled(false);

                }
            }
            dynamicsCountText.setText("(" + bean.getTask().getDynamics().getCount() + "/" + bean.getTask().getDynamics().getTotal() + ")");
            commentCountText.setText("(" + bean.getTask().getComment().getCount() + "/" + bean.getTask().getComment().getTotal() + ")");
            // The share counter displays the user_liked task's count and total.
            shareCountText.setText("(" + bean.getTask().getUser_liked().getCount() + "/" + bean.getTask().getUser_liked().getTotal() + ")");
            inviteCountText.setText("(" + bean.getInvite().getCount() + "/" + bean.getInvite().getTotal() + ")");
            if (bean.getTask().getDynamics().getCount() == bean.getTask().getDynamics().getTotal()) {
                dynamicsButton.setText("已完成");
                dynamicsButton.setBackgroundResource(R.drawable.shape_hui_bg_100);
                dynamicsButton.setEnabled(false);
            } else {
                dynamicsButton.setEnabled(true);
            }
            if (bean.getTask().getComment().getCount() == bean.getTask().getComment().getTotal()) {
                commentButton.setText("已完成");
                commentButton.setBackgroundResource(R.drawable.shape_hui_bg_100);
                commentButton.setEnabled(false);
            } else {
                commentButton.setEnabled(true);
            }
            // The invite button's done state follows the user_liked counts, the same ones shown in
            // shareCountText, not the invite counts shown in inviteCountText.
            if (bean.getTask().getUser_liked().getCount() == bean.getTask().getUser_liked().getTotal()) {
                inviteButton.setText("已完成");
                inviteButton.setBackgroundResource(R.drawable.shape_hui_bg_100);
                inviteButton.setEnabled(false);
            } else {
                inviteButton.setEnabled(true);
            }
            // Each newbie flag equal to 1 marks its task done; any other value re-enables the
            // button.
            if (bean.getNewbie_task().getDesign() == 1) {
                designNewbieText.setText("已完成");
                designNewbieText.setBackgroundResource(R.drawable.shape_hui_bg_100);
                designNewbieText.setEnabled(false);
            } else {
                designNewbieText.setEnabled(true);
            }
            if (bean.getNewbie_task().getDress_up() == 1) {
                dressNewbieText.setText("已完成");
                dressNewbieText.setBackgroundResource(R.drawable.shape_hui_bg_100);
                dressNewbieText.setEnabled(false);
            } else {
                dressNewbieText.setEnabled(true);
            }
            if (bean.getNewbie_task().getDynamics() == 1) {
                dynamicsNewbieText.setText("已完成");
                dynamicsNewbieText.setBackgroundResource(R.drawable.shape_hui_bg_100);
                dynamicsNewbieText.setEnabled(false);
            } else {
                dynamicsNewbieText.setEnabled(true);
            }
            if (bean.getNewbie_task().getShow() == 1) {
                showNewbieText.setText("已完成");
                showNewbieText.setBackgroundResource(R.drawable.shape_hui_bg_100);
                showNewbieText.setEnabled(false);
            } else {
                showNewbieText.setEnabled(true);
            }
        }
    }

    /**
     * Medal data is not shown on this screen, so the callback is left empty.
     */
    @Override
    public void setMedalData(MedalBean bean) {

    }

    /**
     * On success it shows the reward dialog for signbean, greys the sign button at once, and asks
     * for level info again so the streak and counters catch up. A failed sign-in changes nothing.
     */
    @Override
    public void setSignSucess(boolean isSucess, SignBean signbean) {
        if (isSucess) {
            SignInDialog dialog = new SignInDialog(this, R.style.AppDiaologTheme);
            dialog.bindData(signbean);
            dialog.show();
            signButton.setText("已签");
            signButton.setTextColor(getResources().getColor(R.color.gray_text));
            signButton.setBackgroundResource(R.drawable.shape_hui_bian);
            signButton.setEnabled(false);
            ((DesignStatusPresenter) presenter).getLevelInfo(Integer.parseInt(loginId), token);
        }
    }

    /**
     * Equipping items is not offered here, so the callback is left empty.
     */
    @Override
    public void setUsedSucess(boolean isSucess) {

    }
}

/*
 * Shows the logged-in user's level: a progress bar, a level badge and an experience line, all
 * filled by setData. onResume asks the presenter for level info each time the screen comes to the
 * front, so returning to it refreshes the values. A scroll listener switches the title bar between
 * a solid color and transparent once the content scrolls past a small offset. The avatar comes
 * from the stored preferences, not from the level data.
 */
package com.lannelix.moeet.Activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.lannelix.moeet.Bean.IntergralLevelBean;
import com.lannelix.moeet.Bean.MedalBean;
import com.lannelix.moeet.R;
import com.lannelix.moeet.Weight.MyScrollView;
import com.lannelix.moeet.presenter.IntegralPresenter;
import com.lannelix.moeet.presenter.MoeetContracts;
import com.lannelix.moeet.presenter.MoeetContracts.DesignStatusPresenter;
import com.lannelix.moeet.baselib.mvpbase.BasePresenter;
import com.lannelix.moeet.baselib.mvpbase.baseImpl.BaseActivity;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

public class MyReallLeveActivity extends BaseActivity implements View.OnClickListener, MoeetContracts.DesignRatingView {
    private ProgressBar progressBar;
    private TextView expView;
    /**
     * Read once in onCreate from the "UserInfo" preferences and reused for every level request in
     * onResume.
     */
    private String token;
    private String loginId;
    private MyScrollView scrollView;
    private RelativeLayout titleLayout;
    private ImageView avatarView;
    private ImageView levelView;

    /**
     * onResume casts presenter to DesignStatusPresenter, which relies on it being the
     * IntegralPresenter created here.
     */
    @Override
    public BasePresenter initPresenter() {
        return createPresenter();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myreall_leve);
        QMUIStatusBarHelper.translucent(this);
        token = SPUtils.getInstance("UserInfo").getString("token");
        // loginid falls back to "0", so Integer.parseInt in onResume gets a number when the key is
        // missing.
        loginId = SPUtils.getInstance("UserInfo").getString("loginid", "0");
        ImageView backView = (ImageView) findViewById(R.id.fanhui_iv);
        progressBar = (ProgressBar) findViewById(R.id.progrress);
        scrollView = (MyScrollView) findViewById(R.id.scroll_view);
        titleLayout = (RelativeLayout) findViewById(R.id.title_rl);
        avatarView = (ImageView) findViewById(R.id.avatar_iv);
        levelView = (ImageView) findViewById(R.id.level_iv);
        progressBar = (ProgressBar) findViewById(R.id.progrress);
        expView = (TextView) findViewById(R.id.text);
        backView.setOnClickListener(this);

        // The title bar overlays the scroll content, so its background follows the scroll
        // position.
        scrollView.setOnScrollListener(new MyScrollView.OnScrollListener() {
            @Override
            public void onScrolled(int scrollY) {
                // scrollY of 11 or more gives the solid color; 10 or less, including scrolling
                // back to the top, restores transparency.
                if (scrollY > 10) {
                    titleLayout.setBackgroundColor(getResources().getColor(R.color.qianzise));
                } else {
                    titleLayout.setBackgroundColor(getResources().getColor(R.color.transparent));

                }
            }
        });
    }

    /**
     * Loading here instead of in onCreate re-requests level info every time the activity resumes,
     * so values changed on other screens show up.
     */
    @Override
    public void onResume() {
        super.onResume();
        ((DesignStatusPresenter) presenter).getLevelInfo(Integer.parseInt(loginId), token);

    }

    @SuppressLint("SetTextI18n")
    @Override
    public void setData(IntergralLevelBean data) {
        if (data != null) {
            // ProgressBar clamps the value to 0..max, with max set by the layout.
            progressBar.setProgress(data.getPercentage());
            // Levels 1 to 10 map to the lv1 to lv10 images; any other value leaves the badge as it
            // was.
            switch (data.getLevel()){
                case 1:
                    levelView.setImageResource(R.mipmap.lv1);
                    break;
                case 2:
                    levelView.setImageResource(R.mipmap.lv2);
                    break;
                case 3:
                    levelView.setImageResource(R.mipmap.lv3);
                    break;
                case 4:
                    levelView.setImageResource(R.mipmap.lv4);
                    break;
                case 5:
                    levelView.setImageResource(R.mipmap.lv5);
                    break;
                case 6:
                    levelView.setImageResource(R.mipmap.lv6);
                    break;
                case 7:
                    levelView.setImageResource(R.mipmap.lv7);
                    break;
                case 8:
                    levelView.setImageResource(R.mipmap.lv8);
                    break;
                case 9:
                    levelView.setImageResource(R.mipmap.lv9);
                    break;
                case 10:
                    levelView.setImageResource(R.mipmap.lv10);
                    break;
            }

            // For cur_progress 120 and cur_total 300 this shows "经验值  120/300".
            expView.setText("经验值  " + data.getCur_progress() + "/" + data.getCur_total());
            // The avatar is taken from the stored "avatar" preference, so it reflects the value
            // saved at login time rather than anything in the level data.
            Glide.with(this).load(SPUtils.getInstance("UserInfo").getString("avatar")).into(avatarView);

        }
    }

    /**
     * Left empty; this screen does not use the used-success result.
     */
    @Override
    public void setUsedSucess(boolean data) {

    }

    /**
     * Left empty; medal data is not shown on this screen.
     */
    @Override
    public void setMedalData(MedalBean data) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public DesignStatusPresenter createPresenter() {
        return new IntegralPresenter(this);
    }
    /**
     * Only the back arrow is routed here; it closes the screen.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.fanhui_iv :
                finish();
                break;
        }
    }
}

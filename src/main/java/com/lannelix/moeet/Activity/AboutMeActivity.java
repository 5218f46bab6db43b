/*
 * Shows an about screen with two rows that each open BrowserActivity on a fixed page, one for the
 * agreement and one for privacy. The activity also implements LoginView and TextWatcher, but all
 * of those callbacks have empty bodies, so results from the LoginPresenter do not change this
 * screen.
 */
package com.lannelix.moeet.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.RelativeLayout;

import com.lannelix.moeet.Bean.APPVersionBean;
import com.lannelix.moeet.Bean.ImageTokenBean;
import com.lannelix.moeet.Bean.UserInfoBean;
import com.lannelix.moeet.R;
import com.lannelix.moeet.Sonic.BrowserActivity;
import com.lannelix.moeet.presenter.MoeetContracts;
import com.lannelix.moeet.presenter.LoginPresenter;
import com.lannelix.moeet.baselib.mvpbase.BasePresenter;

public class AboutMeActivity extends CustomTitleBarActivity implements TextWatcher, View.OnClickListener,MoeetContracts.LoginView {

    /**
     * Looked up in setupListeners, which needs the layout already set.
     */
    private RelativeLayout     xieyiLayout, yinsiLayout;



    @Override
    public BasePresenter initPresenter() {
        return createPresenter();
    }

    /**
     * Supplies the presenter through initPresenter; its callbacks land in the empty LoginView
     * methods below.
     */
    public MoeetContracts.LoginContract createPresenter() {
        return new LoginPresenter(this);
    }



    @Override
    public void onClick(View v) {
        v.getId();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aboutme);

        showLeftImage();
        setTitleText("关于我们");
        // The left title-bar button closes the screen directly rather than going through
        // onBackPressed.
        setLeftTitleBarOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AboutMeActivity.this.finish();
            }
        });

        // Must follow setContentView, because setupListeners finds both rows by id in this layout.
        setupListeners();
    }

    private void setupListeners() {
        xieyiLayout = (RelativeLayout) findViewById(R.id.xieyi_rl);
        yinsiLayout = (RelativeLayout) findViewById(R.id.yinsi_rl);

        // Each row passes the page address as "param_url", a mode of 0 and the click time in
        // milliseconds as "clickTime" for BrowserActivity to read.
        xieyiLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AboutMeActivity.this, BrowserActivity.class);
                intent.putExtra("param_url", "https://h5.app.example/index.php?r=agreement/index");
                intent.putExtra("param_mode", 0);
                intent.putExtra("clickTime", System.currentTimeMillis());
                // A negative request code means Android delivers no result back, so this behaves
                // like startActivity.
                startActivityForResult(intent, -1);
            }
        });
        // Same extras as the agreement row; only the page address differs.
        yinsiLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AboutMeActivity.this, BrowserActivity.class);
                intent.putExtra("param_url", "https://h5.app.example/index.php?r=agreement/privacy");
                intent.putExtra("param_mode", 0);
                intent.putExtra("clickTime", System.currentTimeMillis());
                startActivityForResult(intent, -1);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void setIsResgiter(boolean isSuccess) {

    }

    @Override
    public void setIsLogin(boolean isSuccess, int isIMRegister, String imId) {

    }

    @Override
    public void setUserInfo(UserInfoBean userInfoBean) {

    }

    @Override
    public void isCheckCode(boolean b, String mobile, String code) {

    }

    @Override
    public void setIsThirdRegiste(boolean b, int i, String s) {

    }

    @Override
    public void setIsBind(boolean b, int i, String s) {

    }

    @Override
    public void setQiNiuData(ImageTokenBean qiNiuData) {

    }

    @Override
    public void setData(boolean success) {

    }

    @Override
    public void setIsChangeUserInfo(boolean ischange) {

    }

    @Override
    public void setnewVersion(boolean isNewVersion, APPVersionBean appVersionBean) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}

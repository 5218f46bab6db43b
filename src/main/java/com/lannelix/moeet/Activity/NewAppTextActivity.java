/*
 * Shows a fixed new-features note by reusing the activity_aboutme layout. initView sets the title,
 * shows the content text and hides the xieyi_ll block. The activity is wired as a login view with
 * a LoginPresenter, but every LoginView callback and TextWatcher method here has an empty body, so
 * none of these overrides change the screen.
 */
package com.lannelix.moeet.Activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lannelix.moeet.Bean.APPVersionBean;
import com.lannelix.moeet.Bean.ImageTokenBean;
import com.lannelix.moeet.Bean.UserInfoBean;
import com.lannelix.moeet.R;
import com.lannelix.moeet.presenter.LoginPresenter;
import com.lannelix.moeet.presenter.MoeetContracts;
import com.lannelix.moeet.baselib.mvpbase.BasePresenter;

public class NewAppTextActivity extends CustomTitleBarActivity implements TextWatcher, View.OnClickListener, MoeetContracts.LoginView {

    /**
     * Like the other LoginView callbacks below, this ignores its arguments and leaves the screen
     * as initView set it.
     */
    @Override
    public void setIsLogin(boolean success, int code, String msg) {

    }

    @Override
    public void setQiNiuData(ImageTokenBean bean) {

    }

    @Override
    public void setIsBind(boolean success, int code, String msg) {

    }

    @Override
    public void isCheckCode(boolean success, String msg, String phone) {

    }

    @Override
    public void setcode(String code) {

    }

    @Override
    public void setUserInfo(UserInfoBean info) {

    }

    @Override
    public void setIsChangeUserInfo(boolean success) {

    }

    @Override
    public void setIsThirdRegiste(boolean success, int code, String msg) {

    }

    @Override
    public void setIsResgiter(boolean success) {

    }

    @Override
    public void setIsSendcode(boolean success) {

    }

    @Override
    public void setnewVersion(boolean success, APPVersionBean bean) {

    }

    /**
     * The three TextWatcher methods keep no state and change nothing.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public BasePresenter initPresenter() {
        return createPresenter();
    }

    /**
     * initPresenter returns this LoginPresenter, which is bound to this activity as its view.
     */
    public MoeetContracts.LoginContract createPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    public void onClick(View v) {
        // Reads the clicked view's id without acting on it.
        v.getId();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aboutme);
        showLeftImage();
        setTitleText("新版功能");
        setLeftTitleBarOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        initView();
    }

    private void initView() {
        TextView titleTV = findViewById(R.id.title_tv);
        TextView contentTV = findViewById(R.id.content_tv);
        // The about-me layout also holds the xieyi_ll block, which is hidden here so only the
        // title and the feature text show.
        LinearLayout xieYiLL = findViewById(R.id.xieyi_ll);

        titleTV.setText("新版功能");
        contentTV.setVisibility(View.VISIBLE);
        xieYiLL.setVisibility(View.GONE);
        // The note is built in code, with one feature per line separated by newline characters.
        contentTV.setText("新增加了积分系统，可以通过社交行为来获取；\n" +
                "新增加了萌币系统，积分会自动换取等额的萌币，用于购买商品道具；\n" +
                "新增加了聊天系统，完整的聊天功能，可添加好友与群进行互动；\n" +
                "新增加了Moeet动态分区，发布时勾选Moeet相关即可被列入；\n" +
                "完善了DIY商城，增加了排行榜与排序功能，优化了展示界面。");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}

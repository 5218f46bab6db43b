/*
 * Shows the binding page for one third-party account and lets the user unbind it. The "type"
 * intent extra picks the account: "qq" shows QQ, and any other value shows 微信. onCreate reads the
 * token and login id from the "UserInfo" preferences, binds the views and sets the title and image
 * from type. The cancel text opens a confirmation dialog whose confirm button asks the
 * LoginPresenter to unbind. A successful result, reported through setUnbindSucess(true), shows a
 * toast and closes the screen.
 */
package com.lannelix.moeet.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lannelix.moeet.R;
import com.lannelix.moeet.Weight.MultiButtonDialog;
import com.lannelix.moeet.presenter.LoginPresenter;
import com.lannelix.moeet.presenter.MoeetContracts;
import com.lannelix.moeet.baselib.mvpbase.BasePresenter;


public class BangDingActivity extends CustomTitleBarActivity implements MoeetContracts.LoginView {
    private String token;
    private String loginId;

    /*控件* */
    private ImageView imageView;
    private TextView cancelTextView;
    /**
     * Holds the "type" extra; onCreate returns before initView when it is null or empty, so the
     * cancel text never gets the listener that reaches type.equals in the dialog.
     */
    private String type;

    @Override
    public BasePresenter initPresenter() {
        return createPresenter();
    }
    /**
     * The dialog casts presenter to LoginContract to call unbind, which matches the LoginPresenter
     * built here.
     */
    public MoeetContracts.LoginContract createPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bangding_fragment);
        token = SPUtils.getInstance("UserInfo").getString("token");
        // A missing key yields "0", so the empty check below only stops a stored empty string; the
        // value must parse as an int for the unbind call.
        loginId = SPUtils.getInstance("UserInfo").getString("loginid", "0");
        type = getIntent().getStringExtra("type");
        // Returning here leaves the views unbound and the title, image and back button unset.
        if (StringUtils.isEmpty(loginId))
            return;
        if (StringUtils.isEmpty(type))
            return;
        initView();
        // This runs only after initView(), because imageView is null until then.
        if (type.equals("qq")){
            setTitleText("QQ");
            imageView.setImageResource(R.mipmap.shizhi_qqbangding);
        } else {
            setTitleText("微信");
            imageView.setImageResource(R.mipmap.shizhi_weixinbangding);
        }
        showLeftImage();
        setLeftTitleBarOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * 初始化布局
     */
    private void initView() {
        imageView = (ImageView)findViewById(R.id.image_iv);
        cancelTextView = (TextView)findViewById(R.id.cancel_tv);
        cancelTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showUnbindDialog("确定要解除绑定吗?");
            }
        });
    }

    public void showUnbindDialog(String message){
        // The negative button dismisses the dialog explicitly; the confirm button only sends the
        // unbind request and leaves closing to the screen's finish on success.
        final MultiButtonDialog dialog = MultiButtonDialog.getInstance(this);
        dialog.setMessageCentered(true)
                .hideTitle()
                .setNegativeTextColor(getResources().getColor(R.color.textgreyctcolor))
                .setMessageText(message)
                .setAnimDuration(700)
                .setBackKeyCancelable(true)
                .setTouchOutsideCancelable(true)
                .setNegativeText("取消")
                .setNeutralText("确定解绑")
                .setNeutralListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // "qq" sends "qq" and every other type sends "wechat", matching the title
                        // chosen in onCreate.
                        if (type.equals("qq")) {
                            ((MoeetContracts.LoginContract) presenter).unbind(Integer.parseInt(loginId), token, "qq");
                        } else {
                            ((MoeetContracts.LoginContract) presenter).unbind(Integer.parseInt(loginId), token, "wechat");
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

    @Override
    public void setUnbindSucess(boolean isUnbind) {
        // A false result is ignored: no toast, and the screen stays open.
        if (isUnbind) {
            ToastUtils.showShort("成功");
            finish();
        }
    }
}

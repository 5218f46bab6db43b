/*
 * Shows the result of a submitted review. A status extra of 4 selects the failure layout, with
 * optional reason text and a reapply button; any other value shows the submitted state. EventBus
 * registration spans onCreate to onDestroy, and each LoginInfoEvent reloads the token and login id
 * from "UserInfo". The bottom button opens DIY_Vip_infoActivity when status is 4 and closes this
 * screen in every case.
 */
package com.lannelix.moeet.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.lannelix.moeet.R;
import com.lannelix.moeet.presenter.LoginPresenter;
import com.lannelix.moeet.presenter.MoeetContracts;
import com.lannelix.moeet.baselib.mvpbase.BasePresenter;
import com.lannelix.moeet.event.LoginInfoEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyWalletResultActivity extends CustomTitleBarActivity implements MoeetContracts.LoginView {

    private TextView text2Tv;
    private ImageView successImage;
    private ImageView failImage;
    private TextView text3Tv;
    private TextView textView;
    /**
     * Copied from the "status" extra, with 0 used when it is missing, which takes the non-failure
     * branch; the button listener reads it again.
     */
    private int status;
    private String reasons;
    private TextView cancelTv;

    private String token;
    private String loginId;

    @Override
    public BasePresenter initPresenter() {
        return createPresenter();
    }

    public MoeetContracts.LoginContract createPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mywallet_result);
        EventBus.getDefault().register(this);
        status = getIntent().getIntExtra("status", 0);
        reasons = getIntent().getStringExtra("reasons");
        // The views must be looked up before the status branch below changes their visibility and
        // text.
        initView();
        if(status == 4){
            //失败
            setTitleText("审核失败");
            failImage.setVisibility(View.VISIBLE);
            text2Tv.setVisibility(View.VISIBLE);
            text3Tv.setVisibility(View.VISIBLE);
            textView.setVisibility(View.GONE);
            successImage.setVisibility(View.GONE);
            // Without a reason, text3 keeps whatever text the layout gives it.
            if(!StringUtils.isEmpty(reasons)){
                text3Tv.setText(reasons);
            }
            cancelTv.setText("再次申请");
        }else{
            // In this branch textView and successImage keep their layout visibility, and the
            // button keeps its layout text.
            failImage.setVisibility(View.GONE);
            text2Tv.setVisibility(View.GONE);
            text3Tv.setVisibility(View.GONE);
            setTitleText("提交审核");
        }
        showLeftImage();
        setLeftTitleBarOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //返回上层
                finish();
            }
        });
    }


    /**
     * Delivered on the main thread; refreshes the credential fields from preferences each time
     * login info is posted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginInfoEvent messageEvent) {
        //登陆信息获取
        token = SPUtils.getInstance("UserInfo").getString("token");
        loginId = SPUtils.getInstance("UserInfo").getString("loginid", "0");

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Paired with the register call in onCreate, so the bus stops delivering events to this
        // activity once it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    private void initView() {
        cancelTv = (TextView) findViewById(R.id.cancel_tv);
        textView = (TextView) findViewById(R.id.text);
        failImage = (ImageView) findViewById(R.id.image_iv2);
        successImage = (ImageView) findViewById(R.id.image_iv);
        text2Tv = (TextView) findViewById(R.id.text2);
        text3Tv = (TextView) findViewById(R.id.text3);
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(status == 4){
                    //审核失败 重新申请
                    Intent intent = new Intent(MyWalletResultActivity.this, DIY_Vip_infoActivity.class);
                    startActivity(intent);
                }

                // finish runs in both cases, so after the reapply screen starts, this result
                // screen is no longer on the back stack.
                finish();
            }
        });
    }
}

/*
 * Shows a real name and ID number that are passed in through the intent extras "name" and "code",
 * under a title bar whose left button closes the screen. It creates a LoginPresenter but never
 * calls it.
 */
package com.lannelix.moeet.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lannelix.moeet.R;
import com.lannelix.moeet.presenter.LoginPresenter;
import com.lannelix.moeet.presenter.MoeetContracts;
import com.lannelix.moeet.baselib.mvpbase.BasePresenter;

public class MyWalletRenZhengActivity extends CustomTitleBarActivity implements MoeetContracts.LoginView {

    private TextView codeTv;
    private TextView nameTv;
    private String idCode;
    private String realName;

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
        setContentView(R.layout.activity_mywallet_renzheng);
        // The extras are read before initView runs, because initView copies them straight into the
        // text views.
        realName = getIntent().getStringExtra("name");
        idCode = getIntent().getStringExtra("code");

        //标题名字
        setTitleText("实名认证");
        // initView needs only the layout set above, so it can run before the title-bar setup.
        initView();
        showLeftImage();
        setLeftTitleBarOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //返回上层
                finish();
            }
        });

    }

    private void initView() {
        nameTv = (TextView) findViewById(R.id.name_tv);
        codeTv = (TextView) findViewById(R.id.code_tv);
        codeTv.setText(idCode);
        nameTv.setText(realName);
    }
}

/*
 * Shows a rules screen titled for claiming tiered gift packs, with content from its layout; the
 * left title button finishes it.
 */
package com.lannelix.moeet.Activity;

import android.os.Bundle;
import android.view.View;

import com.lannelix.moeet.R;
import com.lannelix.moeet.presenter.LoginPresenter;
import com.lannelix.moeet.presenter.MoeetContracts;
import com.lannelix.moeet.baselib.mvpbase.BasePresenter;

public class LiBaoGZActivity extends CustomTitleBarActivity implements MoeetContracts.LoginView {

    @Override
    public BasePresenter initPresenter() {
        return createPresenter();
    }

    /**
     * Supplies a LoginPresenter to initPresenter; onCreate itself makes no presenter calls.
     */
    public MoeetContracts.LoginContract createPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_libao_gz);
        showTitleBar();
        setTitleText("阶梯礼包领取规则");
        setLeftTitleBarOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}

/*
 * Shows a static screen that explains DIY shop levels. onCreate inflates activity_shop_level, sets
 * the title, makes the back arrow finish the activity, and then calls initData, which is empty.
 */
package com.lannelix.moeet.Activity;

import android.os.Bundle;
import android.view.View;

import com.lannelix.moeet.R;
import com.lannelix.moeet.presenter.LoginPresenter;
import com.lannelix.moeet.presenter.MoeetContracts;
import com.lannelix.moeet.baselib.mvpbase.BasePresenter;

public class ShopLevActivity extends CustomTitleBarActivity implements MoeetContracts.LoginView {
    @Override
    public BasePresenter initPresenter() {
        return createPresenter();
    }

    /**
     * The base class receives this presenter through initPresenter, and the presenter gets this
     * activity as its LoginView.
     */
    public MoeetContracts.LoginContract createPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_level);
        showLeftImage();
        setTitleText("DIY商店等级说明");
        setLeftTitleBarOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }


    protected void initData() {

    }
}

/*
 * Tag selection screen. It reads the session token and login id from the UserInfo preferences,
 * sets up a title bar whose left button finishes the activity, and fills llTags with rows when
 * tags arrive through setAllTag.
 */
package com.lannelix.moeet.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.SPUtils;
import com.mob.MobSDK;
import com.lannelix.moeet.Bean.AllTagBean;
import com.lannelix.moeet.R;
import com.lannelix.moeet.Weight.AutoLinefeedView;
import com.lannelix.moeet.presenter.LoginPresenter;
import com.lannelix.moeet.presenter.MoeetContracts;
import com.lannelix.moeet.baselib.mvpbase.BasePresenter;

import java.util.List;

/**
 * 选择标签 界面
 */
public class SelectBQActivity extends CustomTitleBarActivity implements
        View.OnClickListener, MoeetContracts.LoginView {

    private LinearLayout llTags;

    private String token;
    private String loginId;

    @Override
    public BasePresenter initPresenter() {
        return createPresenter();
    }

    /**
     * Returns a LoginPresenter bound to this activity as its LoginView.
     */
    public MoeetContracts.LoginContract createPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    public void onClick(View view) {
        // No view id is handled; every click falls to the empty default.
        switch (view.getId()) {

            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_bq);
        llTags = (LinearLayout) findViewById(R.id.content_ll);
        token = SPUtils.getInstance("UserInfo").getString("token");
        loginId = SPUtils.getInstance("UserInfo").getString("loginid", "0");
        showLeftImage();
        setTitleText("关于我们");
        setLeftTitleBarOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    public void setAllTag(AllTagBean allTagBean) {
        super.setAllTag(allTagBean);
        // A null bean or an empty category list adds nothing. Otherwise one AutoLinefeedView per
        // category is appended in list order, and a repeated call appends more rows instead of
        // replacing the earlier ones.
        if(allTagBean!= null){
            List<AllTagBean.CategoryBean> categoryBeanList = allTagBean.getCategory();
            if(categoryBeanList != null && categoryBeanList.size()> 0){
                for (int i = 0; i < categoryBeanList.size(); i++) {
                    // Each row view is created with the context from MobSDK rather than with this
                    // activity.
                    AutoLinefeedView autoLinefeedView = new AutoLinefeedView(MobSDK.getContext());
                    autoLinefeedView.setData(categoryBeanList.get(i));
                    llTags.addView(autoLinefeedView);
                }
            }


        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


}

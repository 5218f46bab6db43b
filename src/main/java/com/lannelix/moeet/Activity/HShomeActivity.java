/*
 * Opens a screen that hosts one DiyHSFragment with type "BQ", the intent's "id" (default 0) as
 * shop id and its "name" as title. The fragment goes into R.id.framelayout with replace. Because
 * replace runs on every onCreate, a recreated activity swaps in a fresh fragment rather than
 * keeping a restored one.
 */
package com.lannelix.moeet.Activity;

import android.os.Bundle;
import android.view.View;

import com.blankj.utilcode.util.SPUtils;
import com.lannelix.moeet.Fragment.DiyHSFragment;
import com.lannelix.moeet.R;
import com.lannelix.moeet.baselib.mvpbase.BasePresenter;
import com.lannelix.moeet.baselib.mvpbase.baseImpl.BaseActivity;

public class HShomeActivity extends BaseActivity implements View.OnClickListener {
    private String token, loginId;
    private String categoryName;
    private int categoryId;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_platform_recommend);

        token = SPUtils.getInstance("UserInfo").getString("token");
        loginId = SPUtils.getInstance("UserInfo").getString("loginid", "0");

        categoryId = getIntent().getIntExtra("id", 0);
        categoryName = getIntent().getStringExtra("name");


        //屏幕显示
        DiyHSFragment diyPlatformFragment = new DiyHSFragment();
        diyPlatformFragment.setType("BQ");
        diyPlatformFragment.setShopId(categoryId);
        diyPlatformFragment.setTitle(categoryName);
        getSupportFragmentManager().beginTransaction().replace(R.id.framelayout, diyPlatformFragment).commit();
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    @Override
    public BasePresenter initPresenter() {
        // No presenter is created for this screen; the hosted fragment carries the content.
        return null;
    }
}

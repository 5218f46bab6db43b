/*
 * Opens a screen hosting a RecommendFragment in "HThome" list mode, filled from the intent's "id"
 * (default 0), "name", "image" and "desc" extras as topic id, name, image and description. The
 * fragment is set up through its setters before the replace transaction commits. Replace runs on
 * every onCreate, so recreation always shows a newly built fragment.
 */
package com.lannelix.moeet.Activity;

import android.os.Bundle;
import android.view.View;

import com.blankj.utilcode.util.SPUtils;
import com.lannelix.moeet.Fragment.RecommendFragment;
import com.lannelix.moeet.R;
import com.lannelix.moeet.baselib.mvpbase.BasePresenter;
import com.lannelix.moeet.baselib.mvpbase.baseImpl.BaseActivity;

public class HThomeActivity extends BaseActivity implements View.OnClickListener {

    private String token, loginId;
    private String itemName;
    private String itemImage;
    private String itemDesc;
    private int itemId;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_platform_recommend);

        token = SPUtils.getInstance("UserInfo").getString("token");
        loginId = SPUtils.getInstance("UserInfo").getString("loginid", "0");

        // A missing id becomes 0 and missing strings stay null; none of them is checked before
        // being handed to the fragment.
        itemId = getIntent().getIntExtra("id", 0);
        itemName = getIntent().getStringExtra("name");
        itemImage = getIntent().getStringExtra("image");
        itemDesc = getIntent().getStringExtra("desc");


        //屏幕显示
        RecommendFragment recommendFragment = new RecommendFragment();
        recommendFragment.setListType("HThome");
        recommendFragment.setTopicId(itemId);
        recommendFragment.setTopicName(itemName);
        recommendFragment.setHtImage(itemImage);
        recommendFragment.setHtDesc(itemDesc);
        getSupportFragmentManager().beginTransaction().replace(R.id.framelayout, recommendFragment).commit();

    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    @Override
    public BasePresenter initPresenter() {
        // Returning null means this activity supplies no presenter of its own.
        return null;
    }
}

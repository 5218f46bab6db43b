/*
 * Shows an activity list screen whose category comes from the intent's "type" extra. The short
 * codes rm, zx and wq become the hot, new and history categories, each with a matching title. One
 * HDListFragment in R.id.container receives that category. A row of filter buttons then pushes
 * keywords into the same fragment, so the fragment must exist before setupCategoryButtons attaches
 * its listeners.
 */
package com.lannelix.moeet.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.lannelix.moeet.Fragment.HDListFragment;
import com.lannelix.moeet.R;
import com.lannelix.moeet.presenter.BlackListPresenter;
import com.lannelix.moeet.presenter.MoeetContracts;
import com.lannelix.moeet.baselib.mvpbase.BasePresenter;

/**
 * 活动列表
 */

public class HDhomeListActivity extends CustomTitleBarActivity implements MoeetContracts.DesignUploadView {
    private LinearLayout buttonBar;


    private String categoryType;     // hot(热)，new(最新)，history(往期)
    private HDListFragment listFragment;
    private String token, loginId;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acitvity_hd_title);
        token = SPUtils.getInstance("UserInfo").getString("token");
        // loginid falls back to "0" when absent, so the empty check below stops only when an empty
        // string is stored.
        loginId = SPUtils.getInstance("UserInfo").getString("loginid", "0");
        categoryType = getIntent().getStringExtra("type");

        // Both early returns happen before the fragment, title and back button are set up, so the
        // screen stays bare when the login id or type is empty.
        if (StringUtils.isEmpty(loginId)) {
            return;
        }

        if (StringUtils.isEmpty(categoryType)) {
            return;
        }

        //hot(热)，new(最新)，history(往期)
        if (categoryType.equals("rm")) {
            categoryType = "hot";
            setTitleText("热门活动");
        } else if (categoryType.equals("zx")) {
            categoryType = "new";
            setTitleText("最新活动");
        } else if (categoryType.equals("wq")) {
            categoryType = "history";
            setTitleText("往期活动");
        }

        // A type outside rm, zx and wq reaches the fragment unchanged, with no title set. Reusing
        // a fragment the manager already holds, as after a configuration change, avoids stacking a
        // second list in the container.
        listFragment = (HDListFragment) getSupportFragmentManager().findFragmentById(R.id.container);
        if (listFragment == null) {
            listFragment = new HDListFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.container, listFragment).commit();
        }
        listFragment.setCategory(categoryType);


        showLeftImage();
        setLeftTitleBarOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        setupCategoryButtons();
    }

    @Override
    public BasePresenter initPresenter() {
        return createPresenter();
    }


    /**
     * 初始化分类样式相关
     */
    private void setupCategoryButtons() {
        buttonBar = (LinearLayout) findViewById(R.id.button_ll);
        // The listener casts each child to TextView, so every child of button_ll must be a
        // TextView. A tap resets all children to the gray style, highlights the tapped one, then
        // maps its index to a keyword. Index 0 clears it with null, 1 to 3 send the same digit,
        // and 4 sends "0", so the fifth button sends "0". Children past index 4 restyle but change
        // no keyword.
        for (int i = 0; i < buttonBar.getChildCount(); i++) {
            final int buttonIndex = i;
            View buttonItem = buttonBar.getChildAt(i);
            buttonItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //设置选中样式
                    for (int i = 0; i < buttonBar.getChildCount(); i++) {
                        buttonBar.getChildAt(i).setBackgroundResource(R.drawable.shape_f4f6f8_bg_100);
                        ((TextView) buttonBar.getChildAt(i)).setTextColor(getResources().getColor(R.color.gray_text));
                    }

                    v.setBackgroundResource(R.drawable.shape_zise_bg_100);
                    ((TextView) v).setTextColor(getResources().getColor(R.color.white));

                    if (buttonIndex == 0) {
                        listFragment.setKeyword(null);
                    } else if (buttonIndex == 1) {
                        listFragment.setKeyword("1");
                    } else if (buttonIndex == 2) {
                        listFragment.setKeyword("2");
                    } else if (buttonIndex == 3) {
                        listFragment.setKeyword("3");
                    } else if (buttonIndex == 4) {
                        listFragment.setKeyword("0");
                    }

                }
            });


        }
    }

    public MoeetContracts.DesignCommentPresenter createPresenter() {
        return new BlackListPresenter(this);
    }


}

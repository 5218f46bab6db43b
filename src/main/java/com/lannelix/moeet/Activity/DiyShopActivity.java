/*
 * Hosts a single DiyFragment in the container and hands it the launching intent's extras as
 * arguments. Successful request-code-80 results that carry data are forwarded to
 * DiyPurBuilderUtils.
 */
package com.lannelix.moeet.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lannelix.moeet.Fragment.DiyFragment;
import com.lannelix.moeet.R;
import com.lannelix.moeet.Utils.DiyPurBuilderUtils;
import com.lannelix.moeet.presenter.ShopPresenterImpl;
import com.lannelix.moeet.presenter.MoeetContracts;
import com.lannelix.moeet.baselib.mvpbase.BasePresenter;
import com.lannelix.moeet.baselib.mvpbase.baseImpl.BaseActivity;

/**
 * DIY商店
 */

public class DiyShopActivity extends BaseActivity implements View.OnClickListener, MoeetContracts.ShopView {


    private DiyFragment diyFragment;

    @Override
    public BasePresenter initPresenter() {
        return createPresenter();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diy_shop);
        // Only a fresh start adds the fragment. After recreation the fragment manager has already
        // restored it, and adding again would stack a second copy.
        if (savedInstanceState == null) {
            diyFragment = new DiyFragment();
            diyFragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().add(R.id.container, diyFragment).commit();
        } else {
            // Re-binds the field to the restored instance. The cast expects the container to hold
            // a DiyFragment.
            diyFragment = (DiyFragment) getSupportFragmentManager().findFragmentById(R.id.container);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 80) {
            if (data != null) {
                DiyPurBuilderUtils.setUriData(data);
            }
        }
    }

    /**
     * Returned through initPresenter, so the base activity gets a ShopPresenterImpl bound to this
     * view.
     */
    public MoeetContracts.ShopPresenter createPresenter() {
        return new ShopPresenterImpl(this);
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}

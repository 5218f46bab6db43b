/*
 * Shows the upload notes screen. onCreate inflates the layout, sets the title and back icon, reads
 * the token and login id from the "UserInfo" preferences, and wires the left title-bar button to
 * close the screen. The activity registers as a ShopView, so initPresenter gives the base class a
 * ShopPresenterImpl bound to it. Each ShopView callback override here has an empty body, so
 * results from the presenter change nothing on screen.
 */
package com.lannelix.moeet.Activity;

import android.os.Bundle;
import android.view.View;

import com.blankj.utilcode.util.SPUtils;
import com.lannelix.moeet.Bean.DressDetailBean;
import com.lannelix.moeet.Bean.ImageTokenBean;
import com.lannelix.moeet.Bean.MyShopDataBean;
import com.lannelix.moeet.Bean.OtherShopDataBean;
import com.lannelix.moeet.Bean.ShopDataBean;
import com.lannelix.moeet.R;
import com.lannelix.moeet.presenter.MoeetContracts;
import com.lannelix.moeet.presenter.ShopPresenterImpl;
import com.lannelix.moeet.baselib.mvpbase.BasePresenter;

import java.util.List;

/**
 * 上传需知
 */
public class DIYinfoTextActivity extends CustomTitleBarActivity implements View.OnClickListener, MoeetContracts.ShopView {


    private String token;
    private String loginId;

    /**
     * The base class calls this to get its presenter, and it delegates to createPresenter so both
     * paths build the same ShopPresenterImpl.
     */
    @Override
    public BasePresenter initPresenter() {
        return createPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diyinfo_text);

        setTitleText("上传需知");
        setLeftImage(R.mipmap.diysd_czzy_fanhui);

        // Both values come from the same "UserInfo" preferences file. A missing token gets the
        // SPUtils default, while a missing loginid becomes "0".
        token = SPUtils.getInstance("UserInfo").getString("token");
        loginId = SPUtils.getInstance("UserInfo").getString("loginid", "0");

        setLeftTitleBarOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The right title-bar button gets a listener with an empty body, so tapping it does
        // nothing.
        setRightTitleBarOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });


    }

    /**
     * Passes this activity as the view, so the presenter reports its results through the ShopView
     * methods below.
     */
    public MoeetContracts.ShopPresenter createPresenter() {
        return new ShopPresenterImpl(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }



    /**
     * No view in onCreate registers this listener, and its body is empty.
     */
    @Override
    public void onClick(View v) {

    }

    @Override
    public void setData(ImageTokenBean bean) {

    }

    @Override
    public void setDressListData(List bean) {

    }

    @Override
    public void setDressLishiData(List bean) {

    }

    @Override
    public void setGuanzhu(int guanzhuId, int fileId) {

    }

    @Override
    public void setUnGuanzhu(int guanzhuId, int fileId) {

    }

    @Override
    public void setShopUser(List bean) {

    }

    @Override
    public void setRankData(List bean) {

    }

    @Override
    public void setShopData(ShopDataBean shopDataBean) {

    }

    @Override
    public void setOtherShopData(OtherShopDataBean bean) {

    }

    @Override
    public void setMyShopData(MyShopDataBean bean) {

    }

    @Override
    public void setIsLowerSucess(boolean isSucess) {

    }

    @Override
    public void setIsUpperSucess(boolean isSucess) {

    }

    @Override
    public void setIsdeleGoods(boolean isSucess, int delePosition) {

    }

    @Override
    public void setDetailData(DressDetailBean bean, int zambais) {

    }

    @Override
    public void setShopCollections(List myCollectionsBeanList) {

    }

    @Override
    public void setCollection(boolean isSucess, int position) {

    }

    @Override
    public void setDelCollection(boolean isSucess, int position) {

    }


    @Override
    public void setIsPublishSucess(boolean isSucess) {

    }

    @Override
    public void setIsChangBakSucess(boolean isSucess) {

    }


}

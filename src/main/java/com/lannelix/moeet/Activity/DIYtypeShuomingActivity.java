/*
 * Explains one material category, chosen by the "type" intent extra, by setting the title and
 * description text, and lets the user go on to publishing. onCreate reads that extra and the
 * stored token and login id, wires both title-bar buttons, and routes taps on six views to
 * onClick. onClick keeps the agreement state in infoAccepted. Tapping info_iv flips it, and
 * shure_tv opens FaBuZuoPinActivity and closes this screen only while it is true. The PSD and PNG
 * buttons open psdUrl or pngUrl with ACTION_VIEW when the URL is set, and the ShopView callbacks
 * do nothing.
 */
package com.lannelix.moeet.Activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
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
 * 素材类型说明
 */
public class DIYtypeShuomingActivity extends CustomTitleBarActivity implements View.OnClickListener, MoeetContracts.ShopView {

    private int typeIndex = 2;
    private String type;//分类
    private ImageView infoImageView;//上传需知

    /**
     * These stay null until assigned. The psd_iv and png_iv taps check them with
     * StringUtils.isEmpty, which treats null and "" alike, so an unset URL makes the tap do
     * nothing.
     */
    private String psdUrl, pngUrl;//psd下载地址， png下载地址


    private String token;
    private String loginId;
    private boolean enabled = false;

    private TextView descriptionText; //类型说明
    private int counter = 0;//计数器
    /**
     * Starts true, so shure_tv moves on to publishing without any tap on info_iv, and each info_iv
     * tap flips the value.
     */
    private boolean infoAccepted = true;//接受信息

    @Override
    public BasePresenter initPresenter() {
        return createPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diytype_shuoming);

        // This extra selects the title and description in the branch below, so it is read before
        // that branch.
        type = getIntent().getStringExtra("type");
        setLeftImage(R.mipmap.diysd_czzy_fanhui);
        token = SPUtils.getInstance("UserInfo").getString("token");
        loginId = SPUtils.getInstance("UserInfo").getString("loginid", "0");

        setLeftTitleBarOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               finish();
           }
        });

        setRightTitleBarOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {

           }
        });

        // infoImageView is kept in a field because onClick swaps its image, while the other views
        // only need a click listener.
        descriptionText = findViewById(R.id.text);
        infoImageView = findViewById(R.id.info_iv);
        infoImageView.setOnClickListener(this);
        findViewById(R.id.info_tv).setOnClickListener(this);
        findViewById(R.id.png_iv).setOnClickListener(this);
        findViewById(R.id.psd_iv).setOnClickListener(this);
        findViewById(R.id.shure_tv).setOnClickListener(this);
        findViewById(R.id.finish_tv).setOnClickListener(this);

        // Only "tongren" and "yuanchuang" get their own text. For example, "yuanchuang" sets the
        // original-material title and text, and any other value takes the else branch as other
        // material.
        if (type.equals("tongren")) {
            setTitleText("同人素材说明");
            descriptionText.setText("参考其他作品的二次创作，可免费下载使用，但不可以设置为形象。\n"
                    + "侵权会被删除。");
        } else if (type.equals("yuanchuang")) {
            setTitleText("原创素材说明");
            descriptionText.setText("独立完成的创作，可以获得Moeet内曝光推广以及各项资源扶持。\n"
                    +"一时原创一时爽，一直原创一直爽。");
        } else {
            setTitleText("其他素材说明");

            descriptionText.setText("不算作原创与同人的素材。\n"
                    +"其他素材指网络流行语，梗，表情包等娱乐性素材。");

        }


    }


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

    @Override
    public void onClick(View v) {
        // Dispatches on the tapped view's id, and an id with no case is ignored.
        switch (v.getId()) {
            case R.id.info_tv:
                Intent StartItent = new Intent(DIYtypeShuomingActivity.this, DIYinfoTextActivity.class);
                startActivity(StartItent);
                break;
            // The URL is handed to the system as an ACTION_VIEW intent, so the system picks which
            // app opens the file.
            case R.id.psd_iv:
                if (!StringUtils.isEmpty(psdUrl)) {
                    Uri uri = Uri.parse(psdUrl);
                    Intent intent = new Intent(Intent.ACTION_VIEW,uri);
                    startActivity(intent);
                }

                break;
            case R.id.png_iv:
                if (!StringUtils.isEmpty(pngUrl)) {
                    Uri uri = Uri.parse(pngUrl);
                    Intent intent = new Intent(Intent.ACTION_VIEW,uri);
                    startActivity(intent);
                }
                break;
            // Finishing after startActivity takes this screen off the back stack, so Back from the
            // publish screen does not return here. When the notes are not accepted, a toast asks
            // the user to agree instead.
            case R.id.shure_tv:
                if (infoAccepted) {
                    Intent intentItent = new Intent(DIYtypeShuomingActivity.this, FaBuZuoPinActivity.class);
                    startActivity(intentItent);
                    finish();
                } else {
                    ToastUtils.showShort("请同意上传需知");
                }
                break;
            case R.id.finish_tv:
                finish();
                break;
            // The two branches keep the image matched to the flag. Accepted becomes the default
            // image with false, and not accepted becomes the selected image with true.
            case R.id.info_iv:
                if (infoAccepted) {
                    infoImageView.setImageResource(R.mipmap.sdsm_ic_default);
                    infoAccepted = false;
                }else {
                    infoImageView.setImageResource(R.mipmap.sdsm_ic_selected);
                    infoAccepted = true;
                }
                break;
        }
    }

    /**
     * This override and every ShopView override after it has an empty body, so presenter results
     * are dropped on this screen.
     */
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

    /**
     * Also has an empty body, so a purchase result reported here changes nothing.
     */
    @Override
    public void setIsPurSucess(boolean isSucess, String s, int price, String dressName) {

    }

}

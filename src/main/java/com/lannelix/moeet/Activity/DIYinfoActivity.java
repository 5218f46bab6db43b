/*
 * Shows the DIY shop explanation and the steps to open a shop. Confirming opens the publishing
 * screen only when the level passed in the intent is above 1 and the agreement toggle is on. Other
 * controls copy a fixed share link to the clipboard, open the shop agreement in BrowserActivity,
 * and open two links from WFApplication in a browser. A type of "My" hides the agreement row and
 * shows a back arrow. All the ShopView callbacks at the end have empty bodies, so no presenter
 * result changes this screen.
 */
package com.lannelix.moeet.Activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.lannelix.moeet.Sonic.BrowserActivity;
import com.lannelix.moeet.application.WFApplication;
import com.lannelix.moeet.baselib.mvpbase.BasePresenter;
import com.lannelix.moeet.presenter.MoeetContracts;
import com.lannelix.moeet.presenter.ShopPresenterImpl;

import java.util.List;

public class DIYinfoActivity extends CustomTitleBarActivity implements View.OnClickListener, MoeetContracts.ShopView {


    private TextView shureTv;
    private TextView finishTv;
    private int pageSize = 2;
    // 是否正在加载数据中
    private boolean loading = false;
    private int offset = 0;
    private String token;
    private String loginId;
    private ImageView infoImageView;
    private boolean agreed = true;
    private TextView infoTv;
    private LinearLayout infoLayout;
    private String type;
    private int level;
    private ImageView psdImageView;
    private ImageView pngImageView;
    private String psdUrl;
    private String pngUrl;
    private ImageView linkImageView;

    @Override
    public BasePresenter initPresenter() {
        return createPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diyinfo);
        type = getIntent().getStringExtra("type");
        // Defaults to 1 when the extra is missing, and then the confirm button shows the level
        // toast.
        level = getIntent().getIntExtra("level",1);
        setTitleText("DIY商店说明");
        token = SPUtils.getInstance("UserInfo").getString("token");
        // Defaults to "0" when no login id is stored.
        loginId = SPUtils.getInstance("UserInfo").getString("loginid","0");
        // Replaces the base class's default back handler with one that always closes the screen.
        setLeftTitleBarOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setRightTitleBarOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        findViewById();
    }

    private void findViewById() {
        finishTv = (TextView) findViewById(R.id.finish_tv);
        shureTv = (TextView) findViewById(R.id.shure_tv);
        infoTv = (TextView) findViewById(R.id.info_tv);
        infoImageView = (ImageView) findViewById(R.id.info_iv);
        infoLayout = (LinearLayout) findViewById(R.id.info_ll);
        psdImageView = (ImageView) findViewById(R.id.psd_iv);
        pngImageView = (ImageView) findViewById(R.id.png_iv);
        linkImageView = (ImageView) findViewById(R.id.lianjie_iv);
        // Puts a fixed link string on the system clipboard as plain text and confirms this with a
        // toast.
        linkImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // 将文本内容放到系统剪贴板里。
                cm.setPrimaryClip(ClipData.newPlainText("Label", "https://files.example/s/template-share"));
                ToastUtils.showShort("复制成功");
            }
        });
        finishTv.setOnClickListener(this);
        shureTv.setOnClickListener(this);
        infoTv.setOnClickListener(this);
        infoImageView.setOnClickListener(this);
        psdImageView.setOnClickListener(this);
        pngImageView.setOnClickListener(this);
        // The isEmpty check stops equals from being called on a null type when the extra is
        // missing. Only the exact, case-sensitive value "My" changes the layout.
        if (!StringUtils.isEmpty(type)){
            if (type.equals("My")){
                setLeftImage(R.mipmap.diysd_czzy_fanhui);
                // GONE removes the agreement row's space as well, so the views below it move up.
                infoLayout.setVisibility(View.GONE);
            }
        }
        // Both links are copied once, when the screen is set up; later changes to the
        // WFApplication fields are not seen here.
        psdUrl = WFApplication.channelName;
        pngUrl = WFApplication.channelCode;
    }

    public MoeetContracts.ShopPresenter createPresenter() {
        return new ShopPresenterImpl(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.shure_tv:
                // Both conditions must hold. For example, level 2 with the agreement on opens the
                // publishing screen and closes this one; level 1 shows the level toast whatever
                // the toggle says.
                if (level > 1) {
                    if (agreed) {
                        Intent intent = new Intent(this, FaBuZuoPinActivity.class);
                        startActivity(intent);
                        finish();
                    } else {
                        ToastUtils.showShort("请同意上传需知");
                    }
                } else {
                    ToastUtils.showShort("用户等级Lv2才可开通商店");
                }
                break;
            case R.id.finish_tv:
                finish();
                break;
            case R.id.info_tv:
                Intent infoIntent = new Intent(this,BrowserActivity.class);
                // The agreement page is passed to BrowserActivity as the param_url extra, together
                // with a mode and the time of the click.
                infoIntent.putExtra("param_url","https://h5.shop.example/index.php?r=agreement/shop");
                infoIntent.putExtra("param_mode", 0);
                infoIntent.putExtra("clickTime", System.currentTimeMillis());
                // A negative request code means Android returns no result, so this acts like
                // startActivity.
                startActivityForResult(infoIntent, -1);
                break;
            case R.id.info_iv:
                // Each click flips the flag and swaps the icon: the default icon means off and the
                // selected icon means on.
                if (agreed) {
                    infoImageView.setImageResource(R.mipmap.sdsm_ic_default);
                    agreed = false;
                } else {
                    infoImageView.setImageResource(R.mipmap.sdsm_ic_selected);
                    agreed = true;
                }
                break;
            case R.id.png_iv:
                // StringUtils.isEmpty guards an empty link so no ACTION_VIEW intent is started
                // without a URI.
                if (!StringUtils.isEmpty(pngUrl)){
                    Uri uri = Uri.parse(pngUrl);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent); //启动浏览器
                }
                break;
            case R.id.psd_iv:
                if (!StringUtils.isEmpty(psdUrl)){
                    Uri uri = Uri.parse(psdUrl);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent); //启动浏览器
                }
                break;
        }
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * From here to the end, each ShopView callback is present only to meet the interface and does
     * nothing.
     */
    @Override
    public void setData(ImageTokenBean tokenBean) {

    }

    @Override
    public void setIsUpperSucess(boolean isUpper) {

    }

    @Override
    public void setMyShopData(MyShopDataBean myShopDataBean) {

    }

    @Override
    public void setDressLishiData(List list) {

    }

    @Override
    public void setOtherShopData(OtherShopDataBean otherShopDataBean) {

    }

    @Override
    public void setRankData(List list) {

    }

    @Override
    public void setGuanzhu(int index, int status) {

    }

    @Override
    public void setShopUser(List list) {

    }

    @Override
    public void setShopData(ShopDataBean list) {

    }

    @Override
    public void setDressListData(List list) {

    }

    @Override
    public void setUnGuanzhu(int index, int status) {

    }

    @Override
    public void setShopCollections(List list) {

    }

    @Override
    public void setIsLowerSucess(boolean isLower) {

    }

    @Override
    public void setIsPublishSucess(boolean isPushlish) {

    }

    @Override
    public void setIsChangBakSucess(boolean isChangbak) {

    }

    /**
     * Does nothing, so a deletion result is not reflected here.
     */
    @Override
    public void setIsdeleGoods(boolean isdeleGoods, int index) {

    }

    @Override
    public void setDetailData(DressDetailBean shopGoodsInfoBean, int index) {

    }

    @Override
    public void setCollection(boolean isCollect, int index) {

    }

    @Override
    public void setDelCollection(boolean isDelCollect, int index) {

    }

    /**
     * Does nothing, so the purchase result and its three extra values are ignored on this screen.
     */
    @Override
    public void setIsPurSucess(boolean isPurSucess, String ret, int ret1, String ret2) {

    }
}

/*
 * Shows an announcement screen whose image and title come from the launching Intent and from a
 * notice-detail request. onCreate reads the image URL, notice id and IsReceiver flag from the
 * Intent, and the credentials from the "UserInfo" preferences. It then loads the image scaled to
 * the screen width and, when an id is present, asks the ShopPresenter for the notice. The
 * presenter answers through setNoticeInfo, which can replace both the image and the title. The
 * IsReceiver flag decides where back navigation goes.
 */
package com.lannelix.moeet.Activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lannelix.moeet.Bean.NoticeInfoBean;
import com.lannelix.moeet.R;
import com.lannelix.moeet.presenter.MoeetContracts;
import com.lannelix.moeet.presenter.ShopPresenterImpl;
import com.lannelix.moeet.baselib.mvpbase.BasePresenter;

public class ADinfoActivity extends CustomTitleBarActivity implements View.OnClickListener, MoeetContracts.ShopView {

    private ImageView imageView;
    private String imageUrl;
    private String noticeId;
    private String loginId;
    private String token;
    private String equipment;
    private String openTime;
    private String isTourist;
    private int isReceiver ;

    @Override
    public BasePresenter initPresenter() {
        // The cast in onCreate expects a MoeetContracts.ShopPresenter, which is what this returns.
        return createPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ad_info);
        imageUrl = getIntent().getStringExtra("image");
        noticeId = getIntent().getStringExtra("Id");
        // Defaults to 0 when the extra is absent, so onBackPressed takes the normal back-stack
        // path.
        isReceiver = getIntent().getIntExtra("IsReceiver", 0);
        setTitleText("公告");
        token = SPUtils.getInstance("UserInfo").getString("token");
        // The "0" default gives Integer.parseInt a number when no login id is stored.
        loginId = SPUtils.getInstance("UserInfo").getString("loginid", "0");
        equipment = SPUtils.getInstance("UserInfo").getString("equipment");
        openTime = SPUtils.getInstance("UserInfo").getString("open_time");
        isTourist = SPUtils.getInstance("UserInfo").getString("is_tourist");
        showLeftImage();
        setLeftTitleBarOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        setRightTitleBarOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        imageView = (ImageView) findViewById(R.id.image_iv);
        // With no URL nothing is loaded here, and the view keeps its layout size until
        // setNoticeInfo supplies an image.
        if (!StringUtils.isEmpty(imageUrl)){
            // A SimpleTarget receives the decoded Bitmap instead of binding straight into the
            // view, so the height can be computed from the bitmap's real width and height.
            Glide.with(context).asBitmap().load(imageUrl).into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            double width = ScreenUtils.getScreenWidth();
                            double height = (resource.getHeight());
                            double bitmapWidth = resource.getWidth();
                            // Scales the bitmap height by the ratio of ScreenUtils.getScreenWidth()
                            // to the bitmap width so the aspect ratio is kept, e.g. 1080 over a
                            // 540x300 bitmap gives 600. The int cast truncates.
                            ViewGroup.LayoutParams linearParams =  new LinearLayout.LayoutParams(-1,(int) (width / bitmapWidth * height));
                            imageView.setLayoutParams(linearParams);
                            imageView.setImageBitmap(resource);
                        }
                    });
        }

        // The request is only sent for a non-empty notice id; a non-numeric id or login id makes
        // Integer.parseInt throw here.
        if(!StringUtils.isEmpty(noticeId))  ((MoeetContracts.ShopPresenter) presenter).loadNoticeInfo(Integer.parseInt(loginId),token,Integer.parseInt(noticeId),equipment,openTime,isTourist);
    }

    @Override
    public void setNoticeInfo(NoticeInfoBean data) {
        // A null response leaves whatever onCreate already showed.
        if(data!=null){
            if (!StringUtils.isEmpty(data.getContent_img())){
                // The content image replaces any image taken from the Intent, scaled by the same
                // width ratio as in onCreate.
                Glide.with(context).asBitmap().load(data.getContent_img()).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        double width = ScreenUtils.getScreenWidth();
                        double height = (resource.getHeight());
                        double bitmapWidth = resource.getWidth();
                        ViewGroup.LayoutParams linearParams =  new LinearLayout.LayoutParams(-1,(int) (width / bitmapWidth * height));
                        imageView.setLayoutParams(linearParams);
                        imageView.setImageBitmap(resource);
                    }
                });
            }
            // The title only changes for a non-empty value, so otherwise the default set in
            // onCreate stays.
            if (!StringUtils.isEmpty(data.getTitle())) setTitleText(data.getTitle());
        }
    }

    public MoeetContracts.ShopPresenter createPresenter() {
        return new ShopPresenterImpl(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_iv:
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // With IsReceiver 1, back opens SplashActivity and closes this screen instead of returning
        // to whatever is below it on the stack.
        if(isReceiver == 1){
            startActivity(new Intent(context,SplashActivity.class));
            finish();
        }else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}

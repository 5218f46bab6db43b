/*
 * Shows a preview of a product listing and publishes it. onCreate reads the local image paths,
 * Qiniu token, remote path prefix and category from the Intent and loads them into the image
 * views. Pressing the confirm button disables it and starts two Qiniu uploads: the large picture
 * and a PNG captured from the thumbnail view. Each upload reports back through onResult, which
 * counts successes in shared state. When both succeed, the presenter's publishGoods runs, and
 * setIsPublishSucess then posts ShangChuanEvent and closes the screen.
 */
package com.lannelix.moeet.Activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.lannelix.moeet.AppPaths;
import com.lannelix.moeet.Bean.CatchesBitmapInfoEntity;
import com.lannelix.moeet.Bean.ImageTokenBean;
import com.lannelix.moeet.Bean.MyShopDataBean;
import com.lannelix.moeet.Bean.OtherShopDataBean;
import com.lannelix.moeet.Bean.ShopDataBean;
import com.lannelix.moeet.MoeetHelper;
import com.lannelix.moeet.R;
import com.lannelix.moeet.Utils.CatgraryUtils;
import com.lannelix.moeet.Utils.GetViewBitmap;
import com.lannelix.moeet.Utils.ImageIsGifUtils;
import com.lannelix.moeet.Utils.QiniuUploadUitls;
import com.lannelix.moeet.Utils.UIKit;
import com.lannelix.moeet.Utils.ZYFishProgressView;
import com.lannelix.moeet.Utils.compressor.Compressor;
import com.lannelix.moeet.Weight.SelectDress_hrz_item2;
import com.lannelix.moeet.presenter.MoeetContracts;
import com.lannelix.moeet.presenter.ShopPresenterImpl;
import com.lannelix.moeet.application.WFApplication;
import com.lannelix.moeet.baselib.mvpbase.BasePresenter;
import com.lannelix.moeet.event.GuanZhuEvent;
import com.lannelix.moeet.event.ShangChuanEvent;

import java.io.File;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the Qiniu upload listener, the child-click listener for SelectDress_hrz_item2 rows and
 * the shop view that the presenter calls back.
 */
public class FaBuZuoPinNextActivity extends CustomTitleBarActivity implements View.OnClickListener,QiniuUploadUitls.QiniuUploadUitlsListener, SelectDress_hrz_item2.OnChildClickListener, MoeetContracts.ShopView {
    /**
     * Local file path of the large picture; it is also opened as a File to test for GIF.
     */
    private String bigPath1;
    private String bigPath2;
    private String userToken;
    private String loginId;
    /**
     * Sent to publishGoods as a string.
     */
    private int type;

    /**
     * Prepended to each generated file name to build the remote keys picturePath and iconPath;
     * setData can replace it.
     */
    private String pathPrefix;    //七牛云 图片路径前缀
    private String qiniuToken;    //七牛token
    private ZYFishProgressView progressView;  //上传进度条

    private TextView confirmButton;   //发布按钮
    private ImageView thumbnailView;  //缩略图
    private ImageView backImageView;  //背景图
    private ImageView upImageView;
    private ImageView sutiImageView;  //素体图
    //上传成功次数
    private int successCount;
    //上传成功的总量
    private int successTarget = 2;

    //上传图片是否失败
    private boolean uploadFailed = false;

    /**
     * Category code; after CatgraryUtils mapping it picks the image layout and is sent to
     * publishGoods.
     */
    private int selectType = 0;
    //保存上传图片的路径
    private String picturePath;
    //保存上传缩略图的路径
    private String iconPath;
    private ArrayList<SelectDress_hrz_item2> childViews;

    /**
     * Values 1 to 4 choose a thumbnail background drawable; any other value keeps the layout
     * default.
     */
    private int index;   //缩略图背景下标
    /**
     * A GIF is uploaded unchanged; any other image is compressed first.
     */
    private boolean isGif;   //大图1是否为gif

    private String appConfigH;
    private String appConfigG;

    /**
     * Targets for images returned to onActivityResult.
     */
    private ImageView pictureView;
    private ImageView cropView;
    private Uri pictureUri;
    private Uri cropUri;
    @Override
    public BasePresenter initPresenter() {
        // The presenter built here is cast to MoeetContracts.ShopPresenter in onResult.
        return createPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy.
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_fazuopinnext);
        setTitleText("商品上架预览");
        setLeftImage(R.mipmap.diysd_czzy_fanhui);
        userToken = SPUtils.getInstance("UserInfo").getString("token");
        // Defaults to "0" because onResult passes this value to Integer.parseInt.
        loginId = SPUtils.getInstance("UserInfo").getString("loginid", "0");
        appConfigH = WFApplication.channelCode;
        appConfigG = WFApplication.channelName;
        setLeftTitleBarOnClickListener(new View.OnClickListener() { //退出
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        pathPrefix = getIntent().getStringExtra("path");
        bigPath1 = getIntent().getStringExtra("bigPath1"); //大图1
        bigPath2 = getIntent().getStringExtra("bigPath2"); //大图2
        qiniuToken = getIntent().getStringExtra("qiniuToken");
        type = getIntent().getIntExtra("type", 0);
        selectType = getIntent().getIntExtra("selectType", 0);
        index = getIntent().getIntExtra("index", 0);
        confirmButton = findViewById(R.id.queding_tv);
        thumbnailView = findViewById(R.id.suolve_iv);  //缩略图
        backImageView = findViewById(R.id.back_iv);
        sutiImageView = findViewById(R.id.suti_iv);  //素体
        upImageView = findViewById(R.id.up_iv);
        // The mapping must run before the checks against 6, 21 and 12 below, which test the mapped
        // code.
        selectType = CatgraryUtils.getCatary(selectType);
        if (index == 1){
            thumbnailView.setBackgroundResource(R.drawable.shape_hui_bg_5);
        }else if (index == 2){
            thumbnailView.setBackgroundResource(R.drawable.shape_select_bg2_5);
        }else if (index == 3){
            thumbnailView.setBackgroundResource(R.drawable.shape_select_bg3_5);
        }else if (index ==4){
            thumbnailView.setBackgroundResource(R.drawable.shape_select_bg4_5);
        }

        // For example, a mapped selectType of 6 loads bigPath1 into backImageView and leaves
        // upImageView empty.
        if (selectType == 6 || selectType == 21){  //这两种商品的大图1显示在背景上
            Glide.with(this).load(bigPath1).into(backImageView);
        }else {
            Glide.with(this).load(bigPath1).into(upImageView);
        }
        // bigPath2 is drawn over the index background; uploadImages captures this view, so the
        // uploaded thumbnail includes both.
        Glide.with(this).load(bigPath2).into(thumbnailView);

        confirmButton.setOnClickListener(this);
        if (selectType == 12){
            sutiImageView.setImageResource(R.mipmap.sutixuxian_wugebo);
        }
        // Computed once here; uploadImages relies on it to choose the naming and compression path.
        isGif = ImageIsGifUtils.isGifFile(new File(bigPath1));
        Log.d("isgif", isGif + "");

    }


    /**
     * Starts both uploads without waiting; their outcomes arrive later in onResult.
     */
    private void uploadImages() {

        // Both are reset so that a retry after a failure counts from zero and can show the failure
        // toast again.
        successCount = 0;
        uploadFailed = false;
            progressView = ZYFishProgressView.show(this, null, false, null);
        String localPublishDirPath = MoeetHelper.getInstance().getLocalPublishDirPath();
        String shangchuanNameBig;
        // GIFs get names from generatePostPictureName2, other images from generatePostPictureName.
        if (isGif) {
            shangchuanNameBig = MoeetHelper.getInstance().generatePostPictureName2();
        } else {
            shangchuanNameBig = MoeetHelper.getInstance().generatePostPictureName();
        }
        //大图
        picturePath = pathPrefix + shangchuanNameBig;
        if (isGif) {
            QiniuUploadUitls.getInstance().uploadImage(qiniuToken, bigPath1, picturePath, FaBuZuoPinNextActivity.this);
        } else {
            // Limits the large picture to 1125 by 1125 before upload.
            CatchesBitmapInfoEntity entity = compressImage(new File(bigPath1), shangchuanNameBig, localPublishDirPath, 1125, 1125);
            QiniuUploadUitls.getInstance().uploadImage(qiniuToken, entity.getBitMapPath(), picturePath, FaBuZuoPinNextActivity.this);
        }
        //缩略图：截取缩略图控件并保存为本地png后上传
        String shangchuanNameSuolve = MoeetHelper.getInstance().generatePostPictureName();
        iconPath = pathPrefix + shangchuanNameSuolve;
        // A name based on the current time in milliseconds, so each capture gets its own local
        // file.
        String mvid = AppPaths.imageDir+"/moeet_" + TimeUtils.getNowMills()+".png";
        Bitmap bitmap = GetViewBitmap.getViewBitmap(thumbnailView);
        // Clips the captured bitmap to the view's current width and height from the top-left
        // corner, so the view must already be laid out.
        boolean suolve = ImageUtils.save(ImageUtils.clip(bitmap,0,0,thumbnailView.getWidth(),thumbnailView.getHeight()), mvid, Bitmap.CompressFormat.PNG);
        if (suolve){
            CatchesBitmapInfoEntity entity = compressImage(new File(mvid), shangchuanNameSuolve, localPublishDirPath, 183, 183);
            QiniuUploadUitls.getInstance().uploadImage(qiniuToken, entity.getBitMapPath(), iconPath, FaBuZuoPinNextActivity.this);
        } else {
            // A failed save is reported as a failed upload, which re-enables the button, although
            // the large picture upload has already started.
            onResult(false, null);
        }
    }

    /**
     * Writes a PNG at quality 70 into localPublishDirPath and returns its absolute path, with the
     * name stripped of path separators. h goes to setMaxWidth and w to setMaxHeight; both callers
     * pass equal values.
     */
    private CatchesBitmapInfoEntity compressImage(File file, String shangchuanName, String localPublishDirPath, int h, int w) {
        File file1 = new Compressor.Builder(this)
                .setMaxWidth(h)
                .setMaxHeight(w)
                .setQuality(70)
                .setCompressFormat(Bitmap.CompressFormat.PNG)
                .setDestinationDirectoryPath(localPublishDirPath)
                .build()
                .compressToFile(file);
        CatchesBitmapInfoEntity catchesBitmapInfoEntity = new CatchesBitmapInfoEntity();
        catchesBitmapInfoEntity.setBitMapPath(file1.getAbsolutePath());
        catchesBitmapInfoEntity.setBitMapName(shangchuanName.replace(File.separator, ""));
        return catchesBitmapInfoEntity;
    }

    @Override
    public void onResult(boolean success, String info) {
        // Each success adds one to successCount. The first failure shows a toast and zeroes the
        // count, and uploadFailed keeps later failures from repeating the toast.
        if (success) {   //上传成功
            successCount++;
        } else {
            if (!uploadFailed) {
                // The toast and the button change are posted with runOnMainThreadAsync rather than
                // run directly on the calling thread.
                UIKit.runOnMainThreadAsync(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(FaBuZuoPinNextActivity.this, "图片上传失败", Toast.LENGTH_LONG).show();
                    }
                });
                uploadFailed = true;
                successCount = 0;
            }
            if (progressView != null || progressView.isShowing())
                progressView.dismiss();
            UIKit.runOnMainThreadAsync(new Runnable() {
                @Override
                public void run() {
                    confirmButton.setEnabled(true);
                }
            });
        }
        // Example: large picture succeeds (1), thumbnail succeeds (2), so publishGoods runs. If
        // the thumbnail fails first (0) and the large picture then succeeds (1), the count never
        // reaches 2 and nothing is published.
        if (successCount == successTarget && presenter != null) { //如果上传成功的份数 == 2份  则走发布接口
            ((MoeetContracts.ShopPresenter) presenter).publishGoods(Integer.parseInt(loginId), userToken, selectType, picturePath, iconPath, type+"");
            // Zeroed so that a further success callback cannot trigger a second publish.
            successCount = 0;
            if (progressView != null || progressView.isShowing())
                progressView.dismiss();
        }

    }

    public MoeetContracts.ShopPresenter createPresenter() {
        return new ShopPresenterImpl(this);
    }

    //设置 七牛token和路径
    @Override
    public void setData(ImageTokenBean data) {
        // A null bean leaves the prefix and token from the Intent in place.
        if (data != null) {
            pathPrefix = data.getPath();  //图片七牛路径前缀
            qiniuToken = data.getToken();
        }
    }

    @Override
    public void setShopData(ShopDataBean data) {

    }

    @Override
    public void setIsPublishSucess(boolean isSucess) {
        // The button is re-enabled whether or not publishing succeeded, so the user can try again.
        if (isSucess) {  //发布作品成功
            EventBus.getDefault().post(new ShangChuanEvent());
            ToastUtils.showShort("上传成功");
            this.finish();
        }
        confirmButton.setEnabled(true);
    }

    @Override
    public void setOtherShopData(OtherShopDataBean data) {

    }

    @Override
    public void setMyShopData(MyShopDataBean myShopDataBean) {

    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.queding_tv:  //确定按钮
                // Checking isEnabled blocks a second submit while uploads run; onResult on failure
                // or setIsPublishSucess turns it back on.
                if (confirmButton.isEnabled()) {
                    confirmButton.setEnabled(false);
                    //初始化进度条并上传
                    uploadImages();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        /**
         *
         * 如果返回数据
         */
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                /**
                 * 如果是直接从相册获取
                 */
                case 30:
                    if (data != null) {
                        //得到图像的Uri
                        Uri uri = data.getData();
                        if (uri != null) {
                            Intent intent = new Intent(this, FlipImageActivity.class);
                            intent.putExtra("uri", uri.toString());
                            intent.putExtra("type", "ZuoPin");
                            startActivityForResult(intent, 40);
                        }
                    }
                    break;
                case 40:
                    if (data != null) {
                        Bundle extras = data.getExtras();
                        Uri uri = extras.getParcelable("result");
                        if (uri != null) {
                            cropUri = uri;
                            Glide.with(this).load(uri).into(cropView);
                        }
                    }
                    break;
                case 50:
                    if (data != null) {
                        Uri uri = data.getData();
                        if (uri != null) {
                            pictureUri = uri;
                            Glide.with(this).load(uri).into(pictureView);
                        }
                    }
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onChildClick(View view) {
        for (int ii = 0; ii < childViews.size(); ii++) {
            if (childViews.get(ii) == view) {
                childViews.get(ii).setSelect(true);
                selectType = ii;
            } else {
                childViews.get(ii).setSelect(false);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(GuanZhuEvent event) {

    }


}

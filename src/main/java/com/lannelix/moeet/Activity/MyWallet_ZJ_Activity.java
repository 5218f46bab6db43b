/*
 * Collects a real name, an ID number and three ID card photos (front, back, hand-held), uploads
 * the photos and submits everything through the shop presenter. Tapping an image opens
 * PhotoSelectorActivity with a slot tag, and the chosen photo arrives in onNewIntent, which stores
 * its path for that slot. Tapping ok checks the inputs, builds one storage key per photo and
 * starts three uploads that report to onResult. After three matching successes, publishGoodsAlt
 * sends the keys and text, and setIsPublishSucess closes the screen on success.
 */
package com.lannelix.moeet.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.lannelix.moeet.MoeetHelper;
import com.lannelix.moeet.R;
import com.lannelix.moeet.Utils.QiniuUploadUitls;
import com.lannelix.moeet.Utils.UIKit;
import com.lannelix.moeet.Utils.ZYFishProgressView;
import com.lannelix.moeet.Weight.IdCardSampleDialog;
import com.lannelix.moeet.presenter.MoeetContracts;
import com.lannelix.moeet.presenter.ShopPresenterImpl;
import com.lannelix.moeet.baselib.mvpbase.BasePresenter;
import com.lannelix.moeet.camera.photo.model.PhotoItem;
import com.lannelix.moeet.camera.photo.ui.PhotoSelectorActivity;
import com.lannelix.moeet.event.LoginInfoEvent;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyWallet_ZJ_Activity extends CustomTitleBarActivity implements View.OnClickListener, QiniuUploadUitls.QiniuUploadUitlsListener, MoeetContracts.ShopView {

    private String token;
    private String loginId;

    private ImageView frontImageView, backImageView, handImageView;//正面、反面、手持
    private EditText nameEditText, codeEditText;//真实姓名，身份证号
    private TextView okTextView, handTextView,backTextView,frontTextView;//提交按钮, 手持、反面、正面
    private ZYFishProgressView progressView; //进度条
    /**
     * Storage keys for the current submission; onResult matches incoming keys against them, and
     * publishGoodsAlt sends them.
     */
    private String frontKey, backKey, handKey;

    /**
     * Count of this round's uploads reported as successful. It is reset on ok, on any failure and
     * after submitting.
     */
    private int uploadCount;

    /**
     * Local file paths of the chosen photos, set in onNewIntent; ok refuses to upload while any of
     * them is empty.
     */
    private String frontPath, backPath, handPath;

    private IdCardSampleDialog dialog;

    @Override
    public BasePresenter initPresenter() {
        return createPresenter();
    }

    /**
     * The photo list goes into selectPhotoData only when non-null. The slot tag goes into
     * catche_and_equipment_key, which is the extra onNewIntent reads.
     */
    public static void start(Context context, List<PhotoItem> selectedPhotos, String pickerAction, String catche_and_equipment_key,String flag) {
        Intent starter = new Intent(context, MyWallet_ZJ_Activity.class);
        if (selectedPhotos != null) {
            starter.putExtra("selectPhotoData", (Serializable) selectedPhotos);
        }
        starter.putExtra("photoPickerAction", pickerAction);
        starter.putExtra("catche_and_equipment_key", catche_and_equipment_key);
        context.startActivity(starter);
    }

    public MoeetContracts.ShopPresenter createPresenter() {
        return new ShopPresenterImpl(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so LoginInfoEvent refreshes of token and
        // loginId reach this screen only while it exists.
        EventBus.getDefault().register(this);

        setContentView(R.layout.activity_mywallet_zj);

        token = SPUtils.getInstance("UserInfo").getString("token");
        loginId = SPUtils.getInstance("UserInfo").getString("loginid","0");

        // The upload token and key prefix are read once here. Every key built on ok is this path
        // followed by a generated picture name.
        qiniuToken = SPUtils.getInstance("UserInfo").getString("imageToken");
        path = SPUtils.getInstance("UserInfo").getString("imagePath");

        setTitleText("上传相关证件");
        showLeftImage();
        setLeftTitleBarOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // loginid defaults to "0", so this returns only when an empty value is stored. In that
        // case the views are never bound and no clicks are handled.
        if (StringUtils.isEmpty(loginId)) {
            return;
        }

        initView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginInfoEvent event) {
        token = SPUtils.getInstance("UserInfo").getString("token");
        loginId = SPUtils.getInstance("UserInfo").getString("loginid","0");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initView() {
        okTextView = findViewById(R.id.ok_tv);

        frontImageView = findViewById(R.id.zhengmian_iv);
        backImageView = findViewById(R.id.beimian_iv);
        handImageView = findViewById(R.id.shouchi_iv);

        nameEditText = findViewById(R.id.name_et);
        codeEditText = findViewById(R.id.code_et);

        handTextView = findViewById(R.id.yaoqiu_shouchi);
        backTextView = findViewById(R.id.yaoqiu_beimian);
        frontTextView = findViewById(R.id.yaoqiu_zhengmian);

        frontImageView.setOnClickListener(this);
        backImageView.setOnClickListener(this);
        handImageView.setOnClickListener(this);
        okTextView.setOnClickListener(this);

        backTextView.setOnClickListener(this);
        handTextView.setOnClickListener(this);
        frontTextView.setOnClickListener(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        token = SPUtils.getInstance("UserInfo").getString("token");
        loginId = SPUtils.getInstance("UserInfo").getString("loginid","0");

        // The slot tag comes from the catche_and_equipment_key extra, and its three values match
        // the tags passed to startWithMax in onClick. Only the first selected photo is kept, in
        // line with the maximum of 1 requested there.
        String photoPickerAction = intent.getStringExtra("catche_and_equipment_key");

        if (!StringUtils.isEmpty(photoPickerAction)) {
            List<PhotoItem> selectedPhotos = (List<PhotoItem>) intent.getSerializableExtra("selectPhotoData");

            if (photoPickerAction.equals("release_picture_chat1")) {
                if (selectedPhotos != null && selectedPhotos.size() > 0) {
                    frontPath = selectedPhotos.get(0).getOriginalPath();
                    Glide.with(MyWallet_ZJ_Activity.this).load(selectedPhotos.get(0).getOriginalPath()).into(frontImageView);
                }

            } else if (photoPickerAction.equals("release_picture_chat2")) {
                if (selectedPhotos != null && selectedPhotos.size() > 0) {
                    backPath = selectedPhotos.get(0).getOriginalPath();
                    Glide.with(MyWallet_ZJ_Activity.this).load(selectedPhotos.get(0).getOriginalPath()).into(backImageView);
                }
            } else if (photoPickerAction.equals("release_picture_chat3")) {
                if (selectedPhotos != null && selectedPhotos.size() > 0) {
                    handPath = selectedPhotos.get(0).getOriginalPath();
                    Glide.with(MyWallet_ZJ_Activity.this).load(selectedPhotos.get(0).getOriginalPath()).into(handImageView);
                }
            }
        }

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.zhengmian_iv:
                PhotoSelectorActivity.startWithMax(MyWallet_ZJ_Activity.this, null, true, "release_picture_chat1", 1);
                break;

            case R.id.beimian_iv:
                PhotoSelectorActivity.startWithMax(MyWallet_ZJ_Activity.this, null, true, "release_picture_chat2", 1);
                break;

            case R.id.shouchi_iv:
                PhotoSelectorActivity.startWithMax(MyWallet_ZJ_Activity.this, null, true, "release_picture_chat3", 1);
                break;

            case R.id.yaoqiu_zhengmian:
                // Each hint label opens a sample dialog: type 1 for the front label, 2 for the
                // back and 3 for the hand-held, in the same order as the photo slots.
                dialog = new IdCardSampleDialog(context, R.style.AppDiaologTheme);
                dialog.setSampleType(1);
                dialog.show();
                break;

            case R.id.yaoqiu_beimian:
                dialog = new IdCardSampleDialog(context, R.style.AppDiaologTheme);
                dialog.setSampleType(2);
                dialog.show();
                break;

            case R.id.yaoqiu_shouchi:
                dialog = new IdCardSampleDialog(context, R.style.AppDiaologTheme);
                dialog.setSampleType(3);
                dialog.show();
                break;

            case R.id.ok_tv:
                // Both text fields, all three photo paths and the key prefix must be non-empty
                // before any upload starts.
                if (StringUtils.isEmpty(codeEditText.getText().toString()) || StringUtils.isEmpty(nameEditText.getText().toString())) {
                    ToastUtils.showShort("请补全证件信息");
                    return;
                }

                if (StringUtils.isEmpty(frontPath) || StringUtils.isEmpty(backPath) || StringUtils.isEmpty(handPath) || StringUtils.isEmpty(path)) {
                    ToastUtils.showShort("请补全证件信息");
                    return;
                }

                // The button stays disabled until a failure or the publish result enables it
                // again, so a second tap cannot start a parallel round.
                okTextView.setEnabled(false);
                uploadCount = 0;

                progressView = ZYFishProgressView.show(MyWallet_ZJ_Activity.this, null, false, null);

                /*------------------------------------正面--------------------------------*/
                String name1 = MoeetHelper.getInstance().generatePostPictureName();
                // Each photo gets a fresh name from generatePostPictureName. onResult tells the
                // uploads apart only by key, so the three keys must differ.
                frontKey = path + name1;
                QiniuUploadUitls.getInstance().uploadImage(qiniuToken, frontPath, frontKey, this);

                /*-----------------------------------反面---------------------------------*/

                String name2 = MoeetHelper.getInstance().generatePostPictureName();
                backKey = path + name2;
                QiniuUploadUitls.getInstance().uploadImage(qiniuToken, backPath, backKey, this);

                /*------------------------------手持-----------------------------------*/

                String name3 = MoeetHelper.getInstance().generatePostPictureName();
                handKey = path + name3;
                QiniuUploadUitls.getInstance().uploadImage(qiniuToken, handPath, handKey, this);
                break;
        }
    }

    @Override
    public void onResult(boolean isSucess, String key) {

        // Only callbacks for this round's keys are counted. Any failure drops the count to zero,
        // so a round with a failure never reaches three: front succeeds (1), back fails (0), hand
        // succeeds (1).
        if (isSucess) {
            if (frontKey.equals(key) || backKey.equals(key) || handKey.equals(key)) {
                uploadCount++;
            }
        } else {
            uploadCount = 0;
            // Posting through UIKit.runOnMainThreadAsync shows the toast on the main thread,
            // whichever thread delivers the upload callback.
            UIKit.runOnMainThreadAsync(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(MyWallet_ZJ_Activity.this, "图片上传失败", Toast.LENGTH_LONG)
                            .show();
                }
            });

            if (progressView != null || progressView.isShowing()) {
                progressView.dismiss();
            }

            okTextView.setEnabled(true);
        }

        // all three images uploaded: submit the certificate data
        if (uploadCount == 3) {
            ((MoeetContracts.ShopPresenter) presenter).publishGoodsAlt(Integer.parseInt(loginId), token, frontKey, backKey, handKey, codeEditText.getText().toString(), nameEditText.getText().toString());
            // The submit above parses loginId with Integer.parseInt, so it must hold only digits.
            // The count then restarts from zero for any later round.
            uploadCount = 0;
        }
    }

    @Override
    public void setIsPublishSucess(boolean isSucess) {
        // Runs the base handling first, then enables ok again and hides the progress view whatever
        // the result. Only success closes this screen and opens MyWalletResultActivity.
        super.setIsPublishSucess(isSucess);
        okTextView.setEnabled(true);
        if (progressView != null || progressView.isShowing()) {
            progressView.dismiss();
        }
        if (isSucess) {
            finish();
            startActivity(new Intent(MyWallet_ZJ_Activity.this, MyWalletResultActivity.class));
        }
    }

}

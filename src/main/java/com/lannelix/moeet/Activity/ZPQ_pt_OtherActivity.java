/*
 * Shows one photo wall's photos for viewing. As on the owner page, it reads session values from
 * the "UserInfo" preferences, takes the wall from the "data" extra, and requests the photos, which
 * arrive in setMyPhotos. The bottom bar is hidden in initView and nothing in this class shows it
 * again. The pick, edit and Qiniu upload chain and the delete flow are still wired through
 * onActivityResult, onClick and onResult, and a successful add or delete reloads the list. Unlike
 * the owner page it has no select-all, no right title button action and no EventBus subscription.
 */
package com.lannelix.moeet.Activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.UriUtils;
import com.lannelix.moeet.AppPaths;
import com.lannelix.moeet.Bean.MyPhotosBean;
import com.lannelix.moeet.Bean.PhotoWallBean;
import com.lannelix.moeet.MoeetHelper;
import com.lannelix.moeet.R;
import com.lannelix.moeet.Utils.QiniuUploadUitls;
import com.lannelix.moeet.Utils.ZYFishProgressView;
import com.lannelix.moeet.Weight.PicturePTView;
import com.lannelix.moeet.baselib.mvpbase.BasePresenter;
import com.lannelix.moeet.camera.photo.model.PhotoItem;
import com.lannelix.moeet.camera.photo.ui.PhotoPreviewActivity;
import com.lannelix.moeet.presenter.LoginPresenter;
import com.lannelix.moeet.presenter.MoeetContracts;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import me.kareluo.imaging.IMGEditActivity;

/**
 * 照片墙页面
 */
public class ZPQ_pt_OtherActivity extends CustomTitleBarActivity implements View.OnClickListener,
        QiniuUploadUitls.QiniuUploadUitlsListener, MoeetContracts.LoginView {

    /**
     * Grid created in initView and placed in frameLayout; previews and selections are reported
     * through its child click listener.
     */
    private PicturePTView picturePTView;

    private FrameLayout frameLayout;

    private TextView deleteText;//删除

    /**
     * 底部按钮
     */
    private LinearLayout bottomLayout;
    private LinearLayout uploadLayout;//上传
    private LinearLayout manageLayout;//管理
    /**
     * Delete bar, shown only by the manage click.
     */
    private LinearLayout deleteLayout;
    /**
     * Session values loaded once in onCreate and passed unchanged to each presenter call.
     */
    private String openTime;
    private String token;
    private String loginId;
    private String equipment;
    /**
     * Marked photos, refreshed from picturePTView.getSelect() on each select click and used to
     * build the delete id list.
     */
    private ArrayList<MyPhotosBean> selectedPhotos;
    /**
     * Last list from setMyPhotos; it stays null until the first load returns.
     */
    private ArrayList<MyPhotosBean> photos;
    /**
     * 上传图片使用的图片保存文件
     */
    private File imageFile;
    /**
     * Request code for IMGEditActivity; onActivityResult matches the literal 12, so the two must
     * stay equal.
     */
    private int cropRequestCode = 12;
    /**
     * 进度框
     */
    private ZYFishProgressView progressView;
    /**
     * 上传到云端的图片保存地址
     */
    private String remotePath;
    /**
     * Wall id read from the intent in onCreate and parsed to int for each presenter call.
     */
    private String photoWallId;
    private PhotoWallBean photoWall;

    private String isTourist;


    /**
     * Base class hook; later calls cast the returned LoginPresenter to
     * MoeetContracts.LoginContract.
     */
    @Override
    public BasePresenter initPresenter() {
        return createPresenter();
    }

    public MoeetContracts.LoginContract createPresenter() {

        return new LoginPresenter(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zpq_pt);

        token = SPUtils.getInstance("UserInfo").getString("token");
        // Only loginid has a default, "0", so Integer.parseInt still gets a number when no login
        // is stored.
        loginId = SPUtils.getInstance("UserInfo").getString("loginid", "0");
        equipment = SPUtils.getInstance("UserInfo").getString("equipment");
        openTime = SPUtils.getInstance("UserInfo").getString("open_time");
        isTourist = SPUtils.getInstance("UserInfo").getString("is_tourist");
        // Upload token and remote key prefix used by uploadPhoto; an empty token stops the upload.
        qiniuToken = SPUtils.getInstance("UserInfo").getString("imageToken");
        path = SPUtils.getInstance("UserInfo").getString("imagePath");

        // The caller must supply a PhotoWallBean under "data"; its id and name are read straight
        // away.
        photoWall = (PhotoWallBean) getIntent().getSerializableExtra("data");
        photoWallId = photoWall.getId();
        // The views must exist before the photo load reaches picturePTView.
        initView();

        setTitleText(photoWall.getName());

        // Only the back button gets a listener; the right title text stays unset until the manage
        // click sets it.
        showLeftImage();

        setLeftTitleBarOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        ((MoeetContracts.LoginContract) presenter).getMyPhotos(Integer.parseInt(loginId), token, Integer.parseInt(photoWallId), equipment,
                openTime, isTourist);
    }

    /**
     * 显示照片墙中的照片
     */
    @Override
    public void setMyPhotos(ArrayList photos) {
        // Unlike the owner page, a load leaves edit mode and the bars as they are.
        this.photos = photos;

        // An is_spell of 0 passes false to the view and any other value passes true.
        if (photoWall.getIs_spell() == 0){
            picturePTView.setPhotos( photos,false);
        }else {
            picturePTView.setPhotos( photos,true);
        }
    }

    private void initView() {
        frameLayout = (FrameLayout) findViewById(R.id.frame_id);
        uploadLayout = (LinearLayout) findViewById(R.id.shangchaun_ll);
        bottomLayout = (LinearLayout) findViewById(R.id.bottom_ll);
        manageLayout = (LinearLayout) findViewById(R.id.guanli_ll);
        deleteLayout = (LinearLayout) findViewById(R.id.shanchu_ll);
        deleteText = (TextView) findViewById(R.id.shanchu_tv);
        // Hidden at start; no code in this class makes it visible again.
        bottomLayout.setVisibility(View.GONE);
        frameLayout.setOnClickListener(this);
        manageLayout.setOnClickListener(this);
        uploadLayout.setOnClickListener(this);
        deleteText.setOnClickListener(this);
        picturePTView = new PicturePTView(this);
        frameLayout.addView(picturePTView);
        // A select click refreshes the delete counter; any other click opens PhotoPreviewActivity
        // over all photos at the clicked position.
        picturePTView.setOnChildClickListener(new PicturePTView.OnChildClickListener() {
            @Override
            public void onChildClick(int position, boolean isSelectClick) {
                if (isSelectClick) {
                    selectedPhotos = picturePTView.getSelect();
                    deleteText.setText("删除 (" + selectedPhotos.size() + ")");
                } else {
                    if (photos != null && photos.size() > 0) {
                        // Image URLs become PhotoItems in list order, so the clicked position
                        // still matches the same picture.
                        List<PhotoItem> photos1 = new ArrayList<>();
                        for (int index = 0; index < photos.size(); index++) {
                            PhotoItem photoItem = new PhotoItem();
                            photoItem.setOriginalPath(photos.get(index).getImage());
                            photos1.add(photoItem);
                        }
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("photos", (Serializable) photos1);
                        //当前点击的图片位置
                        bundle.putSerializable("position", position);
                        bundle.putBoolean("isShowSave", true);
                        Intent intent = new Intent(context, PhotoPreviewActivity.class);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }
                }
            }
        });
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored at both steps of the add chain.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Gallery result: the image goes to IMGEditActivity, which saves the edited copy
                // to a new random .jpg under AppPaths.imageDir.
                case 60:
                    if (data != null) {
                        Uri uri = data.getData();
                        FileUtils.createOrExistsDir(AppPaths.imageDir);
                        imageFile = new File(AppPaths.imageDir, UUID.randomUUID().toString() + ".jpg");
                        // If the URI cannot be turned into a file, the chain stops with no
                        // message.
                        if (uri != null && UriUtils.uri2File(uri) != null) {
                            String imagePath = UriUtils.uri2File(uri).getPath();
                            startActivityForResult(new Intent(this, IMGEditActivity.class)
                                            .putExtra("IMAGE_URI", Uri.fromFile(new File(imagePath)))
                                            .putExtra("IMAGE_SAVE_PATH", imageFile.getAbsolutePath())
                                    , cropRequestCode);
                        }
                    }
                    break;
                // Editor result: imageFile now holds the edited image to upload.
                case 12:
                    uploadPhoto();
                    break;
            }

        }
    }

    /**
     * 上传图片
     */
    private void uploadPhoto() {
        // With no token or no file it returns before any dialog is shown.
        if (StringUtils.isEmpty(qiniuToken)) {
            return;
        }
        if (imageFile == null || StringUtils.isEmpty(imageFile.getPath())) {
            return;
        }
        progressView = ZYFishProgressView.show(this, null, false, null);
        String imageName = MoeetHelper.getInstance().generatePostPictureName();
        // Remote key is the stored imagePath prefix followed by a name from MoeetHelper.
        remotePath = path + imageName;
        String localFilePath = imageFile.getPath();
        // The outcome arrives in onResult, which closes the dialog.
        QiniuUploadUitls.getInstance().uploadImage(qiniuToken, localFilePath, remotePath, this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Enter manage mode: edit mode on, delete bar shown, selection and counter cleared.
            case R.id.guanli_ll:
                picturePTView.setEdit(true);
                deleteLayout.setVisibility(View.VISIBLE);
                bottomLayout.setVisibility(View.GONE);
                setRightText("完成");
                if (selectedPhotos != null && selectedPhotos.size() > 0) {
                    selectedPhotos.clear();
                }
                deleteText.setText("删除 (0)");
                break;
            case R.id.shangchaun_ll:
                // More than 8 loaded photos blocks picking; with 8 the user may still add a ninth.
                if (photos != null && photos.size() > 8) {
                    ToastUtils.showShort("每个照片墙最多能上传9张图片");
                    return;
                }
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                // The picked image comes back in onActivityResult under request 60.
                startActivityForResult(intent, 60);
                break;
            case R.id.shanchu_tv:
                //删除功能
                if (selectedPhotos != null && selectedPhotos.size() > 0) {
                    // Builds a comma-terminated list, so ids 5 and 7 give "5,7,"; parseInt throws
                    // NumberFormatException for a non-numeric id.
                    String ids = "";
                    for (int i = 0; i < selectedPhotos.size(); i++) {
                        ids = ids + Integer.parseInt(selectedPhotos.get(i).getId()) + ",";
                    }
                    ((MoeetContracts.LoginContract) presenter).deletePhotos(Integer.parseInt(loginId), token, ids);
                }
        }
    }

    /**
     * 设置照片是否删除成功
     */
    @Override
    public void setIsDeleteSucess(boolean isSuccess) {
        // A successful delete reloads the photos; edit mode stays on, because setMyPhotos here
        // does not reset it.
        if (isSuccess)
            ((MoeetContracts.LoginContract) presenter).getMyPhotos(Integer.parseInt(loginId), token, Integer.parseInt(photoWallId),equipment,
                    openTime,isTourist);
    }

    /**
     * 是否添加照片成功
     */
    @Override
    public void setIsAddSucess(boolean isSuccess) {
        // A successful add reloads the wall so the new photo appears.
        if (isSuccess)
            ((MoeetContracts.LoginContract) presenter).getMyPhotos(Integer.parseInt(loginId), token, Integer.parseInt(photoWallId),equipment,
                    openTime,isTourist);
    }

    /**
     * 图片上传结果
     *
     * @param isSuccess 是否成功
     * @param url       图片上传成功之后的地址
     */
    @Override
    public void onResult(boolean isSuccess, String url) {
        // The dialog is closed first, whatever the outcome.
        if (progressView != null && progressView.isShowing()) {
            progressView.dismiss();
        }
        // The uploaded URL is stored on this wall through addPhoto; on failure only a toast is
        // shown.
        if (isSuccess) {
            ((MoeetContracts.LoginContract) presenter).addPhoto(Integer.parseInt(loginId)
                    , token, Integer.parseInt(photoWallId)
                    , url);
        } else {
            ToastUtils.showShort("图片上传失败");
        }
    }
}

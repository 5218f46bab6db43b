/*
 * Shows the photos of the wall passed under the intent extra "data" and lets the owner preview,
 * add and delete them. onCreate reads session values from the "UserInfo" preferences and asks the
 * LoginPresenter for the wall's photos, which come back through setMyPhotos. Adding a photo is a
 * chain of steps: a gallery pick (request 60), then IMGEditActivity writing to imageFile (request
 * 12), then a Qiniu upload whose onResult calls addPhoto. A successful add or delete reloads the
 * list. Manage mode is entered from the bottom bar and left through the title bar's right button;
 * it swaps the bottom bar for the delete bar and keeps selectedPhotos and allSelected in step with
 * the PicturePTView.
 */
package com.lannelix.moeet.Activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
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

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 个人照片墙页面
 */
public class ZPQ_ptActivity extends CustomTitleBarActivity implements View.OnClickListener,
        QiniuUploadUitls.QiniuUploadUitlsListener, MoeetContracts.LoginView {

    /**
     * Grid created in initView and added to frameLayout; it holds edit mode and the current
     * selection, which is read through getSelect.
     */
    private PicturePTView picturePTView;

    private FrameLayout frameLayout;

    private ImageView selectAllIcon;//全选图标
    private TextView deleteText;//删除

    /**
     * 底部按钮
     */
    private LinearLayout bottomLayout;
    /**
     * The three bottom buttons all route to this activity's onClick and are told apart by view id.
     */
    private LinearLayout uploadLayout;//上传
    private LinearLayout selectAllLayout;//全选
    private LinearLayout manageLayout;//管理
    /**
     * 是否已经全选
     */
    private boolean allSelected;
    /**
     * Bar shown in place of bottomLayout during manage mode; every place that changes one of the
     * two bars also changes the other.
     */
    private LinearLayout deleteLayout;
    /**
     * Session values loaded once in onCreate from the UserInfo preferences and passed unchanged to
     * each presenter call.
     */
    private String openTime;
    private String token;
    private String loginId;
    private String equipment;
    private String isTourist;
    /**
     * Photos marked in the grid, refreshed from picturePTView.getSelect() on each select click and
     * on select-all; the delete button builds its id list from it.
     */
    private ArrayList<MyPhotosBean> selectedPhotos;
    /**
     * Last list delivered by setMyPhotos; it is null until the first load returns, which the
     * upload limit and the preview check allow for.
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
     * Wall id read from the intent once in onCreate and parsed to int for every presenter call;
     * onMessageEvent does not update it.
     */
    private String photoWallId;
    private PhotoWallBean photoWall;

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
        EventBus.getDefault().register(this);

        token = SPUtils.getInstance("UserInfo").getString("token");
        // Only loginid has a default, "0", so Integer.parseInt still gets a number when no login
        // is stored.
        loginId = SPUtils.getInstance("UserInfo").getString("loginid", "0");
        equipment = SPUtils.getInstance("UserInfo").getString("equipment");
        openTime = SPUtils.getInstance("UserInfo").getString("open_time");
        isTourist = SPUtils.getInstance("UserInfo").getString("is_tourist");
        // Upload token and remote key prefix used by uploadPhoto; an empty token makes uploadPhoto
        // return without uploading.
        qiniuToken = SPUtils.getInstance("UserInfo").getString("imageToken");
        path = SPUtils.getInstance("UserInfo").getString("imagePath");

        // The caller must put a PhotoWallBean under "data"; its id and name are read straight
        // away.
        photoWall = (PhotoWallBean) getIntent().getSerializableExtra("data");
        photoWallId = photoWall.getId();
        // The views must exist before the title bar listeners and the photo load reach
        // bottomLayout and picturePTView.
        initView();

        setTitleText(photoWall.getName());

        setRightText("编辑");

        showLeftImage();

        setLeftTitleBarOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Visibility of the bottom bar tells the two modes apart: in normal mode the button opens
        // ZPQ_editActivity for this wall; in manage mode it leaves manage mode and resets the
        // bars, the right text and the select-all icon.
        setRightTitleBarOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bottomLayout.getVisibility() == View.VISIBLE) {
                    startActivity(new Intent(ZPQ_ptActivity.this, ZPQ_editActivity.class).putExtra("data", photoWall));
                } else {
                    bottomLayout.setVisibility(View.VISIBLE);
                    deleteLayout.setVisibility(View.GONE);
                    setRightText("编辑");
                    picturePTView.setEdit(false);
                    selectAllIcon.setImageResource(R.drawable.sdsm_ic_default);
                }
            }
        });
        ((MoeetContracts.LoginContract) presenter).getMyPhotos(Integer.parseInt(loginId), token, Integer.parseInt(photoWallId), equipment,
                openTime, isTourist);
    }

    /**
     * Wall updates posted on the EventBus arrive on the main thread. A bean with a null id closes
     * the page; otherwise the title is refreshed and photoWallId's photos are reloaded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PhotoWallBean bean) {
        if (bean != null) {
            photoWall = bean;
            if (photoWall.getId() == null) {
                finish();
            } else {
                setTitleText(photoWall.getName());
                ((MoeetContracts.LoginContract) presenter).getMyPhotos(Integer.parseInt(loginId), token, Integer.parseInt(photoWallId), equipment,
                        openTime, isTourist);
            }
        }
    }

    /**
     * 显示照片墙中的照片
     */
    @Override
    public void setMyPhotos(ArrayList photos) {
        this.photos = photos;
        // An is_spell of 0 passes false to the view and any other value passes true.
        if (photoWall.getIs_spell() == 0){
            picturePTView.setPhotos( photos,false);
        }else {
            picturePTView.setPhotos( photos,true);
        }
        // Each load also puts the page back into normal mode, so after an add or a delete the user
        // is out of manage mode.
        bottomLayout.setVisibility(View.VISIBLE);
        deleteLayout.setVisibility(View.GONE);
        setRightText("编辑");
        picturePTView.setEdit(false);
    }

    private void initView() {
        frameLayout = (FrameLayout) findViewById(R.id.frame_id);
        uploadLayout = (LinearLayout) findViewById(R.id.shangchaun_ll);
        bottomLayout = (LinearLayout) findViewById(R.id.bottom_ll);
        manageLayout = (LinearLayout) findViewById(R.id.guanli_ll);
        deleteLayout = (LinearLayout) findViewById(R.id.shanchu_ll);
        deleteText = (TextView) findViewById(R.id.shanchu_tv);
        selectAllLayout = (LinearLayout) findViewById(R.id.selectall_ll);
        selectAllIcon = (ImageView) findViewById(R.id.selectall_iv);
        frameLayout.setOnClickListener(this);
        selectAllLayout.setOnClickListener(this);
        manageLayout.setOnClickListener(this);
        uploadLayout.setOnClickListener(this);
        deleteText.setOnClickListener(this);
        // The grid is built in code and placed inside frame_id rather than inflated from the
        // layout.
        picturePTView = new PicturePTView(this);
        frameLayout.addView(picturePTView);
        // A select click refreshes the delete counter from the view's selection; any other click
        // opens PhotoPreviewActivity over all photos, starting at the clicked position.
        picturePTView.setOnChildClickListener(new PicturePTView.OnChildClickListener() {
            @Override
            public void onChildClick(int position, boolean isSelectClick) {
                if (isSelectClick) {
                    selectedPhotos = picturePTView.getSelect();
                    deleteText.setText("删除 (" + selectedPhotos.size() + ")");
                } else {
                    if (photos != null && photos.size() > 0) {
                        // Each image URL becomes a PhotoItem original path, in the same order as
                        // photos, so the clicked position still points at the same picture.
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
        // Pairs with the register call in onCreate, so this page stops receiving wall updates once
        // it is destroyed.
        EventBus.getDefault().unregister(this);

        super.onDestroy();


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored at both steps of the add chain.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Gallery result: the picked image goes to IMGEditActivity, which saves the edited
                // copy to a new random .jpg under AppPaths.imageDir.
                case 60:
                    if (data != null) {
                        Uri uri = data.getData();
                        FileUtils.createOrExistsDir(AppPaths.imageDir);
                        FileUtils.createOrExistsDir(AppPaths.imageDir);
                        imageFile = new File(AppPaths.imageDir, UUID.randomUUID().toString() + ".jpg");
                        // If the URI cannot be turned into a file, the chain stops here with no
                        // message, and imageFile is already set.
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
        // With no upload token or no file it returns before the progress dialog is shown.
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
        // The outcome arrives in onResult, which closes the progress dialog.
        QiniuUploadUitls.getInstance().uploadImage(qiniuToken, localFilePath, remotePath, this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Enter manage mode: the grid goes to edit mode, the delete bar replaces the bottom
            // bar, and the selection, select-all flag and counter start from zero.
            case R.id.guanli_ll:
                picturePTView.setEdit(true);
                deleteLayout.setVisibility(View.VISIBLE);
                bottomLayout.setVisibility(View.GONE);
                setRightText("完成");
                if (selectedPhotos != null && selectedPhotos.size() > 0) {
                    selectedPhotos.clear();
                }
                allSelected = false;
                selectAllIcon.setImageResource(R.drawable.sdsm_ic_default);
                deleteText.setText("删除 (0)");
                break;
            case R.id.shangchaun_ll:
                // More than 8 loaded photos blocks picking: with 9 the toast shows and no picker
                // opens, while with 8 the user may add a ninth.
                if (photos != null && photos.size() > 8) {
                    ToastUtils.showShort("每个照片墙最多能上传9张图片");
                    return;
                }
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                // 先确认有可处理选图的应用
                PackageManager packageManager = getPackageManager();
                // MATCH_DEFAULT_ONLY lists the activities that can take ACTION_PICK; with none the
                // click does nothing.
                List<ResolveInfo> activities = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
                int size = activities.size();
                if (size != 0) {
                    startActivityForResult(intent, 60);
                }
                break;
            case R.id.selectall_ll:
                // The view gets the new state before allSelected flips, so both end up holding the
                // same value.
                picturePTView.selectAll(!allSelected);
                allSelected = !allSelected;
                selectedPhotos = picturePTView.getSelect();
                //如果是全选
                if (allSelected) {
                    selectAllIcon.setImageResource(R.drawable.sdsm_ic_selected);
                    // If select-all marks nothing, as on an empty wall, the counter keeps its
                    // previous text.
                    if (selectedPhotos != null && selectedPhotos.size() > 0)
                        deleteText.setText("删除 (" + selectedPhotos.size() + ")");
                } else {
                    selectAllIcon.setImageResource(R.drawable.sdsm_ic_default);
                    deleteText.setText("删除 (0)");
                }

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
                break;
        }
    }

    /**
     * 设置照片是否删除成功
     */
    @Override
    public void setIsDeleteSucess(boolean isSuccess) {
        // A successful delete reloads the photos, and setMyPhotos then takes the page out of
        // manage mode.
        if (isSuccess)
            ((MoeetContracts.LoginContract) presenter).getMyPhotos(Integer.parseInt(loginId), token, Integer.parseInt(photoWallId),equipment,
                    openTime,isTourist);
    }

    /**
     * 是否添加照片成功
     */
    @Override
    public void setIsAddSucess(boolean isSuccess) {
        // A successful add reloads the wall so the new photo appears; a failure changes nothing
        // here.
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
        // The dialog is closed first, whether the upload succeeded or failed.
        if (progressView != null && progressView.isShowing()) {
            progressView.dismiss();
        }
        // The URL from the upload is stored on this wall through addPhoto; on failure only a toast
        // is shown.
        if (isSuccess) {
            ((MoeetContracts.LoginContract) presenter).addPhoto(Integer.parseInt(loginId)
                    , token, Integer.parseInt(photoWallId)
                    , url);
        } else {
            ToastUtils.showShort("图片上传失败");
        }
    }
}

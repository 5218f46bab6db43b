/*
 * A post composer screen where the user writes text and optionally picks up to nine photos, then
 * submits both through the presenter. The presenter first delivers an upload token and remote path
 * prefix via setData. With photos and a token, tapping the right title button uploads each file
 * through QiniuUploadUitls on a background thread. onResult counts the successes and, once all
 * have arrived, submits the text with a JSON list of remote keys. Without photos or a token, only
 * non-blank text is submitted. Two lists are kept in step: selectedPhotos, for the picker and
 * preview, and photoModels, for the grid, which may end in an add-photo slot.
 */
package com.lannelix.moeet.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.lannelix.moeet.Bean.CatchesBitmapInfoEntity;
import com.lannelix.moeet.Bean.ImageTokenBean;
import com.lannelix.moeet.Bean.ImagesBean;
import com.lannelix.moeet.Bean.ReleasePhotoModel;
import com.lannelix.moeet.MoeetHelper;
import com.lannelix.moeet.R;
import com.lannelix.moeet.Utils.ImageIsGifUtils;
import com.lannelix.moeet.Utils.QiniuUploadUitls;
import com.lannelix.moeet.Utils.UIKit;
import com.lannelix.moeet.Utils.ZYFishProgressView;
import com.lannelix.moeet.Weight.ExpandGridView;
import com.lannelix.moeet.Weight.ReleaseCatcheItem;
import com.lannelix.moeet.adapter.PhotoGridAdapter;
import com.lannelix.moeet.baselib.mvpbase.BasePresenter;
import com.lannelix.moeet.camera.photo.util.PhotoDisplayOptions;
import com.lannelix.moeet.camera.photo.model.PhotoItem;
import com.lannelix.moeet.camera.photo.ui.PhotoPreviewActivity;
import com.lannelix.moeet.camera.photo.ui.PhotoSelectorActivity;
import com.lannelix.moeet.event.AwardEvent;
import com.lannelix.moeet.event.LoginInfoEvent;
import com.lannelix.moeet.presenter.ContentPresenter;
import com.lannelix.moeet.presenter.MoeetContracts;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Each implemented interface is a callback: clicks on the location and visibility rows, grid taps,
 * one upload result per image, deletions from the grid adapter, and presenter results for the
 * token and the submission.
 */
public class FaFanKuiActivity extends CustomTitleBarActivity implements View.OnClickListener, AdapterView.OnItemClickListener, QiniuUploadUitls.QiniuUploadUitlsListener, ReleaseCatcheItem.OnDeleteClickListener, MoeetContracts.DesignDownloadView {
    private EditText contentEt;
    private ExpandGridView photoGridView;
    private PhotoGridAdapter photoAdapter;
    /**
     * Selection handed to the picker and the preview; the done branch of onNewIntent replaces it
     * with the list carried in the intent.
     */
    private List<PhotoItem> selectedPhotos;
    /**
     * Grid backing list shared by reference with photoAdapter, so it is only mutated in place;
     * when it holds 1 to 8 photos its last entry is the add slot.
     */
    private ArrayList<ReleasePhotoModel> photoModels;
    private ImageView cameraIv;
    private ArrayList<CatchesBitmapInfoEntity> bitmapInfos;
    /**
     * uploadedCount counts successful upload callbacks; submission fires when it reaches
     * totalCount, which uploadImages sets to the number of selected photos.
     */
    private int uploadedCount = 0;
    private int totalCount = 0;
    private ZYFishProgressView progressView;
    /**
     * uploadToken and uploadPathPrefix both come from setData; each remote key is the prefix
     * followed by a generated picture name.
     */
    private String uploadToken;
    private String equipment;
    private String openTime;
    private String isTourist;
    private float longitude;
    private float latitude;
    private LinearLayout locationLayout, visibilityLayout;
    private TextView visibilityTv, positionTv;
    private int hasLocation;
    private String token, loginId;
    private int visibilityCode;
    private String visibility;
    private String locationName;
    private String uploadPathPrefix;

    /**
     * Cap on photos: at this size addPhotos adds no add slot, and onDeletePhoto restores the slot.
     */
    private final int maxPhotos = 9;
    /**
     * Makes the failure toast and the counter reset happen on the first failed callback only.
     */
    private boolean uploadFailed = false;

    @Override
    public BasePresenter initPresenter() {
        return createPresenter();
    }


    /**
     * The action extra picks which branch onNewIntent takes; the photo list is put in only when it
     * is non-null.
     */
    public static void start3(Context context, List<PhotoItem> selectedPhotos, String action, String akey, String qita) {
        Intent intent = new Intent(context, FaFanKuiActivity.class);
        if (selectedPhotos != null) {
            intent.putExtra("selectPhotoData", (Serializable) selectedPhotos);
        }
        intent.putExtra("photoPickerAction", action);
        intent.putExtra("catche_and_equipment_key", akey);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fafankui);
        // Registration is paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        setTitleText("投稿");
        setLeftText("   取消");
        setRightText("上传");
        // The submit label starts grey; the text watcher switches its color once text is entered.
        showRightTextWithColor(getResources().getColor(R.color.grey));
        token = SPUtils.getInstance("UserInfo").getString("token");
        // loginId defaults to "0" so the later Integer.parseInt calls get a number when the key is
        // missing.
        loginId = SPUtils.getInstance("UserInfo").getString("loginid", "0");
        equipment = SPUtils.getInstance("UserInfo").getString("equipment");
        openTime = SPUtils.getInstance("UserInfo").getString("open_time");
        isTourist = SPUtils.getInstance("UserInfo").getString("is_tourist");
        setLeftTitleBarOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FaFanKuiActivity.this.finish();
            }
        });
        setRightTitleBarOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Text-only path when no photos are selected or the token has not yet arrived;
                // otherwise the photos are uploaded first and the text is sent from onResult.
                if (selectedPhotos == null || selectedPhotos.size() <= 0 || StringUtils.isEmpty(uploadToken)) {
                    // Text-only submission needs non-blank trimmed text; otherwise a toast asks
                    // for content and nothing is sent.
                    if (!StringUtils.isEmpty(contentEt.getText().toString().trim())) {
                        progressView = ZYFishProgressView.show(FaFanKuiActivity.this, null, false, null);
                        // Map the visibility label to its code
                        if (visibility == null) {
                            visibilityCode = 0;
                        } else if (visibility.equals("公开")) {
                            visibilityCode = 0;
                        } else if (visibility.equals("主页可见")) {
                            visibilityCode = 1;
                        } else if (visibility.equals("仅自己可见")) {
                            visibilityCode = 2;
                        }
                        // hasLocation is set only once a location result has been stored; nothing
                        // here clears it back to zero.
                        if (locationName != null) {
                            hasLocation = 1;
                        }
                        ((MoeetContracts.DesignCategoryPresenter) presenter).submitAction(Integer.parseInt(loginId), token, contentEt.getText().toString().trim(), null);
                    } else {
                        ToastUtils.showShort("请填写发布内容");
                    }
                } else {
                    progressView = ZYFishProgressView.show(FaFanKuiActivity.this, null, false, null);
                    // Uploads start from a worker thread, and every upload reports back through
                    // onResult.
                    new Thread() {
                        @Override
                        public void run() {
                            uploadImages();
                        }
                    }.start();
                }

            }
        });
        ((MoeetContracts.DesignCategoryPresenter) presenter).loadImageToken(Integer.parseInt(loginId), token);
        // Views and both lists must exist before onNewIntent, which fills photoModels and notifies
        // photoAdapter.
        initViews20();
        // Handles the launching intent the same way as a later one, so photos passed to start3
        // appear in the grid.
        onNewIntent(getIntent());
    }

    /**
     * Re-reads the cached credentials after a login event so later presenter calls use the new
     * token and id.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginInfoEvent event) {
        token = SPUtils.getInstance("UserInfo").getString("token");
        loginId = SPUtils.getInstance("UserInfo").getString("loginid", "0");
        equipment = SPUtils.getInstance("UserInfo").getString("equipment");
        openTime = SPUtils.getInstance("UserInfo").getString("open_time");
        isTourist = SPUtils.getInstance("UserInfo").getString("is_tourist");
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AwardEvent event) {
    }


    /**
     * Builds one entry per photo, holding the local absolute path and a generated name, then
     * starts one upload per entry. The counters are reset first; for example, with three photos
     * totalCount is 3 and onResult submits after three successes.
     */
    private void uploadImages() {
        bitmapInfos = new ArrayList<>();
        uploadedCount = 0;
        totalCount = selectedPhotos.size();
        for (PhotoItem photo : selectedPhotos) {
            String path = photo.getOriginalPath();
            String name = "";
            if (path != null) {
                // GIF files get names from generatePostPictureName2, all other files from
                // generatePostPictureName.
                if (ImageIsGifUtils.isGifFile(new File(path))) {
                    name = MoeetHelper.getInstance().generatePostPictureName2();
                } else {
                    name = MoeetHelper.getInstance().generatePostPictureName();
                }
            }
            String pathLocal = MoeetHelper.getInstance().getLocalPublishDirPath();
            // createBitmapInfo keeps only the file's absolute path and the name with separators
            // removed.
            CatchesBitmapInfoEntity bitmapInfo = createBitmapInfo(new File(path), name, pathLocal, 720, 1280);
            bitmapInfos.add(bitmapInfo);
        }

        if (bitmapInfos != null && bitmapInfos.size() > 0) {
            for (CatchesBitmapInfoEntity bitmapInfoEntity : bitmapInfos) {
                String local = bitmapInfoEntity.getBitMapPath();
                String localName = bitmapInfoEntity.getBitMapName();
                // Remote key is uploadPathPrefix plus the entry name; this activity is the
                // listener that receives the result.
                QiniuUploadUitls.getInstance().uploadImage(uploadToken, local, uploadPathPrefix + localName, FaFanKuiActivity.this);
            }
        }
    }


    /**
     * Called once per upload. The first failure shows a toast, sets uploadFailed and zeroes the
     * counter, so the failed round never reaches totalCount and nothing is submitted. For example,
     * with three photos the sequence true, false, true leaves the count at 1 rather than 3. When
     * all succeed, the remote keys are collected and submitted with the trimmed text.
     */
    @Override
    public void onResult(boolean info, String key) {
        if (info) {
            uploadedCount++;
        } else {
            if (!uploadFailed) {
                // Toast is posted to the main thread because this callback is not guaranteed to
                // run there.
                UIKit.runOnMainThreadAsync(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(FaFanKuiActivity.this, "图片上传失败", Toast.LENGTH_LONG).show();
                    }
                });
                uploadFailed = true;
                uploadedCount = 0;
            }
            if (progressView != null || progressView.isShowing()) {
                progressView.dismiss();
            }
        }

        // Equality means every upload of this round has succeeded.
        if (uploadedCount == totalCount) {
            List<String> pathList = new ArrayList<>();
            if (bitmapInfos != null && bitmapInfos.size() > 0) {
                List<ImagesBean> imageBean = new ArrayList<>();
                for (int i = 0; i < bitmapInfos.size(); i++) {
                    CatchesBitmapInfoEntity bitmapInfoEntity = bitmapInfos.get(i);

                    ImagesBean imagesBean = new ImagesBean();
                    imagesBean.setPath(uploadPathPrefix + bitmapInfoEntity.getBitMapName());
                    // Keys follow the order of bitmapInfos, which is the selection order rather
                    // than the order in which uploads finished.
                    pathList.add(uploadPathPrefix + bitmapInfoEntity.getBitMapName());
                }
            }
            if (visibility == null) {
                visibilityCode = 0;
            } else if (visibility.equals("公开")) {
                visibilityCode = 0;
            } else if (visibility.equals("主页可见")) {
                visibilityCode = 1;
            } else if (visibility.equals("仅自己可见")) {
                visibilityCode = 2;
            }
            if (locationName != null) {
                hasLocation = 1;
            }

            ((MoeetContracts.DesignCategoryPresenter) presenter).submitAction(Integer.parseInt(loginId), token, contentEt.getText().toString().trim(),new Gson().toJson(pathList));

            // Clears the counter after the submission is sent.
            uploadedCount = 0;
        }
    }

    /**
     * Removing separators keeps the name a single segment under the prefix; for example, "a/b.jpg"
     * becomes "ab.jpg".
     */
    private CatchesBitmapInfoEntity createBitmapInfo(File file, String name, String pathLocal, int width, int height) {
        CatchesBitmapInfoEntity cb = new CatchesBitmapInfoEntity();
        cb.setBitMapPath(file.getAbsolutePath());
        cb.setBitMapName(name.replace(File.separator, ""));
        return cb;

    }

    /**
     * Binds the views and creates both lists. It also hides the location and visibility rows and
     * wires the camera button, the grid adapter, the row clicks and the text watcher.
     */
    private void initViews20() {
        contentEt = (EditText) findViewById(R.id.release_content);
        photoGridView = (ExpandGridView) findViewById(R.id.catches_photo_gridvew);
        cameraIv = (ImageView) findViewById(R.id.release_xiangji_iv);
        locationLayout = (LinearLayout) findViewById(R.id.dingwei_ll);
        visibilityLayout = (LinearLayout) findViewById(R.id.gongkai_ll);
        visibilityTv = (TextView) findViewById(R.id.gongkai_tv);
        positionTv = (TextView) findViewById(R.id.position_tv);
        cameraIv = (ImageView) findViewById(R.id.release_xiangji_iv);
        selectedPhotos = new ArrayList<>();
        photoModels = new ArrayList<>();
        locationLayout.setVisibility(View.GONE);
        visibilityLayout.setVisibility(View.GONE);
        cameraIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rebuilds selectedPhotos from the grid models, skipping the add slot, so the
                // picker opens with the current photos already checked.
                if (photoModels != null && photoModels.size() > 0) {
                    if (selectedPhotos != null && selectedPhotos.size() > 0) {
                        selectedPhotos.clear();
                    }
                    for (ReleasePhotoModel photoModel : photoModels) {
                        PhotoItem photoItem = new PhotoItem();
                        photoItem.setIsEnabled(true);
                        photoItem.setChecked(true);
                        photoItem.setOriginalPath(photoModel.getOriginalPath());
                        if (!photoModel.isAddPhoto()) {
                            selectedPhotos.add(photoItem);
                        }
                    }
                }
                // Opens the picker only when read access is granted; otherwise it requests the
                // storage group and the user must tap again.
                if (PermissionUtils.isGranted(new String[]{"android.permission.READ_EXTERNAL_STORAGE"})) {
                    PhotoSelectorActivity.start(FaFanKuiActivity.this, selectedPhotos, true, "release_FKpicture");
                } else {
                    PermissionUtils.permission("android.permission-group.STORAGE")
                            .request();
                }

            }
        });

        // The adapter reads photoModels by reference and reports deletions back to onDeletePhoto.
        photoAdapter = new PhotoGridAdapter(this, photoModels, PhotoDisplayOptions.getWidth(this), this);
        if (photoGridView != null) {
            photoGridView.setAdapter(photoAdapter);
            photoGridView.setOnItemClickListener(this);
        }
        locationLayout.setOnClickListener(this);
        visibilityLayout.setOnClickListener(this);
        contentEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the label color follows the text; the click handler checks for content on
                // its own.
                if (s == null || StringUtils.isEmpty(s.toString())) {
                    showRightTextWithColor(getResources().getColor(R.color.grey));
                } else {
                    showRightTextWithColor(getResources().getColor(R.color.zise));
                }

            }
        });

    }

    /**
     * Also called directly from onCreate. It refreshes the credentials and then merges the
     * returned photos according to the action extra.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        token = SPUtils.getInstance("UserInfo").getString("token");
        loginId = SPUtils.getInstance("UserInfo").getString("loginid", "0");
        equipment = SPUtils.getInstance("UserInfo").getString("equipment");
        openTime = SPUtils.getInstance("UserInfo").getString("open_time");
        isTourist = SPUtils.getInstance("UserInfo").getString("is_tourist");
        List<PhotoItem> photos = (List<PhotoItem>) intent.getSerializableExtra("selectPhotoData");
        String action = intent.getStringExtra("photoPickerAction");
        // Picker finished: the grid is rebuilt from the returned list, and that list becomes
        // selectedPhotos.
        if (TextUtils.equals(action, "photoPickerActionDone")) {
            photoModels.clear();
            addPhotos(photos);
            selectedPhotos = photos;
        } else if (TextUtils.equals(action, "photoPickerActionFromCamera")) {
            if (photoModels.size() > 0) {
                photoModels.remove(photoModels.size() - 1);
            }

            if (photos != null && photos.size() > 0) {
                photos.get(0).setAlbum(false);
            }
            addPhotos(photos);
            selectedPhotos.addAll(photos);
        } else if (TextUtils.equals(action, "photoPickerActionNormal")) {
            if (photoModels.size() > 0) {
                photoModels.remove(photoModels.size() - 1);
            }
            addPhotos(photos);
        }
        // The camera button is shown only while nothing is selected; otherwise the grid's add slot
        // takes its place.
        if (selectedPhotos != null && selectedPhotos.size() > 0) {
            cameraIv.setVisibility(View.GONE);
        }else {
            cameraIv.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Appends one model per photo and then a single add slot when the grid holds 1 to 8 entries.
     * For example, three photos give 3 models plus the slot, nine photos give no slot, and an
     * empty list leaves the grid empty.
     */
    private void addPhotos(List<PhotoItem> photos) {
        if (photos != null && photos.size() > 0) {
            for (PhotoItem photoItem : photos) {
                ReleasePhotoModel photoModel = new ReleasePhotoModel();
                photoModel.setIsAddPhoto(false);
                photoModel.setOriginalPath(photoItem.getOriginalPath());
                photoModels.add(photoModel);
            }
        }
        if (photoModels.size() < maxPhotos && photoModels.size() > 0) {
            ReleasePhotoModel releasePhotoModel = new ReleasePhotoModel();
            releasePhotoModel.setIsAddPhoto(true);
            photoModels.add(releasePhotoModel);
        }
        photoAdapter.notifyDataSetChanged();
    }


    /**
     * Creates the presenter bound to this view; call sites cast it to DesignCategoryPresenter.
     */
    public MoeetContracts.DesignCategoryPresenter createPresenter() {
        return new ContentPresenter(this);
    }

    /**
     * A null bean leaves uploadToken empty, so the submit click stays on the text-only path.
     */
    @Override
    public void setData(ImageTokenBean imageTokenBean) {
        if (imageTokenBean != null) {
            uploadPathPrefix = imageTokenBean.getPath();
            uploadToken = imageTokenBean.getToken();
        }
    }

    /**
     * The progress view is dismissed either way; only on success does the screen toast and close,
     * so after a failure the draft stays editable.
     */
    @Override
    public void setIsSucess(boolean isSucess) {
        if (progressView != null && progressView.isShowing()) {
            progressView.dismiss();
        }
        if (isSucess) {
            ToastUtils.showShort("上传成功");
            finish();
        }
    }


    /**
     * Whether the selection was full is measured before removal. The first PhotoItem with the same
     * path, compared ignoring case, is removed along with the model. Coming from nine photos, the
     * add slot is appended again, since addPhotos omits it at the cap; for example, 9 becomes 8
     * photos plus the slot.
     */
    @Override
    public void onDeletePhoto(ReleasePhotoModel photoModel, View view) {
        if (photoModels.contains(photoModel)) {
            String originalPath = photoModel.getOriginalPath();
            boolean isFull = false;
            //Check whether the maximum of 9 photos was selected.
            if (selectedPhotos.size() == maxPhotos) {
                isFull = true;
            }

            List<PhotoItem> itemList = selectedPhotos;
            //Traversal to find the deleted photo.
            for (PhotoItem item : itemList) {
                if (originalPath.equalsIgnoreCase(item.getOriginalPath())) {
                    //remove the deleted photo.
                    itemList.remove(item);
                    // Breaking right after the removal stops the for-each from advancing over a
                    // list it has just modified, which would throw
                    // ConcurrentModificationException.
                    break;
                }
            }
            //Remove the deleted photo model
            photoModels.remove(photoModel);
            //the list was full, so the add-photo slot comes back
            if (isFull) {
                ReleasePhotoModel photo = new ReleasePhotoModel();
                photo.setIsAddPhoto(true);
                photoModels.add(photo);
            }
            if (selectedPhotos != null && selectedPhotos.size() > 0) {
                cameraIv.setVisibility(View.GONE);
            } else {
                // Clearing also drops the leftover add slot, so the grid is empty and the camera
                // button takes over.
                photoModels.clear();
                cameraIv.setVisibility(View.VISIBLE);
            }
            photoAdapter.notifyDataSetChanged();
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    // Grid item click: the add slot opens the photo picker, other items open the preview
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position indexes photoModels directly; the add slot behaves like the camera button.
        ReleasePhotoModel releasePhotoModel = photoModels.get(position);
        if (releasePhotoModel.isAddPhoto()) {
            if (photoModels != null && photoModels.size() > 0) {
                if (selectedPhotos != null && selectedPhotos.size() > 0) {
                    selectedPhotos.clear();
                }
                for (ReleasePhotoModel photoModel : photoModels) {
                    PhotoItem photoItem = new PhotoItem();
                    photoItem.setIsEnabled(true);
                    photoItem.setChecked(true);
                    photoItem.setOriginalPath(photoModel.getOriginalPath());
                    if (!photoModel.isAddPhoto()) {
                        selectedPhotos.add(photoItem);
                    }
                }
            }
            if (PermissionUtils.isGranted(new String[]{"android.permission.READ_EXTERNAL_STORAGE"})) {
                PhotoSelectorActivity.start(FaFanKuiActivity.this, selectedPhotos, true, "release_FKpicture");
            } else {
                PermissionUtils.permission("android.permission-group.STORAGE")
                        .request();
            }
        } else {
            Bundle b = new Bundle();
            // Position indexes photoModels but is passed with selectedPhotos; the two line up
            // because the add slot, when present, is always last.
            b.putSerializable("photos", (Serializable) selectedPhotos);
            b.putSerializable("position", position);
            b.putBoolean("isShowSave", false);
            Intent intent = new Intent(FaFanKuiActivity.this, PhotoPreviewActivity.class);
            intent.putExtras(b);
            startActivity(intent);
            overridePendingTransition(R.anim.in_from_top, R.anim.fade_out);
        }
    }

    /**
     * Each row opens its own picker screen; the picked value comes back through onActivityResult.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.gongkai_ll:
                SelectPrivateActivity.start(this, visibilityTv.getText().toString());
                break;
            case R.id.dingwei_ll:
                SelectPositionActivity.start(this, "");
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are used; request 20003 carries a place name and coordinates, and
        // request 20002 carries a visibility label.
        if (resultCode == RESULT_OK) {
            if (requestCode == 20003) {
                Bundle bundle = data.getExtras();
                locationName = bundle.getString("position");
                longitude = (float) bundle.getDouble("longitu");
                latitude = (float) bundle.getDouble("latitude");
                // An empty place name shows the placeholder label instead, while locationName
                // still holds the empty string.
                if (!StringUtils.isEmpty(locationName)) {
                    positionTv.setText(locationName);
                } else {
                    positionTv.setText("不显示");
                }
            } else if (requestCode == 20002) {
                // The stored label is mapped to visibilityCode when the post is submitted.
                visibility = data.getExtras().getString("fishPrivatediaodian");
                visibilityTv.setText(visibility);
                if (visibility.equals("公开") || visibility.equals("私密") || visibility.equals("不显示")) {
                    if (visibility.equals("公开")) {

                    } else if (visibility.equals("私密")) {

                    } else if (visibility.equals("不显示")) {

                    }
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate so the destroyed activity no longer receives
        // events.
        EventBus.getDefault().unregister(this);
    }
}

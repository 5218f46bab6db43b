/*
 * Screen where a user proposes a community activity by entering a title, content, a cover image,
 * an optional extra image, a type, a join condition and start and end times. The presenter is
 * asked for an upload token and path in onCreate, and they arrive in setData. The submit button
 * checks the form and lists the photos with the cover first, then startUpload compresses and
 * uploads each one on a background thread. onResult counts finished uploads and, once all have
 * succeeded, posts the form through the presenter. setIsSucess closes the screen on success. If
 * setData has not yet delivered a token, pressing submit does nothing.
 */
package com.lannelix.moeet.Activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.UriUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lannelix.moeet.Bean.CatchesBitmapInfoEntity;
import com.lannelix.moeet.Bean.ImageTokenBean;
import com.lannelix.moeet.MoeetHelper;
import com.lannelix.moeet.R;
import com.lannelix.moeet.Utils.ImageIsGifUtils;
import com.lannelix.moeet.Utils.QiniuUploadUitls;
import com.lannelix.moeet.Utils.UIKit;
import com.lannelix.moeet.Utils.ZYFishProgressView;
import com.lannelix.moeet.Utils.compressor.Compressor;
import com.lannelix.moeet.Weight.DatePicker;
import com.lannelix.moeet.Weight.MultiButtonDialog;
import com.lannelix.moeet.Weight.TimePicker;
import com.lannelix.moeet.presenter.ContentPresenter;
import com.lannelix.moeet.presenter.MoeetContracts;
import com.lannelix.moeet.baselib.mvpbase.BasePresenter;
import com.lannelix.moeet.camera.photo.model.PhotoItem;
import com.lannelix.moeet.event.AwardEvent;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 发起活动的activity
 */
public class FaHuoDongActivity extends CustomTitleBarActivity implements View.OnClickListener, QiniuUploadUitls.QiniuUploadUitlsListener, MoeetContracts.DesignDownloadView {
    /**
     * Session values read from the "UserInfo" preferences in onCreate; token and loginId go with
     * every presenter call.
     */
    private String token;
    private String loginId;
    private String equipment;
    private String openTime;
    private String isTourist;
    private EditText titleEt;

    /**
     * Remote folder prefix and upload token, both filled by setData; uploadPath + image name is
     * both the upload key and the URL sent with the form.
     */
    private String uploadPath;
    private String uploadToken;
    private TextView typeTv;
    private EditText contentEt;
    private TextView participateConditionTv;
    private TextView startTimeTv;
    private TextView endTimeTv;
    private LinearLayout typeLayout;
    private LinearLayout conditionLayout;
    /**
     * Display order of the type picker. It differs from the numeric codes that onResult maps these
     * labels to.
     */
    private ArrayList<String> typeOptions = new ArrayList<>();
    private ArrayList<String> joinOptions = new ArrayList<>();
    /**
     * Row last picked in either bottom picker; both pickers overwrite it.
     */
    private int selectedIndex = -1;//底部弹出菜单
    private LinearLayout rootLayout;
    private TextView textCountTv;
    private ImageView cameraIv;
    private ImageView cameraIv2;
    /**
     * Optional extra image picked with request 60; when null, only the cover is uploaded.
     */
    private Uri imageUri;
    /**
     * Cover image returned by FlipImageActivity under request 41; the form cannot be submitted
     * without it.
     */
    private Uri cropUri;
    private Calendar calendar;
    private String dateText;
    private DatePicker datePicker;
    private String timeText;
    private TimePicker timePicker;
    private TextView okTv;
    private TextView cancelTv;
    private PopupWindow popupWindow;
    /**
     * 时间控件初始属性
     */
    private int initialHour, initialMinute, initialDay;
    /**
     * 选中的属性
     */
    private int selectedHour, selectedMinute, selectedDay;
    /**
     * Machine form "year-month-day hour:minute" built by the date and time listeners, e.g. "Y-3-5
     * 9:40". Month, day and hour are not zero-padded, which is why the submit check compares them
     * as numbers.
     */
    private String startTime;
    private String endTime;
    private String timeString;
    private String dateString;
    private List<PhotoItem> selectedPhotos;
    private int imageCount;
    private ArrayList<CatchesBitmapInfoEntity> bitmapInfos;
    /**
     * Set to selectedPhotos.size() before uploading; onResult submits the form when uploadedCount
     * reaches it.
     */
    private int totalImages; //总共需要上传的图片数
    private int uploadedCount; //已经成功上传的图片数
    /**
     * Set on the first failed upload and never cleared, so only the first failure during the
     * screen's life shows the toast.
     */
    private boolean hasShownError = false;
    private ZYFishProgressView progressView;
    /**
     * 0 when anyone may join, 1 when joining needs approval; derived from the condition label in
     * onResult.
     */
    private int joinCondition;//参与条件
    /**
     * Code sent to the server: 1, 2, 3 and 0 for the labels at typeOptions indices 0, 2, 1 and 3,
     * so the picker index cannot be used directly.
     */
    private int activityType;//活动类型
    @Override
    public BasePresenter initPresenter() {
        // The base activity stores this as presenter; call sites cast it to
        // DesignCategoryPresenter.
        return createPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fahuodong);
        // Unregistered in onDestroy; registering needs the @Subscribe method at the end of the
        // class.
        EventBus.getDefault().register(this);
        PermissionUtils.permission("android.permission-group.CAMERA", "android.permission-group.LOCATION").request();
        setTitleText("发起活动");
        setLeftText("     取消");
        setRightText("申请");
        // The submit text starts grey and takes the theme colour once the content box has text.
        showRightTextWithColor(this.getResources().getColor(R.color.grey));
        token = SPUtils.getInstance("UserInfo").getString("token");
        // A missing login id falls back to "0" so the Integer.parseInt calls below do not fail.
        loginId = SPUtils.getInstance("UserInfo").getString("loginid", "0");
        equipment = SPUtils.getInstance("UserInfo").getString("equipment");
        openTime = SPUtils.getInstance("UserInfo").getString("open_time");
        isTourist = SPUtils.getInstance("UserInfo").getString("is_tourist");

        setLeftTitleBarOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setRightTitleBarOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in a fixed order and stop at the first missing field, so the user
                // sees one message at a time.
                if (titleEt.getText().length() == 0) {
                    ToastUtils.showShort("请填写标题");
                    return;
                } else if (contentEt.getText().length() == 0) {
                    ToastUtils.showShort("请填写内容");
                    return;
                } else if (cropUri == null) {
                    ToastUtils.showShort("请选择封面");
                    return;
                } else if (typeTv.getText().length() == 0) {
                    ToastUtils.showShort("请选择活动类型");
                    return;
                } else if (StringUtils.isEmpty(startTime) || StringUtils.isEmpty(endTime)) {
                    ToastUtils.showShort("请选择活动开始时间和结束时间");
                    return;
                } else if (participateConditionTv.getText().length() == 0) {
                    ToastUtils.showShort("请选择参与条件");
                    return;
                } else if (startTime.equals(endTime)) {
                    ToastUtils.showShort("结束时间必须晚于开始时间");
                    return;
                } else {
                    // Both times come from showDateTimePicker as "date time", so splitting on the
                    // space and then on "-" and ":" yields year, month, day, hour and minute.
                    String sta1 = startTime.split(" ")[0];
                    String[] date1 = sta1.split("-");
                    String sta2 = startTime.split(" ")[1];
                    String[] time1 = sta2.split(":");
                    String year1 = date1[0];
                    String year2 = date1[1];
                    String year3 = date1[2];
                    String year4 = time1[0];
                    String year5 = time1[1];

                    String end1 = endTime.split(" ")[0];
                    String[] date2 = end1.split("-");
                    String end2 = endTime.split(" ")[1];
                    String[] time2 = end2.split(":");
                    String year6 = date2[0];
                    String year7 = date2[1];
                    String year8 = date2[2];
                    String year9 = time2[0];
                    String year10 = time2[1];
                    // Fields are compared from year down to minute, and the first one where the
                    // start is larger rejects the form. Integers are needed because the text is
                    // unpadded: as strings "9" > "10", but as numbers hour 9 before hour 10
                    // passes.
                    if (Integer.parseInt(year1) > Integer.parseInt(year6)) {
                        ToastUtils.showShort("结束时间必须晚于开始时间");
                        return;
                    } else if (Integer.parseInt(year1) == Integer.parseInt(year6)) {
                        if (Integer.parseInt(year2) > Integer.parseInt(year7)) {
                            ToastUtils.showShort("结束时间必须晚于开始时间");
                            return;
                        } else if (Integer.parseInt(year2) == Integer.parseInt(year7)) {
                            if (Integer.parseInt(year3) > Integer.parseInt(year8)) {
                                ToastUtils.showShort("结束时间必须晚于开始时间");
                                return;
                            } else if (Integer.parseInt(year3) == Integer.parseInt(year8)) {
                                if (Integer.parseInt(year4) > Integer.parseInt(year9)) {
                                    ToastUtils.showShort("结束时间必须晚于开始时间");
                                    return;
                                } else if (Integer.parseInt(year4) == Integer.parseInt(year9)) {
                                    if (Integer.parseInt(year5) > Integer.parseInt(year10)) {
                                        ToastUtils.showShort("结束时间必须晚于开始时间");
                                        return;
                                    }
                                }
                            }
                        }
                    }

                    // The list is rebuilt on every press, so a retry does not repeat photos from
                    // an earlier attempt.
                    selectedPhotos.clear();
                    // The cover always goes first because onResult takes the first uploaded name
                    // as the cover URL and sends the rest as extra images.
                    if (imageUri == null) {
                        imageCount = 1;
                        PhotoItem p1 = new PhotoItem();
                        p1.setIsEnabled(true);
                        p1.setChecked(true);
                        String path = UriUtils.uri2File(cropUri).getPath();
                        p1.setOriginalPath(path);
                        selectedPhotos.add(p1);
                    } else {
                        imageCount = 2;
                        PhotoItem p1 = new PhotoItem();
                        p1.setIsEnabled(true);
                        p1.setChecked(true);
                        String path = UriUtils.uri2File(cropUri).getPath();
                        p1.setOriginalPath(path);

                        PhotoItem p2 = new PhotoItem();
                        p2.setIsEnabled(true);
                        p2.setChecked(true);
                        String path2 = UriUtils.uri2File(imageUri).getPath();
                        p2.setOriginalPath(path2);

                        selectedPhotos.add(p1);
                        selectedPhotos.add(p2);
                    }
                    startUpload();
                }
            }
        });
        ((MoeetContracts.DesignCategoryPresenter) presenter).loadImageToken(Integer.parseInt(loginId), token);

        typeOptions.add("企划");
        typeOptions.add("联动");
        typeOptions.add("搭配");
        typeOptions.add("其他");

        joinOptions.add("全部人可参加");
        joinOptions.add("需申请参加");

        // Created before any click can reach the submit handler, which clears and refills it.
        selectedPhotos = new ArrayList<>();
        initViews21();

    }

    /**
     * Compression and upload run off the main thread. Any exception there dismisses the progress
     * view and shows a message.
     */
    private void startUpload() {
        // An empty token means setData has not run yet; it returns without showing progress or a
        // message.
        if (selectedPhotos != null && selectedPhotos.size() > 0) {
            if (StringUtils.isEmpty(uploadToken)) {
                return;
            }

            // Dismissed by the error path below, by a failed upload in onResult, or by setIsSucess
            // after the form is sent.
            progressView = ZYFishProgressView.show(FaHuoDongActivity.this, null, false, null);

            new Thread() {
                @Override
                public void run() {
                    try {
                        prepareAndUpload();
                    } catch (Exception e) {
                        UIKit.runOnMainThreadAsync(new Runnable() {
                            @Override
                            public void run() {
                                if (progressView != null) {
                                    progressView.dismiss();
                                }
                                Toast.makeText(FaHuoDongActivity.this, "图片上传失败", Toast.LENGTH_LONG).show();
                            }
                        });
                    }
                }
            }.start();
        }
    }

    /**
     * Runs on the worker thread. It first builds every compressed file and its name, and only then
     * starts the uploads, so totalImages and bitmapInfos are complete before any onResult arrives.
     */
    private void prepareAndUpload() {
        bitmapInfos = new ArrayList<>();
        totalImages = selectedPhotos.size();
        // Reset for this attempt so counts from a previous failed submit are not carried over.
        uploadedCount = 0;

        for (PhotoItem photoItem : selectedPhotos) {
            String originalPath = photoItem.getOriginalPath();
            String imageName = "";
            //gif图片与普通图片使用不同的文件名
            if (originalPath != null) {
                File file = new File(originalPath);
                if (ImageIsGifUtils.isGifFile(file)) {
                    imageName = MoeetHelper.getInstance().generatePostPictureName2();
                } else {
                    imageName = MoeetHelper.getInstance().generatePostPictureName();
                }
            }
            String photoPath = MoeetHelper.getInstance().getLocalPublishDirPath();
            // The image is decoded only to read its size, which becomes the compressor's maximum
            // bounds so the image keeps its pixel size.
            Bitmap bitmap = ImageUtils.getBitmap(originalPath);
            int imageWidth = bitmap.getWidth();
            int imageHeight = bitmap.getHeight();
            CatchesBitmapInfoEntity catchesBitmapInfoEntity = buildBitmapInfo(new File(originalPath), imageName,
                    photoPath, imageWidth, imageHeight);

            bitmapInfos.add(catchesBitmapInfoEntity);
        }
        if (bitmapInfos != null && bitmapInfos.size() > 0) {
            for (CatchesBitmapInfoEntity infoEntity : bitmapInfos) {
                String photoLocalPath = infoEntity.getBitMapPath();
                final String imageName = infoEntity.getBitMapName();
                // One upload per image, each sent to uploadPath + name and reporting back through
                // onResult on this activity.
                QiniuUploadUitls.getInstance().uploadImage(uploadToken, photoLocalPath, uploadPath + imageName, this);
            }
        }
    }

    @Override
    public void onResult(boolean b, String s) {
        if (b) {
            uploadedCount++;
        } else {
            if (!hasShownError) {
                //第一次出现错误时，提示图片上传失败
                UIKit.runOnMainThreadAsync(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(FaHuoDongActivity.this, "图片上传失败", Toast.LENGTH_LONG).show();
                    }
                });
                hasShownError = true;
                //重置上传次数
                uploadedCount = 0;
            }

            if (progressView != null || progressView.isShowing()) {
                progressView.dismiss();
            }
        }
        if (uploadedCount == totalImages) {
            List<String> images = new ArrayList<>();
            // Entry 0 is the cover because it was added first; entries 1 onwards become the extra
            // image list.
            String imageUrl = uploadPath + bitmapInfos.get(0).getBitMapName();
            if (bitmapInfos != null && bitmapInfos.size() > 1) {
                for (int i = 1; i < bitmapInfos.size(); i++) {
                    CatchesBitmapInfoEntity catchesBitmapInfoEntity = bitmapInfos.get(i);
                    images.add(uploadPath + catchesBitmapInfoEntity.getBitMapName());
                }
            }

            //0-不需申请 1-需申请
            if (participateConditionTv.getText().toString().equals("需申请参加")) {
                joinCondition = 1;
            } else {
                joinCondition = 0;
            }

            if (typeTv.getText().toString().equals("企划")) {
                activityType = 1;
            } else if (typeTv.getText().toString().equals("搭配")) {
                activityType = 2;
            } else if (typeTv.getText().toString().equals("联动")) {
                activityType = 3;
            } else if (typeTv.getText().toString().equals("其他")) {
                activityType = 0;
            }

            // With only a cover, the extra-images argument is null; otherwise it is a JSON array
            // of URLs, e.g. ["<uploadPath>name2"].
            if (images.size() == 0) {
                ((MoeetContracts.DesignCategoryPresenter) presenter).submitForm(Integer.parseInt(loginId), token, titleEt.getText().toString(), contentEt.getText().toString(), activityType, startTime, endTime, joinCondition, imageUrl, null);
            } else if (images.size() > 0) {
                ((MoeetContracts.DesignCategoryPresenter) presenter).submitForm(Integer.parseInt(loginId), token, titleEt.getText().toString(), contentEt.getText().toString(), activityType, startTime, endTime, joinCondition, imageUrl, new Gson().toJson(images));
            }

            //重置上传次数
            uploadedCount = 0;
        }
    }

    @Override
    public void setIsSucess(boolean isSucess) {
        super.setIsSucess(isSucess);
        progressView.dismiss();
        if (isSucess) {
            ToastUtils.showShort("活动申请成功，请等待管理员审核");
            finish();
        }
    }

    /**
     * 压缩图片并生成图片信息
     */
    private CatchesBitmapInfoEntity buildBitmapInfo(File photo, String imageName, String photoPath, int imageWidth, int imageHeight) {
        String imagePath;
        if (ImageIsGifUtils.isGifFile(photo)) {
            CatchesBitmapInfoEntity catchesBitmapInfoEntity = new CatchesBitmapInfoEntity();
            //gif不压缩，直接放入。
            catchesBitmapInfoEntity.setBitMapPath(photo.getAbsolutePath());
            catchesBitmapInfoEntity.setBitMapName(imageName.replace(File.separator, ""));
            return catchesBitmapInfoEntity;
        } else {
            imagePath = renameFile(
                    new Compressor.Builder(this)
                            .setMaxWidth(imageWidth)
                            .setMaxHeight(imageHeight)
                            .setQuality(100)
                            .setCompressFormat(Bitmap.CompressFormat.JPEG)
                            .setDestinationDirectoryPath(photoPath).build()
                            .compressToFile(photo), imageName).getAbsolutePath();

            CatchesBitmapInfoEntity catchesBitmapInfoEntity = new CatchesBitmapInfoEntity();
            catchesBitmapInfoEntity.setBitMapPath(imagePath);
            catchesBitmapInfoEntity.setBitMapName(imageName.replace(File.separator, ""));
            return catchesBitmapInfoEntity;
        }
    }

    /**
     * 重命名文件
     */
    private File renameFile(File file, String newName) {
        // The target sits in the same folder as the compressor output.
        File newFile = new File(file.getParent(), newName);
        if (!newFile.equals(file)) {
            // An older file with the same name is deleted first so renameTo can succeed.
            if (newFile.exists() && newFile.delete()) {
                Log.d("FileUtil", "Delete old " + newName + " file");
            }
            if (file.renameTo(newFile)) {
                Log.d("FileUtil", "Rename file to " + newName);
            }
        }
        // The target path is returned whether or not renameTo succeeded.
        return newFile;
    }


    /**
     * Binds the form views and their listeners; called at the end of onCreate.
     */
    private void initViews21() {
        titleEt = (EditText) findViewById(R.id.title_et);
        typeTv = (TextView) findViewById(R.id.type_tv);
        rootLayout = (LinearLayout) findViewById(R.id.all_ll);
        contentEt = (EditText) findViewById(R.id.release_content);
        participateConditionTv = (TextView) findViewById(R.id.canyuTiaojian_tv);
        cameraIv = (ImageView) findViewById(R.id.release_xiangji_iv);
        cameraIv2 = (ImageView) findViewById(R.id.release_xiangji_iv2);
        typeLayout = (LinearLayout) findViewById(R.id.type_ll);
        conditionLayout = (LinearLayout) findViewById(R.id.tiaojian_ll);
        startTimeTv = (TextView) findViewById(R.id.startTime_tv);
        textCountTv = (TextView) findViewById(R.id.text_nm_tv);
        endTimeTv = (TextView) findViewById(R.id.endTime_tv);

        // The extra image is picked with request 60 and shown directly without cropping.
        cameraIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent6 = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(intent6, 60); // 启动页面
            }
        });

        // The cover is picked with request 61, and onActivityResult then sends it on to
        // FlipImageActivity.
        cameraIv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent6 = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(intent6, 61); // 启动页面
            }
        });

        typeLayout.setOnClickListener(this);
        conditionLayout.setOnClickListener(this);
        startTimeTv.setOnClickListener(this);
        endTimeTv.setOnClickListener(this);

        contentEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable == null || StringUtils.isEmpty(editable.toString())) {
                    //编辑框没有输入时，右侧文字设为灰色
                    showRightTextWithColor(FaHuoDongActivity.this.getResources().getColor(R.color.grey));
                } else {
                    // Shows characters left out of 1000, e.g. 12 typed gives "988字". The count
                    // only changes while the box has text.
                    textCountTv.setText(1000 - editable.toString().length() + "字");
                    //如果有文字，字体设置成主色调
                    showRightTextWithColor(FaHuoDongActivity.this.getResources().getColor(R.color.zise));

                }
            }
        });
    }

    /**
     * 底部弹出的活动类型菜单
     */
    private void showTypePicker() {
        // Only the first column is used; the picked row's label is written to typeTv, which the
        // submit check and onResult read.
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                selectedIndex = options1;
                //设置显示的文本
                typeTv.setText(typeOptions.get(options1));
            }
        }).setSubmitText("确定").setCancelText("取消").setSubCalSize(18).setTitleSize(20).setTitleColor(Color.BLACK)
                .setSubmitColor(getResources().getColor(R.color.zise)).setCancelColor(getResources().getColor(R.color.gray)).setTitleBgColor(getResources().getColor(R.color.diag_background)).setBgColor(getResources().getColor(R.color.diag_background)).setContentTextSize(21).setTextColorCenter(getResources().getColor(R.color.black)).setTextColorOut(getResources().getColor(R.color.gray))
                .isCenterLabel(false).setCyclic(false, false, false)
                .setSelectOptions(0)
                .setOutSideCancelable(false)
                .isDialog(true).build();
        pvOptions.setPicker(typeOptions);
        pvOptions.show();
    }

    /**
     * 底部弹出的参与条件菜单
     */
    private void showJoinPicker() {
        // Same setup as the type picker, writing the chosen join option to participateConditionTv.
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                selectedIndex = options1;
                //设置显示的文本
                participateConditionTv.setText(joinOptions.get(options1));
            }
        }).setSubmitText("确定").setCancelText("取消").setSubCalSize(18).setTitleSize(20).setTitleColor(Color.BLACK)
                .setSubmitColor(getResources().getColor(R.color.zise)).setCancelColor(getResources().getColor(R.color.gray)).setTitleBgColor(getResources().getColor(R.color.diag_background)).setBgColor(getResources().getColor(R.color.diag_background)).setContentTextSize(21).setTextColorCenter(getResources().getColor(R.color.black)).setTextColorOut(getResources().getColor(R.color.gray))
                .isCenterLabel(false).setCyclic(false, false, false)
                .setSelectOptions(0)
                .setOutSideCancelable(false)
                .isDialog(true).build();
        pvOptions.setPicker(joinOptions);
        pvOptions.show();
    }

    /**
     * Each opening resets the values to the current moment, so pressing OK without scrolling
     * records now. The title passed in decides whether OK fills the start or the end fields.
     */
    private void showDateTimePicker(final String title) {
        calendar = Calendar.getInstance();
        View view = View.inflate(this, R.layout.dialog_select_time, null);
        // 日期选择器
        dateText = (calendar.get(Calendar.MONTH) + 1) + "月" + (calendar.get(Calendar.DAY_OF_MONTH)) + "日";
        dateString = calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + (calendar.get(Calendar.DAY_OF_MONTH)) + " ";
        //时间选择器
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        // Minutes are rounded down to tens for the first text, e.g. 9:47 becomes "9:40" and 9:05
        // becomes "9:00". initialMinute keeps the unrounded 47.
        int minute = (calendar.get(Calendar.MINUTE) / 10) * 10;
        this.timeText = hour + ":" + (minute < 10 ? ("0" + minute) : minute);
        this.timeString = hour + ":" + (minute < 10 ? ("0" + minute) : minute);
        selectedDay = initialDay = calendar.get(Calendar.DAY_OF_MONTH);
        selectedMinute = initialMinute = calendar.get(Calendar.MINUTE);
        selectedHour = initialHour = calendar.get(Calendar.HOUR_OF_DAY);
        datePicker = (DatePicker) view.findViewById(R.id.dp_test);
        TextView titleTv = (TextView) view.findViewById(R.id.title);
        timePicker = (TimePicker) view.findViewById(R.id.tp_test);
        okTv = (TextView) view.findViewById(R.id.tv_ok);
        cancelTv = (TextView) view.findViewById(R.id.tv_cancel);
        titleTv.setText(title);
        datePicker.setOnChangeListener(dateListener);
        timePicker.setOnChangeListener(timeListener);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Dims the screen behind the popup; the dismiss listener sets it back to 1.0.
        lp.alpha = 0.7f; // 0.0-1.0
        getWindow().setAttributes(lp);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1.0f;
                getWindow().setAttributes(lp);
            }
        });
        popupWindow.showAtLocation(rootLayout, Gravity.CENTER_HORIZONTAL, 0, 8388613);
        okTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the exact title "开始时间" writes the start fields; any other title writes the
                // end fields.
                if (title != null && title.equals("开始时间")) {
                    // Display text is "month月day日hour:mm"; the startTime and endTime strings are
                    // what validation and the form use.
                    startTimeTv.setText(dateText + timeText);
                    startTime = dateString + timeString;
                } else {
                    endTimeTv.setText(dateText + timeText);
                    endTime = dateString + timeString;
                }
                popupWindow.dismiss();// 遮罩层也消失了
            }
        });
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
    }

    /**
     * Month and day are used as the picker reports them; the space at the end of dateString
     * divides date from time in startTime and endTime.
     */
    DatePicker.DateChangeListener dateListener = new DatePicker.DateChangeListener() {
        @Override
        public void onDateChanged(int year, int month, int day, int weekDay) {
            selectedDay = day;
            dateText = month + "月" + day + "日";
            dateString = year + "-" + month + "-" + day + " ";
        }
    };

    /**
     * Minutes under 10 get a leading zero, e.g. 5 gives "9:05"; hours are not padded.
     */
    TimePicker.OnTimeChangeListener timeListener = new TimePicker.OnTimeChangeListener() {
        @Override
        public void onTimeChanged(int hour, int minute) {
            timeText = hour + ":" + (minute < 10 ? ("0" + minute) : minute);
            timeString = hour + ":" + (minute < 10 ? ("0" + minute) : minute);

            selectedHour = hour;
            selectedMinute = minute;
        }
    };


    public MoeetContracts.DesignCategoryPresenter createPresenter() {
        return new ContentPresenter(this);
    }


    @Override
    public void setData(ImageTokenBean imageTokenBean) {
        // A null result leaves the token empty, so later submits do nothing in startUpload.
        if (imageTokenBean != null) {
            //获取到token和用户的图片路径
            uploadPath = imageTokenBean.getPath();
            uploadToken = imageTokenBean.getToken();
        }

    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Shows the community rules in a one-button dialog.
            case R.id.image_shuoming_iv:
                onShowSaveDialog("与Moeet有关的说明", "1. 内容包括分享搭配，上新通知，内容创作等与Moeet主题有关的内容；\n" +
                        "2. 严禁出现搬运向内容，无关水贴，挂人以及容易引起争执的动态，如有违规将直接删除；\n" +
                        "3. 共同维护Moeet社区内环境；");
                break;
            case R.id.type_ll:
                showTypePicker();
                break;
            case R.id.tiaojian_ll:
                showJoinPicker();
                break;
            case R.id.startTime_tv:
                showDateTimePicker("开始时间");
                break;
            case R.id.endTime_tv:
                showDateTimePicker("结束时间");
                break;
        }
    }

    @Override
    public void onShowSaveDialog(String placeHolder, String placeHolder2) {
        // A single "了解" button closes the dialog; back and touching outside also close it.
        final MultiButtonDialog dialog = MultiButtonDialog.getInstance(FaHuoDongActivity.this.context);
        dialog.setMessageCentered(false)
                .setTitleText(placeHolder)
                .setMessageText(placeHolder2)
                .setAnimDuration(700)
                .setBackKeyCancelable(true)
                .setTouchOutsideCancelable(true)
                .setPositiveText("了解")
                .setSingleButtonListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                }).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 20003 || requestCode == 20002) {

            } else if (requestCode == 60) {
                if (data != null) {
                    Uri imgUri = data.getData();
                    if (imgUri != null) {
                        imageUri = imgUri;
                        Glide.with(this).load(imgUri).into(cameraIv);
                    }
                }
            } else if (requestCode == 61) {
                if (data != null) {
                    Uri imgUri = data.getData();
                    if (imgUri != null) {
                        Intent intent1 = new Intent(this, FlipImageActivity.class);
                        // The picked image goes to FlipImageActivity under the "TouXiang" type,
                        // and its result returns as request 41.
                        intent1.putExtra("uri", imgUri.toString());
                        intent1.putExtra("type", "TouXiang");
                        startActivityForResult(intent1, 41);
                    }
                }
            } else if (requestCode == 41) {
                if (data != null) {
                    Bundle extras = data.getExtras();
                    // FlipImageActivity returns the final cover as the "result" Parcelable extra.
                    Uri imgUri = extras.getParcelable("result");
                    if (imgUri != null) {
                        cropUri = imgUri;
                        Glide.with(this).load(imgUri).into(cameraIv2);
                    }
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AwardEvent event) {
    }
}

/*
 * Lets a signed-in user compose and publish a post: text, up to nine watermarked photos, topics,
 * @mentions, location, visibility, a section type and chosen dress items or suits, or a forward of
 * an existing post. onCreate reads the stored login values and the intent extras, asks the
 * presenter for an upload token and ban status, then builds the screen in initView. Sub-screens
 * report back through onActivityResult, and the photo picker reports back through onNewIntent. The
 * publish button goes through submitPost, which either submits at once or compresses photos on a
 * worker thread and uploads each one; onResult counts finished uploads and submits when all are
 * done. Presenter callbacks (setData, setJinYanData, setIsSucess) feed results back, and unsent
 * text is kept as a draft in the "DynamicsItemFauther" SPUtils store.
 */
package com.lannelix.moeet.Activity;

import am.widget.wraplayout.WrapLayout;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.lannelix.moeet.Bean.CatchesBitmapInfoEntity;
import com.lannelix.moeet.Bean.DressUpBean;
import com.lannelix.moeet.Bean.DynamicsItemFauther;
import com.lannelix.moeet.Bean.HTBean;
import com.lannelix.moeet.Bean.ImageTokenBean;
import com.lannelix.moeet.Bean.ImagesBean;
import com.lannelix.moeet.Bean.JinYanBean;
import com.lannelix.moeet.Bean.ReleasePhotoModel;
import com.lannelix.moeet.MoeetHelper;
import com.lannelix.moeet.R;
import com.lannelix.moeet.Utils.ATClickableSpan;
import com.lannelix.moeet.Utils.ImageIsGifUtils;
import com.lannelix.moeet.Utils.QiniuUploadUitls;
import com.lannelix.moeet.Utils.UIKit;
import com.lannelix.moeet.Utils.ZYFishProgressView;
import com.lannelix.moeet.Utils.compressor.Compressor;
import com.lannelix.moeet.Weight.ExpandGridView;
import com.lannelix.moeet.Weight.ForbiddenSpeechDialog;
import com.lannelix.moeet.Weight.HuatiTextView;
import com.lannelix.moeet.Weight.MultiButtonDialog;
import com.lannelix.moeet.Weight.ReleaseCatcheItem;
import com.lannelix.moeet.adapter.DressUpAdapter;
import com.lannelix.moeet.adapter.DressUpImageAdapter;
import com.lannelix.moeet.adapter.PhotoGridAdapter;
import com.lannelix.moeet.application.WFApplication;
import com.lannelix.moeet.baselib.mvpbase.BasePresenter;
import com.lannelix.moeet.camera.photo.model.PhotoItem;
import com.lannelix.moeet.camera.photo.ui.PhotoPreviewActivity;
import com.lannelix.moeet.camera.photo.ui.PhotoSelectorActivity;
import com.lannelix.moeet.camera.photo.util.PhotoDisplayOptions;
import com.lannelix.moeet.event.AwardEvent;
import com.lannelix.moeet.event.LoginInfoEvent;
import com.lannelix.moeet.event.RefereshEvent;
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
 * Acts as its own click listener, photo-grid item listener, upload callback, photo-delete listener
 * and presenter view, so most flows come back into methods of this class.
 */
public class TZDPFaDongTaiActivity extends CustomTitleBarActivity implements View.OnClickListener, AdapterView.OnItemClickListener, QiniuUploadUitls.QiniuUploadUitlsListener, ReleaseCatcheItem.OnDeleteClickListener, MoeetContracts.DesignDownloadView {

    private EditText contentEdit;
    private ImageView cameraIv;
    private LinearLayout atLl, locationLl, visibilityLl, aboutLl, dressLayout;
    private TextView visibilityTv, typeTv, textNameTv, positionTv, nickNameTv, forwardContentTv, dressTextTv;
    /**
     * The photo grid, plus two dress grids: dressGridView shows single items and dressGridViewTz
     * shows suits; onActivityResult shows one and hides the other depending on whether the first
     * chosen entry has a suit id.
     */
    private ExpandGridView photoGridView, dressGridView, dressGridViewTz;
    private PhotoGridAdapter photoAdapter;
    private DressUpAdapter dressAdapterTz;
    private DressUpImageAdapter dressAdapter;

    /**
     * Photos handed to the picker and read by uploadImages; before the picker opens it is rebuilt
     * from photoModels, leaving out the add placeholder.
     */
    private List<PhotoItem> selectedPhotos;
    /**
     * Shared by both dress adapters, so one list backs whichever dress grid is showing; entries
     * are either all single items or all suits, and the first element decides which.
     */
    private ArrayList<DressUpBean> selectedDresses;
    /**
     * Rows of the photo grid. When there are between one and eight photos, the list ends with an
     * isAddPhoto placeholder cell.
     */
    private ArrayList<ReleasePhotoModel> photoModels;


    //发布接口所需的参数
    private float longitude;            //经度
    private float latitude;             //纬度
    private String locationName;        //地点名称
    /**
     * Holds one chip per chosen topic followed by a trailing "add topic" chip.
     */
    private WrapLayout topicLayout;
    private ArrayList<HTBean> topics;   //话题
    /**
     * Derived from visibilityText each time a post is submitted.
     */
    private int visibilityCode;         //可见类型代码
    private String visibilityText;      //可见类型名，"公开"、"仅主页可见"或者"仅自己可见"
    private ArrayList<String> atNicknames;  //"@"的用户昵称
    private int type;                       //帖子类别 2是moeet 3是活动 4是灌水 5是个人主页
    /**
     * Only ever set to 1, when locationName is non-null at submit time; nothing shown here sets it
     * back to 0.
     */
    private int hasLocation;                //是否有位置信息 1是有 0是没有
    private RelativeLayout forwardLayout; //转发布局
    private DynamicsItemFauther forwardItem;//转发特定对象
    private int forwardFlag; //转发标识

    /**
     * Compressed file paths and upload names, one per selected photo; built by uploadImages and
     * read by onResult to build the submitted image list.
     */
    private ArrayList<CatchesBitmapInfoEntity> bitmapInfos;
    private ZYFishProgressView progressView;
    /**
     * These five login values are re-read from the "UserInfo" store in onCreate, in onNewIntent
     * and on each LoginInfoEvent; loginId defaults to "0" when nothing is stored.
     */
    private String authToken;
    private String loginId;
    private String equipment;
    private String openTime;
    private String isTourest;
    /**
     * Key prefix and token for photo uploads, filled by setData. While the token is empty, posts
     * that have photos are refused.
     */
    private String uploadPath;
    private String uploadToken;
    /**
     * photoCount is taken when uploads start, and uploadedCount counts successful uploads; a post
     * is submitted once the two are equal.
     */
    private int photoCount;
    private int uploadedCount;
    private final int maxPhotos = 9; //最多发布9张照片
    /**
     * Once set it stays set for the life of the screen, so only the first failed upload shows a
     * toast.
     */
    private boolean uploadFailed = false;

    /**
     * Unsent text saved by the "keep" choice in onBackPressed; put back into the editor only when
     * not forwarding.
     */
    private String draftContent;

    @Override
    public BasePresenter initPresenter() {
        return createPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fadongtai);
        // Registered here and unregistered in onDestroy, so the LoginInfoEvent handler only runs
        // while the screen exists.
        EventBus.getDefault().register(this);
        // Camera and location permission groups are requested up front; the outcome is not checked
        // here.
        PermissionUtils
                .permission(Manifest.permission_group.CAMERA, Manifest.permission_group.LOCATION)
                .request();
        setTitleText("发动态");
        setLeftText("   取消");
        setRightText("发布");
        showRightTextWithColor(getResources().getColor(R.color.grey));
        // Missing login values come back empty, except loginid, which falls back to "0".
        authToken = SPUtils.getInstance("UserInfo").getString("token");
        loginId = SPUtils.getInstance("UserInfo").getString("loginid", "0");
        equipment = SPUtils.getInstance("UserInfo").getString("equipment");
        openTime = SPUtils.getInstance("UserInfo").getString("open_time");
        isTourest = SPUtils.getInstance("UserInfo").getString("is_tourist");

        draftContent = SPUtils.getInstance("DynamicsItemFauther").getString("dynamicsItemFauther");

        // Extras: a post to forward, a preselected topic, and "index" as the initial section type
        // (default 0, which submitPost rejects until a section is picked).
        forwardItem = (DynamicsItemFauther) getIntent().getSerializableExtra("DynamicsItemFauther");
        HTBean htBean = (HTBean) getIntent().getSerializableExtra("huati");
        forwardFlag = getIntent().getIntExtra("zhuanfa", 0);

        type = getIntent().getIntExtra("index", 0);

        setLeftTitleBarOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        setRightTitleBarOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // "0" is the loginId default, meaning no stored login, so the tap opens
                // LoginActivity instead of posting.
                if ("0".equals(loginId)) {
                    Intent intent = new Intent(TZDPFaDongTaiActivity.this.context, LoginActivity.class);
                    TZDPFaDongTaiActivity.this.context.startActivity(intent);
                    return;
                }
                // The check uses trimmed text, so text made only of spaces counts as empty.
                boolean blank = StringUtils.isEmpty(TZDPFaDongTaiActivity.this.contentEdit.getText().toString().trim());
                if (!blank) {
                    // When WFApplication.enableLogging is false, posting first goes through
                    // QuestionActivity with request code 20610; only a RESULT_OK from it reaches
                    // submitPost in onActivityResult.
                    if (!WFApplication.enableLogging) {
                        startActivityForResult(new Intent(TZDPFaDongTaiActivity.this, QuestionActivity.class), 20610);
                    } else {
                        submitPost();
                    }
                } else {
                    ToastUtils.showShort("请填写发布内容");
                }
            }
        });

        ((MoeetContracts.DesignCategoryPresenter) presenter).loadImageToken(Integer.parseInt(loginId), authToken);
        ((MoeetContracts.DesignCategoryPresenter) presenter).loadJinYan(Integer.parseInt(loginId), authToken);
        initView();
        // Types 2, 3 and 4 get a label here; type 5 can only be chosen from the section popup.
        if (type == 2) {
            typeTv.setText("Moeet");
        } else if (type == 3) {
            typeTv.setText("活动");
        } else if (type == 4) {
            typeTv.setText("灌水");
        }
        // A preselected topic becomes the first chip. The layout is cleared first because initView
        // has already added an "add topic" chip, which is added again at the end.
        if (htBean != null) {
            topics.add(htBean);
            topicLayout.removeAllViews();
            if (topics != null && topics.size() > 0) {
                for (int i = 0; i < topics.size(); i++) {
                    addTopicView(2, topics.get(i).getName());
                }
            }

            //添加话题
            addTopicView(1, "添加话题");
        }
        // For a new post the launch intent goes through the same photo-extras handling as later
        // picker results, so photos passed in at launch fill the grid; forwarding hides the photo
        // UI.
        if (forwardItem == null) {
            onNewIntent(this.getIntent());
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginInfoEvent cp) {
        authToken = SPUtils.getInstance("UserInfo").getString("token");
        loginId = SPUtils.getInstance("UserInfo").getString("loginid", "0");
        equipment = SPUtils.getInstance("UserInfo").getString("equipment");
        openTime = SPUtils.getInstance("UserInfo").getString("open_time");
        isTourest = SPUtils.getInstance("UserInfo").getString("is_tourist");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AwardEvent cp) {
    }

    @Override
    public void setJinYanData(JinYanBean jinYanBean) {
        if (jinYanBean != null && jinYanBean.getCountdown_time() > 0) {
            showErrorDialog(jinYanBean.getCountdown_time());
        }
    }

    @Override
    public void onBackPressed() {
        if (StringUtils.isEmpty(contentEdit.getText().toString().trim()) || forwardItem != null) {
            finish();
            return;
        }
        final MultiButtonDialog dialog = MultiButtonDialog.getInstance(context);
        dialog.setMessageCentered(true).hideTitle()
                .setNegativeTextColor(getResources().getColor(R.color.textgreyctcolor))
                .setMessageText("此次编辑未发表，是否保留")
                .setAnimDuration(700)
                .setBackKeyCancelable(true)
                .setTouchOutsideCancelable(true)
                .setNegativeText("不保留")

                .setNeutralText("保留")
                .setNeutralListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // finish() only schedules the close, so the draft is still written and the
                        // dialog dismissed afterwards.
                        finish();
                        SPUtils.getInstance("DynamicsItemFauther").put("dynamicsItemFauther", contentEdit.getText().toString());
                        dialog.dismiss();
                    }
                })
                .setNegativeListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // clear() wipes the whole "DynamicsItemFauther" store, not just the draft
                        // key.
                        finish();
                        SPUtils.getInstance("DynamicsItemFauther").clear();
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * Both the button and cancel dismiss the dialog and finish, so a banned user cannot stay on
     * the compose screen.
     */
    private void showErrorDialog(int banDuration) {
        //弹出禁言dialog
        final ForbiddenSpeechDialog dialog = new ForbiddenSpeechDialog(context, R.style.AppDiaologTheme);
        dialog.setBanDuration(banDuration);
        dialog.setMainClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();
            }
        }).setCancelCallback(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // This dialog is the callback parameter, which shadows the outer dialog variable.
                dialog.dismiss();
                finish();
            }
        }).show();
    }

    /**
     * Checks the section, then takes one of three paths. With photos but no upload token yet, it
     * posts nothing and asks for the token again, so the user can publish once more. With photos
     * and an upload token, it uploads first and submits from onResult. With text only, it submits
     * directly.
     */
    private void submitPost() {
        // Built as each topic id followed by a comma; for example ids "12" and "007" give "12,7,".
        // parseInt drops the leading zeros and the last comma is kept.
        String topicids = "";

        // Only section types 2 to 5 pass; the intent default of 0 stops here until the popup sets
        // one.
        if (type != 2
                && type != 3
                && type != 4
                && type != 5) {
            ToastUtils.showShort("请选择分区");
            return;
        }

        //发布动态，先检查是否有图片
        if (selectedPhotos != null && selectedPhotos.size() > 0 && StringUtils.isEmpty(uploadToken)) {
            ToastUtils.showShort("上传失败,请重试");
            ((MoeetContracts.DesignCategoryPresenter) presenter).loadImageToken(Integer.parseInt(loginId), authToken);
            return;
        }
        if (selectedPhotos != null && selectedPhotos.size() > 0 && !StringUtils.isEmpty(uploadToken)) {
            //有图片，先上传到七牛，全部上传完成后在回调中提交
            progressView = ZYFishProgressView.show(this, null, false, null);
            // Compression and file I/O run on a worker thread. Any exception from uploadImages,
            // such as an unreadable bitmap, closes the progress view and shows a toast on the main
            // thread.
            new Thread() {
                @Override
                public void run() {
                    try {
                        uploadImages();
                    } catch (Exception e) {
                        UIKit.runOnMainThreadAsync(new Runnable() {
                            public void run() {
                                if (progressView != null && progressView.isShowing()) {
                                    progressView.dismiss();
                                }
                                Toast.makeText(TZDPFaDongTaiActivity.this, "图片上传失败", Toast.LENGTH_LONG).show();
                            }
                        });
                    }
                }
            }.start();
        } else if (!StringUtils.isEmpty(contentEdit.getText().toString().trim())) {
            //没有图片，直接提交
            progressView = ZYFishProgressView.show(this, null, false, null);
            // Visibility text maps to a code: null or "公开" gives 0, "仅主页可见" gives 1, "仅自己可见" gives
            // 2. Any other text keeps the previous code. onResult uses the same mapping.
            if (visibilityText == null) {
                visibilityCode = 0;
            } else if (visibilityText.equals("公开")) {
                visibilityCode = 0;
            } else if (visibilityText.equals("仅主页可见")) {
                visibilityCode = 1;
            } else if (visibilityText.equals("仅自己可见")) {
                visibilityCode = 2;
            }
            if (locationName != null) {
                hasLocation = 1;
            }
            if (topics.size() > 0) {
                for (int i = 0; i < topics.size(); i++) {
                    topicids = topicids + (Integer.parseInt(topics.get(i).getId()) + ",");
                }
            }
            // When forwarding, a post that is itself a repost is forwarded by the id in its
            // repeat_info, otherwise by its own id; forwards send no images and no dress ids.
            if (forwardItem != null) {
                if (forwardItem.getIs_repeat() == 1) {
                    //帖子是转发的帖子
                    ((MoeetContracts.DesignCategoryPresenter) presenter).submitActivity(Integer.parseInt(loginId), authToken, visibilityCode, hasLocation,
                            longitude, latitude, locationName, contentEdit.getText().toString(), null, type, topicids, forwardItem.getRepeat_info().getId(), null, null);
                } else {
                    ((MoeetContracts.DesignCategoryPresenter) presenter).submitActivity(Integer.parseInt(loginId), authToken, visibilityCode, hasLocation,
                            longitude, latitude, locationName, contentEdit.getText().toString(), null, type, topicids, forwardItem.getId(), null, null);
                }
            } else {
                String itemId = null;
                String suitId = null;
                // The first entry decides whether item ids or suit ids are sent, and the other
                // argument stays null.
                if (selectedDresses.size() > 0) {
                    if (StringUtils.isEmpty(selectedDresses.get(0).getSuit_id())) {
                        //单品
                        List<String> ids = new ArrayList<>();
                        for (int i = 0; i < selectedDresses.size(); i++) {
                            ids.add(selectedDresses.get(i).getId());
                        }
                        // The list's toString gives "[3, 8]" for ids "3" and "8"; cutting off the
                        // brackets leaves "3, 8", with a space after each comma.
                        itemId = ids.toString().substring(1, ids.toString().length() - 1);
                    } else {
                        //套装
                        List<String> ids = new ArrayList<>();
                        for (int i = 0; i < selectedDresses.size(); i++) {
                            ids.add(selectedDresses.get(i).getSuit_id());
                        }
                        suitId = ids.toString().substring(1, ids.toString().length() - 1);
                    }
                }
                ((MoeetContracts.DesignCategoryPresenter) presenter).submitActivity(Integer.parseInt(loginId), authToken, visibilityCode, hasLocation,
                        longitude, latitude, locationName, contentEdit.getText().toString(), null, type, topicids, null, itemId, suitId);
            }
        } else {
            ToastUtils.showShort("请填写发布内容");
        }
    }

    /**
     * Runs on the worker thread started by submitPost. It compresses every photo first and only
     * then starts the uploads, so bitmapInfos is complete before any onResult call.
     */
    private void uploadImages() {
        bitmapInfos = new ArrayList<CatchesBitmapInfoEntity>();

        photoCount = selectedPhotos.size();
        // Counters are reset before any upload starts, so onResult counts this attempt only.
        uploadedCount = 0;

        for (PhotoItem currentItem : selectedPhotos) {
            String existingPath = currentItem.getOriginalPath();
            String name = "";
            if (existingPath != null) {
                // GIFs and other images get names from different MoeetHelper generators;
                // compressPhoto later uses the name as the file and upload name.
                if (ImageIsGifUtils.isGifFile(new File(existingPath))) {
                    name = MoeetHelper.getInstance().generatePostPictureName2();
                } else {
                    name = MoeetHelper.getInstance().generatePostPictureName();
                }
            }

            String dirPath = MoeetHelper.getInstance().getLocalPublishDirPath(); //压缩后图片的保存路径

            //图片宽
            int width = 700;
            // The whole bitmap is decoded just to read its size, which replaces the 700 defaults.
            // If the decode returns null, getWidth throws, and submitPost's catch reports the
            // failure.
            Bitmap bitmap = ImageUtils.getBitmap(existingPath);
            width = bitmap.getWidth();
            //图片高
            int height = 700;
            height = bitmap.getHeight();

            // The photo's own width and height are passed as the maximum size and are also used to
            // place the watermark.
            CatchesBitmapInfoEntity bitmapInfo = compressPhoto(new File(existingPath), name, dirPath, width, height);
            bitmapInfos.add(bitmapInfo);
        }

        if (bitmapInfos != null && bitmapInfos.size() > 0) {
            for (CatchesBitmapInfoEntity bitmapInfo : bitmapInfos) {
                String path = bitmapInfo.getBitMapPath();
                String fileName = bitmapInfo.getBitMapName();
                // Each upload key is uploadPath plus the file name; onResult later sends the same
                // strings as the post's image list.
                QiniuUploadUitls.getInstance().uploadImage(uploadToken, path, uploadPath + fileName, this);
            }
        }
    }


    @Override
    public void onResult(final boolean isSuccess, final String filename) {
        if (isSuccess) {
            //成功
            uploadedCount++;
        } else {
            //失败
            if (!uploadFailed) {
                UIKit.runOnMainThreadAsync(new Runnable() {
                    public void run() {
                        Toast.makeText(TZDPFaDongTaiActivity.this, "图片上传失败", Toast.LENGTH_LONG).show();
                    }
                });
                uploadFailed = true;
                // Resetting the count means one failure stops the post from being sent: with 3
                // photos, if the first fails and the other two succeed, the count reaches 2, not
                // 3, so nothing is submitted.
                uploadedCount = 0;
            }
            if (progressView != null || progressView.isShowing()) {
                progressView.dismiss();
            }
        }

        // With 3 photos, successes raise the count to 1, 2 and then 3, and only the third callback
        // submits.
        if (uploadedCount == photoCount) {
            List<String> images = new ArrayList<>();
            if (bitmapInfos != null && bitmapInfos.size() > 0) {
                List<ImagesBean> imagesBeenList = new ArrayList<>();
                for (int i = 0; i < bitmapInfos.size(); i++) {
                    CatchesBitmapInfoEntity entity = bitmapInfos.get(i);
                    ImagesBean bean = new ImagesBean();
                    bean.setPath(uploadPath + entity.getBitMapName());
                    // Gson turns this list into a JSON array of upload keys, which is passed as
                    // the images argument.
                    images.add(uploadPath + entity.getBitMapName());
                }

            }
            if (visibilityText == null) {
                visibilityCode = 0;
            } else if (visibilityText.equals("公开")) {
                visibilityCode = 0;
            } else if (visibilityText.equals("仅主页可见")) {
                visibilityCode = 1;
            } else if (visibilityText.equals("仅自己可见")) {
                visibilityCode = 2;
            }
            // As in submitPost, a non-null location name sets hasLocation to 1.
            if (locationName != null) {
                hasLocation = 1;
            }
            String topicids = "";
            if (topics.size() > 0) {
                for (int i = 0; i < topics.size(); i++) {
                    topicids = topicids + (Integer.parseInt(topics.get(i).getId()) + ",");
                }
            }
            if (forwardItem != null) {
                // Same forward choice as submitPost: the repost's root id comes from repeat_info.
                if (forwardItem.getIs_repeat() == 1) {
                    //帖子是转发的帖子
                    ((MoeetContracts.DesignCategoryPresenter) presenter).submitActivity(Integer.parseInt(loginId), authToken, visibilityCode, hasLocation,
                            longitude, latitude, locationName, contentEdit.getText().toString(), new Gson().toJson(images), type, topicids, forwardItem.getRepeat_info().getId(), null, null);
                } else {
                    ((MoeetContracts.DesignCategoryPresenter) presenter).submitActivity(Integer.parseInt(loginId), authToken, visibilityCode, hasLocation,
                            longitude, latitude, locationName, contentEdit.getText().toString(), new Gson().toJson(images), type, topicids, forwardItem.getId(), null, null);
                }
            } else {
                String itemId = null;
                String suitId = null;
                // Same dress-id joining as submitPost; two ids become a comma-and-space separated
                // string.
                if (selectedDresses.size() > 0) {
                    if (StringUtils.isEmpty(selectedDresses.get(0).getSuit_id())) {
                        //单品
                        List<String> ids = new ArrayList<>();
                        for (int i = 0; i < selectedDresses.size(); i++) {
                            ids.add(selectedDresses.get(i).getId());
                        }
                        itemId = ids.toString().substring(1, ids.toString().length() - 1);
                    } else {
                        //套装
                        List<String> ids = new ArrayList<>();
                        for (int i = 0; i < selectedDresses.size(); i++) {
                            ids.add(selectedDresses.get(i).getSuit_id());
                        }
                        suitId = ids.toString().substring(1, ids.toString().length() - 1);
                    }
                }
                ((MoeetContracts.DesignCategoryPresenter) presenter).submitActivity(Integer.parseInt(loginId), authToken, visibilityCode, hasLocation,
                        longitude, latitude, locationName, contentEdit.getText().toString(), new Gson().toJson(images), type, topicids, null, itemId, suitId);
            }
            // Reset after submitting, so a later retry starts counting from zero.
            uploadedCount = 0;
        }
    }

    /**
     * GIFs are returned unchanged under the new name. Other images are compressed to JPEG at a
     * quality based on file size, stamped with the user's nickname, saved over the compressed file
     * and renamed to photoname.
     */
    private CatchesBitmapInfoEntity compressPhoto(File srcFile, String photoname, String dirPath, int width, int height) {
        // 先判断是否是gif格式，如果是，直接返回当前bitmapinfo，不压缩
        if (ImageIsGifUtils.isGifFile(srcFile)) {
            CatchesBitmapInfoEntity bitmapInfo = new CatchesBitmapInfoEntity();
            bitmapInfo.setBitMapPath(srcFile.getAbsolutePath());
            // Path separators are removed from the name used in the upload key; the GIF is
            // uploaded from its original path.
            bitmapInfo.setBitMapName(photoname.replace(File.separator, ""));
            return bitmapInfo;
        }
        // Quality by file size: over 5072000 bytes gives 40, over 1072000 gives 70, over 307200
        // gives 80, otherwise 100. A 2,000,000-byte photo therefore gets 70.
        long maxSize = FileUtils.getFileLength(srcFile.getAbsolutePath());
        int quality = 100;
        if (maxSize > 5072000) {
            //约5M以上，压缩质量设置为40%
            quality = 40;
        } else if (maxSize > 1072000) {
            //约1M-5M，压缩质量设置为70%
            quality = 70;
        } else if (maxSize > 307200) {
            //300k-1M，压缩质量设置为80%
            quality = 80;
        }
        File compressedfile = new Compressor.Builder(this)
                .setMaxWidth(width)
                .setMaxHeight(height)
                .setQuality(quality)
                .setCompressFormat(Bitmap.CompressFormat.JPEG)
                .setDestinationDirectoryPath(dirPath)
                .build()
                .compressToFile(srcFile);
        Bitmap mark_bitmap = ImageUtils.getBitmap(compressedfile);
        // width / 30 is integer division before the conversion to float: 1080 gives 36.0, and 700
        // gives 23.0, not 23.33.
        float mark_text_size = width / 30;
        int mark_text_color = getResources().getColor(R.color.white);
        //水印文字
        String water_marker_text = "@ " + SPUtils.getInstance("UserInfo").getString("nickname");//给图片添加文字水印
        // x = width - 2*size - nicknameLength*size; for width 1080, size 36 and a 5-character
        // nickname this is 1080 - 72 - 180 = 828. y = height - 2*size, and drawWatermark adds size
        // again, so the baseline sits one text size above the bottom edge.
        Bitmap new_small_bitmap = drawWatermark(
                mark_bitmap,
                water_marker_text,
                (int) mark_text_size, //文字大小
                mark_text_color, // 文字颜色
                width - mark_text_size * 2 - SPUtils.getInstance("UserInfo").getString("nickname").length() * mark_text_size,
                height - mark_text_size * 2,
                false);
        // The watermarked copy is written back over the compressed file before the rename, so the
        // uploaded file carries the watermark.
        ImageUtils.save(new_small_bitmap, compressedfile, Bitmap.CompressFormat.JPEG);
        // The compressed file is renamed to the generated name so that the file name matches the
        // upload key.
        compressedfile = renameFile(compressedfile, photoname);
        String path = compressedfile.getAbsolutePath();
        CatchesBitmapInfoEntity bitmapInfo = new CatchesBitmapInfoEntity();
        bitmapInfo.setBitMapPath(path);
        bitmapInfo.setBitMapName(photoname.replace(File.separator, ""));
        return bitmapInfo;
    }

    /**
     * Draw watermark
     *
     * @param bitmap            The source of image
     * @param text              The text to draw
     * @param textSize          The text size
     * @param textColor         The text color
     * @param x                 The x position
     * @param y                 The y position
     * @param recycleSelf       True to recycle the source of image, or false.
     * @return The result of image
     */
    public Bitmap drawWatermark(Bitmap bitmap, String text, float textSize, int textColor, float x, float y,
                                boolean recycleSelf) {
        if (isBitmapEmpty(bitmap) || text == null) {
            return null;
        }
        Bitmap bitmapWatermark = bitmap.copy(bitmap.getConfig(), true);
        Typeface font = Typeface.createFromAsset(TZDPFaDongTaiActivity.this.getAssets(), "DroidSansFallback.ttf");
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShadowLayer(5, 5, 5, Color.DKGRAY);
        Canvas canvas = new Canvas(bitmapWatermark);
        paint.setColor(textColor);
        paint.setTextSize(textSize);
        paint.setTypeface(font);
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        canvas.drawText(text, x, y + textSize, paint);
        if (recycleSelf && !bitmap.isRecycled() && bitmapWatermark != bitmap) {
            bitmap.recycle();
        }
        return bitmapWatermark;
    }

    /**
     * Detect the bitmap is empty
     *
     * @param src The source of bitmap
     * @return <ul>
     * <li>if src is null, return true</li>
     * <li>if the width or height is 0, return true</li>
     * <li>else return false</li>
     * </ul>
     */
    private static boolean isBitmapEmpty(Bitmap src) {
        return src == null || src.getWidth() == 0 || src.getHeight() == 0;
    }

    /**
     * Rename file.
     *
     * @param srcFile The source of file.
     * @param newPhotoname The new file name.
     *
     * @return The destination file.
     */
    private File renameFile(File srcFile, String newPhotoname) {
        // Any existing file with the new name is deleted first. destFile is returned whether or
        // not the rename succeeded, and callers use its path.
        File destFile = new File(srcFile.getParent(), newPhotoname);
        if (!destFile.equals(srcFile)) {
            if (destFile.exists() && destFile.delete()) {
                Log.d("FileUtil", "Delete old " + newPhotoname + " file");
            }
            if (srcFile.renameTo(destFile)) {
                Log.d("FileUtil", "Rename file to " + newPhotoname);
            }
        }
        return destFile;
    }

    /**
     * Binds views, creates the shared lists and adapters, wires listeners, puts back a draft or
     * forward preview, and adds the first "add topic" chip.
     */
    private void initView() {
        contentEdit = (EditText) findViewById(R.id.release_content);

        photoGridView = (ExpandGridView) findViewById(R.id.catches_photo_gridvew);
        dressGridView = (ExpandGridView) findViewById(R.id.zhuangban_gridvew);
        dressGridViewTz = (ExpandGridView) findViewById(R.id.zhuangban_gridvew_tz);
        cameraIv = (ImageView) findViewById(R.id.release_xiangji_iv);
        atLl = (LinearLayout) findViewById(R.id.at_ll);
        locationLl = (LinearLayout) findViewById(R.id.dingwei_ll);
        visibilityLl = (LinearLayout) findViewById(R.id.gongkai_ll);
        aboutLl = (LinearLayout) findViewById(R.id.about_ll);
        typeTv = (TextView) findViewById(R.id.type_tv);
        visibilityTv = (TextView) findViewById(R.id.gongkai_tv);
        textNameTv = (TextView) findViewById(R.id.text_nm_tv);
        positionTv = (TextView) findViewById(R.id.position_tv);
        topicLayout = (WrapLayout) findViewById(R.id.wly_lyt_warp);
        forwardLayout = (RelativeLayout) findViewById(R.id.zhuanfa_rl);
        dressLayout = (LinearLayout) findViewById(R.id.zhuangban_ll);
        nickNameTv = (TextView) findViewById(R.id.nick_name_tv);
        forwardContentTv = (TextView) findViewById(R.id.zhuanfa_content);
        dressTextTv = (TextView) findViewById(R.id.zhuangban_text_tv);

        // The adapters keep these same list objects, so changes to them followed by
        // notifyDataSetChanged show up in the grids; the photo grid reads photoModels, not
        // selectedPhotos.
        selectedPhotos = new ArrayList<PhotoItem>();
        photoModels = new ArrayList<ReleasePhotoModel>();
        selectedDresses = new ArrayList<DressUpBean>();
        // Rebuilds selectedPhotos from the grid, without the placeholder, so the picker opens with
        // the current photos already checked. Without read-storage permission it only requests the
        // storage group, and the user must tap again.
        cameraIv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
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
                if (PermissionUtils.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    PhotoSelectorActivity.start(TZDPFaDongTaiActivity.this, selectedPhotos, true, "release_picture");
                } else {
                    PermissionUtils
                            .permission(Manifest.permission_group.STORAGE)
                            .request();
                }
            }
        });

        // This activity is passed as the adapter's delete listener, so the delete action in a cell
        // reaches onDeletePhoto.
        photoAdapter = new PhotoGridAdapter(this, photoModels, PhotoDisplayOptions.getWidth(this), this);

        dressAdapter = new DressUpImageAdapter(this, selectedDresses);
        dressAdapterTz = new DressUpAdapter(this, selectedDresses);
        if (photoGridView != null) {
            photoGridView.setAdapter(photoAdapter);
            photoGridView.setOnItemClickListener(this);
        }
        dressGridView.setAdapter(dressAdapter);
        // Tapping a dress cell removes that entry; when none are left the grid is hidden and the
        // section row is enabled again.
        dressGridView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectedDresses.remove(position);
                if (selectedDresses.size() > 0) {
                    dressGridView.setVisibility(View.VISIBLE);
                } else {
                    aboutLl.setEnabled(true);
                    dressGridView.setVisibility(View.GONE);
                }
                dressAdapter.notifyDataSetChanged();
            }
        });

        dressGridViewTz.setAdapter(dressAdapterTz);
        dressGridViewTz.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectedDresses.remove(position);
                if (selectedDresses.size() > 0) {
                    dressGridViewTz.setVisibility(View.VISIBLE);
                } else {
                    aboutLl.setEnabled(true);
                    dressGridViewTz.setVisibility(View.GONE);
                }
                dressAdapterTz.notifyDataSetChanged();
            }
        });
        locationLl.setOnClickListener(this);
        dressLayout.setOnClickListener(this);
        atLl.setOnClickListener(this);
        visibilityLl.setOnClickListener(this);
        aboutLl.setOnClickListener(this);
        // Only the colour of the publish text changes here. The untrimmed text is checked, so
        // spaces turn it active, but the publish handler checks trimmed text again.
        contentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s != null && !StringUtils.isEmpty(s.toString())) {
                    showRightTextWithColor(getResources().getColor(R.color.zise));
                } else {
                    showRightTextWithColor(getResources().getColor(R.color.grey));
                }
            }
        });
        // A saved draft is restored only for a new post, because a forward fills the text itself.
        if (!StringUtils.isEmpty(draftContent) && forwardItem == null) {
            contentEdit.setText(draftContent);
        }

        // Forwarding hides every photo and dress control and shows a preview of the forwarded
        // post. For a repost, the editor is prefilled with "//@nick :content" and the preview
        // shows the root post.
        if (forwardItem != null) {
            forwardLayout.setVisibility(View.VISIBLE);
            cameraIv.setVisibility(View.GONE);
            photoGridView.setVisibility(View.GONE);
            dressLayout.setVisibility(View.GONE);
            dressTextTv.setVisibility(View.GONE);
            dressGridView.setVisibility(View.GONE);
            dressGridViewTz.setVisibility(View.GONE);
            if (forwardItem.getIs_repeat() == 1 && forwardItem.getRepeat_info() != null) {
                contentEdit.setText("//@" + forwardItem.getNick_name() + " :" + forwardItem.getContent());//转发作品
                if (!StringUtils.isEmpty(forwardItem.getRepeat_info().getNick_name())) {
                    nickNameTv.setText("@" + forwardItem.getRepeat_info().getNick_name());
                }
                if (!StringUtils.isEmpty(forwardItem.getRepeat_info().getContent())) {
                    forwardContentTv.setText(forwardItem.getRepeat_info().getContent());
                }
            } else {
                if (!StringUtils.isEmpty(forwardItem.getNick_name())) {
                    nickNameTv.setText("@" + forwardItem.getNick_name());
                }
                if (!StringUtils.isEmpty(forwardItem.getContent())) {
                    forwardContentTv.setText(forwardItem.getContent());
                }
            }
        }

        //添加话题
        addTopicView(1, "添加话题");
        topics = new ArrayList<HTBean>();
        // Prefilled draft or forward text is passed through ATClickableSpan.getWeiBoContent and
        // set back into the editor.
        if (contentEdit.getText().toString().length() > 0) {
            contentEdit.setText(ATClickableSpan.getWeiBoContent(this.context, contentEdit.getText().toString()));
        }
    }

    /**
     * Shows a focusable drop-down, 20 px below the anchor, with four section choices; each sets
     * type to 2, 3, 4 or 5, updates the label and closes the popup.
     */
    private void showTypePopup(final View view) {
        final View itemView = LayoutInflater.from(context).inflate(R.layout.item_select_type, null, false);
        TextView moeetTv = (TextView) itemView.findViewById(R.id.moeet_ty); //moeet
        TextView huodongTv = (TextView) itemView.findViewById(R.id.huodong_tv); //活动
        TextView guanshuiTv = (TextView) itemView.findViewById(R.id.guanshui_tv); //灌水
        TextView gerenTv = (TextView) itemView.findViewById(R.id.geren_tv); //个人主页

        final PopupWindow popupWindow = new PopupWindow(itemView, LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.showAsDropDown(view, 0, 20);

        moeetTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                type = 2;
                typeTv.setText("Moeet");
                popupWindow.dismiss();
            }
        });

        huodongTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                type = 3;
                typeTv.setText("活动");
                popupWindow.dismiss();
            }
        });

        guanshuiTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                type = 4;
                typeTv.setText("灌水");
                popupWindow.dismiss();
            }
        });

        gerenTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                type = 5;
                typeTv.setText("个人主页");
                popupWindow.dismiss();
            }
        });
    }

    /**
     * Style 1 is the clickable "add topic" chip, which opens SelectHTActivity with the current
     * topics under request code 20702; other styles are plain chips. The type parameter hides the
     * field of the same name.
     */
    private void addTopicView(int type, String content) {
        HuatiTextView topicTv = new HuatiTextView(this);
        topicTv.setStyle(type);
        topicTv.setContent(content);
        if (type == 1) {
            topicTv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivityForResult(new Intent(TZDPFaDongTaiActivity.this, SelectHTActivity.class).putExtra("huatis", topics), 20702);
                }
            });
        }
        topicLayout.addView(topicTv);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        authToken = SPUtils.getInstance("UserInfo").getString("token");
        loginId = SPUtils.getInstance("UserInfo").getString("loginid", "0");
        equipment = SPUtils.getInstance("UserInfo").getString("equipment");
        openTime = SPUtils.getInstance("UserInfo").getString("open_time");
        isTourest = SPUtils.getInstance("UserInfo").getString("is_tourist");
        List<PhotoItem> photos = (List<PhotoItem>) intent.getSerializableExtra("selectPhotoData");
        String photoPickerAction = intent.getStringExtra("photoPickerAction");
        if (TextUtils.equals(photoPickerAction, "photoPickerActionDone")) {
            // The grid is cleared first so that refreshPhotos rebuilds it from the picker's full
            // list.
            photoModels.clear();
            refreshPhotos(photos); //刷新列表
            selectedPhotos = photos;
        } else if (TextUtils.equals(photoPickerAction, "photoPickerActionFromCamera")) {
            // Removes the last cell, which is the add placeholder whenever fewer than nine photos
            // are shown, so the new photos come before a new placeholder.
            if (photoModels.size() > 0) {
                photoModels.remove(photoModels.size() - 1);
            }
            if (photos != null && photos.size() > 0) {
                photos.get(0).setAlbum(false);
            }
            refreshPhotos(photos);
            selectedPhotos.addAll(photos);
        } else if (TextUtils.equals(photoPickerAction, "photoPickerActionNormal")) {
            if (photoModels.size() > 0) {
                photoModels.remove(photoModels.size() - 1);
            }
            refreshPhotos(photos);
        }
        // With photos present, the grid's placeholder cell replaces the camera icon as the way to
        // add more.
        boolean isSuccess = selectedPhotos != null & selectedPhotos.size() > 0;
        if (isSuccess) {
            cameraIv.setVisibility(View.GONE);
        } else {
            cameraIv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Appends one cell per photo, then adds a placeholder when there are 1 to 8 cells: 3 photos
     * give 4 cells, 9 give 9, and none give none, leaving the camera icon in use.
     */
    private void refreshPhotos(List<PhotoItem> photos) {
        if (photos != null && photos.size() > 0) {
            for (PhotoItem item : photos) {
                ReleasePhotoModel photoModel = new ReleasePhotoModel();
                photoModel.setIsAddPhoto(false);
                photoModel.setOriginalPath(item.getOriginalPath());
                photoModels.add(photoModel);
            }
        }
        if (photoModels.size() < maxPhotos && photoModels.size() > 0) {
            ReleasePhotoModel lastModel = new ReleasePhotoModel();
            lastModel.setIsAddPhoto(true);
            photoModels.add(lastModel);
        }
        photoAdapter.notifyDataSetChanged();
    }

    public MoeetContracts.DesignCategoryPresenter createPresenter() {
        return new ContentPresenter(this);
    }

    /**
     * A null bean keeps the previous path and token. A missing token makes submitPost request it
     * again instead of uploading.
     */
    @Override
    public void setData(ImageTokenBean imageTokenBean) {
        if (imageTokenBean != null) {
            uploadPath = imageTokenBean.getPath();
            uploadToken = imageTokenBean.getToken();
        }
    }

    @Override
    public void setIsSucess(boolean isAddSuccess) {
        if (progressView != null && progressView.isShowing()) {
            progressView.dismiss();
        }
        if (isAddSuccess) {
            contentEdit.setText("");

            //发布成功
            SPUtils.getInstance("DynamicsItemFauther").clear();
            EventBus.getDefault().post(new RefereshEvent(""));
            ToastUtils.showLong("发布成功");
            finish();
        }
    }

    @Override
    public void onDeletePhoto(ReleasePhotoModel photo, View caller) {
        if (photoModels.contains(photo)) {
            String photoPath = photo.getOriginalPath();
            // Checked before removal: a full selection of nine has no placeholder cell, so one has
            // to be added after a delete.
            boolean isFull = selectedPhotos.size() == maxPhotos;

            List<PhotoItem> photoList = selectedPhotos;
            for (PhotoItem item : photoList) {
                if (photoPath.equalsIgnoreCase(item.getOriginalPath())) {
                    photoList.remove(item);
                    // Stopping right after removal avoids a ConcurrentModificationException from
                    // iterating a list that was just changed.
                    break;
                }
            }
            photoModels.remove(photo);
            if (isFull) {
                ReleasePhotoModel lastModel = new ReleasePhotoModel();
                lastModel.setIsAddPhoto(true);
                photoModels.add(lastModel);
            }

            boolean isSuccess = photoList != null & photoList.size() > 0;
            if (isSuccess) {
                cameraIv.setVisibility(View.GONE);
            } else {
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

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (photoModels.get(position).isAddPhoto()) {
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
            if (PermissionUtils.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                PhotoSelectorActivity.start(this, selectedPhotos, true, "release_picture");
            } else {
                PermissionUtils
                        .permission(Manifest.permission_group.STORAGE)
                        .request();
            }
        } else {
            Bundle bundle = new Bundle();
            bundle.putSerializable("photos", (Serializable) selectedPhotos);
            // The int position is boxed to an Integer to be stored as a Serializable.
            bundle.putSerializable("position", position);
            bundle.putBoolean("isShowSave", false);
            Intent intent = new Intent(TZDPFaDongTaiActivity.this, PhotoPreviewActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
            TZDPFaDongTaiActivity.this.overridePendingTransition(R.anim.in_from_top, R.anim.fade_out);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.at_ll:
                // @mentions are blocked while the visibility is "仅自己可见"; otherwise the contact
                // picker opens with the names already chosen, under request code 20113.
                if (visibilityText != null && visibilityText.equals("仅自己可见")) {
                    final MultiButtonDialog dialog = MultiButtonDialog.getInstance(context);
                    dialog.setMessageCentered(true).hideTitle()
                            .setMessageText("可见范围选择仅自己可见时,\n此功能不可使用")
                            .setAnimDuration(700)
                            .setBackKeyCancelable(true)
                            .setTouchOutsideCancelable(true)
                            .setPositiveText("知道了")
                            .setSingleButtonListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            })
                            .show();
                } else {
                    startActivityForResult(new Intent(this, AtHYPickContactsActivity.class).putExtra("mynames", atNicknames), 20113);
                }
                break;
            case R.id.dingwei_ll:
                SelectPositionActivity.start(this, "");
                break;
            case R.id.gongkai_ll:
                SelectPrivateActivity.start(this, visibilityTv.getText().toString());
                break;
            case R.id.image_shuoming_iv:
                onShowSaveDialog("与Moeet有关的说明", "1. 内容包括分享搭配，上新通知，内容创作等与Moeet主题有关的内容；\n2. 严禁出现搬运向内容，无关水贴，挂人以及容易引起争执的动态，如有违规将直接删除；\n3. 共同维护Moeet社区内环境；");
                break;

            case R.id.zhuangban_ll:
                // The dress picker gets the current selection and reports back under request code
                // 20807.
                startActivityForResult(new Intent(TZDPFaDongTaiActivity.this, SelectShoucangDressActivity.class).putExtra("selectDress", selectedDresses), 20807);
                break;
            case R.id.about_ll:
                showTypePopup(aboutLl);
                break;
        }
    }

    @Override
    public void onShowSaveDialog(String title, String message) {
        final MultiButtonDialog dialog = MultiButtonDialog.getInstance(context);
        dialog.setMessageCentered(false)
                .setTitleText(title)
                .setMessageText(message)
                .setAnimDuration(700)
                .setBackKeyCancelable(true)
                .setTouchOutsideCancelable(true)
                .setPositiveText("了解")
                .setSingleButtonListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 20003) {
                Bundle b = data.getExtras();
                locationName = b.getString("position");
                // Coordinates come back as doubles and are stored as floats. An empty place name
                // shows "不显示" in the row.
                longitude = (float) b.getDouble("longitu");
                latitude = (float) b.getDouble("latitude");
                if (!StringUtils.isEmpty(locationName)) {
                    positionTv.setText(locationName);
                } else {
                    positionTv.setText("不显示");
                }
            } else if (requestCode == 20002) {
                Bundle b = data.getExtras();
                visibilityText = b.getString("fishPrivatediaodian");
                visibilityTv.setText(visibilityText);
            } else if (requestCode == 20113) {
                Bundle b = data.getExtras();
                atNicknames = (ArrayList<String>) b.getSerializable("nickname");
                String textData = contentEdit.getText().toString();
                // Each name is added as "@name " after the current text: "hi" with ["a","b"]
                // becomes "hi@a @b ", with the cursor moved to the end.
                if (atNicknames != null && atNicknames.size() > 0) {
                    for (int i = 0; i < atNicknames.size(); i++) {
                        String s = atNicknames.get(i);
                        textData = textData + "@" + s + " ";
                    }
                    contentEdit.setText(textData);
                    contentEdit.setSelection(textData.length());
                }
            } else if (requestCode == 20610) {
                // Returning from QuestionActivity with RESULT_OK continues the publish that was
                // started from the title bar.
                submitPost();
            } else if (requestCode == 20702) {
                Bundle b = data.getExtras();
                // The returned list replaces all topics; the chips are rebuilt with the "add
                // topic" chip last.
                topics = (ArrayList<HTBean>) b.getSerializable("huatis");
                topicLayout.removeAllViews(); //先移除所有
                if (topics != null && topics.size() > 0) {
                    for (int i = 0; i < topics.size(); i++) {
                        addTopicView(2, topics.get(i).getName());
                    }
                }

                //添加话题
                addTopicView(1, "添加话题");
            } else if (requestCode == 20807) {
                Bundle b = data.getExtras();

                // The first entry decides which grid shows: no suit id means single items,
                // otherwise suits, and the other grid is hidden. An empty or missing list leaves
                // the current selection unchanged.
                ArrayList<DressUpBean> tempList = (ArrayList<DressUpBean>) b.getSerializable("selectDress"); //穿搭
                if (tempList != null && tempList.size() > 0) {
                    if (StringUtils.isEmpty(tempList.get(0).getSuit_id())) {
                        dressGridViewTz.setVisibility(View.GONE);
                        selectedDresses.clear();
                        selectedDresses.addAll(tempList);
                        if (selectedDresses.size() > 0) {
                            dressGridView.setVisibility(View.VISIBLE);
                        } else {
                            aboutLl.setEnabled(true);
                            dressGridView.setVisibility(View.GONE);
                        }
                        dressAdapter.notifyDataSetChanged();
                    } else {
                        dressGridView.setVisibility(View.GONE);
                        selectedDresses.clear();
                        selectedDresses.addAll(tempList);
                        if (selectedDresses.size() > 0) {
                            dressGridViewTz.setVisibility(View.VISIBLE);
                        } else {
                            aboutLl.setEnabled(true);
                            dressGridViewTz.setVisibility(View.GONE);
                        }
                        dressAdapterTz.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate, so no events are delivered to a destroyed screen.
        EventBus.getDefault().unregister(this);
    }
}

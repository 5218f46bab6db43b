/*
 * Composes and publishes a post made of text, up to nine photos, topics, @-mentions, a location, a
 * visibility level, a section and dress items, or reposts an existing post. onCreate loads the
 * session values from SPUtils, asks the presenter for the ban status and an upload token, and
 * builds the views. It then feeds the launching intent to onNewIntent, which also receives later
 * results from the photo picker. Other pickers answer through onActivityResult by request code.
 * publish either sends text straight to the presenter or runs uploadImages on a worker thread;
 * each upload calls onResult, and the last success submits the post. photoModels drives the grid
 * and mirrors selectedPhotos, with an add tile appended when there is room.
 */
package com.lannelix.moeet.Activity;

import am.widget.wraplayout.WrapLayout;

import android.Manifest;
import android.content.Context;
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
import android.view.ViewGroup;
import android.widget.AdapterView;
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
import com.lannelix.moeet.Bean.Dongtai;
import com.lannelix.moeet.Bean.DressUpBean;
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
import com.lannelix.moeet.presenter.ContentPresenter;
import com.lannelix.moeet.presenter.MoeetContracts;
import com.lannelix.moeet.event.AwardEvent;
import com.lannelix.moeet.event.LoginInfoEvent;
import com.lannelix.moeet.event.RefereshEvent;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 发动态
 */
public class FaDongTaiActivity extends CustomTitleBarActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener, QiniuUploadUitls.QiniuUploadUitlsListener, ReleaseCatcheItem.OnDeleteClickListener, MoeetContracts.DesignDownloadView {
    /**
     * 内容输入框
     */
    private EditText contentEdit;
    /**
     * 发布图片的GridView
     */
    private ExpandGridView photoGrid;
    /**
     * 发布图片的适配器
     */
    private PhotoGridAdapter photoAdapter;
    /**
     * 添加图片
     */
    private ImageView cameraImage;
    /**
     * +++++++++++++++++剪切上传七牛云++++++++++++++++++++++++++
     */
    /**
     * 选择图片的数据
     */
    private List<PhotoItem> selectedPhotos;
    /**
     * Backing list of the photo grid. Each entry that is not an add tile carries the original path
     * of one selected photo, in the same order as selectedPhotos. When it holds between one and
     * eight photos, one extra entry with isAddPhoto true sits at the end.
     */
    private ArrayList<ReleasePhotoModel> photoModels;
    /**
     * 创建图片上传后的bitmap对象
     */
    private ArrayList<CatchesBitmapInfoEntity> bitmapInfos;
    /**
     * 选择图片的总数量
     */
    private int photoCount ;
    /**
     * 上传到七牛云完成的图片数量
     */
    private int uploadedCount ;
    /**
     * Shown by publish before any network work and dismissed by setIsSucess, by an upload failure
     * in onResult, or by the worker thread's exception handler.
     */
    private ZYFishProgressView progressView;
    /**
     * 上传到七牛云的token
     */
    private String uploadToken;
    /**
     * Session token sent with every presenter call; reloaded from the UserInfo store in onCreate,
     * onNewIntent and on LoginInfoEvent.
     */
    private String token;
    /**
     * Defaults to "0" when no id is stored, which the publish button treats as a guest and sends
     * to LoginActivity. The value is passed through Integer.parseInt for every presenter call, so
     * it must hold digits.
     */
    private String loginId;
    /**
     * Prefix returned with the upload token in setData. It is prepended to each file name both as
     * the upload key and as the image address in the submitted list, so the two stay equal.
     */
    private String uploadPath;
    /**
     * +++++++++++++++++++++++++++++++++++++++++++++++
     */
    //设备类型
    private String equipment;
    //open_time
    private String openTime;
    //是否为游客
    private String isTourist ;
    /**
     * 位置标签
     */
    private LinearLayout positionLayout;
    /**
     * @标签
     */
    private LinearLayout atLayout;
    /**
     * 可见范围
     */
    private LinearLayout visibilityLayout;
    /**
     * 关于...
     */
    private LinearLayout aboutLayout;
    /**
     * 搭配
     */
    private LinearLayout dressLayout;
    /**
     * 位置文本
     */
    private TextView positionTv;
    /**
     * 可见范围文本
     */
    private TextView visibilityTv;
    /**
     * 主题文本
     */
    private TextView typeTv;
    /**
     * 昵称文本
     */
    private TextView nameTv;
    /**
     * 昵称文本
     */
    private TextView nickNameTv;
    /**
     * 转发内容文本
     */
    private TextView repostContentTv;
    //分区 2 Moeet, 3 活动, 4 灌水, 5 个人主页
    private int type;
    // 可见范围
    private String visibility;
    //可见范围相应的code 0,公开  1,仅主页可见 2,仅自己可见
    private int visibilityCode;
    //是否显示位置 1,是 0,否
    private int hasPosition;
    // 位置经度
    private float longitude;
    // 位置纬度
    private float latitude;
    //位置标题
    private String position;
    /**
     * 转发的dongtai
     */
    private Dongtai repostTarget;
    /**
     * 转发的界面
     */
    private RelativeLayout repostLayout;
    /**
     * tag的集合
     */
    private ArrayList<HTBean> topics;
    /**
     * tag的layout
     */
    private WrapLayout topicLayout;
    /**
     * 转发的类型
     */
    private int repostType;
    /**
     * 动态草稿
     */
    private String draftContent;
    /**
     * @的昵称
     */
    private ArrayList<String> atNicknames;

    /**
     * 最多图片数
     */
    private final int maxPhotos = 9 ;
    /**
     * 时尚搭配的图片
     */
    private ExpandGridView dressGrid;
    /**
     * Grid adapter for single dress items. It and dressAdapterTz are built on the same dressList
     * object, and only one of their grids is visible at a time, chosen by whether the first item
     * has a suit id.
     */
    private DressUpImageAdapter dressAdapter;
    /**
     * Selected dress items shared by both dress adapters. It is only changed in place (clear,
     * addAll, remove) so both adapters keep pointing at the live list.
     */
    private ArrayList<DressUpBean> dressList;
    /**
     * 时尚搭配的文本
     */
    private TextView dressTextTv;
    /**
     * 套装的搭配图片
     */
    private ExpandGridView dressGridTz;
    /**
     * Adapter for the suit grid; shows dressList when its items carry suit ids.
     */
    private DressUpAdapter dressAdapterTz;
    @Override
    public BasePresenter initPresenter() {
        // Later code casts the presenter field to MoeetContracts.DesignCategoryPresenter, which
        // holds because createPresenter declares that type and returns a ContentPresenter.
        return this.createPresenter();
    }
    /**
     * Builds the launch intent for this screen. When no repost is passed, onCreate hands this
     * intent to onNewIntent, so the action string decides how the photos are added:
     * "photoPickerActionDone" replaces the grid, while the camera and normal actions append after
     * removing the trailing entry.
     */
    public static void start2(Context context, List<PhotoItem> margeList, String action, String catche_and_equipment_key, String zhuanfa) {
        Intent intent = new Intent(context, FaDongTaiActivity.class);
        if (margeList !=null){
            // The cast only satisfies putExtra at compile time; the list handed in must really be
            // serializable for the intent to be delivered.
            intent.putExtra("selectPhotoData",(Serializable) margeList);
        }
        intent.putExtra("photoPickerAction", action);
        intent.putExtra("catche_and_equipment_key",catche_and_equipment_key);
        context.startActivity(intent);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Order matters here: the presenter requests, the type label and the topic chips all rely
        // on fields that initViews19 fills, so it has to run before them.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fadongtai);
        // Registration is matched by the unregister call in onDestroy; it lets the LoginInfoEvent
        // handler refresh the session values while this screen is open.
        EventBus.getDefault().register(this);
        //申请相机以及定位权限
        PermissionUtils.permission(Manifest.permission_group.CAMERA,Manifest.permission_group.LOCATION).request();
        setTitleText("发动态");
        setLeftText("   取消");
        setRightText("发布");
        // The publish label starts grey; the TextWatcher added in initViews19 switches it to the
        // purple colour once the editor holds any text and back to grey when it is empty.
        showRightTextWithColor(getResources().getColor(R.color.grey));
        /**
         * -------------------取值---------
         */
        //token
        token = SPUtils.getInstance("UserInfo").getString("token");
        //用户登录后生成的ID - -，初始为0，为游客
        loginId = SPUtils.getInstance("UserInfo").getString("loginid", "0");
        //设备类型
        equipment = SPUtils.getInstance("UserInfo").getString("equipment");
        //open_time
        openTime = SPUtils.getInstance("UserInfo").getString("open_time");
        //是否为游客
        isTourist = SPUtils.getInstance("UserInfo").getString("is_tourist");
        //内容草稿
        draftContent = SPUtils.getInstance("DongTai").getString("dongtai");
        //转发的动态
        repostTarget = (Dongtai) getIntent().getSerializableExtra("dongtaibean");
        //话题
        HTBean ht = (HTBean) getIntent().getSerializableExtra("huati");
        //转发的类型
        repostType = getIntent().getIntExtra("zhuanfa",0);
        //type 分区
        type = getIntent().getIntExtra("index",0);

        setLeftTitleBarOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cancel button goes through the same draft prompt as the system back key.
                onBackPressed();
            }
        });
        setRightTitleBarOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Three outcomes: a guest is sent to login, non-blank text proceeds, and blank
                // text only shows a toast. Text is trimmed for the check but sent untrimmed.
                if("0".equals(loginId)){
                    //游客登录
                    Intent intent = new Intent(context, LoginActivity.class);
                    context.startActivity(intent);
                }else if(!StringUtils.isEmpty(contentEdit.getText().toString().trim())){
                    //内容非空
                    if (!WFApplication.enableLogging){
                        // When the logging flag is off, publishing first goes through
                        // QuestionActivity; only a RESULT_OK answer on request 20610 in
                        // onActivityResult then calls publish.
                        startActivityForResult(new Intent(FaDongTaiActivity.this,QuestionActivity.class), 20610);
                    }else {
                        publish();
                    }
                }else{
                    ToastUtils.showShort("请填写发布内容");
                }
            }
        });
        ((MoeetContracts.DesignCategoryPresenter) presenter).loadJinYan(Integer.parseInt(loginId),token);
        ((MoeetContracts.DesignCategoryPresenter) presenter).loadImageToken(Integer.parseInt(loginId),token);
        // Must precede the section label and topic code below, since it creates typeTv,
        // topicLayout and the topics list.
        initViews19();
        // type comes from the "index" extra and defaults to 0. Values 0 and 5 leave the label
        // unchanged here, and publish refuses any value outside 2 to 5 until a section is picked
        // in showTypePopup.
        if (type == 2){
            typeTv.setText("Moeet");
        }else if (type == 3){
            typeTv.setText("活动");
        }else if (type == 4){
            typeTv.setText("灌水");
        }

        // A topic passed in by the launcher becomes the first chip. initViews19 has just created
        // an empty topics list and added the add button, so removeAllViews clears that button and
        // re-adds it after the topic, keeping it last.
        if (ht!=null){
            topics.add(ht);
            topicLayout.removeAllViews();
            if (topics!=null&&topics.size()>0){
                for (int i = 0; i < topics.size(); i++) {
                    addTopicView(2,topics.get(i).getName());
                }
            }
            addTopicView(1,"添加话题");
        }
        // A repost never takes photos from the intent; initViews19 has already hidden the camera
        // icon and photo grid for that case.
        if (repostTarget == null){
            //其他界面的图片过来
            onNewIntent(getIntent());
        }

    }
    /**
     * Reloads the same five session values as onCreate, so a login finished while this screen is
     * open is used by the next publish.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginInfoEvent event){
        //token
        token = SPUtils.getInstance("UserInfo").getString("token");
        //用户登录后生成的ID - -，初始为0，为游客
        loginId = SPUtils.getInstance("UserInfo").getString("loginid", "0");
        //设备类型
        equipment = SPUtils.getInstance("UserInfo").getString("equipment");
        //open_time
        openTime = SPUtils.getInstance("UserInfo").getString("open_time");
        //是否为游客
        isTourist = SPUtils.getInstance("UserInfo").getString("is_tourist");

    }
    /**
     * 被禁言的时间
     * @param data
     */
    @Override
    public void setJinYanData(JinYanBean data) {
        /**
         * 获取被禁言的时间
         */
        if (data!=null && data.getCountdown_time()>0) {
            // Any positive remaining ban time opens the ban dialog, and both of its exits close
            // this screen, so a banned user cannot post from here.
            showMessageDialog(data.getCountdown_time());
        }
    }

    /**
     * 按返回键触发的方法。
     */
    @Override
    public void onBackPressed() {
        // The keep-or-discard prompt only appears for non-blank text on a new post; reposts and
        // empty editors close at once without touching the draft store.
        if (!StringUtils.isEmpty(contentEdit.getText().toString().trim())&&repostTarget == null) {
            final MultiButtonDialog dialog = MultiButtonDialog.getInstance(context);
            dialog.setMessageCentered(true).hideTitle()
                    .setNegativeTextColor(getResources().getColor(R.color.textgreyctcolor))
                    .setMessageText("此次编辑未发表，是否保留").setAnimDuration(700)
                    .setBackKeyCancelable(true).setTouchOutsideCancelable(true)
                    .setNegativeText("不保留")
                    .setNeutralText("保留")
                    .setNeutralListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // finish only asks for the screen to close, so the statements after it
                            // in this listener still run and the draft is saved before the dialog
                            // goes away.
                            finish();
                            // Saved untrimmed under "dongtai" in the DongTai store, which onCreate
                            // reads back as draftContent the next time this screen opens.
                            SPUtils.getInstance("DongTai").put("dongtai",contentEdit.getText().toString());
                            dialog.dismiss();
                        }
                    })
                    .setNegativeListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                            // clear removes every key in the DongTai store, not only the draft
                            // text.
                            SPUtils.getInstance("DongTai").clear();
                            dialog.dismiss();
                        }
                    })
                    .show();
        } else {
            finish();
        }
    }

    /**
     * 被禁言的相关dailog
     * @param ban_duration
     */
    private void showMessageDialog(int ban_duration) {
        //禁言警告的相关操作
        ForbiddenSpeechDialog dialog = new ForbiddenSpeechDialog(context, R.style.AppDiaologTheme);
        // The dialog receives the remaining ban time reported by the presenter; this method is
        // only called when that value is above zero.
        dialog.setBanDuration(ban_duration);
        dialog.setMainClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both the main button and cancelling the dialog close this screen, so no path
                // leaves the user on the editor while banned.
                dialog.dismiss();
                finish();
            }
        }).setCancelCallback(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                dialogInterface.dismiss();
                finish();
            }
        })
                .show();
    }

    /**
     * 发布
     */
    private void publish(){
        // The section is checked before anything else; for example, a screen opened with no
        // "index" extra has type 0 and stops here with a toast until a section is chosen.
        if (type !=2 && type !=3 &&type !=4&&type!=5){
            ToastUtils.showShort("请选择分区");
            return;
        }
        // The image path is taken only when photos exist and an upload token has already arrived
        // from loadImageToken. Photos without a token are not posted: the token is asked for
        // again and the user publishes once more. Without photos the post goes out as text only.
        if (selectedPhotos!=null && selectedPhotos.size()>0&&StringUtils.isEmpty(uploadToken)){
            // The request is repeated so that setData can store a token before the user taps
            // publish again; nothing is uploaded on this pass.
            ToastUtils.showShort("上传失败,请重试");
            ((MoeetContracts.DesignCategoryPresenter) presenter).loadImageToken(Integer.parseInt(loginId),token);
            return;
        }
        // Photo path. The post is submitted later, from onResult, once every upload has reported
        // success.
        if (selectedPhotos!=null && selectedPhotos.size()>0&&!StringUtils.isEmpty(uploadToken)){
            // Shown before the worker thread starts, so the user cannot trigger a second publish
            // while images are processed and uploaded.
            progressView = ZYFishProgressView.show(FaDongTaiActivity.this,null,false, null);
            // Decoding, compressing and watermarking are done off the main thread. Exceptions from
            // that work close the progress view and show a toast.
            new Thread(){
                @Override
                public void run() {
                    try{
                        // Bitmap decoding, compression, watermarking and file writes all run here,
                        // off the main thread.
                        uploadImages();
                    }catch (Exception e){
                        // Dismissing the progress view and showing a toast must happen on the main
                        // thread, so the failure handling is posted there.
                        UIKit.runOnMainThreadAsync(new Runnable() {
                            @Override
                            public void run() {
                                if (progressView != null && progressView.isShowing()){
                                    progressView.dismiss();
                                }
                                Toast.makeText(FaDongTaiActivity.this, "图片上传失败", Toast.LENGTH_LONG).show();
                            }
                        });
                    }
                }
            }.start();
        }else if (!StringUtils.isEmpty(contentEdit.getText().toString().trim())){
            // Text-only path: the presenter is called directly and its answer arrives in
            // setIsSucess, which dismisses this progress view.
            progressView = ZYFishProgressView.show(FaDongTaiActivity.this,null,false, null);
            // Maps the visibility label returned by SelectPrivateActivity to a code: no choice or
            // "公开" gives 0, "仅主页可见" gives 1 and "仅自己可见" gives 2. Any other label keeps the code
            // from the previous publish.
            if (visibility == null){
                visibilityCode = 0;
            } else if (visibility.equals("公开")){
                //公开
                visibilityCode = 0;
            } else if (visibility.equals("仅主页可见")){
                //仅主页可见
                visibilityCode = 1;
            } else if (visibility.equals("仅自己可见")){
                //仅自己可见
                visibilityCode = 2;
            }
            if (position!=null){
                // Any non-null position string turns the location flag on; the same rule is
                // repeated in onResult.
                hasPosition = 1;
            }
            // Each topic id is parsed as an int and followed by a comma, so ids "7" and "12" give
            // "7,12," with a trailing comma, and no topics give an empty string. A non-numeric id
            // throws NumberFormatException.
            String topicIds = "";
            if(topics.size()>0){
                for (int i = 0; i < topics.size(); i++) {
                    topicIds += Integer.parseInt(topics.get(i).getId())+",";
                }
            }
            // For a repost, the id sent is that of the original post: when the target is itself a
            // repost (is_repeat 1) its repeat_info id is used, otherwise the target's own id.
            // Dress and suit arguments are null in both branches.
            if(repostTarget !=null){
                if(repostTarget.getIs_repeat() ==1){
                    //转发的动态
                    ((MoeetContracts.DesignCategoryPresenter) presenter).submitActivity(Integer.parseInt(loginId), token,visibilityCode,hasPosition,longitude,latitude,position,contentEdit.getText().toString(),null,type,topicIds,repostTarget.getRepeat_info().getId(),null,null);
                }else {
                    //转发原始动态
                    ((MoeetContracts.DesignCategoryPresenter) presenter).submitActivity(Integer.parseInt(loginId), token,visibilityCode,hasPosition,longitude,latitude,position,contentEdit.getText().toString(),null,type,topicIds,repostTarget.getId(),null,null);
                }
            }else {
                // Items are sent either all as dress ids or all as suit ids; the first item
                // decides. With no items both stay null.
                String dress_ids = null;
                String suit_ids = null;
                if(dressList.size()>0){
                    if(StringUtils.isEmpty(dressList.get(0).getSuit_id())){
                        //获取dress id
                        ArrayList<Object> dressIds = new ArrayList<>();
                        for (int i = 0; i < dressList.size(); i++) {
                            dressIds.add(dressList.get(i).getId());
                        }
                        // ArrayList.toString gives "[3, 5]" for ids 3 and 5; cutting the first and
                        // last characters leaves "3, 5", with a space after each comma. The same
                        // applies to the suit ids below.
                        dress_ids = dressIds.toString().substring(1,dressIds.toString().length()-1);
                    }else {
                        //获取suit id
                        ArrayList<String> suitIds = new ArrayList<>();
                        for (int i = 0; i < dressList.size(); i++) {
                            suitIds.add(dressList.get(i).getSuit_id());
                        }
                        suit_ids = suitIds.toString().substring(1,suitIds.toString().length()-1);
                    }
                }
                //无转发 , 是否携带搭配
                ((MoeetContracts.DesignCategoryPresenter) presenter).submitActivity(Integer.parseInt(loginId), token,visibilityCode,hasPosition,longitude,latitude,position,contentEdit.getText().toString(),null,type,topicIds,null,dress_ids,suit_ids);
            }
        }else {
            ToastUtils.showShort("请填写发布内容");
        }
    }
    /**
     * ---------------剪切上传图片到七牛云-----------------
     */
    /**
     * 上传图片
     */
    private void uploadImages() {
        // Runs on the worker thread started by publish. Resetting bitmapInfos, photoCount and
        // uploadedCount here means onResult counts only the uploads of this attempt against the
        // number of selected photos.
        bitmapInfos = new ArrayList<>();
        photoCount = selectedPhotos.size();
        uploadedCount = 0;
        for (PhotoItem photoItem: selectedPhotos){
            // A null original path leaves the name empty, and the File built from it below then
            // throws, which the worker's catch reports as an upload failure.
            String imagePath = photoItem.getOriginalPath();
            String bitMapName = "";
            if (imagePath != null){
                File imageFile = new File(imagePath);
                if (ImageIsGifUtils.isGifFile(imageFile)) {
                    // Animated images get names from generatePostPictureName2 and stay
                    // uncompressed in compressPhoto; every other image uses
                    // generatePostPictureName.
                    bitMapName = MoeetHelper.getInstance().generatePostPictureName2();
                }else {
                    bitMapName = MoeetHelper.getInstance().generatePostPictureName();
                }
            }
            String path = MoeetHelper.getInstance().getLocalPublishDirPath();
            //获取uri地址后转bitmap
            Bitmap bm =  ImageUtils.getBitmap(imagePath);
            //- - 调用压缩方法
            int width = bm.getWidth();//压缩前的尺寸
            int height = bm.getHeight();
            CatchesBitmapInfoEntity compressPhoto = compressPhoto(new File(imagePath),bitMapName,path,width, height);
            bitmapInfos.add(compressPhoto);
        }

        // No upload starts until every photo has been compressed, so bitmapInfos is complete
        // before any onResult call can compare counts or build the address list from it.
        if (bitmapInfos!=null && bitmapInfos.size()>0){
            for (CatchesBitmapInfoEntity catchesBitmapInfoEntity: bitmapInfos){
                String bitMapPath = catchesBitmapInfoEntity.getBitMapPath();
                String bitMapName = catchesBitmapInfoEntity.getBitMapName();
                // Each file is uploaded under uploadPath plus its name, the same string that
                // onResult later sends as that image's address; this activity is the listener for
                // every upload.
                QiniuUploadUitls.getInstance().uploadImage(uploadToken,bitMapPath,uploadPath+bitMapName,this);
            }
        }
    }

    /**
     * Limits the upload-failure toast to one per screen instance; the shown code sets it but never
     * clears it.
     */
    private boolean uploadErrorShown = false;
    @Override
    public void onResult(boolean isSuccess, String msg) {
        if (isSuccess){
            uploadedCount ++;
        }else {
            //发送动态时 ，图片失败回调多次上传失败信息
            if (!uploadErrorShown){
                UIKit.runOnMainThreadAsync(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(FaDongTaiActivity.this, "图片上传失败", Toast.LENGTH_LONG).show();
                    }
                });
                uploadErrorShown = true;
                uploadedCount = 0;
            }
            //结束loading
            if (progressView != null || progressView.isShowing()){
                progressView.dismiss();
            }
        }
        // The post is submitted only when the number of successes matches the number of selected
        // photos; a single failure on the first error keeps the count from reaching that total in
        // this attempt.
        if (uploadedCount == photoCount){
            List<String> imageUrlBeanList = new ArrayList<>();
            if (bitmapInfos!=null && bitmapInfos.size()>0){
                ArrayList<ImagesBean> imageUrlBeans = new ArrayList<>();
                for (int i = 0; i < bitmapInfos.size(); i++) {
                    CatchesBitmapInfoEntity catchesBitmapInfoEntity = bitmapInfos.get(i);
                    ImagesBean imageUrlBean = new ImagesBean();
                    imageUrlBean.setPath(uploadPath+catchesBitmapInfoEntity.getBitMapName());
                    // Each address is uploadPath plus the stored file name, matching the key used
                    // in uploadImages. The list is sent to the presenter as a Gson JSON array of
                    // strings.
                    imageUrlBeanList.add(uploadPath+catchesBitmapInfoEntity.getBitMapName());
                }
            }
            //  提交内容到服务器
            if (visibility == null){
                visibilityCode = 0;
            } else if (visibility.equals("公开")){
                //公开
                visibilityCode = 0;
            } else if (visibility.equals("仅主页可见")){
                //仅主页可见
                visibilityCode = 1;
            } else if (visibility.equals("仅自己可见")){
                //仅自己可见
                visibilityCode = 2;
            }
            if (position!=null){
                hasPosition = 1;
            }
            String topicIds = "";
            if(topics.size()>0){
                for (int i = 0; i < topics.size(); i++) {
                    topicIds += Integer.parseInt(topics.get(i).getId())+",";
                }
            }
            // The same repost rule as in publish, except that the JSON list of image addresses is
            // sent in place of null.
            if(repostTarget !=null){
                if(repostTarget.getIs_repeat() ==1){
                    //转发的动态
                    ((MoeetContracts.DesignCategoryPresenter) presenter).submitActivity(Integer.parseInt(loginId), token,visibilityCode,hasPosition,longitude,latitude,position,contentEdit.getText().toString(),new Gson().toJson(imageUrlBeanList),type,topicIds,repostTarget.getRepeat_info().getId(),null,null);
                }else {
                    //转发原始动态
                    ((MoeetContracts.DesignCategoryPresenter) presenter).submitActivity(Integer.parseInt(loginId), token,visibilityCode,hasPosition,longitude,latitude,position,contentEdit.getText().toString(),new Gson().toJson(imageUrlBeanList),type,topicIds,repostTarget.getId(),null,null);
                }
            }else {
                String dress_ids = null;
                String suit_ids = null;
                if(dressList.size()>0){
                    if(StringUtils.isEmpty(dressList.get(0).getSuit_id())){
                        //获取dress id
                        ArrayList<Object> dressIds = new ArrayList<>();
                        for (int i = 0; i < dressList.size(); i++) {
                            dressIds.add(dressList.get(i).getId());
                        }
                        // The same bracket stripping as in publish: ids 3 and 5 become "3, 5".
                        dress_ids = dressIds.toString().substring(1,dressIds.toString().length()-1);
                    }else {
                        //获取suit id
                        ArrayList<String> suitIds = new ArrayList<>();
                        for (int i = 0; i < dressList.size(); i++) {
                            suitIds.add(dressList.get(i).getSuit_id());
                        }
                        suit_ids = suitIds.toString().substring(1,suitIds.toString().length()-1);
                    }
                }
                //无转发 , 是否携带搭配
                ((MoeetContracts.DesignCategoryPresenter) presenter).submitActivity(Integer.parseInt(loginId), token,visibilityCode,hasPosition,longitude,latitude,position,contentEdit.getText().toString(),new Gson().toJson(imageUrlBeanList),type,topicIds,null,dress_ids,suit_ids);
            }
            // Reset after submitting so the counter starts from zero for the next attempt.
            uploadedCount = 0;
        }
    }
    /**
     * ---------------剪切上传图片到七牛云-----------------
     */

    /**
     * 压缩上传的图片，并添加水印方法
     * @param fileIn  原始文件
     * @param pictureName 保存的名字
     * @param dir 保存的地址
     * @param width 原图宽度
     * @param height 原图高度
     */
    private CatchesBitmapInfoEntity compressPhoto(File fileIn,String pictureName,String dir,int width,int height) {
        // GIF input is returned untouched so the animation survives; only the name loses its path
        // separators. Other images are recompressed to JPEG with a quality chosen from the file's
        // byte length: over 5072000 gives 40, over 1072000 gives 70, over 307200 gives 80, else
        // 100. For example, a 2,000,000-byte file gets quality 70.
        CatchesBitmapInfoEntity catchesBitmapInfoEntity;
        //动态图片不压缩，直接使用原文件
        if (ImageIsGifUtils.isGifFile(fileIn)){
            catchesBitmapInfoEntity = new CatchesBitmapInfoEntity();
            catchesBitmapInfoEntity.setBitMapPath(fileIn.getAbsolutePath());
            catchesBitmapInfoEntity.setBitMapName(pictureName.replace(File.separator, ""));
            return catchesBitmapInfoEntity;
        }

        int quality ;
        if(FileUtils.getFileLength(fileIn.getAbsolutePath()) > 5072000){
            quality = 40;
        }else if(FileUtils.getFileLength(fileIn.getAbsolutePath()) > 1072000){
            quality = 70;
        }else if(FileUtils.getFileLength(fileIn.getAbsolutePath()) > 307200){
            quality = 80;
        }else {
            quality = 100;
        }
        // The original width and height are passed as the maximum size, and the output goes to the
        // local publish directory given by the caller.
        File fileOut =  new Compressor.Builder(this)
                .setMaxWidth(width)
                .setMaxHeight(height)
                .setQuality(quality)
                .setCompressFormat(Bitmap.CompressFormat.JPEG)
                .setDestinationDirectoryPath(dir)
                .build()
                .compressToFile(fileIn);
        //图片添加水印
        Bitmap b = ImageUtils.getBitmap(fileOut);
        // Integer division happens before the float conversion; a 1080-pixel-wide image gives 36,
        // and any width under 30 gives 0.
        float textSize = width/30 ;
        String market = "@ "+SPUtils.getInstance("UserInfo").getString("nickname");

        int color = getResources().getColor(R.color.white);
        // Places the text from the right edge by the nickname's character count times the text
        // size plus a two-size margin. For width 1080, size 36 and a five-character nickname, x is
        // 1080 - 72 - 180 = 828; for height 1920, y is 1920 - 72 = 1848.
        float x = width - 2*textSize - SPUtils.getInstance("UserInfo").getString("nickname").length()*textSize;
        float y = height -2*textSize;
        /**
         * 添加水印
         */
        b=drawWatermark(b,market,(int)textSize,color,x,y,false);
        // The watermarked copy is written over the compressed file as JPEG before that file is
        // renamed to the generated picture name.
        ImageUtils.save(b,fileOut, Bitmap.CompressFormat.JPEG);
        File renameFile = renameFile(fileOut, pictureName);
        String compressedImagePath = renameFile.getAbsolutePath();
        catchesBitmapInfoEntity = new CatchesBitmapInfoEntity();
        catchesBitmapInfoEntity.setBitMapPath(compressedImagePath);
        // Separators are stripped from the stored name because it is appended to uploadPath to
        // form both the upload key and the submitted address.
        catchesBitmapInfoEntity.setBitMapName(pictureName.replace(File.separator, ""));
        return catchesBitmapInfoEntity;
    }
    /**
     * 给Bitmap加水印
     *
     * @param src           原bitmap
     * @param content      水印的文字
     * @param textSize      水印的字体大小
     * @param color         水印字体的颜色
     * @param x             起始坐标x
     * @param y             起始坐标y
     * @param recycle       是否回收
     * @return 已加水印的bitmap
     */
    public Bitmap drawWatermark(Bitmap src,
                                String content,
                                float textSize,
                                int color,
                                float x,
                                float y,
                                boolean recycle) {

        // Returns null for a missing, zero-width or zero-height bitmap or for null text. Otherwise
        // it draws on a mutable copy, because a Canvas needs a mutable bitmap and src may be
        // immutable.
        if (isBitmapEmpty(src) || content == null) return null;
        Bitmap ret = src.copy(src.getConfig(), true);
        // The typeface is loaded from the app's assets on every call, and the paint gets a dark
        // grey shadow offset 5 pixels right and down with a 5-pixel radius.
        Typeface tf = Typeface.createFromAsset(getAssets(),"DroidSansFallback.ttf");
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        /**
         * 给paint添加阴影
         */
        paint.setShadowLayer(5,5,5, Color.DKGRAY);
        Canvas canvas = new Canvas(ret);
        paint.setColor(color);
        paint.setTextSize(textSize);
        paint.setTypeface(tf);
        Rect bounds = new Rect();
        paint.getTextBounds(content, 0, content.length(), bounds);

        //添加水印
        canvas.drawText(content, x,y+textSize, paint );
        // The source is recycled only when the caller asks for it and the copy is a separate
        // bitmap, so the returned bitmap is never the one freed.
        if (recycle && !src.isRecycled() && ret != src) src.recycle();
        return ret;
    }
    private static boolean isBitmapEmpty(Bitmap src) {
        return src == null || src.getWidth() == 0 || src.getHeight() == 0;
    }
    /**
     * Renames within the same directory, deleting any existing file of the target name first. The
     * new File object is returned whether or not renameTo succeeded, so the caller always gets the
     * intended path.
     */
    private File renameFile(File file, String newName) {
        File newFile = new File(file.getParent(), newName);
        if (!newFile.equals(file)) {
            if (newFile.exists() && newFile.delete()) {
                Log.d("FileUtil", "Delete old " + newName + " file");
            }
            if (file.renameTo(newFile)) {
                Log.d("FileUtil", "Rename file to " + newName);
            }
        }
        return newFile;
    }

    /**
     * 初始化视图
     */
    private void initViews19() {
        // Binds the views, creates the lists, wires every listener and fills the editor from a
        // draft or from the repost target. onCreate relies on it creating topics and topicLayout
        // before it uses them.
        contentEdit = findViewById(R.id.release_content);
        photoGrid = findViewById(R.id.catches_photo_gridvew);
        dressGrid = findViewById(R.id.zhuangban_gridvew);
        dressGridTz = findViewById(R.id.zhuangban_gridvew_tz);
        cameraImage = findViewById(R.id.release_xiangji_iv);
        atLayout = findViewById(R.id.at_ll);//@
        positionLayout = findViewById(R.id.dingwei_ll);//定位
        visibilityLayout = findViewById(R.id.gongkai_ll);//可见范围
        aboutLayout = findViewById(R.id.about_ll);//关于...
        typeTv = findViewById(R.id.type_tv);
        visibilityTv = findViewById(R.id.gongkai_tv);
        nameTv = findViewById(R.id.text_nm_tv);
        positionTv = findViewById(R.id.position_tv);
        topicLayout = findViewById(R.id.wly_lyt_warp);
        // 转发界面的相关view
        repostLayout = findViewById(R.id.zhuanfa_rl);
        dressLayout = findViewById(R.id.zhuangban_ll);
        nickNameTv = findViewById(R.id.nick_name_tv);//标题
        repostContentTv = findViewById(R.id.zhuanfa_content);//转发的内容
        dressTextTv = findViewById(R.id.zhuangban_text_tv);//时尚搭配
         /**
          * 操作相关的view
          */
        selectedPhotos = new ArrayList<>();
        photoModels = new ArrayList<>();
        dressList = new ArrayList<>();
        // Before opening the picker, selectedPhotos is rebuilt from the grid entries, skipping the
        // add tile, so the picker opens with the current photos checked. Without storage
        // permission the tap only requests it, and the user has to tap again.
        cameraImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 转换模型，兼容相机
                if(photoModels != null && photoModels.size()>0){
                    if(selectedPhotos != null && selectedPhotos.size()>0){
                        selectedPhotos.clear();
                    }
                    for(ReleasePhotoModel photoModel : photoModels){
                        PhotoItem photoItem = new PhotoItem();
                        photoItem.setIsEnabled(true);//可点击
                        photoItem.setChecked(true);//选中
                        photoItem.setOriginalPath(photoModel.getOriginalPath());
                        if(!photoModel.isAddPhoto()){
                            selectedPhotos.add(photoItem);
                        }
                    }
                }
                if(PermissionUtils.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE)){
                    //拥有存储权限
                    PhotoSelectorActivity.start(FaDongTaiActivity.this, selectedPhotos, true,"release_picture");
                }else {
                    //没有存储权限
                    PermissionUtils.permission(Manifest.permission_group.STORAGE).request();
                }
            }
        });
        // This activity is passed as the delete listener, so the grid's delete action calls
        // onDeletePhoto.
        photoAdapter = new PhotoGridAdapter(this,photoModels, PhotoDisplayOptions.getWidth(this),this);
        dressAdapter = new DressUpImageAdapter(this,dressList);
        dressAdapterTz = new DressUpAdapter(this,dressList);
        if (photoGrid!=null){
            photoGrid.setAdapter(photoAdapter);
            photoGrid.setOnItemClickListener(this);
        }
        dressGrid.setAdapter(dressAdapter);
        // Tapping a dress item removes it. When the last one goes, the section selector is enabled
        // again and the grid is hidden; the suit grid below follows the same rules.
        dressGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dressList.remove(position);
                if (dressList.size()>0){
                    dressGrid.setVisibility(View.VISIBLE);
                }else {
                    aboutLayout.setEnabled(true);
                    dressGrid.setVisibility(View.GONE);
                }
                dressAdapter.notifyDataSetChanged();
            }
        });
        dressGridTz.setAdapter(dressAdapterTz);
        dressGridTz.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dressList.remove(position);
                if (dressList.size()>0){
                    dressGridTz.setVisibility(View.VISIBLE);
                }else {
                    aboutLayout.setEnabled(true);
                    dressGridTz.setVisibility(View.GONE);
                }
                dressAdapterTz.notifyDataSetChanged();
            }
        });
        //点击监听
        positionLayout.setOnClickListener(this);
        dressLayout.setOnClickListener(this);
        atLayout.setOnClickListener(this);//@选择
        visibilityLayout.setOnClickListener(this);//可见范围
        aboutLayout.setOnClickListener(this);//主题选择
        /**
         * 监听
         */
        contentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable!=null&&!StringUtils.isEmpty(editable.toString())){
                    showRightTextWithColor(getResources().getColor(R.color.zise));
                }else {
                    showRightTextWithColor(getResources().getColor(R.color.grey));
                }
            }
        });
        //展示草稿箱内容
        if (!StringUtils.isEmpty(draftContent)&&repostTarget==null){
            contentEdit.setText(draftContent);
        }
        // A repost hides every photo and dress control, so the post can carry only text, topics,
        // mentions, location and visibility.
        if (repostTarget!=null){
            //处理转发的动态
            repostLayout.setVisibility(View.VISIBLE);
            cameraImage.setVisibility(View.GONE);
            photoGrid.setVisibility(View.GONE);
            dressLayout.setVisibility(View.GONE);
            dressTextTv.setVisibility(View.GONE);
            dressGrid.setVisibility(View.GONE);
            dressGridTz.setVisibility(View.GONE);
            //转发的动态本身也是转发时，显示原始动态
            if(repostTarget.getIs_repeat() ==1&&repostTarget.getRepeat_info()!=null){
                contentEdit.setText("//@"+repostTarget.getNick_name()+" :"+repostTarget.getContent());
                if(!StringUtils.isEmpty(repostTarget.getRepeat_info().getNick_name())){
                    nickNameTv.setText("@"+repostTarget.getRepeat_info().getNick_name());
                }
                if(!StringUtils.isEmpty(repostTarget.getRepeat_info().getContent())){
                    repostContentTv.setText(repostTarget.getRepeat_info().getContent());
                }
            }else {
                if(!StringUtils.isEmpty(repostTarget.getNick_name())){
                    nickNameTv.setText("@"+repostTarget.getNick_name());
                }
                if(!StringUtils.isEmpty(repostTarget.getContent())){
                    repostContentTv.setText(repostTarget.getContent());
                }
            }
        }
        // The add button is placed before topics is created, but the list exists before any tap
        // can reach the button's listener, which passes topics to SelectHTActivity.
        addTopicView(1,"添加话题");
        topics = new ArrayList<>();

        // Only text already present at this point, from a draft or a repost, goes through
        // ATClickableSpan.getWeiBoContent; mentions added later in onActivityResult are plain
        // text.
        if (contentEdit.getText().toString().length()>0){
            contentEdit.setText(ATClickableSpan.getWeiBoContent(context, contentEdit.getText().toString()));
        }
    }

    /**
     * 点击显示分区选择
     * @param v
     */
    private void showTypePopup(View v){
        // Opens a focusable popup 20 pixels below the section row. Each option sets type and its
        // label and closes the popup; the value 5 with label "个人主页" is reachable only from here.
        View view = LayoutInflater.from(context).inflate(R.layout.item_select_type, null ,false);
        TextView moeet = (TextView) view.findViewById(R.id.moeet_ty);
        TextView activity = view.findViewById(R.id.huodong_tv);
        TextView guanshui = view.findViewById(R.id.guanshui_tv);
        TextView geren = view.findViewById(R.id.geren_tv);
        //定义PopupWindow
        final PopupWindow popup=new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT,true);
        popup.setTouchable(true);
        popup.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        popup.showAsDropDown(v,0,20);
        moeet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type = 2;
                typeTv.setText("Moeet");
                popup.dismiss();
            }
        });
        activity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type = 3;
                typeTv.setText("活动");
                popup.dismiss();
            }
        });
        guanshui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type = 4;
                typeTv.setText("灌水");
                popup.dismiss();
            }
        });
        geren.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type = 5;
                typeTv.setText("个人主页");
                popup.dismiss();
            }
        });

    }
    /**
     * 添加TopicTextView话题
     *
     * @param type 话题的样式，1 为添加按钮，2 为话题
     * @param text
     */
    private void addTopicView(int type,String text) {
        // Style 1 is the add button, which opens SelectHTActivity with the current topics under
        // request 20702. Style 2 is a plain chip with no listener, so topics are removed only
        // through that picker.
        final HuatiTextView textView = new HuatiTextView(FaDongTaiActivity.this);
        textView.setStyle(type);
        textView.setContent(text);
        if(type == 1){
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivityForResult(new Intent(FaDongTaiActivity.this,SelectHTActivity.class).putExtra("huatis",topics), 20702);
                }
            });
        }
        topicLayout.addView(textView);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Runs for intents delivered to an existing instance and is also called directly by
        // onCreate. "photoPickerActionDone" replaces both photo lists. The camera and normal
        // actions drop the last grid entry (the add tile) and append; only the camera action also
        // adds to selectedPhotos and marks its first new item as not from the album.
        super.onNewIntent(intent);
        //token
        token = SPUtils.getInstance("UserInfo").getString("token");
        //用户登录后生成的ID - -，初始为0，为游客
        loginId = SPUtils.getInstance("UserInfo").getString("loginid", "0");
        //设备类型
        equipment = SPUtils.getInstance("UserInfo").getString("equipment");
        //open_time
        openTime = SPUtils.getInstance("UserInfo").getString("open_time");
        //是否为游客
        isTourist = SPUtils.getInstance("UserInfo").getString("is_tourist");
        List<PhotoItem> margeList = (List<PhotoItem>) intent.getSerializableExtra("selectPhotoData");
        String action = intent.getStringExtra("photoPickerAction");
        if (TextUtils.equals(action, "photoPickerActionDone")) {
            // Clearing first means addPhotos rebuilds the grid only from the picker's list,
            // followed by a fresh add tile when there is room.
            photoModels.clear();
            addPhotos(margeList);
            // selectedPhotos is replaced by the picker's list object, so later removals in
            // onDeletePhoto act on that same list.
            selectedPhotos = margeList;
        } else if (TextUtils.equals(action, "photoPickerActionFromCamera")) {
            //移除 + 按钮
            if (photoModels.size() > 0){
                photoModels.remove(photoModels.size()-1);
            }
            if (margeList != null && margeList.size()>0){
                margeList.get(0).setAlbum(false);
            }
            addPhotos(margeList);
            selectedPhotos.addAll(margeList);
        } else if (TextUtils.equals(action, "photoPickerActionNormal")) {
            //移除 + 按钮
            if (photoModels.size() > 0){
                photoModels.remove(photoModels.size()-1);
            }
            addPhotos(margeList);
        }
        // Despite its name, this flag is true when photos exist; the camera icon is then hidden
        // because the grid's add tile takes its place.
        boolean empty = (selectedPhotos != null) && (selectedPhotos.size() > 0);
        if (empty){
            cameraImage.setVisibility(View.GONE);
        }else {
            cameraImage.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Appends one model per photo, then an add tile when the grid holds between one and eight
     * entries. Three photos give four entries, nine give nine with no tile, and none leave the
     * grid empty so the camera icon is used.
     */
    private void addPhotos(List<PhotoItem> margeList) {
        if(margeList!=null && margeList.size()>0){
            // 转化模型
            for(PhotoItem photoItem : margeList){
                ReleasePhotoModel photoModel = new ReleasePhotoModel();
                photoModel.setIsAddPhoto(false);//不是添加按钮
                photoModel.setOriginalPath(photoItem.getOriginalPath());
                photoModels.add(photoModel);
            }
        }
        if(photoModels.size() < maxPhotos && photoModels.size()>0){
            //不足九张时添加+按钮
            ReleasePhotoModel photoModel = new ReleasePhotoModel();
            photoModel.setIsAddPhoto(true);
            photoModels.add(photoModel);
        }
        photoAdapter.notifyDataSetChanged();
    }

    public MoeetContracts.DesignCategoryPresenter createPresenter() {
        // Supplies the presenter that answers through setData, setJinYanData and setIsSucess on
        // this view.
        return new ContentPresenter(this);
    }

    /**
     * 设置图片上传到七牛云的token以及上传地址
     * @param imageTokenBean
     */
    @Override
    public void setData(ImageTokenBean imageTokenBean) {
        // Stores the path prefix and token used by uploadImages; until this arrives, publish
        // refuses to post photos and asks for a token again.
        if (imageTokenBean!=null){
            uploadPath = imageTokenBean.getPath();
            uploadToken = imageTokenBean.getToken();
        }
    }
    @Override
    public void setIsSucess(boolean isSucess) {
        // The progress view is dismissed on both outcomes. On failure the text stays in place so
        // the user can try again.
        if (progressView != null &&progressView.isShowing()){
            progressView.dismiss();
        }
        if (isSucess){
            contentEdit.setText("");
            // Clearing the draft store, together with emptying the editor first, keeps a published
            // post from coming back as a draft.
            SPUtils.getInstance("DongTai").clear();//清空草稿箱
            // 成功后 刷新动态界面
            EventBus.getDefault().post(new RefereshEvent(""));
            ToastUtils.showLong("发布成功");
            finish();
        }
    }
    /**
     * 删除图片的回调方法
     * @param model
     * @param view
     */
    @Override
    public void onDeletePhoto(ReleasePhotoModel model, View view) {
        // isFull is read before removing: nine photos mean no add tile, so after one is deleted a
        // tile is appended, giving eight photos plus the tile. The first path match, ignoring
        // case, is removed from selectedPhotos, and the break is needed because continuing a
        // for-each after remove would throw ConcurrentModificationException. When no photos
        // remain, the lone tile is cleared and the camera icon returns.
        if(photoModels.contains(model)){
            String orginalPath = model.getOriginalPath();
            // 当前九宫格是否已满
            boolean isFull = selectedPhotos.size()==maxPhotos ;
            // 可能隐藏加号，需要在此处理 ，(拍照的 )
            List<PhotoItem> margeList = selectedPhotos;
            for (PhotoItem photoItem :margeList){
                if (orginalPath.equalsIgnoreCase(photoItem.getOriginalPath())){
                    margeList.remove(photoItem);
                    break;
                }
            }
            photoModels.remove(model);//从本地移除图片
            if(isFull){
                ReleasePhotoModel addModel = new ReleasePhotoModel();
                addModel.setIsAddPhoto(true);
                photoModels.add(addModel);
            }
            boolean empty =(margeList!=null)&&(margeList.size()>0);
            if (empty){
                cameraImage.setVisibility(View.GONE);
            }else {
                photoModels.clear();
                cameraImage.setVisibility(View.VISIBLE);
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
        // The add tile reopens the picker exactly as the camera icon does. A photo opens the
        // preview with selectedPhotos and the tapped index, which lines up because photo entries
        // come before the tile.
        if(photoModels.get(position).isAddPhoto()){
            /**
             * 选择相册图片，跳转拉起相册
             */
            // 转换模型，兼容相机
            if(photoModels != null && photoModels.size()>0){
                if(selectedPhotos != null && selectedPhotos.size()>0){
                    selectedPhotos.clear();
                }
                for(ReleasePhotoModel photoModel : photoModels){
                    PhotoItem photoItem = new PhotoItem();
                    photoItem.setIsEnabled(true);//可点击
                    photoItem.setChecked(true);//选中
                    photoItem.setOriginalPath(photoModel.getOriginalPath());
                    if(!photoModel.isAddPhoto()){
                        selectedPhotos.add(photoItem);
                    }
                }
            }
            if(PermissionUtils.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE)){
                //拥有存储权限
                PhotoSelectorActivity.start(FaDongTaiActivity.this, selectedPhotos, true,"release_picture");
            }else {
                //没有存储权限
                PermissionUtils.permission(Manifest.permission_group.STORAGE).request();
            }
        }else{
            Bundle bundle = new Bundle();
            bundle.putSerializable("photos", (Serializable) selectedPhotos);
            bundle.putSerializable("position", position);
            bundle.putBoolean("isShowSave", false);
            Intent intent = new Intent(this, PhotoPreviewActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
            overridePendingTransition(R.anim.in_from_top, R.anim.fade_out);
        }
    }

    @Override
    public void onClick(final View v) {
        // Only the section, @, location, visibility and dress rows are given this listener in
        // initViews19.
        switch (v.getId()) {
            case R.id.about_ll: {
                showTypePopup(aboutLayout);
                break;
            }
            case R.id.at_ll: {
                // Mentions are blocked while visibility is "仅自己可见"; otherwise the picker receives
                // the names chosen last time under request 20113.
                if (visibility!=null&&visibility.equals("仅自己可见")){
                    final MultiButtonDialog dialog = MultiButtonDialog.getInstance(context);
                    dialog.setMessageCentered(true).hideTitle()
                            .setMessageText("可见范围选择仅自己可见时,\n此功能不可使用").setAnimDuration(700)
                            .setBackKeyCancelable(true).setTouchOutsideCancelable(true)
                            .setPositiveText("知道了")
                            .setSingleButtonListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            })
                            .show();
                }else {
                    Intent intent = new Intent(FaDongTaiActivity.this,AtHYPickContactsActivity.class).putExtra("mynames",atNicknames);
                    startActivityForResult(intent, 20113);
                }
                break;
            }
            case R.id.dingwei_ll: {
                SelectPositionActivity.start(this,"");
                break;
            }
            case R.id.gongkai_ll: {
                // The current visibility label is handed to the picker; its choice comes back
                // through onActivityResult under request 20002.
                SelectPrivateActivity.start(this,visibilityTv.getText().toString());
                break;
            }
            case R.id.zhuangban_ll: {
                // The current dress list is handed to the picker, and the new selection comes back
                // under request 20807.
                startActivityForResult(new Intent(FaDongTaiActivity.this,SelectShoucangDressActivity.class).putExtra("selectDress",dressList), 20807);
                break;
            }
            case R.id.image_shuoming_iv:{
                onShowSaveDialog("与Moeet有关的说明","1. 内容包括分享搭配，上新通知，内容创作等与Moeet主题有关的内容；\n" +
                        "2. 严禁出现搬运向内容，无关水贴，挂人以及容易引起争执的动态，如有违规将直接删除；\n" +
                        "3. 共同维护Moeet社区内环境；");
                break;
            }
        }
    }

    /**
     * 说明弹框
     * @param title
     * @param message
     */
    @Override
    public void onShowSaveDialog(String title, String message) {
        // Single-button dialog with a left-aligned message; the button only dismisses it.
        final MultiButtonDialog dialog = MultiButtonDialog.getInstance(context);
        dialog.setMessageCentered(false)
                .setTitleText(title).setMessageText(message)
                .setAnimDuration(700)
                .setBackKeyCancelable(true).setTouchOutsideCancelable(true)
                .setPositiveText("了解")
                .setSingleButtonListener(new View.OnClickListener() {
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
        // Results other than RESULT_OK are ignored, so a cancelled picker changes nothing.
        if (resultCode == RESULT_OK){
            if(requestCode == 20003){
                //位置
                Bundle bundle = data.getExtras();
                // The position text and coordinates are stored as they arrive; an empty position
                // only changes the label to "不显示".
                position = bundle.getString("position");
                longitude = (float)bundle.getDouble("longitu");
                latitude = (float)bundle.getDouble("latitude");
                if(!StringUtils.isEmpty(position)){
                    positionTv.setText(position);
                }else {
                    positionTv.setText("不显示");
                }
            }else if(requestCode == 20002){
                //可见范围
                Bundle bundle = data.getExtras();
                // The stored label is mapped to a visibility code in publish and onResult.
                visibility = bundle.getString("fishPrivatediaodian");
                visibilityTv.setText(visibility);
            }else if(requestCode == 20113){
                //@
                atNicknames = (ArrayList<String>) data.getExtras().getSerializable("nickname");
                String text = contentEdit.getText().toString();
                if (atNicknames != null && atNicknames.size()>0){
                    for (int i = 0; i < atNicknames.size(); i++) {
                        // Every returned nickname is appended as "@name " after the current text.
                        // For example, "hi" with names a and b becomes "hi@a @b ", and the cursor
                        // moves to the end.
                        text += "@"+atNicknames.get(i)+" ";
                    }
                    contentEdit.setText(text);
                    contentEdit.setSelection(text.length());
                }
            }else if(requestCode == 20610){
                //发布
                publish();
            }else if (requestCode == 20702){
                // The returned list replaces topics, and the chips are rebuilt from it with the
                // add button placed last.
                topics = (ArrayList<HTBean>) data.getExtras().getSerializable("huatis");
                topicLayout.removeAllViews();
                if (topics!=null&&topics.size()>0){
                    for (int i = 0; i < topics.size(); i++) {
                        addTopicView(2,topics.get(i).getName());
                    }
                }
                addTopicView(1,"添加话题");
            }else if (requestCode == 20807){
                // The first item's suit id decides which grid shows the selection. dressList is
                // cleared and refilled in place because both adapters hold that same object; an
                // empty result leaves the previous selection untouched.
                ArrayList<DressUpBean> selectDress = (ArrayList<DressUpBean>) data.getExtras().getSerializable("selectDress");
                if (selectDress!=null&&selectDress.size()>0){
                    if (StringUtils.isEmpty(selectDress.get(0).getSuit_id())){
                        //没有套装id，使用dressAdapter
                        dressGridTz.setVisibility(View.GONE);
                        dressList.clear();
                        dressList.addAll(selectDress);
                        if (dressList.size()>0){
                            dressGrid.setVisibility(View.VISIBLE);
                        }else {
                            aboutLayout.setEnabled(true);
                            dressGrid.setVisibility(View.GONE);
                        }
                        dressAdapter.notifyDataSetChanged();
                    }else {
                        //有套装id，使用dressAdapterTz
                        dressGrid.setVisibility(View.GONE);
                        dressList.clear();
                        dressList.addAll(selectDress);
                        if (dressList.size()>0){
                            dressGridTz.setVisibility(View.VISIBLE);
                        }else {
                            aboutLayout.setEnabled(true);
                            dressGridTz.setVisibility(View.GONE);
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
        // Matches the register call in onCreate, so the bus no longer holds this finished
        // activity.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AwardEvent awardEvent){
    }

}

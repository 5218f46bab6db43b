/*
 * Shows one post with its comments and lets the user like, collect, repost, follow the author,
 * comment or reply, report, block or shield. User actions call the presenter (a
 * PostDetailPresenter cast to DesignCartPresenter). Its answers come back through view callbacks
 * here, such as setData, setCommentData, setPingLun and setDianZan, which change the single
 * dynamicBean the adapter was built on and then notify the adapter. Adapter rows 0 and 1 come
 * before the comments, so comment index i is row i + 2, and the floor values passed around are
 * turned back into indexes with floor - 2. Fields hold reply, report and upload state between a
 * dialog or picker and the later send or upload callback, and EventBus like and follow events keep
 * this screen in step with others.
 */
package com.lannelix.moeet.Activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.UriUtils;
import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.lannelix.moeet.MoeetHelper;
import com.lannelix.moeet.R;
import com.lannelix.moeet.Bean.CommentIdBean;
import com.lannelix.moeet.Bean.DongTaiXQBean;
import com.lannelix.moeet.Bean.Dongtai;
import com.lannelix.moeet.Bean.DressDetailBean;
import com.lannelix.moeet.Bean.ImageTokenBean;
import com.lannelix.moeet.Bean.TZDetails;
import com.lannelix.moeet.Bean.UserInfoBean;
import com.lannelix.moeet.Utils.DiyPurBuilderUtils;
import com.lannelix.moeet.Utils.QiniuUploadUitls;
import com.lannelix.moeet.Utils.ZYFishProgressView;
import com.lannelix.moeet.Weight.MoreOptionsDialog;
import com.lannelix.moeet.Weight.PinActionDialog;
import com.lannelix.moeet.Weight.MultiButtonDialog;
import com.lannelix.moeet.Weight.ReportDialog;
import com.lannelix.moeet.presenter.ShopPresenterImpl;
import com.lannelix.moeet.presenter.MoeetContracts;
import com.lannelix.moeet.presenter.MoeetContracts.DesignCartPresenter;
import com.lannelix.moeet.presenter.PostDetailPresenter;
import com.lannelix.moeet.adapter.DTXQAdapter;
import com.lannelix.moeet.adapter.PostActionCallback;
import com.lannelix.moeet.adapter.ItemClickListener2;
import com.lannelix.moeet.adapter.CommentClickListener;
import com.lannelix.moeet.adapter.CheckedChangeListener;
import com.lannelix.moeet.application.WFApplication;
import com.lannelix.moeet.baselib.mvpbase.BasePresenter;
import com.lannelix.moeet.event.DianZanEvent;
import com.lannelix.moeet.event.GuanZhuEvent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as its own click, soft-keyboard, upload-result, presenter-view and adapter-callback
 * listener, so dialogs, adapter rows and network answers all land in methods of this one object
 * and share its fields.
 */
public class DongTaiXiangQingActivity extends CustomTitleBarActivity implements View.OnClickListener, KeyboardUtils.OnSoftInputChangedListener, QiniuUploadUitls.QiniuUploadUitlsListener, MoeetContracts.ShopView, MoeetContracts.DesignSearchView, PostActionCallback, ItemClickListener2, CommentClickListener, CheckedChangeListener {
    private ImageView likeButton;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    /**
     * Created empty in initViews16 and handed to the adapter; later code fills and changes this
     * same instance instead of replacing it, so the adapter sees changes once it is notified.
     */
    private DongTaiXQBean dynamicBean;
    private DTXQAdapter adapter;
    /**
     * Read from the UserInfo preferences with default "0"; "0" is treated as not logged in and
     * sends the user to LoginActivity, and the value is parsed with Integer.parseInt for each
     * request.
     */
    private String loginId;
    private String token;
    /**
     * Like state of the post, 1 liked and 0 not; set from the loaded post and flipped locally by
     * the bottom like button.
     */
    private int isLike;
    /**
     * Comment page to request next; reset to 1 on a fresh load or sort change and incremented
     * before each load-more request.
     */
    private int pageIndex = 1;
    private ImageView collectButton;
    private TextView publishButton;
    private ImageView sendButton;
    private EditText commentEditText;
    private String dynamicId;
    /**
     * isReceiver is the IsReceiver extra, and 1 makes back navigation open SplashActivity.
     * pendingId stays -1 and is passed as the floor for post likes, so setDianZan and setUnDianZan
     * skip their comment update for them.
     */
    private int isReceiver, pendingId = -1;
    /**
     * isReplyMode, replyTargetId, replyToUserId, replyParentId and floor are set when a reply
     * starts and are read by sendComment, which clears them after sending.
     */
    private boolean isReplyMode;
    private String replyTargetId, equipment, openTime, isTourist;
    private String replyToUserId;
    private String replyParentId;
    private Handler handler = new Handler();
    /**
     * False while the loaded post has a positive countdown time; it blocks reply mode and
     * sendComment.
     */
    private boolean isCommentAllowed = true;
    /**
     * Author id of the post, used for reports, blocking, follow events, and to decide between
     * showing the more menu and setting isOwner.
     */
    private String ownerUserId;
    /**
     * reportType and reportContent are taken from the report dialog at submit time and read again
     * in onResult after an image upload; replyCommentId holds the reported comment's id for that
     * path; floor is the adapter row of the comment being replied to.
     */
    private int reportType, replyCommentId, floor;
    private String reportContent;
    private ReportDialog reportDialog;
    /**
     * Image picked for a report under request code 70; null means the report is sent without an
     * image. Cleared whenever a report dialog opens and after a report is sent.
     */
    private Uri selectedImageUri;
    private ZYFishProgressView progressView;
    private ImageView photoPreview;
    /**
     * uploadPath and uploadToken come from setQiNiuData; uploadKey is built in uploadImage2 as
     * uploadPath followed by a generated file name.
     */
    private String uploadKey, uploadToken, uploadPath;
    /**
     * isOwner is set when the logged-in user wrote the post and keeps delete visible in the
     * comment menu; isCommentUpload tells onResult whether an uploaded image belongs to a comment
     * report or a post report.
     */
    private boolean isOwner, isCommentUpload;
    /**
     * Second presenter used for loadDressDetail and loadTzDetail; the answers arrive in
     * setDetailData and setTzDetailData.
     */
    private ShopPresenterImpl commentHelper;

    /**
     * The PostDetailPresenter returned here becomes the inherited presenter field, which the calls
     * in this class cast to DesignCartPresenter.
     */
    @Override
    public BasePresenter initPresenter() {
        return createPresenter();
    }

    public MoeetContracts.DesignCartPresenter createPresenter() {
        return new PostDetailPresenter(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommend_xiangqing);
        // Both registrations are undone in onDestroy.
        KeyboardUtils.registerSoftInputChangedListener(this, this);
        EventBus.getDefault().register(this);
        // The post id arrives as a string extra and is parsed to int for each request; IsReceiver
        // defaults to 0.
        dynamicId = getIntent().getStringExtra("id");
        isReceiver = getIntent().getIntExtra("IsReceiver", 0);
        token  = SPUtils.getInstance("UserInfo").getString("token");
        loginId  = SPUtils.getInstance("UserInfo").getString("loginid", "0");
        equipment = SPUtils.getInstance("UserInfo").getString("equipment");
        openTime = SPUtils.getInstance("UserInfo").getString("open_time");
        isTourist  = SPUtils.getInstance("UserInfo").getString("is_tourist");
        // Order matters for commentMenuItems: in showReplyPicker index 0 starts a reply and index
        // 1 deletes, so the two entries must stay in this order.
        reportReasons.add("举报");
        reportReasons.add("拉黑");
        reportReasons.add("屏蔽该动态");
        commentMenuItems.add("回复");
        commentMenuItems.add("删除");
        // Views and the adapter are built before any request goes out, because the presenter
        // callbacks write to them.
        initViews16();
        setTitleText("详情");
        showLeftImage();
        setLeftTitleBarOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DongTaiXiangQingActivity.this.onBackPressed();
            }
        });
        // A missing login id or post id ends setup here: no detail or upload token is requested,
        // no load-more listener is installed and commentHelper is not created. Otherwise the post
        // detail and an upload token are fetched.
        if (StringUtils.isEmpty(loginId)) {
            return;
        }
        if (StringUtils.isEmpty(dynamicId)) {
            return;
        }
        ((DesignCartPresenter) this.presenter).getPostDetail(Integer.parseInt(loginId), token, Integer.parseInt(dynamicId), equipment, openTime, isTourist);
        ((DesignCartPresenter) this.presenter).fetchUploadToken(Integer.parseInt(loginId), token);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page number goes up before the request. The sort argument is 0 when
                // isNewestFirst is set and 1 otherwise, the same mapping reloadComments uses;
                // after the first load, the first scroll to the end asks for page 2.
                pageIndex += 1;

                if (isNewestFirst) {
                    ((DesignCartPresenter) DongTaiXiangQingActivity.this.presenter).loadComments(Integer.parseInt(loginId), token, Integer.parseInt(dynamicId), pageIndex, 0, equipment, openTime, isTourist);
                } else {
                    ((DesignCartPresenter) DongTaiXiangQingActivity.this.presenter).loadComments(Integer.parseInt(loginId), token, Integer.parseInt(dynamicId), pageIndex, 1, equipment, openTime, isTourist);
                }
            }
        });
        commentHelper = new ShopPresenterImpl(this);
    }

    @Override
    public void onBackPressed() {
        // Opened with IsReceiver 1, back starts SplashActivity and finishes this screen instead of
        // returning to a previous one.
        if (isReceiver == 1) {
            startActivity(new Intent(context, SplashActivity.class));
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Re-reads only the receiver flag and the session values; the post id, the loaded post and
        // its comments stay as they were.
        super.onNewIntent(intent);
        isReceiver = intent.getIntExtra("IsReceiver", 0);
        token = SPUtils.getInstance("UserInfo").getString("token");
        loginId = SPUtils.getInstance("UserInfo").getString("loginid", "0");
        equipment = SPUtils.getInstance("UserInfo").getString("equipment");
        openTime = SPUtils.getInstance("UserInfo").getString("open_time");
        isTourist = SPUtils.getInstance("UserInfo").getString("is_tourist");
    }

    /**
     * Finds the views, wires the four bottom buttons to onClick and builds the adapter on the
     * empty dynamicBean with the current loginId. Pull-to-refresh is off; load-more starts on, and
     * setData turns it off when the first page has ten or fewer comments.
     */
    private void initViews16() {
        recyclerView = (RecyclerView) findViewById(R.id.platform_recommend_listview);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.platform_recommend_refreshlayout);
        sendButton = (ImageView) findViewById(R.id.bottom_fasong_iv);
        likeButton = (ImageView) findViewById(R.id.bottom_dianzan_iv);
        collectButton = (ImageView) findViewById(R.id.shoucang_iv);
        commentEditText = (EditText) findViewById(R.id.pinglun_et);
        publishButton = (TextView) findViewById(R.id.fabu_tv);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableRefresh(false);
        sendButton.setOnClickListener(this);
        likeButton.setOnClickListener(this);
        collectButton.setOnClickListener(this);
        publishButton.setOnClickListener(this);
        dynamicBean = new DongTaiXQBean();
        // The adapter gets this activity for the click, long-click, follow and sort-order
        // callbacks registered below.
        adapter = new DTXQAdapter(this, dynamicBean, loginId, "DongTaiXiangQingActivity");
        adapter.setOnItemClickListener(this);
        adapter.setOnItemLongClickListener(this);
        adapter.setOnItemGuanZhuClickListener(this);
        adapter.setOnItemShunXuClickListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        // All three TextWatcher methods are empty, so typing by itself triggers nothing here.
        commentEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Options menu for another user's post, opened from the title-bar image set in setData. ll1
     * shares through the adapter, ll2 reports, ll3 blocks the author and ll4 shields the post; the
     * last three first send users who are not logged in to LoginActivity.
     */
    private void showMoreMenu() {
        final MoreOptionsDialog dialog = new MoreOptionsDialog(this, R.style.AppDiaologTheme);
        dialog.setButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // The menu closes before any action, so each branch opens its own dialog or sends
                // its own request.
                dialog.dismiss();
                switch (v.getId()) {
                    case R.id.ll1:
                        adapter.showShareDialog();
                        return;
                    case R.id.ll2:
                        if ("0".equals(loginId)) {
                            Intent intent = new Intent(context, LoginActivity.class);
                            context.startActivity(intent);
                            return;
                        }
                        // A new report dialog is made for each report; selectedImageUri is cleared
                        // and photoPreview points at this dialog's image, so onActivityResult
                        // previews a picked image in it.
                        reportDialog = ReportDialog.create(DongTaiXiangQingActivity.this);
                        selectedImageUri = null;
                        photoPreview = reportDialog.getImageView();
                        reportDialog.setBackCancelable(true).setOutsideCancelable(true).setSubmitListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view2) {
                                reportContent = reportDialog.getContentEdit().getText().toString();
                                // Maps the checked reason to reportType: rb_1 to rb_4 give 1 to 4
                                // and rb_5 gives 0; with no match reportType keeps its previous
                                // value.
                                switch (reportDialog.getReasonGroup().getCheckedRadioButtonId()) {
                                    case R.id.rb_1:
                                        reportType = 1;
                                        break;
                                    case R.id.rb_2:
                                        reportType = 2;
                                        break;
                                    case R.id.rb_3:
                                        reportType = 3;
                                        break;
                                    case R.id.rb_4:
                                        reportType = 4;
                                        break;
                                    case R.id.rb_5:
                                        reportType = 0;
                                        break;
                                    default:
                                        break;
                                }
                                try {
                                    // Reason 0 needs written content, otherwise a toast appears
                                    // and the dialog stays open. With an image the report goes out
                                    // only after the upload, from onResult; without one it is sent
                                    // now with a null image and the dialog closes.
                                    if (reportType == 0 && StringUtils.isEmpty(reportContent)) {
                                        ToastUtils.showShort("请填写举报内容");
                                    } else {
                                        if (selectedImageUri != null) {
                                            // false makes onResult call reportDynamic rather than
                                            // reportComment.
                                            isCommentUpload = false;
                                            uploadImage2();
                                        } else {
                                            ((DesignCartPresenter)DongTaiXiangQingActivity.this.presenter).reportDynamic(Integer.parseInt(loginId), token, reportType, reportContent, Integer.parseInt(ownerUserId), null, Integer.parseInt(dynamicId));
                                            reportDialog.dismiss();
                                            selectedImageUri = null;
                                        }
                                    }
                                } catch (Exception e) {
                                }
                            }
                        }).setImageClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view3) {
                                // Request code 70 ties the picked image back to this dialog in
                                // onActivityResult.
                                Intent openImageIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                                startActivityForResult(openImageIntent, 70);
                            }
                        }).show();
                        return;
                    case R.id.ll3:
                        if ("0".equals(loginId)) {
                            Intent intent = new Intent(context, LoginActivity.class);
                            context.startActivity(intent);
                            return;
                        }
                        // Confirming calls blockUser with the author id; parse errors are caught
                        // and nothing is shown.
                        final MultiButtonDialog multiDialog = MultiButtonDialog.getInstance(context);
                        multiDialog.setTitleText("加入黑名单");
                        multiDialog
                                .setMessageCentered(true).setMessageText("拉黑后对方将看不到您的内容\n同时屏蔽对方的动态").setAnimDuration(700)
                                .setBackKeyCancelable(true).setNegativeTextColor(
                                getResources().getColor(R.color.textgreyctcolor)
                        ).setTouchOutsideCancelable(true)
                                .setNegativeText("取消").setNeutralText("确定")
                                .setNegativeListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        multiDialog.dismiss();
                                    }
                                })
                                .setNeutralListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        multiDialog.dismiss();
                                        try {
                                            ((DesignCartPresenter)DongTaiXiangQingActivity.this.presenter).blockUser(Integer.parseInt(loginId), token, Integer.parseInt(ownerUserId));
                                        } catch (Exception e) {

                                        }
                                    }
                                }).show();
                        return;
                    case R.id.ll4:
                        if ("0".equals(loginId)) {
                            Intent intent = new Intent(context, LoginActivity.class);
                            context.startActivity(intent);
                            return;
                        }
                        ((DesignCartPresenter)DongTaiXiangQingActivity.this.presenter).shieldPost(Integer.parseInt(loginId), token, Integer.parseInt(dynamicId));
                    default:
                        return;
                }
            }
        });
        dialog.show();
    }

    /**
     * Starts the image upload for a report. It returns without doing anything when no upload token
     * has arrived yet or the Uri has no path, and the report dialog then stays open. The progress
     * view shown here is dismissed in onResult, which also sends the report.
     */
    private void uploadImage2() {
        if (StringUtils.isEmpty(uploadToken) || selectedImageUri == null || StringUtils.isEmpty(selectedImageUri.getPath())) {
            return;
        }
        progressView = ZYFishProgressView.show(this, null, false, null);
        String filename = MoeetHelper.getInstance().generatePostPictureName();
        // With uploadPath "p/" and a generated name "n.jpg", uploadKey becomes "p/n.jpg"; a post
        // report later sends this key.
        uploadKey = uploadPath + filename;
        File file = UriUtils.uri2File(selectedImageUri);
        String img_path = file.getPath();
        QiniuUploadUitls.getInstance().uploadImage(uploadToken, img_path, uploadKey, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled. Code 70 stores and previews the report image, 20614
        // comes back from QuestionActivity and sends the comment after checking login and phone
        // binding again, and 80 hands the data to DiyPurBuilderUtils.
        if (resultCode == RESULT_OK) {
            if (requestCode == 70) {
                if (data != null) {
                    final Uri selectedImage = data.getData();
                    if (selectedImage == null) {
                        return;
                    }
                    selectedImageUri = selectedImage;
                    if (photoPreview != null) {
                        Glide.with(this).load(selectedImage).into(photoPreview);
                    }
                }
            } else if (requestCode == 20614) {
                if ("0".equals(loginId)) {
                    Intent intent = new Intent(context, LoginActivity.class);
                    context.startActivity(intent);
                } else if (SPUtils.getInstance("UserInfo").getInt("is_bindPhone") == 0) {
                    Intent intent = new Intent(context, NewShiMingRenzhengActivity.class);
                    context.startActivity(intent);
                } else {
                    sendComment();
                }
            } else if (requestCode == 80) {
                if (data != null) {
                    DiyPurBuilderUtils.setUriData(data);
                }
            }
        }
    }

    @Override
    public void setQiNiuData(ImageTokenBean imageTokenBean) {
        if (imageTokenBean != null) {
            uploadPath = imageTokenBean.getPath();
            uploadToken = imageTokenBean.getToken();
            SPUtils.getInstance("UserInfo").put("imageToken", uploadToken);
            SPUtils.getInstance("UserInfo").put("imagePath", uploadPath);
        }
    }

    /**
     * Picker over commentMenuItems for a reply the current user wrote. Index 1 deletes:
     * isBlockAction true calls deleteComment and false calls deletePostReply with targetId, both
     * with targetUserId as the id and floorNumber - 2 as the comment index. Index 0 enters reply
     * mode as onDetailAction does, if comments are allowed.
     */
    private void showReplyPicker(final boolean isBlockAction, final String targetUserId, boolean isReply, String targetId, String nickname, String replyUserId, String replyParentId, int floorNumber) {
        // Kept so sendComment can compute the comment index as floor - 2; floor 4 targets comment
        // 2.
        floor = floorNumber;
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                if (options1 == 1) {
                    if (isBlockAction) {
                        ((DesignCartPresenter)DongTaiXiangQingActivity.this.presenter).deleteComment(Integer.parseInt(loginId), token, Integer.parseInt(targetUserId), floorNumber - 2);
                    } else {
                        ((DesignCartPresenter)DongTaiXiangQingActivity.this.presenter).deletePostReply(Integer.parseInt(loginId), token, Integer.parseInt(targetUserId), floorNumber - 2, targetId);

                    }

                } else if (options1 == 0) {
                    if (isCommentAllowed) {
                        isReplyMode = isReply;
                        replyTargetId = targetId;
                        replyToUserId = replyUserId;
                        DongTaiXiangQingActivity.this.replyParentId = replyParentId;
                        commentEditText.setHint("@" + nickname);
                        commentEditText.requestFocus();
                        KeyboardUtils.showSoftInput(commentEditText);
                    }
                }
            }
        }).setSubmitText("确定").setCancelText("取消")
                .setSubCalSize(18)
                .setTitleSize(20)
                .setTitleColor(Color.BLACK)
                .setSubmitColor(getResources().getColor(R.color.gray))
                .setCancelColor(getResources().getColor(R.color.gray))
                .setTitleBgColor(getResources().getColor(R.color.diag_background))
                .setBgColor(getResources().getColor(R.color.diag_background))
                .setContentTextSize(21).setTextColorCenter(getResources().getColor(R.color.black)).setTextColorOut(getResources().getColor(R.color.gray))
                .isCenterLabel(false)
                .setCyclic(false, false, false)
                .setSelectOptions(1)
                .setOutSideCancelable(false).isDialog(true).build();
        // setSelectOptions(1) above preselects index 1, so confirming without scrolling picks
        // delete.
        pvOptions.setPicker(commentMenuItems);
        pvOptions.show();
    }

    private ArrayList<String> reportReasons = new ArrayList<>();
    private ArrayList<String> commentMenuItems = new ArrayList<>();

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DianZanEvent event) {
        if (dynamicBean == null) {
            return;
        }
        if (dynamicBean.getDynamics().getId() == null) {
            return;
        }
        if (dynamicBean.getDynamics().getId().equals(event.getId())) {
            if (event.isDianZan()) {
                likeButton.setImageResource(R.mipmap.dongtai_ic_zan_h);
            } else {
                likeButton.setImageResource(R.mipmap.dongtai_ic_zan_n);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(GuanZhuEvent event) {
        // Events flagged isInXQ are the ones setGuanzhu and setUnGuanzhu post, so they are
        // skipped. Other events for this author update is_follow and refresh adapter row 0.
        if (event.isInXQ()) {
            return;
        }
        if (ownerUserId.equals(event.getId())) {
            if (event.isGuanzhu()) {
                dynamicBean.getDynamics().setIs_follow(1);
            } else {
                dynamicBean.getDynamics().setIs_follow(0);
            }
            adapter.notifyItemChanged(0);
        }
    }

    @Override
    public void onImageAction(ImageView imageView, int position, String str, int isLike, int floor, TextView likeNumber) {
        if ("0".equals(loginId)) {
            Intent intent = new Intent(context, LoginActivity.class);
            context.startActivity(intent);
            return;
        }
        if (isLike == 0) {
            ((DesignCartPresenter)DongTaiXiangQingActivity.this.presenter).like(Integer.parseInt(loginId), token, 2, Integer.parseInt(str), floor);
            imageView.setImageResource(R.mipmap.dongtai_ic_zan_h);
            likeNumber.setText(Integer.parseInt(dynamicBean.getComment().get(floor - 2).getLiked()) + 1 + "");
        } else {
            likeNumber.setText(Integer.parseInt(dynamicBean.getComment().get(floor - 2).getLiked()) - 1 + "");
            imageView.setImageResource(R.mipmap.dongtai_ic_zan_n);
            ((DesignCartPresenter)DongTaiXiangQingActivity.this.presenter).unlike(Integer.parseInt(loginId), token, 2, Integer.parseInt(str), floor);
        }
    }

    @Override
    public void onViewAction(View position, int floor, String imageId, boolean isDress) {
        if (isDress) {
            commentHelper.loadDressDetail(Integer.parseInt(loginId), token, Integer.parseInt(imageId), 0, equipment, openTime, isTourist);
        } else {
            commentHelper.loadTzDetail(Integer.parseInt(loginId), token, Integer.parseInt(imageId), 0, equipment, openTime, isTourist);
        }
    }

    @Override
    public void setTzDetailData(TZDetails tzDetails, int floor) {
        super.setTzDetailData(tzDetails, floor);
        if (tzDetails != null) {
            DiyPurBuilderUtils.Show(equipment, openTime, isTourist, loginId, token, commentHelper, this, floor, null, qiniuTokenBean, tzDetails);
        }
    }

    @Override
    public void setDetailData(DressDetailBean dressDetailBean, int floor) {
        if (dressDetailBean != null) {
            DiyPurBuilderUtils.Show(equipment, openTime, isTourist, loginId, token, commentHelper, this, floor, dressDetailBean, qiniuTokenBean, null);
        }
    }

    @Override
    public void onPositionD(int id) {
        Intent intent = new Intent(this, OtherDongTaiActivity.class);
        intent.putExtra("userId", id);
        startActivity(intent);
    }

    @Override
    public void onDetailAction(boolean isReply, String replyTargetId, String targetUserNickname, String replyUserId, String replyParentId, String replyNumberId, int floor) {
        this.floor = floor;
        if (replyUserId != null && replyUserId.equals(loginId)) {
            showReplyPicker(false, replyNumberId, isReply, replyTargetId, targetUserNickname, replyUserId, replyParentId, floor);
        } else {
            if (isCommentAllowed) {
                isReplyMode = isReply;
                this.replyTargetId = replyTargetId;
                replyToUserId = replyUserId;
                this.replyParentId = replyParentId;
                commentEditText.setHint("@" + targetUserNickname);
                commentEditText.requestFocus();
                KeyboardUtils.showSoftInput(commentEditText);
            }
        }
    }

    @Override
    public void onStateAction(boolean isReply, String targetId, String nickname, int floor) {
        // Here isReply decides whether delete uses deleteComment or deletePostReply. targetId is
        // passed both as the id for the delete request and as the reply target. isReply is always
        // true for the reply path.
        showReplyPicker(isReply, targetId, true, targetId, nickname, null, null, floor);
    }

    @Override
    public void setData(DongTaiXQBean data) {
        if (data != null) {
            pageIndex = 1;
            dynamicBean.setComment(data.getComment());
            dynamicBean.setDynamics(data.getDynamics());
            isLike = data.getDynamics().getIs_like();
            ownerUserId = data.getDynamics().getUser_id();
            // A positive countdown_time means the user may not comment: the input is disabled with
            // a hint, and isCommentAllowed blocks reply mode and sendComment.
            if (data.getDynamics().getCountdown_time() <= 0) {
                isCommentAllowed = true;
                commentEditText.setEnabled(true);
            } else {
                isCommentAllowed = false;
                commentEditText.setEnabled(false);
                commentEditText.setHint("尚在禁言中，不可评论");
                commentEditText.setHintTextColor(getResources().getColor(R.color.qianzise));
                commentEditText.setGravity(Gravity.CENTER);
            }
            if (isLike == 1) {
                likeButton.setImageResource(R.mipmap.dongtai_ic_zan_h);
            } else {
                likeButton.setImageResource(R.mipmap.dongtai_ic_zan_n);
            }
            String str = data.getDynamics().getCollection();
            // Any collection value other than "0" counts as collected.
            if (!"0".equals(str)) {
                collectButton.setImageResource(R.mipmap.dongtai_ic_shoucang_h);
            } else {
                collectButton.setImageResource(R.mipmap.dongtai_ic_shoucang_n);
            }
            adapter.notifyDataSetChanged();
            // Another user's post gets the more menu; the user's own post sets isOwner instead,
            // which keeps delete in the comment menu. With an empty ownerUserId neither happens.
            if (!StringUtils.isEmpty(ownerUserId) && !ownerUserId.equals(loginId)) {
                setRightImage(R.mipmap.nb_ic_more);
                setRightTitleBarOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showMoreMenu();
                    }
                });
            } else if (!StringUtils.isEmpty(ownerUserId) && ownerUserId.equals(loginId)) {
                isOwner = true;
            }
            // Load-more stays on only when the first page has more than ten comments: 10 turns it
            // off, 11 keeps it.
            if (data.getComment() != null && data.getComment().size() > 10) {
                refreshLayout.setEnableLoadMore(true);
            } else {
                refreshLayout.setEnableLoadMore(false);
            }
        }
    }

    /**
     * Opens FaDongTaiActivity with a Dongtai copy of the post's repeat fields, id, nick name and
     * content. A post marked as a repeat but without repeat_info is not reposted.
     */
    private void repostDynamic(DongTaiXQBean dongTaiXQBean) {
        if (dongTaiXQBean != null && dongTaiXQBean.getDynamics() != null) {
            if (dongTaiXQBean.getDynamics().getIs_repeat() == 1 && dongTaiXQBean.getDynamics().getRepeat_info() == null) {
                return;
            }
            Dongtai dongtai = new Dongtai();
            dongtai.setIs_repeat(dongTaiXQBean.getDynamics().getIs_repeat());
            dongtai.setNick_name(dongTaiXQBean.getDynamics().getNick_name());
            dongtai.setContent(dongTaiXQBean.getDynamics().getContent());
            dongtai.setId(dongTaiXQBean.getDynamics().getId());
            dongtai.setRepeat_info(dongTaiXQBean.getDynamics().getRepeat_info());
            Intent intent = new Intent(context, FaDongTaiActivity.class);
            intent.putExtra("dongtaibean", dongtai);
            startActivity(intent);
        }
    }

    @Override
    public void setCommentData(List data) {
        if (data != null && data.size() > 0) {
            refreshLayout.setEnableLoadMore(true);
            dynamicBean.getComment().addAll(data);
        } else if (pageIndex > 1) {
            refreshLayout.setEnableLoadMore(false);
        }
        adapter.notifyDataSetChanged();
        handler.post(new Runnable() {
            @Override
            public void run() {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });
    }

    @Override
    public void setPingLun(String isReply, CommentIdBean commentIdBean) {
        DongTaiXQBean.CommentBean bean = new DongTaiXQBean.CommentBean();
        bean.setUser_id(loginId);
        bean.setNick_name(SPUtils.getInstance("UserInfo").getString("nickname"));
        bean.setDynamic_id(dynamicId);
        bean.setCreate_time("1秒前");
        bean.setLiked("0");
        bean.setFloor(commentIdBean.getFloor());
        bean.setContent(isReply);
        bean.setAvatar(SPUtils.getInstance("UserInfo").getString("avatar"));
        bean.setId(String.valueOf(commentIdBean.getId()));
        if (isNewestFirst) {
            dynamicBean.getComment().add(bean);
        } else {
            dynamicBean.getComment().add(0, bean);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setReplyPingLun(String reply, int respondIdOrUrl, int comment, int isOriginal, int commentId) {
        deleteReply(commentId, respondIdOrUrl);
    }

    @Override
    public void setCommentDetail(DongTaiXQBean.CommentBean commentBean, int position) {
        if (commentBean != null) {
            DongTaiXQBean.CommentBean commentBean1 = dynamicBean.getComment().get(position);
            commentBean1.setReply(commentBean.getReply());
            commentBean1.setIs_like(commentBean.getIs_like());
            commentBean1.setAvatar(commentBean.getAvatar());
            commentBean1.setContent(commentBean.getContent());
            commentBean1.setCreate_time(commentBean.getCreate_time());
            commentBean1.setDynamic_id(commentBean.getDynamic_id());
            commentBean1.setId(commentBean.getId());
            commentBean1.setLiked(commentBean.getLiked());
            commentBean1.setNick_name(commentBean.getNick_name());
            commentBean1.setUser_id(commentBean.getUser_id());
            adapter.notifyItemChanged(position + 2);
        }
    }

    @Override
    public void setDianZan(int floor) {
        if ("0".equals(loginId)) {
            Intent intent = new Intent(context, LoginActivity.class);
            context.startActivity(intent);
            return;
        }
        if (floor >= 2) {
            dynamicBean.getComment().get(floor - 2).setIs_like(1);
            dynamicBean.getComment().get(floor - 2).setLiked(Integer.parseInt(dynamicBean.getComment().get(floor - 2).getLiked()) + 1 + "");
        }
    }

    @Override
    public void setUnDianZan(int floor) {
        if (floor >= 2) {
            dynamicBean.getComment().get(floor - 2).setIs_like(0);
            dynamicBean.getComment().get(floor - 2).setLiked(Integer.parseInt(dynamicBean.getComment().get(floor - 2).getLiked()) - 1 + "");

        }
    }

    @Override
    public void setGuanzhu(int floor, int id) {
        token = SPUtils.getInstance("UserInfo").getString("token");
        loginId = SPUtils.getInstance("UserInfo").getString("loginid", "0");
        if ("0".equals(loginId)) {
            Intent intent = new Intent(context, LoginActivity.class);
            context.startActivity(intent);
            return;
        }
        dynamicBean.getDynamics().setIs_follow(1);
        GuanZhuEvent guanZhuEvent = new GuanZhuEvent(ownerUserId, true);
        guanZhuEvent.setInXQ(true);
        EventBus.getDefault().post(guanZhuEvent);
    }

    @Override
    public void setUnGuanzhu(int id, int floor) {
        token = SPUtils.getInstance("UserInfo").getString("token");
        loginId = SPUtils.getInstance("UserInfo").getString("loginid", "0");
        dynamicBean.getDynamics().setIs_follow(0);
        GuanZhuEvent guanZhuEvent = new GuanZhuEvent(ownerUserId, false);
        guanZhuEvent.setInXQ(true);
        EventBus.getDefault().post(guanZhuEvent);
    }

    @Override
    public void setShoucang(int id) {
        dynamicBean.getDynamics().setCollection("1");
        ToastUtils.showShort("收藏成功");
        collectButton.setImageResource(R.mipmap.dongtai_ic_shoucang_h);
    }

    @Override
    public void setUnShoucang(int isCollected) {
        dynamicBean.getDynamics().setCollection("0");
        collectButton.setImageResource(R.mipmap.dongtai_ic_shoucang_n);
    }

    @Override
    public void setdelCommentSucess(boolean f, int pos) {
        if (f) {
            dynamicBean.getComment().remove(pos);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setDelReplySucess(boolean f, int id, String replyId) {
        if (f) {
            deleteReply(id, Integer.parseInt(replyId));
        }
    }

    /**
     * Only requests the comment detail, with replyId and id in that order; setCommentDetail
     * applies the answer.
     */
    private void deleteReply(int id, int replyId) {
        ((DesignCartPresenter)DongTaiXiangQingActivity.this.presenter).getPostCommentDetail(Integer.parseInt(loginId), token, replyId, id, equipment, openTime, isTourist);
    }

    @Override
    public void pullBlackSucess(boolean f) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bottom_dianzan_iv:
                if ("0".equals(loginId)) {
                    Intent intent = new Intent(context, LoginActivity.class);
                    context.startActivity(intent);
                    return;
                }
                // The like is optimistic: isLike and the icon flip before any answer, and a
                // DianZanEvent informs other screens. pendingId, -1, is the floor argument, so the
                // comment-like callbacks ignore it.
                if (isLike == 0) {
                    isLike = 1;
                    ((DesignCartPresenter) DongTaiXiangQingActivity.this.presenter).like(Integer.parseInt(loginId), token, 1, Integer.parseInt(dynamicId), pendingId);
                    likeButton.setImageResource(R.mipmap.dongtai_ic_zan_h);
                    EventBus.getDefault().post(new DianZanEvent(dynamicId, true));
                } else {
                    isLike = 0;
                    likeButton.setImageResource(R.mipmap.dongtai_ic_zan_n);
                    ((DesignCartPresenter) DongTaiXiangQingActivity.this.presenter).unlike(Integer.parseInt(loginId), token, 1, Integer.parseInt(dynamicId), pendingId);
                    EventBus.getDefault().post(new DianZanEvent(dynamicId, false));

                }
                break;
            case R.id.bottom_fasong_iv:
                if ("0".equals(loginId)) {
                    Intent intent = new Intent(context, LoginActivity.class);
                    context.startActivity(intent);
                    return;
                }
                // Reposting needs a bound phone; is_bindPhone 0 opens NewShiMingRenzhengActivity.
                if (SPUtils.getInstance("UserInfo").getInt("is_bindPhone") == 0) {
                    Intent intent = new Intent(context, NewShiMingRenzhengActivity.class);
                    context.startActivity(intent);
                    return;
                }
                if (dynamicBean != null) {
                    repostDynamic(dynamicBean);
                }
                break;
            case R.id.shoucang_iv:
                if ("0".equals(loginId)) {
                    Intent intent = new Intent(context, LoginActivity.class);
                    context.startActivity(intent);
                    return;
                }
                try {
                    // The model's collection value picks the request, "0" to collect and anything
                    // else to uncollect; the icon changes in setShoucang or setUnShoucang.
                    if ("0".equals(dynamicBean.getDynamics().getCollection())) {
                        ((DesignCartPresenter)DongTaiXiangQingActivity.this.presenter).collectPost(Integer.parseInt(loginId), token, Integer.parseInt(dynamicId));
                    } else {
                        ((DesignCartPresenter)DongTaiXiangQingActivity.this.presenter).uncollectPost(Integer.parseInt(loginId), token, Integer.parseInt(dynamicId));
                    }
                } catch (Exception e) {
                }
                break;
            case R.id.fabu_tv:
                if ("0".equals(loginId)) {
                    Intent intent = new Intent(context, LoginActivity.class);
                    context.startActivity(intent);
                    return;
                }
                if (SPUtils.getInstance("UserInfo").getInt("is_bindPhone") == 0) {
                    Intent intent = new Intent(context, NewShiMingRenzhengActivity.class);
                    context.startActivity(intent);
                    return;
                }
                // With WFApplication.enableLogging the comment is sent at once; otherwise
                // QuestionActivity opens first, and onActivityResult sends the comment on
                // RESULT_OK under code 20614.
                if (WFApplication.enableLogging) {
                    sendComment();
                } else {
                    startActivityForResult(new Intent(this, QuestionActivity.class), 20614);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Sends the input text as a reply or as a top-level comment, then clears reply state, hint,
     * text, focus and keyboard. Does nothing while commenting is blocked.
     */
    private void sendComment() {
        if (isCommentAllowed) {
            if (isReplyMode) {
                isReplyMode = false;
                // replyComment gets a parent id and a user id, with 0 where one is missing. An
                // empty or literal "null" replyToUserId sends 0, 0; a user id without a usable
                // parent sends 0 and the user; with both present both are parsed. The last
                // argument is the comment index floor - 2.
                if (StringUtils.isEmpty(replyToUserId)) {
                    ((DesignCartPresenter)this.presenter).replyComment(Integer.parseInt(loginId), token, commentEditText.getText().toString(), Integer.parseInt(replyTargetId), 0, 0, floor - 2);
                } else if (replyToUserId.equals("null")) {
                    ((DesignCartPresenter)this.presenter).replyComment(Integer.parseInt(loginId), token, commentEditText.getText().toString(), Integer.parseInt(replyTargetId), 0, 0, floor - 2);
                } else if (StringUtils.isEmpty(replyParentId) || replyParentId.equals("null")) {
                    ((DesignCartPresenter)this.presenter).replyComment(Integer.parseInt(loginId), token, commentEditText.getText().toString(), Integer.parseInt(replyTargetId), 0, Integer.parseInt(replyToUserId), floor - 2);
                } else {
                    ((DesignCartPresenter)this.presenter).replyComment(Integer.parseInt(loginId), token, commentEditText.getText().toString(), Integer.parseInt(replyTargetId), Integer.parseInt(replyParentId), Integer.parseInt(replyToUserId), floor - 2);
                }
            } else {
                ((DesignCartPresenter)this.presenter).commentPost(Integer.parseInt(loginId), token, commentEditText.getText().toString(), Integer.parseInt(dynamicId));
            }
            // Reset after each send, so the next send is a top-level comment unless a reply is
            // started again.
            isReplyMode = false;
            replyTargetId = "";
            replyParentId = "";
            replyToUserId = "";
            commentEditText.setHint("吃瓜群众有话说");
            commentEditText.setText("");
            commentEditText.clearFocus();
            KeyboardUtils.hideSoftInput(commentEditText);
        }
    }

    @Override
    public void onRefresh2() {

    }

    @Override
    public void onItemPrimary(View v, int position) {
        if (dynamicBean.getDynamics().getIs_follow() == 1) {
            dynamicBean.getDynamics().setIs_follow(0);
            ((TextView)v).setText("关注");
            ((DesignCartPresenter)DongTaiXiangQingActivity.this.presenter).unfollow(Integer.parseInt(loginId), token, Integer.parseInt(dynamicBean.getDynamics().getUser_id()), position);
        } else {
            dynamicBean.getDynamics().setIs_follow(1);
            ((TextView)v).setText("已关注");
            v.setVisibility(View.GONE);
            ((DesignCartPresenter)DongTaiXiangQingActivity.this.presenter).follow(Integer.parseInt(loginId), token, Integer.parseInt(dynamicBean.getDynamics().getUser_id()), position);
        }
    }

    @Override
    public void setTextViewAt(int position, TextView view) {
    }

    @Override
    public void setStringAt(int position, String value) {
    }

    @Override
    public void onPairAction(String first, String second) {
    }

    @Override
    public void onPositionE(int i) {
    }

    @Override
    public void onPositionF(int i) {
    }

    @Override
    public void onPositionG(int i) {
    }

    @Override
    public void onPositionH(int i) {
    }

    @Override
    public void onPositionI(int i) {
    }

    @Override
    public void onItemSecondary(View view, int i) {
    }

    @Override
    public void onPositionB(int id) {

    }

    @Override
    public void onPositionC(int position) {

    }


    @Override
    protected void onDestroy() {
        // Releases what onCreate registered and dismisses any DiyPurBuilderUtils dialog.
        super.onDestroy();
        DiyPurBuilderUtils.dimiss();
        EventBus.getDefault().unregister(this);

        KeyboardUtils.unregisterSoftInputChangedListener(this);
    }


    @Override
    public void onSoftInputChanged(int sucess) {
        // A positive keyboard height swaps the like, collect and repost buttons for the publish
        // button; zero brings them back.
        if (sucess > 0) {
            collectButton.setVisibility(View.GONE);
            sendButton.setVisibility(View.GONE);
            likeButton.setVisibility(View.GONE);
            publishButton.setVisibility(View.VISIBLE);
        } else {
            collectButton.setVisibility(View.VISIBLE);
            likeButton.setVisibility(View.VISIBLE);
            sendButton.setVisibility(View.VISIBLE);
            publishButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResult(boolean success, String url) {
        // Upload callback for a report image. On success the report goes out with the image:
        // comment reports pass the returned url and replyCommentId, post reports pass uploadKey.
        // The dialog then closes and the picked image is cleared; on failure a toast appears and
        // the dialog stays open for another try.
        if (progressView != null || progressView.isShowing()) {
            progressView.dismiss();
        }
        if (success) {
            if (isCommentUpload) {
                ((DesignCartPresenter)this.presenter).reportComment(Integer.parseInt(loginId), token, reportType, reportContent, replyCommentId, url);
            } else {
                ((DesignCartPresenter)DongTaiXiangQingActivity.this.presenter).reportDynamic(Integer.parseInt(loginId), token, reportType, reportContent, Integer.parseInt(ownerUserId), uploadKey, Integer.parseInt(dynamicId));
            }
            reportDialog.dismiss();
            selectedImageUri = null;
        } else {
            ToastUtils.showShort("图片上传失败");
        }
    }

    /**
     * Sort choice from the adapter: true sends sort 0 to loadComments and false sends 1; it also
     * decides where setPingLun puts a new comment.
     */
    private boolean isNewestFirst = true;

    @Override
    public void onCheckedChanged(boolean method) {
        isNewestFirst = method;
        reloadComments(method);
    }

    private void reloadComments(boolean method) {
        // Empties the list and redraws it before asking for page 1 in the chosen order, so in
        // setCommentData the new page replaces the old ones instead of joining them.
        if (dynamicBean != null && dynamicBean.getComment() != null) {
            dynamicBean.getComment().clear();
            adapter.notifyDataSetChanged();
        }
        pageIndex = 1;
        if (method) {
            ((DesignCartPresenter)this.presenter).loadComments(Integer.parseInt(loginId), token, Integer.parseInt(dynamicId), pageIndex, 0, equipment, openTime, isTourist);
        } else {
            ((DesignCartPresenter)this.presenter).loadComments(Integer.parseInt(loginId), token, Integer.parseInt(dynamicId), pageIndex, 1, equipment, openTime, isTourist);
        }
    }

    @Override
    public void onUserInfo(UserInfoBean bean) {
    }

    @Override
    public void onCommentClick(final DongTaiXQBean.CommentBean commentBean, final int position) {
        final PinActionDialog dialog = new PinActionDialog(context, R.style.AppDiaologTheme);
        if (!isOwner) {
            dialog.hideDelete();
        }
        dialog.setDismissible(true).setPinClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                reportDialog = ReportDialog.create(DongTaiXiangQingActivity.this);
                selectedImageUri = null;
                photoPreview = reportDialog.getImageView();
                reportDialog.setBackCancelable(true).setOutsideCancelable(true).setSubmitListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view2) {
                        reportContent = reportDialog.getContentEdit().getText().toString();
                        switch (reportDialog.getReasonGroup().getCheckedRadioButtonId()) {
                            case R.id.rb_1:
                                reportType = 1;
                                break;
                            case R.id.rb_2:
                                reportType = 2;
                                break;
                            case R.id.rb_3:
                                reportType = 3;
                                break;
                            case R.id.rb_4:
                                reportType = 4;
                                break;
                            case R.id.rb_5:
                                reportType = 0;
                                break;
                            default:
                                break;
                        }
                        try {
                            if (reportType == 0 && StringUtils.isEmpty(reportContent)) {
                                ToastUtils.showShort("请填写举报内容");
                            } else {
                                if (selectedImageUri != null) {
                                    isCommentUpload = true;
                                    // Saved because the upload finishes later in onResult, after
                                    // this listener has returned.
                                    replyCommentId = Integer.parseInt(commentBean.getId());
                                    uploadImage2();
                                } else {
                                    ((DesignCartPresenter)DongTaiXiangQingActivity.this.presenter).reportComment(Integer.parseInt(loginId), token, reportType, reportContent, Integer.parseInt(commentBean.getId()), null);
                                    reportDialog.dismiss();
                                    selectedImageUri = null;
                                }
                            }
                        } catch (Exception e) {
                        }
                    }
                }).setImageClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view3) {
                        Intent openImageIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(openImageIntent, 70);
                    }
                }).show();
            }
        }).setDeleteClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The adapter position and the comment id go to the confirm dialog, which passes
                // them to deleteComment.
                showDeleteDialog("是否删除当前评论?", position, Integer.parseInt(commentBean.getId()));
            }
        }).setCopyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                copyToClipboard(commentBean.getContent());
            }
        });
        dialog.show();
    }

    public void copyToClipboard(String message) {
        // Puts the text on the system clipboard as plain text and confirms with a toast.
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("Label", message);
        clipboard.setPrimaryClip(clip);
        ToastUtils.showShort("复制成功");
    }

    public void showDeleteDialog(String content, final int position, final int commentId) {
        // Confirm dialog for deleting a comment. The neutral button sends deleteComment with
        // commentId and position, and setdelCommentSucess removes the entry on success; errors
        // from the call are caught and the dialog closes either way.
        final MultiButtonDialog dialog = MultiButtonDialog.getInstance(this);
        dialog.setMessageCentered(true).hideTitle()
                .setMessageText(content).setAnimDuration(700)
                .setBackKeyCancelable(true)
                .setTouchOutsideCancelable(true)
                .setNegativeText("取消").setNeutralText("删除")
                .setNeutralListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            ((DesignCartPresenter)DongTaiXiangQingActivity.this.presenter).deleteComment(Integer.parseInt(loginId), token, commentId, position);
                        } catch (Exception e) {
                        }
                        dialog.dismiss();
                    }
                }).setNegativeListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        }).show();
    }
}

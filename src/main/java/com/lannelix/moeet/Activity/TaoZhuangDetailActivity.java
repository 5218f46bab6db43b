/*
 * Shows one suit's detail and its paged comments in a RecyclerView through TZXQAdapter, and lets
 * the user like, collect, share, comment, reply, delete, copy and report. onCreate reads the suit
 * id from the intent and the session values from the "UserInfo" SPUtils store, then asks the
 * presenter for the detail and an upload token. The presenter answers through the setter
 * callbacks, which change the one shared detailBean that the adapter holds and then notify the
 * adapter. Adapter callbacks store a reply target in fields that sendComment later reads and
 * clears. A report with a picked image goes from the picker result to uploadReportImage and then
 * to onResult, which sends the report. DianZanEvent on EventBus keeps the like icon in step, and
 * onDestroy undoes every registration made in onCreate.
 */
package com.lannelix.moeet.Activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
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
import com.lannelix.moeet.Bean.CommentIdBean;
import com.lannelix.moeet.Bean.DressDetailBean;
import com.lannelix.moeet.Bean.ImageTokenBean;
import com.lannelix.moeet.Bean.TAOZHUANGDetailBean;
import com.lannelix.moeet.Bean.TZDetails;
import com.lannelix.moeet.Bean.UserInfoBean;
import com.lannelix.moeet.MoeetHelper;
import com.lannelix.moeet.R;
import com.lannelix.moeet.Utils.DiyPurBuilderUtils;
import com.lannelix.moeet.Utils.QiniuUploadUitls;
import com.lannelix.moeet.Utils.ZYFishProgressView;
import com.lannelix.moeet.Weight.MultiButtonDialog;
import com.lannelix.moeet.Weight.PinActionDialog;
import com.lannelix.moeet.Weight.ReportDialog;
import com.lannelix.moeet.presenter.MoeetContracts;
import com.lannelix.moeet.presenter.ShopPresenterImpl;
import com.lannelix.moeet.presenter.TaoZhuangDetailPresenter;
import com.lannelix.moeet.adapter.TZXQAdapter;
import com.lannelix.moeet.adapter.PostActionCallback;
import com.lannelix.moeet.adapter.CheckedChangeListener;
import com.lannelix.moeet.adapter.TaozhuangCommentClickListener;
import com.lannelix.moeet.application.WFApplication;
import com.lannelix.moeet.baselib.mvpbase.BasePresenter;
import com.lannelix.moeet.baselib.mvpbase.baseImpl.BaseActivity;
import com.lannelix.moeet.event.DianZanEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the view for two presenters, the upload listener, and the listener for adapter item,
 * long-press and order-toggle callbacks, so most of its public methods are entered from outside
 * this class.
 */
public class TaoZhuangDetailActivity extends BaseActivity implements View.OnClickListener, KeyboardUtils.OnSoftInputChangedListener, QiniuUploadUitls.QiniuUploadUitlsListener, MoeetContracts.DesignSaveView, MoeetContracts.ShopView, PostActionCallback, CheckedChangeListener, TaozhuangCommentClickListener {
    /**
     * Gets the same detailBean instance in initViews, so any change to that bean shows on screen
     * once the adapter is notified.
     */
    private TZXQAdapter adapter;
    private ImageView backButton;
    private ImageView collectButton;
    /**
     * Id of the comment being reported with an image; it is set before the upload starts because
     * onResult reads it after the upload ends.
     */
    private int commentId;
    /**
     * Adapter position of the comment chosen for a reply; sendComment subtracts two from it to get
     * the index in the comment list.
     */
    private int commentPosition;
    private RelativeLayout detailLayout;
    /**
     * Created empty once and never replaced; setTZData copies into it instead of assigning a new
     * bean, because the adapter keeps a reference to this object.
     */
    private TAOZHUANGDetailBean detailBean;
    private String equipment;
    /**
     * Created while the activity is constructed on the main thread, so runnables posted to it run
     * on the UI thread after the current callback returns.
     */
    private Handler handler = new Handler();
    private ImageView imagePreview;
    /**
     * Path prefix from the upload token response; uploadReportImage puts it in front of the
     * generated file name.
     */
    private String imagePath;
    /**
     * Upload token from setQiNiuData; while it is empty, uploadReportImage does nothing.
     */
    private String imageToken;
    /**
     * Image picked for a report; it is cleared each time a report dialog opens and after each
     * report is sent, so an old pick is never attached to a new report.
     */
    private Uri imageUri;
    /**
     * Decides in onResult whether the uploaded image goes with a comment report (true) or a suit
     * report (false).
     */
    private boolean isCommentUpload;
    /**
     * Current user's like state for the suit, 1 liked and 0 not; set from the detail and flipped
     * right away by the like button.
     */
    private int isLike;
    /**
     * True only when setTZData finds that the suit belongs to the current user; onCommentClick
     * then keeps the delete entry.
     */
    private boolean isOwner;
    private String isTourist;
    private ImageView likeButton;
    /**
     * Defaults to "0" when no login is stored, and every check in this class treats "0" as a guest
     * who must be sent to LoginActivity.
     */
    private String loginId;
    private String openTime;
    /**
     * Page counter for comment loading; it starts at 1, load-more increments it before each
     * request, and setTZData and reloadComments reset it to 1.
     */
    private int pageNum = 1;
    /**
     * Parent id of the reply target; sendComment passes 0 when it is empty or the text "null".
     */
    private String replyParentId;
    /**
     * Set by onDetailAction or the picker's reply entry; sendComment resets it, so each reply
     * target is used for only one send.
     */
    private boolean isReplyMode;
    private String replyToId;
    private String replyUserId;
    /**
     * Created anew each time a report is opened; onResult dismisses it when the image upload
     * succeeds.
     */
    private ReportDialog reportDialog;
    private String reportContent;
    /**
     * Mapped from the checked radio button: rb_1 to rb_4 give 1 to 4 and rb_5 gives 0; if no
     * button is checked, the value from the last report stays.
     */
    private int reportType;
    private ArrayList<String> reportReasons = new ArrayList<>();
    private ImageView reportButton;
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private ImageView sendButton;
    /**
     * Second presenter, for ShopView calls such as report, collect and loading dress or suit
     * details; its answers come back through setCollection, setDetailData and setTzDetailData.
     */
    private ShopPresenterImpl suitActionApi;
    private String suitId;
    private String suitUserId;
    /**
     * Passed as the position argument of the suit-level like and collect calls; at -1 it never
     * matches a comment row.
     */
    private int sourceType = -1;
    private TextView publishButton;
    private EditText commentEditText;
    private ZYFishProgressView progressView;
    /**
     * Chooses where setPingLun puts a newly posted comment: at the end when true, at the front
     * when false.
     */
    private boolean isAscending = true;
    /**
     * Order string sent with load-more requests; reloadComments sets it to "asc" or "desc".
     */
    private String commentOrder = "desc";
    /**
     * False while the user is muted (countdown_time above zero); sendComment and every path into
     * reply mode then do nothing.
     */
    private boolean canComment = true;
    private String token;
    /**
     * Picker entries whose indexes showReplyPicker depends on: index 0 means reply and index 1
     * means delete.
     */
    private ArrayList<String> commentActions = new ArrayList<>();
    /**
     * Object key of the last report image; it is sent to reportByType in onResult.
     */
    private String uploadKey;
    /**
     * Value of the "IsReceiver" extra; when it is 1, back navigation opens SplashActivity instead
     * of returning.
     */
    private int fromReceiver;

    /**
     * The base class keeps the result in presenter, and this class casts that field to
     * DesignEditPresenter at every call.
     */
    @Override
    public BasePresenter initPresenter() {
        return createPresenter();
    }

    public MoeetContracts.DesignEditPresenter createPresenter() {
        return new TaoZhuangDetailPresenter(this);
    }

    /**
     * Session and suit id must be read before initViews, because the adapter copies loginId, token
     * and the other session values when it is constructed.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 8192 is WindowManager.LayoutParams.FLAG_SECURE, which keeps the window out of
        // screenshots and screen recordings.
        getWindow().addFlags(8192);
        setContentView(R.layout.activity_danpindetail);
        // Sends keyboard height changes to onSoftInputChanged; onDestroy unregisters it.
        KeyboardUtils.registerSoftInputChangedListener(this, this);
        // Needed for onMessageEvent; it is balanced by the unregister call in onDestroy.
        EventBus.getDefault().register(this);
        this.suitId = getIntent().getStringExtra("id");
        this.fromReceiver = getIntent().getIntExtra("IsReceiver", 0);
        this.token = SPUtils.getInstance("UserInfo").getString("token");
        // Because of the "0" default, loginId is rarely empty; a guest still loads the detail with
        // id 0.
        this.loginId = SPUtils.getInstance("UserInfo").getString("loginid", "0");
        this.equipment = SPUtils.getInstance("UserInfo").getString("equipment");
        this.openTime = SPUtils.getInstance("UserInfo").getString("open_time");
        this.isTourist = SPUtils.getInstance("UserInfo").getString("is_tourist");
        this.reportReasons.add("举报");
        this.reportReasons.add("拉黑");
        this.reportReasons.add("屏蔽该动态");
        this.commentActions.add("回复");
        this.commentActions.add("删除");
        // Must exist before initViews runs, since the adapter is handed this presenter.
        this.suitActionApi = new ShopPresenterImpl(this);
        initViews();
        this.backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                TaoZhuangDetailActivity.this.onBackPressed();
            }
        });
        // Without a login id or suit id, no request is made and no load-more listener is attached,
        // so the list stays empty.
        if (StringUtils.isEmpty(this.loginId)) {
            return;
        }
        if (StringUtils.isEmpty(this.suitId)) {
            return;
        }
        ((MoeetContracts.DesignEditPresenter) this.presenter).loadTaoZhuangDetail(Integer.parseInt(this.loginId), this.token, Integer.parseInt(this.suitId), this.equipment, this.isTourist);
        ((MoeetContracts.DesignEditPresenter) this.presenter).loadQiNiuToken(Integer.parseInt(this.loginId), this.token);
        // Each load-more increments pageNum first and then asks for that page, 20 per page, in the
        // current commentOrder; for example, the first pull after the initial load asks for page
        // 2.
        this.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                TaoZhuangDetailActivity.this.pageNum++;
                ((MoeetContracts.DesignEditPresenter) TaoZhuangDetailActivity.this.presenter).loadCommentList(Integer.parseInt(TaoZhuangDetailActivity.this.loginId), TaoZhuangDetailActivity.this.token, TaoZhuangDetailActivity.this.equipment, TaoZhuangDetailActivity.this.openTime, TaoZhuangDetailActivity.this.isTourist, Integer.parseInt(TaoZhuangDetailActivity.this.suitId), TaoZhuangDetailActivity.this.pageNum, TaoZhuangDetailActivity.this.commentOrder, 20);
            }
        });
    }

    /**
     * Opened from a receiver (fromReceiver == 1), there may be no screen underneath, so back opens
     * SplashActivity and finishes this one.
     */
    public void onBackPressed() {
        if (this.fromReceiver == 1) {
            startActivity(new Intent(this.context, SplashActivity.class));
            finish();
            return;
        }
        super.onBackPressed();
    }

    /**
     * Re-reads only the receiver flag and the session values; suitId and the content already shown
     * are kept.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        this.fromReceiver = intent.getIntExtra("IsReceiver", 0);
        this.token = SPUtils.getInstance("UserInfo").getString("token");
        this.loginId = SPUtils.getInstance("UserInfo").getString("loginid", "0");
        this.equipment = SPUtils.getInstance("UserInfo").getString("equipment");
        this.openTime = SPUtils.getInstance("UserInfo").getString("open_time");
        this.isTourist = SPUtils.getInstance("UserInfo").getString("is_tourist");
    }

    /**
     * Binds views, sets up the list and wires the adapter; onCreate calls it after session values
     * are read and suitActionApi exists.
     */
    private void initViews() {
        this.recyclerView = (RecyclerView) findViewById(R.id.platform_recommend_listview);
        this.backButton = (ImageView) findViewById(R.id.back);
        this.reportButton = (ImageView) findViewById(R.id.jubao);
        this.refreshLayout = (SmartRefreshLayout) findViewById(R.id.platform_recommend_refreshlayout);
        this.sendButton = (ImageView) findViewById(R.id.bottom_fasong_iv);
        this.likeButton = (ImageView) findViewById(R.id.bottom_dianzan_iv);
        this.collectButton = (ImageView) findViewById(R.id.shoucang_iv);
        this.commentEditText = (EditText) findViewById(R.id.pinglun_et);
        this.publishButton = (TextView) findViewById(R.id.fabu_tv);
        this.detailLayout = (RelativeLayout) findViewById(R.id.detail_layout);
        // Pull-to-refresh stays off and load-more starts on; setTZData then turns load-more on or
        // off based on the size of the first batch.
        this.refreshLayout.setEnableLoadMore(true);
        this.refreshLayout.setEnableRefresh(false);
        this.sendButton.setOnClickListener(this);
        this.likeButton.setOnClickListener(this);
        this.collectButton.setOnClickListener(this);
        this.publishButton.setOnClickListener(this);
        this.detailBean = new TAOZHUANGDetailBean();
        // The adapter receives the shared detailBean and the session values as they are at this
        // moment, plus this activity as its callback.
        this.adapter = new TZXQAdapter(this, this.detailBean, this.loginId, "TaoZhuangDetail", this.suitActionApi, this.token, this.equipment, this.openTime, this.isTourist, this.qiniuTokenBean, this);
        // The activity registers itself for three adapter listener slots; their calls arrive in
        // the interface methods further down.
        this.adapter.setOnItemClickListener(this);
        this.adapter.setOnItemLongClickListener(this);
        this.adapter.setOnItemShunXuClickListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // 1 is LinearLayoutManager.VERTICAL.
        layoutManager.setOrientation(1);
        this.recyclerView.setLayoutManager(layoutManager);
        this.recyclerView.setAdapter(this.adapter);
        this.commentEditText.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            public void afterTextChanged(Editable editable) {
            }
        });
    }

    /**
     * Multiplies by display density and adds 0.5 so the int cast rounds to the nearest pixel; for
     * example, 145 dp at density 1.5 gives 217.5 + 0.5 = 218.
     */
    public static int dpToPx(Context context, float dp) {
        return (int) ((context.getResources().getDisplayMetrics().density * dp) + 0.5f);
    }

    /**
     * Shows a small focusable popup under the report button; tapping it opens the report dialog,
     * or LoginActivity for a guest.
     */
    public void showReportPopup() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.app_dialog_tzdp_xq_layout, null);
        LinearLayout linearLayout = (LinearLayout) contentView.findViewById(R.id.app_dialog_tzdp_xq);
        // Size is 145 by 55 dp converted with dpToPx; the last argument makes the popup focusable.
        final PopupWindow popupWindow = new PopupWindow(contentView, dpToPx(this, 145.0f), dpToPx(this, 55.0f), true);
        linearLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                popupWindow.dismiss();
                if (view.getId() == R.id.app_dialog_tzdp_xq) {
                    if ("0".equals(TaoZhuangDetailActivity.this.loginId)) {
                        Intent intent = new Intent(TaoZhuangDetailActivity.this.context, LoginActivity.class);
                        TaoZhuangDetailActivity.this.context.startActivity(intent);
                        return;
                    }
                    TaoZhuangDetailActivity taoZhuangDetailActivity = TaoZhuangDetailActivity.this;
                    // A fresh dialog each time, with imageUri cleared and imagePreview pointed at
                    // its image view, so onActivityResult previews the picked image in this
                    // dialog.
                    taoZhuangDetailActivity.reportDialog = ReportDialog.create((Context) taoZhuangDetailActivity);
                    TaoZhuangDetailActivity.this.imageUri = null;
                    TaoZhuangDetailActivity taoZhuangDetailActivity2 = TaoZhuangDetailActivity.this;
                    taoZhuangDetailActivity2.imagePreview = taoZhuangDetailActivity2.reportDialog.getImageView();
                    TaoZhuangDetailActivity.this.reportDialog.setBackCancelable(true).setOutsideCancelable(true).setSubmitListener(new View.OnClickListener() {
                        public void onClick(View view) {
                            TaoZhuangDetailActivity.this.reportContent = TaoZhuangDetailActivity.this.reportDialog.getContentEdit().getText().toString();
                            // Converts the checked radio button into the numeric report type that
                            // the report calls send.
                            switch (TaoZhuangDetailActivity.this.reportDialog.getReasonGroup().getCheckedRadioButtonId()) {
                                case R.id.rb_1:
                                    TaoZhuangDetailActivity.this.reportType = 1;
                                    break;
                                case R.id.rb_2:
                                    TaoZhuangDetailActivity.this.reportType = 2;
                                    break;
                                case R.id.rb_3:
                                    TaoZhuangDetailActivity.this.reportType = 3;
                                    break;
                                case R.id.rb_4:
                                    TaoZhuangDetailActivity.this.reportType = 4;
                                    break;
                                case R.id.rb_5:
                                    TaoZhuangDetailActivity.this.reportType = 0;
                                    break;
                            }
                            try {
                                // Type 0 needs written content; a report with an image goes
                                // through upload first; a report without one is sent right away.
                                if (TaoZhuangDetailActivity.this.reportType == 0 && StringUtils.isEmpty(TaoZhuangDetailActivity.this.reportContent)) {
                                    ToastUtils.showShort("请填写举报内容");
                                } else if (TaoZhuangDetailActivity.this.imageUri != null) {
                                    // Marks this as a suit report, so onResult calls reportByType
                                    // with the suit and its owner.
                                    TaoZhuangDetailActivity.this.isCommentUpload = false;
                                    TaoZhuangDetailActivity.this.uploadReportImage();
                                } else {
                                    // Only on this path are the dialog dismissed and the image
                                    // cleared here; on the upload path onResult does both after
                                    // success.
                                    TaoZhuangDetailActivity.this.suitActionApi.report(Integer.parseInt(TaoZhuangDetailActivity.this.loginId), TaoZhuangDetailActivity.this.token, Integer.parseInt(TaoZhuangDetailActivity.this.suitId), TaoZhuangDetailActivity.this.reportContent, TaoZhuangDetailActivity.this.reportType, 8, null);
                                    TaoZhuangDetailActivity.this.reportDialog.dismiss();
                                    TaoZhuangDetailActivity.this.imageUri = null;
                                }
                            } catch (Exception ignored) {
                            }
                        }
                    }).setImageClickListener(new View.OnClickListener() {
                        public void onClick(View view) {
                            // Opens the system picker for external images; the chosen URI arrives
                            // in onActivityResult under request code 70.
                            Intent intent = new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            TaoZhuangDetailActivity.this.startActivityForResult(intent, 70);
                        }
                    }).show();
                }
            }
        });
        popupWindow.setTouchable(true);
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.mipmap.gmy_jubaobeijing));
        WindowManager windowManager = (WindowManager) getSystemService("window");
        // Gravity 5 is Gravity.RIGHT, so the popup lines up with the right edge of the report
        // button rather than the default start edge.
        popupWindow.showAsDropDown(this.reportButton, 0, 0, 5);
    }

    /**
     * Uploads the picked report image; it needs a token from setQiNiuData and a URI with a path,
     * and otherwise returns silently with the dialog still open.
     */
    private void uploadReportImage() {
        if (!StringUtils.isEmpty(this.imageToken) && this.imageUri != null && !StringUtils.isEmpty(this.imageUri.getPath())) {
            // Blocking progress view; onResult dismisses it when the upload ends.
            this.progressView = ZYFishProgressView.show(this, null, false, null);
            String prex = MoeetHelper.getInstance().generatePostPictureName();
            // Key is the token's path prefix followed by a freshly generated picture name, so each
            // upload gets its own key.
            this.uploadKey = this.imagePath + prex;
            // The content URI is turned into a file path for the uploader, and the result comes
            // back to onResult because this activity is the listener.
            QiniuUploadUitls.getInstance().uploadImage(this.imageToken, UriUtils.uri2File(this.imageUri).getPath(), this.uploadKey, this);
        }
    }

    /**
     * Only RESULT_OK (-1) is handled; a cancelled pick or question screen leaves all state
     * unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == -1) {
            // Code 70 is the image pick started by either report dialog; the URI is stored and
            // previewed with Glide if a dialog image view exists.
            if (requestCode == 70) {
                if (data != null) {
                    Uri uri = data.getData();
                    if (uri != null) {
                        this.imageUri = uri;
                        if (this.imagePreview != null) {
                            Glide.with(this).load(uri).into(this.imagePreview);
                        }
                    }
                }
            } else if (requestCode == 20614) {
                if ("0".equals(this.loginId)) {
                    Intent intent = new Intent(this.context, LoginActivity.class);
                    this.context.startActivity(intent);
                } else if (SPUtils.getInstance("UserInfo").getInt("is_bindPhone") == 0) {
                    Intent intent = new Intent(this.context, NewShiMingRenzhengActivity.class);
                    this.context.startActivity(intent);
                } else {
                    sendComment();
                }
            } else if (requestCode == 80 && data != null) {
                DiyPurBuilderUtils.setUriData(data);
            }
        }
    }

    /**
     * A null response is ignored, so earlier token values stay; otherwise path and token are kept
     * in fields and also saved to the "UserInfo" store.
     */
    @Override
    public void setQiNiuData(ImageTokenBean imageTokenBean) {
        if (imageTokenBean != null) {
            this.imagePath = imageTokenBean.getPath();
            this.imageToken = imageTokenBean.getToken();
            SPUtils.getInstance("UserInfo").put("imageToken", this.imageToken);
            SPUtils.getInstance("UserInfo").put("imagePath", this.imagePath);
        }
    }

    /**
     * Shows the reply/delete picker for a comment or reply. Index 1 deletes, with isComment
     * choosing deleteComment or deleteReply, and the list index is the adapter position minus two.
     * Index 0 enters reply mode with the same fields that onDetailAction sets, but only while
     * canComment is true.
     */
    private void showReplyPicker(final boolean isComment, final String commentId, final boolean isReply, final String replyId, final String replyToNickname, final String replyToUserId, final String parentId, final int position) {
        this.commentPosition = position;
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                if (options1 == 1) {
                    if (isComment) {
                        ((MoeetContracts.DesignEditPresenter) TaoZhuangDetailActivity.this.presenter).deleteComment(Integer.parseInt(TaoZhuangDetailActivity.this.loginId), TaoZhuangDetailActivity.this.token, Integer.parseInt(commentId), position - 2);
                    } else {
                        ((MoeetContracts.DesignEditPresenter) TaoZhuangDetailActivity.this.presenter).deleteReply(Integer.parseInt(TaoZhuangDetailActivity.this.loginId), TaoZhuangDetailActivity.this.token, Integer.parseInt(commentId), position - 2, replyId);
                    }
                } else if (options1 == 0 && TaoZhuangDetailActivity.this.canComment) {
                    TaoZhuangDetailActivity.this.isReplyMode = isReply;
                    TaoZhuangDetailActivity.this.replyToId = replyId;
                    TaoZhuangDetailActivity.this.replyUserId = replyToUserId;
                    TaoZhuangDetailActivity.this.replyParentId = parentId;
                    TaoZhuangDetailActivity.this.commentEditText.setHint("@" + replyToNickname);
                    TaoZhuangDetailActivity.this.commentEditText.requestFocus();
                    KeyboardUtils.showSoftInput(TaoZhuangDetailActivity.this.commentEditText);
                }
            }
        }).setSubmitText("确定").setCancelText("取消").setSubCalSize(18).setTitleSize(20).setTitleColor(-16777216).setSubmitColor(getResources().getColor(R.color.gray)).setCancelColor(getResources().getColor(R.color.gray)).setTitleBgColor(getResources().getColor(R.color.diag_background)).setBgColor(getResources().getColor(R.color.diag_background)).setContentTextSize(21).setTextColorCenter(getResources().getColor(R.color.black)).setTextColorOut(getResources().getColor(R.color.gray)).isCenterLabel(false).setCyclic(false, false, false).setSelectOptions(1).setOutSideCancelable(false).isDialog(true).build();
        pvOptions.setPicker(this.commentActions);
        pvOptions.show();
    }

    /**
     * Runs on the main thread and changes only the like icon, and only when the event's id matches
     * the loaded suit; it also receives the events that onClick in this activity posts.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DianZanEvent event) {
        if (!(this.detailBean == null || this.detailBean.getSuitInfo().getId() == null || !this.detailBean.getSuitInfo().getId().equals(event.getId()))) {
            if (event.isDianZan()) {
                this.likeButton.setImageResource(R.mipmap.dongtai_ic_zan_h);
            } else {
                this.likeButton.setImageResource(R.mipmap.dongtai_ic_zan_n);
            }
        }
    }

    /**
     * Comment like toggle. The icon and count change before the server answers, using the bean's
     * count plus or minus one: for example, liked "5" with isLiked 0 shows 6. The bean itself is
     * only updated later in setDianZan or setUnDianZan. Type 2 is sent here, while the suit like
     * in onClick sends 1.
     */
    @Override
    public void onImageAction(ImageView imageView, int type, String id, int isLiked, int adapterPosition, TextView countView) {
        if ("0".equals(this.loginId)) {
            Intent intent = new Intent(this.context, LoginActivity.class);
            this.context.startActivity(intent);
            return;
        }
        if (isLiked == 0) {
            ((MoeetContracts.DesignEditPresenter) this.presenter).dianZan(Integer.parseInt(this.loginId), this.token, Integer.parseInt(id), 2, adapterPosition);
            imageView.setImageResource(R.mipmap.dongtai_ic_zan_h);
            countView.setText((Integer.parseInt(this.detailBean.getComment().get(adapterPosition - 2).getLiked()) + 1) + "");
        } else {
            countView.setText((Integer.parseInt(this.detailBean.getComment().get(adapterPosition - 2).getLiked()) - 1) + "");
            imageView.setImageResource(R.mipmap.dongtai_ic_zan_n);
            ((MoeetContracts.DesignEditPresenter) this.presenter).cancelDianZan(Integer.parseInt(this.loginId), this.token, Integer.parseInt(id), 2, adapterPosition);
        }
    }

    /**
     * isDress picks which detail to load; the answers arrive in setDetailData or setTzDetailData,
     * with 0 as the position.
     */
    @Override
    public void onViewAction(View view, int type, String id, boolean isDress) {
        if (isDress) {
            this.suitActionApi.loadDressDetail(Integer.parseInt(this.loginId), this.token, Integer.parseInt(id), 0, this.equipment, this.openTime, this.isTourist);
        } else {
            this.suitActionApi.loadTzDetail(Integer.parseInt(this.loginId), this.token, Integer.parseInt(id), 0, this.equipment, this.openTime, this.isTourist);
        }
    }

    /**
     * Opens the purchase sheet with the suit details and a null dress bean; a null response is
     * ignored.
     */
    @Override
    public void setTzDetailData(TZDetails tzDetails, int position) {
        super.setTzDetailData(tzDetails, position);
        if (tzDetails != null) {
            DiyPurBuilderUtils.Show(this.equipment, this.openTime, this.isTourist, this.loginId, this.token, this.suitActionApi, this, position, null, this.qiniuTokenBean, tzDetails);
        }
    }

    /**
     * Same sheet as above, this time with the dress bean and null suit details.
     */
    @Override
    public void setDetailData(DressDetailBean dressDetailBean, int position) {
        if (dressDetailBean != null) {
            DiyPurBuilderUtils.Show(this.equipment, this.openTime, this.isTourist, this.loginId, this.token, this.suitActionApi, this, position, dressDetailBean, this.qiniuTokenBean, null);
        }
    }

    /**
     * Opens OtherDongTaiActivity for the tapped user through the "userId" extra.
     */
    @Override
    public void onPositionD(int userId) {
        Intent intent = new Intent(this, OtherDongTaiActivity.class);
        intent.putExtra("userId", userId);
        startActivity(intent);
    }

    /**
     * When the tapped reply was written by the current user (for example, replyToUserId "42" equal
     * to loginId "42"), the picker opens with isComment false, so delete removes a reply.
     * Otherwise, if the user is not muted, the reply target is stored and the keyboard opens.
     */
    @Override
    public void onDetailAction(boolean isReply, String replyId, String replyToNickname, String replyToUserId, String parentId, String targetCommentId, int position) {
        this.commentPosition = position;
        if (replyToUserId != null && replyToUserId.equals(this.loginId)) {
            showReplyPicker(false, targetCommentId, isReply, replyId, replyToNickname, replyToUserId, parentId, position);
        } else if (this.canComment) {
            this.isReplyMode = isReply;
            this.replyToId = replyId;
            this.replyUserId = replyToUserId;
            this.replyParentId = parentId;
            this.commentEditText.setHint("@" + replyToNickname);
            this.commentEditText.requestFocus();
            KeyboardUtils.showSoftInput(this.commentEditText);
        }
    }

    /**
     * Opens the picker with the tapped id as both comment id and reply id, without a reply user or
     * parent.
     */
    @Override
    public void onStateAction(boolean isReply, String replyId, String replyToNickname, int position) {
        showReplyPicker(isReply, replyId, true, replyId, replyToNickname, null, null, position);
    }

    /**
     * Handles the detail response: it copies the comments and suit info into the shared bean,
     * resets paging, and sets the mute state, like and collect icons and report access from the
     * suit info.
     */
    @Override
    public void setTZData(TAOZHUANGDetailBean tZDetails) {
        if (tZDetails != null) {
            this.pageNum = 1;
            this.detailBean.setComment(tZDetails.getComment());
            this.detailBean.setSuitInfo(tZDetails.getSuitInfo());
            this.isLike = tZDetails.getSuitInfo().getIs_like();
            this.suitUserId = tZDetails.getSuitInfo().getUser_id();
            // A positive countdown means the user is muted: input is disabled and its hint is
            // centred (gravity 17 is Gravity.CENTER); otherwise input is enabled again.
            if (tZDetails.getSuitInfo().getCountdown_time() > 0) {
                this.canComment = false;
                this.commentEditText.setEnabled(false);
                this.commentEditText.setHint("尚在禁言中，不可评论");
                this.commentEditText.setHintTextColor(getResources().getColor(R.color.qianzise));
                this.commentEditText.setGravity(17);
            } else {
                this.canComment = true;
                this.commentEditText.setEnabled(true);
            }
            if (this.isLike == 1) {
                this.likeButton.setImageResource(R.mipmap.dongtai_ic_zan_h);
            } else {
                this.likeButton.setImageResource(R.mipmap.dongtai_ic_zan_n);
            }
            if (tZDetails.getSuitInfo().getIs_collection() != 0) {
                this.collectButton.setImageResource(R.mipmap.dongtai_ic_shoucang_h);
            } else {
                this.collectButton.setImageResource(R.mipmap.dongtai_ic_shoucang_n);
            }
            this.adapter.notifyDataSetChanged();
            // Only another user's suit gets a working report button; for the user's own suit,
            // isOwner is set instead, and with an empty suit owner id neither happens.
            if (!StringUtils.isEmpty(this.suitUserId) && !this.suitUserId.equals(this.loginId)) {
                this.reportButton.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        TaoZhuangDetailActivity.this.showReportPopup();
                    }
                });
            } else if (!StringUtils.isEmpty(this.suitUserId) && this.suitUserId.equals(this.loginId)) {
                this.isOwner = true;
            }
            // Load-more is turned on only when the first batch has more than ten comments: 10
            // turns it off, 11 turns it on.
            if (tZDetails.getComment() == null || tZDetails.getComment().size() <= 10) {
                this.refreshLayout.setEnableLoadMore(false);
            } else {
                this.refreshLayout.setEnableLoadMore(true);
            }
        }
    }

    /**
     * Handles a page of comments: a non-empty page is appended to the shared list and load-more
     * stays on. An empty page after page 1 turns load-more off, while an empty first page leaves
     * the setting as it was.
     */
    @Override
    public void setTzCommentList(List list) {
        if (list == null || list.size() <= 0) {
            if (this.pageNum > 1) {
                this.refreshLayout.setEnableLoadMore(false);
            }
        } else {
            this.refreshLayout.setEnableLoadMore(true);
            this.detailBean.getComment().addAll(list);
        }
        this.adapter.notifyDataSetChanged();
        // The spinner-finish calls are posted so they run after this callback and the notify above
        // have finished.
        this.handler.post(new Runnable() {
            public void run() {
                TaoZhuangDetailActivity.this.refreshLayout.finishRefresh();
                TaoZhuangDetailActivity.this.refreshLayout.finishLoadMore();
            }
        });
    }

    /**
     * Adds the newly posted comment locally instead of reloading, using the server's id and floor
     * with the nickname and avatar from the "UserInfo" store, and a fixed create-time text.
     */
    @Override
    public void setPingLun(String comment, CommentIdBean commentIdBean) {
        TAOZHUANGDetailBean.CommentBean commentBean = new TAOZHUANGDetailBean.CommentBean();
        commentBean.setUser_id(this.loginId);
        commentBean.setNick_name(SPUtils.getInstance("UserInfo").getString("nickname"));
        commentBean.setDress_up_id(this.suitId);
        commentBean.setCreate_time("1秒前");
        commentBean.setLiked("0");
        commentBean.setFloor(commentIdBean.getFloor());
        commentBean.setContent(comment);
        commentBean.setAvatar(SPUtils.getInstance("UserInfo").getString("avatar"));
        commentBean.setId(String.valueOf(commentIdBean.getId()));
        // The position follows the order chosen with the toggle: at the end for ascending, at
        // index 0 for descending.
        if (this.isAscending) {
            this.detailBean.getComment().add(commentBean);
        } else {
            this.detailBean.getComment().add(0, commentBean);
        }
        this.adapter.notifyDataSetChanged();
    }

    /**
     * After a reply, only that comment is fetched again; position goes through to
     * setCommentDetail.
     */
    @Override
    public void setReplyPingLun(String comment, int commentId, int replyCount, int replyCount2, int position) {
        refreshCommentDetail(position, commentId);
    }

    /**
     * After a successful purchase, the detail and upload token are loaded again, and setTZData
     * then resets paging.
     */
    @Override
    public void setIsPurSucess(boolean isPurSucess, String purchase_result, int type, String id) {
        super.setIsPurSucess(isPurSucess, purchase_result, type, id);
        if (isPurSucess) {
            ((MoeetContracts.DesignEditPresenter) this.presenter).loadTaoZhuangDetail(Integer.parseInt(this.loginId), this.token, Integer.parseInt(this.suitId), this.equipment, this.isTourist);
            ((MoeetContracts.DesignEditPresenter) this.presenter).loadQiNiuToken(Integer.parseInt(this.loginId), this.token);
        }
    }

    /**
     * adapterPosition here is already a comment-list index, because the callers subtract two, so
     * the row that changes in the adapter is that index plus two. Fields are copied into the
     * existing bean so the adapter's reference stays valid.
     */
    @Override
    public void setCommentDetail(TAOZHUANGDetailBean.CommentBean commentBean, int adapterPosition) {
        if (commentBean != null) {
            TAOZHUANGDetailBean.CommentBean existing = this.detailBean.getComment().get(adapterPosition);
            existing.setReply(commentBean.getReply());
            existing.setIs_like(commentBean.getIs_like());
            existing.setAvatar(commentBean.getAvatar());
            existing.setContent(commentBean.getContent());
            existing.setCreate_time(commentBean.getCreate_time());
            existing.setDress_up_id(commentBean.getDress_up_id());
            existing.setId(commentBean.getId());
            existing.setLiked(commentBean.getLiked());
            existing.setNick_name(commentBean.getNick_name());
            existing.setUser_id(commentBean.getUser_id());
            this.adapter.notifyItemChanged(adapterPosition + 2);
        }
    }

    /**
     * Server-confirmed like of a comment: sets is_like to 1 and raises the stored count by one;
     * positions below 2 do not map to a comment and are skipped.
     */
    @Override
    public void setDianZan(int adapterPosition) {
        if ("0".equals(this.loginId)) {
            Intent intent = new Intent(this.context, LoginActivity.class);
            this.context.startActivity(intent);
        } else if (adapterPosition >= 2) {
            this.detailBean.getComment().get(adapterPosition - 2).setIs_like(1);
            this.detailBean.getComment().get(adapterPosition - 2).setLiked((Integer.parseInt(this.detailBean.getComment().get(adapterPosition - 2).getLiked()) + 1) + "");
        }
    }

    /**
     * Reverse of setDianZan: sets is_like to 0 and lowers the stored count by one, with the same
     * guard for positions below 2.
     */
    @Override
    public void setUnDianZan(int adapterPosition) {
        if (adapterPosition >= 2) {
            this.detailBean.getComment().get(adapterPosition - 2).setIs_like(0);
            this.detailBean.getComment().get(adapterPosition - 2).setLiked((Integer.parseInt(this.detailBean.getComment().get(adapterPosition - 2).getLiked()) - 1) + "");
        }
    }

    /**
     * Removes the comment at the given list index and redraws the whole list.
     */
    @Override
    public void setdelCommentSucess(boolean isSucess, int position) {
        if (isSucess) {
            this.detailBean.getComment().remove(position);
            this.adapter.notifyDataSetChanged();
        }
    }

    /**
     * The id passed in is parsed and sent as the comment id when the comment is loaded again.
     */
    @Override
    public void setDelReplySucess(boolean isDelReplySucess, int position, String replyId) {
        if (isDelReplySucess) {
            refreshCommentDetail(position, Integer.parseInt(replyId));
        }
    }

    /**
     * Fetches one comment with its replies; the answer comes back in setCommentDetail with the
     * same position.
     */
    private void refreshCommentDetail(int position, int commentId) {
        ((MoeetContracts.DesignEditPresenter) this.presenter).loadCommentDetail(Integer.parseInt(this.loginId), this.token, commentId, position, this.equipment, this.openTime, this.isTourist);
    }

    /**
     * Handles the bottom bar: like, share, publish and collect.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Suit like toggle: it flips isLike and the icon at once, calls the presenter with
            // type 1, and posts a DianZanEvent so every subscriber, this activity included,
            // updates its icon.
            case R.id.bottom_dianzan_iv:
                if ("0".equals(this.loginId)) {
                    Intent intent = new Intent(this.context, LoginActivity.class);
                    this.context.startActivity(intent);
                    return;
                } else if (this.isLike == 0) {
                    this.isLike = 1;
                    ((MoeetContracts.DesignEditPresenter) this.presenter).dianZan(Integer.parseInt(this.loginId), this.token, Integer.parseInt(this.suitId), 1, this.sourceType);
                    this.likeButton.setImageResource(R.mipmap.dongtai_ic_zan_h);
                    EventBus.getDefault().post(new DianZanEvent(this.suitId, true));
                    return;
                } else {
                    this.isLike = 0;
                    this.likeButton.setImageResource(R.mipmap.dongtai_ic_zan_n);
                    ((MoeetContracts.DesignEditPresenter) this.presenter).cancelDianZan(Integer.parseInt(this.loginId), this.token, Integer.parseInt(this.suitId), 1, this.sourceType);
                    EventBus.getDefault().post(new DianZanEvent(this.suitId, false));
                    return;
                }
            // Sharing is done entirely by the adapter.
            case R.id.bottom_fasong_iv:
                this.adapter.shareDressUpImage();
                return;
            // Publish checks login, then phone binding. When WFApplication.enableLogging is false,
            // QuestionActivity must be passed first and its result (20614) sends the comment;
            // otherwise the comment is sent directly.
            case R.id.fabu_tv:
                if ("0".equals(this.loginId)) {
                    Intent intent2 = new Intent(this.context, LoginActivity.class);
                    this.context.startActivity(intent2);
                    return;
                } else if (SPUtils.getInstance("UserInfo").getInt("is_bindPhone") == 0) {
                    Intent intent3 = new Intent(this.context, NewShiMingRenzhengActivity.class);
                    this.context.startActivity(intent3);
                    return;
                } else if (!WFApplication.enableLogging) {
                    startActivityForResult(new Intent(this, QuestionActivity.class), 20614);
                    return;
                } else {
                    sendComment();
                    return;
                }
            // Chooses collect or uncollect from the bean's is_collection; results arrive in
            // setCollection or setDelCollection, and an exception (for example, suit info not yet
            // loaded) ends the click silently.
            case R.id.shoucang_iv:
                if ("0".equals(this.loginId)) {
                    Intent intent4 = new Intent(this.context, LoginActivity.class);
                    this.context.startActivity(intent4);
                    return;
                }
                try {
                    if (this.detailBean.getSuitInfo().getIs_collection() == 0) {
                        this.suitActionApi.collectSuit(Integer.parseInt(this.loginId), this.token, Integer.parseInt(this.suitId), this.sourceType);
                    } else {
                        this.suitActionApi.uncollectSuit(Integer.parseInt(this.loginId), this.token, Integer.parseInt(this.suitId), this.sourceType);
                    }
                    return;
                } catch (Exception ignored) {
                    return;
                }
            default:
                return;
        }
    }

    /**
     * Sends the text as a reply when reply mode is set, otherwise as a new comment on the suit; a
     * muted user sends nothing and the text stays. The text is read before the field is cleared
     * below, and an empty text is not checked here.
     */
    private void sendComment() {
        if (this.canComment) {
            // Reply arguments by case: with no reply user (empty or the text "null"), parent and
            // user are both 0; with a user but no parent, only the parent is 0; otherwise both are
            // parsed. The target index is commentPosition minus two.
            if (this.isReplyMode) {
                this.isReplyMode = false;
                if (StringUtils.isEmpty(this.replyUserId)) {
                    ((MoeetContracts.DesignEditPresenter) this.presenter).replyComment(Integer.parseInt(this.loginId), this.token, this.commentEditText.getText().toString(), Integer.parseInt(this.replyToId), 0, 0, this.commentPosition - 2);
                } else if (this.replyUserId.equals("null")) {
                    ((MoeetContracts.DesignEditPresenter) this.presenter).replyComment(Integer.parseInt(this.loginId), this.token, this.commentEditText.getText().toString(), Integer.parseInt(this.replyToId), 0, 0, this.commentPosition - 2);
                } else if (StringUtils.isEmpty(this.replyParentId) || this.replyParentId.equals("null")) {
                    ((MoeetContracts.DesignEditPresenter) this.presenter).replyComment(Integer.parseInt(this.loginId), this.token, this.commentEditText.getText().toString(), Integer.parseInt(this.replyToId), 0, Integer.parseInt(this.replyUserId), this.commentPosition - 2);
                } else {
                    ((MoeetContracts.DesignEditPresenter) this.presenter).replyComment(Integer.parseInt(this.loginId), this.token, this.commentEditText.getText().toString(), Integer.parseInt(this.replyToId), Integer.parseInt(this.replyParentId), Integer.parseInt(this.replyUserId), this.commentPosition - 2);
                }
            } else {
                ((MoeetContracts.DesignEditPresenter) this.presenter).addComment(Integer.parseInt(this.loginId), this.token, this.commentEditText.getText().toString(), Integer.parseInt(this.suitId));
            }
            // The reply state is reset after either branch, so the next send is a new comment
            // unless a fresh reply target is picked.
            this.isReplyMode = false;
            this.replyToId = "";
            this.replyParentId = "";
            this.replyUserId = "";
            this.commentEditText.setHint("吃瓜群众有话说");
            this.commentEditText.setText("");
            this.commentEditText.clearFocus();
            KeyboardUtils.hideSoftInput(this.commentEditText);
        }
    }

    /**
     * Marks the suit collected in the bean and icon and shows a toast, so the next tap on the
     * collect button will uncollect.
     */
    @Override
    public void setCollection(boolean isCollection, int position) {
        this.detailBean.getSuitInfo().setIs_collection(1);
        ToastUtils.showShort("收藏成功");
        this.collectButton.setImageResource(R.mipmap.dongtai_ic_shoucang_h);
    }

    /**
     * Clears the collected state in the bean and icon, so the next tap collects again.
     */
    @Override
    public void setDelCollection(boolean isCollection, int position) {
        this.detailBean.getSuitInfo().setIs_collection(0);
        this.collectButton.setImageResource(R.mipmap.dongtai_ic_shoucang_n);
    }

    @Override
    public void setTextViewAt(int position, TextView textView) {
    }

    @Override
    public void setStringAt(int position, String string) {
    }

    /**
     * Closes any sheet still open from DiyPurBuilderUtils and undoes the EventBus and keyboard
     * registrations made in onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        DiyPurBuilderUtils.dimiss();
        EventBus.getDefault().unregister(this);
        KeyboardUtils.unregisterSoftInputChangedListener(this);
    }

    // Soft keyboard height changed: while it is open only the publish button is shown
    @Override
    public void onSoftInputChanged(int height) {
        // 8 is View.GONE and 0 is View.VISIBLE.
        if (height > 0) {
            this.collectButton.setVisibility(8);
            this.sendButton.setVisibility(8);
            this.likeButton.setVisibility(8);
            this.publishButton.setVisibility(0);
            return;
        }
        this.collectButton.setVisibility(0);
        this.likeButton.setVisibility(0);
        this.sendButton.setVisibility(0);
        this.publishButton.setVisibility(8);
    }

    @Override
    public void pullBlackSucess(boolean isPullBlack) {
    }

    /**
     * Upload callback. On success it sends either the comment report (with commentId and the
     * uploaded path) or the suit report (with the suit owner, uploadKey and suit id), then closes
     * the dialog. On failure a toast appears and the dialog and picked image stay, so the user can
     * submit again.
     */
    @Override
    public void onResult(boolean isUpSuccess, String imgPath) {
        if (this.progressView != null || this.progressView.isShowing()) {
            this.progressView.dismiss();
        }
        if (isUpSuccess) {
            if (this.isCommentUpload) {
                ((MoeetContracts.DesignEditPresenter) this.presenter).report(Integer.parseInt(this.loginId), this.token, this.reportType, this.reportContent, this.commentId, imgPath);
            } else {
                ((MoeetContracts.DesignEditPresenter) this.presenter).reportByType(Integer.parseInt(this.loginId), this.token, this.reportType, this.reportContent, Integer.parseInt(this.suitUserId), this.uploadKey, Integer.parseInt(this.suitId));
            }
            this.reportDialog.dismiss();
            this.imageUri = null;
            return;
        }
        ToastUtils.showShort("图片上传失败");
    }

    /**
     * The adapter's order toggle; it stores the order for setPingLun and reloads from the first
     * page.
     */
    @Override
    public void onCheckedChanged(boolean isAsc) {
        this.isAscending = isAsc;
        reloadComments(isAsc);
    }

    /**
     * Clears the shared list and redraws it at once, then asks for page 1 in the chosen order; for
     * example, isAsc false sets commentOrder to "desc", which later load-more requests keep using.
     */
    private void reloadComments(boolean isAsc) {
        if (!(this.detailBean == null || this.detailBean.getComment() == null)) {
            this.detailBean.getComment().clear();
            this.adapter.notifyDataSetChanged();
        }
        this.pageNum = 1;
        this.commentOrder = isAsc ? "asc" : "desc";
        if (isAsc) {
            ((MoeetContracts.DesignEditPresenter) this.presenter).loadCommentList(Integer.parseInt(this.loginId), this.token, this.equipment, this.openTime, this.isTourist, Integer.parseInt(this.suitId), this.pageNum, "asc", 20);
        } else {
            ((MoeetContracts.DesignEditPresenter) this.presenter).loadCommentList(Integer.parseInt(this.loginId), this.token, this.equipment, this.openTime, this.isTourist, Integer.parseInt(this.suitId), this.pageNum, "desc", 20);
        }
    }

    /**
     * Opens the long-press dialog for a comment with report, delete and copy; delete is hidden
     * unless the current user owns the suit.
     */
    @Override
    public void onCommentClick(final TAOZHUANGDetailBean.CommentBean comment, final int position) {
        final PinActionDialog dialog = new PinActionDialog(this.context, R.style.AppDiaologTheme);
        if (!this.isOwner) {
            dialog.hideDelete();
        }
        dialog.setDismissible(true).setPinClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                dialog.dismiss();
                TaoZhuangDetailActivity taoZhuangDetailActivity = TaoZhuangDetailActivity.this;
                // Same report flow as showReportPopup, except that a report with an image is
                // marked as a comment report and a report without one goes through the main
                // presenter with the comment id.
                taoZhuangDetailActivity.reportDialog = ReportDialog.create((Context) taoZhuangDetailActivity);
                TaoZhuangDetailActivity.this.imageUri = null;
                TaoZhuangDetailActivity taoZhuangDetailActivity2 = TaoZhuangDetailActivity.this;
                taoZhuangDetailActivity2.imagePreview = taoZhuangDetailActivity2.reportDialog.getImageView();
                TaoZhuangDetailActivity.this.reportDialog.setBackCancelable(true).setOutsideCancelable(true).setSubmitListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        TaoZhuangDetailActivity.this.reportContent = TaoZhuangDetailActivity.this.reportDialog.getContentEdit().getText().toString();
                        switch (TaoZhuangDetailActivity.this.reportDialog.getReasonGroup().getCheckedRadioButtonId()) {
                            case R.id.rb_1:
                                TaoZhuangDetailActivity.this.reportType = 1;
                                break;
                            case R.id.rb_2:
                                TaoZhuangDetailActivity.this.reportType = 2;
                                break;
                            case R.id.rb_3:
                                TaoZhuangDetailActivity.this.reportType = 3;
                                break;
                            case R.id.rb_4:
                                TaoZhuangDetailActivity.this.reportType = 4;
                                break;
                            case R.id.rb_5:
                                TaoZhuangDetailActivity.this.reportType = 0;
                                break;
                        }
                        try {
                            if (TaoZhuangDetailActivity.this.reportType == 0 && StringUtils.isEmpty(TaoZhuangDetailActivity.this.reportContent)) {
                                ToastUtils.showShort("请填写举报内容");
                            } else if (TaoZhuangDetailActivity.this.imageUri != null) {
                                TaoZhuangDetailActivity.this.isCommentUpload = true;
                                // Stored before the upload because onResult reads commentId once
                                // the upload ends.
                                TaoZhuangDetailActivity.this.commentId = Integer.parseInt(comment.getId());
                                TaoZhuangDetailActivity.this.uploadReportImage();
                            } else {
                                ((MoeetContracts.DesignEditPresenter) TaoZhuangDetailActivity.this.presenter).report(Integer.parseInt(TaoZhuangDetailActivity.this.loginId), TaoZhuangDetailActivity.this.token, TaoZhuangDetailActivity.this.reportType, TaoZhuangDetailActivity.this.reportContent, Integer.parseInt(comment.getId()), null);
                                TaoZhuangDetailActivity.this.reportDialog.dismiss();
                                TaoZhuangDetailActivity.this.imageUri = null;
                            }
                        } catch (Exception ignored) {
                        }
                    }
                }).setImageClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        Intent intent = new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        TaoZhuangDetailActivity.this.startActivityForResult(intent, 70);
                    }
                }).show();
            }
        }).setDeleteClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                dialog.dismiss();
                // The position is passed unchanged to the confirm dialog, and deleteComment then
                // sends it as the index for setdelCommentSucess.
                TaoZhuangDetailActivity.this.showDeleteDialog("是否删除当前评论?", position, Integer.parseInt(comment.getId()));
            }
        }).setCopyClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                dialog.dismiss();
                TaoZhuangDetailActivity.this.copyToClipboard(comment.getContent());
            }
        });
        dialog.show();
    }

    /**
     * Puts the text on the system clipboard as plain text with a fixed label, then shows a toast.
     */
    public void copyToClipboard(String content) {
        ((ClipboardManager) this.context.getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText("Label", content));
        ToastUtils.showShort("复制成功");
    }

    /**
     * Confirmation dialog: the neutral button sends deleteComment with the given id and position,
     * any exception from that call is ignored, and the dialog is closed either way.
     */
    public void showDeleteDialog(String msg, final int position, final int commentId) {
        final MultiButtonDialog dialog = MultiButtonDialog.getInstance((Context) this);
        dialog.setMessageCentered(true).hideTitle().setMessageText(msg).setAnimDuration(700).setBackKeyCancelable(true).setTouchOutsideCancelable(true).setNegativeText("取消").setNeutralText("删除").setNeutralListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    ((MoeetContracts.DesignEditPresenter) TaoZhuangDetailActivity.this.presenter).deleteComment(Integer.parseInt(TaoZhuangDetailActivity.this.loginId), TaoZhuangDetailActivity.this.token, commentId, position);
                } catch (Exception ignored) {
                }
                dialog.dismiss();
            }
        }).setNegativeListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        }).show();
    }

    @Override
    public void onPositionB(int adapterPosition) {
    }

    @Override
    public void onPositionC(int adapterPosition) {
    }

    @Override
    public void onPositionE(int adapterPosition) {
    }

    @Override
    public void onPositionF(int adapterPosition) {
    }

    @Override
    public void onPositionG(int adapterPosition) {
    }

    @Override
    public void onRefresh2() {
    }

    @Override
    public void onPositionH(int adapterPosition) {
    }

    @Override
    public void onPositionI(int adapterPosition) {
    }

    @Override
    public void onUserInfo(UserInfoBean userInfo) {
    }

    @Override
    public void onPairAction(String url, String picPos) {
    }
}

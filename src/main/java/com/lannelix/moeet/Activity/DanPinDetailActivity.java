/*
 * Shows one item, chosen by the intent's "id" extra, with its comment thread, and handles liking,
 * collecting, sharing, commenting, replying, deleting and reporting. Requests go through two
 * presenters: the CommentPresenter from initPresenter, and commentApi, a ShopPresenterImpl. Their
 * answers come back through view callbacks such as setTzDpData and setTzDpCommentList. The adapter
 * draws the same detailBean object that those callbacks edit in place, and it shows comment index
 * i as adapter item i + 2. Reply targets, report input and the upload token are kept in fields
 * that one callback sets and a later one reads.
 */
package com.lannelix.moeet.Activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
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
import com.lannelix.moeet.Bean.DANPINDetailBean;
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
import com.lannelix.moeet.presenter.CommentPresenter;
import com.lannelix.moeet.presenter.MoeetContracts;
import com.lannelix.moeet.presenter.ShopPresenterImpl;
import com.lannelix.moeet.adapter.CheckedChangeListener;
import com.lannelix.moeet.adapter.DanpinCommentClickListener;
import com.lannelix.moeet.adapter.PostActionCallback;
import com.lannelix.moeet.adapter.TZDPXQAdapter;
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
 * The activity itself receives the view clicks, the soft-keyboard callback, the image upload
 * result, both presenter view callbacks and the adapter's item callbacks, so all of these share
 * the fields declared below.
 */
public class DanPinDetailActivity extends BaseActivity implements View.OnClickListener, KeyboardUtils.OnSoftInputChangedListener,
        QiniuUploadUitls.QiniuUploadUitlsListener,MoeetContracts.CommentView ,MoeetContracts.ShopView, PostActionCallback, CheckedChangeListener, DanpinCommentClickListener{


    private RecyclerView platformRecommendListview;
    private TZDPXQAdapter adapter;
    private SmartRefreshLayout refreshLayout;
    /**
     * Created empty in initViews and handed to the adapter. setTzDpData, setPingLun,
     * setCommentDetail and the like callbacks change this same object instead of replacing it,
     * which is how the adapter sees new data.
     */
    private DANPINDetailBean detailBean;
    /**
     * Is 1 when the signed-in user likes the item and 0 otherwise. setTzDpData loads it from
     * is_like, and the bottom_dianzan_iv click flips it before the server answers.
     */
    private int dianZanFlag;
    private ImageView backBtn;
    private ImageView sendIv;
    private ImageView dianZanIv;
    private ImageView shoucangIv;
    private ImageView jubaoIv;
    /**
     * Passed unchanged as the last argument of the item-level like, cancel, collect and uncollect
     * calls; nothing in this class changes it from -1.
     */
    private int selectFlag = -1;
    private EditText pingLunEt;
    private TextView fabuTv;
    private String dressId;
    /**
     * Read from the IsReceiver extra; a value of 1 makes onBackPressed open SplashActivity instead
     * of taking the normal back step.
     */
    private int isReceiver;
    private String token;
    /**
     * Falls back to "0" when nothing is stored, and every handler here treats "0" as signed out.
     * Each request passes it through Integer.parseInt, so it has to hold digits.
     */
    private String loginId;
    /**
     * A second presenter, kept apart from the base presenter. It handles collecting, item reports
     * and the detail loads that feed DiyPurBuilderUtils, and it is also handed to the adapter.
     */
    private ShopPresenterImpl commentApi;


    /**
     * Every cast of presenter to CommentPresenterApi below relies on the presenter being the
     * CommentPresenter built in createPresenter.
     */
    @Override
    public BasePresenter initPresenter() {
        return createPresenter();
    }

    public MoeetContracts.CommentPresenterApi createPresenter(){
        return new CommentPresenter(this);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps this window's content out of screenshots and off non-secure displays.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_danpindetail);
        // This registers the soft-keyboard height callback onSoftInputChanged(int);
        // KeyboardUtils.unregisterSoftInputChangedListener in onDestroy removes it.
        KeyboardUtils.registerSoftInputChangedListener(this, this);
        EventBus.getDefault().register(this);
        // dressId is read only here and onNewIntent does not reread it, so it stays fixed for the
        // life of the activity.
        dressId = getIntent().getStringExtra("id");
        isReceiver = getIntent().getIntExtra("IsReceiver", 0);
        // The session values come from the "UserInfo" preferences and are sent along with the
        // requests below.
        token = SPUtils.getInstance("UserInfo").getString("token");
        loginId = SPUtils.getInstance("UserInfo").getString("loginid", "0");
        equipment = SPUtils.getInstance("UserInfo").getString("equipment");
        openTime = SPUtils.getInstance("UserInfo").getString("open_time");
        isTourist = SPUtils.getInstance("UserInfo").getString("is_tourist");
        reportList.add("举报");
        reportList.add("拉黑");
        reportList.add("屏蔽该动态");
        // The order of this list matters: showCommentActionPicker reads option index 0 as reply
        // and index 1 as delete.
        commentReplyList.add("回复");
        commentReplyList.add("删除");
        // commentApi has to exist before initViews runs, because the adapter constructor receives
        // it.
        commentApi = new ShopPresenterImpl(this);
        // initViews gives the adapter loginId, token and the other session values, so it must run
        // after they are read above.
        initViews();
        backBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v){
                onBackPressed();
            };
        });


        // With an empty loginId or dressId, no request is made and the load-more listener is never
        // set. loginId falls back to "0", so it is empty only when an empty string is stored.
        if (StringUtils.isEmpty(loginId)){
            return;
        }
        // Both ids go through Integer.parseInt below. The detail request is answered by
        // setTzDpData, and the token request by setQiNiuData, which report uploads depend on.
        if (StringUtils.isEmpty(dressId)){
            return;
        }
        ((MoeetContracts.CommentPresenterApi) presenter).loadProductDetail(Integer.parseInt(loginId),token,Integer.parseInt(dressId),equipment,openTime,isTourist);
        ((MoeetContracts.CommentPresenterApi) presenter).loadQiniuToken(Integer.parseInt(loginId),token);
        // The load-more listener is attached only after the first requests. Because page is raised
        // before the call and setTzDpData resets it to 1, the first load-more asks for page 2.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener(){
            @Override
            public void onLoadMore(RefreshLayout layout){
                // Load more asks for the next page of 20, in the order the user has chosen, and
                // "desc", the order of the detail's first comments, until then.
                page++;
                ((MoeetContracts.CommentPresenterApi) presenter).loadCommentList(Integer.parseInt(loginId),token, equipment, openTime,  isTourist,  Integer.parseInt(dressId),  page, commentOrder,  20);
            }

        });
    }

    /**
     * A value of 1 in IsReceiver replaces the normal back step with a fresh SplashActivity and
     * finishes this screen; any other value falls through to the default back handling.
     */
    @Override
    public void onBackPressed(){
        if (isReceiver == 1){
            Intent intent = new Intent(context, SplashActivity.class);
            startActivity(intent);
            finish();
        }else {
            super.onBackPressed();
        }

    }



    /**
     * When isSucess is true, the detail and upload token are requested again so setTzDpData
     * redraws from fresh server state; otherwise only the base handling runs.
     */
    @Override
    public void setIsPurSucess(boolean isSucess,String productCode,int codenumber,String diyname){
        super.setIsPurSucess(isSucess,productCode,codenumber,diyname);
        if (isSucess){
            ((MoeetContracts.CommentPresenterApi) presenter).loadProductDetail(Integer.parseInt(loginId),token,Integer.parseInt(dressId),equipment,openTime,isTourist);
            ((MoeetContracts.CommentPresenterApi) presenter).loadQiniuToken(Integer.parseInt(loginId),token);
        }
    }

    /**
     * Refreshes the session values and isReceiver for a reused instance. It neither rereads
     * dressId nor sends a request, so the detail on screen stays the one loaded before.
     */
    @Override
    protected void onNewIntent(Intent intent){
        super.onNewIntent(intent);
        isReceiver = intent.getIntExtra("IsReceiver", 0);
        token = SPUtils.getInstance("UserInfo").getString("token");
        loginId = SPUtils.getInstance("UserInfo").getString("loginid", "0");
        equipment = SPUtils.getInstance("UserInfo").getString("equipment");
        openTime = SPUtils.getInstance("UserInfo").getString("open_time");
        isTourist = SPUtils.getInstance("UserInfo").getString("is_tourist");
    }



    /**
     * Binds the views and builds the adapter around the still-empty detailBean. Refresh is turned
     * off here and load more is turned on, but setTzDpData later sets load more again based on the
     * size of the first comment batch.
     */
    private void initViews(){
        platformRecommendListview = findViewById(R.id.platform_recommend_listview);
        backBtn = findViewById(R.id.back);
        jubaoIv = findViewById(R.id.jubao);
        sendIv = findViewById(R.id.bottom_fasong_iv);
        dianZanIv = findViewById(R.id.bottom_dianzan_iv);
        shoucangIv = findViewById(R.id.shoucang_iv);
        pingLunEt = findViewById(R.id.pinglun_et);
        fabuTv = findViewById(R.id.fabu_tv);
        refreshLayout = findViewById(R.id.platform_recommend_refreshlayout);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableRefresh(false);
        sendIv.setOnClickListener(this);
        dianZanIv.setOnClickListener(this);
        shoucangIv.setOnClickListener(this);
        fabuTv.setOnClickListener(this);
        detailBean = new DANPINDetailBean();
        adapter = new TZDPXQAdapter(this, detailBean, loginId, "DanPinDetail", commentApi, token, equipment, openTime, isTourist, qiniuTokenBean, this);
        // The activity is registered as the adapter's item, long-click and order listener, so
        // those adapter callbacks land in the methods below.
        adapter.setOnItemClickListener(this);
        adapter.setOnItemLongClickListener(this);
        adapter.setOnItemShunXuClickListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        platformRecommendListview.setLayoutManager(layoutManager);
        platformRecommendListview.setAdapter(adapter);
        pingLunEt.addTextChangedListener(new TextWatcher(){
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after){

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count){
            }

            @Override
            public void afterTextChanged(Editable s){
            }
        });

    }


    /**
     * Converts dp to pixels and rounds half up by adding 0.5 before the int cast. For example, 145
     * dp at density 1.5 gives 217.5 + 0.5 = 218 px, and 55 dp at density 3.0 gives 165.5, which
     * truncates to 165.
     */
    public static int dp2px(Context context,float dpValue){
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }




    /**
     * 展开更多画面
     */

    public void showMoreMenu(){
        // Opens a small popup below jubaoIv whose single button starts the item report flow.
        // setTzDpData wires jubaoIv to this method only when the item's owner is someone other
        // than the signed-in user.
        View popView = LayoutInflater.from(this).inflate(R.layout.app_dialog_tzdp_xq_layout, null);
        LinearLayout shareButton = popView.findViewById(R.id.app_dialog_tzdp_xq);
        // The popup is 145 × 55 dp, converted through dp2px, and the final true makes it
        // focusable.
        PopupWindow popupWindow = new PopupWindow(popView, DanPinDetailActivity.this.dp2px(DanPinDetailActivity.this, 145), DanPinDetailActivity.this.dp2px(DanPinDetailActivity.this, 55), true);
        shareButton.setOnClickListener((view) -> {
            popupWindow.dismiss();
            switch (view.getId()){
                case R.id.app_dialog_tzdp_xq:
                    // A signed-out user is sent to LoginActivity instead of seeing the report
                    // dialog.
                    if ("0".equals(loginId)){
                        Intent intent = new Intent(context, LoginActivity.class);
                        context.startActivity(intent);
                        return;
                    }
                    reportDialog = ReportDialog.create(DanPinDetailActivity.this);
                    // Clears any image picked for an earlier report and points previewImage at
                    // this dialog's image view, where onActivityResult shows the next picked
                    // image.
                    pickedImageUri = null;
                    previewImage = reportDialog.getImageView();
                    reportDialog.setBackCancelable(true)
                            .setOutsideCancelable(true)
                            .setSubmitListener(new View.OnClickListener(){
                                @Override
                                public void onClick(View v){
                                    reportContent = reportDialog.getContentEdit().getText().toString();
                                    // Radio buttons rb_1 to rb_4 map to report types 1 to 4, and
                                    // rb_5 maps to 0. If no listed button is checked, reportType
                                    // keeps whatever value it had before (0 at first).
                                    switch (reportDialog.getReasonGroup().getCheckedRadioButtonId()){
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
                                    }
                                    try {
                                        // Type 0 is the only type that needs text; the other types
                                        // may be sent with empty content.
                                        if (reportType == 0 && StringUtils.isEmpty(reportContent)){
                                            ToastUtils.showShort("请填写举报内容");
                                        } else {
                                            // With an image, the report is sent later from
                                            // onResult, after the upload; uploadForComment set to
                                            // false routes it there to submitReport with ownerId
                                            // and dressId. Without an image, the item report goes
                                            // straight out through commentApi and the dialog
                                            // closes.
                                            if (pickedImageUri != null){
                                                uploadForComment = false;
                                                uploadPickedImage();
                                            } else {
                                                commentApi.report(Integer.parseInt(loginId), token, Integer.parseInt(dressId), reportContent, reportType, null);
                                                reportDialog.dismiss();
                                                pickedImageUri = null;
                                            }

                                        }
                                    } catch (Exception e) {

                                    }

                                }
                            })
                            .setImageClickListener(new View.OnClickListener(){
                                @Override
                                public void onClick(View v){
                                    // onActivityResult matches request code 70 to store the picked
                                    // image and preview it.
                                    Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                                    startActivityForResult(intent, 70);
                                }
                            }).show();

                    break;
                default:
                    break;
            }
        });
        popupWindow.setTouchable(true);
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.mipmap.gmy_jubaobeijing));
        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        popupWindow.showAsDropDown(jubaoIv, 0,0,5);
    }

    /**
     * Built when the activity is constructed, so it posts to that thread's looper.
     * setTzDpCommentList uses it to end the refresh and load-more states after the adapter update.
     */
    private Handler handler = new Handler();




    private ReportDialog reportDialog;

    /**
     * setQiNiuData fills both the upload token and imagePath. Until the token arrives,
     * uploadPickedImage does nothing.
     */
    private String uploadToken = null;

    /**
     * The image picked for the open report dialog. It is cleared whenever a report dialog opens
     * and after a report is sent.
     */
    private Uri pickedImageUri;

    private String imagePath = null;

    /**
     * Built in uploadPickedImage as imagePath followed by a generated file name. Item reports send
     * this key, while comment reports send the url returned to onResult.
     */
    private String uploadKey = null;

    /**
     * Set from the dialog's radio group on submit. After an upload, onResult reads it again
     * together with reportContent.
     */
    private int reportType;

    private String reportContent;

    /**
     * User id of the item's owner, taken from setTzDpData. It is compared with loginId to choose
     * between wiring the report menu and setting isOwner, and it is parsed for submitReport.
     */
    private String ownerId;

    private ZYFishProgressView progressView;

    private ImageView previewImage;

    /**
     * Returns without uploading, showing progress or closing the dialog when the token or image is
     * empty. Otherwise it shows a progress view, builds uploadKey, turns the picked content Uri
     * into a file path through UriUtils and starts the upload. The outcome arrives in onResult.
     */
    private void uploadPickedImage(){
        if (StringUtils.isEmpty(uploadToken) || pickedImageUri == null || StringUtils.isEmpty(pickedImageUri.getPath())) return;
        progressView = ZYFishProgressView.show(this,null,false,null);
        String fileName = MoeetHelper.getInstance().generatePostPictureName();
        uploadKey = imagePath + fileName;
        String path = UriUtils.uri2File(pickedImageUri).getPath();
        QiniuUploadUitls.getInstance().uploadImage(uploadToken, path, uploadKey, DanPinDetailActivity.this);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled, so a cancelled picker leaves the previously picked
        // image in place.
        if (resultCode == RESULT_OK){
            // Code 70 is the image picker started from either report dialog. The Uri is stored for
            // uploadPickedImage and previewed if a dialog's image view is set.
            if (requestCode == 70){
                if (data != null){
                    Uri uri = data.getData();
                    if (uri != null){
                        pickedImageUri = uri;
                        if (previewImage != null){
                            Glide.with(this).load(uri).into(previewImage);
                        }

                    }

                }
            } else if (requestCode == 20614){
                // Back from QuestionActivity: post the pending comment
                if ("0".equals(loginId)){
                    Intent intent = new Intent(context, LoginActivity.class);
                    context.startActivity(intent);
                    return;
                }
                // An is_bindPhone value of 0 sends the user to NewShiMingRenzhengActivity, and the
                // comment is not posted.
                if (SPUtils.getInstance("UserInfo").getInt("is_bindPhone") == 0){
                    Intent intent1 = new Intent(context, NewShiMingRenzhengActivity.class);
                    context.startActivity(intent1);
                    return;
                }else {
                    sendComment();
                }

            } else if (requestCode == 80){
                if (data != null){
                    DiyPurBuilderUtils.setUriData(data);
                }
            }
        }
    }

    /**
     * Stores the upload path and token for uploadPickedImage and also saves them to the UserInfo
     * preferences. A null bean leaves the earlier values in place.
     */
    @Override
    public void setQiNiuData(ImageTokenBean tokenBean){
        if (tokenBean != null){
            imagePath = tokenBean.getPath();
            uploadToken = tokenBean.getToken();
            SPUtils.getInstance("UserInfo").put("imageToken", uploadToken);
            SPUtils.getInstance("UserInfo").put("imagePath", imagePath);
        }
    }

    /**
     * Id of the comment being reported, kept so onResult can send that report after the image
     * upload finishes.
     */
    private int pendingCommentId;

    /**
     * Chooses which report onResult sends after an upload: true for a comment report (set in
     * onCommentClick), false for an item report (set in showMoreMenu).
     */
    private boolean uploadForComment;

    /**
     * Reply target for the next sendComment call. showCommentActionPicker or onDetailAction sets
     * it, and sendComment clears it to an empty string; while a reply is armed it must parse as an
     * int.
     */
    private String replyCommentId;

    /**
     * User id of the person being replied to. sendComment sends 0 for this user when it is null,
     * empty or the string "null".
     */
    private String replyUserId;

    private String replyTargetId;

    /**
     * Floor of the tapped comment. sendComment passes replyFloor - 2, which is its list index
     * under the offset of two used throughout this class.
     */
    private int replyFloor;

    /**
     * Becomes true once setTzDpData finds that the signed-in user owns the item, and
     * onCommentClick offers delete only then. Nothing in this class sets it back to false.
     */
    private boolean isOwner;

    private void showCommentActionPicker(boolean isRoot, String commentId, boolean isReply, String idForReply, String nickName, String userId, String marketId, int floor){
        this.replyFloor = floor;
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener(){

            @Override
            public void onOptionsSelect(int options1,int options2,int options3,View view){
                if (options1 == 1){
                    if (isRoot){
                        ((MoeetContracts.CommentPresenterApi) presenter).deleteComment(Integer.parseInt(loginId), token, Integer.parseInt(commentId), floor - 2);
                    } else {
                        ((MoeetContracts.CommentPresenterApi) presenter).deleteReply(Integer.parseInt(loginId), token, Integer.parseInt(commentId), floor - 2, idForReply);
                    }

                } else if (options1 == 0){
                    if (commentEnabled){
                        replying = isReply;
                        replyCommentId = idForReply;
                        replyUserId = userId;
                        replyTargetId = marketId;
                        pingLunEt.setHint("@" + nickName);
                        pingLunEt.requestFocus();
                        KeyboardUtils.showSoftInput(pingLunEt);
                    }
                }
            }
        }).setSubmitText("确定")
                .setCancelText("取消")
                .setSubCalSize(18)
                .setTitleSize(20)
                .setTitleColor(Color.BLACK)
                .setSubmitColor(this.getResources().getColor(R.color.gray))
                .setCancelColor(this.getResources().getColor(R.color.gray))
                .setTitleBgColor(this.getResources().getColor(R.color.diag_background))
                .setBgColor(this.getResources().getColor(R.color.diag_background))
                .setContentTextSize(21)
                .setTextColorCenter(this.getResources().getColor(R.color.black))
                .setTextColorOut(this.getResources().getColor(R.color.gray))
                .isCenterLabel(false)
                .setCyclic(false, false, false)
                .setSelectOptions(1)
                .setOutSideCancelable(false)
                .isDialog(true)
                .build();

        pvOptions.setPicker(commentReplyList);
        pvOptions.show();
    }


    /**
     * 点赞事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DianZanEvent dianZanEvent){
        // Keeps the like icon in step with like events for the same item id. Since this activity
        // is registered on EventBus, this includes the events it posts itself from onClick.
        if (detailBean != null && detailBean.getGoods_dress_up().getId() != null){
            if (detailBean.getGoods_dress_up().getId().equals(dianZanEvent.getId())){
                if (dianZanEvent.isDianZan() ){

                    dianZanIv.setImageResource(R.mipmap.dongtai_ic_zan_h);

                } else {

                    dianZanIv.setImageResource(R.mipmap.dongtai_ic_zan_n);

                }
            }
        }

    }

    /**
     * Toggles the like on one comment. The icon and count change right away: the shown count is
     * computed from the stored liked string at index floor - 2, so a stored "7" shows "8" on like
     * and "6" on unlike. The stored value changes only later, in setDianZan or setUnDianZan.
     * Comments use like type 2, while the item itself uses type 1 in onClick.
     */
    @Override
    public void onImageAction(ImageView view, int position, String commentId, int isLike, int floor, TextView likeCountView){
        if ("0".equals(loginId)){
            Intent intent = new Intent(context, LoginActivity.class);
            context.startActivity(intent);
            return;
        }
        if (isLike == 0){

            ((MoeetContracts.CommentPresenterApi) presenter).likeComment(Integer.parseInt(loginId), token, Integer.parseInt(commentId), 2, floor);
            view.setImageResource(R.mipmap.dongtai_ic_zan_h);
            likeCountView.setText((Integer.parseInt(detailBean.getComment().get(floor - 2).getLiked()) + 1) + "");
        } else {
            likeCountView.setText((Integer.parseInt(detailBean.getComment().get(floor - 2).getLiked()) - 1) + "");
            view.setImageResource(R.mipmap.dongtai_ic_zan_n);
            ((MoeetContracts.CommentPresenterApi) presenter).cancelLike(Integer.parseInt(loginId), token, Integer.parseInt(commentId), 2, floor);
        }

    }


    /**
     * isdress chooses between loadDressDetail and loadTzDetail on commentApi. The result comes
     * back to setDetailData or setTzDetailData with the same position.
     */
    @Override
    public void onViewAction(View view, int position, String comentId, boolean isdress){
        if (isdress){
            commentApi.loadDressDetail(Integer.parseInt(loginId), token, Integer.parseInt(comentId), 0, equipment, openTime, isTourist);
        } else {
            commentApi.loadTzDetail(Integer.parseInt(loginId), token, Integer.parseInt(comentId), 0, equipment, openTime, isTourist);
        }
    }


    @Override
    public void setTextViewAt(int index, TextView textView){
    }

    @Override
    public void setStringAt(int index, String content){

    }

    /**
     * Opens the DiyPurBuilderUtils view with this TZDetails and a null DressDetailBean; a null
     * result shows nothing.
     */
    @Override
    public void setTzDetailData(TZDetails data, int position){
        super.setTzDetailData(data, position);
        if (data != null){
            DiyPurBuilderUtils.Show(equipment, openTime, isTourist, loginId, token, commentApi, this, position, null,qiniuTokenBean,data);
        }
    }


    /**
     * Opens the same DiyPurBuilderUtils view with the DressDetailBean and a null TZDetails.
     */
    @Override
    public void setDetailData(DressDetailBean bean, int position){
        if (bean != null){
            DiyPurBuilderUtils.Show(equipment, openTime, isTourist, loginId, token, commentApi, this, position, bean,qiniuTokenBean,null);
        }
    }

    @Override
    public void onUserInfo(UserInfoBean data){

    }

    /**
     * Opens OtherDongTaiActivity for the tapped user, passing the id as the int extra "userId".
     */
    @Override
    public void onPositionD(int userId){
        Intent intent = new Intent(this, OtherDongTaiActivity.class);
        intent.putExtra("userId", userId);
        startActivity(intent);
    }


    @Override
    public void onPositionB(int position){

    }

    @Override
    public void onPositionC(int position){

    }

    @Override
    public void onPairAction(String userId, String dressId){


    }

    @Override
    public void onPositionE(int position){

    }

    @Override
    public void onPositionG(int position){

    }


    @Override
    public void onRefresh2(){

    }

    @Override
    public void onPositionH(int position){

    }

    @Override
    public void pullBlackSucess(boolean isSucess){

    }

    @Override
    public void onPositionF(int position){

    }

    @Override
    public void onPositionI(int position){

    }

    @Override
    public void setCommentDetail(TAOZHUANGDetailBean.CommentBean bean, int position){

    }

    private ArrayList<String> reportList = new ArrayList<>();
    private ArrayList<String> commentReplyList = new ArrayList<>();

    /**
     * Tapping one's own comment or reply opens the action picker, with the arguments swapped into
     * new roles: replyId becomes the id to delete, isRoot becomes the reply flag and commentId
     * becomes the reply target, and passing false as isRoot always sends delete through
     * deleteReply. Tapping someone else's comment arms a reply directly, in the same way as picker
     * option 0.
     */
    @Override
    public void onDetailAction(boolean isRoot, String commentId, String nickName, String userId, String targetId, String replyId, int floor){
        this.replyFloor = floor;
        if (userId != null && userId.equals(loginId)){
            showCommentActionPicker(false, replyId, isRoot, commentId, nickName, userId, targetId, floor);
        } else {
            if (commentEnabled){
                replying = isRoot;
                replyCommentId = commentId;
                replyUserId = userId;
                replyTargetId = targetId;
                pingLunEt.setHint("@" + nickName);
                pingLunEt.requestFocus();
                KeyboardUtils.showSoftInput(pingLunEt);
            }
        }
    }

    /**
     * Opens the picker for a comment with no user or target id, so a reply chosen there is sent by
     * sendComment with user 0 and target 0.
     */
    @Override
    public void onStateAction(boolean isRoot, String commentId, String nickName, int floor){
        showCommentActionPicker(isRoot, commentId, true, commentId, nickName, null, null, floor);
    }

    /**
     * Handles the detail response. It copies the comments and the item into the existing
     * detailBean so the adapter keeps its reference, resets page to 1, and sets the input, like
     * and collection state from the item.
     */
    @Override
    public void setTzDpData(DANPINDetailBean bean){
        if (bean != null){
            page = 1;
            detailBean.setComment(bean.getComment());
            detailBean.setGoods_dress_up(bean.getGoods_dress_up());
            dianZanFlag = bean.getGoods_dress_up().getIs_like();
            ownerId = bean.getGoods_dress_up().getUser_id();
            // A positive countdown_time turns commenting off. Both sendComment and reply arming
            // check commentEnabled, and the input shows a notice in place of the usual hint.
            if (bean.getGoods_dress_up().getCountdown_time() > 0){
                commentEnabled = false;
                pingLunEt.setEnabled(false);
                pingLunEt.setHint("尚在禁言中，不可评论");
                pingLunEt.setHintTextColor(getResources().getColor(R.color.qianzise));
                pingLunEt.setGravity(Gravity.CENTER);
            } else {
                commentEnabled = true;
                pingLunEt.setEnabled(true);
            }
            if (dianZanFlag == 1){
                dianZanIv.setImageResource(R.mipmap.dongtai_ic_zan_h);
            } else {
                dianZanIv.setImageResource(R.mipmap.dongtai_ic_zan_n);
            }
            if (bean.getGoods_dress_up().getCollection() == 0){
                shoucangIv.setImageResource(R.mipmap.dongtai_ic_shoucang_n);
            } else {
                shoucangIv.setImageResource(R.mipmap.dongtai_ic_shoucang_h);
            }
            adapter.notifyDataSetChanged();
            // The report menu is wired only for someone else's item; for one's own item, isOwner
            // is set instead. An empty ownerId does neither.
            if (!StringUtils.isEmpty(ownerId) && !ownerId.equals(loginId)){
                jubaoIv.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v){
                        showMoreMenu();
                    };
                });;
            } else if (!StringUtils.isEmpty(ownerId) && ownerId.equals(loginId)){
                isOwner = true;
            }
            // Load more starts on only when the first batch holds more than 10 comments: 11 turns
            // it on, while 10 or fewer, or a null list, turns it off.
            if (bean.getComment() != null && bean.getComment().size() > 10){
                refreshLayout.setEnableLoadMore(true);
            } else {
                refreshLayout.setEnableLoadMore(false);
            }
        }
    }

    /**
     * Appends a page of comments returned by loadCommentList. A non-empty page keeps load more on.
     * An empty page turns it off only when page > 1, so an empty first page after an order switch
     * leaves the setting as it was. The finish calls are posted to handler, so they run after this
     * method returns.
     */
    @Override
    public void setTzDpCommentList(List commentList){
        if (commentList != null && commentList.size() > 0){
            refreshLayout.setEnableLoadMore(true);
            detailBean.getComment().addAll(commentList);
        } else {
            if (page > 1){
                refreshLayout.setEnableLoadMore(false);
            }
        }
        adapter.notifyDataSetChanged();
        handler.post(new Runnable(){
            @Override
            public void run(){
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });
    }

    /**
     * Shows a freshly posted top-level comment without a reload. The item is built locally from
     * the stored nickname and avatar with zero likes, plus the floor and id from the server's
     * CommentIdBean. It goes to the end of the list when ascending is true and to the front
     * otherwise.
     */
    @Override
    public void setPingLun(String content, CommentIdBean data){
        DANPINDetailBean.CommentBean bean = new DANPINDetailBean.CommentBean();
        bean.setUser_id(loginId);
        bean.setNick_name(SPUtils.getInstance("UserInfo").getString("nickname"));
        bean.setDress_up_id(dressId);
        bean.setCreate_time("1秒前");
        bean.setLiked("0");
        bean.setFloor(data.getFloor());
        bean.setContent(content);
        bean.setAvatar(SPUtils.getInstance("UserInfo").getString("avatar"));
        bean.setId(data.getId() + "");
        if (ascending){
            detailBean.getComment().add(bean);
        } else {
            detailBean.getComment().add(0, bean);
        }

        adapter.notifyDataSetChanged();

    }

    /**
     * ascending follows the order switch and decides where setPingLun inserts new comments.
     * commentOrder is the order string that onLoadMore sends; loadComments sets both together.
     */
    private boolean ascending = true;
    private String commentOrder = "desc";

    /**
     * A posted reply triggers a reload of its parent comment, so the reply list comes from the
     * server; the other arguments are not read.
     */
    @Override
    public void setReplyPingLun(String reply,int commentId,int floor,int userId,int position){
        reloadComment(position,commentId);

    }

    /**
     * Copies the reloaded comment's fields into the existing list item at position, then refreshes
     * adapter item position + 2, so position 0 is adapter item 2. The floor field is not copied.
     */
    @Override
    public void setCommentDetail(DANPINDetailBean.CommentBean bean, int position){
        if (bean != null){
            DANPINDetailBean.CommentBean mComment = detailBean.getComment().get(position);
            mComment.setReply(bean.getReply());
            mComment.setIs_like(bean.getIs_like());
            mComment.setAvatar(bean.getAvatar());
            mComment.setContent(bean.getContent());
            mComment.setCreate_time(bean.getCreate_time());
            mComment.setDress_up_id(bean.getDress_up_id());
            mComment.setId(bean.getId());
            mComment.setLiked(bean.getLiked());
            mComment.setNick_name(bean.getNick_name());
            mComment.setUser_id(bean.getUser_id());
            adapter.notifyItemChanged(position + 2);
        }
    }

    /**
     * Records a comment like on the stored item, using the same offset of two as the floors sent
     * from onImageAction, and ignores positions below 2. The liked count must be a numeric string
     * for Integer.parseInt to work.
     */
    @Override
    public void setDianZan(int position){
        if ("0".equals(loginId)){
            Intent intent = new Intent(context, LoginActivity.class);
            context.startActivity(intent);
            return;
        }
        if (position >= 2){
            detailBean.getComment().get(position - 2).setIs_like(1);
            detailBean.getComment().get(position - 2).setLiked((Integer.parseInt(detailBean.getComment().get(position - 2).getLiked()) + 1) + "");
        }
    }

    /**
     * The reverse of setDianZan: it clears is_like and lowers the stored count by one at index
     * position - 2.
     */
    @Override
    public void setUnDianZan(int position){

        if (position >= 2){
            detailBean.getComment().get(position - 2).setIs_like(0);
            detailBean.getComment().get(position - 2).setLiked((Integer.parseInt(detailBean.getComment().get(position - 2).getLiked()) - 1) + "");
        }
    }

    /**
     * Removes the item at the position given to deleteComment: that is floor - 2 when the delete
     * comes from the picker, or the onCommentClick position when it comes through
     * showDeleteDialog.
     */
    @Override
    public void setdelCommentSucess(boolean success, int position){
        if (success){
            detailBean.getComment().remove(position);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * When a reply is deleted, its parent comment is reloaded, and setCommentDetail then replaces
     * the reply list.
     */
    @Override
    public void setDelReplySucess(boolean success, int position, String commentId){
        if (success){
            reloadComment(position,Integer.parseInt(commentId));
        }
    }

    // Reloads one comment with its replies; the result arrives in setCommentDetail
    private void reloadComment(int position,int commentId){
        ((MoeetContracts.CommentPresenterApi) presenter).loadCommentDetail(Integer.parseInt(loginId), token, commentId, position, equipment, openTime, isTourist);

    }
    @Override
    public void onClick(View v){
        switch (v.getId()){
            case R.id.bottom_dianzan_iv:
                if ("0".equals(loginId)){
                    Intent intent = new Intent(context, LoginActivity.class);
                    context.startActivity(intent);
                    return;
                }
                // Toggles the like on the item. The state flips before the request, the icon
                // updates, and a DianZanEvent carrying dressId announces the new state to every
                // subscriber, including this activity.
                if (dianZanFlag == 0){
                    dianZanFlag = 1;
                    ((MoeetContracts.CommentPresenterApi) presenter).likeComment(Integer.parseInt(loginId), token, Integer.parseInt(dressId), 1, selectFlag);
                    dianZanIv.setImageResource(R.mipmap.dongtai_ic_zan_h);
                    EventBus.getDefault().post(new DianZanEvent(dressId, true));
                } else {
                    dianZanFlag = 0;
                    dianZanIv.setImageResource(R.mipmap.dongtai_ic_zan_n);
                    ((MoeetContracts.CommentPresenterApi) presenter).cancelLike(Integer.parseInt(loginId), token, Integer.parseInt(dressId), 1, selectFlag);
                    EventBus.getDefault().post(new DianZanEvent(dressId,false));
                }
                break;


            case R.id.bottom_fasong_iv:
                if ("0".equals(loginId)){
                    Intent intent = new Intent(context, LoginActivity.class);
                    context.startActivity(intent);
                    return;
                }
                // Sharing needs a signed-in user; the adapter builds and shows the poster.
                adapter.showSharePoster();
                break;
            case R.id.fabu_tv:
                if ("0".equals(loginId)){
                    Intent intent = new Intent(context, LoginActivity.class);
                    context.startActivity(intent);
                    return;
                }

                // Posting needs a signed-in user whose is_bindPhone is not 0. When
                // WFApplication.enableLogging is false, the user first goes through
                // QuestionActivity, and onActivityResult sends the comment on code 20614 after
                // running the same checks again; otherwise the comment is sent at once.
                if (SPUtils.getInstance("UserInfo").getInt("is_bindPhone") == 0){
                    Intent intent1 = new Intent(context, NewShiMingRenzhengActivity.class);
                    context.startActivity(intent1);
                    return;
                }else {
                    if (!WFApplication.enableLogging){
                        Intent intent = new Intent(this, QuestionActivity.class);
                        startActivityForResult(intent,20614);
                    }else {
                        sendComment();
                    }
                }
                break;
            case R.id.shoucang_iv:

                if ("0".equals(loginId)){
                    Intent intent = new Intent(context, LoginActivity.class);
                    context.startActivity(intent);
                    return;
                }
                try {
                // A collection value of 0 means not yet collected. setCollection and
                // setDelCollection flip this value, so the next tap calls the other method.
                if (detailBean.getGoods_dress_up().getCollection() == 0){
                    commentApi.collectDress(Integer.parseInt(loginId),token,Integer.parseInt(dressId),selectFlag);
                } else {
                    commentApi.uncollectDress(Integer.parseInt(loginId),token,Integer.parseInt(dressId),selectFlag);
                }
                }catch (Exception e){

                }


                break;
        }
    }

    /**
     * True while a reply target is armed; sendComment clears it together with the target fields
     * once it sends.
     */
    private boolean replying;

    /**
     * Does nothing while commentEnabled is false, and the typed text is kept. When replying, a
     * user id that is empty or "null" sends 0 for both user and target; a user id without a target
     * sends target 0; when both are present, both are sent. replyFloor - 2 gives the list index.
     * Otherwise it adds a top-level comment to dressId, which setPingLun answers. Afterwards the
     * reply state, hint, text, focus and keyboard are reset.
     */
    private void sendComment(){
        if (commentEnabled){
            if (replying){
                replying = false;
                if (StringUtils.isEmpty(replyUserId)){
                    ((MoeetContracts.CommentPresenterApi) presenter).replyComment(Integer.parseInt(loginId), token, pingLunEt.getText().toString(), Integer.parseInt(replyCommentId),  0,0,replyFloor-2);
                }else if (replyUserId.equals("null")){
                    ((MoeetContracts.CommentPresenterApi) presenter).replyComment(Integer.parseInt(loginId), token, pingLunEt.getText().toString(), Integer.parseInt(replyCommentId), 0,0,replyFloor-2);
                } else if (StringUtils.isEmpty(replyTargetId) || replyTargetId.equals("null")){
                    ((MoeetContracts.CommentPresenterApi) presenter).replyComment(Integer.parseInt(loginId), token, pingLunEt.getText().toString(), Integer.parseInt(replyCommentId), 0, Integer.parseInt(replyUserId),replyFloor-2);
                } else {
                    ((MoeetContracts.CommentPresenterApi) presenter).replyComment(Integer.parseInt(loginId), token, pingLunEt.getText().toString(), Integer.parseInt(replyCommentId),  Integer.parseInt(replyTargetId), Integer.parseInt(replyUserId),replyFloor-2);
                }
            } else {
                ((MoeetContracts.CommentPresenterApi) presenter).addComment(Integer.parseInt(loginId), token, pingLunEt.getText().toString(), Integer.parseInt(dressId));
            }
            replying = false;
            replyCommentId = "";
            replyTargetId = "";
            replyUserId = "";
            pingLunEt.setHint("吃瓜群众有话说");
            pingLunEt.setText("");
            pingLunEt.clearFocus();
            KeyboardUtils.hideSoftInput(pingLunEt);
        }
    }








    /**
     * Marks the item as collected, so the next shoucangIv tap uncollects, then updates the icon
     * and shows a toast; isSucess and position are not read.
     */
    @Override
    public void setCollection(boolean isSucess, int position){
        detailBean.getGoods_dress_up().setCollection(1);
        shoucangIv.setImageResource(R.mipmap.dongtai_ic_shoucang_h);
        ToastUtils.showShort("收藏成功");
    }

    /**
     * The reverse of setCollection, without a toast: the next shoucangIv tap collects again.
     */
    @Override
    public void setDelCollection(boolean isSucess, int position){
        detailBean.getGoods_dress_up().setCollection(0);
        shoucangIv.setImageResource(R.mipmap.dongtai_ic_shoucang_n);
    }

    /**
     * Undoes the EventBus registration and keyboard listener set up in onCreate, and dismisses any
     * open DiyPurBuilderUtils view.
     */
    @Override
    protected void onDestroy(){
        super.onDestroy();
        DiyPurBuilderUtils.dimiss();
        EventBus.getDefault().unregister(this);
        KeyboardUtils.unregisterSoftInputChangedListener(this);
    }

    // Soft keyboard height changed: while it is open only the post button shows
    @Override
    public void onSoftInputChanged(int height){
        if (height>0){
            shoucangIv.setVisibility(View.GONE);
            sendIv.setVisibility(View.GONE);
            dianZanIv.setVisibility(View.GONE);
            fabuTv.setVisibility(View.VISIBLE);
        }else {
            shoucangIv.setVisibility(View.VISIBLE);
            dianZanIv.setVisibility(View.VISIBLE);
            sendIv.setVisibility(View.VISIBLE);
            fabuTv.setVisibility(View.GONE);
        }
    }



    /**
     * Receives the upload outcome. On success, the pending report goes out: a comment report with
     * the returned url, or an item report with uploadKey, ownerId and dressId; the dialog then
     * closes and the picked image is cleared. On failure, a toast appears and the dialog stays
     * open, so submitting again retries the upload.
     */
    @Override
    public void onResult(boolean isSuccess, String url){
        if (progressView != null || progressView.isShowing()){
            progressView.dismiss();
        }
        if (isSuccess){
            if (uploadForComment){
                ((MoeetContracts.CommentPresenterApi) presenter).submitReportByType(Integer.parseInt(loginId), token, reportType, reportContent, pendingCommentId, url);
            } else {
                ((MoeetContracts.CommentPresenterApi) presenter).submitReport(Integer.parseInt(loginId), token, reportType, reportContent, Integer.parseInt(ownerId), uploadKey, Integer.parseInt(dressId));
            }
            reportDialog.dismiss();
            pickedImageUri = null;
        } else {
            ToastUtils.showShort("图片上传失败");
        }
    }

    /**
     * The 1-based page of the comment list. setTzDpData and loadComments reset it to 1, and each
     * load-more raises it before sending its request.
     */
    private int page = 1;

    /**
     * Turned off by setTzDpData while a countdown is running; it gates both sendComment and reply
     * arming.
     */
    private boolean commentEnabled = true;

    private String equipment;

    private String openTime;

    private String isTourist;


    /**
     * Order switch from the adapter: true means "asc" and false means "desc".
     */
    @Override
    public void onCheckedChanged(boolean isChecked){
        ascending = isChecked;
        loadComments(isChecked);
    }

    /**
     * Clears the comments on screen, resets page to 1 and requests the first 20 comments in the
     * new order. commentOrder is kept so that onLoadMore asks for later pages in the same order.
     * The answer arrives in setTzDpCommentList, which appends to the now-empty list.
     */
    private void loadComments(boolean order){
        if (detailBean != null && detailBean.getComment() != null){
            detailBean.getComment().clear();
            adapter.notifyDataSetChanged();
        }
        page = 1;
        commentOrder = order ? "asc" : "desc";

        if (order){
            ((MoeetContracts.CommentPresenterApi) presenter).loadCommentList(Integer.parseInt(loginId), token, equipment, openTime, isTourist, Integer.parseInt(dressId), page, "asc", 20);
        } else {
            ((MoeetContracts.CommentPresenterApi) presenter).loadCommentList(Integer.parseInt(loginId), token, equipment, openTime, isTourist, Integer.parseInt(dressId), page, "desc", 20);
        }
    }

    /**
     * Opens a menu for one comment with report, delete and copy actions.
     */
    @Override
    public void onCommentClick(DANPINDetailBean.CommentBean comment, int position){
        PinActionDialog dialog = new PinActionDialog(context,R.style.AppDiaologTheme);

        // Delete is offered only to the item's owner, as set in setTzDpData.
        if (!isOwner){
            dialog.hideDelete();
        }
        dialog.setDismissible(true).setPinClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                dialog.dismiss();
                // Uses the same report dialog flow as showMoreMenu, but the report targets this
                // comment instead of the item.
                reportDialog = ReportDialog.create(DanPinDetailActivity.this);
                pickedImageUri = null;
                previewImage = reportDialog.getImageView();

                reportDialog.setBackCancelable(true)
                        .setOutsideCancelable(true).setSubmitListener(new View.OnClickListener(){
                    @Override
                    public void onClick(View v){
                        reportContent = reportDialog.getContentEdit().getText().toString();
                        switch (reportDialog.getReasonGroup().getCheckedRadioButtonId()){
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
                        }
                        try {
                            if (reportType == 0 && StringUtils.isEmpty(reportContent)){
                                ToastUtils.showShort("请填写举报内容");
                            } else {
                                if (pickedImageUri != null){
                                    // Marks the upload as belonging to a comment report and keeps
                                    // the comment id, so that onResult calls submitReportByType
                                    // with the uploaded url.
                                    uploadForComment = true;
                                    pendingCommentId = Integer.parseInt(comment.getId());
                                    uploadPickedImage();
                                } else {

                                    ((MoeetContracts.CommentPresenterApi) presenter).submitReportByType(Integer.parseInt(loginId), token, reportType, reportContent, Integer.parseInt(comment.getId()), null);
                                    reportDialog.dismiss();
                                    pickedImageUri = null;
                                }
                            }
                        } catch (Exception e) {

                        }
                    }
                }).setImageClickListener(new View.OnClickListener(){
                    @Override
                    public void onClick(View v){
                        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(intent, 70);
                    }
                }).show();

            }
        }).setDeleteClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                dialog.dismiss();
                showDeleteDialog("是否删除当前评论?", position, Integer.parseInt(comment.getId()));
            }
        }).setCopyClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                dialog.dismiss();
                copyToClipboard(comment.getContent());
            }
        });

        dialog.show();
    }

    /**
     * Puts the text on the system clipboard as plain text with the label "Label", then confirms
     * with a toast.
     */
    public void copyToClipboard(String text){
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("Label", text);
        clipboard.setPrimaryClip(clip);

        ToastUtils.showShort("复制成功");
    }

    /**
     * Confirmation for onCommentClick's delete. The neutral button calls deleteComment with
     * commentId and position and closes the dialog, and setdelCommentSucess removes the item once
     * the server agrees. The negative button only closes the dialog.
     */
    public void showDeleteDialog(String message, final int position, final int commentId){
        MultiButtonDialog dialog = MultiButtonDialog.getInstance(this);
        dialog.setMessageCentered(true)
                .hideTitle()
                .setMessageText(message)
                .setAnimDuration(700)
                .setBackKeyCancelable(true)
                .setTouchOutsideCancelable(true)
                .setNegativeText("取消")
                .setNeutralText("删除")
                .setNeutralListener(new View.OnClickListener(){
                    @Override
                    public void onClick(View v){
                        try {
                            ((MoeetContracts.CommentPresenterApi) presenter).deleteComment(Integer.parseInt(loginId), token, commentId, position);
                        } catch (Exception e) {

                        }
                        dialog.dismiss();
                    }
                })
                .setNegativeListener(new View.OnClickListener(){
                    @Override
                    public void onClick(View v){
                        dialog.dismiss();
                    }
                })
                .show();
    }

}

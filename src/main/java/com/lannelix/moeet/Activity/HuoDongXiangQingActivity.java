/*
 * Shows the detail page of one posted activity and its comment thread, and lets the user join,
 * quit, edit, delete, report, like, share and comment on it. onCreate asks the presenter for the
 * detail, the comment page and an upload token; setHuoDongXQData then fills the header and hands
 * the detail's comment list to the adapter's bean, and setCommentData adds later pages to it.
 * Posting a comment with an image, or reporting with an image, first uploads the file and then
 * routes the upload result in onResult. Adapter rows run one ahead of comment indexes, so list
 * lookups use position - 1.
 */
package com.lannelix.moeet.Activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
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
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.UriUtils;
import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.lannelix.moeet.R;
import com.lannelix.moeet.Bean.CatchesBitmapInfoEntity;
import com.lannelix.moeet.Bean.CommentIdBean;
import com.lannelix.moeet.Bean.DongTaiXQBean;
import com.lannelix.moeet.Bean.DressDetailBean;
import com.lannelix.moeet.Bean.HuoDongXQBean;
import com.lannelix.moeet.Bean.ImageTokenBean;
import com.lannelix.moeet.Bean.UserInfoBean;
import com.lannelix.moeet.Utils.DirCacheUtils;
import com.lannelix.moeet.Utils.DiyPurBuilderUtils;
import com.lannelix.moeet.Utils.GetViewBitmap;
import com.lannelix.moeet.Utils.ImageIsGifUtils;
import com.lannelix.moeet.Utils.QiniuUploadUitls;
import com.lannelix.moeet.Utils.ZYFishProgressView;
import com.lannelix.moeet.Utils.compressor.Compressor;
import com.lannelix.moeet.Weight.MultiButtonDialog;
import com.lannelix.moeet.Weight.PinActionDialog;
import com.lannelix.moeet.Weight.ReportDialog;
import com.lannelix.moeet.Weight.ShareDialog;
import com.lannelix.moeet.presenter.MoeetContracts;
import com.lannelix.moeet.presenter.PostDetailPresenter;
import com.lannelix.moeet.presenter.ShopPresenterImpl;
import com.lannelix.moeet.adapter.CheckedChangeListener;
import com.lannelix.moeet.adapter.CommentClickListener;
import com.lannelix.moeet.adapter.HDXQAdapter;
import com.lannelix.moeet.adapter.ItemClickListener2;
import com.lannelix.moeet.adapter.PostActionCallback;
import com.lannelix.moeet.application.WFApplication;
import com.lannelix.moeet.baselib.mvpbase.BasePresenter;
import com.lannelix.moeet.camera.photo.model.PhotoItem;
import com.lannelix.moeet.camera.photo.ui.PhotoPreviewActivity;
import com.lannelix.moeet.event.DianZanEvent;
import com.lannelix.moeet.event.GuanZhuEvent;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the view for the presenter and as the listener for the adapter, keyboard, upload utility
 * and sort toggle. Many interface callbacks are left empty because this screen has no use for
 * them.
 */
public class HuoDongXiangQingActivity extends CustomTitleBarActivity implements View.OnClickListener, KeyboardUtils.OnSoftInputChangedListener,
        QiniuUploadUitls.QiniuUploadUitlsListener, MoeetContracts.ShopView, MoeetContracts.DesignSearchView, PostActionCallback, ItemClickListener2, CommentClickListener, CheckedChangeListener {

    private ImageView shareIv;
    private RecyclerView recyclerView;
    private RelativeLayout viewLayout, emptyLayout, shareLayout, canyuLayout, playersLayout;
    private SmartRefreshLayout refreshLayout;
    private HDXQAdapter adapter;
    /**
     * Bean passed to HDXQAdapter when the views are set up. Only its comment list is read and
     * changed here. setHuoDongXQData gives it the detail's comment list.
     */
    private HuoDongXQBean commentListBean;
    private TextView commentHintTv, titleTv, closeTv, typeTv, timeRangeTv, errorCauseTv, nickNameTv, timeTv, contentTv, actionBtn;
    private ImageView collectIv, avatarIv, headTagIv, vipIv, zanIv, frameIv, dongtaiIv;
    private View divider1, divider2, divider3;
    private LinearLayout errorLayout, shareContentLayout;
    private String loginId, token, postId;
    /**
     * Stays null until setHuoDongXQData receives a non-null bean. setCommentData,
     * setHuoDongPingLunSucess and the edit result for code 927 dereference it without a check.
     */
    private HuoDongXQBean huoDongDetail;

    /**
     * Stays -1 in this class and is passed as the last argument of every like and unlike request
     * for the post.
     */
    private int likeSourceId = -1;

    private String equipment;
    private String openTime;
    private String isTourist;
    /**
     * 0 means the post's bottom like button is off and 1 means on. It starts at 0 and only the
     * bottom like button changes it.
     */
    private int zanState;

    /**
     * Read from the "IsReceiver" extra. A value of 1 makes back navigation open SplashActivity
     * instead of returning to the previous screen.
     */
    private int isReceiver;
    /**
     * Set from the checked reason radio button: rb_1 to rb_4 give 1 to 4 and rb_5 gives 0. Type 0
     * needs typed text before anything is sent.
     */
    private int reportType;
    private String reportContent;
    private ReportDialog reportDialog;
    private String followedUserId;


    private ArrayList<String> reportReasons = new ArrayList<>();
    private ArrayList<String> commentMenuItems = new ArrayList<>();
    /**
     * Id of the comment being reported with an image. It is read in onResult when
     * isCommentImageUpload is true.
     */
    private int commentId;
    /**
     * One-based comment page. Load more increments it before each request, and reloadComments
     * resets it to 1.
     */
    private int pageNum = 1;
    /**
     * This field and the three reply ids below are set when the user chooses to reply. sendComment
     * reads them and then clears them.
     */
    private boolean isReplyMode;
    private String replyCommentId;
    private String replyToUserId;
    private String replyToId;
    /**
     * Gates replying to comments in onDetailAction. It is set from ownership, is_join, and the
     * join and quit callbacks.
     */
    private boolean isJoined;
    /**
     * Adapter position of the comment last acted on. sendComment sends pickerPosition - 1 as the
     * list index with a reply.
     */
    private int pickerPosition;
    /**
     * Last soft-keyboard height reported by KeyboardUtils. It is stored but not read elsewhere in
     * this class.
     */
    private int softInputHeight;
    private LinearLayout rootLayout;

    /**
     * Created on the main thread during construction, so the Runnables posted to it run on the UI
     * thread after the current message.
     */
    private Handler handler = new Handler();

    private PopupWindow commentPopup;
    private EditText commentEditText;
    private ImageView photoIv, closePhotoIv, reportImageIv;
    private TextView submitTv;

    /**
     * Image chosen for a new comment (request code 71). It is cleared in reply mode, by the close
     * button and after a successful upload.
     */
    private Uri commentImageUri;
    /**
     * Full upload key of the comment image, made of the path prefix plus the file name. onResult
     * compares the returned url with it to tell a comment upload from a report upload.
     */
    private String commentImageName;

    private ZYFishProgressView loadingDialog;

    /**
     * This field and uploadPathPrefix come from setQiNiuData. Until they arrive, both upload
     * methods skip the upload.
     */
    private String uploadToken;
    private String uploadKey;
    private String uploadPathPrefix;
    /**
     * Image chosen for a report (request code 70). Each new report dialog clears it, as does a
     * finished report.
     */
    private Uri pickedImageUri;
    /**
     * Tells onResult whether a report image belongs to a comment report (true) or to a report on
     * the post itself (false).
     */
    private boolean isCommentImageUpload;

    /**
     * True when the logged-in user posted this activity. It controls whether the comment action
     * dialog keeps its delete option.
     */
    private boolean isOwner;
    /**
     * Comment sort flag from the adapter toggle. True sends order 0 to the comments request; false
     * sends 1.
     */
    private boolean isCommentAsc = true;

    /**
     * Shop presenter passed to DiyPurBuilderUtils.Show when item detail data arrives.
     */
    private ShopPresenterImpl purchaseHelper;

    /**
     * Delegates to createPresenter. Every later call casts the stored presenter to
     * DesignCartPresenter, so that presenter must implement that contract.
     */
    @Override
    public BasePresenter initPresenter() {
        return createPresenter();
    }

    /**
     * Binds a PostDetailPresenter to this activity so that its results come back through the view
     * callbacks below.
     */
    public MoeetContracts.DesignCartPresenter createPresenter() {
        return new PostDetailPresenter(this);
    }

    /**
     * Order matters here. Session values are read first because initViews25 hands loginId to the
     * adapter, and views are bound before the presenter is asked for data. A loginId of "0" is the
     * default and makes gated actions open LoginActivity.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_huodong_xiangqing);
        KeyboardUtils.registerSoftInputChangedListener(this, this);
        EventBus.getDefault().register(this);

        // Parsed with Integer.parseInt in every request, so a missing or non-numeric "id" extra
        // throws NumberFormatException.
        postId = getIntent().getStringExtra("id");
        isReceiver = getIntent().getIntExtra("IsReceiver", 0);
        token = SPUtils.getInstance("UserInfo").getString("token");
        loginId = SPUtils.getInstance("UserInfo").getString("loginid", "0");
        equipment = SPUtils.getInstance("UserInfo").getString("equipment");
        openTime = SPUtils.getInstance("UserInfo").getString("open_time");
        isTourist = SPUtils.getInstance("UserInfo").getString("is_tourist");

        // Labels kept in this list; the report flow below builds its own dialog and does not read
        // them.
        reportReasons.add("举报");
        reportReasons.add("拉黑");
        reportReasons.add("屏蔽该动态");

        // Index order matters: showPicker treats option 0 as reply and option 1 as delete.
        commentMenuItems.add("回复");
        commentMenuItems.add("删除");

        // Must run before the load-more listener is set, because that listener is attached to
        // refreshLayout, which initViews25 assigns.
        initViews25();
        setTitleText("详情");
        showLeftImage();
        setLeftTitleBarOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        ((MoeetContracts.DesignCartPresenter) presenter).getActivityDetail(Integer.parseInt(loginId), token, Integer.parseInt(postId), equipment, openTime, isTourist);
        ((MoeetContracts.DesignCartPresenter) presenter).fetchUploadToken(Integer.parseInt(loginId), token);
        // Each scroll-to-bottom asks for the next page in the current sort order. For example,
        // after page 1 it asks for page 2 with order 0 when isCommentAsc is true.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                pageNum++;
                if (isCommentAsc) {
                    ((MoeetContracts.DesignCartPresenter) presenter).getActivityComments(Integer.parseInt(loginId), token, Integer.parseInt(postId), pageNum, 0, equipment, openTime, isTourist);

                } else {
                    ((MoeetContracts.DesignCartPresenter) presenter).getActivityComments(Integer.parseInt(loginId), token, Integer.parseInt(postId), pageNum, 1, equipment, openTime, isTourist);
                }
            }
        });
        purchaseHelper = new ShopPresenterImpl(this);

    }

    /**
     * Adds a page of comments to the detail's list, which the adapter's bean was given in
     * setHuoDongXQData, then redraws. An empty page after the first disables load more. An empty
     * first page leaves it as it was.
     */
    @Override
    public void setCommentData(List datas) {
        if (datas != null && datas.size() > 0) {
            refreshLayout.setEnableLoadMore(true);
            huoDongDetail.getComment().addAll(datas);
        } else {
            // A request for page 3 that comes back empty stops further paging. An empty page 1
            // does not change load more here.
            if (pageNum > 1) {
                refreshLayout.setEnableLoadMore(false);
            }
        }
        adapter.notifyDataSetChanged();

        // The refresh and load-more spinners are stopped in a posted Runnable, so this runs after
        // the list change has been handled.
        handler.post(new Runnable() {
            @Override
            public void run() {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();

            }
        });

    }

    /**
     * Fills the header from the detail bean and picks the controls to show. The choice depends on
     * whether the viewer posted it, its status string and the viewer's join state. A null bean
     * shows the empty layout instead.
     */
    @Override
    public void setHuoDongXQData(final HuoDongXQBean bean) {
        if (bean != null) {
            huoDongDetail = bean;
            emptyLayout.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
            viewLayout.setVisibility(View.VISIBLE);

            // Status "3" hides the action button but keeps its space.
            if (bean.getStatus() != null) {
                if (bean.getStatus().equals("3")) {
                    actionBtn.setVisibility(View.INVISIBLE);
                }
            }

            // user_id is compared as a string with the stored loginid, so both must use the same
            // text form.
            if (bean.getUser_id().equals(loginId)) {
                isOwner = true;
                // An empty status lets the owner edit. Status "4" switches to a delete-only error
                // view that shows the cause. Any other owner status also offers editing.
                if (StringUtils.isEmpty(bean.getStatus())) {
                    isJoined = true;
                    actionBtn.setText("编辑");
                } else {
                    if (bean.getStatus().equals("4")) {
                        setRightText("删除");
                        actionBtn.setVisibility(View.GONE);
                        // The title-bar delete asks for confirmation first. deletePost's result
                        // comes back through setDeletePostSucess.
                        setRightTitleBarOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                final MultiButtonDialog dialog1 = MultiButtonDialog.getInstance(context);
                                dialog1.hideTitle();
                                dialog1.setMessageCentered(true).
                                        setMessageText("是否删除该活动?").
                                        setAnimDuration(700).setBackKeyCancelable(true).
                                        setNegativeTextColor(getResources().getColor(R.color.textgreyctcolor)).
                                        setTouchOutsideCancelable(true).
                                        setNegativeText("取消").
                                        setNeutralText("确定").
                                        setNegativeListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                dialog1.dismiss();
                                            }
                                        }).setNeutralListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog1.dismiss();
                                        ((MoeetContracts.DesignCartPresenter) presenter).deletePost(Integer.parseInt(loginId), token, Integer.parseInt(postId));

                                    }
                                }).show();

                            }
                        });

                        // Hides the join, share, comment and players sections and stops refresh
                        // and load more, leaving only the error cause.
                        canyuLayout.setVisibility(View.GONE);
                        shareLayout.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.GONE);
                        viewLayout.setVisibility(View.GONE);
                        divider1.setVisibility(View.GONE);
                        divider2.setVisibility(View.GONE);
                        divider3.setVisibility(View.GONE);
                        errorLayout.setVisibility(View.VISIBLE);
                        if (!StringUtils.isEmpty(bean.getCause())) {
                            errorCauseTv.setText("原因:" + bean.getCause());
                        }
                        refreshLayout.setEnableLoadMore(false);
                        refreshLayout.setEnableRefresh(false);
                    } else {
                        isJoined = true;
                        actionBtn.setText("编辑");
                    }
                }
            } else {
                // Non-owners get a report entry in the title bar. Logged-out users are sent to
                // login instead.
                setRightText("举报");
                setRightTitleBarOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if ("0".equals(loginId)) {
                            Intent intent = new Intent(context, LoginActivity.class);
                            context.startActivity(intent);
                        } else {
                            showReportDialog();

                        }
                    }
                });
                // is_join 1 shows the quit option. Otherwise commenting is marked as unavailable,
                // and openness "1" labels the button as an application rather than a direct join.
                if (bean.getIs_join() == 1) {
                    isJoined = true;
                    actionBtn.setText("退出活动");
                    actionBtn.setBackgroundResource(R.drawable.shape_fenhongse_bg_100);
                } else {
                    isJoined = false;
                    commentHintTv.setText("未参加活动不能参与评论");
                    commentHintTv.setTextColor(getResources().getColor(R.color.qianzise));
                    if (bean.getOpenness() != null && bean.getOpenness().equals("1")) {
                        actionBtn.setText("申请活动");
                    } else {
                        actionBtn.setText("参与活动");
                    }
                }
            }
            if (bean.getIs_vip() == 1) {
                nickNameTv.setTextColor(context.getResources().getColor(R.color.huiyuan));
                vipIv.setVisibility(View.VISIBLE);
            } else {
                nickNameTv.setTextColor(context.getResources().getColor(R.color.black));
                vipIv.setVisibility(View.GONE);
            }
            if (StringUtils.isEmpty(bean.getAlias())) {
                nickNameTv.setText(bean.getNick_name());
            } else {
                nickNameTv.setText(bean.getAlias());
            }
            vipIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, HuiYuanActivity.class);
                    context.startActivity(intent);
                }
            });
            if (!StringUtils.isEmpty(bean.getTitle())) {
                titleTv.setText(bean.getTitle());
            }
            Glide.with(this).load(bean.getAvatar()).into(avatarIv);
            avatarIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(HuoDongXiangQingActivity.this, OtherDongTaiActivity.class);
                    // The poster id is parsed to int for the profile screen, so it must be
                    // numeric.
                    intent.putExtra("userId", Integer.parseInt(bean.getUser_id()));
                    startActivity(intent);
                }
            });
            nickNameTv.setText(bean.getNick_name());
            timeTv.setText(bean.getCreate_time());
            contentTv.setText(bean.getContent());
            // Only the first image is shown. getImages() must be non-null, and a blank first entry
            // hides the image view.
            if (bean.getImages().size() > 0 && !StringUtils.isEmpty(bean.getImages().get(0))) {
                dongtaiIv.setVisibility(View.VISIBLE);
                Glide.with(this).load(bean.getImages().get(0)).into(dongtaiIv);
                // Preview list of one item opened at position 0, with saving allowed.
                final List<PhotoItem> photoList = new ArrayList<>();
                PhotoItem photoItem = new PhotoItem();
                photoItem.setOriginalPath(bean.getImages().get(0));
                photoList.add(photoItem);
                dongtaiIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("photos", (Serializable) photoList);
                        bundle.putSerializable("position", 0);
                        bundle.putBoolean("isShowSave", true);
                        Intent intent = new Intent(context, PhotoPreviewActivity.class);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }
                });
            } else {
                dongtaiIv.setVisibility(View.GONE);
            }
            // The category id is turned into a label. Ids other than "0" to "3" are shown
            // unchanged.
            if (!StringUtils.isEmpty(bean.getCategory_id())) {
                typeTv.setText(getCategoryName(bean.getCategory_id()));
            }
            if (!StringUtils.isEmpty(bean.getHead_tag())) {
                Glide.with(context)
                        .load(bean.getHead_tag())
                        .into(headTagIv);

            }
            if (!StringUtils.isEmpty(bean.getHead_ornament())) {
                Glide.with(context)
                        .load(bean.getHead_ornament())
                        .into(frameIv);
            }
            // Shown as start time, a hyphen, then end time, with no formatting.
            timeRangeTv.setText(bean.getStart_time() + "-" + bean.getEnd_time());

            // 参与人员：最多显示 5 个头像，后面跟一个"更多"按钮
            if (bean.getPlayers() != null && bean.getPlayers().size() > 0) {
                // Worked example: with 3 players, avatars fill children 0–2, lastIndex is 2, and
                // "more" goes in child 3. With 5 or more players, avatars fill children 0–4 and
                // "more" goes in child 5. playersLayout therefore needs at least six ImageView
                // children.
                int lastIndex = 0;
                for (int i = 0; i < bean.getPlayers().size(); i++) {
                    if (i > 4) {
                        lastIndex = 5;
                        break;
                    }
                    ImageView imageView = (ImageView) playersLayout.getChildAt(i);
                    imageView.setVisibility(View.VISIBLE);
                    Glide.with(this).load(bean.getPlayers().get(i).getAvatar()).into(imageView);
                    // Copies the loop index into a final local so each click listener opens the
                    // profile of its own player.
                    final int position = i;
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(HuoDongXiangQingActivity.this, OtherDongTaiActivity.class);
                            intent.putExtra("userId", Integer.parseInt(bean.getPlayers().get(position).getUser_id()));
                            startActivity(intent);
                        }
                    });
                    lastIndex = i;
                }
                int moreIndex = lastIndex != 5 ? lastIndex + 1 : lastIndex;
                ImageView imageView = (ImageView) playersLayout.getChildAt(moreIndex);
                Glide.with(this).load(R.mipmap.huodongxiangqing_canyurenyuan_gengduo).into(imageView);
                imageView.setVisibility(View.VISIBLE);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(HuoDongXiangQingActivity.this, CanYuListActivity.class);
                        intent.putExtra("posts_id", postId);
                        startActivity(intent);
                    }
                });
            } else {
                // INVISIBLE rather than GONE keeps the row's space in the layout when there are no
                // players.
                playersLayout.setVisibility(View.INVISIBLE);
            }

            // Logged-out users are sent to login. Otherwise a screenshot of the content is shared.
            shareIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if ("0".equals(loginId)) {
                        Intent intent = new Intent(context, LoginActivity.class);
                        context.startActivity(intent);
                    } else {
                        shareScreenshot();

                    }
                }
            });
            // With no comments in the detail, load more starts disabled. A sort toggle or later
            // data can enable it again.
            if (bean.getComment() == null || bean.getComment().size() == 0) {
                refreshLayout.setEnableLoadMore(false);
            }
            // Gives the adapter's bean the detail's comment list before redrawing, so later
            // changes made through huoDongDetail reach the rows.
            commentListBean.setComment(bean.getComment());
            adapter.notifyDataSetChanged();
        } else {
            emptyLayout.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.GONE);
            viewLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Renders shareContentLayout to a bitmap on a worker thread and saves it as WEBP in the cache
     * directory. The name includes the current milliseconds, so each share writes a new file. Only
     * a successful save opens the share dialog, on the UI thread.
     */
    private void shareScreenshot() {
        loadingDialog = ZYFishProgressView.show(context, null, false, null);

        Thread downloadImg = new Thread() {
            @Override
            public void run() {
                super.run();
                ArrayList<String> paths = new ArrayList<>();
                String path = DirCacheUtils.getCachePath(context);
                String name = "/moeet_" + TimeUtils.getNowMills() + ".png";
                final String fileUrl = path + name;
                Bitmap bitmap = null;
                bitmap = GetViewBitmap.createBitmap2(shareContentLayout);
                boolean isFlag = ImageUtils.save(bitmap, fileUrl, Bitmap.CompressFormat.WEBP);
                // The loading dialog is closed whether or not the save worked. A failed save shows
                // nothing further.
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                if (isFlag) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ShareDialog dialog = new ShareDialog(context, R.style.AppDiaologTheme);
                            dialog.setImageUrl(fileUrl);
                            dialog.show();
                        }
                    });

                }

            }
        };
        downloadImg.start();
    }

    /**
     * Closes the screen after a successful delete. A failed delete gives no feedback.
     */
    @Override
    public void setDeletePostSucess(boolean isSucess) {
        if (isSucess) {
            ToastUtils.showShort("删除成功");
            finish();
        }
    }


    /**
     * Maps category ids "0" to "3" to their labels. Any other value, including empty or null, is
     * returned unchanged.
     */
    private String getCategoryName(String category_id) {
        if (!StringUtils.isEmpty(category_id)) {
            if (category_id.equals("0")) {
                category_id = "其他";
            } else if (category_id.equals("1")) {
                category_id = "企划";
            } else if (category_id.equals("2")) {
                category_id = "搭配";
            } else if (category_id.equals("3")) {
                category_id = "联动";
            }
        }
        return category_id;
    }

    /**
     * When the screen was opened with IsReceiver 1, back starts SplashActivity and finishes this
     * one instead of popping the back stack.
     */
    @Override
    public void onBackPressed() {
        if (isReceiver == 1) {
            Intent intent = new Intent(context, SplashActivity.class);
            startActivity(intent);
            this.finish();
        } else {
            super.onBackPressed();
        }

    }

    /**
     * Binds the layout views, sets up the comment list with an empty bean and registers click
     * handling. Refresh is disabled and load more enabled until data decides otherwise.
     */
    private void initViews25() {
        recyclerView = (RecyclerView) findViewById(R.id.platform_recommend_listview);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.platform_recommend_refreshlayout);
        titleTv = (TextView) findViewById(R.id.title_tv);
        commentHintTv = (TextView) findViewById(R.id.pinglin_tv);
        playersLayout = (RelativeLayout) findViewById(R.id.players_rl);
        shareContentLayout = (LinearLayout) findViewById(R.id.all_ll);
        playersLayout = (RelativeLayout) findViewById(R.id.players_rl);
        rootLayout = (LinearLayout) findViewById(R.id.all_rl);
        shareIv = (ImageView) findViewById(R.id.share_image);
        typeTv = (TextView) findViewById(R.id.type_tv);
        timeRangeTv = (TextView) findViewById(R.id.shijian_tv);
        actionBtn = (TextView) findViewById(R.id.shenqing);
        contentTv = (TextView) findViewById(R.id.content_tv);
        dongtaiIv = (ImageView) findViewById(R.id.dongtai_iv);
        avatarIv = (ImageView) findViewById(R.id.avar_iv);
        nickNameTv = (TextView) findViewById(R.id.nickName_tv);
        vipIv = (ImageView) findViewById(R.id.vip_iv);
        headTagIv = (ImageView) findViewById(R.id.logo_iv);
        timeTv = (TextView) findViewById(R.id.time_tv);
        frameIv = (ImageView) findViewById(R.id.xiangkuang_iv);
        canyuLayout = (RelativeLayout) findViewById(R.id.canyu_rl);
        shareLayout = (RelativeLayout) findViewById(R.id.share_rl);
        errorCauseTv = (TextView) findViewById(R.id.error_cause_tv);
        errorLayout = (LinearLayout) findViewById(R.id.error_ll);
        viewLayout = (RelativeLayout) findViewById(R.id.view_rl);
        divider1 = (View) findViewById(R.id.view1);
        divider2 = (View) findViewById(R.id.view2);
        divider3 = (View) findViewById(R.id.view3);
        emptyLayout = (RelativeLayout) findViewById(R.id.kongbai_rl);
        closeTv = (TextView) findViewById(R.id.close);
        zanIv = (ImageView) findViewById(R.id.bottom_dianzan_iv);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableRefresh(false);
        commentListBean = new HuoDongXQBean();
        // The adapter gets the loginId value read in onCreate and this activity as the listener
        // for its item actions.
        adapter = new HDXQAdapter(this, commentListBean, loginId, "HuoDongXiangQingActivity");
        adapter.setOnItemClickListener(this);
        adapter.setHuoDongActivity(this);
        adapter.setOnItemShunXuClickListener(this);
        final LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        commentHintTv.setOnClickListener(this);
        actionBtn.setOnClickListener(this);
        closeTv.setOnClickListener(this);
        zanIv.setOnClickListener(this);
    }

    /**
     * Builds a new report dialog for the post and drops any earlier picked image. Submit records
     * the text and reason. Reason 0 needs text. With a picked image the file is uploaded first and
     * onResult sends the report; without one the report is sent at once.
     */
    private void showReportDialog() {
        reportDialog = ReportDialog.create((Context) this);
        pickedImageUri = null;
        reportImageIv = reportDialog.getImageView();
        reportDialog.setBackCancelable(true)
                .setOutsideCancelable(true)
                .setSubmitListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        reportContent = reportDialog.getContentEdit().getText().toString();
                        // If no radio button is checked, reportType keeps its previous value,
                        // which is 0 the first time.
                        switch (reportDialog.getReasonGroup().getCheckedRadioButtonId()) {
                            case R.id.rb_1: {
                                reportType = 1;
                                break;
                            }
                            case R.id.rb_2: {
                                reportType = 2;
                                break;
                            }
                            case R.id.rb_3: {
                                reportType = 3;
                                break;
                            }
                            case R.id.rb_4: {
                                reportType = 4;
                                break;
                            }
                            case R.id.rb_5: {
                                reportType = 0;
                                break;
                            }
                        }

                        // Exceptions in this block are caught and ignored, so the dialog stays
                        // open with no message.
                        try {
                            if (reportType == 0 && StringUtils.isEmpty(reportContent)) {
                                ToastUtils.showShort("请填写举报内容");
                            } else if (pickedImageUri != null) {
                                // False makes onResult report the post rather than a comment once
                                // the upload finishes.
                                isCommentImageUpload = false;
                                uploadPickedImage();
                            } else {
                                ((MoeetContracts.DesignCartPresenter) presenter).reportActivity(Integer.parseInt(loginId), token, reportType, reportContent, Integer.parseInt(postId), null);
                                reportDialog.dismiss();
                                pickedImageUri = null;

                            }
                        } catch (Exception e) {
                        }
                    }

                }).setImageClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // 打开本地相册，获取图片
                Intent intent = new Intent(Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                // Request code 70 makes onActivityResult store the chosen image as pickedImageUri
                // and show it in the dialog.
                startActivityForResult(intent, 70);
            }
        }).show();
    }

    /**
     * Uploads the report image under the stored path prefix plus a generated name. Nothing happens
     * when the token or image is missing, so the report is not sent. Completion arrives through
     * onResult.
     */
    private void uploadPickedImage() {
        if (!StringUtils.isEmpty(uploadToken) && pickedImageUri != null && !StringUtils.isEmpty(pickedImageUri.getPath())) {
            loadingDialog = ZYFishProgressView.show(this, null, false, null);
            String fileName = com.lannelix.moeet.MoeetHelper
                    .getInstance().generatePostPictureName();
            uploadKey = uploadPathPrefix + fileName;
            String uploadPath = UriUtils.uri2File(pickedImageUri).getPath();
            QiniuUploadUitls.getInstance().uploadImage(uploadToken, uploadPath, uploadKey, this);
        }
    }

    /**
     * Prepares and uploads the comment image. GIFs get a name from the GIF generator and are sent
     * as they are. Other images are recompressed first. The upload key is the path prefix plus the
     * cleaned name and is kept in commentImageName for onResult. Without a token or image,
     * onResult(false) reports failure at once.
     */
    private void uploadCommentImage() {
        if (!StringUtils.isEmpty(uploadToken) && commentImageUri != null && !StringUtils.isEmpty(commentImageUri.getPath())) {
            String outputPath = com.lannelix.moeet.MoeetHelper.getInstance()
                    .getLocalPublishDirPath();
            String uploadPath2 = UriUtils.uri2File(commentImageUri).getPath();
            String fileName2 = "";
            if (uploadPath2 != null) {
                if (ImageIsGifUtils.isGifFile(new File(uploadPath2))) {
                    fileName2 = com.lannelix.moeet.MoeetHelper
                            .getInstance().generatePostPictureName2();
                } else {
                    fileName2 = com.lannelix.moeet.MoeetHelper
                            .getInstance().generatePostPictureName();
                }
            }
            // The image is decoded only to read its size. That size is the compression limit, so
            // it does not shrink the image. A decode failure throws here, and the submit handler's
            // catch turns it into onResult(false).
            Bitmap bm = ImageUtils.getBitmap(uploadPath2);
            int pictureWidth = bm.getWidth();
            int pictureHeight = bm.getHeight();

            CatchesBitmapInfoEntity catchesBitmapInfoEntity = compressPhoto(new File(uploadPath2), fileName2, outputPath, pictureWidth, pictureHeight);
            String imagePath = catchesBitmapInfoEntity.getBitMapPath();
            String imgName = catchesBitmapInfoEntity.getBitMapName();
            commentImageName = uploadPathPrefix + imgName;
            QiniuUploadUitls.getInstance().uploadImage(uploadToken, imagePath, commentImageName, this);
        } else {
            onResult(false, null);
        }
    }

    /**
     * GIFs keep their original file. Other images are written as JPEG at quality 100 into imgDir
     * and renamed to imgName1. Both cases return the name with separators removed, so "/abc.jpg"
     * becomes "abc.jpg".
     */
    private CatchesBitmapInfoEntity compressPhoto(File file, String imgName1, String imgDir, int pictureWidth, int pictureHeight) {
        if (ImageIsGifUtils.isGifFile(file)) {
            CatchesBitmapInfoEntity catchesBitmapInfoEntity = new CatchesBitmapInfoEntity();
            catchesBitmapInfoEntity.setBitMapPath(file.getAbsolutePath());
            catchesBitmapInfoEntity.setBitMapName(imgName1.replace(File.separator, ""));
            return catchesBitmapInfoEntity;
        } else {
            File actualFile = new Compressor.Builder(this)
                    .setMaxWidth(pictureWidth)
                    .setMaxHeight(pictureHeight)
                    .setQuality(100)
                    .setCompressFormat(Bitmap.CompressFormat.JPEG)
                    .setDestinationDirectoryPath(imgDir)
                    .build().compressToFile(file);

            File newFile = renameFile(actualFile, imgName1);
            CatchesBitmapInfoEntity catchesBitmapInfoEntity = new CatchesBitmapInfoEntity();
            catchesBitmapInfoEntity.setBitMapPath(newFile.getAbsolutePath());
            catchesBitmapInfoEntity.setBitMapName(imgName1.replace(File.separator, ""));
            return catchesBitmapInfoEntity;
        }
    }

    /**
     * Renames file to newName in the same directory, deleting any file already at that name first.
     * It returns the target path whether or not the rename worked.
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
     * Sends each picker or child-screen result to its use by request code. Only RESULT_OK results
     * are handled.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // The comment image is shown only if the comment popup has been built. The close
            // button appears so the image can be removed.
            if (requestCode == 71) {
                if (data != null) {
                    Uri uri = data.getData();
                    if (uri != null) {
                        commentImageUri = uri;
                        if (photoIv != null) {
                            Glide.with(this).load(uri).into(photoIv);
                            closePhotoIv.setVisibility(View.VISIBLE);
                        }
                    }
                }
            } else if (requestCode == 70) {
                if (data != null) {
                    Uri uri = data.getData();
                    if (uri != null) {
                        pickedImageUri = uri;
                        if (reportImageIv != null) {
                            Glide.with(this).load(uri).into(reportImageIv);
                        }
                    }
                }
            } else if (requestCode == 20614) {

            } else if (requestCode == 927) {
                // EditHuoDongActivity may return new content. It updates both the text view and
                // the stored detail, so a later edit starts from the new text.
                if (data != null) {
                    String content = data.getStringExtra("content");
                    if (!StringUtils.isEmpty(content)) {
                        contentTv.setText(content);
                        huoDongDetail.setContent(content);
                    }
                }
            } else if (requestCode == 80) {
                if (data != null) {
                    // Result data for request code 80 is passed to DiyPurBuilderUtils.
                    DiyPurBuilderUtils.setUriData(data);
                }
            }
        }
    }

    /**
     * Stores the upload path prefix and token. A null bean leaves the old values, so uploads stay
     * disabled if none ever arrived.
     */
    @Override
    public void setQiNiuData(ImageTokenBean bean) {
        if (bean != null) {
            uploadPathPrefix = bean.getPath();
            uploadToken = bean.getToken();
        }
    }

    private void showPicker(final boolean isDelete, final String id, final boolean isReplyMode, final String commentId, final String nickName, final String userId, final String replyToId, final int position) {
        pickerPosition = position;
        OptionsPickerView pvOptions = new OptionsPickerBuilder
                (HuoDongXiangQingActivity.this, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        // 返回的分别是三个级别的选中位置
                        if (options1 == 1) {
                            if (isDelete) {
                                ((MoeetContracts.DesignCartPresenter) presenter).deleteActivityComment(Integer.parseInt(loginId), token, Integer.parseInt(id), position - 1);
                            } else {
                                ((MoeetContracts.DesignCartPresenter) presenter).deleteActivityReply(Integer.parseInt(loginId), token, Integer.parseInt(id), position - 1, commentId);
                            }
                        } else if (options1 == 0) {
                            // The parameters share names with the fields, so the stores here need
                            // the explicit outer-class qualifier.
                            HuoDongXiangQingActivity.this.isReplyMode = isReplyMode;
                            replyCommentId = commentId;
                            replyToUserId = userId;
                            HuoDongXiangQingActivity.this.replyToId = replyToId;
                            showCommentDialog("@" + nickName);
                        }
                    }
                })
                .setSubmitText("确定")
                .setCancelText("取消")
                .setSubCalSize(18)
                .setTitleSize(20)
                .setTitleColor(Color.BLACK)
                .setSubmitColor(getResources().getColor(R.color.gray))
                .setCancelColor(getResources().getColor(R.color.gray))
                .setTitleBgColor(getResources().getColor(R.color.diag_background))
                .setBgColor(getResources().getColor(R.color.diag_background))
                .setContentTextSize(21)
                .setTextColorCenter(getResources().getColor(R.color.black))
                .setTextColorOut(getResources().getColor(R.color.gray))
                .isCenterLabel(false)
                .setCyclic(false, false, false)
                .setSelectOptions(1)
                .setOutSideCancelable(false)
                .isDialog(true)
                .build();
        pvOptions.setPicker(commentMenuItems);
        pvOptions.show();
    }

    /**
     * @param type 0点赞 1取消点赞
     */
    @Override
    public void onImageAction(final ImageView imageView, int position, String id, int type, int commentPosition, TextView countTv) {
        if ("0".equals(loginId)) {
            Intent intent = new Intent(context, LoginActivity.class);
            context.startActivity(intent);
            return;
        }
        if (type == 0) {
            ((MoeetContracts.DesignCartPresenter) presenter).likeActivity(Integer.parseInt(loginId), token, Integer.parseInt(id), commentPosition);
            imageView.setImageResource(R.mipmap.dongtai_ic_zan_h);
            countTv.setText("" + (Integer.parseInt(commentListBean.getComment().get(commentPosition - 1).getLiked()) + 1));
        } else {
            countTv.setText("" + (Integer.parseInt(commentListBean.getComment().get(commentPosition - 1).getLiked()) - 1));
            imageView.setImageResource(R.mipmap.dongtai_ic_zan_n);
            ((MoeetContracts.DesignCartPresenter) presenter).unlikeActivity(Integer.parseInt(loginId), token, Integer.parseInt(id), commentPosition);
        }
    }

    /**
     * Item detail from the presenter is passed to DiyPurBuilderUtils together with the session
     * values and purchaseHelper. A null result is ignored.
     */
    @Override
    public void setDetailData(DressDetailBean data, int position) {
        if (data != null) {
            DiyPurBuilderUtils.Show(equipment, openTime, isTourist, loginId, token, purchaseHelper, this, position, data, qiniuTokenBean, null);
        }
    }

    /**
     * The int argument is sent as the "userId" extra of the profile screen.
     */
    @Override
    public void onPositionD(int position) {
        Intent intent = new Intent(HuoDongXiangQingActivity.this, OtherDongTaiActivity.class);
        intent.putExtra("userId", position);
        startActivity(intent);
    }

    /**
     * Only joined users may reply. When the tapped entry's user is the logged-in user, the
     * reply-or-delete picker opens. Otherwise the reply target is stored and the comment popup
     * opens.
     */
    @Override
    public void onDetailAction(boolean isReplyMode, String commentId, String nickName, String replyUserId, String replyToId, String id, int position) {
        if (isJoined) {
            pickerPosition = position;
            if (replyUserId != null && replyUserId.equals(loginId)) {
                showPicker(false, id, isReplyMode, commentId, nickName, replyUserId, replyToId, position);
            } else {
                this.isReplyMode = isReplyMode;
                this.replyCommentId = commentId;
                this.replyToUserId = replyUserId;
                this.replyToId = replyToId;
                showCommentDialog("@" + nickName);
            }
        } else {
            ToastUtils.showShort("未参加活动不能参与评论");
        }
    }

    /**
     * The string argument position is passed to showPicker as both the id to delete and the
     * comment id, and id is passed as the nickname. No reply user or reply id is set.
     */
    @Override
    public void onStateAction(boolean isDelete, String position, String id, int position2) {
        showPicker(isDelete, position, true, position, id, null, null, position2);
    }

    /**
     * Presenter callback after a comment like. It marks the comment liked and adds one to its
     * count string, so "2" becomes "3". Positions below 1 are ignored.
     */
    @Override
    public void setDianZan(int position) {
        if ("0".equals(loginId)) {
            Intent intent = new Intent(context, LoginActivity.class);
            context.startActivity(intent);
            return;
        }
        if (position >= 1) {
            commentListBean.getComment().get(position - 1).setIs_like(1);
            commentListBean.getComment().get(position - 1).setLiked((Integer.parseInt(commentListBean.getComment().get(position - 1).getLiked()) + 1) + "");
        }

    }


    /**
     * Mirrors setDianZan: clears the like flag and takes one from the count, so "3" becomes "2".
     */
    @Override
    public void setUnDianZan(int position) {
        if (position >= 1) {
            commentListBean.getComment().get(position - 1).setIs_like(0);
            commentListBean.getComment().get(position - 1).setLiked((Integer.parseInt(commentListBean.getComment().get(position - 1).getLiked()) - 1) + "");
        }
    }

    /**
     * Reloads the session from preferences, then posts a follow event marked as coming from a
     * detail screen so other subscribers can update.
     */
    @Override
    public void setGuanzhu(int position, int isFriend) {
        token = SPUtils.getInstance("UserInfo").getString("token");
        loginId = SPUtils.getInstance("UserInfo").getString("loginid", "0");
        GuanZhuEvent guanZhuEvent = new GuanZhuEvent(followedUserId, true);
        guanZhuEvent.setInXQ(true);
        EventBus.getDefault().post(guanZhuEvent);
    }

    /**
     * Same as setGuanzhu, but the event carries false.
     */
    @Override
    public void setUnGuanzhu(int position, int isFriend) {
        token = SPUtils.getInstance("UserInfo").getString("token");
        loginId = SPUtils.getInstance("UserInfo").getString("loginid", "0");
        GuanZhuEvent guanZhuEvent = new GuanZhuEvent(followedUserId, false);
        guanZhuEvent.setInXQ(true);
        EventBus.getDefault().post(guanZhuEvent);
    }

    /**
     * Confirms the favourite with a toast and shows the filled icon.
     */
    @Override
    public void setShoucang(int type) {
        ToastUtils.showShort("收藏成功");
        collectIv.setImageResource(R.mipmap.dongtai_ic_shoucang_h);
    }

    /**
     * Shows the empty favourite icon without a toast.
     */
    @Override
    public void setUnShoucang(int type) {
        collectIv.setImageResource(R.mipmap.dongtai_ic_shoucang_n);
    }

    /**
     * Removes the comment at the index the callback supplies and redraws the whole list.
     */
    @Override
    public void setdelCommentSucess(boolean isSucess, int position) {
        if (isSucess) {
            commentListBean.getComment().remove(position);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * After a reply is deleted, re-fetches the parent comment so its reply list is current again.
     */
    @Override
    public void setDelReplySucess(boolean isSucess, int id, String position) {
        if (isSucess) {
            refreshReplies(id, Integer.parseInt(position));
        }
    }

    /**
     * The presenter receives position before listPosition. setCommentDetail later uses the
     * returned position as the list index.
     */
    private void refreshReplies(int listPosition, int position) {
        ((MoeetContracts.DesignCartPresenter) presenter).getActivityCommentDetail(Integer.parseInt(loginId), token, position, listPosition, equipment, openTime, isTourist);
    }

    /**
     * Copies the fresh fields into the existing comment object, so the list keeps the same object,
     * then redraws only its row. The row is position + 1 because adapter rows run one ahead of the
     * list.
     */
    @Override
    public void setCommentDetail(DongTaiXQBean.CommentBean data, int position) {
        if (data != null) {
            DongTaiXQBean.CommentBean commentBean = commentListBean.getComment().get(position);
            commentBean.setReply(data.getReply());
            commentBean.setIs_like(data.getIs_like());
            commentBean.setAvatar(data.getAvatar());
            commentBean.setContent(data.getContent());
            commentBean.setCreate_time(data.getCreate_time());
            commentBean.setDynamic_id(data.getDynamic_id());
            commentBean.setId(data.getId());
            commentBean.setLiked(data.getLiked());
            commentBean.setNick_name(data.getNick_name());
            commentBean.setUser_id(data.getUser_id());
            adapter.notifyItemChanged(position + 1);
        }
    }

    /**
     * Handles the bottom like button, the close button, the comment hint and the join, edit or
     * quit button.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bottom_dianzan_iv: {
                if ("0".equals(loginId)) {
                    Intent intent = new Intent(context, LoginActivity.class);
                    context.startActivity(intent);
                    return;
                }
                // Flips the icon, the local state and the EventBus notice before the server
                // answers. Each tap alternates between like and unlike.
                if (zanState == 0) {
                    zanState = 1;
                    ((MoeetContracts.DesignCartPresenter) presenter).like(Integer.parseInt(loginId), token, 1, Integer.parseInt(postId), likeSourceId);
                    zanIv.setImageResource(R.mipmap.dongtai_ic_zan_h);
                    EventBus.getDefault().post(new DianZanEvent(postId, true));
                } else {
                    zanState = 0;
                    zanIv.setImageResource(R.mipmap.dongtai_ic_zan_n);
                    ((MoeetContracts.DesignCartPresenter) presenter).unlike(Integer.parseInt(loginId), token, 1, Integer.parseInt(postId), likeSourceId);
                    EventBus.getDefault().post(new DianZanEvent(postId, false));
                }
                break;
            }

            case R.id.close:
                // Finishes this screen and opens HDhomeActivity.
                finish();
                startActivity(new Intent(context, HDhomeActivity.class));
                break;
            case R.id.pinglin_tv: {
                if ("0".equals(loginId)) {
                    Intent intent = new Intent(context, LoginActivity.class);
                    context.startActivity(intent);
                    return;
                }
                // With the detail loaded, non-members get no response. If the detail has not
                // arrived yet, the tap continues.
                if (huoDongDetail != null && huoDongDetail.getIs_join() != 1) {
                    return;
                }
                // When WFApplication.enableLogging is false, QuestionActivity opens instead of the
                // comment popup, and its result is ignored.
                if (!WFApplication.enableLogging) {
                    Intent intent = new Intent(this, QuestionActivity.class);
                    startActivityForResult(intent, 20614);
                } else {
                    isReplyMode = false;
                    showCommentDialog(null);
                }
                break;

            }
            case R.id.shenqing: {
                if ("0".equals(loginId)) {
                    Intent intent = new Intent(context, LoginActivity.class);
                    context.startActivity(intent);
                    return;
                }
                // The button's own label chooses the action: the edit label opens the editor with
                // the detail (result code 927). Otherwise joined users confirm quitting and others
                // apply.
                if (actionBtn.getText().toString().equals("编辑")) {
                    if (huoDongDetail != null) {
                        startActivityForResult(new Intent(this, EditHuoDongActivity.class).putExtra("XQ", huoDongDetail), 927);
                    }
                } else {
                    if (huoDongDetail != null && huoDongDetail.getIs_join() == 1) {
                        final MultiButtonDialog dialog1 = MultiButtonDialog.getInstance(context);
                        dialog1.hideTitle();
                        dialog1.setMessageCentered(true).
                                setMessageText("确定退出此活动?").
                                setAnimDuration(700).setBackKeyCancelable(true).
                                setNegativeTextColor(getResources().getColor(R.color.textgreyctcolor)).
                                setTouchOutsideCancelable(true).
                                setNegativeText("再想想").
                                setNeutralText("退出").
                                setNegativeListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog1.dismiss();
                                    }
                                }).setNeutralListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog1.dismiss();
                                ((MoeetContracts.DesignCartPresenter) presenter).quitActivity(Integer.parseInt(loginId), token, Integer.parseInt(postId));

                            }
                        }).show();
                    } else {
                        ((MoeetContracts.DesignCartPresenter) presenter).applyActivity(Integer.parseInt(loginId), token, Integer.parseInt(postId));
                    }
                }
                break;
            }
        }
    }

    /**
     * After a reply is posted, re-fetches the comment through refreshReplies so the new reply
     * appears in place.
     */
    @Override
    public void setReplyPingLun(String content, int postId, int listPosition, int commentId, int pageNum) {
        refreshReplies(pageNum, postId);
    }

    /**
     * For activities with openness "1", success only means the application was sent, so join state
     * is unchanged. Otherwise the user is joined locally and commenting opens.
     */
    @Override
    public void setApplySucess(boolean isSuccess) {
        if (huoDongDetail != null && isSuccess) {
            if (huoDongDetail.getOpenness() != null && huoDongDetail.getOpenness().equals("1")) {
                ToastUtils.showShort("申请已提交");
            } else {
                huoDongDetail.setIs_join(1);
                commentHintTv.setText("吃瓜群众有话说");
                commentHintTv.setTextColor(getResources().getColor(R.color.textgreyctcolor));
                actionBtn.setText("退出活动");
                isJoined = true;
                actionBtn.setBackgroundResource(R.drawable.shape_fenhongse_bg_100);
                ToastUtils.showShort("参与成功");
            }
        }
    }

    /**
     * On success, clears join state and resets the hint and button, choosing the apply or join
     * label by openness again.
     */
    @Override
    public void setQuitHuoDongSucess(boolean isSucess) {
        if (huoDongDetail != null) {
            if (isSucess) {
                huoDongDetail.setIs_join(0);
                isJoined = false;
                commentHintTv.setText("未参加活动不能参与评论");
                commentHintTv.setTextColor(getResources().getColor(R.color.qianzise));
                if (huoDongDetail.getOpenness() != null && huoDongDetail.getOpenness().equals("1")) {
                    actionBtn.setText("申请活动");
                } else {
                    actionBtn.setText("参与活动");
                }
                actionBtn.setBackgroundResource(R.drawable.shape_zise_bg_100);


            }
        }
    }

    /**
     * 输入评论
     */
    private void showCommentDialog(String hint) {
        // The keyboard is requested before the popup exists, so it is already coming up when the
        // input gains focus.
        KeyboardUtils.showSoftInput(commentHintTv);
        final View dialogView = View.inflate(this, R.layout.dialog_pinglun, null);
        commentEditText = (EditText) dialogView.findViewById(R.id.pinglun_et);
        photoIv = (ImageView) dialogView.findViewById(R.id.photo_image);
        closePhotoIv = (ImageView) dialogView.findViewById(R.id.close_image);
        submitTv = (TextView) dialogView.findViewById(R.id.fabu_tv);
        RelativeLayout imageLayout = (RelativeLayout) dialogView.findViewById(R.id.image_rl);
        commentPopup = new PopupWindow(dialogView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        commentPopup.setOutsideTouchable(true);
        commentPopup.setBackgroundDrawable(new BitmapDrawable());
        final WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.7f;
        getWindow().setAttributes(lp);
        commentPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                // 在dismss中恢复透明度
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });
        if (!StringUtils.isEmpty(hint)) {
            commentEditText.setHint(hint);
        }
        if (isReplyMode) {
            imageLayout.setVisibility(View.GONE);
            commentImageUri = null;
        } else {
            imageLayout.setVisibility(View.VISIBLE);
        }
        submitTv.setEnabled(true);
        submitTv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                submitTv.setEnabled(false);
                // With an image, the comment is sent later by onResult, which reads this popup's
                // text. The comment hint stays unclickable until then, so no second comment starts
                // during the upload.
                if (commentImageUri != null) {
                    commentHintTv.setClickable(false);
                    loadingDialog = ZYFishProgressView.show(HuoDongXiangQingActivity.this, null, false, null);
                    try {
                        uploadCommentImage();
                    } catch (Exception e) {
                        commentHintTv.setClickable(true);
                        Log.e("compressImageAndUpload2", String.valueOf(e.getMessage()));
                        onResult(false, null);
                    }
                } else {
                    // Text-only submits with empty text are dropped silently.
                    if (commentEditText.getText().length() > 0) {
                        sendComment();
                    }
                }
                commentPopup.dismiss();

            }
        });
        photoIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 打开本地相册，获取图片
                Intent intent = new Intent(Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(intent, 71);
            }
        });
        closePhotoIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commentImageUri = null;
                photoIv.setImageResource(R.drawable.add_photo_icon);
                closePhotoIv.setVisibility(View.GONE);
            }
        });

        commentPopup.showAtLocation(rootLayout, Gravity.CENTER_HORIZONTAL, 0, Gravity.END);
        commentEditText.requestFocus();
    }

    /**
     * Sends either a reply or a top-level comment. For a reply, an empty or literal "null" target
     * user sends 0 for the user and for the reply id. A valid user with an empty or "null" reply
     * id sends 0 only for the reply id. The parent list index is pickerPosition - 1. Afterwards
     * all reply state is cleared and the input reset.
     */
    private void sendComment() {
        if (isReplyMode) {
            isReplyMode = false;
            if (StringUtils.isEmpty(replyToUserId)) {
                ((MoeetContracts.DesignCartPresenter) presenter).replyActivityComment(Integer.parseInt(loginId), token, commentEditText.getText().toString(), Integer.parseInt(replyCommentId), 0, 0, pickerPosition - 1);
            } else if (replyToUserId.equals("null")) {
                ((MoeetContracts.DesignCartPresenter) presenter).replyActivityComment(Integer.parseInt(loginId), token, commentEditText.getText().toString(), Integer.parseInt(replyCommentId), 0, 0, pickerPosition - 1);
            } else {
                if (StringUtils.isEmpty(replyToId) || replyToId.equals("null")) {
                    ((MoeetContracts.DesignCartPresenter) presenter).replyActivityComment(Integer.parseInt(loginId), token, commentEditText.getText().toString(), Integer.parseInt(replyCommentId), 0, Integer.parseInt(replyToUserId), pickerPosition - 1);
                } else {
                    ((MoeetContracts.DesignCartPresenter) presenter).replyActivityComment(Integer.parseInt(loginId), token, commentEditText.getText().toString(), Integer.parseInt(replyCommentId), Integer.parseInt(replyToId), Integer.parseInt(replyToUserId), pickerPosition - 1);
                }

            }
        } else {
            ((MoeetContracts.DesignCartPresenter) presenter).commentActivity(Integer.parseInt(loginId), token, commentEditText.getText().toString(), Integer.parseInt(postId), null);
        }
        // Resetting here means the next submit starts a top-level comment unless a new reply is
        // chosen.
        isReplyMode = false;
        replyCommentId = "";
        replyToId = "";
        replyToUserId = "";
        commentEditText.setHint("吃瓜群众有话说");
        commentEditText.setText("");
        commentEditText.clearFocus();

    }


    /**
     * Adds the new comment locally instead of reloading. It uses the user's stored nickname and
     * avatar, the server's floor and id, and a placeholder time. An image name is prefixed with
     * the value from WFApplication getToken(). It goes at the end in ascending order and at the
     * front otherwise.
     */
    @Override
    public void setHuoDongPingLunSucess(String content, CommentIdBean data, String image) {
        DongTaiXQBean.CommentBean comment = new DongTaiXQBean.CommentBean();
        comment.setUser_id(loginId);
        comment.setNick_name(SPUtils.getInstance("UserInfo").getString("nickname"));
        comment.setDynamic_id(postId);
        comment.setCreate_time("1秒前");
        comment.setLiked("0");
        comment.setFloor(data.getFloor());
        comment.setContent(content);
        if (!StringUtils.isEmpty(image)) {
            String url2 = WFApplication.getInstance().getToken() + image;
            comment.setImage(url2);
        }
        comment.setAvatar(SPUtils.getInstance("UserInfo").getString("avatar"));
        comment.setId(String.valueOf(data.getId()));

        if (isCommentAsc) {
            huoDongDetail.getComment().add(comment);
        } else {
            huoDongDetail.getComment().add(0, comment);
        }
        adapter.notifyDataSetChanged();
    }
    /**
     * Callbacks from here on are required by the implemented interfaces; most have no behaviour on
     * this screen.
     */
    @Override
    public void pullBlackSucess(boolean isSucess) {

    }

    @Override
    public void setTextViewAt(int position, TextView textView) {

    }

    @Override
    public void setStringAt(int position, String content) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DianZanEvent event) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(GuanZhuEvent event) {

    }

    @Override
    public void onItemPrimary(View view, int position) {

    }

    @Override
    public void onItemSecondary(View view, int position) {

    }

    @Override
    public void onPositionB(int position) {

    }

    @Override
    public void onPositionC(int position) {

    }

    @Override
    public void onPositionF(int position) {

    }

    @Override
    public void onPositionG(int position) {

    }

    @Override
    public void onPositionH(int position) {

    }

    @Override
    public void onRefresh2() {

    }

    @Override
    public void onPositionE(int position) {

    }

    @Override
    public void onPositionI(int position) {

    }

    /**
     * Undoes the EventBus and keyboard registrations made in onCreate and closes any
     * DiyPurBuilderUtils dialog.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        DiyPurBuilderUtils.dimiss();
        EventBus.getDefault().unregister(this);
        KeyboardUtils.unregisterSoftInputChangedListener(this);
    }

    @Override
    public void onViewAction(View view, int position, String content, boolean isSelf) {

    }

    /**
     * Only records the height; nothing here moves the popup in response.
     */
    @Override
    public void onSoftInputChanged(int height) {
        softInputHeight = height;

    }

    @Override
    public void onUserInfo(UserInfoBean userInfoBean) {

    }

    @Override
    public void onPairAction(String id, String nickName) {

    }

    /**
     * Upload completion, also called directly with false on local failure. It restores the comment
     * hint and closes the loading dialog. A url equal to commentImageName posts the comment with
     * the image. Otherwise the url goes with a comment report when isCommentImageUpload is set, or
     * a post report. Failure shows a toast and keeps both images for another try.
     */
    @Override
    public void onResult(boolean isSuccess, String url) {

        commentHintTv.setClickable(true);
        if (loadingDialog != null || loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }

        if (isSuccess) {
            if (!StringUtils.isEmpty(commentImageName) && commentImageName.equals(url)) {
                ((MoeetContracts.DesignCartPresenter) presenter).commentActivity(Integer.parseInt(loginId), token, commentEditText.getText().toString(), Integer.parseInt(postId), commentImageName);
            } else if (isCommentImageUpload) {
                ((MoeetContracts.DesignCartPresenter) presenter).reportReply(Integer.parseInt(loginId), token, reportType, reportContent, commentId, url);

            } else {
                ((MoeetContracts.DesignCartPresenter) presenter).reportActivity(Integer.parseInt(loginId), token, reportType, reportContent, Integer.parseInt(postId), url);

            }
            if (reportDialog != null) {
                reportDialog.dismiss();
            }
            pickedImageUri = null;
            commentImageUri = null;

        } else {
            ToastUtils.showShort("图片上传失败");
        }


    }

    /**
     * Switches the comment sort and reloads from page 1.
     */
    @Override
    public void onCheckedChanged(boolean isairplain) {
        isCommentAsc = isairplain;
        reloadComments(isairplain);
    }

    /**
     * Empties the list shown by the adapter, resets paging and requests the first page in the
     * chosen order: 0 when true, 1 when false.
     */
    private void reloadComments(boolean isSelected) {
        if (commentListBean != null) {
            if (commentListBean.getComment() != null) {
                commentListBean.getComment().clear();
                adapter.notifyDataSetChanged();
            }
        }
        pageNum = 1;
        if (isSelected) {
            ((MoeetContracts.DesignCartPresenter) presenter).getActivityComments(Integer.parseInt(loginId), token, Integer.parseInt(postId), pageNum, 0, equipment, openTime, isTourist);
        } else {
            ((MoeetContracts.DesignCartPresenter) presenter).getActivityComments(Integer.parseInt(loginId), token, Integer.parseInt(postId), pageNum, 1, equipment, openTime, isTourist);
        }
    }

    /**
     * Opens the comment action dialog with report, delete and copy options. Delete appears only
     * for the activity's poster. Report follows the same path as the post report but marks the
     * upload as a comment report and records the comment id for onResult.
     */
    @Override
    public void onCommentClick(final DongTaiXQBean.CommentBean comment, final int position) {
        final PinActionDialog pinDialog = new PinActionDialog(context, R.style.AppDiaologTheme);
        if (!isOwner) {
            pinDialog.hideDelete();
        }
        pinDialog.setDismissible(true).setPinClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pinDialog.dismiss();
                reportDialog = ReportDialog.create((Context) HuoDongXiangQingActivity.this);
                pickedImageUri = null;
                reportImageIv = reportDialog.getImageView();
                reportDialog.setBackCancelable(true)
                        .setOutsideCancelable(true)
                        .setSubmitListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View view) {
                                reportContent = reportDialog.getContentEdit().getText().toString();
                                switch (reportDialog.getReasonGroup().getCheckedRadioButtonId()) {
                                    case R.id.rb_1: {
                                        reportType = 1;
                                        break;
                                    }
                                    case R.id.rb_2: {
                                        reportType = 2;
                                        break;
                                    }
                                    case R.id.rb_3: {
                                        reportType = 3;
                                        break;
                                    }
                                    case R.id.rb_4: {
                                        reportType = 4;
                                        break;
                                    }
                                    case R.id.rb_5: {
                                        reportType = 0;
                                        break;
                                    }
                                }

                                try {
                                    if (reportType == 0 && StringUtils.isEmpty(reportContent)) {
                                        ToastUtils.showShort("请填写举报内容");
                                    } else if (pickedImageUri != null) {
                                        // Setting both fields before uploading lets onResult send
                                        // reportReply with the right comment.
                                        isCommentImageUpload = true;
                                        commentId = Integer.parseInt(comment.getId());
                                        uploadPickedImage();
                                    } else {
                                        ((MoeetContracts.DesignCartPresenter) presenter).reportReply(Integer.parseInt(loginId), token, reportType, reportContent, Integer.parseInt(comment.getId()), null);
                                        reportDialog.dismiss();
                                        pickedImageUri = null;

                                    }
                                } catch (Exception e) {
                                }
                            }

                        }).setImageClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // 打开本地相册，获取图片
                        Intent intent = new Intent(Intent.ACTION_PICK,
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(intent, 70);
                    }
                }).show();
            }
        }).setDeleteClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pinDialog.dismiss();
                // Delete asks for confirmation and passes on the adapter position and the parsed
                // comment id.
                showDeleteDialog("是否删除当前评论?", position, Integer.parseInt(comment.getId()));
            }
        }).setCopyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pinDialog.dismiss();
                copyToClipboard(comment.getContent());
            }
        });
        pinDialog.show();
    }

    /**
     * Puts the text on the system clipboard as plain text and confirms with a toast.
     */
    public void copyToClipboard(String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("Label", text);
        clipboard.setPrimaryClip(clip);
        ToastUtils.showShort("复制成功");
    }

    /**
     * Confirms, then asks the presenter to delete the comment. setdelCommentSucess removes it. A
     * failed request or id parse is ignored, and the dialog closes either way.
     */
    public void showDeleteDialog(String msg, final int position, final int commtndId) {
        final MultiButtonDialog dialog = MultiButtonDialog.getInstance((Context) this);
        dialog.setMessageCentered(true).
                hideTitle().
                setMessageText(msg).
                setAnimDuration(700).
                setBackKeyCancelable(true).
                setTouchOutsideCancelable(true).
                setNegativeText("取消").
                setNeutralText("删除").
                setNeutralListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            ((MoeetContracts.DesignCartPresenter) presenter).deleteActivityComment(Integer.parseInt(loginId), token, commtndId, position);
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

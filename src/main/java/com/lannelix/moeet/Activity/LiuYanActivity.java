/*
 * Shows a shop's message board as a paged list. Pages are fetched with ShopPresenter.getLiuYanList
 * and appended to the shared comments list, which the inner CommentAdapter draws in a
 * RecyclerView. When the intent extra IsMyShop is true, each row gets a more button that opens an
 * action dialog with three choices: reply in a popup, report with an optional picture, or delete
 * after a confirmation. Otherwise the title bar offers a button to write a new message. Results
 * come back through the ShopView callbacks and QiniuUploadUitls.onResult; each one edits comments
 * and then notifies the adapter. onResume always restarts from page 1, so the list reloads after
 * returning from the write or settings screens.
 */
package com.lannelix.moeet.Activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.UriUtils;
import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.lannelix.moeet.Bean.DongTaiXQBean;
import com.lannelix.moeet.MoeetHelper;
import com.lannelix.moeet.R;
import com.lannelix.moeet.Utils.DiyPurBuilderUtils;
import com.lannelix.moeet.Utils.QiniuUploadUitls;
import com.lannelix.moeet.Utils.ZYFishProgressView;
import com.lannelix.moeet.Weight.MultiButtonDialog;
import com.lannelix.moeet.Weight.PinActionDialog;
import com.lannelix.moeet.Weight.ReportDialog;
import com.lannelix.moeet.baselib.mvpbase.BasePresenter;
import com.lannelix.moeet.presenter.MoeetContracts;
import com.lannelix.moeet.presenter.ShopPresenterImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * 点评留言封装的界面
 */

public class LiuYanActivity extends CustomTitleBarActivity implements QiniuUploadUitls.QiniuUploadUitlsListener, MoeetContracts.ShopView {
    private RecyclerView recyclerView;
    private FrameLayout rootFrame;
    private List<DongTaiXQBean.CommentBean> comments;
    /**
     * Main-thread handler used to end the refresh and load-more animations after a list update.
     */
    private Handler handler = new Handler();
    private CommentAdapter commentAdapter;
    private PopupWindow popupWindow;
    private SmartRefreshLayout refreshLayout;
    private RelativeLayout loadingLayout;
    private String token;
    private String loginId;
    private String shopId;
    /**
     * Page number counted from 1; raised before each load-more request and lowered again when that
     * page comes back empty.
     */
    private int page = 1;
    private int selectedIndex = -1;
    private boolean isMyShop;
    private String equipment;
    private String openTime;
    private String isTourist;
    private String avatar;
    private String nickname;
    /**
     * Report reason from the radio group: rb_1 to rb_4 give 1 to 4, rb_5 gives 0, which requires
     * written content. With no button checked the previous value is kept.
     */
    private int reportType;
    private String reportContent;
    private ReportDialog reportDialog;
    /**
     * Picture chosen for a report. Set by the picker result (request 70) and cleared when a report
     * dialog opens and after a report is sent.
     */
    private Uri imageUri;
    /**
     * Image view of the current report dialog where the picked picture is previewed; null until
     * the first report dialog is opened.
     */
    private ImageView previewImage;
    private ZYFishProgressView progressView;
    /**
     * Storage key for the uploaded picture: the imagePath prefix plus a generated name. It is
     * passed to report as the picture reference once the upload succeeds.
     */
    private String uploadKey;
    private String imagePath;
    private String imageToken;
    /**
     * Id of the comment being reported while its picture uploads; read back in onResult to send
     * the report.
     */
    private String replyCommentId;
    private  TextView tv;

    public MoeetContracts.ShopPresenter newPresenter() {
        return new ShopPresenterImpl(this);
    }

    @Override
    public BasePresenter initPresenter() {
        return newPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.black_fragment);
        token = SPUtils.getInstance("UserInfo").getString("token");
        loginId = SPUtils.getInstance("UserInfo").getString("loginid", "0");
        equipment = SPUtils.getInstance("UserInfo").getString("equipment");
        openTime = SPUtils.getInstance("UserInfo").getString("open_time");
        isTourist = SPUtils.getInstance("UserInfo").getString("is_tourist");
        avatar = SPUtils.getInstance("UserInfo").getString("avatar");
        nickname = SPUtils.getInstance("UserInfo").getString("nickname");
        imagePath = SPUtils.getInstance("UserInfo").getString("imagePath");
        imageToken = SPUtils.getInstance("UserInfo").getString("imageToken");
        setTitleText("留言板");
        showLeftImage();
        setLeftTitleBarOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // When StringUtils.isEmpty(loginId) is true, onCreate ends here, before the views, adapter,
        // refresh listeners and right title button are set up.
        if (StringUtils.isEmpty(loginId)) return;
        // This flag picks the right title button and decides whether rows get the action menu.
        isMyShop = getIntent().getBooleanExtra("IsMyShop", false);
        shopId = getIntent().getStringExtra("shopId");
        initView();

        if (isMyShop) {
            setRightText("设置");
            setRightTitleBarOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(LiuYanActivity.this, SettingLiuYanActivity.class));
                }
            });
        } else {//显示写留言
            setRightText("写留言");
            setRightTitleBarOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!StringUtils.isEmpty(shopId))
                        startActivity(new Intent(LiuYanActivity.this, EditLiuYanActivity.class).putExtra("shopId", shopId));
                }
            });
        }
        // The adapter keeps this same list instance, so editing comments and calling
        // notifyDataSetChanged is enough to update the view.
        comments = new ArrayList<>();
        commentAdapter = new CommentAdapter(this, comments);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(commentAdapter);
        // Pull-to-refresh is off and its listener does nothing; reloading happens in onResume, and
        // only load-more is active.
        refreshLayout.setEnableRefresh(false);
        //刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Raised before the request; setLiuYanList lowers it again if the page is empty.
                page++;
                ((MoeetContracts.ShopPresenter) presenter).getLiuYanList(Integer.parseInt(loginId), token, Integer.parseInt(shopId), page, equipment, openTime, isTourist);
            }
        });


    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs after onCreate on first start too, so the first page is also loaded here. Load-more
        // is turned back on because an earlier empty page may have turned it off.
        page = 1;
        comments.clear();
        commentAdapter.notifyDataSetChanged();
        refreshLayout.setEnableLoadMore(true);
        ((MoeetContracts.ShopPresenter) presenter).getLiuYanList(Integer.parseInt(loginId), token, Integer.parseInt(shopId), page, equipment, openTime, isTourist);
    }

    private void initView() {
        recyclerView = (RecyclerView) findViewById(R.id.platform_recommend_listview);
        rootFrame = (FrameLayout) findViewById(R.id.all_fl);
        tv = (TextView) findViewById(R.id.tv);

        rootFrame.setBackgroundResource(R.color.white);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.platform_recommend_refreshlayout);
        loadingLayout = (RelativeLayout) findViewById(R.id.platform_attention_loading_view_layout);
    }

    @Override
    public void setLiuYanList(List list) {
        // A non-empty page is appended in arrival order.
        if (list != null && list.size() > 0) {

            comments.addAll(list);
        } else {
            // Example: page 3 returns empty, so page goes back to 2 and load-more stays off until
            // the next onResume. An empty first page leaves page at 1.
            if (page > 1) {
                page--;
                refreshLayout.setEnableLoadMore(false);
            }

        }
        commentAdapter.notifyDataSetChanged();
        // Posted rather than called directly, so the animations end on a later main-thread pass
        // after the adapter change.
        handler.post(new Runnable() {
            @Override
            public void run() {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });
        // loadingLayout serves as the empty-list view whenever no comments are held.
        if (comments.size() == 0) {
            loadingLayout.setVisibility(View.VISIBLE);
        } else {
            loadingLayout.setVisibility(View.GONE);
        }
    }


    @Override
    public void setRemoveSucess(int position) {
        // Positions past the end of the list are ignored.
        if (comments != null && comments.size() > position) {
            comments.remove(position);
            commentAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            // Request 70 is the gallery pick from the report dialog; request 80 is handed to
            // DiyPurBuilderUtils.
            if (requestCode == 70) {
                if (data != null) {
                    Uri uri = data.getData();
                    if (uri != null) {
                        imageUri = uri;
                        // The preview is drawn only if a report dialog has already set
                        // previewImage.
                        if (previewImage != null) Glide.with(this).load(uri).into(previewImage);
                    }
                }
            } else if (requestCode == 80) {
                if (data != null) DiyPurBuilderUtils.setUriData(data);
            }
        }
    }

    /**
     * Builds the per-row action dialog for a shop owner. The pin listener opens the reply popup,
     * the listener set with setDeleteClickListener opens a report dialog, and the listener set
     * with setCopyClickListener asks to delete the comment.
     */
    public void showCommentMenu(DongTaiXQBean.CommentBean commentBean, int positon) {
        PinActionDialog pinDialog = new PinActionDialog(context, R.style.AppDiaologTheme);
        // Owner mode is on when the comment already has at least one reply.
        if (commentBean.getReply_list() != null && commentBean.getReply_list().size() > 0) {
            pinDialog.setOwnerMode(true);
        } else {
            pinDialog.setOwnerMode(false);
        }
        pinDialog.setDismissible(true).setPinClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pinDialog.dismiss();
                showReplyDialog(commentBean, positon);

            }
        }).setDeleteClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pinDialog.dismiss();
                reportDialog = ReportDialog.create(LiuYanActivity.this);
                // Clearing the previous pick and pointing previewImage at the new dialog keeps an
                // older picture from being attached to this report.
                imageUri = null;
                previewImage = reportDialog.getImageView();
                reportDialog.setOutsideCancelable(true).setBackCancelable(true).setSubmitListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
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
                            // Only reason 0 needs text; the other reasons may be sent with empty
                            // content.
                            if (reportType == 0 && StringUtils.isEmpty(reportContent)) {
                                ToastUtils.showShort("请填写举报内容");
                            } else {
                                // With a picture, the comment id is saved and the upload starts;
                                // the report goes out in onResult and the dialog stays open until
                                // then. Without one, the report is sent at once with a null
                                // picture reference and the fixed value 9.
                                if (imageUri != null) {
                                    replyCommentId = commentBean.getId();
                                    uploadPicture();
                                } else {
                                    ((MoeetContracts.ShopPresenter) presenter).report(Integer.parseInt(loginId), token
                                            , Integer.parseInt(commentBean.getId()), reportContent, reportType, 9, null);
                                    reportDialog.dismiss();
                                    imageUri = null;
                                }
                            }
                        } catch (Exception e) {
                        }
                    }
                }).setImageClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        // The picked image comes back to onActivityResult with request code 70.
                        startActivityForResult(intent, 70);

                    }
                }).show();
            }
        }).setCopyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pinDialog.dismiss();
                showDeleteDialog("是否删除当前评论?", positon, Integer.parseInt(commentBean.getId()));
            }
        });
        pinDialog.show();
    }

    //点评的回复按钮
    private void showReplyDialog(DongTaiXQBean.CommentBean commentBean, int position) {
        View view = View.inflate(this, R.layout.dialog_pinglun_ly, null);
        final EditText pinglun_et = (EditText) view.findViewById(R.id.pinglun_et);
        TextView fabu_tv = (TextView) view.findViewById(R.id.fabu_tv);

        // A focusable popup lets its EditText take keyboard input; the empty background drawable
        // goes with outside-touch dismissal.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        BitmapDrawable bitmapDrawable = new BitmapDrawable();
        popupWindow.setBackgroundDrawable(bitmapDrawable);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // The window is dimmed to 0.7 alpha while the popup shows; onDismiss restores 1, so every
        // way of closing it undims the screen.
        layoutParams.alpha = 0.7f;
        getWindow().setAttributes(layoutParams);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
                layoutParams.alpha = 1f;
                getWindow().setAttributes(layoutParams);
            }
        });
        fabu_tv.setEnabled(true);
        fabu_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button is disabled on the first tap so one popup sends at most one reply.
                // Empty or blank text sends nothing, and the popup closes either way.
                fabu_tv.setEnabled(false);
                if (pinglun_et.getText().toString().trim().length() > 0) {
                    ((MoeetContracts.ShopPresenter) presenter).replyComment(Integer.parseInt(loginId), token, Integer.parseInt(commentBean.getId()), pinglun_et.getText().toString().trim(), position);
                }
                popupWindow.dismiss();
            }
        });
        popupWindow.showAtLocation(rootFrame, Gravity.CENTER_HORIZONTAL, 0, Gravity.END);
        pinglun_et.requestFocus();
        // The keyboard is requested 200 ms after focus, giving the popup time to appear.
        pinglun_et.postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyboardUtils.showSoftInput(LiuYanActivity.this);
            }
        }, 200);
    }

    /**
     * Binds each comment row: the author's avatar, name, time and text, plus the first reply if
     * there is one. An avatar tap opens that user's OtherDongTaiActivity page.
     */
    private class CommentAdapter extends RecyclerView.Adapter {

        private final Context context;
        private final List<DongTaiXQBean.CommentBean> comments;

        public CommentAdapter(Context context, List<DongTaiXQBean.CommentBean> comments) {
            this.context = context;
            this.comments = comments;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            bindHolder((CommentViewHolder) holder, position);
        }

        public CommentViewHolder createHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.item_liuyan, parent, false);
            return new CommentViewHolder(itemView);
        }

        public void bindHolder(CommentViewHolder holder, final int position) {
            // Only the first entry of reply_list is shown; the reply area is hidden when there are
            // no replies.
            if (comments.get(position).getReply_list() != null && comments.get(position).getReply_list().size() > 0) {
                holder.myContentLayout.setVisibility(View.VISIBLE);
                Glide.with(context).load(comments.get(position).getReply_list().get(0).getAvatar()).into(holder.myAvatarView);
                holder.myContentView.setText(comments.get(position).getReply_list().get(0).getContent());
                holder.myNickNameView.setText(comments.get(position).getReply_list().get(0).getNick_name());
                holder.myTimeView.setText(comments.get(position).getReply_list().get(0).getCreate_time());
            } else {
                holder.myContentLayout.setVisibility(View.GONE);

            }

            if (isMyShop) {//显示回复
                holder.moreView.setVisibility(View.VISIBLE);
                holder.moreView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showCommentMenu(comments.get(position), position);
                    }
                });
            }
            Glide.with(context).load(comments.get(position).getAvatar()).into(holder.avatarView);
            holder.contentView.setText(comments.get(position).getContent());
            holder.nickNameView.setText(comments.get(position).getNick_name());
            holder.timeView.setText(comments.get(position).getCreate_time());
            holder.avatarView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, OtherDongTaiActivity.class);
                    // The user id is parsed to an int because OtherDongTaiActivity reads the extra
                    // "userId" as a number.
                    intent.putExtra("userId", Integer.parseInt(comments.get(position).getUser_id()));
                    startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            return comments.size();
        }

        class CommentViewHolder extends RecyclerView.ViewHolder {
            private  ImageView avatarView;
            private  TextView nickNameView;
            private  TextView timeView;
            private  ImageView moreView;
            private  TextView contentView;

            private  RelativeLayout myContentLayout;
            private  ImageView myAvatarView;
            private  TextView myNickNameView;
            private  TextView myTimeView;
            private  TextView myContentView;

            public CommentViewHolder(View itemView) {
                super(itemView);
                avatarView = (ImageView) itemView.findViewById(R.id.avatar_iv);
                nickNameView = (TextView) itemView.findViewById(R.id.nick_name_tv);
                timeView = (TextView) itemView.findViewById(R.id.time_tv);
                moreView = (ImageView) itemView.findViewById(R.id.more_iv);
                contentView = (TextView) itemView.findViewById(R.id.content_tv);

                myContentLayout = (RelativeLayout) itemView.findViewById(R.id.mycontent_rl);
                myAvatarView = (ImageView) itemView.findViewById(R.id.avatar_iv2);
                myNickNameView = (TextView) itemView.findViewById(R.id.mynick_name_tv);
                myTimeView = (TextView) itemView.findViewById(R.id.mytime_tv);
                myContentView = (TextView) itemView.findViewById(R.id.mycontent_tv);
            }
        }
    }


    //回复成功后在列表中显示回复内容
    @Override
    public void setreplyCommentSucess(boolean output_flag, int position, String content) {
        // The reply list is replaced by one local entry with the sent content and a fixed relative
        // time; its avatar and nickname are left unset. Rebinding then shows it as the row's
        // reply.
        if (output_flag) {
            List<DongTaiXQBean.CommentBean.ReplyBeanX> replyBeans = new ArrayList<>();
            DongTaiXQBean.CommentBean.ReplyBeanX replyBean = new DongTaiXQBean.CommentBean.ReplyBeanX();
            replyBean.setContent(content);
            replyBean.setCreate_time("1秒前");
            replyBeans.add(replyBean);
            comments.get(position).setReply_list(replyBeans);
            commentAdapter.notifyDataSetChanged();
        }
    }


    private void uploadPicture() {
        // With no upload token the method returns at once: no progress view appears and the report
        // dialog stays open.
        if (StringUtils.isEmpty(imageToken)) return;
        if (imageUri != null && !StringUtils.isEmpty(imageUri.getPath())) {
            progressView = ZYFishProgressView.show(this, null, false, null);
            String keyName = MoeetHelper.getInstance().generatePostPictureName();
            uploadKey = imagePath + keyName;
            // The picked content Uri is turned into a file path, since uploadImage takes a path.
            String realPath = UriUtils.uri2File(imageUri).getPath();
            // This activity is the listener, so the result arrives in onResult.
            QiniuUploadUitls.getInstance().uploadImage(imageToken, realPath, uploadKey, this);
        }
    }

    //删除评论
    public void showDeleteDialog(String msg, final int position, final int commentId) {
        final MultiButtonDialog dialog = MultiButtonDialog.getInstance(this);
        dialog.setMessageCentered(true).hideTitle().setMessageText(msg).setAnimDuration(700).setBackKeyCancelable(true).setTouchOutsideCancelable(true).setNegativeText("取消").setNeutralText("删除").setNeutralListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    ((MoeetContracts.ShopPresenter) presenter).delComment(Integer.parseInt(loginId), token, commentId, position);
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

    @Override
    public void setdelCommentSucess(boolean output_flag, int position) {
        super.setdelCommentSucess(output_flag, position);
        if (output_flag) {
            // Removes by the position echoed back from the delete request.
            comments.remove(position);
            commentAdapter.notifyDataSetChanged();
        }


    }

    @Override
    public void onResult(boolean success, String imagePath) {
        // Runs when the picture upload ends; the progress view from uploadPicture is closed first.
        if (progressView != null || progressView.isShowing()) progressView.dismiss();
        if (success) {
            // On success the report is sent with uploadKey as the picture reference, for the
            // comment id saved before the upload.
            if (!StringUtils.isEmpty(replyCommentId))
                ((MoeetContracts.ShopPresenter) presenter).report(Integer.parseInt(loginId), token, Integer.parseInt(replyCommentId)
                        , reportContent, reportType, 9, uploadKey);
            reportDialog.dismiss();
            imageUri = null;
        } else {
            // On failure the report dialog and the picked picture stay, so the user can submit
            // again.
            ToastUtils.showShort("图片上传失败");
        }
    }
}

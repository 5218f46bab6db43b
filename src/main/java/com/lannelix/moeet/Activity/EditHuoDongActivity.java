/*
 * Lets the user edit an existing activity post, which arrives as the "XQ" extra. setupViews fills
 * the form from that HuoDongXQBean and leaves the title read-only. Tapping publish in the title
 * bar sends only the content text and the post's id through ContentPresenter.editItem. When
 * setEditIsSucess reports success, the new content goes back to the caller with RESULT_OK and the
 * screen closes. A text watcher updates a remaining-character count and switches the publish text
 * between grey and the zise colour.
 */
package com.lannelix.moeet.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.constant.PermissionConstants;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.lannelix.moeet.Bean.HuoDongXQBean;
import com.lannelix.moeet.Bean.ImageTokenBean;
import com.lannelix.moeet.R;
import com.lannelix.moeet.Utils.QiniuUploadUitls;
import com.lannelix.moeet.Weight.MultiButtonDialog;
import com.lannelix.moeet.presenter.ContentPresenter;
import com.lannelix.moeet.presenter.MoeetContracts;
import com.lannelix.moeet.baselib.mvpbase.BasePresenter;
import com.lannelix.moeet.event.AwardEvent;

import java.util.ArrayList;
import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EditHuoDongActivity extends CustomTitleBarActivity implements View.OnClickListener, QiniuUploadUitls.QiniuUploadUitlsListener, MoeetContracts.DesignDownloadView {
    private ImageView photoIv, photoIv2;
    private TextView conditionTv, startTimeTv, endTimeTv, typeTv;
    private LinearLayout typeLayout, conditionLayout, allLayout;
    private Calendar calendar;
    private ArrayList<String> images = new ArrayList<>();
    private ArrayList<String> covers = new ArrayList<>();
    private int selectedIndex = -1;
    private EditText titleEt, contentEt;
    private TextView textCountTv;
    private String token, loginId, imagePath, imageToken;
    private boolean isSubmitting = false;
    /**
     * Post being edited, read from the "XQ" extra; setupViews fills the form from it and
     * submitContent reads its id, so the screen expects the extra to be present.
     */
    private HuoDongXQBean detailBean;

    @Override
    public BasePresenter initPresenter() {
        return createPresenter();
    }


    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fahuodong);
        EventBus.getDefault().register(this);
        // Camera and location permissions are requested on open, and the result is neither awaited
        // nor checked.
        PermissionUtils.permission(PermissionConstants.CAMERA, PermissionConstants.LOCATION).request();
        setTitleText("发起活动");
        setLeftText("     取消");
        setRightText("发布");
        // Publish starts grey; when setupViews sets the existing content, the watcher fires and
        // turns it to the zise colour.
        showRightTextWithColor(getResources().getColor(R.color.grey));
        token = SPUtils.getInstance("UserInfo").getString("token");
        loginId = SPUtils.getInstance("UserInfo").getString("loginid", "0");
        calendar = Calendar.getInstance();
        setLeftTitleBarOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Must be read before setupViews, which uses it to fill the form.
        detailBean = (HuoDongXQBean) getIntent().getSerializableExtra("XQ");
        setRightTitleBarOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap is ignored while the content is empty; whitespace-only text still counts
                // as content here.
                if (contentEt.getText().length() != 0) {
                    submitContent();
                }
            }
        });


        setupViews();

    }

    /**
     * Sends the full content text and the post id parsed as an int, with loginId parsed the same
     * way; title, times, type and images are not part of the request.
     */
    private void submitContent() {
        ((MoeetContracts.DesignCategoryPresenter) presenter).editItem(Integer.parseInt(loginId), token, contentEt.getText().toString(), Integer.parseInt(detailBean.getId()));
    }

    /**
     * On success, the edited text goes back under "content" with RESULT_OK and the screen closes;
     * on failure it stays open.
     */
    @Override
    public void setEditIsSucess(boolean isTrue) {
        if (isTrue) {
            Bundle bundle = new Bundle();
            bundle.putString("content", contentEt.getText().toString());
            setResult(RESULT_OK, new Intent().putExtras(bundle));
            finish();
        }
    }

    /**
     * Runs the base handling first, then shows the success toast and closes.
     */
    @Override
    public void setIsSucess(boolean isSucess) {
        super.setIsSucess(isSucess);
        if (isSucess) {
            ToastUtils.showShort("成功");
            finish();
        }
    }

    private void setupViews() {
        titleEt = (EditText) findViewById(R.id.title_et);
        typeTv = (TextView) findViewById(R.id.type_tv);
        allLayout = (LinearLayout) findViewById(R.id.all_ll);
        contentEt = (EditText) findViewById(R.id.release_content);
        conditionTv = (TextView) findViewById(R.id.canyuTiaojian_tv);
        photoIv = (ImageView) findViewById(R.id.release_xiangji_iv);
        photoIv2 = (ImageView) findViewById(R.id.release_xiangji_iv2);
        typeLayout = (LinearLayout) findViewById(R.id.type_ll);
        conditionLayout = (LinearLayout) findViewById(R.id.tiaojian_ll);
        startTimeTv = (TextView) findViewById(R.id.startTime_tv);
        textCountTv = (TextView) findViewById(R.id.text_nm_tv);
        endTimeTv = (TextView) findViewById(R.id.endTime_tv);
        // Counts against a 300-character budget, e.g. 120 characters shows "180字"; when the text
        // becomes empty the count keeps its last value and only the publish colour turns grey.
        contentEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s != null && !StringUtils.isEmpty(s.toString())) {
                    textCountTv.setText((300 - s.toString().length()) + "字");
                    showRightTextWithColor(getResources().getColor(R.color.zise));
                } else {
                    showRightTextWithColor(getResources().getColor(R.color.grey));
                }
            }
        });
        // The title is shown but cannot be edited.
        titleEt.setEnabled(false);
        if (detailBean != null) {
            titleEt.setText(detailBean.getTitle());
            typeTv.setText(getCategoryName(detailBean.getCategory_id()));
            contentEt.setText(detailBean.getContent());
            // Only the first image is shown, in photoIv, and only when the list has a non-empty
            // first entry; the cover, if any, goes to photoIv2.
            if (detailBean.getImages() != null && detailBean.getImages().size() > 0 && !StringUtils.isEmpty(detailBean.getImages().get(0))) {
                Glide.with(context).load(detailBean.getImages().get(0)).into(photoIv);
            }
            if (!StringUtils.isEmpty(detailBean.getCover())) {
                Glide.with(context).load(detailBean.getCover()).into(photoIv2);
            }
            startTimeTv.setText(detailBean.getStart_time());
            endTimeTv.setText(detailBean.getEnd_time());
            // Openness "1" shows the apply-to-join label; any other value, including null, shows
            // the open-to-all label.
            if (detailBean.getOpenness() != null && detailBean.getOpenness().equals("1")) {
                conditionTv.setText("需申请参加");
            } else {
                conditionTv.setText("全部人可参与");
            }
        }
    }

    /**
     * Maps category ids "0" to "3" to their display names; any other id, null or empty, is
     * returned unchanged and shown as it is.
     */
    private String getCategoryName(String cid) {
        if (!StringUtils.isEmpty(cid)) {
            switch (cid) {
                case "0":
                    cid = "其他";
                    break;
                case "1":
                    cid = "企划";
                    break;
                case "2":
                    cid = "搭配";
                    break;
                case "3":
                    cid = "联动";
                    break;
            }
        }
        return cid;
    }

    public MoeetContracts.DesignCategoryPresenter createPresenter() {
        return new ContentPresenter(this);
    }

    /**
     * Keeps the upload path and token from the presenter; a null bean leaves the previous values.
     */
    @Override
    public void setData(ImageTokenBean imageTokenBean) {
        if (imageTokenBean != null) {
            imagePath = imageTokenBean.getPath();
            imageToken = imageTokenBean.getToken();
        }
    }


    /**
     * Only the image_shuoming_iv id opens the community rules dialog; clicks from other views do
     * nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_shuoming_iv:
                onShowSaveDialog("与Moeet有关的说明", "1. 内容包括分享搭配，上新通知，内容创作等与Moeet主题有关的内容；\n" +
                        "2. 严禁出现搬运向内容，无关水贴，挂人以及容易引起争执的动态，如有违规将直接删除；\n" +
                        "3. 共同维护Moeet社区内环境；");
                break;
        }
    }

    @Override
    public void onResult(boolean success, String imgPath) {
    }

    /**
     * Shows a single-button dialog with a title and a left-aligned message; the button only
     * dismisses it.
     */
    @Override
    public void onShowSaveDialog(String title, String content) {
        final MultiButtonDialog dialog = MultiButtonDialog.getInstance(context);
        dialog.setMessageCentered(false)
                .setTitleText(title)
                .setMessageText(content)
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
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AwardEvent dialogListEvent) {
    }

}

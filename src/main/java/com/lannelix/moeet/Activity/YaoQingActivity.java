/*
 * Shows the user's invitation code and up to four reward buttons. onCreate reads token and loginid
 * from the "UserInfo" preferences and asks the InvitationPresenter to load invitation data. The
 * presenter answers through setData, which sets the code text, keeps the bean in ma and picks each
 * button's image from the status of the matching list entry. A button click sends receiveReward
 * only when its entry exists with status "0", passing a 1-based index that setIsReceiver later
 * uses to change that one button's image. Tapping the code copies it to the clipboard, and the
 * back image finishes the activity.
 */
package com.lannelix.moeet.Activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lannelix.moeet.Bean.InvitationBean;
import com.lannelix.moeet.R;
import com.lannelix.moeet.Utils.CacheUtils;
import com.lannelix.moeet.presenter.InvitationPresenterImpl;
import com.lannelix.moeet.presenter.MoeetContracts;
import com.lannelix.moeet.baselib.mvpbase.BasePresenter;
import com.lannelix.moeet.baselib.mvpbase.baseImpl.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class YaoQingActivity extends BaseActivity implements View.OnClickListener, CacheUtils.OnClearCacheCallBack, MoeetContracts.InvitationView {
    private ImageView fanhui_iv;
    private TextView yaoqingma_tv, cache_size_tv;
    private ImageView yaoqing_button1, yaoqing_button2, yaoqing_button3,
            yaoqing_button4;
    /**
     * Read once in onCreate and reused for both presenter calls; loginId falls back to "0" when
     * the preference is absent, so loadInvitation then receives 0.
     */
    private String token, loginId;

    /**
     * The casts of the inherited presenter field to MoeetContracts.InvitationPresenter in onCreate
     * and onClick rely on this returning the InvitationPresenterImpl built by createPresenter.
     */
    @Override
    public BasePresenter initPresenter() {
        return createPresenter();
    }

    public MoeetContracts.InvitationPresenter createPresenter() {
        return new InvitationPresenterImpl(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, or they would find no views.
        setContentView(R.layout.activity_yaoqing);
        token = SPUtils.getInstance("UserInfo").getString("token");
        loginId = SPUtils.getInstance("UserInfo").getString("loginid", "0");
        fanhui_iv = (ImageView) findViewById(R.id.fanhui_iv);
        yaoqingma_tv = (TextView) findViewById(R.id.yaoqingma_tv);
        yaoqing_button1 = (ImageView) findViewById(R.id.yaoqing_button1);
        yaoqing_button2 = (ImageView) findViewById(R.id.yaoqing_button2);
        yaoqing_button3 = (ImageView) findViewById(R.id.yaoqing_button3);
        yaoqing_button4 = (ImageView) findViewById(R.id.yaoqing_button4);

        fanhui_iv.setOnClickListener(this);
        yaoqingma_tv.setOnClickListener(this);
        yaoqing_button1.setOnClickListener(this);
        yaoqing_button2.setOnClickListener(this);
        yaoqing_button3.setOnClickListener(this);
        yaoqing_button4.setOnClickListener(this);
        ((MoeetContracts.InvitationPresenter) presenter).loadInvitation(Integer.parseInt(loginId), token);
    }

    private int selectedIndex = -1;
    /**
     * Latest bean from setData. It stays null until the first response, which is why each reward
     * click checks ma != null before reading its list.
     */
    private InvitationBean ma;
    private List<String> codes = new ArrayList<>();

    /**
     * Entries map to buttons by position: list index 0 goes to yaoqing_button1 and index 3 to
     * yaoqing_button4, and entries past the fourth are ignored. Status "1" sets
     * yaoqing_button_yilingqu, and any other status, including null or empty, sets
     * yaoqing_button_lingqu. With a null or empty list no image changes, so the buttons keep what
     * the layout or an earlier call gave them.
     */
    @Override
    public void setData(InvitationBean ma) {
        yaoqingma_tv.setText(ma.getInvite_code());
        this.ma = ma;
        if (ma.getList() != null && ma.getList().size() > 0)
            for (int i = 0; i < ma.getList().size(); i++) {
                // isEmpty is checked first so a null status goes to the else branch instead of
                // reaching equals.
                if (!StringUtils.isEmpty(ma.getList().get(i).getStatus())&&ma.getList().get(i).getStatus().equals("1")) {
                    if (i == 0) {
                        yaoqing_button1
                                .setImageResource(R.mipmap.yaoqing_button_yilingqu);
                    } else if (i == 1) {
                        yaoqing_button2
                                .setImageResource(R.mipmap.yaoqing_button_yilingqu);
                    } else if (i == 2) {
                        yaoqing_button3
                                .setImageResource(R.mipmap.yaoqing_button_yilingqu);
                    } else if (i == 3) {
                        yaoqing_button4
                                .setImageResource(R.mipmap.yaoqing_button_yilingqu);
                    }
                } else {
                    if (i == 0) {
                        yaoqing_button1
                                .setImageResource(R.mipmap.yaoqing_button_lingqu);
                    } else if (i == 1) {
                        yaoqing_button2
                                .setImageResource(R.mipmap.yaoqing_button_lingqu);
                    } else if (i == 2) {
                        yaoqing_button3
                                .setImageResource(R.mipmap.yaoqing_button_lingqu);
                    } else if (i == 3) {
                        yaoqing_button4
                                .setImageResource(R.mipmap.yaoqing_button_lingqu);
                    }
                }
            }

    }

    /**
     * index is 1-based and matches the last argument onClick passes to receiveReward, so index 1
     * is yaoqing_button1. Status false, or any index outside 1 to 4, leaves every image as it is.
     */
    @Override
    public void setIsReceiver(boolean status, int index) {
        if (status) {
            if (index == 1) {
                yaoqing_button1
                        .setImageResource(R.mipmap.yaoqing_button_yilingqu);
            } else if (index == 2) {
                yaoqing_button2
                        .setImageResource(R.mipmap.yaoqing_button_yilingqu);
            } else if (index == 3) {
                yaoqing_button3
                        .setImageResource(R.mipmap.yaoqing_button_yilingqu);
            } else if (index == 4) {
                yaoqing_button4
                        .setImageResource(R.mipmap.yaoqing_button_yilingqu);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 邀请码
            case R.id.yaoqingma_tv:
                // Copies whatever the code text shows at that moment, so before setData runs it
                // copies the layout's initial text.
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData mClipData = ClipData.newPlainText("Label", yaoqingma_tv.getText().toString());
                // 将ClipData内容放到系统剪贴板里。
                cm.setPrimaryClip(mClipData);

                ToastUtils.showShort("邀请码复制成功");

                break;
            case R.id.yaoqing_button1:
                // A reward can only be claimed when the entry's status is exactly "0". A null list
                // is treated the same as an empty one.
                if (ma != null && ma.getList() != null && ma.getList().size() > 0&&!StringUtils.isEmpty(ma.getList().get(0).getStatus())&&ma.getList().get(0).getStatus().equals("0"))
                    ((MoeetContracts.InvitationPresenter) presenter).receiveReward(Integer.parseInt(loginId), token,
                            Integer.parseInt(ma.getList().get(0).getId()), 1);
                break;
            case R.id.yaoqing_button2:
                // Same check as yaoqing_button1, shifted by one. size() > 1 keeps get(1) in range,
                // so with a two-entry list buttons 1 and 2 can send requests while buttons 3 and 4
                // do nothing.
                if (ma != null && ma.getList() != null && ma.getList().size() > 1&&!StringUtils.isEmpty(ma.getList().get(1).getStatus())&&ma.getList().get(1).getStatus().equals("0"))
                    ((MoeetContracts.InvitationPresenter) presenter).receiveReward(Integer.parseInt(loginId), token,
                            Integer.parseInt(ma.getList().get(1).getId()), 2);
                break;
            case R.id.yaoqing_button3:
                // The entry's id is held as a String in the bean and is parsed to int for the
                // request, the same way loginId is.
                if (ma != null && ma.getList() != null && ma.getList().size() > 2&&!StringUtils.isEmpty(ma.getList().get(2).getStatus())&&ma.getList().get(2).getStatus().equals("0"))
                    ((MoeetContracts.InvitationPresenter) presenter).receiveReward(Integer.parseInt(loginId), token,
                            Integer.parseInt(ma.getList().get(2).getId()), 3);
                break;
            case R.id.yaoqing_button4:
                if (ma != null && ma.getList() != null && ma.getList().size() > 3&&!StringUtils.isEmpty(ma.getList().get(3).getStatus())&&ma.getList().get(3).getStatus().equals("0"))
                    ((MoeetContracts.InvitationPresenter) presenter).receiveReward(Integer.parseInt(loginId), token,
                            Integer.parseInt(ma.getList().get(3).getId()), 4);
                break;
            case R.id.fanhui_iv:
                finish();
                break;
        }

    }

    /**
     * Sets cache_size_tv to "0" and shows a short toast; nothing in this class starts a cache
     * clear itself.
     */
    @Override
    public void onClearCacheSuccess() {
        cache_size_tv.setText("0");
        Toast.makeText(this, "清除缓存成功", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onClearCacheFailure() {

    }

}

/*
 * Activity hall screen that shows up to two entries in each of three sections (host list, new list
 * and history list) and routes taps to the detail, list, search, login and publish screens.
 * onCreate reads the session values from the "UserInfo" preferences, sets up the title bar and
 * binds every view. It also asks a ShopPresenter for the remind flag, which comes back through
 * setIsNew and toggles the title-bar tip. Each onResume asks the ContentPresenter for the hall
 * data, which arrives in setHuoDongHomedata; that callback fills the sections and stores the bean
 * in activityData for the publish check. A loginId of "0" marks a visitor, who is sent to login
 * before any personal action.
 */
package com.lannelix.moeet.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.lannelix.moeet.Bean.HuoDongBean;
import com.lannelix.moeet.Bean.RemindBean;
import com.lannelix.moeet.R;
import com.lannelix.moeet.Utils.StatusUtils;
import com.lannelix.moeet.presenter.ContentPresenter;
import com.lannelix.moeet.presenter.MoeetContracts;
import com.lannelix.moeet.presenter.ShopPresenter;
import com.lannelix.moeet.baselib.mvpbase.BasePresenter;

/**
 * The activity is its own click listener for the three "more" links, the publish button and the
 * search bar; onClick tells them apart by view id.
 */
public class HDhomeActivity extends CustomTitleBarActivity implements View.OnClickListener, MoeetContracts.DesignDownloadView, MoeetContracts.DesignReportView {
    private RelativeLayout newItem2;
    private ImageView hostCover, hostAvatar, newCover, newAvatar, newCover2, newAvatar2, historyCover,
            historyAvatar, historyCover2, historyAvatar2, hostCover2, hostAvatar2;
    private TextView newTitle, newType, newNickName, newNumber, hostTitle, hostType, hostNickName,
            hostNumber, historyTitle, historyType, historyNickName, historyNumber, newTitle2, newType2,
            newNickName2, newNumber2, hostTitle2, hostType2, hostNickName2, hostNumber2, historyTitle2, historyType2,
            historyNickName2, historyNumber2, newStatus, newStatus2, hostStatus, hostStatus2,historyStatus,historyStatus2;
    private TextView moreNewLink, moreHostLink, moreHistoryLink;
    private RelativeLayout newItem, hostItem, hostItem2, historyItem, historyItem2;
    private LinearLayout searchLayout;
    /**
     * Defaults to "0" when nothing is stored, and "0" is the visitor marker tested before the
     * joined-list and publish actions. It is also passed through Integer.parseInt for every
     * presenter request, so it has to hold a numeric string.
     */
    private String loginId;
    private String token;
    private String equipment;
    private String openTime;
    private String isTourist;
    private ImageView publishButton;
    /**
     * Most recent hall data from setHuoDongHomedata. It is null until the first response arrives,
     * and while it is null the publish button does nothing once the login and phone checks pass.
     */
    private HuoDongBean activityData;


    @Override
    public BasePresenter initPresenter() {
        return createPresenter();
    }
    /**
     * onResume casts the presenter back to this contract type to call loadHuoDong, so
     * initPresenter and this method have to keep returning a DesignCategoryPresenter.
     */
    public MoeetContracts.DesignCategoryPresenter createPresenter() {
        return new ContentPresenter(this);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acitvity_hd_home);
        // All five session values come from the same "UserInfo" preferences file and are passed
        // unchanged to each presenter request.
        token = SPUtils.getInstance("UserInfo").getString("token");
        loginId = SPUtils.getInstance("UserInfo").getString("loginid", "0");
        equipment = SPUtils.getInstance("UserInfo").getString("equipment");
        openTime = SPUtils.getInstance("UserInfo").getString("open_time");
        isTourist = SPUtils.getInstance("UserInfo").getString("is_tourist");
        setTitleText("活动大厅");
        setRightText("我参与的");
        showLeftImage();
        setLeftTitleBarOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setRightTitleBarOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A visitor goes to the login screen instead of the joined list.
                if("0".equals(loginId)){
                    Intent intent = new Intent(context, LoginActivity.class);
                    context.startActivity(intent);
                    return;
                }
                // Clears the tip that setIsNew turns on, so opening the joined list counts as
                // having seen the new items.
                setTipVisible(false);
                startActivity(new Intent(HDhomeActivity.this, MyHDhomeListActivity.class));
            }
        });

        // Views must be bound before any presenter response arrives, because setHuoDongHomedata
        // and setIsNew write into these fields.
        initViews24();
        // A second presenter, separate from the one returned by initPresenter, used only for this
        // remind check on "posts_apply". Its answer comes back through setIsNew.
        ShopPresenter s = new ShopPresenter(this);
        s.loadRemind(Integer.parseInt(loginId), token, "posts_apply", equipment, openTime, isTourist);
    }

    @Override
    public void setIsNew(RemindBean data, String data1) {
        // Only is_new equal to 1 shows the tip; every other value hides it.
        if (data.getIs_new() == 1) {
            setTipVisible(true);
        } else {
            setTipVisible(false);
        }
    }


    @Override
    public void onResume() {
        // The hall is reloaded here rather than in onCreate, so the sections and activityData are
        // refreshed each time the screen comes back to the front, for example after publishing or
        // returning from a detail page.
        super.onResume();
        ((MoeetContracts.DesignCategoryPresenter) presenter).loadHuoDong(Integer.parseInt(loginId),token,equipment,openTime,isTourist);
    }

    /**
     * Binds three parallel view sets, each with two item slots. Ids without a suffix belong to the
     * host list, ids ending in "_wq" to the history list and ids ending in "_zx" to the new list.
     * In each set, the ids for the second slot carry a "2".
     */
    private void initViews24() {
        moreNewLink = (TextView) findViewById(R.id.more_zx);
        moreHostLink = (TextView) findViewById(R.id.more_rm);
        moreHistoryLink = (TextView) findViewById(R.id.more_wq);
        publishButton = (ImageView) findViewById(R.id.faqi_iv);
        hostItem = (RelativeLayout) findViewById(R.id.rm_rl1);
        hostItem2 = (RelativeLayout) findViewById(R.id.rm_rl2);
        hostCover = (ImageView) findViewById(R.id.image);
        hostStatus = (TextView)findViewById(R.id.state);
        hostNumber = (TextView) findViewById(R.id.number);
        hostType = (TextView) findViewById(R.id.type);
        hostAvatar = (ImageView) findViewById(R.id.avatar);
        hostTitle = (TextView) findViewById(R.id.content);
        hostNickName = (TextView) findViewById(R.id.nick_name_tv);
        hostCover2 = (ImageView) findViewById(R.id.image2);
        hostStatus2 = (TextView)findViewById(R.id.state2);
        hostNumber2 = (TextView) findViewById(R.id.number2);
        hostType2 = (TextView) findViewById(R.id.type2);
        hostAvatar2 = (ImageView) findViewById(R.id.avatar2);
        hostTitle2 = (TextView) findViewById(R.id.content2);
        hostNickName2 = (TextView) findViewById(R.id.nick_name_tv2);

        historyItem = (RelativeLayout) findViewById(R.id.rm_rl1_wq);
        historyItem2 = (RelativeLayout) findViewById(R.id.rm_rl2_wq);
        historyCover = (ImageView) findViewById(R.id.image_wq);
        historyStatus = (TextView)findViewById(R.id.state_wq);
        historyNumber = (TextView) findViewById(R.id.number_wq);
        historyType = (TextView) findViewById(R.id.type_wq);
        historyAvatar = (ImageView) findViewById(R.id.avatar_wq);
        historyTitle = (TextView) findViewById(R.id.content_wq);
        historyNickName = (TextView) findViewById(R.id.nick_name_tv_wq);
        historyCover2 = (ImageView) findViewById(R.id.image2_wq);
        historyStatus2 = (TextView)findViewById(R.id.state2_wq);
        historyNumber2 = (TextView) findViewById(R.id.number2_wq);
        historyType2 = (TextView) findViewById(R.id.type2_wq);
        historyAvatar2 = (ImageView) findViewById(R.id.avatar2_wq);
        historyTitle2 = (TextView) findViewById(R.id.content2_wq);
        historyNickName2 = (TextView) findViewById(R.id.nick_name_tv2_wq);
        newItem = (RelativeLayout) findViewById(R.id.rm_rl1_zx);
        newItem2 = (RelativeLayout) findViewById(R.id.rm_rl2_zx);
        newCover = (ImageView) findViewById(R.id.image_zx);
        newNumber = (TextView) findViewById(R.id.number_zx);
        newType = (TextView) findViewById(R.id.type_zx);
        newStatus = (TextView)findViewById(R.id.state_zx);
        newAvatar = (ImageView) findViewById(R.id.avatar_zx);
        newTitle = (TextView) findViewById(R.id.content_zx);
        newNickName = (TextView) findViewById(R.id.nick_name_tv_zx);
        newCover2 = (ImageView) findViewById(R.id.image2_zx);
        newNumber2 = (TextView) findViewById(R.id.number2_zx);
        newType2 = (TextView) findViewById(R.id.type2_zx);
        newStatus2 = (TextView)findViewById(R.id.state2_zx);
        newAvatar2 = (ImageView) findViewById(R.id.avatar2_zx);
        newTitle2 = (TextView) findViewById(R.id.content2_zx);
        newNickName2 = (TextView) findViewById(R.id.nick_name_tv2_zx);
        searchLayout = findViewById(R.id.search_ll);
        // All five click targets share this activity's onClick.
        moreNewLink.setOnClickListener(this);
        moreHostLink.setOnClickListener(this);
        moreHistoryLink.setOnClickListener(this);
        publishButton.setOnClickListener(this);
        searchLayout.setOnClickListener(this);
    }



    /**
     * Each section is filled the same way. A null or empty list hides both slots. One entry fills
     * slot one and makes slot two INVISIBLE, which keeps its space in the layout. Two or more
     * entries fill both slots, and entries past index 1 are not shown. Example: a new list with 3
     * entries shows entries 0 and 1, and tapping either opens HuoDongXiangQingActivity with that
     * entry's id.
     */
    @Override
    public void setHuoDongHomedata(final HuoDongBean data) {
        // A null response leaves the views and activityData as the previous response left them.
        if (data!=null){
            // Stored first, so the publish check always sees the audit and limit flags of the
            // latest response.
            activityData = data;
            if (data.getHost_list()!=null && data.getHost_list().size()>0){
                Glide.with(this).load(data.getHost_list().get(0).getCover()).into(hostCover);
                Glide.with(this).load(data.getHost_list().get(0).getAvatar()).into(hostAvatar);
                String type = data.getHost_list().get(0).getCategory_id();
                // The raw category id is turned into a display label by formatCategory; the status
                // string is written into hostStatus by StatusUtils.
                type = formatCategory(type);
                String status = data.getHost_list().get(0).getStatus();
                StatusUtils.setText(status,hostStatus);
                hostNumber.setText(data.getHost_list().get(0).getNumber());
                hostType.setText(type);
                hostTitle.setText(data.getHost_list().get(0).getTitle());
                hostNickName.setText(data.getHost_list().get(0).getNick_name());
                // The listener captures this call's data parameter, so it opens the entry from
                // this response. Each refill replaces the listener along with the text.
                hostItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        startActivity(new Intent(HDhomeActivity.this, HuoDongXiangQingActivity.class)
                                .putExtra("id", data.getHost_list().get(0).getId()));
                    }
                });
                // Exactly one entry, so the second slot is hidden but keeps its place.
                if (data.getHost_list().size() == 1){
                    hostItem.setVisibility(View.VISIBLE);
                    hostItem2.setVisibility(View.INVISIBLE);
                }else {
                    hostItem.setVisibility(View.VISIBLE);
                    hostItem2.setVisibility(View.VISIBLE);
                    Glide.with(this).load(data.getHost_list().get(1).getCover()).into(hostCover2);
                    Glide.with(this).load(data.getHost_list().get(1).getAvatar()).into(hostAvatar2);
                    hostNumber2.setText(data.getHost_list().get(1).getNumber());
                    String type2 = data.getHost_list().get(1).getCategory_id();
                    String status2 = data.getHost_list().get(1).getStatus();
                    StatusUtils.setText(status2,hostStatus2);
                    type2 = formatCategory(type2);
                    hostType2.setText(type2);
                    hostTitle2.setText(data.getHost_list().get(1).getTitle());
                    hostNickName2.setText(data.getHost_list().get(1).getNick_name());
                    hostItem2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            startActivity(new Intent(HDhomeActivity.this, HuoDongXiangQingActivity.class)
                                    .putExtra("id", data.getHost_list().get(1).getId()));
                        }
                    });
                }
            }else {
                // A missing or empty host list hides both of its slots.
                hostItem.setVisibility(View.INVISIBLE);
                hostItem2.setVisibility(View.INVISIBLE);
            }
            // Same layout rules as the host section, applied to the "_zx" views.
            if (data.getNew_list()!=null && data.getNew_list().size()>0){
                Glide.with(this).load(data.getNew_list().get(0).getCover()).into(newCover);
                Glide.with(this).load(data.getNew_list().get(0).getAvatar()).into(newAvatar);
                newNumber.setText(data.getNew_list().get(0).getNumber());
                String type = data.getNew_list().get(0).getCategory_id();
                type = formatCategory(type);
                String status = data.getNew_list().get(0).getStatus();
                StatusUtils.setText(status,newStatus);
                newType.setText(type);
                newTitle.setText(data.getNew_list().get(0).getTitle());
                newNickName.setText(data.getNew_list().get(0).getNick_name());
                newItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        startActivity(new Intent(HDhomeActivity.this, HuoDongXiangQingActivity.class)
                                .putExtra("id", data.getNew_list().get(0).getId()));
                    }
                });
                if (data.getNew_list().size() == 1){
                    newItem.setVisibility(View.VISIBLE);
                    newItem2.setVisibility(View.INVISIBLE);
                }else {
                    newItem.setVisibility(View.VISIBLE);
                    newItem2.setVisibility(View.VISIBLE);
                    Glide.with(this).load(data.getNew_list().get(1).getCover()).into(newCover2);
                    Glide.with(this).load(data.getNew_list().get(1).getAvatar()).into(newAvatar2);
                    newNumber2.setText(data.getNew_list().get(1).getNumber());
                    String type2 = data.getNew_list().get(1).getCategory_id();
                    String status2 = data.getNew_list().get(1).getStatus();
                    StatusUtils.setText(status2,newStatus2);
                    type2 = formatCategory(type2);
                    newType2.setText(type2);
                    newTitle2.setText(data.getNew_list().get(1).getTitle());
                    newNickName2.setText(data.getNew_list().get(1).getNick_name());
                    newItem2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            startActivity(new Intent(HDhomeActivity.this, HuoDongXiangQingActivity.class)
                                    .putExtra("id", data.getNew_list().get(1).getId()));
                        }
                    });
                }
            }else {
                newItem.setVisibility(View.INVISIBLE);
                newItem2.setVisibility(View.INVISIBLE);
            }
            // Same layout rules again, applied to the "_wq" views.
            if (data.getHistory_list()!=null && data.getHistory_list().size()>0){
                Glide.with(this).load(data.getHistory_list().get(0).getCover()).into(historyCover);
                Glide.with(this).load(data.getHistory_list().get(0).getAvatar()).into(historyAvatar);
                historyNumber.setText(data.getHistory_list().get(0).getNumber());
                String type = data.getHistory_list().get(0).getCategory_id();
                type = formatCategory(type);
                String status = data.getHistory_list().get(0).getStatus();
                StatusUtils.setText(status,historyStatus);
                historyType.setText(type);
                historyTitle.setText(data.getHistory_list().get(0).getTitle());
                historyNickName.setText(data.getHistory_list().get(0).getNick_name());
                historyItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        startActivity(new Intent(HDhomeActivity.this, HuoDongXiangQingActivity.class)
                                .putExtra("id", data.getHistory_list().get(0).getId()));
                    }
                });
                if (data.getHistory_list().size() == 1){
                    historyItem.setVisibility(View.VISIBLE);
                    historyItem2.setVisibility(View.INVISIBLE);
                }else {
                    historyItem.setVisibility(View.VISIBLE);
                    historyItem2.setVisibility(View.VISIBLE);
                    Glide.with(this).load(data.getHistory_list().get(1).getCover()).into(historyCover2);
                    Glide.with(this).load(data.getHistory_list().get(1).getAvatar()).into(historyAvatar2);
                    historyNumber2.setText(data.getHistory_list().get(1).getNumber());
                    String type2 = data.getHistory_list().get(1).getCategory_id();
                    String status2 = data.getHistory_list().get(1).getStatus();
                    StatusUtils.setText(status2,historyStatus2);
                    type2 = formatCategory(type2);
                    historyType2.setText(type2);
                    historyTitle2.setText(data.getHistory_list().get(1).getTitle());
                    historyNickName2.setText(data.getHistory_list().get(1).getNick_name());
                    historyItem2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            startActivity(new Intent(HDhomeActivity.this, HuoDongXiangQingActivity.class)
                                    .putExtra("id", data.getHistory_list().get(1).getId()));
                        }
                    });
                }
            }else {
                historyItem.setVisibility(View.INVISIBLE);
                historyItem2.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Maps the category codes "0" to "3" to display labels, e.g. "2" becomes "搭配". Any other code
     * is returned unchanged. The comparisons run only when StringUtils.isEmpty(type) is false;
     * otherwise the input is returned as it came in.
     */
    private String formatCategory(String type) {
        if (!StringUtils.isEmpty(type)) {
            if (type.equals("0")) {
                type = "其他";
            }else if (type.equals("1")) {
                type = "企划";
            } else if (type.equals("2")) {
                type = "搭配";
            } else if (type.equals("3")) {
                type = "联动";
            }
        }
        return type;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Each "more" link opens HDhomeListActivity with a type matching its id suffix: "zx"
            // for the new list, "rm" for the host list and "wq" for the history list.
            case R.id.more_zx:
                startActivity(new Intent(HDhomeActivity.this, HDhomeListActivity.class).putExtra("type", "zx"));
                break;
            case R.id.more_rm:
                startActivity(new Intent(HDhomeActivity.this, HDhomeListActivity.class).putExtra("type", "rm"));
                break;
            case R.id.more_wq:
                startActivity(new Intent(HDhomeActivity.this, HDhomeListActivity.class).putExtra("type", "wq"));
                break;
            case R.id.faqi_iv:
                // Publishing is gated in order: visitors go to login first, then users whose
                // is_bindPhone is 0 are sent to NewShiMingRenzhengActivity, and only after that do
                // the hall data flags decide.
                if("0".equals(loginId)){
                    Intent intent = new Intent(context, LoginActivity.class);
                    context.startActivity(intent);
                    return;
                }
                int isBindPhone = SPUtils.getInstance("UserInfo").getInt("is_bindPhone");
                if (isBindPhone == 0) {
                    Intent intent = new Intent(context, NewShiMingRenzhengActivity.class);
                    context.startActivity(intent);
                    return;
                }
                // No hall data yet means the tap is ignored; onResume's request fills
                // activityData.
                if (activityData!=null){
                    // Opening the publish form needs both flags to be 0. in_audit is tested before
                    // publish_limit, so a response with both flags at 1 shows only the
                    // pending-review toast.
                    if (activityData.getIn_audit()==0 && activityData.getPublish_limit()==0){
                        startActivity(new Intent(HDhomeActivity.this,FaHuoDongActivity.class));
                    }else if (activityData.getIn_audit()==1){
                        ToastUtils.showShort(" 您当前有活动正在审核，请勿重复发起。");
                    }else if (activityData.getPublish_limit()==1){
                        ToastUtils.showShort(" 每天只能创建一个活动");
                    }
                }
                break;
            case R.id.search_ll:
                // The search bar opens the activity search screen without any login check.
                startActivity(new Intent(HDhomeActivity.this,SearchHDActivity.class));
                break;
        }
    }
}

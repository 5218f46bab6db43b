/*
 * Daily sign-in screen. onCreate reads the token and login id and asks IntegralPresenter for the
 * sign-in list. The presenter answers through setSingInList, which marks the calendar and decides
 * whether today is already signed. Tapping the sign image calls signIn only while signedToday is
 * false. On success, setSignSucess requests the list again so the calendar and button refresh from
 * the returned data, and the other view callbacks are left empty.
 */
package com.lannelix.moeet.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.lannelix.moeet.Bean.IntergralLevelBean;
import com.lannelix.moeet.Bean.MedalBean;
import com.lannelix.moeet.Bean.SignBean;
import com.lannelix.moeet.Bean.SignInBean;
import com.lannelix.moeet.R;
import com.lannelix.moeet.Weight.MyCalendarSignView;
import com.lannelix.moeet.baselib.mvpbase.BasePresenter;
import com.lannelix.moeet.baselib.mvpbase.baseImpl.BaseActivity;
import com.lannelix.moeet.presenter.IntegralPresenter;
import com.lannelix.moeet.presenter.MoeetContracts;

import java.util.List;

//签到页
public class SignActivity extends BaseActivity implements View.OnClickListener,
        MoeetContracts.DesignRatingView {

    private MyCalendarSignView calendarView;
    private ImageView signImage;
    private String userToken,loginId;
    /**
     * Set to true only in setSingInList when an entry for today's day of month is found and never
     * set back to false, so once true, taps on the sign image send no further request for as long
     * as the activity lives.
     */
    private boolean signedToday;
    /**
     * Day of month (1-31) from Date.getDate, taken once in onCreate and compared against each
     * entry's getDay string.
     */
    private int today;

    @Override
    public BasePresenter initPresenter() {
        return createPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign);
        userToken= SPUtils.getInstance("UserInfo").getString("token");
        loginId= SPUtils.getInstance("UserInfo").getString("loginid","0");
        calendarView = (MyCalendarSignView) findViewById(R.id.datepick);
        signImage = (ImageView) findViewById(R.id.sign_iv);
        signImage.setOnClickListener(this);
        ImageView backImage = (ImageView) findViewById(R.id.fanhui_iv);
        backImage.setOnClickListener(this);

        // The base class holds the presenter as a general type, so it is cast back to the contract
        // that createPresenter returns; loginId is parsed as an int.
        MoeetContracts.DesignStatusPresenter presenter = (MoeetContracts.DesignStatusPresenter) SignActivity.this.presenter;
        presenter.getSignInList(Integer.parseInt(loginId),userToken);

        today = TimeUtils.getNowDate().getDate();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();


    }

    public MoeetContracts.DesignStatusPresenter createPresenter() {
        return new IntegralPresenter(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fanhui_iv:
                finish();
                break;
            case R.id.sign_iv:
                // A tap while signedToday is true does nothing, so no second sign-in request is
                // sent.
                if (!signedToday) {
                    MoeetContracts.DesignStatusPresenter presenter = (MoeetContracts.DesignStatusPresenter) SignActivity.this.presenter;
                    presenter.signIn(Integer.parseInt(loginId),userToken);
                }
                break;
        }
    }

    @Override
    public void setData(IntergralLevelBean bean) {

    }

    @Override
    public void setSingInList(List list) {
        // A null or empty list leaves both the calendar and the button image unchanged.
        if (list != null && list.size() > 0) {
            calendarView.setSignData(list);
            for (int i = 0; i < list.size(); i++) {
                // Entries are cast to SignInBean and matched on day number only; e.g. today 7
                // matches an entry whose getDay is "7".
                if (today == Integer.parseInt(((SignInBean) list.get(i)).getDay())) {
                    signedToday = true;
                }
            }
            if (signedToday) {
                signImage.setImageResource(R.mipmap.qiandao_yiqian);
            } else {
                signImage.setImageResource(R.mipmap.qiandao_qiandao);
            }
        }
    }

    @Override
    public void setMedalData(MedalBean medalBean) {

    }


    @Override
    public void setSignSucess(boolean isSuccess, SignBean signBean) {
        // After a successful sign-in the list is fetched again, so setSingInList redraws the
        // calendar and switches the button image; a failure changes nothing.
        if (isSuccess){
            MoeetContracts.DesignStatusPresenter presenter = (MoeetContracts.DesignStatusPresenter) SignActivity.this.presenter;
            presenter.getSignInList(Integer.parseInt(loginId),userToken);
        }
    }


    @Override
    public void setUsedSucess(boolean isSucess) {

    }

}

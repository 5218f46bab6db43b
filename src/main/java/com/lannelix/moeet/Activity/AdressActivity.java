/*
 * Loads the user's saved name, mobile number and address through ShopPresenter and lets the user
 * edit and save them. onCreate reads the token and login id from the "UserInfo" preferences, asks
 * the presenter for the stored address and wires up the save button. The presenter replies through
 * the DesignReportView callbacks, and only setAdress and setChangeAdress act on the reply. A
 * successful save returns RESULT_OK to the caller and closes the screen.
 */
package com.lannelix.moeet.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lannelix.moeet.Bean.AdressBean;
import com.lannelix.moeet.Bean.UserInfoBean;
import com.lannelix.moeet.R;
import com.lannelix.moeet.presenter.ShopPresenter;
import com.lannelix.moeet.presenter.MoeetContracts;
import com.lannelix.moeet.baselib.mvpbase.BasePresenter;

import java.util.List;

public class AdressActivity extends CustomTitleBarActivity implements MoeetContracts.DesignReportView{
    private EditText nameEditText,addressEditText,mobileEditText;
    private TextView saveTextView;
    private String token,loginId;
    private int selectedId = -1;
    private int pageIndex = 1;
    private String  openTime,isTourist,equipment;
    private Handler handler = new Handler();
    @Override
    public BasePresenter initPresenter() {
        return createPresenter();
    }
    public MoeetContracts.DesignOrderPresenter createPresenter() {
        return new ShopPresenter(this);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_adress);
        token = SPUtils.getInstance("UserInfo").getString("token");
        // Falls back to "0" when the key is absent, so the empty check below only stops a stored
        // empty string.
        loginId = SPUtils.getInstance("UserInfo").getString("loginid","0");
        equipment = SPUtils.getInstance("UserInfo").getString("equipment");
        openTime = SPUtils.getInstance("UserInfo").getString("open_time");
        isTourist = SPUtils.getInstance("UserInfo").getString("is_tourist");
        setTitleText("地址管理");
        showLeftImage();
        setLeftTitleBarOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Returning here leaves the views unbound, loads nothing and attaches no save listener.
        if(StringUtils.isEmpty(loginId)){
            return;
        }
        initViews3();
        ((MoeetContracts.DesignOrderPresenter)presenter).loadAddress(Integer.parseInt(loginId),token);
        saveTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // All three fields must be filled in before the phone number format is checked.
                if(StringUtils.isEmpty(addressEditText.getText().toString())||StringUtils.isEmpty(mobileEditText.getText().toString())||StringUtils.isEmpty(nameEditText.getText().toString())){
                    ToastUtils.showShort("请填写完整信息");
                    return;
                }
                // RegexUtils.isMobileSimple does a simple mobile-number pattern check; a failed
                // check stops the save with a toast.
                if(!RegexUtils.isMobileSimple(mobileEditText.getText().toString())){
                    ToastUtils.showShort("电话号码格式错误");
                    return;
                }
                ((MoeetContracts.DesignOrderPresenter)presenter).updateAddress(Integer.parseInt(loginId),token,nameEditText.getText().toString(),mobileEditText.getText().toString(),addressEditText.getText().toString());
            }
        });
    }
    private void initViews3() {
        addressEditText = (EditText) findViewById(R.id.address_et);
        saveTextView = (TextView) findViewById(R.id.baocun_tv);
        mobileEditText = (EditText) findViewById(R.id.mobiel_et);
        nameEditText = (EditText) findViewById(R.id.name_et);
    }
    @Override
    public void setSingInList(List list) {
    }

    @Override
    public void setJifenList(List list) {
    }

    @Override
    public void setUserInfo(UserInfoBean userInfoBean) {
    }

    @Override
    public void setMyProps(List list) {

    }

    @Override
    public void setUsePropSucess(boolean isSuccess, int id) {
    }

    @Override
    public void setAdress(AdressBean bean) {
        // A null bean leaves the fields as the layout defines them.
        if(bean!=null){
            addressEditText.setText(bean.getAddress());
            mobileEditText.setText(bean.getMobile());
            nameEditText.setText(bean.getName());
        }
    }

    @Override
    public void setChangeAdress(boolean isSuccess,String name, String mobile, String address, String default_address) {
        // A failed save does nothing here, and the echoed name, mobile and address arguments are
        // not used.
        if(isSuccess){
            ToastUtils.showShort("保存成功");
            Bundle bundle = new Bundle();
            // The bundle is empty, so the caller learns only that the result code is RESULT_OK.
            setResult(RESULT_OK,new Intent().putExtras(bundle));
            finish();
        }
    }
}

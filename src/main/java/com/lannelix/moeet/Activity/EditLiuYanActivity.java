/*
 * Lets the user write a comment on a shop, whose id arrives as the "shopId" extra. The publish
 * button sends the trimmed text through ShopPresenterImpl.shopComment, and the screen closes when
 * setShopCommentSucess is called. The publish text shows the zise colour while the field has any
 * text and grey while it is empty.
 */
package com.lannelix.moeet.Activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.lannelix.moeet.R;
import com.lannelix.moeet.presenter.MoeetContracts;
import com.lannelix.moeet.presenter.ShopPresenterImpl;
import com.lannelix.moeet.baselib.mvpbase.BasePresenter;

public class EditLiuYanActivity extends CustomTitleBarActivity implements MoeetContracts.ShopView {
    private EditText contentEt;
    private String shopId;
    private String token, loginId;

    @Override
    public BasePresenter initPresenter() {
        return createPresenter();
    }

    public MoeetContracts.ShopPresenter createPresenter() {
        return new ShopPresenterImpl(this);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_liuyan);
        token = SPUtils.getInstance("UserInfo").getString("token");
        loginId = SPUtils.getInstance("UserInfo").getString("loginid", "0");
        shopId = getIntent().getStringExtra("shopId");
        // loginid defaults to "0", so only an explicitly stored empty value stops setup here; the
        // views and title bar then stay unset.
        if (StringUtils.isEmpty(loginId)) return;
        bindViews();
        setLeftText("    取消");
        setRightText("发布");
        setTitleText("写留言");
        setLeftTitleBarOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        contentEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The colour follows the raw length, so whitespace-only text still looks
                // publishable, but the click handler trims before it checks.
                if (s.length() > 0) {
                    showRightTextWithColor(getResources().getColor(R.color.zise));
                } else {
                    showRightTextWithColor(getResources().getColor(R.color.grey));
                }
            }
        });
        setRightTitleBarOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Needs non-blank trimmed text and a shopId, both ids parsed as ints; the field is
                // cleared as soon as the request is sent, before any reply arrives.
                if (contentEt.getText().toString().trim().length() > 0 && !StringUtils.isEmpty(shopId)) {
                    ((MoeetContracts.ShopPresenter) presenter).shopComment(Integer.parseInt(loginId), token, Integer.parseInt(shopId),
                            contentEt.getText().toString().trim());
                    contentEt.setText("");
                }
            }
        });


    }


    /**
     * Closes on success without setting a result for the caller.
     */
    @Override
    public void setShopCommentSucess() {
        finish();
    }


    private void bindViews() {
        contentEt = (EditText) findViewById(R.id.edit_et);
    }

}

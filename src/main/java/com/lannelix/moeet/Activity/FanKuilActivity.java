/*
 * Sends typed feedback through the LoginPresenter's submitFeedback, together with the stored login
 * id and token, and shows a live character counter under the field. The login state is read on
 * each tap, so a guest who goes off to log in can submit on a later tap without reopening the
 * form.
 */
package com.lannelix.moeet.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lannelix.moeet.R;
import com.lannelix.moeet.baselib.mvpbase.BasePresenter;
import com.lannelix.moeet.presenter.LoginPresenter;
import com.lannelix.moeet.presenter.MoeetContracts;

/**
 * The feedback form of Settings (意见反馈): the text goes to v1/system/feedback, and the presenter
 * shows 提交成功 or the server's message.
 */
public class FanKuilActivity extends CustomTitleBarActivity implements MoeetContracts.LoginView {
    private EditText contentEt;

    @Override
    public BasePresenter initPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fankui_form);
        setTitleText("意见反馈");
        showLeftImage();
        setLeftTitleBarOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        contentEt = (EditText) findViewById(R.id.fankui_content_et);
        final TextView countTv = (TextView) findViewById(R.id.fankui_count_tv);
        contentEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the raw length over 500: 12 characters give "12/500". The counter counts
                // untrimmed text.
                countTv.setText(s.length() + "/500");
            }
        });
        findViewById(R.id.fankui_submit_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at click time rather than in onCreate, so a login finished after this
                // screen opened is seen.
                String loginId = SPUtils.getInstance("UserInfo").getString("loginid", "0");
                // A guest logs in first.
                if ("0".equals(loginId)) {
                    startActivity(new Intent(FanKuilActivity.this, LoginActivity.class));
                    return;
                }
                String content = contentEt.getText().toString().trim();
                // The text is trimmed first, so whitespace-only text counts as empty.
                if (content.isEmpty()) {
                    ToastUtils.showShort("请输入反馈内容");
                    return;
                }
                ((MoeetContracts.LoginContract) presenter).submitFeedback(Integer.parseInt(loginId),
                        SPUtils.getInstance("UserInfo").getString("token"), content);
            }
        });
    }
}

/*
 * Shows six template images and opens an editor screen when one is tapped, passing the template
 * number as the string extra "type". Templates 1 and 2 open CreatMingPianActivity, 3 and 4 open
 * CreatMingPianActivity2, 5 opens CreatHeZhaoActivity and 6 opens CreatMingPian6Activity.
 */
package com.lannelix.moeet.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.util.SPUtils;
import com.lannelix.moeet.R;
import com.lannelix.moeet.presenter.MoeetContracts;
import com.lannelix.moeet.baselib.mvpbase.BasePresenter;

public class SelectMBActivity extends CustomTitleBarActivity implements View.OnClickListener {

    private ImageView template1, template2, template3, template4, template5, template6;
    private Intent intent;
    private String token, loginId;

    @Override
    public BasePresenter initPresenter() {
        return createPresenter();
    }

    /**
     * Returns null, so this screen runs without a presenter.
     */
    public MoeetContracts.DesignReportPresenter createPresenter() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_muban_layout);
        token = SPUtils.getInstance("UserInfo").getString("token");
        loginId = SPUtils.getInstance("UserInfo").getString("loginid", "0");
        setTitleText("选择模板");
        showLeftImage();
        setLeftTitleBarOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        initView();
    }

    /**
     * All six images use this activity as their click listener, and onClick dispatches on the view
     * id.
     */
    private void initView() {
        template1 = (ImageView) findViewById(R.id.muban_1);
        template2 = (ImageView) findViewById(R.id.muban_2);
        template3 = (ImageView) findViewById(R.id.muban_3);
        template4 = (ImageView) findViewById(R.id.muban_4);
        template5 = (ImageView) findViewById(R.id.muban_5);
        template6 = (ImageView) findViewById(R.id.muban_6);
        template1.setOnClickListener(this);
        template2.setOnClickListener(this);
        template3.setOnClickListener(this);
        template4.setOnClickListener(this);
        template5.setOnClickListener(this);
        template6.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.muban_1:
                intent = new Intent(SelectMBActivity.this,CreatMingPianActivity.class);
                intent.putExtra("type","1");
                startActivity(intent);
                break;
            case R.id.muban_2:
                intent = new Intent(SelectMBActivity.this,CreatMingPianActivity.class);
                intent.putExtra("type","2");
                startActivity(intent);
                break;
            case R.id.muban_3:
                intent = new Intent(SelectMBActivity.this,CreatMingPianActivity2.class);
                intent.putExtra("type","3");
                startActivity(intent);
                break;
            case R.id.muban_4:
                intent = new Intent(SelectMBActivity.this,CreatMingPianActivity2.class);
                intent.putExtra("type","4");
                startActivity(intent);
                break;
            case R.id.muban_5:
                intent = new Intent(SelectMBActivity.this,CreatHeZhaoActivity.class);
                intent.putExtra("type","5");
                startActivity(intent);
                break;
            case R.id.muban_6:
                intent = new Intent(SelectMBActivity.this,CreatMingPian6Activity.class);
                intent.putExtra("type","6");
                startActivity(intent);
                break;
            default:
                break;
        }
        // Runs for every tap, including the default branch, so this picker closes and back
        // navigation from the editor skips it.
        finish();
    }
}

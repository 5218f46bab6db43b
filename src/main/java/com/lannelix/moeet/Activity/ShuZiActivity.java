/*
 * Draws a set of lottery numbers from a count, a minimum and a maximum typed by the user. Tapping
 * the OK image validates the fields, asks MyRandomUtils.randomCommon for that many numbers in the
 * range and shows them in a grid. The result list numbers is shared with NumberTextAdapter, so the
 * activity refills it in place and then notifies the adapter. A LoginPresenter is created for the
 * base class, and this file makes no calls on it.
 */
package com.lannelix.moeet.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.lannelix.moeet.R;
import com.lannelix.moeet.Utils.MyRandomUtils;
import com.lannelix.moeet.adapter.NumberTextAdapter;
import com.lannelix.moeet.baselib.mvpbase.BasePresenter;
import com.lannelix.moeet.presenter.LoginPresenter;
import com.lannelix.moeet.presenter.MoeetContracts;

import java.util.ArrayList;

/**
 * <p/>
 * 数字抽奖工具
 */

public class ShuZiActivity extends CustomTitleBarActivity implements MoeetContracts.LoginView {

    private ImageView dengImage;
    private EditText numEditText, maxEditText, minEditText;
    private ImageView okImage, caoImage, girlImage;
    private GridView gridView;
    /**
     * Backing list handed to numberAdapter, so it must be changed in place and never reassigned,
     * or the grid would keep showing the old list.
     */
    private ArrayList<Integer> numbers;
    private NumberTextAdapter numberAdapter;


    @Override
    public BasePresenter initPresenter() {
        // Delegates to createPresenter, so the presenter type is chosen in one place.
        return createPresenter();
    }

    public MoeetContracts.LoginContract createPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shuzi);
        showLeftImage();
        setTitleText("抽奖工具");
        setLeftTitleBarOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShuZiActivity.this.finish();
            }
        });

        dengImage = (ImageView) findViewById(R.id.deng_iv);
        numEditText = (EditText) findViewById(R.id.num_et);
        maxEditText = (EditText) findViewById(R.id.max_et);
        minEditText = (EditText) findViewById(R.id.min_et);
        okImage = (ImageView) findViewById(R.id.ok_iv);
        caoImage = (ImageView) findViewById(R.id.cao_iv);
        girlImage = (ImageView) findViewById(R.id.girl_iv);
        gridView = (GridView) findViewById(R.id.grid_view);
        numbers = new ArrayList<>();
        numberAdapter = new NumberTextAdapter(numbers, this);
        gridView.setAdapter(numberAdapter);

        // Integer.valueOf passes the resource id as an Integer, which Glide loads as a drawable
        // resource.
        Glide.with(this).load(Integer.valueOf(R.mipmap.xingyunshuzi_xingxingdeng)).into(dengImage);
        Glide.with(this).load(Integer.valueOf(R.mipmap.moeet_zhiwu)).into(caoImage);
        Glide.with(this).load(Integer.valueOf(R.mipmap.moeetniang)).into(girlImage);

        okImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The empty check comes first so that the parseInt calls below never see an empty
                // string.
                if (StringUtils.isEmpty(numEditText.getText().toString())
                        || StringUtils.isEmpty(maxEditText.getText().toString())
                        || StringUtils.isEmpty(minEditText.getText().toString())) {
                    ToastUtils.showShort("请填写完整数据");
                    return;
                }
                // The count must be between 1 and 12 inclusive. The three fields take digits only.
                if (Integer.parseInt(numEditText.getText().toString()) <= 0 || Integer.parseInt(numEditText.getText().toString()) >= 13) {
                    ToastUtils.showShort("数目超过规定范围");
                    return;
                }
                // Only the maximum is capped here; this handler does not check the minimum or its
                // order against the maximum.
                if (Integer.parseInt(maxEditText.getText().toString()) > 500) {
                    ToastUtils.showShort("最大值不可大于500");
                    return;
                }
                // Arguments go in as (min, max, count); e.g. min 1, max 10, count 3 asks for three
                // numbers from that range.
                int[] resultNum = MyRandomUtils.randomCommon(Integer.parseInt(minEditText.getText().toString()), Integer.parseInt(maxEditText.getText().toString())
                        , Integer.parseInt(numEditText.getText().toString()));

                // A null result leaves the previous grid as it was and shows a toast instead.
                if (resultNum != null) {
                    // The old draw is cleared before copying, so the grid shows only the new
                    // numbers.
                    numbers.clear();
                    for (int i = 0; i < resultNum.length; i++) {
                        numbers.add(resultNum[i]);
                    }
                    numberAdapter.notifyDataSetChanged();
                } else {
                    ToastUtils.showShort("数据异常");
                }
            }
        });

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();


    }
}

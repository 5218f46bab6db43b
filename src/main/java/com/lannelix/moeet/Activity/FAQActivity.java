/*
 * Shows six frequently asked questions as an accordion, where each question row toggles its answer
 * text between visible and gone and swaps its arrow icon to match. onCreate inflates the layout
 * and binds rows, answers and arrows in initViews18. Every row click is routed to onClick, and the
 * left title-bar button closes the screen. The rows are independent of each other, so several
 * answers can be open at once. A LoginPresenter is built for the base activity, but this class
 * makes no calls on it.
 */
package com.lannelix.moeet.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lannelix.moeet.R;
import com.lannelix.moeet.presenter.LoginPresenter;
import com.lannelix.moeet.presenter.MoeetContracts;
import com.lannelix.moeet.baselib.mvpbase.BasePresenter;

/**
 * 常见问题
 */
public class FAQActivity extends CustomTitleBarActivity implements View.OnClickListener,MoeetContracts.LoginView {

    /**
     * Arrow icons beside questions 1, 2 and 5; arrows 3, 4 and 6 are declared further down. Each
     * arrow's image follows its answer's visibility after every tap.
     */
    private ImageView arrow1;
    private ImageView arrow2;
    private ImageView arrow5;

    /**
     * The base activity obtains its presenter through this hook, which delegates to
     * createPresenter.
     */
    @Override
    public BasePresenter initPresenter() {
        return createPresenter();
    }

    /**
     * Builds a LoginPresenter bound to this activity as its LoginView.
     */
    public MoeetContracts.LoginContract createPresenter() {
        return new LoginPresenter(this);
    }

    /**
     * Question rows and answer texts come in pairs numbered 1 to 6, matching the layout ids
     * q1_ll/a1_tv through q6_ll/a6_tv.
     */
    private LinearLayout question1Layout;

    private TextView answer1Text;

    private LinearLayout question2Layout;

    private TextView answer2Text;

    private LinearLayout question3Layout;

    private TextView answer3Text;

    private LinearLayout question4Layout;

    private TextView answer4Text;

    private LinearLayout question5Layout;

    private TextView answer5Text;

    private LinearLayout question6Layout;

    private TextView answer6Text;

    private ImageView arrow3;

    private ImageView arrow4;

    private ImageView arrow6;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews18, because findViewById finds nothing until the
        // content view exists.
        setContentView(R.layout.activity_faq);
        initViews18();
        setTitleText("常见问题");
        showLeftImage();
        setLeftTitleBarOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Binds every row, answer and arrow by id, then registers this activity as the click listener
     * of each of the six rows. The answers and arrows get no listener of their own.
     */
    private void initViews18() {
        question1Layout =  (LinearLayout)findViewById(R.id.q1_ll);
        answer1Text =  (TextView)findViewById(R.id.a1_tv);

         question2Layout =  (LinearLayout)findViewById(R.id.q2_ll);
         answer2Text =  (TextView)findViewById(R.id.a2_tv);

         question3Layout =  (LinearLayout)findViewById(R.id.q3_ll);
         answer3Text =  (TextView)findViewById(R.id.a3_tv);

         question4Layout =  (LinearLayout)findViewById(R.id.q4_ll);
         answer4Text =  (TextView)findViewById(R.id.a4_tv);

         question5Layout =  (LinearLayout)findViewById(R.id.q5_ll);
         answer5Text =  (TextView)findViewById(R.id.a5_tv);

         question6Layout =  (LinearLayout)findViewById(R.id.q6_ll);
         answer6Text =  (TextView)findViewById(R.id.a6_tv);

        arrow1 = (ImageView)findViewById(R.id.jiantou_1);
        arrow2 = (ImageView)findViewById(R.id.jiantou_2);
        arrow3 = (ImageView)findViewById(R.id.jiantou_3);
        arrow4 = (ImageView)findViewById(R.id.jiantou_4);
        arrow5 = (ImageView)findViewById(R.id.jiantou_5);
        arrow6 = (ImageView)findViewById(R.id.jiantou_6);
        question1Layout.setOnClickListener(this);
        question2Layout.setOnClickListener(this);
        question3Layout.setOnClickListener(this);
        question4Layout.setOnClickListener(this);
        question5Layout.setOnClickListener(this);
        question6Layout.setOnClickListener(this);
    }
    @Override
    public void onClick(View v) {
        // Dispatches on the tapped row's id. Each case reads the answer's current visibility, so
        // the open or closed state lives in the views themselves. A visible answer is hidden and
        // its arrow set to the shouqi image; otherwise it is shown and gets the zhankai image. For
        // example, two taps on q2_ll show a2_tv and then hide it again, when the layout starts it
        // gone.
        switch (v.getId()) {
            case R.id.q1_ll:
                // Only VISIBLE counts as open here, so an answer that is INVISIBLE is treated like
                // a gone one and shown on tap.
                if(answer1Text.getVisibility() == View.VISIBLE){
                    answer1Text.setVisibility(View.GONE);
                    arrow1.setImageResource(R.mipmap.changjianwenti_jiantou_shouqi);
                } else {
                    answer1Text.setVisibility(View.VISIBLE);
                    arrow1.setImageResource(R.mipmap.changjianwenti_jiantou_zhankai);
                }
                break;
            case R.id.q2_ll:
                if(answer2Text.getVisibility() == View.VISIBLE){
                    answer2Text.setVisibility(View.GONE);
                    arrow2.setImageResource(R.mipmap.changjianwenti_jiantou_shouqi);
                }else {
                    answer2Text.setVisibility(View.VISIBLE);
                    arrow2.setImageResource(R.mipmap.changjianwenti_jiantou_zhankai);
                }
                break;
            case R.id.q3_ll:
                if(answer3Text.getVisibility() == View.VISIBLE){
                    answer3Text.setVisibility(View.GONE);
                    arrow3.setImageResource(R.mipmap.changjianwenti_jiantou_shouqi);
                }else {
                    answer3Text.setVisibility(View.VISIBLE);
                    arrow3.setImageResource(R.mipmap.changjianwenti_jiantou_zhankai);
                }
                break;
            case R.id.q4_ll:
                if(answer4Text.getVisibility() == View.VISIBLE){
                    answer4Text.setVisibility(View.GONE);
                    arrow4.setImageResource(R.mipmap.changjianwenti_jiantou_shouqi);
                }else {
                    answer4Text.setVisibility(View.VISIBLE);
                    arrow4.setImageResource(R.mipmap.changjianwenti_jiantou_zhankai);
                }
                break;
            case R.id.q5_ll:
                if(answer5Text.getVisibility() == View.VISIBLE){
                    answer5Text.setVisibility(View.GONE);
                    arrow5.setImageResource(R.mipmap.changjianwenti_jiantou_shouqi);
                }else {
                    answer5Text.setVisibility(View.VISIBLE);
                    arrow5.setImageResource(R.mipmap.changjianwenti_jiantou_zhankai);
                }
                break;
            case R.id.q6_ll:
                if(answer6Text.getVisibility() == View.VISIBLE){
                    answer6Text.setVisibility(View.GONE);
                    arrow6.setImageResource(R.mipmap.changjianwenti_jiantou_shouqi);
                }else {
                    answer6Text.setVisibility(View.VISIBLE);
                    arrow6.setImageResource(R.mipmap.changjianwenti_jiantou_zhankai);
                }
                break;
        }
    }
}

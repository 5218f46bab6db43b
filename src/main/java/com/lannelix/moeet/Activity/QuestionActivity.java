/*
 * Runs a multiple-choice quiz whose correct option must be chosen before the next question
 * appears. initViews52 parses the question list from a raw JSON resource with Gson and shows the
 * first entry. Options A to D set selectedAnswer to 1 to 4, and onClick compares that number, as a
 * string, with the current question's getIntegral() value. After the last question is answered
 * correctly, the login presenter's completeAnswer runs with the stored login ID and token, and
 * setCompleteAnswer then enables WFApplication.enableLogging and returns RESULT_OK.
 */
package com.lannelix.moeet.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ResourceUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lannelix.moeet.Bean.QuestionBean;
import com.lannelix.moeet.R;
import com.lannelix.moeet.presenter.LoginPresenter;
import com.lannelix.moeet.presenter.MoeetContracts;
import com.lannelix.moeet.application.WFApplication;
import com.lannelix.moeet.baselib.mvpbase.BasePresenter;

import java.util.List;

public class QuestionActivity extends CustomTitleBarActivity implements View.OnClickListener, MoeetContracts.LoginView {


    /**
     * 0 means no option chosen; 1 to 4 stand for A to D, and the value goes back to 0 whenever a
     * new question is shown.
     */
    private int selectedAnswer;
    private List<QuestionBean> questions;
    /**
     * Index of the question on screen; it starts at 0 by field default and only increases.
     */
    private int currentIndex;
    /**
     * Set from the list size only when the list is non-empty, and used both for the counter text
     * and to detect the last question.
     */
    private int totalCount;
    private TextView questionView;
    private ImageView optionAImage;
    private TextView optionAText;
    private ImageView optionBImage;
    private TextView optionBText;
    private ImageView optionCImage;
    private TextView optionCText;
    private ImageView optionDImage;
    private TextView optionDText;
    private TextView wrongTipView;

    private ImageView nextImage;
    private TextView numberView;
    private ImageView backImage;
    private ImageView startImage;
    /**
     * token and loginId are read from the "UserInfo" preferences in onCreate and only used for the
     * completeAnswer call.
     */
    private String token;
    private String loginId;


    @Override
    public BasePresenter initPresenter() {
        // The base class keeps this presenter; onClick casts it back to LoginContract to call
        // completeAnswer.
        return createPresenter();
    }

    public MoeetContracts.LoginContract createPresenter() {
        return new LoginPresenter(this);
    }

    /**
     * Left empty: setIsLogin and setData do nothing on this screen.
     */
    @Override
    public void setIsLogin(boolean isLogin, int errorcode, String errorMessage) {

    }

    @Override
    public void setData(boolean isSuccess) {


    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.next_iv:
                if (questions != null && questions.size() > 0) {
                    // Refuses to check anything until an option is picked, showing a short toast
                    // instead.
                    if (selectedAnswer == 0) {
                        ToastUtils.showShort("请选择正确的选项");
                        return;
                    }
                    // Example: choosing C sets selectedAnswer to 3, so this passes only when
                    // getIntegral() returns "3".
                    if (questions.get(currentIndex).getIntegral().equals("" + selectedAnswer)) {
                        //进入下一题
                        if (currentIndex == totalCount - 1) {
                            //全部回答完了
                            ((MoeetContracts.LoginContract) presenter).completeAnswer(Integer.parseInt(loginId), token);
                        } else {
                            // Moves on, then resets all four images to the unselected state,
                            // clears the selection and the tip, and refreshes the counter; with
                            // five questions the second one shows "2/5".
                            currentIndex = currentIndex + 1;
                            //初始化下一题
                            optionAImage.setImageResource(R.mipmap.dati_xuanxiang_a_n);
                            optionBImage.setImageResource(R.mipmap.dati_xuanxiang_b_n);
                            optionCImage.setImageResource(R.mipmap.dati_xuanxiang_c_n);
                            optionDImage.setImageResource(R.mipmap.dati_xuanxiang_d_n);
                            selectedAnswer = 0;
                            questionView.setText(questions.get(currentIndex).getQuestion());
                            optionAText.setText(questions.get(currentIndex).getA());
                            optionBText.setText(questions.get(currentIndex).getB());
                            optionCText.setText(questions.get(currentIndex).getC());
                            optionDText.setText(questions.get(currentIndex).getD());
                            wrongTipView.setText("");
                            numberView.setText((currentIndex + 1) + "/" + totalCount);
                        }
                    } else {
                        // On a wrong answer, the stored number is mapped back to a letter for the
                        // tip, and the current selection is left so the user can choose again.
                        String right = null;
                        if (questions.get(currentIndex).getIntegral().equals("1")) {
                            right = "A";
                        } else if (questions.get(currentIndex).getIntegral().equals("2")) {
                            right = "B";
                        } else if (questions.get(currentIndex).getIntegral().equals("3")) {
                            right = "C";
                        } else if (questions.get(currentIndex).getIntegral().equals("4")) {
                            right = "D";
                        }
                        wrongTipView.setText("提示:回答错误!正确答案是" + right + ",请重新选择");
                    }
                }
                // Every tap on next hides the start and back images, even when the list is empty
                // and nothing else happens.
                startImage.setVisibility(View.GONE);
                backImage.setVisibility(View.GONE);
                break;
            case R.id.start_iv:
                // The start image only hides itself and the back image.
                startImage.setVisibility(View.GONE);
                backImage.setVisibility(View.GONE);
                break;
            case R.id.xuanxianga_iv:
                // Each option sets its own image to the highlighted _h drawable and the other
                // three to _n, so exactly one option looks selected.
                optionAImage.setImageResource(R.mipmap.dati_xuanxiang_a_h);
                optionBImage.setImageResource(R.mipmap.dati_xuanxiang_b_n);
                optionCImage.setImageResource(R.mipmap.dati_xuanxiang_c_n);
                optionDImage.setImageResource(R.mipmap.dati_xuanxiang_d_n);
                selectedAnswer = 1;
                break;
            case R.id.xuanxiangb_iv:
                optionAImage.setImageResource(R.mipmap.dati_xuanxiang_a_n);
                optionBImage.setImageResource(R.mipmap.dati_xuanxiang_b_h);
                optionCImage.setImageResource(R.mipmap.dati_xuanxiang_c_n);
                optionDImage.setImageResource(R.mipmap.dati_xuanxiang_d_n);
                selectedAnswer = 2;
                break;
            case R.id.xuanxiangc_iv:
                optionAImage.setImageResource(R.mipmap.dati_xuanxiang_a_n);
                optionBImage.setImageResource(R.mipmap.dati_xuanxiang_b_n);
                optionCImage.setImageResource(R.mipmap.dati_xuanxiang_c_h);
                optionDImage.setImageResource(R.mipmap.dati_xuanxiang_d_n);
                selectedAnswer = 3;
                break;
            case R.id.xuanxiangd_iv:
                optionAImage.setImageResource(R.mipmap.dati_xuanxiang_a_n);
                optionBImage.setImageResource(R.mipmap.dati_xuanxiang_b_n);
                optionCImage.setImageResource(R.mipmap.dati_xuanxiang_c_n);
                optionDImage.setImageResource(R.mipmap.dati_xuanxiang_d_h);
                selectedAnswer = 4;
                break;
        }
    }

    @Override
    public void setCompleteAnswer() {
        // Called back through the LoginView contract; it ends the screen with RESULT_OK and an
        // empty bundle.
        super.setCompleteAnswer();
        WFApplication.enableLogging = true;
        Bundle bundle = new Bundle();
        setResult(RESULT_OK, new Intent().putExtras(bundle));
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question);
        token = SPUtils.getInstance("UserInfo").getString("token");
        // loginid defaults to "0" so a missing key still yields a number for the later
        // Integer.parseInt; token has no default.
        loginId = SPUtils.getInstance("UserInfo").getString("loginid", "0");
        showLeftImage();
        setTitleText("答题");

        // The left title bar button closes the screen without setting a result.
        setLeftTitleBarOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        initViews52();

    }


    private void initViews52() {
        questionView = (TextView) findViewById(R.id.question_tv);
        optionAImage = (ImageView) findViewById(R.id.xuanxianga_iv);
        optionAText = (TextView) findViewById(R.id.xuanxianga_tv);
        optionBImage = (ImageView) findViewById(R.id.xuanxiangb_iv);
        optionBText = (TextView) findViewById(R.id.xuanxiangb_tv);
        optionCImage = (ImageView) findViewById(R.id.xuanxiangc_iv);
        optionCText = (TextView) findViewById(R.id.xuanxiangc_tv);
        optionDImage = (ImageView) findViewById(R.id.xuanxiangd_iv);
        optionDText = (TextView) findViewById(R.id.xuanxiangd_tv);
        wrongTipView = (TextView) findViewById(R.id.cuowu_tv);

        nextImage = (ImageView) findViewById(R.id.next_iv);
        numberView = (TextView) findViewById(R.id.number_tv);
        backImage = (ImageView) findViewById(R.id.back_iv);
        startImage = (ImageView) findViewById(R.id.start_iv);

        startImage.setOnClickListener(this);
        optionAImage.setOnClickListener(this);
        optionBImage.setOnClickListener(this);
        optionCImage.setOnClickListener(this);
        optionDImage.setOnClickListener(this);
        nextImage.setOnClickListener(this);
        // The questions come from res/raw/question; the TypeToken lets Gson build a List of
        // QuestionBean despite erased generics.
        String json = ResourceUtils.readRaw2String(R.raw.question);

        questions = new Gson().fromJson(json, new TypeToken<List<QuestionBean>>() {
        }.getType());

        // On a null or empty list, totalCount stays 0, the views keep their layout text, and
        // onClick's next branch skips all checks.
        if (questions != null && questions.size() > 0) {
            totalCount = questions.size();
            questionView.setText(questions.get(currentIndex).getQuestion());
            optionAText.setText(questions.get(currentIndex).getA());
            optionBText.setText(questions.get(currentIndex).getB());
            optionCText.setText(questions.get(currentIndex).getC());
            optionDText.setText(questions.get(currentIndex).getD());
            wrongTipView.setText("");
            numberView.setText((currentIndex + 1) + "/" + totalCount);
        }


    }


    @Override
    protected void onDestroy() {
        // Only delegates to the base class.
        super.onDestroy();


    }
}

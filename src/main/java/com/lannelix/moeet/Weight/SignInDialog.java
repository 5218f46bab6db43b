/*
 * Full-screen dialog that renders one SignBean. bindData writes a ranking line and a points line,
 * and lights a row of seven day icons to match the streak length. The ok view or a background tap
 * dismisses the dialog. Views are bound in the constructor, so bindData can run before or after
 * show(). onCreate, called on the first show, stretches the window to match its parent.
 */
package com.lannelix.moeet.Weight;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lannelix.moeet.Bean.SignBean;
import com.lannelix.moeet.R;

public class SignInDialog extends Dialog implements DialogInterface {

    private View rootView;

    private int position = -1;

    private TextView integralTv;
    private TextView okTv;
    private TextView numTv;

    private ImageView day1Iv;
    private ImageView day2Iv;
    private ImageView day3Iv;
    private ImageView day4Iv;
    private ImageView day5Iv;
    private ImageView day6Iv;
    private ImageView day7Iv;


    public SignInDialog(Context context, int themeResId) {
        super(context, themeResId);
        initView(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(attributes);
    }

    private void initView(Context context) {
        rootView = View.inflate(context, R.layout.app_dialog_purvip_sign_layout, null);

        okTv = rootView.findViewById(R.id.ok_tv);
        numTv = rootView.findViewById(R.id.num_tv);
        integralTv = rootView.findViewById(R.id.kaitong_tv);
        day1Iv = rootView.findViewById(R.id.qiandao_1);
        day2Iv = rootView.findViewById(R.id.qiandao_2);
        day3Iv = rootView.findViewById(R.id.qiandao_3);
        day4Iv = rootView.findViewById(R.id.qiandao_4);
        day5Iv = rootView.findViewById(R.id.qiandao_5);
        day6Iv = rootView.findViewById(R.id.qiandao_6);
        day7Iv = rootView.findViewById(R.id.qiandao_7);

        RelativeLayout main = rootView.findViewById(R.id.main);

        setContentView(rootView);

        // Both the background and the ok view only dismiss the dialog; no result is passed back to
        // the caller.
        main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        okTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }


    @Override
    public void show() {
        try {
            // Exceptions from super.show() are caught and dropped, so a failed show is silent.
            super.show();
        } catch (Exception e) {
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }


    /**
     * A null bean leaves every view as the layout defined it.
     */
    public void bindData(SignBean data) {
        if (data != null) {

            //排名
            try {
                // The ranking is parsed as an int. A value of 300 or less shows the sentence with
                // the raw ranking string, and a value above 300 clears the line; for example, "12"
                // gives a sentence and "301" gives an empty view. A non-numeric or null ranking
                // makes parseInt throw, the catch swallows the exception, and the line keeps its
                // previous text.
                if (Integer.parseInt(data.getRanking()) > 300) {
                    numTv.setText("");
                } else {
                    numTv.setText("你是第" + data.getRanking() + "个签到的用户");
                }
            } catch (Exception e) {

            }
            //赠送积分
            integralTv.setText("+" + data.getIntegral() + "萌币");

            // The streak string picks how many icons, counting from the first, switch to the lit
            // image. "0" lights none, "1" to "6" light that many, and any other string, such as
            // "7" or "10", lights all seven. Icons are only ever set to lit, so calling bindData
            // again on the same dialog never turns earlier icons off. A null streak makes the
            // String switch throw NullPointerException, and this switch sits outside the try.
            switch (data.getContinuity()) {
                case "0":
                    break;
                case "1":
                    day1Iv.setImageResource(R.mipmap.mengbi_dianliang);
                    break;
                case "2":
                    day1Iv.setImageResource(R.mipmap.mengbi_dianliang);
                    day2Iv.setImageResource(R.mipmap.mengbi_dianliang);
                    break;
                case "3":
                    day1Iv.setImageResource(R.mipmap.mengbi_dianliang);
                    day2Iv.setImageResource(R.mipmap.mengbi_dianliang);
                    day3Iv.setImageResource(R.mipmap.mengbi_dianliang);
                    break;
                case "4":
                    day1Iv.setImageResource(R.mipmap.mengbi_dianliang);
                    day2Iv.setImageResource(R.mipmap.mengbi_dianliang);
                    day3Iv.setImageResource(R.mipmap.mengbi_dianliang);
                    day4Iv.setImageResource(R.mipmap.mengbi_dianliang);
                    break;
                case "5":
                    day1Iv.setImageResource(R.mipmap.mengbi_dianliang);
                    day2Iv.setImageResource(R.mipmap.mengbi_dianliang);
                    day3Iv.setImageResource(R.mipmap.mengbi_dianliang);
                    day4Iv.setImageResource(R.mipmap.mengbi_dianliang);
                    day5Iv.setImageResource(R.mipmap.mengbi_dianliang);
                    break;
                case "6":
                    day1Iv.setImageResource(R.mipmap.mengbi_dianliang);
                    day2Iv.setImageResource(R.mipmap.mengbi_dianliang);
                    day3Iv.setImageResource(R.mipmap.mengbi_dianliang);
                    day4Iv.setImageResource(R.mipmap.mengbi_dianliang);
                    day5Iv.setImageResource(R.mipmap.mengbi_dianliang);
                    day6Iv.setImageResource(R.mipmap.mengbi_dianliang);
                    break;
                default:
                    day1Iv.setImageResource(R.mipmap.mengbi_dianliang);
                    day2Iv.setImageResource(R.mipmap.mengbi_dianliang);
                    day3Iv.setImageResource(R.mipmap.mengbi_dianliang);
                    day4Iv.setImageResource(R.mipmap.mengbi_dianliang);
                    day5Iv.setImageResource(R.mipmap.mengbi_dianliang);
                    day6Iv.setImageResource(R.mipmap.mengbi_dianliang);
                    day7Iv.setImageResource(R.mipmap.mengbi_dianliang);
                    break;
            }

        }
    }
}

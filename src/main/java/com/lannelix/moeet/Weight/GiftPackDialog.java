/*
 * Shows a full-screen reward dialog built from one inflated layout. The constructor inflates and
 * wires the views, so the setters work right after construction and before show. A tap on the root
 * layout dismisses the dialog. The caller supplies the OK button's action through
 * setOkClickListener, and setAccumulated fills the count line and picks the reward label from a
 * fixed set of thresholds.
 */
package com.lannelix.moeet.Weight;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.lannelix.moeet.R;

public class GiftPackDialog extends Dialog implements DialogInterface {

    private View contentView;
    private TextView okTv, diamondTv, accumulatedTv;
    private int index = -1;
    private View.OnClickListener clickListener;

    /**
     * initView runs here rather than in onCreate, so the view fields are non-null as soon as the
     * object exists.
     */
    public GiftPackDialog(Context context, int theme) {
        super(context, theme);
        initView(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stretching the window to MATCH_PARENT in both directions makes the root layout cover the
        // whole screen, so taps that reach it trigger its dismiss listener.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(params);
    }

    private void initView(Context mContext) {
        contentView = View.inflate(mContext, R.layout.app_dialog_get_libao, null);
        okTv = (TextView) contentView.findViewById(R.id.ok_tv);
        diamondTv = (TextView) contentView.findViewById(R.id.mengzuan_tv);
        accumulatedTv = (TextView) contentView.findViewById(R.id.leiji_tv);
        RelativeLayout rootLayout = (RelativeLayout) contentView.findViewById(R.id.main);
        setContentView(contentView);
        rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });



    }

    /**
     * Returns this so the call can be chained after the constructor.
     */
    public GiftPackDialog setOkClickListener(View.OnClickListener listener) {
        clickListener = listener;
        okTv.setOnClickListener(listener);

        return this;
    }


    @Override
    public void show() {
        // Any exception from super.show() is caught and dropped, so a failed show leaves the
        // dialog hidden without the error reaching the caller.
        try {
            super.show();
        } catch (Exception e) {

        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }


    public void setAccumulated(String num) {
        // Null or empty input changes nothing. Otherwise the count is appended to the fixed
        // prefix, and only the exact strings "1000", "5000", "10000" and "20000" set the reward
        // label. For example, "1000" gives "100萌钻", while "1500" or " 1000" leaves the label as it
        // was.
        if (!StringUtils.isEmpty(num)) {
            accumulatedTv.setText("累计萌鱼达到"+num);
            if (num.equals("1000")){
                diamondTv.setText("100萌钻");
            }else if (num.equals("5000")){
                diamondTv.setText("500萌钻");
            }else if (num.equals("10000")){
                diamondTv.setText("500萌钻");
            }else if (num.equals("20000")){
                diamondTv.setText("1000萌钻");
            }
        }

    }
}

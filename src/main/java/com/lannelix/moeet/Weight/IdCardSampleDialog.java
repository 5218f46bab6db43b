/*
 * Full-screen dialog that shows one of three sample layouts. setSampleType picks a title string
 * and two images, and a tap on either the background or the ok view closes the dialog. Views are
 * found in the constructor, so setSampleType can run before show(). onCreate, called on the first
 * show, widens the window to match its parent.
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

import com.lannelix.moeet.R;

public class IdCardSampleDialog extends Dialog implements DialogInterface {


    private View rootView;


    private int position = -1;


    private TextView okTv;
    private TextView titleTv;

    private ImageView sampleIv;
    private ImageView errorIv;


    public IdCardSampleDialog(Context context, int themeResId) {
        super(context, themeResId);
        initView(context);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These attributes are set here because onCreate runs on the first show(), after initView
        // has already installed the content.
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(attributes);
    }

    private void initView(Context context) {
        rootView = View.inflate(context, R.layout.app_dialog_zj_shili_layout, null);

        titleTv = rootView.findViewById(R.id.title_tv);
        sampleIv = rootView.findViewById(R.id.image_iv);
        errorIv = rootView.findViewById(R.id.cuowu_iv);
        okTv = rootView.findViewById(R.id.ok_tv);

        RelativeLayout main = rootView.findViewById(R.id.main);

        setContentView(rootView);

        // Unlike AddressDialog, this dialog closes when the background layout is tapped.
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

    public IdCardSampleDialog setSampleType(int type) {
        // Only 1, 2 and 3 change the views; any other value leaves the layout's default title and
        // images. Type 3 uses the same second image as type 1, as the identical resource id shows.
        if (type == 1) {
            titleTv.setText("拍摄身份证正面要求");
            sampleIv.setImageResource(R.mipmap.fufeishangdian_shangchuangzhengjian_zhengmian);
            errorIv.setImageResource(R.mipmap.fufeishangdian_shangchuangzhengjian_beimianyaoqiu);
        } else if (type == 2) {
            titleTv.setText("拍摄身份证背面要求");
            sampleIv.setImageResource(R.mipmap.fufeishangdian_shangchuangzhengjian_beimian);
            errorIv.setImageResource(R.mipmap.fufeishangdian_shangchuangzhengjian_zhengmianyaoqiu);
        } else if (type == 3) {
            titleTv.setText("拍摄手持身份证正面要求");
            sampleIv.setImageResource(R.mipmap.fufeishangdian_shangchuangzhengjian_shouchiyaoqiu);
            errorIv.setImageResource(R.mipmap.fufeishangdian_shangchuangzhengjian_beimianyaoqiu);
        }
        return this;
    }


    @Override
    public void show() {
        try {
            // Exceptions from super.show() are swallowed, so a failed show makes no noise and
            // leaves the dialog hidden.
            super.show();
        } catch (Exception e) {
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }
}

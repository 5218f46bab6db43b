/*
 * Full-screen report dialog with a radio group of reasons, a text field, an optional image slot
 * and a submit button. create builds an instance with the app theme and stores it statically.
 * Callers then chain setters, show the dialog, and read the chosen reason and text in the submit
 * handler through getReasonGroup and getContentEdit. setReasonOptions switches the dialog to an
 * alternate option set, and dismiss puts the placeholder picture back in the image slot.
 */
package com.lannelix.moeet.Weight;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lannelix.moeet.R;

public class ReportDialog extends Dialog implements DialogInterface {

    /**
     * create replaces this on every call and never reads it back, so each create returns a fresh
     * dialog.
     */
    private static ReportDialog instance;
    private RadioGroup reasonGroup;
    private RadioButton option1, option2, option3, option4 , option5;
    private EditText contentEdit;
    private TextView submitText;
    private View.OnClickListener submitListener;
    private int priority = -1;
    private static int index = 1;
    private View contentView;
    private ImageView imageView;
    private boolean cancelable = true;

    public ReportDialog(Context context, int themeResId) {
        super(context, themeResId);
        initView(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(params);
    }

    /**
     * This always uses AppDiaologTheme. Calling the constructor directly allows another theme.
     */
    public static ReportDialog create(Context context) {
        instance = new ReportDialog(context, R.style.AppDiaologTheme);
        return instance;
    }

    private void initView(Context context) {
        contentView = View.inflate(context, R.layout.app_dialog_layout4, null);
        reasonGroup = contentView.findViewById(R.id.rg_id);
        option1 = contentView.findViewById(R.id.rb_1);
        option2 = contentView.findViewById(R.id.rb_2);
        option3 = contentView.findViewById(R.id.rb_3);
        option4 = contentView.findViewById(R.id.rb_4);
        option5 = contentView.findViewById(R.id.rb_5);
        // The fifth option starts checked so the group has a selection from the start;
        // setReasonOptions hides it and checks the fourth instead.
        option5.setChecked(true);
        imageView = contentView.findViewById(R.id.image_iv);
        contentEdit = contentView.findViewById(R.id.content_et);
        submitText = contentView.findViewById(R.id.tijiao_tv);
        LinearLayout mainLayout = contentView.findViewById(R.id.main);

        setContentView(contentView);
        // The root layout closes the dialog on any tap, whatever cancelable is set to.
        mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    public RadioGroup getReasonGroup() {
        return reasonGroup;
    }

    public EditText getContentEdit() {
        return contentEdit;
    }

    /**
     * Only the platform outside-touch flag changes behaviour here, because root-layout taps close
     * the dialog in any case.
     */
    public ReportDialog setOutsideCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        setCanceledOnTouchOutside(cancelable);
        return this;
    }

    public ReportDialog setBackCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        setCancelable(cancelable);
        return this;
    }

    public ReportDialog setSubmitListener(View.OnClickListener listener) {
        this.submitListener = listener;

        if (listener != null) {
            submitText.setOnClickListener(listener);
        }

        return this;
    }



    @Override
    public void show() {
        try {
            super.show();
        } catch (Exception e) {
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Resetting to the placeholder after dismiss means a picture set for one report does not
        // reappear when the same dialog is shown again.
        imageView.setImageResource(R.mipmap.fankui_tianjiazhaopian);
    }



    /**
     * Every call gives the same result whatever type is passed: option 5 is hidden, options 2 to 4
     * get new labels, and option 4 becomes checked.
     */
    public ReportDialog setReasonOptions(String type){
        option5.setVisibility(View.GONE);
        option2.setText("政治敏感");
        option3.setText("抄袭");
        option4.setText("其他");
        option4.setChecked(true);
        return this;
    }

    /**
     * The image slot is only made visible when a listener is given. With null, its visibility
     * stays whatever the layout sets.
     */
    public ReportDialog setImageClickListener(View.OnClickListener listener){
        if(null != listener){
            imageView.setOnClickListener(listener);
            imageView.setVisibility(View.VISIBLE);
        }
        return this;
    }

    /**
     * Callers can put a picture into the slot through this view, and dismiss resets it to the
     * placeholder.
     */
    public ImageView getImageView(){
        return imageView;
    }
}

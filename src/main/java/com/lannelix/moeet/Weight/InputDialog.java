/*
 * Full-screen dialog asking for one line of text: the constructor inflates
 * app_dialog_user_alis_name_layout and finds the input, confirm and title views, chainable setters
 * change the title, hint and confirm handler, and the caller reads the entry with getInputText. A
 * tap on the main layout dismisses it.
 */
package com.lannelix.moeet.Weight;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.lannelix.moeet.R;

public class InputDialog extends Dialog implements DialogInterface {

    private static int instanceCount = 1;

    private LinearLayout mainLayout;
    private EditText inputEdit;
    private TextView confirmView;
    private TextView titleView;

    private View rootView;
    private View.OnClickListener confirmListener;

    private int inputType = -1;
    private boolean cancelableFlag = true;

    public InputDialog(Context context, int themeResId) {
        super(context, themeResId);
        // Views are bound here, so setters and getInputText work before the dialog is first shown.
        initView(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Full width and height make the window span the screen rather than wrap its content.
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
    }

    private void initView(Context context) {
        rootView = View.inflate(context, R.layout.app_dialog_user_alis_name_layout, null);
        inputEdit = rootView.findViewById(R.id.name_et);
        confirmView = rootView.findViewById(R.id.queding_tv);
        titleView = rootView.findViewById(R.id.title);
        mainLayout = rootView.findViewById(R.id.main);
        setContentView(rootView);
        // Dismisses on every tap of mainLayout; this class has no setter that turns this off.
        mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public String getInputText(){
        // Returns the EditText content at call time as a String, which is empty if nothing was
        // typed.
        return inputEdit.getText().toString();
    }

    /**
     * 设置确认按钮点击事件
     */
    public InputDialog setConfirmListener(View.OnClickListener confirmListener) {
        this.confirmListener = confirmListener;
        // A null listener is ignored, so the previously set listener stays attached; nothing here
        // dismisses the dialog on confirm, so the listener must do so if that is wanted.
        if (confirmListener != null) {
            confirmView.setOnClickListener(confirmListener);
        }
        return this;
    }

    /**
     * 设置标题
     */
    public InputDialog setTitleText(String titleText) {
        // The title is changed only when StringUtils.isEmpty(titleText) is false; otherwise the
        // layout's title stays.
        if (!StringUtils.isEmpty(titleText)) {
            titleView.setText(titleText);
        }
        return this;
    }

    /**
     * 设置输入框提示语
     */
    public InputDialog setHintText(String hintText){
        // The hint is changed only when StringUtils.isEmpty(hintText) is false.
        if(!StringUtils.isEmpty(hintText)){
            inputEdit.setHint(hintText);
        }
        return this;
    }

    @Override
    public void show() {
        try {
            // Exceptions thrown while showing are swallowed, so a failed show leaves the caller no
            // error.
            super.show();


        } catch (Exception e) {
            // 显示失败时忽略异常
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }
}

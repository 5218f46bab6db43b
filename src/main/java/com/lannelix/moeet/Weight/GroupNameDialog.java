/*
 * Full-screen dialog for typing a name, with a text field, a confirm view and a title view. The
 * caller attaches a confirm listener and reads the typed text through getInputText(), normally
 * inside that listener. Confirming does not close the dialog by itself, while a tap on the outer
 * container does.
 */
package com.lannelix.moeet.Weight;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lannelix.moeet.R;

public class GroupNameDialog extends Dialog implements DialogInterface {
    private int index = -1;
    private boolean flag = true;
    private static int defaultValue = 1;
    private View contentView;

    private EditText nameEt;
    private TextView confirmTv;
    private TextView titleTv;

    /**
     * Views are bound here, so the confirm listener can be set and the text read before or after
     * show().
     */
    public GroupNameDialog(Context context, int theme) {
        super(context, theme);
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
        contentView = View.inflate(context, R.layout.app_dialog_group_name_layout, null);

        nameEt = (EditText) contentView.findViewById(R.id.name_et);
        confirmTv = (TextView) contentView.findViewById(R.id.queding_tv);
        titleTv = (TextView)contentView. findViewById(R.id.title);

        LinearLayout mainLl = (LinearLayout) contentView.findViewById(R.id.main);

        setContentView(contentView);

        mainLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    /**
     * Returns the text exactly as typed, without trimming; it can be read at any time, including
     * after dismiss().
     */
    public String getInputText(){
        return nameEt.getText().toString();
    }

    private View.OnClickListener confirmListener;
    /**
     * The field records the argument even when it is null, but a null listener does not clear the
     * one already attached to the confirm view. Returns this so that calls can be chained before
     * show().
     */
    public GroupNameDialog setConfirmClickListener(View.OnClickListener listener) {
        this.confirmListener = listener;

        if (listener != null) {
            confirmTv.setOnClickListener(listener);
        }
        return this;
    }

    @Override
    public void show() {
        try {
            // Any exception from showing is caught and ignored, leaving the caller unaware that
            // nothing appeared.
            super.show();
        } catch (Exception e) {

        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

}

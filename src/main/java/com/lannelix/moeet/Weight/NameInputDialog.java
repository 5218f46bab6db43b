/*
 * Full-screen dialog that asks for a name. Callers set the title, hint and confirm handler, show
 * the dialog, and read the typed text with getName, typically inside the confirm handler. The
 * layout is inflated in the constructor, so every setter works before show. Any tap on the root
 * layout closes the dialog.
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

import com.blankj.utilcode.util.StringUtils;
import com.lannelix.moeet.R;

public class NameInputDialog extends Dialog implements DialogInterface {


    private EditText nameEdit;
    private TextView confirmText, titleText;
    private View.OnClickListener confirmListener;
    private int priority = -1;
    private static int index = 1;
    private View contentView;
    private boolean cancelable = true;

    public NameInputDialog(Context context, int themeResId) {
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


    private void initView(Context context) {
        contentView = View.inflate(context, R.layout.app_dialog_user_name_layout, null);
        nameEdit = contentView.findViewById(R.id.name_et);
        confirmText = contentView.findViewById(R.id.queding_tv);
        titleText = contentView.findViewById(R.id.title);
        LinearLayout mainLayout = contentView.findViewById(R.id.main);

        setContentView(contentView);
        // Closes the dialog on any tap on the root layout, with no check of the cancelable field.
        mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    /**
     * This reads the edit field's current text on each call. Dismissing does not clear the field,
     * so a reused instance returns the earlier input until the user edits it.
     */
    public String getName(){
        return nameEdit.getText().toString();
    }

    /**
     * A null listener is ignored and the earlier handler stays. The handler itself has to close
     * the dialog if that is wanted.
     */
    public NameInputDialog setConfirmListener(View.OnClickListener listener) {
        this.confirmListener = listener;

        if (listener != null) {
            confirmText.setOnClickListener(listener);
        }

        return this;
    }

    public NameInputDialog setTitleText(String text) {
        // The title is only replaced when StringUtils.isEmpty rejects the text, so such input keeps
        // the layout's default title.
        if(!StringUtils.isEmpty(text)){
            titleText.setText(text);
        }
        return this;
    }

    /**
     * Same rule as setTitleText: text that StringUtils.isEmpty rejects leaves the layout's hint
     * unchanged.
     */
    public NameInputDialog setNameHint(String text) {
        if(!StringUtils.isEmpty(text)){
            nameEdit.setHint(text);
        }
        return this;
    }

    @Override
    public void show() {
        // Any exception from super.show is dropped, so a failed show leaves the dialog hidden with
        // no error.
        try {
            super.show();
        } catch (Exception e) {
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

}

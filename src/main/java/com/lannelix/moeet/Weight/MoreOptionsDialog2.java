/*
 * Full-screen action sheet with report, block, blacklist, remark and cancel entries. Only cancel
 * and a tap on the root layout have built-in behaviour, and both dismiss the dialog. Every other
 * entry does nothing until the caller attaches a listener. setBlacklistText and setBlockVisible
 * change the blacklist label and whether the block entry is shown, and they work before or after
 * showing because the views exist from construction.
 */
package com.lannelix.moeet.Weight;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lannelix.moeet.R;

public class MoreOptionsDialog2 extends Dialog implements DialogInterface {


    private static int defaultReportType = 1;
    private TextView reportButton;
    private View contentView;
    private int selectedType = -1;
    private TextView blockButton;
    private TextView cancelButton;
    private boolean enabled = true;

    private TextView remarkButton;

    private TextView blacklistButton;

    public MoreOptionsDialog2(Context context, int style) {
        super(context, style);
        initView(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.height = -1;
        attributes.width = -1;
        getWindow().setAttributes(attributes);
    }

    private void initView(final Context context) {

        contentView = View.inflate(context, R.layout.app_dialog_other_layout, null);


        reportButton = contentView.findViewById(R.id.jubao_tv);
        cancelButton = contentView.findViewById(R.id.quxiao_tv);
        remarkButton = contentView.findViewById(R.id.beizhu_tv);
        blacklistButton = contentView.findViewById(R.id.lahei_tv);
        blockButton = contentView.findViewById(R.id.pingbi_tv);
        LinearLayout main = contentView.findViewById(R.id.main);

        setContentView(contentView);

        // A tap on the root layout dismisses the dialog, which works as a tap-outside-to-close on
        // this full-screen window.
        main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MoreOptionsDialog2.this.dismiss();
            }
        });


        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MoreOptionsDialog2.this.dismiss();
            }
        });

    }




    /**
     * A null listener is ignored and any earlier one is kept. Returns this for chaining.
     */
    public MoreOptionsDialog2 setReportListener(View.OnClickListener listener) {
        if (listener != null) {
            reportButton.setOnClickListener(listener);
        }
        return this;
    }

    /**
     * Any exception from super.show() is caught and dropped, so the caller cannot tell whether the
     * sheet appeared.
     */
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
    }
    public MoreOptionsDialog2 setBlockListener(View.OnClickListener listener){
        if (listener != null){
            blockButton.setOnClickListener(listener);
        }
        return this;
    }

    public void setBlacklistText(String text) {
        this.blacklistButton.setText(text);
    }

    /**
     * GONE takes the block entry out of the layout so the remaining entries close up, unlike
     * INVISIBLE, which would leave a gap.
     */
    public void setBlockVisible(boolean visible) {
        if (visible) {
            blockButton.setVisibility(View.VISIBLE);
        }else {
            blockButton.setVisibility(View.GONE);
        }
    }

    /**
     * Unlike setReportListener and setBlockListener, these two pass null straight through, which
     * clears the listener. They return void, so they cannot be chained.
     */
    public void setOnLaheiListener(View.OnClickListener listener) {
        blacklistButton.setOnClickListener(listener);
    }

    public void setBeizhuClickListener(View.OnClickListener listener) {
        remarkButton.setOnClickListener(listener);
    }
}

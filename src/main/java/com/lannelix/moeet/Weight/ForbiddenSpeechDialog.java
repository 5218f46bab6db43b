/*
 * Full-screen notice that the user has been muted, showing how long until the mute ends. The
 * constructor inflates the layout and turns off closing by outside touch, so callers control how
 * the notice closes through setMainClickListener and setCancelCallback. setBanDuration fills in
 * the message text.
 */
package com.lannelix.moeet.Weight;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lannelix.moeet.R;

public class ForbiddenSpeechDialog extends Dialog implements DialogInterface {

    private View contentView;
    private TextView messageText;
    private RelativeLayout mainLayout;

    public ForbiddenSpeechDialog(Context context, int style) {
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

    private void initView(Context context) {

        contentView = View.inflate(context, R.layout.app_dialog_jinyan, null);

        mainLayout = contentView.findViewById(R.id.main);

        messageText = contentView.findViewById(R.id.text);

        setContentView(contentView);

        // Outside taps do not cancel the dialog, but a back press still does and then reaches the
        // listener given to setCancelCallback.
        setCanceledOnTouchOutside(false);
    }

    /**
     * The listener is passed straight through, so null clears it. Returns this for chaining.
     */
    public ForbiddenSpeechDialog setMainClickListener(View.OnClickListener listener) {
        mainLayout.setOnClickListener(listener);
        return this;
    }

    public ForbiddenSpeechDialog setCancelCallback(OnCancelListener onCancelListener) {
        setOnCancelListener(onCancelListener);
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
    }

    /**
     * Durations over one hour show hours plus the leftover minutes; all others show minutes only.
     * Integer division drops the seconds: 5400 gives 1 hour 30 minutes, exactly 3600 takes the
     * else branch and gives 60 minutes, and anything under 60 gives 0 minutes.
     */
    public void setBanDuration(int second) {
        if (second > 3600) {
            messageText.setText("您因违反社区规定已被禁言，" + (second / 3600) + "小时" + (second % 3600) / 60 + "分钟后解除");
        } else {
            messageText.setText("您因违反社区规定已被禁言，" + (second / 60) + "分钟后解除");
        }
    }
}

/*
 * Full-screen message dialog shared per context through getInstance: the constructor inflates
 * app_dialog_layout and binds its panels and buttons, chainable setters fill in the message and
 * the second and third buttons, and show() displays it. Because one instance is reused for the
 * same context, text, visibility and listeners from an earlier use carry over unless they are set
 * again. Tapping mainLayout dismisses only while cancelableFlag is true.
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
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lannelix.moeet.R;

public class MessageDialog extends Dialog implements DialogInterface {

    private static int instanceCount = 1;

    /**
     * Shared instance returned by getInstance; it is replaced, not dismissed, when a different
     * context is passed.
     */
    private static MessageDialog instance;

    private LinearLayout parentPanel;
    private RelativeLayout mainLayout;
    private TextView messageView;
    private LinearLayout contentPanel;
    private TextView titleView;
    private LinearLayout singleButtonLayout;
    private LinearLayout multipleButtonLayout;
    private Button firstButton;
    private Button secondButton;
    private Button thirdButton;
    private View rootView;

    /**
     * Context of the last getInstance call, compared with equals to decide whether instance can be
     * reused.
     */
    private static Context cachedContext;
    private DialogAnimation animType = null;
    private int animDuration = -1;

    /**
     * Touch outside the Dialog box can cancel
     */
    private boolean cancelableFlag = true;

    /**
     * Create message dialog
     *
     * @param context
     * @param themeResId The theme
     */
    public MessageDialog(Context context, int themeResId) {
        super(context, themeResId);
        initView(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;

        window.setAttributes(params);

    }

    /**
     * Returns the shared dialog, created again when the context changes
     */
    public static MessageDialog getInstance(Context context) {
        // The instance == null test comes first, so cachedContext is not dereferenced while
        // instance is null; the check is repeated inside the lock so two threads do not both build
        // a dialog.
        if (instance == null || !cachedContext.equals(context)) {
            synchronized (MessageDialog.class) {
                if (instance == null || !cachedContext.equals(context)) {
                    instance = new MessageDialog(context, R.style.AppDiaologTheme);
                }
            }
        }
        // Recorded after any rebuild, so the next call with an equal context returns this same
        // dialog.
        cachedContext = context;
        return instance;
    }

    private void initView(Context context) {
        rootView = View.inflate(context, R.layout.app_dialog_layout, null);
        parentPanel = rootView.findViewById(R.id.parentPanel);
        mainLayout = rootView.findViewById(R.id.main);
        contentPanel = rootView.findViewById(R.id.contentPanel);
        singleButtonLayout = rootView.findViewById(R.id.single_btn_layout);
        multipleButtonLayout = rootView.findViewById(R.id.multiple_btn_layout);
        messageView = rootView.findViewById(R.id.message);
        titleView = rootView.findViewById(R.id.title);
        firstButton = rootView.findViewById(R.id.button1);
        secondButton = rootView.findViewById(R.id.button2);
        thirdButton = rootView.findViewById(R.id.button3);
        setContentView(rootView);
        // On each show, parentPanel is made visible and animType becomes DialogAnimation.Shake if
        // it is still null.
        setOnShowListener( new OnShowListener() {
                               @Override
                               public void onShow(DialogInterface dialog) {
                                   parentPanel.setVisibility(View.VISIBLE);
                                   if (animType != null) {
                                   } else {
                                       animType = DialogAnimation.Shake;
                                   }
                               }
                           }
        );


        mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // cancelableFlag is shared by both cancelable setters, so the later call wins:
                // setTouchOutsideCancelable(false) then setBackKeyCancelable(true) leaves taps on
                // mainLayout dismissing.
                if (cancelableFlag) {
                    dismiss();
                }
            }
        });
    }


    /**
     * Set dialog message content
     *
     * @param message
     * @return
     */
    public MessageDialog setMessageText(CharSequence message) {
        // toggleVisibility hides contentPanel only for null; an empty string keeps the panel
        // visible with no text.
        toggleVisibility(contentPanel, message);
        messageView.setText(message);
        return this;
    }

    /**
     * Set dialog animation duration
     *
     * @param duration
     * @return
     */
    public MessageDialog setAnimDuration(int duration) {
        this.animDuration = duration;
        return this;
    }

    /**
     * Set the second button text
     *
     */
    public MessageDialog setPositiveText(CharSequence text) {
        // Showing and labelling a button does not switch button layouts; only the listener setters
        // do that.
        secondButton.setVisibility(View.VISIBLE);
        secondButton.setText(text);
        return this;
    }

    /**
     * Set the third button text
     *
     */
    public MessageDialog setNegativeText(CharSequence text) {
        thirdButton.setVisibility(View.VISIBLE);
        thirdButton.setText(text);
        return this;
    }

    /**
     * Set the second button click event
     */
    public MessageDialog setPositiveListener(View.OnClickListener listener) {
        secondButton.setOnClickListener(listener);
        // Either listener setter hides singleButtonLayout and shows multipleButtonLayout; each
        // button's own visibility still comes from its text setter.
        singleButtonLayout.setVisibility(View.GONE);
        multipleButtonLayout.setVisibility(View.VISIBLE);
        return this;

    }

    public MessageDialog setNegativeListener(View.OnClickListener listener) {
        thirdButton.setOnClickListener(listener);
        singleButtonLayout.setVisibility(View.GONE);
        multipleButtonLayout.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * Settings Dialog Outside the border touch off
     */
    public MessageDialog setTouchOutsideCancelable(boolean cancelable) {
        // This also decides, through cancelableFlag, whether a tap on mainLayout dismisses the
        // dialog.
        cancelableFlag = cancelable;
        setCanceledOnTouchOutside(cancelable);
        return this;
    }

    /**
     * Settings Dialog whether the back key cancelable
     */
    public MessageDialog setBackKeyCancelable(boolean cancelable) {
        cancelableFlag = cancelable;
        // This overwrites the same cancelableFlag, so the mainLayout tap behaviour follows
        // whichever cancelable setter ran last.
        setCancelable(cancelable);
        return this;
    }

    private void toggleVisibility(View view, Object object) {
        if (object == null) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void show() {
        try {
            // Show errors are swallowed, so callers get no signal that the dialog did not appear.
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

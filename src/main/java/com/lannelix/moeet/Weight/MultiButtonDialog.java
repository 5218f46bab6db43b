/*
 * Full-screen dialog with up to three buttons, shared per context through getInstance: the
 * constructor inflates app_dialog_layout and binds its views, chainable setters set the title,
 * message, button text, colour and listeners, and show() displays it. The listener setters pick
 * the button layout: setSingleButtonListener shows singleButtonLayout with firstButton, the others
 * show multipleButtonLayout, and the last one called decides. State from an earlier use of the
 * shared instance stays unless it is overwritten.
 */
package com.lannelix.moeet.Weight;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.lannelix.moeet.R;

public class MultiButtonDialog extends Dialog implements DialogInterface {

    private static int instanceCount = 1;

    /**
     * Reused while getInstance receives an equal context; a new context builds a fresh dialog and
     * drops the old reference without dismissing it.
     */
    private static MultiButtonDialog instance;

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

    private static Context cachedContext;
    private DialogAnimation animType = null;
    private int animDuration = -1;

    /**
     * Touch outside the Dialog box can cancel
     */
    private boolean cancelableFlag = true;

    /**
     * Create multiple button dialog
     *
     * @param context
     * @param themeResId The theme
     */
    public MultiButtonDialog(Context context, int themeResId) {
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
    public static MultiButtonDialog getInstance(Context context) {
        // Short-circuiting on instance == null keeps cachedContext from being dereferenced while
        // no instance exists; the second check inside the lock stops a thread that waited on the
        // lock from building another dialog.
        if (instance == null || !cachedContext.equals(context)) {
            synchronized (MultiButtonDialog.class) {
                if (instance == null || !cachedContext.equals(context)) {
                    instance = new MultiButtonDialog(context, R.style.AppDiaologTheme);
                }
            }
        }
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
        // Each show makes parentPanel visible and sets animType to DialogAnimation.Shake when it
        // is still null.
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
                // Reads the flag written by both cancelable setters, so the later call decides
                // whether tapping mainLayout closes the dialog.
                if (cancelableFlag) {
                    dismiss();
                }
            }
        });
    }

    /**
     * Sets the title
     *
     * @param title
     */
    public MultiButtonDialog setTitleText(CharSequence title) {
        // Null or empty titles are ignored, so the title keeps its earlier text and visibility;
        // hideTitle is the way to remove it.
        if (!StringUtils.isEmpty(title)) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(title);
        }
        return this;
    }

    /**
     * Sets whether the message text is centered
     */
    public MultiButtonDialog setMessageCentered(boolean isCenteredStyle) {
        if (isCenteredStyle) {
            messageView.setGravity(Gravity.CENTER);
        } else {
            messageView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        }
        return this;
    }

    /**
     * Hide the title
     *
     */
    public MultiButtonDialog hideTitle() {
        // A later setTitleText with non-empty text makes the title visible again, so call order
        // matters.
        titleView.setVisibility(View.GONE);
        return this;
    }

    /**
     * Set dialog message content
     *
     * @param message
     * @return
     */
    public MultiButtonDialog setMessageText(CharSequence message) {
        // contentPanel is hidden only for null; "" keeps it visible with empty text.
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
    public MultiButtonDialog setAnimDuration(int duration) {
        this.animDuration = duration;
        return this;
    }

    /**
     * Set the first button text
     *
     */
    public MultiButtonDialog setPositiveText(CharSequence text) {
        // Mapping here: positive is firstButton, negative is secondButton and neutral is
        // thirdButton; the text setters only show and label a button and never switch layouts.
        firstButton.setVisibility(View.VISIBLE);
        firstButton.setText(text);
        return this;
    }

    /**
     * Set the second button text
     *
     */
    public MultiButtonDialog setNegativeText(CharSequence text) {
        secondButton.setVisibility(View.VISIBLE);
        secondButton.setText(text);
        return this;
    }

    /**
     * Set the second button text color
     */
    public MultiButtonDialog setNegativeTextColor(int color) {
        // Only the colour changes; visibility and text still come from setNegativeText.
        secondButton.setTextColor(color);
        return this;
    }

    public MultiButtonDialog setNeutralText(CharSequence text) {
            thirdButton.setVisibility(View.VISIBLE);
            thirdButton.setText(text);
        return this;
    }


    /**
     * Set SingleButton click events
     */
    public MultiButtonDialog setSingleButtonListener(View.OnClickListener listener) {
        // The positive text setter has no listener counterpart; this one attaches to firstButton
        // and is the only setter that shows singleButtonLayout and hides multipleButtonLayout.
        firstButton.setOnClickListener(listener);
        multipleButtonLayout.setVisibility(View.GONE);
        singleButtonLayout.setVisibility(View.VISIBLE);
        return this;
    }


    /**
     * Set the second button click event
     */
    public MultiButtonDialog setNegativeListener(View.OnClickListener listener) {
        secondButton.setOnClickListener(listener);
        // Example: setSingleButtonListener(a) then setNegativeListener(b) ends with
        // multipleButtonLayout showing and singleButtonLayout gone; reversing the calls gives the
        // opposite.
        singleButtonLayout.setVisibility(View.GONE);
        multipleButtonLayout.setVisibility(View.VISIBLE);
        return this;

    }

    public MultiButtonDialog setNeutralListener(View.OnClickListener listener) {
            // Has the same layout effect as setNegativeListener.
            thirdButton.setOnClickListener(listener);
            singleButtonLayout.setVisibility(View.GONE);
            multipleButtonLayout.setVisibility(View.VISIBLE);
            return this;
    }

    /**
     * Settings Dialog Outside the border touch off
     */
    public MultiButtonDialog setTouchOutsideCancelable(boolean cancelable) {
        // cancelableFlag here also gates the mainLayout tap dismiss.
        cancelableFlag = cancelable;
        setCanceledOnTouchOutside(cancelable);
        return this;
    }

    /**
     * Settings Dialog whether the back key cancelable
     */
    public MultiButtonDialog setBackKeyCancelable(boolean cancelable) {
        cancelableFlag = cancelable;
        // Overwrites the same flag as setTouchOutsideCancelable; for example,
        // setTouchOutsideCancelable(false) then setBackKeyCancelable(true) lets a mainLayout tap
        // dismiss again.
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
            // Any exception from showing is caught and dropped, so a failed show is silent.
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

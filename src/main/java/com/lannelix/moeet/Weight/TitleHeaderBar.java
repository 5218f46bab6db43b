/*
 * Builds a title bar entirely in code: a RelativeLayout with a left row pinned to the left edge, a
 * centred title plus a time text, and a right row pinned to the right edge. Each row is a
 * horizontal LinearLayout whose children appear left to right in the order build adds them, and
 * most of them start hidden. Callers drive the bar through setTitle, the two click setters (which
 * act on whole rows) and getters that hand out the inner views to be shown, filled or styled
 * directly.
 */
package com.lannelix.moeet.Weight;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * The title bar of CustomTitleBarActivity: on the left a container with a weather area, a back
 * image, a text and an exit text; the title (or a time text) in the middle; on the right a tip
 * dot, an image left of the right image, the right image and a right text.
 */
public class TitleHeaderBar extends RelativeLayout {

    private LinearLayout leftViewContainer;
    private LinearLayout weatherLayout;
    private ImageView leftImageView;
    private TextView leftTextView;
    private TextView leftExitTextView;
    private TextView titleTextView;
    private TextView centerTimeTextView;
    private LinearLayout rightViewContainer;
    private ImageView tipImageView;
    private ImageView rightToLeftImageView;
    private ImageView rightImageView;
    private TextView rightTextView;

    public TitleHeaderBar(Context context) {
        this(context, null);
    }

    public TitleHeaderBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        build(context);
    }

    /**
     * Turns dp into whole pixels by truncation; at density 2.75, 28 dp is 77 px.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private void build(Context context) {
        // This is a minimum, not a fixed height: the side rows use MATCH_PARENT, so they follow
        // whatever height the bar is given.
        setMinimumHeight(dp(48));

        leftViewContainer = new LinearLayout(context);
        leftViewContainer.setOrientation(LinearLayout.HORIZONTAL);
        leftViewContainer.setGravity(Gravity.CENTER_VERTICAL);
        // The padding belongs to the row, and the whole row is the left click target, so taps on
        // the padding count too.
        leftViewContainer.setPadding(dp(12), 0, dp(12), 0);
        LayoutParams leftParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        leftParams.addRule(ALIGN_PARENT_LEFT);
        leftParams.addRule(CENTER_VERTICAL);
        addView(leftViewContainer, leftParams);

        weatherLayout = new LinearLayout(context);
        // Empty and hidden here; getWeatherLayout() is the only way to fill it or show it.
        weatherLayout.setVisibility(GONE);
        leftViewContainer.addView(weatherLayout);

        leftImageView = new ImageView(context);
        leftImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        leftViewContainer.addView(leftImageView, new LinearLayout.LayoutParams(dp(28), dp(28)));

        // The left text and the exit text start hidden, as does the weather area, so at first the
        // left row shows only the back image.
        leftTextView = newText(context, 15);
        leftTextView.setVisibility(GONE);
        leftViewContainer.addView(leftTextView);

        leftExitTextView = newText(context, 15);
        leftExitTextView.setVisibility(GONE);
        leftViewContainer.addView(leftExitTextView);

        titleTextView = newText(context, 17);
        titleTextView.setSingleLine(true);
        titleTextView.setEllipsize(TextUtils.TruncateAt.END);
        // Caps the title at 220 dp, so a longer title is cut with an ellipsis at that width.
        titleTextView.setMaxWidth(dp(220));
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleParams.addRule(CENTER_IN_PARENT);
        addView(titleTextView, titleParams);

        centerTimeTextView = newText(context, 17);
        // Gets its own params object built from the title's params. It starts visible but has no
        // text, so it shows nothing until a caller sets some.
        addView(centerTimeTextView, new LayoutParams(titleParams));

        rightViewContainer = new LinearLayout(context);
        rightViewContainer.setOrientation(LinearLayout.HORIZONTAL);
        rightViewContainer.setGravity(Gravity.CENTER_VERTICAL);
        rightViewContainer.setPadding(dp(12), 0, dp(12), 0);
        LayoutParams rightParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        rightParams.addRule(ALIGN_PARENT_RIGHT);
        rightParams.addRule(CENTER_VERTICAL);
        addView(rightViewContainer, rightParams);

        // Children here appear left to right as added: tip dot, image, right image, right text.
        // Each one starts hidden, so the right row shows nothing until a caller makes something
        // visible.
        tipImageView = new ImageView(context);
        tipImageView.setVisibility(GONE);
        rightViewContainer.addView(tipImageView, new LinearLayout.LayoutParams(dp(8), dp(8)));

        rightToLeftImageView = new ImageView(context);
        rightToLeftImageView.setVisibility(GONE);
        rightViewContainer.addView(rightToLeftImageView, new LinearLayout.LayoutParams(dp(28), dp(28)));

        rightImageView = new ImageView(context);
        rightImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        rightImageView.setVisibility(GONE);
        rightViewContainer.addView(rightImageView, new LinearLayout.LayoutParams(dp(28), dp(28)));

        rightTextView = newText(context, 15);
        rightTextView.setVisibility(GONE);
        rightViewContainer.addView(rightTextView);
    }

    /**
     * Shared style for every text in the bar: size in sp, black, centred.
     */
    private TextView newText(Context context, int sizeSp) {
        TextView text = new TextView(context);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        text.setTextColor(Color.BLACK);
        text.setGravity(Gravity.CENTER);
        return text;
    }

    public void setTitle(String title) {
        titleTextView.setText(title);
    }

    /**
     * The listener goes on the whole left row, so a tap on its padding, or on a child that does
     * not handle clicks itself, fires it.
     */
    public void setLeftOnClickListener(View.OnClickListener listener) {
        leftViewContainer.setOnClickListener(listener);
    }

    public void setRightOnClickListener(View.OnClickListener listener) {
        rightViewContainer.setOnClickListener(listener);
    }

    /**
     * These getters return the live child views, so changing their visibility or content changes
     * the bar directly.
     */
    public LinearLayout getLeftViewContainer() {
        return leftViewContainer;
    }

    public LinearLayout getWeatherLayout() {
        return weatherLayout;
    }

    public ImageView getLeftImageView() {
        return leftImageView;
    }

    public TextView getLeftTextView() {
        return leftTextView;
    }

    public TextView getmLeftExitIvTextView() {
        return leftExitTextView;
    }

    public TextView getCenterTitleBarTime() {
        return centerTimeTextView;
    }

    public ImageView getTipImageView() {
        return tipImageView;
    }

    public ImageView getRightToLeftImageView() {
        return rightToLeftImageView;
    }

    public ImageView getRightImageView() {
        return rightImageView;
    }

    public TextView getRightTextView() {
        return rightTextView;
    }
}

/*
 * A TextView that, on platforms older than Ice Cream Sandwich, cuts over-long text itself to a set
 * number of lines and appends a suffix string, while getText still returns the uncut text. The
 * needsRelayout flag arms the cut: layout-changing setters set it false on old platforms, and the
 * next onDraw makes the cut once and sets it back to true. On newer platforms onDraw skips the cut
 * and drawing is left to TextView.
 */
package com.lannelix.moeet.Weight;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.text.Layout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

public class TextViewEllipseEndFixed extends TextView {
    private static final boolean isOldSdk;
    static {
        isOldSdk = Integer.parseInt(Build.VERSION.SDK) < android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH;
    }
    private int maxLines = 7;
    private int ellipsisWidth;
    private CharSequence fullText;
    private boolean needsRelayout = !isOldSdk;
    private boolean singleLine;
    public TextViewEllipseEndFixed(Context context) {
        super(context);
    }
    public TextViewEllipseEndFixed(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public TextViewEllipseEndFixed(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    @Override
    public void setSingleLine(boolean singleLine) {
        this.singleLine = singleLine;
        super.setSingleLine(singleLine);
    }
    @Override
    public void setMaxLines(int maxlines) {
        maxLines = maxlines;
        // On old platforms a limit of one line or less leaves the flag true, so no manual cut is
        // made for that limit.
        needsRelayout = maxlines <= 1 || !isOldSdk;
        super.setMaxLines(maxlines);
    }
    @Override
    public void setLineSpacing(float add, float mult) {
        needsRelayout = !isOldSdk;
        super.setLineSpacing(add, mult);
    }
    @Override
    protected void onTextChanged(final CharSequence text, final int start, final int before, final int after) {
        needsRelayout = !isOldSdk;
        fullText = null;
        super.onTextChanged(text, start, before, after);
    }
    @Override
    protected void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {
        needsRelayout = !isOldSdk;
        super.onSizeChanged(w, h, oldw, oldh);
    }
    @Override
    public void setPadding(final int left, final int top, final int right, final int bottom) {
        needsRelayout = false;
        super.setPadding(left, top, right, bottom);
    }
    @Override
    public void setEllipsize(TextUtils.TruncateAt where) {
        // On old platforms an END ellipsis is not passed to TextView. The manual cut is armed
        // instead, and single-line mode is turned off so the text can span several lines.
        if (isOldSdk && where.equals(TextUtils.TruncateAt.END)) {
            needsRelayout = !isOldSdk;
            if (singleLine) {
                setSingleLine(false);
            }
        } else {
            super.setEllipsize(where);
            needsRelayout = true;
        }
    }
    @Override
    public CharSequence getText() {
        return fullText != null ? fullText : super.getText();
    }
    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(final Canvas canvas) {
        if (isOldSdk && !needsRelayout) {
            needsRelayout = true;
            final Layout l = super.getLayout();
            // A maxLines of zero or below is treated as one line.
            final int rLines = maxLines > 0 ? maxLines : 1;
            if (l.getLineCount() > rLines) {
                if (ellipsisWidth == 0) {
                    ellipsisWidth = (int) getPaint().measureText("\u00A1\u00AD");
                }
                final CharSequence full = super.getText();
                final int texW = l.getWidth();
                final int linW = (int) l.getLineWidth(rLines - 1);
                final int lco = l.getLineEnd(rLines - 1);
                // If the suffix does not fit beside the last kept line, characters are dropped at
                // one text-size width each, rounded up, until the overflow is covered. For
                // example, an overflow of 25 px at text size 20 drops 2 characters.
                if (ellipsisWidth + linW > texW) {
                    float ltrem = ellipsisWidth + linW - texW;
                    int ltci = (int) (ltrem / super.getTextSize());
                    ltci = ltrem % super.getTextSize() != 0.0f ? ltci + 1 : ltci;
                    super.setText(full.subSequence(0, lco - ltci) + "\u00A1\u00AD");
                } else {
                    super.setText(full.subSequence(0, lco) + "\u00A1\u00AD");
                }
                // Set after setText, because setText runs onTextChanged, which clears fullText.
                fullText = full;
            }
        }
        super.onDraw(canvas);
    }
}

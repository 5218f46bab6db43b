/*
 * Finds mentions with one regular expression and marks them in one of two ways. The first overload
 * only colours them with plain foreground spans. The second covers each mention with an instance
 * of this span, which keeps the nickname and passes taps to a StringCallback. It also switches the
 * text view to link movement so that taps reach the spans.
 */
package com.lannelix.moeet.Utils;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.lannelix.moeet.adapter.StringCallback;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Marks the "@nickname" mentions in post text. A mention runs from "@" up to the next space,
 * ":" or "@". In a shown text each mention can be tapped and hands its nickname (without "@")
 * to the callback.
 */
public class ATClickableSpan extends ClickableSpan {

    private static final Pattern MENTION = Pattern.compile("@[^\\s:：@]+");
    private static final int MENTION_COLOR = Color.parseColor("#711fff");

    private final String nickname;
    private final StringCallback callback;

    public ATClickableSpan(String nickname, StringCallback callback) {
        this.nickname = nickname;
        this.callback = callback;
    }

    @Override
    public void onClick(View widget) {
        // With a null callback a tap does nothing.
        if (callback != null) {
            callback.onSelected(nickname);
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // Replaces ClickableSpan's default link look: mention colour and no underline.
        ds.setColor(MENTION_COLOR);
        ds.setUnderlineText(false);
    }

    /**
     * Colours the mentions, for text being edited.
     */
    public static SpannableString getWeiBoContent(Context context, String content) {
        // A null content becomes empty text with no spans.
        SpannableString spannable = new SpannableString(content == null ? "" : content);
        Matcher matcher = MENTION.matcher(spannable);
        while (matcher.find()) {
            // EXCLUSIVE_EXCLUSIVE keeps text typed at either edge of a mention out of its colour.
            spannable.setSpan(new ForegroundColorSpan(MENTION_COLOR), matcher.start(), matcher.end(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }

    /**
     * Makes the mentions tappable in the given text view.
     */
    public static SpannableString getWeiBoContent(Context context, String content, TextView textView, StringCallback callback) {
        SpannableString spannable = new SpannableString(content == null ? "" : content);
        Matcher matcher = MENTION.matcher(spannable);
        boolean found = false;
        while (matcher.find()) {
            // Drops the leading "@", so "@amy" hands "amy" to the callback.
            String nickname = matcher.group().substring(1);
            spannable.setSpan(new ATClickableSpan(nickname, callback), matcher.start(), matcher.end(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            found = true;
        }
        // Clickable spans only receive taps under LinkMovementMethod. A view with no mentions, or
        // a null view, keeps its movement method.
        if (found && textView != null) {
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
        return spannable;
    }
}

// Replaces Android-PickerView's view.OptionsPickerView: a dialog with a cancel and a submit button
// above the list of options. Tapping an option selects it; submit hands the selected index to the
// listener and closes, cancel closes.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the options as tappable text rows in a scrolling Dialog instead of the library's wheel,
 * with one level only; tapping a row only recolours it and submit sends its index.
 */
public class OptionsPickerView {

    private final PickerOptions options;
    private final List<Object> items = new ArrayList<>();
    private int selected;
    private Dialog dialog;
    private LinearLayout list;

    public OptionsPickerView(PickerOptions options) {
        this.options = options;
        this.selected = options.option1;
    }

    /**
     * Only the one-level form; the library also has overloads taking second and third level lists.
     */
    public void setPicker(List items) {
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }
        if (selected >= this.items.size()) {
            selected = 0;
        }
    }

    public void show() {
        Context context = options.context;
        float density = context.getResources().getDisplayMetrics().density;
        int pad = (int) (12 * density);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(options.bgColorWheel);

        RelativeLayout bar = new RelativeLayout(context);
        bar.setBackgroundColor(options.bgColorTitle);
        TextView cancel = button(options.textContentCancel, options.textColorCancel, pad);
        RelativeLayout.LayoutParams left = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        left.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        bar.addView(cancel, left);
        TextView title = new TextView(context);
        title.setTextColor(options.textColorTitle);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, options.textSizeTitle);
        RelativeLayout.LayoutParams center = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        center.addRule(RelativeLayout.CENTER_IN_PARENT);
        bar.addView(title, center);
        final TextView submit = button(options.textContentConfirm, options.textColorConfirm, pad);
        RelativeLayout.LayoutParams right = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        right.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        bar.addView(submit, right);
        root.addView(bar, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        ScrollView scroll = new ScrollView(context);
        list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        for (int i = 0; i < items.size(); i++) {
            final int index = i;
            TextView row = new TextView(context);
            row.setText(String.valueOf(items.get(i)));
            row.setGravity(Gravity.CENTER);
            row.setTextSize(TypedValue.COMPLEX_UNIT_SP, options.textSizeContent);
            row.setPadding(pad, pad, pad, pad);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selected = index;
                    colourRows();
                }
            });
            list.addView(row, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        colourRows();
        scroll.addView(list);
        root.addView(scroll, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // A Dialog is used even when isDialog is false, where the library adds the picker to the
        // activity's decor view; here isDialog only picks centre or bottom gravity.
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(options.cancelable);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(options.isDialog ? Gravity.CENTER : Gravity.BOTTOM);
        }
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (options.listener != null && !items.isEmpty()) {
                    // Second and third indexes are always 0 here.
                    options.listener.onOptionsSelect(selected, 0, 0, submit);
                }
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private TextView button(String text, int color, int pad) {
        TextView button = new TextView(options.context);
        button.setText(text);
        button.setTextColor(color);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, options.textSizeSubmitCancel);
        button.setPadding(pad, pad, pad, pad);
        return button;
    }

    private void colourRows() {
        for (int i = 0; i < list.getChildCount(); i++) {
            ((TextView) list.getChildAt(i))
                    .setTextColor(i == selected ? options.textColorCenter : options.textColorOut);
        }
    }
}

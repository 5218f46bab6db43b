/*
 * Maps the status code string to a fixed label and sets it on the TextView. A null status, or any
 * code other than 0 to 4, sets empty text.
 */
package com.lannelix.moeet.Utils;

import android.widget.TextView;

/**
 * Shows an event's status: "0" in review, "1" not started, "2" running, "3" ended, "4" rejected.
 */
public class StatusUtils {

    public static void setText(String status, TextView textView) {
        String text;
        if ("0".equals(status)) {
            text = "审核中";
        } else if ("1".equals(status)) {
            text = "未开始";
        } else if ("2".equals(status)) {
            text = "进行中";
        } else if ("3".equals(status)) {
            text = "已结束";
        } else if ("4".equals(status)) {
            text = "未通过";
        } else {
            text = "";
        }
        textView.setText(text);
    }
}

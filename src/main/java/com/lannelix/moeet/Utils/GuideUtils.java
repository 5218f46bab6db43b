package com.lannelix.moeet.Utils;

import android.app.Activity;
import android.view.View;

import com.blankj.utilcode.util.SPUtils;
import com.blog.www.guideview.d;
import com.blog.www.guideview.e;
import com.lannelix.moeet.Weight.GuideRefreshHint;

public class GuideUtils {
    public void showGuideView(Activity context, View view) {
        e builder = new e();
        builder.a(view)
                .a(150)
                .b(20)
                .d(4)
                .c(1)
                .a(false)
                .b(false);
        builder.a(new e.a_2() {
            @Override
            public void onShown() {
            }
            @Override
            public void onDismiss() {
                // Closing the guide clears the new-user flag, so the guide is not shown again.
                SPUtils.getInstance("ISNew").put("isnewuser2", false);
            }
        });
        builder.a(new GuideRefreshHint());
        d guide = builder.a();
        // The guide is shown on top of the given Activity.
        guide.a(true);
        guide.a(context);
    }
}

/*
 * Shows a guide overlay that highlights a given view in an activity, built with GuideBuilder and a
 * GuideRefreshHint component. Its settings are applied to the builder before createGuide, and the
 * overlay is shown in the given activity.
 */
package com.lannelix.moeet.Utils;

import android.app.Activity;
import android.view.View;

import com.blankj.utilcode.util.SPUtils;
import com.blog.www.guideview.Guide;
import com.blog.www.guideview.GuideBuilder;
import com.lannelix.moeet.Weight.GuideRefreshHint;

public class GuideUtils {
    public void showGuideView(Activity context, View view) {
        GuideBuilder builder = new GuideBuilder();
        builder.setTargetView(view)
                .setAlpha(150)
                .setHighTargetCorner(20)
                .setHighTargetPadding(4)
                .setHighTargetGraphStyle(1)
                .setOverlayTarget(false)
                .setOutsideTouchable(false);
        builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
            @Override
            public void onShown() {
            }
            @Override
            public void onDismiss() {
                // Dismissal stores false under "isnewuser2" in the "ISNew" preferences; nothing is
                // written when the guide is merely shown.
                SPUtils.getInstance("ISNew").put("isnewuser2", false);
            }
        });
        builder.addComponent(new GuideRefreshHint());
        Guide guide = builder.createGuide();
        guide.setShouldCheckLocInWindow(true);
        guide.show(context);
    }
}

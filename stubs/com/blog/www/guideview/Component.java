// Replaces GuideView's com.blog.www.guideview.Component: a hint view shown beside the highlighted
// target. getAnchor() is where it sits (1 left of, 2 right of, 3 below, 4 above, 5 over the
// target), getFitPosition() how it lines up along that side (32 start, 16 centre, 48 end),
// getXOffset() and getYOffset() its x and y offsets in dp.
package com.blog.www.guideview;

import android.view.LayoutInflater;
import android.view.View;

public interface Component {

    int ANCHOR_LEFT = 1;
    int ANCHOR_RIGHT = 2;
    int ANCHOR_BOTTOM = 3;
    int ANCHOR_TOP = 4;
    int ANCHOR_OVER = 5;

    int FIT_CENTER = 16;
    int FIT_START = 32;
    int FIT_END = 48;

    View getView(LayoutInflater inflater);

    int getAnchor();

    int getFitPosition();

    int getXOffset();

    int getYOffset();
}

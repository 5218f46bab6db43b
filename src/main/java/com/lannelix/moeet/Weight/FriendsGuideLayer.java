/*
 * Guide overlay component that inflates the same layer layout as FriendsGuideDecorLayer without
 * changing its image. It reports constant anchor, fit, and x and y offset values to the Component
 * host.
 */
package com.lannelix.moeet.Weight;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.blog.www.guideview.Component;
import com.lannelix.moeet.R;

public class FriendsGuideLayer implements Component {
    @Override
    public View getView(LayoutInflater layoutInflater) {
        return (LinearLayout) layoutInflater.inflate(R.layout.layer_frends,
                null);
    }

    @Override
    public int getAnchor() {
        return 3;
    }

    @Override
    public int getFitPosition() {
        return 48;
    }

    @Override
    public int getXOffset() {
        return 10;
    }

    @Override
    public int getYOffset() {
        return 10;
    }

}

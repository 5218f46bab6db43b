/*
 * Guide overlay component that supplies a layer view and fixed placement numbers. getView inflates
 * the shared layer layout and swaps in an image, while the other methods return constant anchor,
 * fit and offset values for the Component host.
 */
package com.lannelix.moeet.Weight;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.blog.www.guideview.Component;
import com.lannelix.moeet.R;

public class FriendsGuideDecorLayer implements Component {
    @Override
    public View getView(LayoutInflater layoutInflater) {
        // The cast requires the root of the layer layout to be a LinearLayout; any other root type
        // would throw ClassCastException.
        LinearLayout view = (LinearLayout) layoutInflater.inflate(R.layout.layer_frends,
                null);
        ImageView iv = view.findViewById(R.id.iv);
        iv.setImageResource(R.mipmap.xinshouyindao_zhuangban);
        return view;
    }

    @Override
    public int getAnchor() {
        return 2;
    }

    @Override
    public int getFitPosition() {
        return 48;
    }

    @Override
    public int getXOffset() {
        return -13;
    }

    @Override
    public int getYOffset() {
        return 0;
    }

}

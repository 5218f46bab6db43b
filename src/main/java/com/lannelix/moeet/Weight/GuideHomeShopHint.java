/*
 * Component for one guide hint: getView returns layer_frends with its own image, and the getters
 * give anchor 2, fit 16 and offsets of -20 and -10.
 */
package com.lannelix.moeet.Weight;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.blog.www.guideview.Component;
import com.lannelix.moeet.R;

public class GuideHomeShopHint implements Component {

    @Override
    public View getView(LayoutInflater layoutInflater) {
        LinearLayout ll = (LinearLayout) layoutInflater.inflate(R.layout.layer_frends,null);
        ImageView iv = ll.findViewById(R.id.iv);
        iv.setImageResource(R.mipmap.xinshouyindao_shouye_shangdian);
        return ll;
    }

    @Override
    public int getAnchor() {
        // GuideRefreshHint shares this anchor, fit and Y offset and differs only in its X offset
        // of 0 and its image.
        return 2;
    }

    @Override
    public int getFitPosition() {
        return 16;
    }

    @Override
    public int getXOffset() {
        return -20;
    }

    @Override
    public int getYOffset() {
        return -10;
    }
}

package com.lannelix.moeet.Weight;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.lannelix.moeet.R;

/**
 * Guide overlay component. Its layout is built from layer_frends. The four int values are fixed
 * configuration returned to the guideview library.
 */
public class FriendsGuideLayer implements com.blog.www.guideview.c {
    @Override
    public View a(LayoutInflater layoutInflater) {
        return (LinearLayout) layoutInflater.inflate(R.layout.layer_frends,
                null);
    }

    @Override
    public int a() {
        // Unlike the decor layer, which returns 2 here, this layer returns 3.
        return 3;
    }

    @Override
    public int b() {
        return 48;
    }

    @Override
    public int c() {
        return 10;
    }

    @Override
    public int d() {
        return 10;
    }

}

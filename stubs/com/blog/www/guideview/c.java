// Replaces GuideView's Component under its obfuscated name com.blog.www.guideview.c
// (a(LayoutInflater) is getView); it is the same component type.
package com.blog.www.guideview;

import android.view.LayoutInflater;
import android.view.View;

public interface c extends Component {

    View a(LayoutInflater inflater);

    @Override
    default View getView(LayoutInflater inflater) {
        return a(inflater);
    }
}

// Replaces GuideView's GuideBuilder under its obfuscated name com.blog.www.guideview.e: the same
// builder, whose steps return e and whose a() creates the obfuscated guide type d. e.a and e.a_2 are
// the obfuscated twins of GuideBuilder.OnVisibilityChangedListener.
package com.blog.www.guideview;

import android.view.View;

public class e extends GuideBuilder {

    public interface a extends OnVisibilityChangedListener {
    }

    public interface a_2 extends OnVisibilityChangedListener {
    }

    @Override
    public e a(View view) {
        super.a(view);
        return this;
    }

    @Override
    public e a(Component component) {
        super.a(component);
        return this;
    }

    @Override
    public e a(OnVisibilityChangedListener l) {
        super.a(l);
        return this;
    }

    @Override
    public e a(int alpha) {
        super.a(alpha);
        return this;
    }

    @Override
    public e b(int corner) {
        super.b(corner);
        return this;
    }

    @Override
    public e c(int style) {
        super.c(style);
        return this;
    }

    @Override
    public e d(int padding) {
        super.d(padding);
        return this;
    }

    @Override
    public e e(int padding) {
        super.e(padding);
        return this;
    }

    @Override
    public e a(boolean overlay) {
        super.a(overlay);
        return this;
    }

    @Override
    public e b(boolean touchable) {
        super.b(touchable);
        return this;
    }

    @Override
    public d a() {
        return new d(this);
    }
}

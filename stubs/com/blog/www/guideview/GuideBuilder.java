// Replaces GuideView's com.blog.www.guideview.GuideBuilder: collects the target view to highlight,
// the mask's alpha, the highlight's corner, shape and padding, the hint components and the
// visibility listener, and creates the Guide. Carries the real and the obfuscated member names the
// app calls (each named in its comment).
package com.blog.www.guideview;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class GuideBuilder {

    public interface OnVisibilityChangedListener {
        void onShown();

        void onDismiss();
    }

    View targetView;
    int alpha = 255;
    int corner;
    /** 0 circle, 1 rounded rectangle */
    int graphStyle = 1;
    int padding;
    int paddingLeft;
    boolean overlayTarget;
    boolean outsideTouchable;
    final List<Component> components = new ArrayList<>();
    OnVisibilityChangedListener listener;

    public GuideBuilder setTargetView(View view) {
        targetView = view;
        return this;
    }

    /** setTargetView */
    public GuideBuilder a(View view) {
        return setTargetView(view);
    }

    public GuideBuilder addComponent(Component component) {
        components.add(component);
        return this;
    }

    /** addComponent */
    public GuideBuilder a(Component component) {
        return addComponent(component);
    }

    public GuideBuilder setOnVisibilityChangedListener(OnVisibilityChangedListener l) {
        listener = l;
        return this;
    }

    /** setOnVisibilityChangedListener */
    public GuideBuilder a(OnVisibilityChangedListener l) {
        return setOnVisibilityChangedListener(l);
    }

    /** setAlpha of the mask, 0..255 */
    public GuideBuilder a(int alpha) {
        this.alpha = alpha;
        return this;
    }

    /** setHighTargetCorner, in dp */
    public GuideBuilder b(int corner) {
        this.corner = corner;
        return this;
    }

    /** setHighTargetGraphStyle: 0 circle, 1 rounded rectangle */
    public GuideBuilder c(int style) {
        graphStyle = style;
        return this;
    }

    /** setHighTargetPadding, in dp */
    public GuideBuilder d(int padding) {
        this.padding = padding;
        return this;
    }

    /** setHighTargetPaddingLeft, in dp, added to the padding on the left */
    public GuideBuilder e(int padding) {
        paddingLeft = padding;
        return this;
    }

    /** setOverlayTarget: the mask covers the target too (no highlight hole) */
    public GuideBuilder a(boolean overlay) {
        overlayTarget = overlay;
        return this;
    }

    /** setOutsideTouchable: a touch on the mask also reaches the views below it */
    public GuideBuilder b(boolean touchable) {
        outsideTouchable = touchable;
        return this;
    }

    public Guide createGuide() {
        return new Guide(this);
    }

    /** createGuide */
    public Guide a() {
        return createGuide();
    }
}

// Replaces GuideView's Guide under its obfuscated name com.blog.www.guideview.d
// (a(Activity) is show, a(boolean) is setShouldCheckLocInWindow); it is the same guide.
package com.blog.www.guideview;

public class d extends Guide {

    d(GuideBuilder builder) {
        super(builder);
    }
}

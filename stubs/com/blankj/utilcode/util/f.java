// Replaces blankj utilcode's KeyboardUtils under its obfuscated name com.blankj.utilcode.util.f:
// a(view) / a(activity) = showSoftInput, b(view) = hideSoftInput, a(activity, listener) /
// c(activity) = (un)registerSoftInputChangedListener, handing on to KeyboardUtils. Its
// OnSoftInputChangedListener appears under two obfuscated names, f.a and f.a_2 (a_2 extends a),
// whose a(height) gets the keyboard height.
package com.blankj.utilcode.util;

import android.app.Activity;
import android.view.View;

public final class f {

    private f() {
    }

    /** OnSoftInputChangedListener */
    public interface a {
        void a(int height);
    }

    /** OnSoftInputChangedListener (second obfuscated name) */
    public interface a_2 extends a {
    }

    /** showSoftInput(View) */
    public static void a(View view) {
        KeyboardUtils.a(view);
    }

    /** showSoftInput(Activity) */
    public static void a(Activity activity) {
        KeyboardUtils.showSoftInput(activity);
    }

    /** hideSoftInput(View) */
    public static void b(View view) {
        KeyboardUtils.b(view);
    }

    /** registerSoftInputChangedListener */
    public static void a(Activity activity, final a listener) {
        KeyboardUtils.registerSoftInputChangedListener(activity, new KeyboardUtils.OnSoftInputChangedListener() {
            @Override
            public void onSoftInputChanged(int height) {
                listener.a(height);
            }
        });
    }

    /** unregisterSoftInputChangedListener */
    public static void c(Activity activity) {
        KeyboardUtils.c(activity);
    }
}

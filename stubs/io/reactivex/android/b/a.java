// Replaces RxAndroid's AndroidSchedulers under its obfuscated name io.reactivex.android.b.a:
// a() is AndroidSchedulers.mainThread().
package io.reactivex.android.b;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;

public final class a {

    private a() {
    }

    public static Scheduler a() {
        return AndroidSchedulers.mainThread();
    }
}

// Replaces RxAndroid's AndroidSchedulers under its second obfuscated name
// io.reactivex.android.b.a_2: a() is AndroidSchedulers.mainThread().
package io.reactivex.android.b;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;

public final class a_2 {

    private a_2() {
    }

    public static Scheduler a() {
        return AndroidSchedulers.mainThread();
    }
}

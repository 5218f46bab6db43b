// Replaces RxJava 2's Schedulers under its second obfuscated name io.reactivex.f.a_2: a() is
// Schedulers.io().
package io.reactivex.f;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

public final class a_2 {

    private a_2() {
    }

    public static Scheduler a() {
        return Schedulers.io();
    }
}

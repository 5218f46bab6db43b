// Replaces RxJava 2's Schedulers under its obfuscated name io.reactivex.f.a: a() is Schedulers.io().
package io.reactivex.f;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

public final class a {

    private a() {
    }

    public static Scheduler a() {
        return Schedulers.io();
    }
}

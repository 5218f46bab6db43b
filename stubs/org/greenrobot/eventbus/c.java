// Replaces EventBus under its obfuscated name org.greenrobot.eventbus.c: a() is the default bus,
// a/b/c(Object) are register/unregister/post. It hands on to the real EventBus.getDefault(), so
// events posted either way reach subscribers registered either way (one bus).
package org.greenrobot.eventbus;

public final class c {

    private static final c DEFAULT = new c();

    private c() {
    }

    /** getDefault */
    public static c a() {
        return DEFAULT;
    }

    /** register */
    public void a(Object subscriber) {
        EventBus.getDefault().register(subscriber);
    }

    /** unregister */
    public void b(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }

    /** post */
    public void c(Object event) {
        EventBus.getDefault().post(event);
    }
}

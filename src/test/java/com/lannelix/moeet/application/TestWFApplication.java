package com.lannelix.moeet.application;

import java.io.IOException;

import standin.server.StandInServer;

/**
 * The application Robolectric creates in tests and runs (it picks "Test" + the manifest's
 * application class): before the app starts, the stand-in server is started on this machine and
 * saved as the app's server address, then WFApplication starts as usual.
 */
public class TestWFApplication extends WFApplication {

    @Override
    public void onCreate() {
        try {
            String url = StandInServer.start();
            // commit() writes synchronously, so the address is stored before super.onCreate starts
            // the app that uses it.
            getSharedPreferences("BASE_URL", MODE_PRIVATE).edit().putString("url", url).commit();
        } catch (IOException e) {
            // Without a running server the app has nothing to talk to, so the test application
            // fails to start at all.
            throw new IllegalStateException(e);
        }
        // Statics outlive each test's application in this JVM:
        // - Glide keeps the view tag id that WFApplication sets once per process, and refuses to
        //   take it a second time;
        // - the feed's double-tap guard keeps its last tap time, while Robolectric's clock starts
        //   again with each test, so a later test's first tap would count as a second one;
        // - screens of earlier tests are never destroyed and stay registered on EventBus's default
        //   bus, so each event (a like, a follow) would reach and redraw all of them.
        forget(com.bumptech.glide.request.target.ViewTarget.class, "tagId", null);
        // Both Glide fields together put ViewTarget back to "no tag id set yet"; resetting only
        // one would still block WFApplication from setting it.
        forget(com.bumptech.glide.request.target.ViewTarget.class, "isTagUsedAtLeastOnce", false);
        forget(com.lannelix.moeet.Utils.ClickSpeedUtils.class, "lastClickTime", 0L);
        // With the default instance cleared, the next EventBus.getDefault() builds a fresh bus
        // with no subscribers.
        forget(org.greenrobot.eventbus.EventBus.class, "defaultInstance", null);
        // The resets must come before super.onCreate, which sets the Glide tag id again.
        super.onCreate();
    }

    /** Sets a static field back to the value it has in a new process. */
    private static void forget(Class<?> type, String name, Object value) {
        try {
            java.lang.reflect.Field f = type.getDeclaredField(name);
            f.setAccessible(true);
            // A null target object works only because every field reset here is static.
            f.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}

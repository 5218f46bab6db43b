package com.lannelix.moeet.support;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lannelix.moeet.Activity.SplashActivity;
import com.lannelix.moeet.api.ApiManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

/**
 * Drives the app as a user does: starts it from its launcher, follows the screens it opens, and
 * waits for the stand-in server's answers to reach the screen.
 */
public final class AppDriver {

    private AppDriver() {
    }

    /** Starts the launcher and returns the screen it goes on to after its delay. */
    public static Activity launch() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        return follow(splash);
    }

    /** Opens the screen that {@code from} started last, as the system would. */
    @SuppressWarnings("unchecked")
    public static Activity follow(Activity from) {
        Intent intent = started(from);
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            Activity next = Robolectric.buildActivity(type, intent).setup().get();
            idle();
            return next;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The last intent {@code from} started for one of the app's own screens. */
    public static Intent started(Activity from) {
        Intent found = null;
        Intent next;
        while ((next = Shadows.shadowOf(from).getNextStartedActivity()) != null) {
            // Robolectric hands the started intents back newest first.
            if (found == null && next.getComponent() != null && next.getComponent().getPackageName().equals(RuntimeEnvironment.getApplication().getPackageName())) {
                found = next;
            }
        }
        if (found == null) {
            throw new AssertionError("no screen was started from " + from.getClass().getSimpleName());
        }
        return found;
    }

    /**
     * Lets the main thread run what is due, and the background work reach it: runs until no call
     * to the server has been on its way, nor its answer waiting for the main thread, for 100 ms.
     */
    public static void idle() {
        long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(10);
        for (int quiet = 0; quiet < 5 && System.nanoTime() < end; ) {
            ShadowLooper.idleMainLooper();
            sleep(20);
            quiet = server().runningCallsCount() > 0 || !ShadowLooper.shadowMainLooper().isIdle() ? 0 : quiet + 1;
        }
        ShadowLooper.idleMainLooper();
    }

    /** The dispatcher of the app's calls to its server. */
    private static Dispatcher server() {
        try {
            Field instance = ApiManager.class.getDeclaredField("instance");
            instance.setAccessible(true);
            return ((OkHttpClient) ((ApiManager) instance.get(null)).getRetrofit().callFactory()).dispatcher();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * A slow network: the app's background work (Schedulers.io) starts only once {@code released}
     * is counted down. The caller resets it with RxJavaPlugins.setIoSchedulerHandler(null).
     */
    public static void holdBackgroundWorkUntil(CountDownLatch released) {
        RxJavaPlugins.setIoSchedulerHandler(io -> Schedulers.from(task -> new Thread(() -> {
            try {
                released.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            task.run();
        }).start()));
    }

    /** Waits until {@code done} holds, running the main thread meanwhile; fails after 10 s. */
    public static void await(Callable<Boolean> done) {
        long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(10);
        try {
            while (!done.call()) {
                if (System.nanoTime() > end) {
                    throw new AssertionError("timed out");
                }
                ShadowLooper.idleMainLooper();
                sleep(20);
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Every text shown in the view tree, in order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<String>();
        collect(root, out);
        return out;
    }

    /** The first TextView under root showing exactly the text, or null. */
    public static View find(View root, String text) {
        return find(root, text, false);
    }

    /** The first TextView on screen showing exactly the text, or null. */
    public static View findShown(View root, String text) {
        return find(root, text, true);
    }

    /** Clicks on the screen the first TextView showing exactly the text, or the nearest view around it that takes clicks. */
    public static void tap(Activity on, String text) {
        tap(on.getWindow().getDecorView(), text);
    }

    /** Clicks the first TextView under root showing exactly the text, or the nearest view around it that takes clicks. */
    public static void tap(View root, String text) {
        View v = find(root, text);
        while (!v.hasOnClickListeners() && !v.isClickable()) {
            v = (View) v.getParent();
        }
        v.performClick();
        idle();
    }

    private static View find(View view, String text, boolean shownOnly) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && (!shownOnly || view.isShown())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text, shownOnly);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}

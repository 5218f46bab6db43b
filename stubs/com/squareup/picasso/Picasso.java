// Replaces com.squareup.picasso.Picasso: get() gives the one instance, and load(resource id or
// path/URL) on it gives a RequestCreator.
package com.squareup.picasso;

import android.widget.ImageView;

import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Picasso keeps decoded images in a memory cache; this stub has none, so every into() reads and
 * decodes the image again.
 */
public final class Picasso {

    private static final Picasso INSTANCE = new Picasso();

    final ExecutorService executor = Executors.newFixedThreadPool(3, new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "picasso-load");
            thread.setDaemon(true);
            return thread;
        }
    });
    /** the latest request of each view, so a late answer for a recycled view is dropped */
    final Map<ImageView, RequestCreator> latest = new WeakHashMap<>();

    private Picasso() {
    }

    public static Picasso get() {
        return INSTANCE;
    }

    public RequestCreator load(int resourceId) {
        return new RequestCreator(this, resourceId, null);
    }

    /** a file path or URL */
    public RequestCreator load(String path) {
        return new RequestCreator(this, 0, path);
    }
}

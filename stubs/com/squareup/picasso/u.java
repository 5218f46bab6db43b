// Replaces Picasso under its obfuscated name com.squareup.picasso.u: b() is Picasso.get(), and
// a(..) on it is load(resource id or path/URL), giving a RequestCreator.
package com.squareup.picasso;

import android.widget.ImageView;

import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public final class u {

    private static final u INSTANCE = new u();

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

    private u() {
    }

    /** get */
    public static u b() {
        return INSTANCE;
    }

    /** load(resource id) */
    public RequestCreator a(int resourceId) {
        // Picasso's load throws for resource id 0; here that id just shows the placeholder.
        return new RequestCreator(this, resourceId, null);
    }

    /** load(path or URL) */
    public RequestCreator a(String path) {
        return new RequestCreator(this, 0, path);
    }
}

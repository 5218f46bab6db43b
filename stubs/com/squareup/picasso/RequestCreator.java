// Replaces Picasso's RequestCreator (the type Picasso.load(..) returns; never named by the app).
// into(ImageView) sets a resource at once; a file path, file:, content: or http(s) URL is read and
// decoded off the main thread and then put into the view, which shows the placeholder meanwhile
// (and keeps it if the image can't be read).
package com.squareup.picasso;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class RequestCreator {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final Picasso picasso;
    private final int resourceId;
    private final String path;
    private Drawable placeholder;

    RequestCreator(Picasso picasso, int resourceId, String path) {
        this.picasso = picasso;
        this.resourceId = resourceId;
        this.path = path;
    }

    public RequestCreator placeholder(Drawable drawable) {
        placeholder = drawable;
        return this;
    }

    /**
     * Picasso's into() throws when called off the main thread and fades loaded images in; this one
     * checks no thread and sets the bitmap with no fade.
     */
    public void into(final ImageView target) {
        synchronized (picasso.latest) {
            picasso.latest.put(target, this);
        }
        // Picasso's load(0) throws; here a zero id falls through to the placeholder, since the
        // path is null.
        if (resourceId != 0) {
            target.setImageResource(resourceId);
            return;
        }
        target.setImageDrawable(placeholder);
        // Picasso's load() throws on a blank path; here it only leaves the placeholder showing.
        if (path == null || path.trim().isEmpty()) {
            return;
        }
        final Context context = target.getContext().getApplicationContext();
        picasso.executor.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = read(context);
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        synchronized (picasso.latest) {
                            if (picasso.latest.get(target) != RequestCreator.this) {
                                return;
                            }
                        }
                        if (bitmap != null) {
                            target.setImageBitmap(bitmap);
                        }
                    }
                });
            }
        });
    }

    private Bitmap read(Context context) {
        InputStream in = null;
        try {
            Uri uri = Uri.parse(path);
            String scheme = uri.getScheme();
            if ("http".equals(scheme) || "https".equals(scheme)) {
                HttpURLConnection connection = (HttpURLConnection) new URL(path).openConnection();
                connection.setConnectTimeout(15000);
                connection.setReadTimeout(20000);
                in = connection.getInputStream();
            } else if ("content".equals(scheme) || "file".equals(scheme)
                    || "android.resource".equals(scheme)) {
                in = context.getContentResolver().openInputStream(uri);
            } else {
                in = new FileInputStream(path);
            }
            return BitmapFactory.decodeStream(in);
        } catch (IOException | RuntimeException e) {
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}

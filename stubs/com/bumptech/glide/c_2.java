// Replaces Glide's entry point under its obfuscated name com.bumptech.glide.c_2: b(Context) and
// a(Activity) are Glide.with(..). What they return, c_2.Manager (RequestManager) and
// c_2.Builder (RequestBuilder), carry the obfuscated members the callers chain, each handing on to
// the real Glide 4.9.0 RequestManager/RequestBuilder.
package com.bumptech.glide;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.d.a.h;
import com.bumptech.glide.d.f;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.a_2;
import com.bumptech.glide.load.b.p;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;

public final class c_2 {

    private c_2() {
    }

    /** with(Context) */
    public static Manager b(Context context) {
        return new Manager(Glide.with(context));
    }

    /** with(Activity) */
    public static Manager a(Activity activity) {
        return new Manager(Glide.with(activity));
    }

    /** RequestManager under the obfuscated member names. */
    public static final class Manager {
        private final RequestManager requests;

        Manager(RequestManager requests) {
            this.requests = requests;
        }

        /** load */
        public Builder<Drawable> a(Object model) {
            return new Builder<Drawable>(requests.asDrawable()).a(model);
        }

        /** asBitmap */
        public Builder<Bitmap> f() {
            return new Builder<Bitmap>(requests.asBitmap());
        }

        /** asGif */
        public Builder<GifDrawable> g() {
            return new Builder<GifDrawable>(requests.asGif());
        }

        /** downloadOnly: the loaded data as a File */
        public Builder<File> i() {
            return new Builder<File>(requests.downloadOnly());
        }
    }

    /** RequestBuilder under the obfuscated member names. */
    public static final class Builder<T> {
        private RequestBuilder<T> request;

        Builder(RequestBuilder<T> request) {
            this.request = request;
        }

        /** load; a resource id goes to load(Integer) as with the real overloads */
        public Builder<T> a(Object model) {
            request = model instanceof Integer ? request.load((Integer) model) : request.load(model);
            return this;
        }

        /** apply */
        public Builder<T> a(BaseRequestOptions<?> options) {
            request = request.apply(options);
            return this;
        }

        /** listener */
        public Builder<T> a(final f<T> listener) {
            request = request.listener(new RequestListener<T>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<T> target, boolean isFirstResource) {
                    return listener.onLoadFailed(e == null ? null : new p(e), model, new TargetRef<T>(target), isFirstResource);
                }

                @Override
                public boolean onResourceReady(T resource, Object model, Target<T> target, DataSource dataSource, boolean isFirstResource) {
                    return listener.onResourceReady(resource, model, new TargetRef<T>(target),
                            dataSource == null ? null : a_2.valueOf(dataSource.name()), isFirstResource);
                }
            });
            return this;
        }

        /** into(ImageView) */
        public Target<T> a(ImageView view) {
            return request.into(view);
        }

        /** into(Target): the target's a(resource, transition) gets the loaded resource */
        public com.bumptech.glide.d.a.f<T> a(final com.bumptech.glide.d.a.f<T> target) {
            request.into(new CustomTarget<T>() {
                @Override
                public void onResourceReady(T resource, Transition<? super T> transition) {
                    target.a(resource, new TransitionRef<T>(transition));
                }

                @Override
                public void onLoadCleared(Drawable placeholder) {
                }
            });
            // Glide holds the inner CustomTarget, not the returned f. Glide's into(Target) returns
            // the very target it loads into.
            return target;
        }

        /** submit(width, height) */
        public FutureTarget<T> c(int width, int height) {
            return request.submit(width, height);
        }

        /** preload(width, height) */
        public Target<T> a(int width, int height) {
            return request.preload(width, height);
        }
    }

    /** The real Target as the obfuscated Target type handed to listeners. */
    private static final class TargetRef<T> implements h<T> {
        final Target<T> target;

        TargetRef(Target<T> target) {
            this.target = target;
        }
    }

    /** The real Transition as the obfuscated Transition type handed to targets. */
    private static final class TransitionRef<T> implements com.bumptech.glide.d.b.d<T> {
        final Transition<? super T> transition;

        TransitionRef(Transition<? super T> transition) {
            this.transition = transition;
        }
    }
}

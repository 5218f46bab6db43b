// Replaces Glide's RequestListener under its obfuscated name com.bumptech.glide.d.f, with the
// obfuscated parameter types its implementations declare; c_2.Builder.a(f) hands the real
// listener's calls on to it.
package com.bumptech.glide.d;

import com.bumptech.glide.d.a.h;
import com.bumptech.glide.load.a_2;
import com.bumptech.glide.load.b.p;

public interface f<T> {

    boolean onLoadFailed(p e, Object model, h<T> target, boolean isFirstResource);

    boolean onResourceReady(T resource, Object model, h<T> target, a_2 dataSource, boolean isFirstResource);
}

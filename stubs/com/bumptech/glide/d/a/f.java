// Replaces Glide's SimpleTarget under its obfuscated name com.bumptech.glide.d.a.f: a(resource,
// transition) is onResourceReady; c_2.Builder.a(f) loads into it through a real SimpleTarget.
package com.bumptech.glide.d.a;

import com.bumptech.glide.d.b.d;

public abstract class f<T> implements h<T> {

    public abstract void a(T resource, d<? super T> transition);
}

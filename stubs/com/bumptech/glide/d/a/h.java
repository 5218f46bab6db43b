// Replaces Glide's Target under its obfuscated name com.bumptech.glide.d.a.h: the type of the
// target handed to d.f listeners (callers call nothing on it).
package com.bumptech.glide.d.a;

public interface h<T> {
}

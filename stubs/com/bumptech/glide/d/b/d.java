// Replaces Glide's Transition under its obfuscated name com.bumptech.glide.d.b.d: the type of the
// transition handed to d.a.f targets (callers call nothing on it).
package com.bumptech.glide.d.b;

public interface d<T> {
}

// Replaces Glide's RequestOptions under its obfuscated name com.bumptech.glide.d.g: a real
// RequestOptions (so real apply(..) takes it) with the obfuscated option setters the callers chain.
package com.bumptech.glide.d;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.b.i;
import com.bumptech.glide.load.b_2;
import com.bumptech.glide.request.RequestOptions;

public class g extends RequestOptions {

    /** placeholderOf(int) */
    public static g a(int resourceId) {
        return new g().c(resourceId);
    }

    /** errorOf(int) */
    public static g b(int resourceId) {
        return new g().d(resourceId);
    }

    /** disallowHardwareConfig */
    public g d() {
        return (g) disallowHardwareConfig();
    }

    /** centerCrop */
    public g j() {
        return (g) centerCrop();
    }

    /** dontAnimate */
    public g i() {
        return (g) dontAnimate();
    }

    /** placeholder(int) */
    public g c(int resourceId) {
        return (g) placeholder(resourceId);
    }

    /** error(int) */
    public g d(int resourceId) {
        return (g) error(resourceId);
    }

    /** placeholder(Drawable) */
    public g a(Drawable drawable) {
        return (g) placeholder(drawable);
    }

    /** error(Drawable) */
    public g b(Drawable drawable) {
        return (g) error(drawable);
    }

    /** skipMemoryCache */
    public g b(boolean skip) {
        return (g) skipMemoryCache(skip);
    }

    /** diskCacheStrategy */
    public g b(i strategy) {
        return (g) diskCacheStrategy(strategy.strategy);
    }

    /** format */
    public g a(b_2 format) {
        return (g) format(format.format);
    }
}

// Replaces Glide's DiskCacheStrategy under its obfuscated name com.bumptech.glide.load.b.i: the
// constant d the code uses (the fourth strategy, RESOURCE), carrying the real strategy for d.g.b(i).
package com.bumptech.glide.load.b;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public final class i {

    /**
     * Only RESOURCE exists here. Glide's DiskCacheStrategy also has ALL, NONE, DATA and AUTOMATIC.
     */
    public static final i d = new i(DiskCacheStrategy.RESOURCE);

    public final DiskCacheStrategy strategy;

    private i(DiskCacheStrategy strategy) {
        this.strategy = strategy;
    }
}

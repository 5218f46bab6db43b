// Replaces Glide's GlideException under its obfuscated name com.bumptech.glide.load.b.p: handed to
// d.f listeners on a failed load, with the real GlideException as its cause.
package com.bumptech.glide.load.b;

public class p extends Exception {

    public p(Exception cause) {
        super(cause.getMessage(), cause);
    }
}

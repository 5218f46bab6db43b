// Replaces Glide's DecodeFormat under its obfuscated name com.bumptech.glide.load.b_2: the constant
// the code uses, carrying the real DecodeFormat for d.g.a(b_2).
package com.bumptech.glide.load;

public enum b_2 {
    /**
     * Only PREFER_RGB_565 exists here. Glide's DecodeFormat also has PREFER_ARGB_8888.
     */
    PREFER_RGB_565(DecodeFormat.PREFER_RGB_565);

    public final DecodeFormat format;

    b_2(DecodeFormat format) {
        this.format = format;
    }
}

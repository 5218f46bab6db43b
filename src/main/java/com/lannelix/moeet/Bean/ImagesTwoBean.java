/*
 * Holds two parallel lists of picture addresses, original and compressed; only original has a
 * setter. It implements Serializable.
 */
package com.lannelix.moeet.Bean;

import java.io.Serializable;
import java.util.List;

/**
 * The pictures of a post: original and compressed addresses.
 */
public class ImagesTwoBean implements Serializable {
    /**
     * Nothing here keeps it the same length as original, so index pairing between the two lists is
     * not enforced.
     */
    private List<String> compress;
    private List<String> original;

    public List<String> getCompress() {
        return compress;
    }

    public List<String> getOriginal() {
        return original;
    }

    public void setOriginal(List<String> original) {
        this.original = original;
    }
}

package com.lannelix.moeet.camera.photo.util;

public class StringUtils {

    /**
     * @return true for null, "" and text made of white space only
     */
    public static boolean isEmpty(String text) {
        // trim() drops only characters up to U+0020, so other Unicode spaces do not count as
        // empty.
        return text == null || text.trim().length() == 0;
    }
}

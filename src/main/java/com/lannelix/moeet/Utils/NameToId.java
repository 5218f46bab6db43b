package com.lannelix.moeet.Utils;

import com.lannelix.moeet.R;

/**
 * Turns the image names used in dress data into resource ids. Bundled dress images are
 * mipmaps, category icons are drawables; a name that is no bundled resource (a URL or a path)
 * gives 0.
 */
public class NameToId {

    public static int toId(String name) {
        int id = ResourceMan.getResId(name, R.mipmap.class);
        // Any value that is not positive becomes 0, so callers need only test id > 0.
        return id > 0 ? id : 0;
    }

    public static int toDrawableId(String name) {
        int id = ResourceMan.getResId(name, R.drawable.class);
        return id > 0 ? id : 0;
    }
}

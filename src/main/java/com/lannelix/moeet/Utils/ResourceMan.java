package com.lannelix.moeet.Utils;

import java.lang.reflect.Field;

/**
 * Looks up a resource id by its name in one of the R classes (for example R.mipmap).
 */
public class ResourceMan {

    /**
     * @return the id of the named resource, or -1 when the class has no such resource
     */
    public static int getResId(String name, Class<?> resClass) {
        if (name == null || name.length() == 0) {
            return -1;
        }
        try {
            // Only public fields are found; an unknown name throws and is caught below as -1.
            Field field = resClass.getField(name);
            return field.getInt(null);
        } catch (Exception e) {
            return -1;
        }
    }
}

// Stand-in for the Hyphenate chat SDK's PathUtil: the chat's media folders in the app's files
// directory, one set per logged-in user.
package com.hyphenate.util;

import android.content.Context;

import com.hyphenate.chat.EMClient;

import java.io.File;

public class PathUtil {
    private static final PathUtil INSTANCE = new PathUtil();

    public static PathUtil getInstance() {
        return INSTANCE;
    }

    public File getImagePath() {
        Context context = EMClient.getInstance().getContext();
        String user = EMClient.getInstance().getCurrentUser();
        File dir = new File(new File(context.getFilesDir(), "chat/" + (user == null ? "_" : user)), "image");
        dir.mkdirs();
        return dir;
    }
}

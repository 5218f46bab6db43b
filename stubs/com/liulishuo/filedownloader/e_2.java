// Replaces FileDownloader under its obfuscated name com.liulishuo.filedownloader.e_2: a(Application)
// is setup(Context), which keeps the application context for the downloader. The app starts no
// download through it.
package com.liulishuo.filedownloader;

import android.app.Application;
import android.content.Context;

public final class e_2 {

    private static Context appContext;

    private e_2() {
    }

    /** setup */
    public static void a(Application application) {
        appContext = application.getApplicationContext();
    }
}

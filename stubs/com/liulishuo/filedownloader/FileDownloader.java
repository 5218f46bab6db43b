// Replaces com.liulishuo.filedownloader.FileDownloader: setup(Context) keeps the application context
// for the downloader. The app starts no download through it.
package com.liulishuo.filedownloader;

import android.content.Context;

public final class FileDownloader {

    private static Context appContext;

    private FileDownloader() {
    }

    public static void setup(Context context) {
        appContext = context.getApplicationContext();
    }
}

package com.lannelix.moeet.application;

import java.io.IOException;

import standin.server.StandInServer;

/**
 * The application Robolectric creates in tests and runs (it picks "Test" + the manifest's
 * application class): before the app starts, the stand-in server is started on this machine and
 * saved as the app's server address, then WFApplication starts as usual.
 */
public class TestWFApplication extends WFApplication {

    @Override
    public void onCreate() {
        try {
            String url = StandInServer.start();
            getSharedPreferences("BASE_URL", MODE_PRIVATE).edit().putString("url", url).commit();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}

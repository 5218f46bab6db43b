/*
 * Resolves the application context and the system notification manager once, at construction. It
 * keeps the application context rather than the given one, so a passed activity is not held.
 */
package com.lannelix.moeet.Utils;

import android.app.NotificationManager;
import android.content.Context;

/**
 * Holds the system notification service for push notifications.
 */
public class JiguangNotifier {

    private final Context appContext;
    private final NotificationManager notificationManager;

    public JiguangNotifier(Context context) {
        appContext = context.getApplicationContext();
        notificationManager = (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);
    }
}

package com.lannelix.moeet;

import android.app.Activity;

import com.lannelix.moeet.support.AppDriver;
import com.lannelix.moeet.support.Session;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command (see README): runs the app in Robolectric from its launcher, with the
 * stand-in server as its server, and prints what the screen shows. A user has posted a dynamic on
 * the server first, so the home screen's community tab has content from the server to show.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        String posted = "Hello from the stand-in server";
        // Posted before launch, so the community tab loads it from the server on its first fetch.
        Session.postDynamic(posted);
        Activity screen = AppDriver.launch();
        screen.findViewById(R.id.home_tab_dongtai).performClick();
        // Printing waits until the posted text is on screen; the texts printed before that would
        // not yet include the server's content.
        AppDriver.await(() -> AppDriver.texts(screen.getWindow().getDecorView()).contains(posted));
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        for (String text : AppDriver.texts(screen.getWindow().getDecorView())) {
            System.out.println("  " + text);
        }
    }
}

package com.lannelix.moeet.jobs;

import android.app.Activity;

import com.lannelix.moeet.Activity.HomeActivity;
import com.lannelix.moeet.support.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void guestStartOpensHome() {
        Activity home = AppDriver.launch();
        assertTrue(home instanceof HomeActivity);
        AppDriver.idle();
        System.out.println("TEXTS " + AppDriver.texts(home.getWindow().getDecorView()));
    }
}

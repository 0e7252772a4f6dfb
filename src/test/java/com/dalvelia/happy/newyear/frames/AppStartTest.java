/*
 * Drives the app's launch under Robolectric with the Play Store and media store installed. The
 * splash is timed by advancing the main looper, and each screen reached is printed.
 */
package com.dalvelia.happy.newyear.frames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app's start in its host: the launcher activity, after 5 s the main screen, 3 s later the review flow. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void splashGoesOnToTheMainScreenAfterFiveSeconds() throws Exception {
        Host.installPlayStore();
        Host.installMediaStore();
        Intent launch = Host.app().getPackageManager().getLaunchIntentForPackage(Host.app().getPackageName());
        Activity splash = Host.start(launch);
        System.out.println("Screen: " + Host.describe(splash));
        // Four seconds in, the splash has started nothing; one more second starts the main screen.
        Host.idle(4);
        assertEquals(null, Host.nextStarted());
        Host.idle(1);
        Intent next = Host.nextStarted();
        assertEquals(Newyear_Pics_MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        Newyear_Pics_MainActivity main = Host.start(next);
        System.out.println("Screen: " + Host.describe(main));
        // The Play Store's review flow opens 3 s after the main screen's start.
        Host.settle(main);
        // The test expects the review flow to launch once three seconds pass after settle.
        Host.idle(3);
        // The intent started here is built into a screen only to print it; nothing asserts what
        // that screen shows.
        System.out.println("Screen: " + Host.describe(Host.start(Host.nextStarted())));
    }
}

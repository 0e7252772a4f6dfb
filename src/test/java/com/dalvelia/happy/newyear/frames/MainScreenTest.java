/*
 * Builds the main screen and the splash directly with Robolectric. Checks where each menu button
 * leads, the storage permission on older platforms and the exit dialog. Also checks the
 * interstitial's retry timing and the app-open ad's age rule. SDK_INT and the app-open manager's
 * fields are set by hand, and the test that changes them restores or overwrites them.
 */
package com.dalvelia.happy.newyear.frames;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.appopen.AppOpenAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import newyear.screens.AppOpenAdManager;
import newyear.screens.ScreenCallback;

/** The main screen's menu, its exit dialog, its interstitial's retries, and the app-open ad's rules. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * A fresh screen each time, because the camera button finishes the one before.
     */
    private Newyear_Pics_MainActivity startMain() {
        return Robolectric.buildActivity(Newyear_Pics_MainActivity.class).setup().get();
    }

    @Test
    public void menuButtonsOpenThePickScreenTheGalleryAndTheStorePage() {
        Newyear_Pics_MainActivity main = startMain();
        main.cameraView.performClick();
        assertEquals(Newyear_Pics_Pick_image.class.getName(), Host.nextStarted().getComponent().getClassName());
        assertTrue(main.isFinishing());

        main = startMain();
        main.galleryView.performClick();
        assertEquals(Newyear_Pics_GalleryActivity.class.getName(), Host.nextStarted().getComponent().getClassName());

        main = startMain();
        main.moreAppsView.performClick();
        Intent store = Host.nextStarted();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/developer?id=Example+Studio", store.getDataString());
        // The store page opens on top of the main screen, which stays.
        assertFalse(main.isFinishing());
    }

    @Test
    public void onApi23To32TheMenuAsksForStorageFirst() {
        int sdk = Build.VERSION.SDK_INT;
        // Reflection sets SDK_INT to 30; the finally block restores it so later tests see the real
        // value.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 30);
        try {
            Newyear_Pics_MainActivity main = startMain();
            main.galleryView.performClick();
            assertArrayEquals(main.REQUIRED_SDK_PERMISSIONS,
                    shadowOf(main).getLastRequestedPermission().requestedPermissions);
            // The permission request shows up as a started activity with this action; taking it
            // leaves the gallery unopened.
            assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", Host.nextStarted().getAction());
            assertNull(Host.nextStarted());

            shadowOf(Host.app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
            // With the permission granted, the same click opens the gallery.
            main.galleryView.performClick();
            assertEquals(Newyear_Pics_GalleryActivity.class.getName(), Host.nextStarted().getComponent().getClassName());
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }

    @Test
    public void exitDialogNoClosesItAndYesLeavesTheApp() {
        Newyear_Pics_MainActivity main = startMain();
        main.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // No only closes the dialog, while Yes finishes the main screen.
        dialog.findViewById(R.id.exitNo).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(main.isFinishing());

        main.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.exitYes).performClick();
        assertTrue(main.isFinishing());
    }

    @Test
    public void aFailedInterstitialLoadIsRetriedAfterTwoThenFourSecondsUpToSixtyFour() {
        Newyear_Pics_MainActivity main = startMain();
        assertEquals(1, main.retryAttempt);
        // The test expects each retry's delay to double from 2 s and stop at 64. Attempt 1 waits 2
        // s, attempt 6 waits 64 s, and attempt 7 waits 64 s again.
        long[] delays = {2, 4, 8, 16, 32, 64, 64};
        for (int i = 0; i < delays.length; i++) {
            // One second short of the delay the count has not moved; the final second moves it by
            // one.
            Host.idle(delays[i] - 1);
            assertEquals(i + 1, main.retryAttempt);
            Host.idle(1);
            assertEquals(i + 2, main.retryAttempt);
        }
    }

    /** An app-open ad that records whether it was shown. */
    static final class FakeAd extends AppOpenAd {
        /**
         * Kept so the test can fire the dismissal itself.
         */
        FullScreenContentCallback callback;
        boolean shown;

        @Override
        public void setFullScreenContentCallback(FullScreenContentCallback callback) {
            this.callback = callback;
        }

        @Override
        public void show(Activity activity) {
            // Records the call only; nothing is displayed.
            shown = true;
        }
    }

    @Test
    public void anAppOpenAdIsShownWithinFourHoursOfLoadingAndTheSplashGoesOnWhenItCloses() {
        Newyear_Pics_Splash_Screen splash = Robolectric.buildActivity(Newyear_Pics_Splash_Screen.class).setup().get();
        AppOpenAdManager manager = ((MyApplication) Host.app()).appOpenAdManager;
        FakeAd ad = new FakeAd();
        manager.ad = ad;
        // 14,400,000 ms is four hours, and the ad was loaded one minute inside that window, so it
        // is shown.
        manager.loadTime = System.currentTimeMillis() - 14400000L + 60000L;
        manager.showAdIfAvailable(splash, new ScreenCallback(0, splash));
        assertTrue(ad.shown);
        // While the ad is up the splash starts nothing; dismissing it starts the main screen and
        // clears the ad.
        assertNull(Host.nextStarted());
        ad.callback.onAdDismissedFullScreenContent();
        assertEquals(Newyear_Pics_MainActivity.class.getName(), Host.nextStarted().getComponent().getClassName());
        assertNull(manager.ad);

        FakeAd old = new FakeAd();
        manager.ad = old;
        // loading is cleared so that a new load can be seen to start.
        manager.loading = false;
        // Loaded exactly four hours before, and slightly more time has passed by the check. So the
        // ad is too old: it is not shown, the splash goes straight on and a new load begins.
        manager.loadTime = System.currentTimeMillis() - 14400000L;
        manager.showAdIfAvailable(splash, new ScreenCallback(0, splash));
        assertFalse(old.shown);
        assertEquals(Newyear_Pics_MainActivity.class.getName(), Host.nextStarted().getComponent().getClassName());
        assertTrue(manager.loading);
    }
}

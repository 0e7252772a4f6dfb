/*
 * Static helpers that every test uses. They install the Play Store and media store, reset
 * FileProvider's cache and advance the main looper. They also pump the review connector's thread,
 * start screens from the intents they fire and print a screen's visible ids and texts. start and
 * nextStarted pair up: a screen's outgoing intent is read with nextStarted and handed to start.
 */
package com.dalvelia.happy.newyear.frames;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import mediastore.MediaStoreStandIn;
import playreview.ReviewRequester;
import playservice.ServiceConnector;
import playstore.ReviewServiceStandIn;

/** Wires the stand-ins in as the host would, and reads what a screen shows. */
public final class Host {
    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The Play Store app, whose review intent binds to the review service stand-in. */
    public static void installPlayStore() {
        // Installing the package lets package-manager lookups for the Play Store find it.
        PackageInfo info = new PackageInfo();
        info.packageName = ReviewRequester.PLAY_STORE;
        shadowOf(app().getPackageManager()).installPackage(info);
        // An intent with the bind action and the Play Store package now binds to
        // ReviewServiceStandIn, which hands the connector its binder.
        shadowOf(app()).setComponentNameAndServiceForBindServiceForIntent(
                new Intent(ReviewRequester.BIND_ACTION).setPackage(ReviewRequester.PLAY_STORE),
                new ComponentName(ReviewRequester.PLAY_STORE, "ReviewService"), new ReviewServiceStandIn(app()));
    }

    /** FileProvider keeps each authority's roots in a static cache: drop the last test's data folder. */
    public static void resetFileProvider() {
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
    }

    public static MediaStoreStandIn installMediaStore() {
        // Registers MediaStoreStandIn under the media authority and returns it, so tests can read
        // its rows.
        return Robolectric.setupContentProvider(MediaStoreStandIn.class, "media");
    }

    public static void idle(long seconds) {
        // Advances the main looper's clock by the given seconds, running each task that falls due;
        // 0 runs only what is due now.
        ShadowLooper.idleMainLooper(seconds, TimeUnit.SECONDS);
    }

    /** Lets the review connector's thread and the main thread run until both are idle. */
    public static void settle(Newyear_Pics_MainActivity main) {
        // The connector is taken from the main screen's review manager; when it is null, only the
        // main looper is run.
        ServiceConnector connector = ((ReviewRequester) main.reviewManager.target).connector;
        // Four rounds let work pass between the connector's thread and the main thread up to four
        // times; anything handed over after that stays queued.
        for (int i = 0; i < 4; i++) {
            if (connector != null) shadowOf(connector.getHandler().getLooper()).idle();
            idle(0);
        }
    }

    /** Starts the activity that the intent names, as the host does. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T start(Intent intent) throws ClassNotFoundException {
        // The intent must name its component; an unknown class name throws ClassNotFoundException.
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        // Runs what the screen posted while it started.
        idle(0);
        return activity;
    }

    public static Intent nextStarted() {
        // Each call takes the oldest intent not yet read and returns null once every intent has
        // been taken.
        return shadowOf(app()).getNextStartedActivity();
    }

    /** The screen's name and the ids and texts of its visible views. */
    public static String describe(Activity activity) {
        StringBuilder out = new StringBuilder(activity.getClass().getSimpleName()).append(':');
        describe(activity.getWindow().getDecorView(), out);
        return out.toString();
    }

    private static void describe(View view, StringBuilder out) {
        // A view that is not visible is skipped along with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) return;
        // Only ids whose top byte is 0x7f, the app's own resources, are looked up by name;
        // framework and generated ids are left out.
        if (view.getId() > 0 && view.getId() >> 24 == 0x7f) {
            out.append(' ').append(view.getResources().getResourceEntryName(view.getId()));
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(" \"").append(((TextView) view).getText()).append('"');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) describe(((ViewGroup) view).getChildAt(i), out);
        }
    }
}

/*
 * Robolectric tests of how the main screen asks for review info and launches the review flow.
 * Without the Play Store the request fails at once, a ReviewUnavailableException is logged under
 * the PlayCore tag, and nothing launches. With Host.installPlayStore() the info arrives, the
 * binding is released, and the flow starts only after the third idle step. Two more tests drive
 * ServiceConnector's failure paths: a refused bind, and a dropped connection that must fail every
 * pending TaskCompletionSource.
 */
package com.dalvelia.happy.newyear.frames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import com.google.android.gms.tasks.TaskCompletionSource;

import playreview.ReviewRequester;
import playservice.ServiceConnector;
import playstore.ReviewServiceStandIn;

/** The main screen asks the Play Store's review service for review info, then launches the flow. */
@RunWith(RobolectricTestRunner.class)
public class ReviewTest {
    /**
     * Builds a fresh activity per test and drives it to resumed through Robolectric's setup.
     */
    private Newyear_Pics_MainActivity startMain() {
        return Robolectric.buildActivity(Newyear_Pics_MainActivity.class).setup().get();
    }

    private static String playLog() {
        StringBuilder out = new StringBuilder();
        // Joins every PlayCore message, one per line, so a test can search the whole log for a
        // substring.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("PlayCore")) out.append(item.msg).append('\n');
        return out.toString();
    }

    @Test
    public void withoutPlayStoreTheTaskFailsAtOnceAndNothingLaunches() {
        Newyear_Pics_MainActivity main = startMain();
        // With no Play Store the requester has no connector, so the failure checked below comes
        // without any binding.
        assertNull(((ReviewRequester) main.reviewManager.target).connector);
        Host.idle(3);
        assertNull(main.reviewInfo);
        assertTrue(playLog().contains("playerror.ReviewUnavailableException"));
        assertNull(Host.nextStarted());
    }

    @Test
    public void infoArrivesAndTheFlowLaunchesThreeSecondsAfterTheStartThenTheServiceIsLetGo() {
        Host.installPlayStore();
        Newyear_Pics_MainActivity main = startMain();
        Host.settle(main);
        assertNotNull(main.reviewInfo);
        // One connection is already unbound before the flow launches, so the binding is released
        // as soon as it has answered.
        assertEquals(1, shadowOf(Host.app()).getUnboundServiceConnections().size());
        Host.idle(2);
        // After two idle steps nothing has started; the third step starts the flow, as the test
        // name's three seconds expect.
        assertNull(Host.nextStarted());
        Host.idle(1);
        Intent flow = Host.nextStarted();
        assertEquals(ReviewServiceStandIn.ReviewScreen.class.getName(), flow.getComponent().getClassName());
    }

    @Test
    public void aBindingThatFailsFailsThePendingTask() {
        Host.installPlayStore();
        // Robolectric's shadow application makes bindService refuse this action, so the connector
        // must fail the pending request.
        shadowOf(Host.app()).declareActionUnbindable(ReviewRequester.BIND_ACTION);
        Newyear_Pics_MainActivity main = startMain();
        Host.settle(main);
        assertNull(main.reviewInfo);
        assertTrue(playLog().contains("Failed to bind to the service."));
    }

    @Test
    public void aBindingThatDropsFailsEveryPendingSource() {
        Host.installPlayStore();
        // The Play Store is installed first because, without it, the connector is null, as the
        // first test shows.
        ServiceConnector connector = new ReviewRequester(Host.app()).connector;
        TaskCompletionSource<Object> source = new TaskCompletionSource<>();
        // The source is added by hand so that the disconnect has a pending source to fail.
        connector.pendingSources.add(source);
        connector.onServiceDisconnected(null);
        // The failure is checked only after the connector's handler looper has run what the
        // disconnect queued.
        shadowOf(connector.getHandler().getLooper()).idle();
        assertEquals("The service connection was lost.", source.getTask().getException().getMessage());
    }
}

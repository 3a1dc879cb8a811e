/*
 * Checks that starting and resuming MainActivity queues exactly one Adjust package, a session that
 * carries the manifest's app token and the sandbox environment.
 */
package com.lanmera.sdk.plug.adjust;

import static org.junit.Assert.assertEquals;

import com.adjust.sdk.ActivityKind;
import com.adjust.sdk.ActivityPackage;
import com.lanmera.bravehero.Host;
import com.lanmera.bravehero.MainActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdjustStartTest {
    @Test
    public void startQueuesASessionInTheManifestsEnvironmentOnResume() throws Exception {
        // The pause follows setup's resume before the queue is read; the single package is the
        // session alone.
        Robolectric.buildActivity(MainActivity.class).setup().pause();
        List<ActivityPackage> queued = Host.awaitAdjustPackages(1);
        assertEquals(1, queued.size());
        assertEquals(ActivityKind.SESSION, queued.get(0).getActivityKind());
        assertEquals("brvhr2k4mq8z", queued.get(0).getParameters().get("app_token"));
        assertEquals("sandbox", queued.get(0).getParameters().get("environment"));
    }
}

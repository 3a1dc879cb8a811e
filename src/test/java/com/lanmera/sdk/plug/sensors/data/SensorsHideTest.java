/*
 * Checks that each stop of the activity tracks xa_eventHide. The first hide carries the last
 * custom event, xa_levelUp with its properties, as h_event; the second, after a restart with no
 * new custom event, has no h_event.
 */
package com.lanmera.sdk.plug.sensors.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.lanmera.bravehero.Host;
import com.lanmera.bravehero.MainActivity;
import com.lanmera.sdk.sdk.XASdk;

import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import sensorsserver.SensorsDataServer;

@RunWith(RobolectricTestRunner.class)
public class SensorsHideTest {
    @Test
    public void stopTracksHideWithTheLastEventButNotAnEarlierHide() throws Exception {
        SensorsDataServer server = new SensorsDataServer(8106);
        ActivityController<MainActivity> launched = Robolectric.buildActivity(MainActivity.class).setup();
        XASdk.Inst().customEvent("xa_levelUp", new JSONObject("{\"level\":3}"));
        launched.pause().stop();
        launched.restart().resume().pause().stop();

        List<JSONObject> hides = Host.named(Host.awaitEvents(server, "xa_eventHide", 2), "xa_eventHide");
        assertEquals("{\"xa_levelUp\":{\"level\":3}}", hides.get(0).getString("h_event"));
        // The earlier hide is not itself carried over as the last event, and no custom event was
        // sent in between.
        assertFalse(hides.get(1).has("h_event"));
    }
}

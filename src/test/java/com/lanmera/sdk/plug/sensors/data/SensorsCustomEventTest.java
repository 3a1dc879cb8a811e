/*
 * Registers an extra report plug, sends one custom event before the activity starts and one after,
 * and checks both the plug's list and what the SensorsData server received.
 */
package com.lanmera.sdk.plug.sensors.data;

import static org.junit.Assert.assertEquals;

import com.lanmera.bravehero.Host;
import com.lanmera.bravehero.MainActivity;
import com.lanmera.sdk.sdk.XASdk;
import com.lanmera.sdk.sdk.plugs.IReportPlug;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import sensorsserver.SensorsDataServer;

@RunWith(RobolectricTestRunner.class)
public class SensorsCustomEventTest {
    @Test
    public void customEventsReachEveryReportPlugAndSensorsBeforeAndAfterItsStart() throws Exception {
        SensorsDataServer server = new SensorsDataServer(8106);
        List<String> reported = new ArrayList<>();
        // Added to XASdk's report plug list beside any the SDK adds; it records each custom event
        // name in order.
        XASdk.Inst().addRepartPlug(new IReportPlug() {
            public void setUserProperty(JSONObject obj) {
            }

            public void customEvent(String eventName, JSONObject obj) {
                reported.add(eventName);
            }
        });
        // Sent before the activity exists; the report plug records it at once, while the server
        // gets it only after the first start events of SensorsData.
        XASdk.Inst().customEvent("xa_beforeStart", new JSONObject("{\"stage\":1}"));
        Robolectric.buildActivity(MainActivity.class).setup();
        XASdk.Inst().customEvent("xa_levelUp", new JSONObject("{\"level\":3}"));

        List<JSONObject> events = Host.awaitEvents(server, "xa_levelUp", 1);
        List<String> sent = new ArrayList<>();
        for (JSONObject event : events) {
            JSONObject props = event.getJSONObject("properties");
            if (event.has("event")) {
                // Each line is the event name plus, in this order of preference, its init_type,
                // stage or level; $AppInstall has none of these, so its line ends with a space.
                sent.add(event.getString("event") + " " + props.optString("init_type", props.optString("stage", props.optString("level"))));
            }
        }
        // Held back until SensorsData starts, then replayed in arrival order.
        assertEquals(List.of("xa_init success", "$AppInstall ", "xa_init start", "xa_init success", "xa_init end",
                "xa_beforeStart 1", "xa_init start", "xa_init end"), sent.subList(0, 8));
        assertEquals("xa_levelUp 3", sent.get(sent.size() - 1));
        assertEquals(List.of("xa_beforeStart", "xa_levelUp"), reported);
    }
}

/*
 * Starts the activity, waits for SensorsData's $AppStart and checks the order of the xa_init
 * events: the Sensors success first, the three Adjust stages next, and the Sensors start and end
 * last. It also checks that $AppInstall carries the googleplay channel.
 */
package com.lanmera.sdk.plug.sensors.data;

import static org.junit.Assert.assertEquals;

import com.lanmera.bravehero.Host;
import com.lanmera.bravehero.MainActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import sensorsserver.SensorsDataServer;

@RunWith(RobolectricTestRunner.class)
public class SensorsStartTest {
    @Test
    public void startSendsInitInstallWithChannelAndTheCachedEvents() throws Exception {
        SensorsDataServer server = new SensorsDataServer(8106);
        Robolectric.buildActivity(MainActivity.class).setup();
        List<JSONObject> events = Host.awaitEvents(server, "$AppStart", 1);
        List<String> inits = new ArrayList<>();
        // Lists each init event as its sdk_name and init_type, for example "ajust start".
        for (JSONObject init : Host.named(events, "xa_init")) {
            inits.add(init.getString("sdk_name") + " " + init.getString("init_type"));
        }
        assertEquals(List.of("sensors success", "ajust start", "ajust success", "ajust end", "sensors start", "sensors end"), inits);
        assertEquals("googleplay", Host.named(events, "$AppInstall").get(0).getString("Channel"));
    }
}

/*
 * Checks that without ADJUST_APP_KEY the Adjust plug logs one message under XASdk-Adjust and
 * reports only its start init event to SensorsData. A show result afterwards queues nothing for
 * Adjust.
 */
package com.lanmera.sdk.plug.adjust;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lanmera.bravehero.Host;
import com.lanmera.bravehero.HostApplication;
import com.lanmera.bravehero.MainActivity;
import com.lanmera.sdk.sdk.ad.AdInst.AdType;
import com.lanmera.sdk.sdk.ad.XASdkAD;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = AdjustNoKeyTest.NoKeyApplication.class)
public class AdjustNoKeyTest {
    public static class NoKeyApplication extends HostApplication {
        @Override
        protected String[] missingMeta() {
            return new String[] {"ADJUST_APP_KEY"};
        }
    }

    @Test
    public void missingKeySendsOnlyTheStartEventAndNoAdResults() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(List.of("adjust APP_KEY is empty"), Host.log("XASdk-Adjust"));
        List<String> adjustInits = new ArrayList<>();
        for (String message : Host.log("XASdk-SensorsData")) {
            // Keeps only the Adjust plug's init lines, picked by their sdk_name value.
            if (message.contains("\"ajust\"")) {
                adjustInits.add(message);
            }
        }
        assertEquals(List.of("track:xa_init:{\"sdk_name\":\"ajust\",\"init_type\":\"start\"}"), adjustInits);

        XASdkAD.Inst().onResult(1001, AdjustAdTest.show(AdType.AdTypeVideo, true, 0.015));
        // awaitAdjustPackages polls about ten seconds for one package and returns what it last
        // read, so an empty list means no queued package appeared in that time.
        assertTrue(Host.awaitAdjustPackages(1).isEmpty());
    }
}

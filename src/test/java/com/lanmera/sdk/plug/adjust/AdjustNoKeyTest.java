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
import org.robolectric.shadows.ShadowLog;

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
        List<String> adjustLog = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("XASdk-Adjust")) {
            adjustLog.add(item.msg);
        }
        assertEquals(List.of("adjust APP_KEY is empty"), adjustLog);
        List<String> adjustInits = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("XASdk-SensorsData")) {
            if (item.msg.contains("\"ajust\"")) {
                adjustInits.add(item.msg);
            }
        }
        assertEquals(List.of("track:xa_init:{\"sdk_name\":\"ajust\",\"init_type\":\"start\"}"), adjustInits);

        XASdkAD.Inst().onResult(1001, AdjustAdTest.show(AdType.AdTypeVideo, true, 0.015));
        assertTrue(Host.awaitAdjustPackages(1).isEmpty());
    }
}

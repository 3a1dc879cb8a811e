/*
 * Checks two SDK cores without launching an activity: the meta-data XASdk read from the manifest,
 * and XASdkAD handing one result to every listener in the order they were added.
 */
package com.lanmera.sdk.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lanmera.sdk.sdk.ad.AdInst.AdType;
import com.lanmera.sdk.sdk.ad.XASdkAD;
import com.lanmera.sdk.sdk.ad.XASdkADEvent;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class XASdkTest {
    @Test
    public void metaParamsAreTheManifestsTypedMetaData() {
        // Filled when Robolectric created the application and its attachBaseContext ran.
        XAParams params = XASdk.Inst().getMetaParams();
        assertEquals("brvhr2k4mq8z", params.getString("ADJUST_APP_KEY"));
        assertTrue(params.getBoolean("ADJUST_SANDBOX"));
        assertEquals("http://127.0.0.1:8106/sa?project=default", params.getString("SS_DA_SERVER_URL"));
        // contains is the test for an absent key, since getString returns null both for a missing
        // key and for a null value.
        assertFalse(params.contains("ADJUST_SHOW_SPLASH"));
    }

    @Test
    public void adResultReachesEveryListener() {
        XASdkADEvent event = new XASdkADEvent();
        event.type = AdType.AdTypeNative;
        List<Object> received = new ArrayList<>();
        XASdkAD.Inst().addListener((code, result) -> received.add("first " + code));
        // The second listener gets the same event object that was passed to onResult.
        XASdkAD.Inst().addListener((code, result) -> received.add(result));
        XASdkAD.Inst().onResult(1003, event);
        assertEquals(List.of("first 1003", event), received);
    }
}

/*
 * Sends ten ad results through XASdkAD and checks the SensorsData events they become, read back
 * from the server on port 8106. The event name follows the ad type (video gives xa_rewardAd,
 * interstitial xa_intersAd, banner xa_banner) and ad_action follows the code. Every event that is
 * sent carries inst_type, num=1 and the scene from eventParams.
 */
package com.lanmera.sdk.plug.sensors.data;

import static org.junit.Assert.assertEquals;

import com.lanmera.bravehero.Host;
import com.lanmera.bravehero.MainActivity;
import com.lanmera.sdk.sdk.XASdk;
import com.lanmera.sdk.sdk.ad.AdInst.AdType;
import com.lanmera.sdk.sdk.ad.XASdkAD;
import com.lanmera.sdk.sdk.ad.XASdkADEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import sensorsserver.SensorsDataServer;

@RunWith(RobolectricTestRunner.class)
public class SensorsAdTest {
    /**
     * Every result has the same fields, so the expected lines show which fields each code keeps:
     * only play carries ad_channel and price, only loadFailed carries error_message, and only the
     * two load codes carry loadAdTime.
     */
    private static void result(int code, AdType type, boolean success) throws Exception {
        XASdkADEvent event = new XASdkADEvent();
        event.type = type;
        event.instType = "main";
        event.success = success;
        event.plugName = "max_ad";
        event.adChannel = "AppLovin";
        event.revenue = 0.015;
        event.loadAdTime = 1200;
        event.message = "no fill";
        event.eventParams = new JSONObject("{\"scene\":\"shop\"}");
        XASdkAD.Inst().onResult(code, event);
    }

    @Test
    public void adResultsBecomeTheirTypesEventWithTheirAction() throws Exception {
        // The server is created before the activity so that it listens for every upload; 8106 is
        // the port named in SS_DA_SERVER_URL.
        SensorsDataServer server = new SensorsDataServer(8106);
        Robolectric.buildActivity(MainActivity.class).setup();
        result(1001, AdType.AdTypeVideo, false);
        result(1003, AdType.AdTypeNative, true);
        result(1008, AdType.AdTypeVideo, true);
        result(1001, AdType.AdTypeVideo, true);
        result(1002, AdType.AdTypeInters, true);
        result(1003, AdType.AdTypeBanner, true);
        result(1004, AdType.AdTypeVideo, true);
        result(1005, AdType.AdTypeInters, false);
        result(1006, AdType.AdTypeBanner, true);
        result(1007, AdType.AdTypeVideo, true);
        // A marker sent after all ten results; awaitEvents waits for it before the ad events are
        // read.
        XASdk.Inst().customEvent("xa_testEnd", new JSONObject());

        List<String> adEvents = new ArrayList<>();
        for (JSONObject event : Host.awaitEvents(server, "xa_testEnd", 1)) {
            String name = event.optString("event");
            // Ad events are the xa_ names ending in Ad plus xa_banner; && binds tighter than ||,
            // so xa_banner is accepted on its own.
            if (name.startsWith("xa_") && name.endsWith("Ad") || name.equals("xa_banner")) {
                JSONObject props = event.getJSONObject("properties");
                StringBuilder own = new StringBuilder(name);
                // Properties are sorted by key, and the $-prefixed preset properties are skipped,
                // so each line lists only the plug's own fields.
                TreeSet<String> keys = new TreeSet<>();
                props.keys().forEachRemaining(keys::add);
                for (String key : keys) {
                    if (!key.startsWith("$")) {
                        own.append(' ').append(key).append('=').append(props.get(key));
                    }
                }
                adEvents.add(own.toString());
            }
        }
        // The failed show, the native type and the unknown code send nothing.
        assertEquals(List.of(
                "xa_rewardAd ad_action=play ad_channel=AppLovin inst_type=main num=1 price=0.015 scene=shop",
                "xa_intersAd ad_action=hide inst_type=main num=1 scene=shop",
                "xa_banner ad_action=clickAd inst_type=main num=1 scene=shop",
                "xa_rewardAd ad_action=success inst_type=main num=1 scene=shop",
                "xa_intersAd ad_action=loadFailed error_message=no fill inst_type=main loadAdTime=1200 num=1 scene=shop",
                "xa_banner ad_action=try inst_type=main num=1 scene=shop",
                "xa_rewardAd ad_action=loadSuccess inst_type=main loadAdTime=1200 num=1 scene=shop"), adEvents);
    }
}

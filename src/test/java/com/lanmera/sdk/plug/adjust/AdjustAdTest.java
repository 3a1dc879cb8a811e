/*
 * Drives the Adjust plug through XASdkAD results and reads back what Adjust queued in offline
 * mode, with the ADJUST_SHOW_BANNER meta-data removed. Ad revenue packages are mapped to their key
 * parameters and every other package to its text, so one list states the whole queue in order.
 */
package com.lanmera.sdk.plug.adjust;

import static org.junit.Assert.assertEquals;

import com.adjust.sdk.ActivityKind;
import com.adjust.sdk.ActivityPackage;
import com.lanmera.bravehero.Host;
import com.lanmera.bravehero.HostApplication;
import com.lanmera.bravehero.MainActivity;
import com.lanmera.sdk.sdk.ad.AdInst.AdType;
import com.lanmera.sdk.sdk.ad.XASdkAD;
import com.lanmera.sdk.sdk.ad.XASdkADEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = AdjustAdTest.NoBannerEventApplication.class)
public class AdjustAdTest {
    /**
     * Removes ADJUST_SHOW_BANNER before XASdk reads the meta-data, which is why the banner show
     * queues ad revenue but no event.
     */
    public static class NoBannerEventApplication extends HostApplication {
        @Override
        protected String[] missingMeta() {
            return new String[] {"ADJUST_SHOW_BANNER"};
        }
    }

    /**
     * Builds a show result whose ad unit is unit_ plus the type's name, for example
     * unit_AdTypeVideo, which comes back as ad_revenue_unit; a revenue of 0.015 comes back as
     * revenue 0.015 and, in the event's text, as 0.01500 USD.
     */
    static XASdkADEvent show(AdType type, boolean success, double revenue) {
        XASdkADEvent event = new XASdkADEvent();
        event.type = type;
        event.success = success;
        event.instType = "main";
        event.plugName = "max_ad";
        event.adIdea = "unit_" + type;
        event.adChannel = "AppLovin";
        event.adIdeaPos = "shop";
        event.revenue = revenue;
        event.revenueCurrency = "USD";
        return event;
    }

    @Test
    public void showResultsQueueAdRevenueAndTheTypesEvent() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        XASdkAD.Inst().onResult(1001, show(AdType.AdTypeVideo, true, 0.015));
        XASdkAD.Inst().onResult(1004, show(AdType.AdTypeVideo, true, 0.015));
        // A failed show still queues its type's event, with zero revenue, but no ad revenue
        // package.
        XASdkAD.Inst().onResult(1001, show(AdType.AdTypeInters, false, 0.0));
        XASdkAD.Inst().onResult(1001, show(AdType.AdTypeBanner, true, 0.002));
        XASdkAD.Inst().onResult(1001, show(AdType.AdTypeNative, true, 0.003));
        List<String> queued = new ArrayList<>();
        // Six packages: the session from resume and five from the results, each ad revenue package
        // with source applovin_max_sdk and one impression.
        for (ActivityPackage queuedPackage : Host.awaitAdjustPackages(6)) {
            Map<String, String> q = queuedPackage.getParameters();
            queued.add(queuedPackage.getActivityKind() != ActivityKind.AD_REVENUE ? queuedPackage.toString()
                    : String.join(" ", "ad_revenue", q.get("source"), q.get("ad_revenue_unit"), q.get("ad_revenue_network"),
                            q.get("ad_revenue_placement"), q.get("revenue"), q.get("currency"), q.get("ad_impressions_count")));
        }
        // The 1004 result and the unset banner and other-type events queue nothing.
        assertEquals(List.of(
                "session",
                "ad_revenue applovin_max_sdk unit_AdTypeVideo AppLovin shop 0.015 USD 1",
                "event(0.01500 USD, 'vd4k2x')",
                "event(0.00000 USD, 'it7m3q')",
                "ad_revenue applovin_max_sdk unit_AdTypeBanner AppLovin shop 0.002 USD 1",
                "ad_revenue applovin_max_sdk unit_AdTypeNative AppLovin shop 0.003 USD 1"), queued);
    }
}

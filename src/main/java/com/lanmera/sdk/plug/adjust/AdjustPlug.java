/*
 * Bridges the host SDK to Adjust: attachBaseContext reads the app key, sandbox flag and three
 * per-ad-type event tokens from the meta params, and onAppCreate relies on those fields to start
 * Adjust and wire it into the app. Once started, activity resume and pause go to Adjust, and each
 * ad-show result (code 1001) is reported twice: as ad revenue, and as a plain revenue event when a
 * token is set for its ad type. Setup progress goes out as host "xa_init" custom events with
 * init_type start, success and end.
 */
package com.lanmera.sdk.plug.adjust;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAdRevenue;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.AdjustEvent;
import com.adjust.sdk.LogLevel;
import com.lanmera.sdk.sdk.XAParams;
import com.lanmera.sdk.sdk.XASdk;
import com.lanmera.sdk.sdk.ad.ISdkADListener;
import com.lanmera.sdk.sdk.ad.XASdkAD;
import com.lanmera.sdk.sdk.ad.XASdkADEvent;
import com.lanmera.sdk.sdk.plugs.IPlug;

import org.json.JSONException;
import org.json.JSONObject;

public class AdjustPlug implements IPlug {
    private static final String TAG = "XASdk-Adjust";
    /**
     * Filled only by attachBaseContext; an empty value makes onAppCreate stop before Adjust is
     * configured.
     */
    private String APP_KEY;
    private String SHOW_BANNER_EVENT_ID;
    private String SHOW_INTERS_EVENT_ID;
    private String SHOW_VIDEO_EVENT_ID;
    /**
     * Set in onAppCreate right after Adjust.onCreate; the ad listener checks it before tracking
     * revenue.
     */
    private boolean inited;
    private boolean IS_SANDBOX = false;

    public AdjustPlug() {
        this.inited = false;
    }

    public void attachBaseContext(Context base) {
        XAParams params = XASdk.Inst().getMetaParams();
        // Each missing key falls back to an empty string, or false for sandbox, so later checks
        // test for emptiness rather than null.
        this.APP_KEY = params.contains("ADJUST_APP_KEY") ? params.getString("ADJUST_APP_KEY") : "";
        this.IS_SANDBOX = params.contains("ADJUST_SANDBOX") ? params.getBoolean("ADJUST_SANDBOX") : false;
        this.SHOW_BANNER_EVENT_ID = params.contains("ADJUST_SHOW_BANNER") ? params.getString("ADJUST_SHOW_BANNER") : "";
        this.SHOW_INTERS_EVENT_ID = params.contains("ADJUST_SHOW_INTERS") ? params.getString("ADJUST_SHOW_INTERS") : "";
        this.SHOW_VIDEO_EVENT_ID = params.contains("ADJUST_SHOW_VIDEO") ? params.getString("ADJUST_SHOW_VIDEO") : "";
    }

    public void onAppCreate(final Application base) {
        initEvent("start");
        // With no key, only the "start" init event is sent: there are no lifecycle callbacks and
        // no ad listener, and inited stays false.
        if (TextUtils.isEmpty(this.APP_KEY)) {
            Log.e(TAG, "adjust APP_KEY is empty");
            return;
        }
        AdjustConfig config = new AdjustConfig(base, this.APP_KEY, this.IS_SANDBOX ? AdjustConfig.ENVIRONMENT_SANDBOX : AdjustConfig.ENVIRONMENT_PRODUCTION);
        config.setLogLevel(LogLevel.INFO);
        Adjust.onCreate(config);
        this.inited = true;
        // Adjust needs onResume and onPause from each activity to measure sessions; the other
        // callbacks stay empty.
        base.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            public void onActivityStarted(Activity activity) {
            }

            public void onActivityResumed(Activity activity) {
                Adjust.onResume();
            }

            public void onActivityPaused(Activity activity) {
                Adjust.onPause();
            }

            public void onActivityStopped(Activity activity) {
            }

            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            public void onActivityDestroyed(Activity activity) {
            }
        });
        initEvent("success");
        XASdkAD.Inst().addListener(new ISdkADListener() {
            public void onResult(int code, Object obj) {
                // The cast runs before the code check, so every result delivered to this listener
                // must carry an XASdkADEvent.
                XASdkADEvent adEv = (XASdkADEvent) obj;
                if (code == 1001) {
                    if (adEv.success && AdjustPlug.this.inited) {
                        // Only successful shows create revenue records, each counted as one
                        // impression; the source string comes from getSourceByPlugName.
                        AdjustAdRevenue adjustAdRevenue = new AdjustAdRevenue(AdjustPlug.this.getSourceByPlugName(adEv.plugName));
                        adjustAdRevenue.setAdImpressionsCount(1);
                        adjustAdRevenue.setAdRevenueUnit(adEv.adIdea);
                        adjustAdRevenue.setAdRevenueNetwork(adEv.adChannel);
                        adjustAdRevenue.setAdRevenuePlacement(adEv.adIdeaPos);
                        adjustAdRevenue.setRevenue(adEv.revenue, adEv.revenueCurrency);
                        Adjust.trackAdRevenue(adjustAdRevenue);
                    }
                    // Called for every 1001 result, successful or not, so the per-type event fires
                    // even when revenue is skipped.
                    AdjustPlug.this.adJustReportAdShow(adEv);
                }
            }
        });
        initEvent("end");
    }

    /**
     * Ad types other than video, interstitial and banner produce no event.
     */
    private void adJustReportAdShow(XASdkADEvent adEv) {
        switch (adEv.type) {
            case AdTypeVideo:
                trackAdjust(this.SHOW_VIDEO_EVENT_ID, adEv);
                return;
            case AdTypeInters:
                trackAdjust(this.SHOW_INTERS_EVENT_ID, adEv);
                return;
            case AdTypeBanner:
                trackAdjust(this.SHOW_BANNER_EVENT_ID, adEv);
                return;
            default:
                return;
        }
    }

    private void trackAdjust(String adEventId, XASdkADEvent adEv) {
        // An unconfigured type has an empty token, and this check makes it a no-op. For example,
        // with only ADJUST_SHOW_VIDEO set, interstitial and banner shows send nothing here.
        if (adEventId != null && !"".equals(adEventId)) {
            AdjustEvent adjustEvent = new AdjustEvent(adEventId);
            adjustEvent.setRevenue(adEv.revenue, adEv.revenueCurrency);
            Log.d(TAG, "adType:" + adEventId);
            Log.d(TAG, "revenue:" + adEv.revenue + "ev:" + adEv.revenueCurrency);
            Adjust.trackEvent(adjustEvent);
        }
    }

    // Every plug name is reported as the AppLovin MAX source.
    private String getSourceByPlugName(String plugName) {
        // plugName must be non-null, since compareTo is invoked on it; its result is discarded.
        plugName.compareTo("max_ad");
        return "applovin_max_sdk";
    }

    public void onActivityCreate(final Activity activity, final Bundle savedInstanceState) {
    }

    private void initEvent(String actionType) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("sdk_name", "ajust");
            obj.put("init_type", actionType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Goes to the host SDK's customEvent, not to Adjust, so it is sent even when the app key
        // is empty.
        XASdk.Inst().customEvent("xa_init", obj);
    }

    public void onActivityResume() {
    }

    public void onActivityPause() {
    }

    public void onActivityStop() {
    }

    public void onActivityStart() {
    }

    public void onActivityDestory() {
    }

    public void onActivityRestart() {
    }

    /**
     * No named calls are handled; every name returns null.
     */
    public Object plugCall(String name, Object... params) {
        return null;
    }

    public String getName() {
        return "adjust";
    }
}

/*
 * Forwards the host SDK's custom events and ad results to Sensors Analytics. attachBaseContext
 * registers a report plug so host custom events flow into track. onActivityCreate reads the server
 * URL and channel, starts Sensors with auto-tracking of app start, end, clicks and screen views,
 * replays queued events and registers an ad listener. track is the single exit: before startup it
 * queues into the static cache, and afterwards it sends each event and remembers the last one,
 * which onActivityStop attaches to its hide event. Ad results become events named by ad type, with
 * the action under "ad_action".
 */
package com.lanmera.sdk.plug.sensors.data;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.sensorsdata.analytics.android.sdk.SAConfigOptions;
import com.sensorsdata.analytics.android.sdk.SensorsAnalyticsAutoTrackEventType;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.lanmera.sdk.sdk.XAParams;
import com.lanmera.sdk.sdk.XASdk;
import com.lanmera.sdk.sdk.ad.AdInst;
import com.lanmera.sdk.sdk.ad.ISdkADListener;
import com.lanmera.sdk.sdk.ad.XASdkAD;
import com.lanmera.sdk.sdk.ad.XASdkADEvent;
import com.lanmera.sdk.sdk.plugs.IPlug;
import com.lanmera.sdk.sdk.plugs.IReportPlug;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SensorsDataPlug implements IPlug {
    private static final String TAG = "XASdk-SensorsData";
    // Events tracked before the SDK is started, replayed once it is.
    private static List<TrackObj> trackCache = new ArrayList<>();
    private final String AD_ACTION = "ad_action";
    private final String AD_CLICK = "clickAd";
    private final String AD_LOAD_FAILED = "loadFailed";
    private final String AD_LOAD_SUCCESS = "loadSuccess";
    private final String AD_PLAY = "play";
    private final String AD_SUCCESS = "success";
    private final String AD_TRY_SHOW = "try";
    private final String BANNER_AD = "xa_banner";
    private final String CODE_AD_HIDE = "hide";
    /**
     * Read in onActivityCreate with an empty default, and sent as the "Channel" install property.
     */
    private String CHANNEL;
    private final String INTERS_AD = "xa_intersAd";
    private final String REWARD_AD = "xa_rewardAd";
    /**
     * Switches track from queueing to sending; nothing here sets it back to false.
     */
    private boolean sdkInit = false;
    /**
     * Updated only by events actually sent, not by queued ones; onActivityStop reads it together
     * with lastTrackObj.
     */
    private String lastTrackName;
    private JSONObject lastTrackObj;

    /**
     * Pairs an event name with its properties while the event waits in trackCache.
     */
    class TrackObj {
        String name;
        JSONObject obj;

        TrackObj(String name, JSONObject obj) {
            this.name = name;
            this.obj = obj;
        }
    }

    public void onAppCreate(Application base) {
    }

    public void attachBaseContext(Context base) {
        // Host custom events reach track through this plug, so any that arrive before
        // onActivityCreate starts Sensors are queued.
        XASdk.Inst().addRepartPlug(new IReportPlug() {
            public void setUserProperty(JSONObject obj) {
            }

            public void customEvent(String eventName, JSONObject obj) {
                SensorsDataPlug.this.track(eventName, obj);
            }
        });
    }

    public void onActivityCreate(Activity activity, final Bundle savedInstanceState) {
        XAParams params = XASdk.Inst().getMetaParams();
        // A missing URL becomes an empty string, which is still passed to SAConfigOptions.
        String SA_SERVER_URL = params.contains("SS_DA_SERVER_URL") ? params.getString("SS_DA_SERVER_URL") : "";
        this.CHANNEL = params.contains("SS_DA_CHANNEL") ? params.getString("SS_DA_CHANNEL") : "";
        // sdkInit is still false here, so this "start" event is queued, and because the replay
        // below comes later, it is sent after "success".
        initEvent("start");
        SAConfigOptions options = new SAConfigOptions(SA_SERVER_URL);
        options.setAutoTrackEventType(SensorsAnalyticsAutoTrackEventType.APP_START | SensorsAnalyticsAutoTrackEventType.APP_END
                | SensorsAnalyticsAutoTrackEventType.APP_CLICK | SensorsAnalyticsAutoTrackEventType.APP_VIEW_SCREEN).enableLog(false);
        Log.d(TAG, "BuildConfig.DEBUG: false");
        SensorsDataAPI.startWithConfigOptions(activity, options);
        // From here on, track sends directly.
        this.sdkInit = true;
        initEvent("success");
        trackAppInstall();
        // Replaying through track keeps lastTrackName current. The list is cleared afterwards, and
        // because it is static, the queue is shared by every instance.
        if (trackCache.size() > 0) {
            for (TrackObj trackObj : trackCache) {
                track(trackObj.name, trackObj.obj);
            }
            trackCache.clear();
        }
        // Read once at registration, so later changes to the control do not affect this listener.
        final boolean reportEvent = XASdkAD.Inst().getControl().getReportEventEnable();
        // Each call of onActivityCreate registers another listener and starts Sensors again.
        XASdkAD.Inst().addListener(new ISdkADListener() {
            public void onResult(int code, Object obj) {
                if (reportEvent && obj != null) {
                    XASdkADEvent adEv = (XASdkADEvent) obj;
                    // Codes map to actions: 1001 show, 1002 hide, 1003 click, 1004 success, 1005
                    // load failed, 1006 try show, 1007 load success; other codes are ignored.
                    switch (code) {
                        case 1001:
                            SensorsDataPlug.this.reportAdShow(adEv);
                            return;
                        case 1002:
                            SensorsDataPlug.this.reportAdEvent(adEv, CODE_AD_HIDE);
                            return;
                        case 1003:
                            SensorsDataPlug.this.reportAdEvent(adEv, AD_CLICK);
                            return;
                        case 1004:
                            SensorsDataPlug.this.reportAdEvent(adEv, AD_SUCCESS);
                            return;
                        case 1005:
                            SensorsDataPlug.this.reportAdLoad(adEv, AD_LOAD_FAILED);
                            return;
                        case 1006:
                            SensorsDataPlug.this.reportAdEvent(adEv, AD_TRY_SHOW);
                            return;
                        case 1007:
                            SensorsDataPlug.this.reportAdLoad(adEv, AD_LOAD_SUCCESS);
                            return;
                        default:
                            return;
                    }
                }
            }
        });
        initEvent("end");
    }

    private void trackAppInstall() {
        try {
            JSONObject properties = new JSONObject();
            // The install event carries the channel from the meta params; any failure is only
            // printed.
            properties.put("Channel", this.CHANNEL);
            SensorsDataAPI.sharedInstance().trackAppInstall(properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setProperties() {
        try {
            JSONObject props = new JSONObject();
            props.put("PackageName", XASdk.Inst().getActivity().getPackageName());
            SensorsDataAPI.sharedInstance().registerSuperProperties(props);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void track(String eventName, JSONObject obj) {
        // obj must be non-null, because it is logged with toString before sending.
        if (this.sdkInit) {
            Log.d(TAG, "track:" + eventName + ":" + obj.toString());
            this.lastTrackName = eventName;
            this.lastTrackObj = obj;
            SensorsDataAPI.sharedInstance().track(eventName, obj);
            return;
        }
        // A queued event keeps a reference to the caller's JSONObject, so changes made to it
        // before replay are sent.
        trackCache.add(new TrackObj(eventName, obj));
    }

    /**
     * The hide event carries the last event, as JSON text, under "h_event" unless that event was
     * itself a hide. This keeps hides from nesting inside one another.
     */
    public void onActivityStop() {
        Log.d(TAG, "onActivityStop: ");
        JSONObject eventprops = new JSONObject();
        try {
            // If lastTrackName is null, the hide event goes out with empty properties.
            if (this.lastTrackName != null && !this.lastTrackName.equals("xa_eventHide")) {
                JSONObject lastEvent = new JSONObject();
                // Example: after track("xa_banner", {"ad_action":"play"}), h_event holds the text
                // {"xa_banner":{"ad_action":"play"}}.
                lastEvent.put(this.lastTrackName, this.lastTrackObj);
                eventprops.put("h_event", lastEvent.toString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Once Sensors has started, this call makes "xa_eventHide" the last event, so the next
        // stop sends no h_event unless another event is tracked in between.
        track("xa_eventHide", eventprops);
    }

    private void initEvent(String actionType) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("sdk_name", "sensors");
            obj.put("init_type", actionType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Init events go through track, so they are queued like any other event until Sensors
        // starts.
        track("xa_init", obj);
    }

    private void setUserPropertys(JSONObject obj) {
        Log.d(TAG, "setUserProperty: " + obj);
        SensorsDataAPI.sharedInstance().profileSet(obj);
    }

    private void reportAdShow(XASdkADEvent adEv) {
        // Failed shows are not reported.
        if (!adEv.success) {
            return;
        }
        JSONObject props = new JSONObject();
        try {
            props.put(AD_ACTION, AD_PLAY);
            // instType must be non-null since toString is called on it; the same holds in
            // setAdEvent and reportAdLoad.
            props.put("inst_type", adEv.instType.toString());
            props.put("num", 1);
            props.put("price", adEv.revenue);
            props.put("ad_channel", adEv.adChannel);
            if (adEv.eventParams != null) {
                Iterator<String> it = adEv.eventParams.keys();
                while (it.hasNext()) {
                    String key = it.next();
                    // Extra parameters are copied last and overwrite same-named fields:
                    // eventParams {"num":3} turns num 1 into 3.
                    props.put(key, adEv.eventParams.get(key));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Any other ad type builds props but sends nothing.
        if (adEv.type == AdInst.AdType.AdTypeVideo) {
            track(REWARD_AD, props);
        } else if (adEv.type == AdInst.AdType.AdTypeInters) {
            track(INTERS_AD, props);
        } else if (adEv.type == AdInst.AdType.AdTypeBanner) {
            track(BANNER_AD, props);
        }
    }

    private void reportAdEvent(XASdkADEvent adev, String ad_action) {
        // Only video, interstitial and banner types are reported; anything else is dropped without
        // building props.
        if (adev.type == AdInst.AdType.AdTypeVideo) {
            JSONObject props = new JSONObject();
            setAdEvent(props, adev, ad_action);
            track(REWARD_AD, props);
        } else if (adev.type == AdInst.AdType.AdTypeInters) {
            JSONObject props = new JSONObject();
            setAdEvent(props, adev, ad_action);
            track(INTERS_AD, props);
        } else if (adev.type == AdInst.AdType.AdTypeBanner) {
            JSONObject props = new JSONObject();
            setAdEvent(props, adev, ad_action);
            track(BANNER_AD, props);
        }
    }

    /**
     * Fills props in place for reportAdEvent; unlike the show report, it adds no price or channel.
     */
    private void setAdEvent(JSONObject props, XASdkADEvent adev, String ad_action) {
        try {
            props.put(AD_ACTION, ad_action);
            props.put("num", 1);
            props.put("inst_type", adev.instType.toString());
            if (adev.eventParams != null) {
                Iterator<String> it = adev.eventParams.keys();
                while (it.hasNext()) {
                    String key = it.next();
                    props.put(key, adev.eventParams.get(key));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void reportAdLoad(XASdkADEvent adev, String ad_action) {
        JSONObject props = new JSONObject();
        try {
            props.put(AD_ACTION, ad_action);
            props.put("inst_type", adev.instType.toString());
            props.put("num", 1);
            // loadAdTime is added for both load success and load failure.
            props.put("loadAdTime", adev.loadAdTime);
            // Only the failed-load action carries the error message.
            if (ad_action.equals(AD_LOAD_FAILED)) {
                props.put("error_message", adev.message);
            }
            if (adev.eventParams != null) {
                Iterator<String> it = adev.eventParams.keys();
                while (it.hasNext()) {
                    String key = it.next();
                    props.put(key, adev.eventParams.get(key));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (adev.type == AdInst.AdType.AdTypeVideo) {
            track(REWARD_AD, props);
        } else if (adev.type == AdInst.AdType.AdTypeInters) {
            track(INTERS_AD, props);
        } else if (adev.type == AdInst.AdType.AdTypeBanner) {
            track(BANNER_AD, props);
        }
    }

    public void onActivityResume() {
    }

    public void onActivityPause() {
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
        return "sensors_data";
    }
}

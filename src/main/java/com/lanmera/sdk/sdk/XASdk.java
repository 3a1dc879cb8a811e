/*
 * Keeps one shared instance with two separate lists: lifecycle plugs, fed by the host calls, and
 * report plugs, fed only by customEvent. attachBaseContext must come first, since it reads the
 * manifest meta-data into metaParams before any plug runs; until then getMetaParams returns null.
 * onActivityCreate likewise keeps the newest activity for getActivity.
 */
package com.lanmera.sdk.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.lanmera.sdk.sdk.plugs.IPlug;
import com.lanmera.sdk.sdk.plugs.IReportPlug;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * The SDK core: the host application and launcher activity hand their calls here, and XASdk hands
 * each one on to every plug in the order they were added.
 */
public class XASdk {
    private static XASdk inst;
    private final List<IPlug> plugs = new ArrayList<>();
    private final List<IReportPlug> reportPlugs = new ArrayList<>();
    private XAParams metaParams;
    private Activity activity;

    /**
     * Lazily creates the one instance; synchronized so that concurrent first calls get the same
     * object.
     */
    public static synchronized XASdk Inst() {
        if (inst == null) {
            inst = new XASdk();
        }
        return inst;
    }

    /**
     * A plug added after attachBaseContext misses that call and every call made before it; a plug
     * added twice is kept twice and called twice.
     */
    public void addPlug(IPlug plug) {
        this.plugs.add(plug);
    }

    public void addRepartPlug(IReportPlug plug) {
        this.reportPlugs.add(plug);
    }

    public XAParams getMetaParams() {
        return this.metaParams;
    }

    public Activity getActivity() {
        return this.activity;
    }

    /**
     * Goes only to report plugs, never to lifecycle plugs; with none added, the event goes
     * nowhere.
     */
    public void customEvent(String eventName, JSONObject obj) {
        for (IReportPlug plug : this.reportPlugs) {
            plug.customEvent(eventName, obj);
        }
    }

    /**
     * A missing meta-data block becomes an empty Bundle, so XAParams never wraps null and lookups
     * just find no key; not finding the app's own package throws instead.
     */
    public void attachBaseContext(Context base) {
        try {
            Bundle metaData = base.getPackageManager()
                    .getApplicationInfo(base.getPackageName(), PackageManager.GET_META_DATA).metaData;
            this.metaParams = new XAParams(metaData != null ? metaData : new Bundle());
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        // Plugs run only after metaParams is set, so they can read it from this call on.
        for (IPlug plug : this.plugs) {
            plug.attachBaseContext(base);
        }
    }

    public void onAppCreate(Application base) {
        for (IPlug plug : this.plugs) {
            plug.onAppCreate(base);
        }
    }

    public void onActivityCreate(Activity activity, Bundle savedInstanceState) {
        this.activity = activity;
        for (IPlug plug : this.plugs) {
            plug.onActivityCreate(activity, savedInstanceState);
        }
    }

    public void onActivityStart() {
        for (IPlug plug : this.plugs) {
            plug.onActivityStart();
        }
    }

    public void onActivityRestart() {
        for (IPlug plug : this.plugs) {
            plug.onActivityRestart();
        }
    }

    public void onActivityResume() {
        for (IPlug plug : this.plugs) {
            plug.onActivityResume();
        }
    }

    public void onActivityPause() {
        for (IPlug plug : this.plugs) {
            plug.onActivityPause();
        }
    }

    public void onActivityStop() {
        for (IPlug plug : this.plugs) {
            plug.onActivityStop();
        }
    }

    public void onActivityDestory() {
        for (IPlug plug : this.plugs) {
            plug.onActivityDestory();
        }
    }
}

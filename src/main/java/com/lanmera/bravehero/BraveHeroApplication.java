/*
 * Wires the app into the XASdk singleton: the Adjust and SensorsData plugs are added before
 * XASdk's attachBaseContext so both receive it, and onCreate then reaches them through
 * onAppCreate.
 */
package com.lanmera.bravehero;

import android.app.Application;
import android.content.Context;

import com.lanmera.sdk.plug.adjust.AdjustPlug;
import com.lanmera.sdk.plug.sensors.data.SensorsDataPlug;
import com.lanmera.sdk.sdk.XASdk;

public class BraveHeroApplication extends Application {
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        XASdk.Inst().addPlug(new AdjustPlug());
        XASdk.Inst().addPlug(new SensorsDataPlug());
        XASdk.Inst().attachBaseContext(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        XASdk.Inst().onAppCreate(this);
    }
}

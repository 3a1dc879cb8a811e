package com.lanmera.sdk.sdk.plugs;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

/**
 * A plug-in of the SDK: XASdk hands it every call of the host application and launcher activity.
 */
public interface IPlug {
    void attachBaseContext(Context base);

    void onAppCreate(Application base);

    void onActivityCreate(Activity activity, Bundle savedInstanceState);

    void onActivityStart();

    void onActivityRestart();

    void onActivityResume();

    void onActivityPause();

    void onActivityStop();

    void onActivityDestory();

    Object plugCall(String name, Object... params);

    String getName();
}

/*
 * Forwards each lifecycle callback of this activity to the XASdk singleton right after the
 * framework's own handling, so every added plug sees create through destroy in order. onCreate
 * also makes this activity the one XASdk.getActivity returns until onActivityCreate is called
 * again.
 */
package com.lanmera.bravehero;

import android.app.Activity;
import android.os.Bundle;

import com.lanmera.sdk.sdk.XASdk;

public class MainActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        XASdk.Inst().onActivityCreate(this, savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        XASdk.Inst().onActivityStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        XASdk.Inst().onActivityRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        XASdk.Inst().onActivityResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        XASdk.Inst().onActivityPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        XASdk.Inst().onActivityStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        XASdk.Inst().onActivityDestory();
    }
}

package com.lanmera.bravehero;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.os.Bundle;

import com.adjust.sdk.Adjust;

/**
 * The host's part: Robolectric grants no manifest permission, so INTERNET is granted as the device
 * would at install, and Adjust is kept offline since this machine has no network. A test's own
 * subclass may leave settings out of the manifest's meta-data.
 */
public class HostApplication extends BraveHeroApplication {
    protected String[] missingMeta() {
        return new String[0];
    }

    @Override
    protected void attachBaseContext(Context base) {
        Bundle metaData = shadowOf(base.getPackageManager())
                .getInternalMutablePackageInfo(base.getPackageName()).applicationInfo.metaData;
        for (String key : missingMeta()) {
            metaData.remove(key);
        }
        super.attachBaseContext(base);
    }

    @Override
    public void onCreate() {
        shadowOf(this).grantPermissions(Manifest.permission.INTERNET);
        Adjust.setOfflineMode(true);
        super.onCreate();
    }
}

package com.lanmera.bravehero;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.adjust.sdk.ActivityPackage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app in its host: the launcher activity from the manifest goes through create, start,
 * resume, pause and stop; then SensorsData is flushed to its server and Adjust's queue is printed.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    public void launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Robolectric.buildActivity(launcher, intent).setup().pause().stop();
        for (ActivityPackage queued : Host.awaitAdjustPackages(1)) {
            System.out.println("Adjust queued: " + queued + " " + queued.getParameters());
        }
        for (int i = 0; i < 30; i++) {
            Host.flush();
            Thread.sleep(100);
        }
    }
}

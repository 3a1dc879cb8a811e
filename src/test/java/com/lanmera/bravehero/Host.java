package com.lanmera.bravehero;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.adjust.sdk.ActivityPackage;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import sensorsserver.SensorsDataServer;

/**
 * What the app's results are read from: the events the SensorsData stand-in received and the
 * packages Adjust queued in the app's files dir.
 */
public final class Host {
    private Host() {
    }

    /** Flushes SensorsData until the server holds count events of this name; returns all it holds. */
    public static List<JSONObject> awaitEvents(SensorsDataServer server, String name, int count) throws Exception {
        for (int i = 0; i < 100; i++) {
            flush();
            List<JSONObject> events = new ArrayList<>();
            synchronized (server.events) {
                for (String event : server.events) {
                    events.add(new JSONObject(event));
                }
            }
            if (named(events, name).size() >= count) {
                return events;
            }
            Thread.sleep(100);
        }
        throw new AssertionError("the SensorsData server got fewer than " + count + " " + name);
    }

    /** Asks SensorsData to send what it holds; its upload runs while the main looper idles. */
    public static void flush() {
        SensorsDataAPI.sharedInstance().flush();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The events of this name, their properties in arrival order. */
    public static List<JSONObject> named(List<JSONObject> events, String name) throws Exception {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject event : events) {
            if (name.equals(event.optString("event"))) {
                found.add(event.getJSONObject("properties"));
            }
        }
        return found;
    }

    /** The messages the app logged under this tag, in order. */
    public static List<String> log(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    /** Waits until Adjust's package queue holds at least count packages, and returns them. */
    @SuppressWarnings("unchecked")
    public static List<ActivityPackage> awaitAdjustPackages(int count) throws Exception {
        File queue = new File(RuntimeEnvironment.getApplication().getFilesDir(), "AdjustIoPackageQueue");
        List<ActivityPackage> packages = new ArrayList<>();
        for (int i = 0; i < 100 && packages.size() < count; i++) {
            Thread.sleep(100);
            if (queue.exists()) {
                try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(queue))) {
                    packages = (List<ActivityPackage>) in.readObject();
                } catch (IOException partlyWritten) {
                    // read again
                }
            }
        }
        return packages;
    }
}

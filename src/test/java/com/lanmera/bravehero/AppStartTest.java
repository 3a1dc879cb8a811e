/*
 * Launches MainActivity through Robolectric and checks that XASdk keeps it as its activity. It
 * also checks that the log tagged XASdk-SensorsData shows the debug flag, then the init events in
 * order, then a hide event once the activity stops.
 */
package com.lanmera.bravehero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.lanmera.sdk.sdk.XASdk;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void launchHandsTheHostCallsToBothPlugsThroughXASdk() {
        ActivityController<MainActivity> launched = Robolectric.buildActivity(MainActivity.class).setup();
        // setup runs create, start and resume, so this is already the activity that
        // onActivityCreate stored.
        assertSame(launched.get(), XASdk.Inst().getActivity());
        // Only the stop adds lines here: onActivityStop and the xa_eventHide track, whose h_event
        // is the last init event; pause and destroy log nothing under this tag.
        launched.pause().stop().destroy();
        // Adjust's init events come from the application's create, through the SensorsData report
        // plug registered at attachBaseContext, cached until the activity's create starts SensorsData.
        assertEquals(List.of(
                "BuildConfig.DEBUG: false",
                "track:xa_init:{\"sdk_name\":\"sensors\",\"init_type\":\"success\"}",
                "track:xa_init:{\"sdk_name\":\"ajust\",\"init_type\":\"start\"}",
                "track:xa_init:{\"sdk_name\":\"ajust\",\"init_type\":\"success\"}",
                "track:xa_init:{\"sdk_name\":\"ajust\",\"init_type\":\"end\"}",
                "track:xa_init:{\"sdk_name\":\"sensors\",\"init_type\":\"start\"}",
                "track:xa_init:{\"sdk_name\":\"sensors\",\"init_type\":\"end\"}",
                "onActivityStop: ",
                "track:xa_eventHide:{\"h_event\":\"{\\\"xa_init\\\":{\\\"sdk_name\\\":\\\"sensors\\\",\\\"init_type\\\":\\\"end\\\"}}\"}"),
                Host.log("XASdk-SensorsData"));
    }
}

/*
 * Checks the start path once: the Robolectric application is GiftApp, it has published itself
 * through AppContext and started HBService, and a freshly set up MainActivity shows its step,
 * total and day fields.
 */
package com.syvetor.vipgift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.widget.TextView;


import com.syvetor.basis.utils.AppContext;
import com.syvetor.vipgift.application.GiftApp;
import com.syvetor.yyw.service.HBService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The start: GiftApp initialises the app, starts the keep-alive service, and MainActivity shows the step screen.
 * Also the README's start command, which prints what the step screen holds.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void startShowsStepScreen() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof GiftApp);
        assertEquals(app, AppContext.getContext());
        // getNextStartedService returns the earliest start the shadow application recorded, so
        // HBService must be the first service GiftApp starts.
        assertEquals(HBService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        TextView step = activity.findViewById(R.id.tv_step);
        TextView totalStep = activity.findViewById(R.id.total_step);
        TextView totalDay = activity.findViewById(R.id.total_day);
        // The printed line lets the start command show what the screen holds, read straight from
        // the three TextViews.
        System.out.println("GiftApp started; MainActivity shows the step screen: today '" + step.getText()
                + "', total steps " + totalStep.getText() + ", days " + totalDay.getText());
        // With no sensor events, a fresh install reads 0 for both the total steps and the days.
        assertEquals("0", totalStep.getText().toString());
        assertEquals("0", totalDay.getText().toString());
        controller.destroy();
    }
}

/*
 * Robolectric tests for the step screen, its permission pages and the review wallpaper. Step tests
 * register a shadow step-counter sensor, set up MainActivity so it can listen, and push counter
 * readings straight to the registered listeners before reading the shown text back. Permission
 * tests call a static check method with a callback, let TestUtils.startNext drive the page that
 * method started, and compare the callback calls gathered in results. JUnit makes a fresh instance
 * for each test, so results starts empty each time, and the shared callback fields write into that
 * same list.
 */
package com.syvetor.step;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.syvetor.TestUtils;
import com.syvetor.basis.utils.AppContext;
import com.syvetor.basis.utils.PreferenceHelper;
import com.syvetor.step.main.StepMain1Fragment;
import com.syvetor.step.permission.BodySensorsCheckPermissionActivity;
import com.syvetor.step.permission.LocationPermissionActivity;
import com.syvetor.step.permission.MustCheckPermissionActivity;
import com.syvetor.step.permission.WallPagerCheckPermissionCancelActivity;
import com.syvetor.step.permission.WallPagerReviewCheckPermissionActivity;
import com.syvetor.vipgift.MainActivity;
import com.syvetor.wallpager.ReviewLiveWallpaperService;
import com.syvetor.wallpager.ReviewSurfaceView;
import com.syvetor.wifi.permission.CheckPermissionBaseActivity;
import com.syvetor.wifi.permission.WiFiCheckPermissionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StepTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Collects callback answers in call order; the tests compare it with an expected list, so both
     * the order and the count of calls matter.
     */
    private final List<String> results = new ArrayList<>();


    /**
     * Registers a step-counter sensor with the shadow SensorManager; the tests call it before
     * MainActivity is set up, so the sensor exists when the screen registers its listener.
     */
    private Sensor addStepSensor() {
        Sensor sensor = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER);
        shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE)).addSensor(sensor);
        return sensor;
    }

    /**
     * Delivers one event carrying the cumulative counter value to every listener on the shadow
     * manager; it goes through AppContext's context, which the app start makes the same
     * Application as app.
     */
    private static void sendSteps(Sensor sensor, float counter) {
        ShadowSensorManager manager = shadowOf((SensorManager) AppContext.getContext().getSystemService(Context.SENSOR_SERVICE));
        manager.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(sensor).setValues(new float[]{counter}).build());
    }

    @Test
    public void stepScreenShowsSensorSteps() {
        Sensor sensor = addStepSensor();
        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).setup();
        // The first reading sets the base, so 100 followed by 130 shows 130 - 100 = 30 steps for
        // today.
        sendSteps(sensor, 100);
        sendSteps(sensor, 130);
        assertEquals("30", ((TextView) first.get().findViewById(R.id.tv_step)).getText().toString());
        first.destroy();

        // A new MainActivity, built after the first was destroyed, still shows a total of 30, so
        // the count outlives the screen; the day count stays at 0.
        MainActivity second = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("30", ((TextView) second.findViewById(R.id.total_step)).getText().toString());
        assertEquals("0", ((TextView) second.findViewById(R.id.total_day)).getText().toString());
    }

    @Test
    public void stepCounterKeepsTodayAcrossReboot() {
        Sensor sensor = addStepSensor();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        TextView step = controller.get().findViewById(R.id.tv_step);
        // 5000 is the base and 5040 gives 40; the drop to 10 counts as a fresh start from zero, so
        // today becomes 40 + 10 = 50 instead of a negative difference.
        sendSteps(sensor, 5000);
        sendSteps(sensor, 5040);
        // the counter starts again from 0 after a reboot
        sendSteps(sensor, 10);
        assertEquals("50", step.getText().toString());
        controller.destroy();
    }

    @Test
    public void reviewPreviewHoldsDrawingSurface() {
        // A bare Activity hosts the fragment, so the result depends only on the fragment's own
        // layout; commitNow adds it synchronously before the container is looked up.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        host.getFragmentManager().beginTransaction().add(android.R.id.content, new StepMain1Fragment()).commitNow();
        FrameLayout container = host.findViewById(R.id.fl_container);
        // Exactly one child is expected, and it must be the preview surface the fragment places in
        // fl_container.
        assertEquals(1, container.getChildCount());
        assertTrue(container.getChildAt(0) instanceof ReviewSurfaceView);
    }

    @Test
    public void sensorAndLocationPermissionsAnswerGranted() {
        // Three requests are made one after another, and the expected list below fixes their
        // order, so each callback must answer once, with granted.
        BodySensorsCheckPermissionActivity.requestBodySensorsPermission(new BodySensorsCheckPermissionActivity.PermissionCallback() {
            @Override
            public void onGranted() {
                results.add("body sensors granted");
            }

            @Override
            public void onDenied() {
                results.add("body sensors denied");
            }
        });
        WiFiCheckPermissionActivity.requestLocationPermission(new CheckPermissionBaseActivity.PermissionCallback() {
            @Override
            public void onDenied() {
                results.add("wifi denied");
            }

            @Override
            public void onGranted() {
                results.add("wifi granted");
            }
        });
        LocationPermissionActivity.checkPermission(false, new LocationPermissionActivity.PermissionCallback() {
            @Override
            public void onGranted() {
                results.add("location granted");
            }

            @Override
            public void onDenied() {
                results.add("location denied");
            }
        });
        // The location page must finish itself once it has answered its caller.
        assertTrue(TestUtils.startNext(LocationPermissionActivity.class).isFinishing());
        assertEquals(List.of("body sensors granted", "wifi granted", "location granted"), results);
    }

    /**
     * Shared by the two startup tests; it records prepare before the outcome, and both expected
     * lists check that order.
     */
    private final MustCheckPermissionActivity.PermissionCallback startupCallback = new MustCheckPermissionActivity.PermissionCallback() {
        @Override
        public void onPrepare() {
            results.add("prepare");
        }

        @Override
        public void onGranted() {
            results.add("granted");
        }

        @Override
        public void onDenied() {
            results.add("denied");
        }
    };

    @Test
    public void startupPermissionsGrantedAndReported() {
        // Earlier log lines are cleared so that index 0 holds the report from this run.
        ShadowLog.clear();
        MustCheckPermissionActivity.checkPermission(startupCallback);
        assertTrue(TestUtils.startNext(MustCheckPermissionActivity.class).isFinishing());
        assertEquals(List.of("prepare", "granted"), results);
        // The StatisticsReporter tag must carry the grant outcome as its first line.
        assertEquals("permission granted: true", ShadowLog.getLogsForTag("StatisticsReporter").get(0).msg);
    }

    @Test
    public void startupPermissionsDeniedWithinADay() {
        // A denial stored one minute ago (60_000 ms) falls inside a day, so the check answers
        // denied after prepare and does not grant.
        PreferenceHelper preferences = PreferenceHelper.getInstance(app);
        // the key of the denial time is hidden, so it is the empty string
        preferences.putLong("", System.currentTimeMillis() - 60_000);
        // commit writes the value before checkPermission reads it.
        preferences.commit();
        MustCheckPermissionActivity.checkPermission(startupCallback);
        TestUtils.startNext(MustCheckPermissionActivity.class);
        assertEquals(List.of("prepare", "denied"), results);
    }

    /**
     * Shared by the two review-wallpaper tests, which each expect a single denied.
     */
    private final WallPagerReviewCheckPermissionActivity.ReviewPermissionCallback reviewCallback =
            new WallPagerReviewCheckPermissionActivity.ReviewPermissionCallback() {
                @Override
                public void onGranted() {
                    results.add("granted");
                }

                @Override
                public void onDenied() {
                    results.add("denied");
                }
            };

    @Test
    public void reviewWallpaperRequestAnswersThroughChooser() {
        WallPagerReviewCheckPermissionActivity.checkPermission(reviewCallback);
        WallPagerReviewCheckPermissionActivity activity = TestUtils.startNext(WallPagerReviewCheckPermissionActivity.class);
        // The page asks the system chooser for a result, and the test plays that result back
        // itself.
        Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, null);
        // RESULT_OK from the chooser is not taken as granted: the expected answer is denied, and
        // the page finishes after answering.
        assertEquals(List.of("denied"), results);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void reviewWallpaperRequestFallsBackToCancelPage() {
        // checkActivities(true) makes a start with no resolvable activity throw, so the chooser
        // cannot open and the page starts WallPagerCheckPermissionCancelActivity instead.
        shadowOf(app).checkActivities(true);
        WallPagerReviewCheckPermissionActivity.checkPermission(reviewCallback);
        WallPagerReviewCheckPermissionActivity activity = TestUtils.startNext(WallPagerReviewCheckPermissionActivity.class);
        Intent cancel = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(WallPagerCheckPermissionCancelActivity.class.getName(), cancel.getComponent().getClassName());
        // The cancel page, built from that intent, sets RESULT_CANCELED and finishes at once; the
        // next step hands that result back to the waiting page, which answers denied.
        WallPagerCheckPermissionCancelActivity cancelPage = Robolectric.buildActivity(WallPagerCheckPermissionCancelActivity.class, cancel).setup().get();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(cancelPage).getResultCode());
        assertTrue(cancelPage.isFinishing());
        shadowOf(activity).receiveResult(cancel, Activity.RESULT_CANCELED, null);
        assertEquals(List.of("denied"), results);
    }

    @Test
    public void reviewWallpaperEngineDrawsOnItsSurface() {
        // The engine's lifecycle is called by hand on a TestUtils.BitmapHolder, whose posted field
        // counts the frames posted to it.
        ReviewLiveWallpaperService service = Robolectric.buildService(ReviewLiveWallpaperService.class).create().get();
        ReviewLiveWallpaperService.ReviewEngine engine = (ReviewLiveWallpaperService.ReviewEngine) service.onCreateEngine();
        engine.onCreate(engine.getSurfaceHolder());
        TestUtils.BitmapHolder holder = new TestUtils.BitmapHolder();
        engine.onSurfaceCreated(holder);
        // Creating the surface draws nothing; becoming visible draws exactly one frame.
        assertEquals(0, holder.posted);
        engine.onVisibilityChanged(true);
        assertEquals(1, holder.posted);
        // Once the surface is destroyed, becoming visible again must not draw, so the count stays
        // at 1.
        engine.onSurfaceDestroyed(holder);
        engine.onVisibilityChanged(true);
        assertEquals(1, holder.posted);
    }
}

/*
 * Turns TYPE_STEP_COUNTER readings into today's and total step counts kept in the "step_counter"
 * MMKV store. Adding the first listener requests the body-sensors permission, and on grant the
 * sensor listener is registered; removing the last listener unregisters it. Each reading passes
 * through onCounter, which updates the stored values and returns today's count for every listener.
 * getStepServiceData reads the store without touching the sensor.
 */
package com.syvetor.step.step;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.syvetor.basis.callback.Callback;
import com.syvetor.basis.utils.AppContext;
import com.syvetor.basis.utils.MmkvUtils;
import com.syvetor.step.permission.BodySensorsCheckPermissionActivity;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/**
 * 计步：读取系统计步传感器（开机以来的累计步数），按天记下基数，算出今日步数和累计步数
 */
public class StepCounterService {

    public static final Companion Companion = new Companion();

    private static final StepCounterService instance = new StepCounterService();

    private static final String MMKV_ID = "step_counter";
    private static final String KEY_DAY = "day";
    private static final String KEY_BASELINE = "baseline";
    private static final String KEY_TODAY_STEP = "today_step";
    private static final String KEY_TOTAL_STEP = "total_step";
    private static final String KEY_FIRST_DAY = "first_day";

    private final List<OnStepCounterListener> listeners = new ArrayList<>();
    /**
     * Non-null only while sensorListener is registered, so it doubles as the registered flag.
     */
    private SensorManager sensorManager;

    private final SensorEventListener sensorListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            int steps = onCounter((long) event.values[0]);
            // Iterates over a copy, so a listener may remove itself during the callback without
            // causing a ConcurrentModificationException.
            for (OnStepCounterListener listener : new ArrayList<>(listeners)) {
                listener.onStepCounter(steps);
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    };

    public static final class Companion {
        public StepCounterService getInstance() {
            return instance;
        }
    }

    public interface OnStepCounterListener {
        void onStepCounter(int step);
    }

    public void addStepCounterListener(OnStepCounterListener listener) {
        listeners.add(listener);
        // Only the first listener requests permission; if the grant arrives after all listeners
        // were removed, startCounting sees the empty list and does nothing.
        if (listeners.size() == 1) {
            BodySensorsCheckPermissionActivity.requestBodySensorsPermission(new BodySensorsCheckPermissionActivity.PermissionCallback() {
                @Override
                public void onGranted() {
                    startCounting();
                }

                @Override
                public void onDenied() {
                }
            });
        }
    }

    public void removeStepCounterListener(OnStepCounterListener listener) {
        listeners.remove(listener);
        if (listeners.isEmpty() && sensorManager != null) {
            sensorManager.unregisterListener(sensorListener);
            sensorManager = null;
        }
    }

    public void getStepServiceData(Callback<StepServiceData> callback) {
        MMKV mmkv = MmkvUtils.getInstance().getMmkv(MMKV_ID);
        // With no first day stored yet, today is used, so the interval is 0.
        long firstDay = mmkv.decodeLong(KEY_FIRST_DAY, today());
        callback.onResult(new StepServiceData(mmkv.decodeLong(KEY_TOTAL_STEP, 0), (int) (today() - firstDay)));
    }

    private void startCounting() {
        if (sensorManager != null || listeners.isEmpty()) {
            return;
        }
        SensorManager manager = (SensorManager) AppContext.getContext().getSystemService(Context.SENSOR_SERVICE);
        Sensor sensor = manager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
        // sensorManager stays null when the device has no step counter or registration fails, so
        // the next first listener tries again.
        if (sensor != null && manager.registerListener(sensorListener, sensor, SensorManager.SENSOR_DELAY_NORMAL)) {
            sensorManager = manager;
        }
    }

    /**
     * 记下传感器的一次读数
     * @param counter 开机以来的累计步数
     * @return 今日步数
     */
    private int onCounter(long counter) {
        MMKV mmkv = MmkvUtils.getInstance().getMmkv(MMKV_ID);
        long today = today();
        if (mmkv.decodeLong(KEY_FIRST_DAY, -1) < 0) {
            mmkv.encode(KEY_FIRST_DAY, today);
        }
        long todayStep = mmkv.decodeLong(KEY_TODAY_STEP, 0);
        long baseline = mmkv.decodeLong(KEY_BASELINE, counter);
        // The very first reading also takes this branch, because KEY_DAY defaults to -1.
        if (mmkv.decodeLong(KEY_DAY, -1) != today) {
            // 新的一天从当前读数算起
            todayStep = 0;
            baseline = counter;
            mmkv.encode(KEY_DAY, today);
        } else if (counter < baseline + todayStep) {
            // 读数变小说明重启过，传感器从 0 重新计数：接着今天已走的步数算
            baseline = -todayStep;
        }
        // Example: with baseline 1000 and todayStep 500, a reading of 1600 gives step 600 and adds
        // 100 to the total; after a reboot, a reading of 40 is below 1500, so baseline -500 gives
        // step 540 and adds 40.
        long step = counter - baseline;
        // The total grows only by the change since the last stored today count, so repeated
        // readings are not counted twice; a new day adds 0, because step and todayStep both start
        // at 0.
        mmkv.encode(KEY_TOTAL_STEP, mmkv.decodeLong(KEY_TOTAL_STEP, 0) + step - todayStep);
        mmkv.encode(KEY_BASELINE, baseline);
        mmkv.encode(KEY_TODAY_STEP, step);
        return (int) step;
    }

    private static long today() {
        long now = System.currentTimeMillis();
        // Adds the default zone's offset at this instant before dividing, so the day rolls over at
        // local midnight; for example, at UTC+8, 23:00 UTC already counts as the next day.
        return TimeUnit.MILLISECONDS.toDays(now + TimeZone.getDefault().getOffset(now));
    }
}

/*
 * Shows the same OK and Cancel dialog as WeatherRequestPermissionDialog, with cancelability set by
 * the caller; its Callback adds nothing to the parent's.
 */
package com.syvetor.step.location.dialog;

import android.app.Activity;

/**
 * 定位权限被永久拒绝后，引导去设置页的提示框
 */
public class WeatherAgainPermissionDialog extends WeatherRequestPermissionDialog {

    public interface Callback extends WeatherRequestPermissionDialog.Callback {
    }

    public WeatherAgainPermissionDialog(Activity activity, boolean cancelable, Callback callback) {
        super(activity, callback);
        setCancelable(cancelable);
    }
}

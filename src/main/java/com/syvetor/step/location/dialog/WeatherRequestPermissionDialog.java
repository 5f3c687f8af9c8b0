/*
 * AlertDialog whose platform OK and Cancel buttons call onConfirm and onCancel on the callback.
 */
package com.syvetor.step.location.dialog;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * 申请定位权限前的提示框
 */
public class WeatherRequestPermissionDialog extends AlertDialog {

    public interface Callback {
        void onConfirm();

        void onCancel();
    }

    public WeatherRequestPermissionDialog(Activity activity, Callback callback) {
        super(activity);
        setButton(BUTTON_POSITIVE, activity.getString(android.R.string.ok), (dialog, which) -> callback.onConfirm());
        setButton(BUTTON_NEGATIVE, activity.getString(android.R.string.cancel), (dialog, which) -> callback.onCancel());
        // Cancelling by back press or by an outside touch also calls onCancel, so it reports the
        // same result as the Cancel button.
        setOnCancelListener(dialog -> callback.onCancel());
    }
}

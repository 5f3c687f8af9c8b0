/*
 * Runs the location permission flow in a full-screen activity that reports through a public static
 * callback. checkPermission posts the storing of the callback and the activity start to a Handler,
 * passing an ignoreCache flag as an extra. onCreate answers at once when the permission is
 * granted, or when it was denied within the last day and the cache is honoured. With ignoreCache
 * and a recent denial, it shows a settings dialog or a request dialog, depending on the stored
 * forever flag. Denials are timestamped in preferences, and onResume reports the outcome after a
 * return from the app settings page.
 */
package com.syvetor.step.permission;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.PermissionUtils;
import com.syvetor.basis.base.activity.BaseFullScreenActivity;
import com.syvetor.basis.utils.AppContext;
import com.syvetor.basis.utils.PreferenceHelper;
import com.syvetor.step.R;
import com.syvetor.step.location.dialog.WeatherAgainPermissionDialog;
import com.syvetor.step.location.dialog.WeatherRequestPermissionDialog;
import com.syvetor.vipgift.StringCipher;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class LocationPermissionActivity extends BaseFullScreenActivity {
    private static final String PERMISSION_DENIED_TIME = StringCipher.decrypt(new byte[]{}, new byte[]{});
    private static final String PERMISSION_DENIED_FOREVER = StringCipher.decrypt(new byte[]{}, new byte[]{});

    private static final String[] permission = {};

    /**
     * Assigned inside checkPermission's posted task before the activity starts. Every result path
     * in this class calls it, so it must be set before onCreate runs.
     */
    public static PermissionCallback permissionCallback;
    private WeatherRequestPermissionDialog weatherRequestPermissionDialog;
    private WeatherAgainPermissionDialog weatherAgainPermissionDialog;


    public interface PermissionCallback {
        void onGranted();

        void onDenied();
    }

    public static void checkPermission(boolean ignoreCache, PermissionCallback callback) {
        // new Handler() binds to the calling thread's looper, so the caller must be on a looper
        // thread such as the main thread. The assignment and the start run on a later pass of that
        // looper.
        new Handler().post(() -> {
            permissionCallback = callback;
            Context context = AppContext.getContext();
            Intent intent = new Intent(context, LocationPermissionActivity.class);
            intent.putExtra(StringCipher.decrypt(new byte[]{}, new byte[]{}), ignoreCache);
            // Needed because the start uses the application context rather than an activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        });
    }

    /**
     * Same one-day window as the body-sensors flow, but read from PreferenceHelper. A denial
     * stored 25 hours ago gives 90,000,000 ms, which is not below 86,400,000, so the result is
     * false.
     */
    private static boolean hasDenied() {
        long permissionDeniedTime = PreferenceHelper.getInstance(AppContext.getContext()).getLong(PERMISSION_DENIED_TIME, 0);
        return (System.currentTimeMillis() - permissionDeniedTime) < TimeUnit.DAYS.toMillis(1);
    }

    private static boolean isDeniedForever() {
        return PreferenceHelper.getInstance(AppContext.getContext()).getBoolean(PERMISSION_DENIED_FOREVER, false);
    }

    private void requestPermission() {
        setContentView(R.layout.step_permission_statement_location);
        TextView textView = findViewById(R.id.permission_location);
        SpannableString spannableString = new SpannableString(StringCipher.decrypt(new byte[]{}, new byte[]{}));
        // The statement text must have at least five characters, or this bold span throws
        // IndexOutOfBoundsException.
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, 5, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        textView.setText(spannableString);
        // Posting defers the system request until the current message finishes, so it runs after
        // the statement layout has been set.
        new Handler().post(() -> {
            PermissionUtils.permission(permission)
                    .callback(new PermissionUtils.FullCallback() {
                        @Override
                        public void onDenied(@NonNull List<String> deniedForever, @NonNull List<String> denied) {
                            // A temporary denial is recorded and reported at once. A permanent
                            // denial is recorded and the settings dialog is offered; the result is
                            // reported only on cancel, or by onResume after the return from
                            // settings.
                            if (deniedForever.isEmpty()) {
                                saveDenied(false);
                                permissionCallback.onDenied();
                                finish();
                            } else {
                                saveDenied(true);
                                weatherAgainPermissionDialog = new WeatherAgainPermissionDialog(LocationPermissionActivity.this, false, new WeatherAgainPermissionDialog.Callback() {
                                    @Override
                                    public void onConfirm() {
                                        // Set before leaving for the settings page, so that
                                        // onResume reports the outcome and finishes when the user
                                        // returns.
                                        isLaunchSettingPage = true;
                                        PermissionUtils.launchAppDetailsSettings();
                                    }

                                    @Override
                                    public void onCancel() {
                                        permissionCallback.onDenied();
                                        finish();
                                    }
                                });
                                weatherAgainPermissionDialog.show();
                            }
                        }

                        @Override
                        public void onGranted(@NonNull List<String> granted) {
                            permissionCallback.onGranted();
                            finish();
                        }
                    })
                    .request();
        });
    }

    /**
     * Both values are staged and then committed. The time opens the window read by hasDenied, and
     * the flag is read by isDeniedForever in onCreate.
     */
    private static void saveDenied(boolean isDeniedForever) {
        PreferenceHelper sp = PreferenceHelper.getInstance(AppContext.getContext());
        sp.putLong(PERMISSION_DENIED_TIME, System.currentTimeMillis());
        sp.putBoolean(PERMISSION_DENIED_FOREVER, isDeniedForever);
        sp.commit();
    }

    @Override
    public void finish() {
        // Every finish sets RESULT_OK with no data and disables the exit animation, whatever the
        // permission outcome. The outcome itself reaches the caller only through
        // permissionCallback.
        setResult(Activity.RESULT_OK, null);
        super.finish();
        overridePendingTransition(0, 0);
    }

    @SuppressLint("WrongConstant")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (PermissionUtils.isGranted(permission)) {
            permissionCallback.onGranted();
            this.finish();
            return;
        }
        boolean ignoreCache = getIntent().getBooleanExtra(StringCipher.decrypt(new byte[]{}, new byte[]{}), false);
        // Without ignoreCache, a denial in the last day is answered at once. With ignoreCache, a
        // recent denial falls through to a dialog. With no recent denial, the system request runs
        // directly.
        if (!ignoreCache && hasDenied()) {
            permissionCallback.onDenied();
            this.finish();
            return;
        }
        if (hasDenied()) {
            // After a permanent denial the system request would return denied without prompting,
            // so the settings page is offered instead. Otherwise a dialog asks the user before
            // requesting again.
            if (isDeniedForever()) {
                weatherAgainPermissionDialog = new WeatherAgainPermissionDialog(LocationPermissionActivity.this, false, new WeatherAgainPermissionDialog.Callback() {
                    @Override
                    public void onConfirm() {
                        isLaunchSettingPage = true;
                        PermissionUtils.launchAppDetailsSettings();
                    }

                    @Override
                    public void onCancel() {
                        permissionCallback.onDenied();
                        finish();
                    }
                });
                weatherAgainPermissionDialog.show();
            } else {
                weatherRequestPermissionDialog = new WeatherRequestPermissionDialog(LocationPermissionActivity.this, new WeatherRequestPermissionDialog.Callback() {
                    @Override
                    public void onConfirm() {
                        requestPermission();
                    }

                    @Override
                    public void onCancel() {
                        permissionCallback.onDenied();
                        finish();
                    }
                });
                weatherRequestPermissionDialog.show();
            }
        } else {
            requestPermission();
        }
    }

    @Override
    protected boolean isNeedTranslateBar() {
        return false;
    }

    /**
     * Set only when the settings page is launched. It keeps the first resume after onCreate from
     * reporting a result.
     */
    private boolean isLaunchSettingPage = false;

    @Override
    protected void onResume() {
        super.onResume();
        if (isLaunchSettingPage) {
            // back from the app settings page: report whether the user granted the permission there
            if (PermissionUtils.isGranted(permission)) {
                permissionCallback.onGranted();
                this.finish();
            } else {
                permissionCallback.onDenied();
                this.finish();
            }
        }
    }
}

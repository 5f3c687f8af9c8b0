/*
 * Runs a full-screen gate activity that asks for runtime permissions and reports the outcome to a
 * static callback, asking again only after a recorded denial is over a day old. checkPermission
 * stores the callback in a static field and starts the activity from the application context.
 * onCreate calls onPrepare and then takes one of three paths. If a denial was saved within the
 * last 24 hours it reports onDenied; if the permissions are already held it reports onGranted;
 * otherwise it shows an explanation layout and requests them. A denial stores the current time in
 * preferences, which is what hasDenied reads, and finish clears the static callback.
 */
package com.syvetor.step.permission;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.PermissionUtils;
import com.syvetor.basis.base.activity.BaseFullScreenActivity;
import com.syvetor.basis.statistics.StatisticsReporter;
import com.syvetor.basis.utils.SettingsProvider;
import com.syvetor.basis.utils.PreferenceHelper;
import com.syvetor.basis.utils.AppContext;
import com.syvetor.step.R;
import com.syvetor.step.utils.PermissionRequestRecord;
import com.syvetor.vipgift.StringCipher;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class MustCheckPermissionActivity extends BaseFullScreenActivity {
    public static PermissionCallback permissionCallback;
    private String[] permission;

    public interface PermissionCallback {
        void onPrepare();

        void onGranted();

        void onDenied();
    }

    public static void checkPermission(PermissionCallback permissionCallback) {
        // The static field is assigned inside the posted runnable, not immediately, so a call made
        // twice before the looper runs keeps whichever callback is posted last; the constructor
        // needs a Looper on the calling thread.
        new Handler().post(() -> {
            MustCheckPermissionActivity.permissionCallback = permissionCallback;
            Context context = AppContext.getContext();
            Intent intent = new Intent(context, MustCheckPermissionActivity.class);
            // NEW_TASK is required because the start comes from the application context rather
            // than an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        });
    }

    // True while the last denial is less than a day old
    private static boolean hasDenied() {
        long lastDeniedTime =
                PreferenceHelper.getInstance(AppContext.getContext()).getLong(StringCipher.decode(new byte[]{}, new byte[]{}), 0L);
        // A missing entry defaults to 0, so the elapsed time is huge and the result is false; a
        // denial saved 23 hours ago gives 23h < 24h, so true.
        return System.currentTimeMillis() - lastDeniedTime < TimeUnit.DAYS.toMillis(1);
    }

    private static boolean isNotNeedImeiPermission() {
        // Skipped on API 29 (Q) and above, or when the settings flag says so; the same check
        // decides the IMEI statistic and hides the phone-state row.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q || SettingsProvider.get().isImeiPermissionSkipped();
    }

    private static void saveDenied() {
        PreferenceHelper store = PreferenceHelper.getInstance(AppContext.getContext());
        store.putLong(StringCipher.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis());
        store.apply();
    }

    @Override
    protected boolean isNeedTranslateBar() {
        return false;
    }

    @Override
    public void finish() {
        setResult(Activity.RESULT_OK, null);
        // Dropping the static reference here means callbacks arriving after finish see null and do
        // nothing.
        permissionCallback = null;
        super.finish();
        // Zero enter and exit animations so the gate opens and closes without a visible
        // transition.
        overridePendingTransition(0, 0);
    }

    @SuppressLint("WrongConstant")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (permissionCallback != null) {
            permissionCallback.onPrepare();
        }

        // The recent-denial check comes before any permission check, so for a day after a denial
        // the request is never shown, even if permissions were granted elsewhere.
        if (hasDenied()) {
            if (permissionCallback != null) {
                permissionCallback.onDenied();
            }
            finish();
        } else {
            if (isNotNeedImeiPermission()) {
                permission = new String[]{};
            } else {
                permission = new String[]{};
            }
            // Already-held permissions are reported as granted and the activity closes without
            // ever inflating the layout.
            if (PermissionUtils.isGranted(permission)) {
                if (!isNotNeedImeiPermission()) {
                    StatisticsReporter.reportImeiPermissionResult(true);
                }
                StatisticsReporter.reportPermissionResult(true);

                if (permissionCallback != null) {
                    permissionCallback.onGranted();
                }
                finish();
            } else {
                setContentView(R.layout.step_permission_statement);
                TextView permissionStorage = findViewById(R.id.permission_storage);
                SpannableString storageSpannableString = new SpannableString(StringCipher.decode(new byte[]{}, new byte[]{}));
                // Bolds the first 5 characters, so the decoded text must be at least that long or
                // setSpan throws.
                storageSpannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, 5, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                permissionStorage.setText(storageSpannableString);
                TextView permissionPhoneState = findViewById(R.id.permission_phonestate);
                SpannableString phoneSpannableString = new SpannableString(StringCipher.decode(new byte[]{}, new byte[]{}));
                // Same rule with the first 8 characters.
                phoneSpannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, 8, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                permissionPhoneState.setText(phoneSpannableString);
                if (isNotNeedImeiPermission()) {
                    permissionPhoneState.setVisibility(View.GONE);
                }

                // Posting defers the request until after onCreate returns and the layout is set.
                new Handler().post(() -> {
                    PermissionUtils.permission(permission)
                            .callback(new PermissionUtils.FullCallback() {
                                @Override
                                public void onGranted(@NonNull List<String> granted) {
                                    if (!isNotNeedImeiPermission()) {
                                        StatisticsReporter.reportImeiPermissionResult(true);
                                    }
                                    StatisticsReporter.reportPermissionResult(true);
                                    if (permissionCallback != null) {
                                        permissionCallback.onGranted();
                                    }
                                    finish();
                                }

                                @Override
                                public void onDenied(@NonNull List<String> deniedForever, @NonNull List<String> denied) {
                                    // The denial time is stored before the callback runs, so a
                                    // check started from onDenied already sees hasDenied as true.
                                    saveDenied();
                                    if (!isNotNeedImeiPermission()) {
                                        StatisticsReporter.reportImeiPermissionResult(false);
                                    }
                                    StatisticsReporter.reportPermissionResult(false);
                                    if (permissionCallback != null) {
                                        permissionCallback.onDenied();
                                    }
                                    finish();
                                }
                            }).request();
                    // Marked as requested as soon as the request is issued, before the user
                    // answers.
                    PermissionRequestRecord.Companion.setRequested(true);
                });
            }

        }
    }
}

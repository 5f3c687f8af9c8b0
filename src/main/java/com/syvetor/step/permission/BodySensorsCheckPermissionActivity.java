/*
 * Gates the body-sensors permission behind a full-screen activity and one static callback.
 * requestBodySensorsPermission picks the permission set by API level on first use. It answers at
 * once if the permission is granted or was denied within the last day; otherwise it stores the
 * callback and starts the activity. The activity repeats both checks in onCreate, then shows a
 * statement layout and runs the system request. It records each denial time in MMKV and nulls the
 * callback after reporting.
 */
package com.syvetor.step.permission;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.PermissionUtils;
import com.syvetor.basis.base.activity.BaseFullScreenActivity;
import com.syvetor.basis.utils.AppContext;
import com.syvetor.basis.utils.MmkvUtils;
import com.syvetor.basis.utils.thread.ThreadHelper;
import com.syvetor.step.R;
import com.syvetor.vipgift.StringCipher;
import com.tencent.mmkv.MMKV;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class BodySensorsCheckPermissionActivity extends BaseFullScreenActivity {
    private static final String MMKV_ID = StringCipher.decrypt(new byte[]{}, new byte[]{});
    private static final String PERMISSION_DENIED_TIME = StringCipher.decrypt(new byte[]{}, new byte[]{});
    private static final String PERMISSION_DENIED_FOREVER = StringCipher.decrypt(new byte[]{}, new byte[]{});

    private static final String[] BODY_SENSORS_PERMISSION = {};

    private static final String[] BODY_SENSORS_PERMISSION_29 = {};

    /**
     * Shared between the static entry point and the activity instance; non-null means a request is
     * pending. Each reporting path in this class nulls it after calling it, and finish nulls it as
     * well.
     */
    protected static PermissionCallback sPermissionCallback;

    /**
     * Chosen on the first call to requestBodySensorsPermission, from the device API level, and
     * kept for the process lifetime. onCreate relies on that call having set it.
     */
    private static String[] permission;

    public interface PermissionCallback {
        void onGranted();

        void onDenied();
    }

    @Override
    public void finish() {
        super.finish();
        // Clearing here also covers finishes that skip the reporting paths, so a stale callback
        // cannot make a later request take the early-return branch.
        sPermissionCallback = null;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Repeats the two short-circuit checks of requestBodySensorsPermission, so the activity
        // also closes without prompting when either one holds.
        if (PermissionUtils.isGranted(permission)) {
            sPermissionCallback.onGranted();
            sPermissionCallback = null;
            BodySensorsCheckPermissionActivity.this.finish();
            return;
        }
        if (hasDenied()) {
            sPermissionCallback.onDenied();
            sPermissionCallback = null;
            BodySensorsCheckPermissionActivity.this.finish();
            return;
        }
        requestPermission();
    }

    private void requestPermission() {
        setContentView(R.layout.step_body_sensors_permission_location_permission_statement);
        TextView textView = findViewById(R.id.permission_location);
        SpannableString spannableString = new SpannableString(StringCipher.decrypt(new byte[]{}, new byte[]{}));
        // Bolds the first five characters of the statement text; the string must have at least
        // five characters or setSpan throws IndexOutOfBoundsException.
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, 5, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        textView.setText(spannableString);
        ThreadHelper.runOnMain(() -> {
            PermissionUtils.permission(permission)
                    .callback(new PermissionUtils.FullCallback() {
                        @Override
                        public void onDenied(@NonNull List<String> deniedForever, @NonNull List<String> denied) {
                            // Both branches record the denial time and report onDenied. They
                            // differ only in the stored forever flag, which is true when the
                            // library reports the permission as permanently denied.
                            if (deniedForever.isEmpty()) {
                                saveDenied(false);
                                sPermissionCallback.onDenied();
                                sPermissionCallback = null;
                                BodySensorsCheckPermissionActivity.this.finish();
                            } else {
                                saveDenied(true);
                                sPermissionCallback.onDenied();
                                sPermissionCallback = null;
                                BodySensorsCheckPermissionActivity.this.finish();
                            }
                        }

                        @Override
                        public void onGranted(@NonNull List<String> granted) {
                            sPermissionCallback.onGranted();
                            sPermissionCallback = null;
                            BodySensorsCheckPermissionActivity.this.finish();
                        }
                    })
                    .request();
        });
    }

    /**
     * True when the last stored denial is less than one day old. With no stored time, the default
     * 0 makes the difference the full current epoch time, far above 86,400,000 ms, so the result
     * is false. A denial stored 3 hours ago gives 10,800,000 < 86,400,000, so the result is true.
     */
    protected static boolean hasDenied() {
        MMKV mmkv = MmkvUtils.getInstance().getMmkv(MMKV_ID);
        long permissionDeniedTime = mmkv.decodeLong(PERMISSION_DENIED_TIME, 0);
        return (System.currentTimeMillis() - permissionDeniedTime) < TimeUnit.DAYS.toMillis(1);
    }

    public static void requestBodySensorsPermission(PermissionCallback permissionCallback) {
        // A request is already pending: the new callback replaces the stored one and no second
        // activity is started.
        if (sPermissionCallback != null) {
            sPermissionCallback = permissionCallback;
            return;
        }
        if(permission == null){
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
                permission = BODY_SENSORS_PERMISSION_29;
            }else{
                permission = BODY_SENSORS_PERMISSION;
            }
        }
        // Granted, or denied within the last day: the answer is given directly, without storing
        // the callback or starting the activity.
        if(PermissionUtils.isGranted(permission)) {
            permissionCallback.onGranted();
            return;
        }
        if(hasDenied()){
            permissionCallback.onDenied();
            return;
        }
        // Stored before startActivity so that onCreate finds it. FLAG_ACTIVITY_NEW_TASK is
        // required because the activity is started from the application context, not from an
        // activity.
        sPermissionCallback = permissionCallback;
        Intent intent = new Intent(AppContext.getContext(), BodySensorsCheckPermissionActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppContext.getContext().startActivity(intent);
    }

    /**
     * Stores the current time, which opens the one-day window checked by hasDenied, and whether
     * the denial was permanent.
     */
    protected static void saveDenied(boolean isDeniedForever) {
        MMKV mmkv = MmkvUtils.getInstance().getMmkv(MMKV_ID);
        mmkv.encode(PERMISSION_DENIED_TIME, System.currentTimeMillis());
        mmkv.encode(PERMISSION_DENIED_FOREVER, isDeniedForever);
    }
}

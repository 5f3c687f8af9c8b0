/*
 * Asks for location permission through this activity and reports the outcome to the static
 * callback. requestLocationPermission answers at once when permission is already granted or was
 * denied within the last day; otherwise it stores the callback and starts this activity. onCreate
 * repeats those checks, then shows a statement and asks through PermissionUtils. Each outcome
 * calls the callback and clears it.
 */
package com.syvetor.wifi.permission;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.PermissionUtils;
import com.syvetor.basis.utils.AppContext;
import com.syvetor.basis.utils.thread.ThreadHelper;
import com.syvetor.step.R;
import com.syvetor.vipgift.StringCipher;

import java.util.List;

public class WiFiCheckPermissionActivity extends CheckPermissionBaseActivity {

    /**
     * While a request is pending, a second call only replaces the stored callback. The earlier
     * caller is then never notified, and the running activity reports to the newer one.
     */
    public static void requestLocationPermission(PermissionCallback callback) {
        if (sPermissionCallback != null) {
            sPermissionCallback = callback;
            return;
        } else if (PermissionUtils.isGranted(LOCATION_PERMISSION)) {
            callback.onGranted();
            return;
        } else if (locationHasDenied()) {
            callback.onDenied();
            return;
        }
        sPermissionCallback = callback;
        Intent intent = new Intent(AppContext.getContext(), WiFiCheckPermissionActivity.class);
        intent.putExtra(REQUEST_PERMISSION_TYPE, PermissionType.LOCATION);
        // A new task is required because the start uses the application context, not an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppContext.getContext().startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (mRequestPermissionType == PermissionType.LOCATION) {
            if (PermissionUtils.isGranted(LOCATION_PERMISSION)) {
                sPermissionCallback.onGranted();
                sPermissionCallback = null;
                finish();
                return;
            } else if (locationHasDenied()) {
                sPermissionCallback.onDenied();
                sPermissionCallback = null;
                finish();
                return;
            }
            handleLocation();
        } else {
            sPermissionCallback.onDenied();
            sPermissionCallback = null;
        }
    }

    @Override
    public void finish() {
        // Because the field is cleared here, the base class's rejectAndFinish and allowAndFinish
        // copy the callback before finishing.
        super.finish();
        sPermissionCallback = null;
    }

    private void handleLocation() {
        setContentView(R.layout.hh_step_wifi_location_permission_statement);
        TextView statement = findViewById(R.id.permission_location);
        SpannableString spannableString = new SpannableString(StringCipher.decode(new byte[]{}, new byte[]{}));
        // Bolds the first five characters, so the decoded text must be at least five characters
        // long or setSpan throws.
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0,
                5, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        statement.setText(spannableString);

        ThreadHelper.runOnMain(() -> {
            PermissionUtils.permission(LOCATION_PERMISSION).callback(new PermissionUtils.FullCallback() {
                @Override
                public void onGranted(@NonNull List<String> granted) {
                    sPermissionCallback.onGranted();
                    sPermissionCallback = null;
                    finish();
                }

                @Override
                public void onDenied(@NonNull List<String> deniedForever, @NonNull List<String> denied) {
                    // Both branches report denial and finish. They differ only in the flag saved
                    // with the denial time, which is true when a permission was denied
                    // permanently. Either way, the saved time suppresses new prompts for one day.
                    if (deniedForever.isEmpty()) {
                        saveLocationDenied(false);
                        sPermissionCallback.onDenied();
                        sPermissionCallback = null;
                        finish();
                    } else {
                        saveLocationDenied(true);
                        sPermissionCallback.onDenied();
                        sPermissionCallback = null;
                        finish();
                    }
                }
            }).request();
        });
    }
}

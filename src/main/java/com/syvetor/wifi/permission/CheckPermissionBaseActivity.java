/*
 * Base for permission-request screens. It reads the requested permission type from the launching
 * intent, keeps the pending callback in a static field shared across instances, and stores the
 * time of the last location denial in an MMKV store. Subclasses check locationHasDenied before
 * asking again and call saveLocationDenied after a refusal. rejectAndFinish and allowAndFinish
 * close the screen without animation and then notify the callback.
 */
package com.syvetor.wifi.permission;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.syvetor.basis.base.activity.BaseActivity;
import com.syvetor.basis.utils.MmkvUtils;
import com.syvetor.vipgift.StringCipher;
import com.tencent.mmkv.MMKV;

import java.util.concurrent.TimeUnit;

public abstract class CheckPermissionBaseActivity extends BaseActivity {
    private static final String MMKV_ID = StringCipher.decode(new byte[]{}, new byte[]{});
    protected static final String REQUEST_PERMISSION_TYPE = StringCipher.decode(new byte[]{}, new byte[]{});

    private static final String PERMISSION_DENIED_TIME = StringCipher.decode(new byte[]{}, new byte[]{});
    private static final String PERMISSION_DENIED_FOREVER = StringCipher.decode(new byte[]{}, new byte[]{});

    public static final String[] LOCATION_PERMISSION = new String[]{};

    protected int mRequestPermissionType;

    /**
     * Static, so a caller can set it before the activity exists, and it outlives any single
     * instance.
     */
    protected static PermissionCallback sPermissionCallback;

    /**
     * True when the stored denial time is under one day old. With no stored time the default of 0
     * gives false. For example, a denial 23 hours ago gives true and one 25 hours ago gives false.
     */
    protected static boolean locationHasDenied() {
        MMKV mmkv = MmkvUtils.getInstance().getMmkv(MMKV_ID);
        long t = mmkv.decodeLong(PERMISSION_DENIED_TIME, 0);
        return System.currentTimeMillis() - t < TimeUnit.DAYS.toMillis(1);
    }

    protected static void saveLocationDenied(boolean denied) {
        MMKV mmkv = MmkvUtils.getInstance().getMmkv(MMKV_ID);

        mmkv.encode(PERMISSION_DENIED_TIME, System.currentTimeMillis());
        mmkv.encode(PERMISSION_DENIED_FOREVER, denied);
    }

    @Override
    protected boolean isNeedTranslateBar() {
        return false;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mRequestPermissionType = getIntent().getIntExtra(REQUEST_PERMISSION_TYPE, 0);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    /**
     * 拒绝并结束此页面
     */
    public void rejectAndFinish() {
        // The callback is read before finish because a subclass's finish may null the static
        // field.
        PermissionCallback callback = sPermissionCallback;
        finish();
        if (callback != null) {
            callback.onDenied();
        }
    }

    /**
     * 允许并结束此页面
     */
    public void allowAndFinish() {
        PermissionCallback callback = sPermissionCallback;
        finish();
        if (callback != null) {
            callback.onGranted();
        }
    }

    public interface PermissionType {
        int LOCATION = 1;  // 位置权限
    }

    public interface PermissionCallback {
        void onDenied();

        void onGranted();
    }

}

/*
 * When started for result, it finishes at once with RESULT_CANCELED, so the caller's
 * onActivityResult receives a cancel for its request code.
 */
package com.syvetor.step.permission;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * 无法打开壁纸选择页时启动：立即以取消结束，让调用方的 onActivityResult 照常执行
 */
public class WallPagerCheckPermissionCancelActivity extends Activity {

    public static void start(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, WallPagerCheckPermissionCancelActivity.class), requestCode);
        // Zero animations on both start and finish keep this short round trip invisible to the
        // user.
        activity.overridePendingTransition(0, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
        overridePendingTransition(0, 0);
    }
}

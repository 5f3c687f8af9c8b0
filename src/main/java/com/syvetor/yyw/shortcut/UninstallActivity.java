/*
 * Passes straight through: on creation it asks the system to uninstall this package, then finishes
 * so that it leaves no screen of its own.
 */
package com.syvetor.yyw.shortcut;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

/**
 * 打开系统卸载本应用的页面
 */
public class UninstallActivity extends Activity {

    public static final String UNINSTALL_ENTER_TYPE = "uninstall_enter_type";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + getPackageName())));
        finish();
    }
}

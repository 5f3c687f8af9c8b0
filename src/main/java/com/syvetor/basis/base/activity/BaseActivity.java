/*
 * Makes the status bar translucent right after the platform onCreate runs, unless a subclass
 * overrides isNeedTranslateBar to return false.
 */
package com.syvetor.basis.base.activity;

import android.app.Activity;
import android.os.Bundle;

import com.syvetor.basis.utils.StatusBarHelper;

public class BaseActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isNeedTranslateBar()) {
            StatusBarHelper.apply(this);
        }
    }

    // 是否使用透明状态栏
    protected boolean isNeedTranslateBar() {
        return true;
    }
}

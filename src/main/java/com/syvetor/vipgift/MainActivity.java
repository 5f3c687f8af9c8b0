/*
 * Fills the window content with StepMainFragment after BaseActivity's status bar setup.
 */
package com.syvetor.vipgift;

import android.os.Bundle;

import com.syvetor.basis.base.activity.BaseActivity;
import com.syvetor.step.main.StepMainFragment;

/**
 * 首页：步数页面
 */
public class MainActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on a fresh start: after recreation the FragmentManager restores the existing
        // fragment, and replacing again would create a second one.
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction()
                    .replace(android.R.id.content, StepMainFragment.newInstance())
                    .commit();
        }
    }
}

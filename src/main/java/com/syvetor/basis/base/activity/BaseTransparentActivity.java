/*
 * Gives subclasses a fixed setup order: the base onCreate, then the layout from layoutResID unless
 * it is 0, then initView.
 */
package com.syvetor.basis.base.activity;

import android.os.Bundle;

public abstract class BaseTransparentActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (layoutResID() != 0) {
            setContentView(layoutResID());
        }
        initView();
    }

    protected abstract int layoutResID();

    protected abstract void initView();
}

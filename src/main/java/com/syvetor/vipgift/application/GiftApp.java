/*
 * Runs GiftApplication's initialize once the process creates the Application, after the base
 * onCreate.
 */
package com.syvetor.vipgift.application;

import android.app.Application;

public class GiftApp extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        new GiftApplication(this).initialize();
    }
}

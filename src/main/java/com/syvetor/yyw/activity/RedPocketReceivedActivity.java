/*
 * An activity with no content of its own; its Companion's getLaunchIntent builds an explicit
 * intent for it.
 */
package com.syvetor.yyw.activity;

import android.app.Activity;
import android.content.Intent;

import com.syvetor.basis.utils.AppContext;

/**
 * Stand-in for the reward page, whose reward service is not rebuilt here: an empty page.
 */
public class RedPocketReceivedActivity extends Activity {

    public static final Companion Companion = new Companion();

    public static final class Companion {
        /**
         * The intent is built from the application context, so a caller that starts it outside an
         * activity must add FLAG_ACTIVITY_NEW_TASK.
         */
        public Intent getLaunchIntent() {
            return new Intent(AppContext.getContext(), RedPocketReceivedActivity.class);
        }
    }
}

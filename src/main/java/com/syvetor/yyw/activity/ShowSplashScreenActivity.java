/*
 * A transparent activity with no layout of its own, started only to run a pending callback once it
 * reaches the foreground. start() stores the callback in a static field and opens the activity
 * with no transition animation. onResume() finishes the activity, then runs and clears the
 * callback. Only one callback waits at a time: calling start() again first runs any earlier
 * callback that is still waiting, then replaces it.
 */
package com.syvetor.yyw.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.basis.base.activity.BaseTransparentActivity;
import com.syvetor.basis.utils.AppContext;
import com.syvetor.vipgift.StringCipher;

@Route(path = "/gz_yyw/main/ShowSplashScreenActivity")
public class ShowSplashScreenActivity extends BaseTransparentActivity {

    /**
     * Shared by all instances; holds the callback from the latest start() until onResume runs it.
     */
    private static Runnable mCallback;

    @Override
    protected int layoutResID() {
        return 0;
    }

    @Override
    protected void initView() {

    }

    public static void start(Activity activity, Runnable callback) {
        if (activity == null) {
            activity = ActivityUtils.getTopActivity();
        }

        // Runs a callback left over from an earlier start() so it is not lost when the new one
        // replaces it.
        if (mCallback != null) {
            mCallback.run();
        }
        mCallback = callback;
        // Used when there is neither a passed activity nor a top activity.
        if (activity == null) {
            Context context = AppContext.getContext();
            Intent intent = new Intent(context, ShowSplashScreenActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);//防止非Activity context调用导致崩溃;
            context.startActivity(intent);
        } else {
            activity.startActivity(new Intent(activity, ShowSplashScreenActivity.class));
            // Suppresses the opening animation so the launch is not visible.
            activity.overridePendingTransition(0, 0);
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish() so that closing is not animated either.
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Finishing only schedules destruction, so the callback below still runs within this
        // onResume.
        finish();
        if (mCallback != null) {
            mCallback.run();
            // Clearing stops the same callback from running again on a later resume or start().
            mCallback = null;
            StringCipher.decrypt(new byte[]{}, new byte[]{});
            StringCipher.decrypt(new byte[]{}, new byte[]{});
        }
    }
}

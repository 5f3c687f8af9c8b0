/*
 * Shows a full-screen tip holding permission explanation text passed in the launching intent, and
 * lets the caller close it later. start launches the activity from the application context and
 * returns one shared FinishRunnable. onCreate then points that runnable at the new activity
 * through a weak reference, so running it finishes the most recently created tip. The runnable
 * only finds an activity once onCreate has run. A touch outside the window also closes the tip.
 */
package com.syvetor.basis.permission.standard;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.syvetor.basis.R;
import com.syvetor.basis.base.activity.BaseFullScreenActivity;
import com.syvetor.basis.utils.AppContext;
import com.syvetor.vipgift.StringCipher;

import java.lang.ref.WeakReference;

public class GZPermissionTipActivity extends BaseFullScreenActivity {

    private static final String TAG = StringCipher.decipher(new byte[]{}, new byte[]{});
    public static final String INTENT_CONTENT = StringCipher.decipher(new byte[]{}, new byte[]{});

    /**
     * Static and shared by every launch, so each new onCreate replaces the activity it will
     * finish.
     */
    private static final FinishRunnable finishPermissionTipRunnable=new FinishRunnable();

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // ACTION_OUTSIDE is only delivered when the window is set to report outside touches, and
        // the event is still passed on to the superclass afterwards.
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_OUTSIDE:
                finish();
                break;
        }
        return super.dispatchTouchEvent(event);
    }
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gz_common_permission_statement);
        // A missing or empty extra leaves the layout's own text in place.
        String permissionContent = getIntent().getStringExtra(INTENT_CONTENT);
        if (!TextUtils.isEmpty(permissionContent)) {
            TextView textView = findViewById(R.id.text);
            textView.setText(permissionContent);
        }
        // The weak reference keeps the static runnable from holding a destroyed activity in
        // memory.
        finishPermissionTipRunnable.activityRef=new WeakReference<Activity>(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public static FinishRunnable start(String permissionContent) {
        Intent intent=new Intent();
        // The flag is needed because the application context is not an Activity and has no task to
        // start into.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setClass(AppContext.getContext(),GZPermissionTipActivity.class);
        intent.putExtra(INTENT_CONTENT,permissionContent);
        AppContext.getContext().startActivity(intent);
        return finishPermissionTipRunnable;
    }

    public static class FinishRunnable implements Runnable{
        public WeakReference<Activity> activityRef;
        @Override
        public void run() {
            // The reference is null until the first onCreate, and clearing it after finishing
            // makes a second run do nothing.
            if(activityRef!=null){
                Activity activity = activityRef.get();
                if(activity!=null){
                    activity.finish();
                    activityRef.clear();
                }
            }
        }
    }
}

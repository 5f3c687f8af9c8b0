/*
 * Registers one receiver for ACTION_CLOSE_SYSTEM_DIALOGS on the given context and forwards each
 * broadcast to the current listener. The watching flag makes startWatch and stopWatch idempotent:
 * repeated starts don't register twice, and a stop before any start doesn't reach
 * unregisterReceiver, which would throw.
 */
package com.syvetor.basis.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

/**
 * 监听系统关闭对话框的广播：按下 Home 键时回调 onTriggered，其它原因回调 onReset
 */
public class SystemEventWatcher {

    private static final String EXTRA_REASON = "reason";
    private static final String REASON_HOME_KEY = "homekey";

    private final Context context;
    private Listener listener;
    private boolean watching;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A listener can be set or cleared at any time; broadcasts that arrive while it is
            // null are dropped.
            if (listener == null) {
                return;
            }
            // A missing reason extra gives null, which goes to onReset.
            if (REASON_HOME_KEY.equals(intent.getStringExtra(EXTRA_REASON))) {
                listener.onTriggered();
            } else {
                listener.onReset();
            }
        }
    };

    public SystemEventWatcher(Context context) {
        this.context = context;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void startWatch() {
        if (watching) {
            return;
        }
        IntentFilter filter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        // API 33 and later use the overload that takes an export flag; older versions only have
        // the two-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
        watching = true;
    }

    public void stopWatch() {
        if (watching) {
            context.unregisterReceiver(receiver);
            watching = false;
        }
    }

    public interface Listener {
        void onTriggered();

        void onReset();
    }
}

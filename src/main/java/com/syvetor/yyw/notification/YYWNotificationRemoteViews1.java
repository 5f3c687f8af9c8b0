/*
 * Builds a notification RemoteViews from hh_yyw_notification_view_1 and binds taps on the left and
 * right button views to PendingIntents. Each PendingIntent opens
 * YYWNotificationPolytechnicActivity with a decoded action, and that activity dispatches on the
 * action. The constructor sets the b_padding view's visibility from DeviceUtils.shouldHidePadding.
 * prepareLayout repeats that check before reporting an empty string to its callback, so the
 * padding follows the device state at each call.
 */
package com.syvetor.yyw.notification;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.syvetor.basis.callback.Callback;
import com.syvetor.basis.utils.DeviceUtils;
import com.syvetor.basis.utils.AppContext;
import com.syvetor.vipgift.StringCipher;
import com.syvetor.yyw.R;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

public class YYWNotificationRemoteViews1 extends IYYWNotificationRemoteViews {
    /**
     * These three decoded constants are computed once, when the class is initialized.
     */
    static final String stringConstantOne = StringCipher.decode(new byte[]{}, new byte[]{});
    static final String stringConstantTwo = StringCipher.decode(new byte[]{}, new byte[]{});
    static final String stringConstantThree = StringCipher.decode(new byte[]{}, new byte[]{});
    

    public YYWNotificationRemoteViews1(Context context) {
        super(context.getPackageName(), R.layout.hh_yyw_notification_view_1);

        {
            // The action, the target component and the request code from the decoded string's
            // hashCode decide which existing PendingIntent a new one matches. FLAG_UPDATE_CURRENT
            // then updates a matching PendingIntent's extras instead of creating a separate one.
            Intent mIntent = new Intent(StringCipher.decode(new byte[]{}, new byte[]{}));
            mIntent.setClass(AppContext.getContext(), YYWNotificationPolytechnicActivity.class);
            int mId = R.id.iv_l_btn;
            int reqCode = StringCipher.decode(new byte[]{}, new byte[]{}).hashCode();
            // The Sensors Data helper is given the intent before the PendingIntent is created and
            // the result afterwards, with the same request code and flags, so its push click
            // tracking refers to the same PendingIntent that is bound to the view.
            PushAutoTrackHelper.hookIntentGetActivity(context, reqCode, mIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
            PendingIntent mPendingIntent = PendingIntent.getActivity(context, reqCode, mIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
            PushAutoTrackHelper.hookPendingIntentGetActivity(mPendingIntent, context,
                    reqCode, mIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            setOnClickPendingIntent(mId, mPendingIntent);
        }

        {
            Intent mIntent = new Intent(StringCipher.decode(new byte[]{}, new byte[]{}));
            mIntent.setClass(AppContext.getContext(), YYWNotificationPolytechnicActivity.class);
            int mId = R.id.iv_l_btn;
            int reqCode = StringCipher.decode(new byte[]{}, new byte[]{}).hashCode();
            PushAutoTrackHelper.hookIntentGetActivity(context, reqCode, mIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
            PendingIntent mPendingIntent = PendingIntent.getActivity(context, reqCode, mIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
            PushAutoTrackHelper.hookPendingIntentGetActivity(mPendingIntent, context,
                    reqCode, mIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            setOnClickPendingIntent(mId, mPendingIntent);
        }

        {
            Intent mIntent = new Intent(StringCipher.decode(new byte[]{}, new byte[]{}));
            mIntent.setClass(AppContext.getContext(), YYWNotificationPolytechnicActivity.class);
            int mId = R.id.iv_r_btn;
            int reqCode = StringCipher.decode(new byte[]{}, new byte[]{}).hashCode();
            PushAutoTrackHelper.hookIntentGetActivity(context, reqCode, mIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
            PendingIntent mPendingIntent = PendingIntent.getActivity(context, reqCode, mIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
            PushAutoTrackHelper.hookPendingIntentGetActivity(mPendingIntent, context,
                    reqCode, mIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            setOnClickPendingIntent(mId, mPendingIntent);
        }

        if (DeviceUtils.shouldHidePadding()) {
            // setInt makes RemoteViews call, on the b_padding view, the method named by the
            // decoded string with GONE or VISIBLE.
            setInt(R.id.b_padding, StringCipher.decode(new byte[]{}, new byte[]{}), View.GONE);
        } else {
            setInt(R.id.b_padding, StringCipher.decode(new byte[]{}, new byte[]{}), View.VISIBLE);
        }
    }

    @Override
    public void prepareLayout(Callback<String> callBackString) {
        // Re-evaluates the padding check at prepare time rather than relying on the constructor's
        // result, then always reports an empty string through the callback after the update.
        if (DeviceUtils.shouldHidePadding()) {
            setInt(R.id.b_padding, StringCipher.decode(new byte[]{}, new byte[]{}), View.GONE);
        } else {
            setInt(R.id.b_padding, StringCipher.decode(new byte[]{}, new byte[]{}), View.VISIBLE);
        }


        callBackString.onResult("");
    }
}

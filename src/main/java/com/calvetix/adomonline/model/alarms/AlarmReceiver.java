/*
 * Shows a notification when its broadcast arrives, using two string resources as the texts it
 * passes to NotificationHelper.
 */
package com.calvetix.adomonline.model.alarms;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.calvetix.adomonline.R;
import com.calvetix.adomonline.model.utility.NotificationHelper;

public class AlarmReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // A new helper is built for every broadcast, because the receiver keeps no fields.
        NotificationHelper notificationHelper = new NotificationHelper(context);
        notificationHelper.createNotification(context.getString(R.string.timedNotification),
                context.getString(R.string.notopenapp));
    }
}

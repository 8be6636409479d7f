/*
 * Each createNotification call registers the channel where channels exist, builds a PendingIntent
 * back into the app and posts under one fixed id. A new reminder therefore replaces one that is
 * still shown instead of stacking beside it.
 */
package com.calvetix.adomonline.model.utility;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.calvetix.adomonline.R;
import com.calvetix.adomonline.view.mainActivity.MainActivity;

/**
 * Posts the reminder notification on its own channel; tapping it opens MainActivity.
 */
public class NotificationHelper {
    private static final String CHANNEL_ID = "reminder";
    private static final int NOTIFICATION_ID = 1002;

    private final Context context;

    public NotificationHelper(Context context) {
        this.context = context;
    }

    public void createNotification(String title, String message) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from Android O. Creating one that already exists again does not
        // reset an importance the user has changed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.reminderChannel), NotificationManager.IMPORTANCE_DEFAULT));
        }

        Intent intent = new Intent(context, MainActivity.class);
        // NEW_TASK lets a non-activity context start the screen. CLEAR_TOP reuses a running
        // MainActivity and drops the activities above it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 0 and UPDATE_CURRENT keep one PendingIntent that is refreshed on each call.
        // IMMUTABLE is needed from Android S on.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        // AutoCancel removes the notification once it is tapped.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.adom_logo)
                .setContentTitle(title)
                .setContentText(message)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true);
        // The same id each time, so a second reminder overwrites the first.
        manager.notify(NOTIFICATION_ID, builder.build());
    }
}

/*
 * Checks the reminder cycle around MainActivity: no alarm after launch, one armed when the
 * activity pauses, none after it is recreated, and the notification the alarm's receiver posts.
 * The receiver is called directly with the intent saved in the alarm's PendingIntent, because the
 * test fires the alarm by hand rather than waiting for it to go off.
 */
package com.calvetix.adomonline.model.alarms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.calvetix.adomonline.AppTestSupport;
import com.calvetix.adomonline.R;
import com.calvetix.adomonline.view.mainActivity.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;

/** The reminder alarm armed on pause, cleared on create, and the notification it posts. */
@RunWith(RobolectricTestRunner.class)
public class ReminderTest {

    @After
    public void tearDown() {
        AppTestSupport.tearDown();
    }

    @Test
    public void pauseArmsReminderThatPostsNotificationOpeningTheApp() {
        Context app = RuntimeEnvironment.getApplication();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        // Reports exact alarms as allowed, so scheduling is not refused by that check.
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        AppTestSupport.startServer();
        ActivityController<MainActivity> main = AppTestSupport.startMain(new Intent());
        assertNull(alarms.peekNextScheduledAlarm());

        main.pause();
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        // Integer division truncates: an alarm 1,440,000 ms ahead, read 50 ms later, gives
        // 1,439,950 / 60,000 = 23. That is why both 23 and 24 are accepted.
        long minutes = (alarm.triggerAtTime - System.currentTimeMillis()) / 60_000;
        assertTrue(minutes == 23 || minutes == 24);
        assertEquals(AlarmReceiver.class.getName(),
                shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());

        // recreate passes through pause again, which arms the alarm, and then through onCreate of
        // the new instance; the null check below shows that create cancels it.
        main.resume().recreate();
        assertNull(alarms.peekNextScheduledAlarm());

        // The alarm is fired by hand with the intent it saved, as the system would deliver it.
        new AlarmReceiver().onReceive(app, shadowOf(alarm.operation).getSavedIntent());
        // Lets any work the receiver posted to the main looper run before the notifications are
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        Notification notification = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications().get(0);
        assertEquals(app.getString(R.string.timedNotification), notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(app.getString(R.string.notopenapp), notification.extras.getString(Notification.EXTRA_TEXT));
        // The notification's tap intent must target MainActivity, so tapping it opens the app.
        assertEquals(MainActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }
}

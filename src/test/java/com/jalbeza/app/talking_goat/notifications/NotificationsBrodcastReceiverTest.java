/*
 * Schedules the daily reminder through NotificationsBrodcastReceiver.SetAlarm and checks the time
 * of the repeating alarm. It then fires the alarm's PendingIntent and checks that the posted
 * notification opens LauncherActivity as an activity.
 */
package com.jalbeza.app.talking_goat.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;

import com.jalbeza.app.talking_goat.activities.LauncherActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class NotificationsBrodcastReceiverTest {

  @Test
  public void alarmPostsANotificationThatOpensTheApp() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    // The last argument, 18, becomes the trigger hour that the asserts below check.
    NotificationsBrodcastReceiver.SetAlarm(app, 1, 18);

    ShadowAlarmManager.ScheduledAlarm alarm =
        shadowOf(app.getSystemService(AlarmManager.class)).getNextScheduledAlarm();
    assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
    Calendar at = Calendar.getInstance();
    at.setTimeInMillis(alarm.getTriggerAtMs());
    assertEquals(18, at.get(Calendar.HOUR_OF_DAY));
    assertEquals(0, at.get(Calendar.MINUTE));
    long ahead = alarm.getTriggerAtMs() - System.currentTimeMillis();
    // The trigger is the next 18:00, so it lies in the future and at most one day ahead; at 19:30,
    // for example, it is tomorrow's 18:00.
    assertTrue(ahead > 0 && ahead <= AlarmManager.INTERVAL_DAY);

    // The alarm fires: its broadcast reaches the receiver the manifest registers.
    alarm.operation.send();
    // The broadcast is delivered on the main looper, so the looper has to be idled before the
    // notification exists.
    shadowOf(Looper.getMainLooper()).idle();

    NotificationManager manager = app.getSystemService(NotificationManager.class);
    // The first posted notification is the one the alarm produced; an empty list would throw here.
    Notification notification = shadowOf(manager).getAllNotifications().get(0);
    Intent open = shadowOf(notification.contentIntent).getSavedIntent();
    assertEquals(LauncherActivity.class.getName(), open.getComponent().getClassName());
    assertTrue(shadowOf(notification.contentIntent).isActivityIntent());
  }
}

/*
 * Schedules and shows a daily reminder: SetAlarm registers a repeating RTC_WAKEUP alarm whose
 * PendingIntent targets this receiver, and onReceive posts a notification that opens
 * LauncherActivity when tapped. The caller's id is the PendingIntent request code, so calling
 * SetAlarm again with the same id replaces that alarm instead of adding a second one.
 */
package com.jalbeza.app.talking_goat.notifications;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.jalbeza.app.talking_goat.R;
import com.jalbeza.app.talking_goat.activities.LauncherActivity;

import java.util.Calendar;

/**
 * Daily reminders: SetAlarm schedules this receiver every day at the given hour; on each alarm it
 * posts a notification that opens the app.
 */
public class NotificationsBrodcastReceiver extends BroadcastReceiver {

  private static final String CHANNEL_ID = "reminders";

  /**
   * Schedules (or replaces) the daily alarm with this id at hour:00, starting with the next such
   * time from now.
   */
  public static void SetAlarm(Context context, int id, int hour) {
    Calendar calendar = Calendar.getInstance();
    calendar.set(Calendar.HOUR_OF_DAY, hour);
    calendar.set(Calendar.MINUTE, 0);
    calendar.set(Calendar.SECOND, 0);
    calendar.set(Calendar.MILLISECOND, 0);
    // A time already past today, or equal to now, moves to tomorrow: at 15:30 with hour 9, today's
    // 09:00 has gone, so the first alarm is 09:00 next day.
    if (calendar.getTimeInMillis() <= System.currentTimeMillis()) {
      calendar.add(Calendar.DAY_OF_YEAR, 1);
    }
    Intent intent = new Intent(context, NotificationsBrodcastReceiver.class);
    PendingIntent pendingIntent = PendingIntent.getBroadcast(context, id, intent,
        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(),
        AlarmManager.INTERVAL_DAY, pendingIntent);
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    NotificationManager manager =
        (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    Notification.Builder builder;
    // Notification channels exist only from API 26 on; creating an existing channel again leaves
    // it in place, so it is made on each alarm.
    if (Build.VERSION.SDK_INT >= 26) {
      manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
          context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
      builder = new Notification.Builder(context, CHANNEL_ID);
    } else {
      builder = new Notification.Builder(context);
    }
    Intent open = new Intent(context, LauncherActivity.class);
    // NEW_TASK is needed to start an activity from a receiver's context.
    open.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
    PendingIntent contentIntent = PendingIntent.getActivity(context, 0, open,
        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    builder.setSmallIcon(R.drawable.ic_launcher)
        .setContentTitle(context.getString(R.string.app_name))
        .setContentText(context.getString(R.string.notification_text))
        .setContentIntent(contentIntent)
        .setAutoCancel(true);
    // The fixed id 1 makes a new reminder replace one still shown rather than stack.
    manager.notify(1, builder.build());
  }
}

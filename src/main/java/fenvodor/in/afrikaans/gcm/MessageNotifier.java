/*
 * Turns an incoming push message into either a browser launch or a system notification.
 * handleMessage must run first: it stores the NotificationManager in a static field that
 * showNotification then uses to create the channel and post. A title of exactly "WEB" opens the
 * link directly when the network is up and shows nothing. Any other title becomes a notification
 * whose tap opens the link, or Opgeslaan when there is no link, plus an action that opens Beracgja
 * with a Daily flag.
 */
package fenvodor.in.afrikaans.gcm;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.preference.PreferenceManager;
import android.text.Html;
import android.text.Spanned;

import fenvodor.in.afrikaans.Beracgja;
import fenvodor.in.afrikaans.Opgeslaan;
import fenvodor.in.afrikaans.R;
import fenvodor.in.afrikaans.AppHelper;

public class MessageNotifier {
    private static NotificationManager notificationManager;
    private AppHelper appInfo;

    public MessageNotifier() {
    }

    private void showNotification(Context context, String link, String title, String body, String extra) {
        new RegisterParams();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // The default "9:99" comes back when the preference is absent; that value is checked at
        // the end to decide whether to post.
        String verTime = prefs.getString("verTime", "9:99");
        String channelId = context.getResources().getString(R.string.sender_id);
        Intent notifyIntent;
        PendingIntent notifyPendingIntent;
        CharSequence NOTIFICATION_CHANNEL_NAME = context.getPackageName();
        // A fixed id means each new message replaces the previous notification instead of
        // stacking.
        int NOTIFICATION_ID = 939877;

        if (link != null && !link.equals("")) {
            Uri data = Uri.parse(link);
            notifyIntent = new Intent(Intent.ACTION_VIEW, data);
        } else
            notifyIntent = new Intent().setClass(context, Opgeslaan.class);

        notifyIntent.putExtra("extranptificationmsg", title);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent, so its extras are
        // overwritten with the newest message's title.
        notifyPendingIntent = PendingIntent.getActivity(context, 0, notifyIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        Bitmap icon = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);

        Spanned spanBody = Html.fromHtml(body);

        Intent settingsIntent = new Intent(context, Beracgja.class);
        settingsIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        settingsIntent.putExtra("Daily", 1);
        // Using the current time as request code gives each notification its own PendingIntent for
        // the settings action, and FLAG_ONE_SHOT lets it fire only once.
        PendingIntent resultIntent = PendingIntent.getActivity(context, (int)System.currentTimeMillis(), settingsIntent, PendingIntent.FLAG_ONE_SHOT);

        Notification.Builder nbuilder = new Notification.Builder(context)
                .setContentIntent(notifyPendingIntent)
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setSmallIcon(R.drawable.ic_notification)
                .setLargeIcon(icon)
                .setPriority(Notification.PRIORITY_HIGH)
                .setContentTitle(title)
                .setStyle(new Notification.BigTextStyle().bigText(spanBody))
                .setContentText(spanBody)
                .addAction(R.drawable.ic_book, context.getResources().getString(R.string.settings), resultIntent)
                ;

        // Channels exist only from API level O on; older versions use the builder's priority
        // setting instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(channelId, NOTIFICATION_CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT);

            // Register the channel with the system
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(notificationChannel);
            }

            nbuilder.setChannelId(channelId);
        }

        // && binds tighter than ||, so the notification is posted when extra is non-empty, or when
        // verTime still equals "9:99" whatever extra holds.
        if (extra != null && !extra.equals("") || verTime.equals("9:99")) {
            Notification notification = nbuilder.build();
            notificationManager.notify(NOTIFICATION_ID, notification);

        }
    }

    public void handleMessage(Context context, String title, String body, String link, String extra) {

        appInfo = new AppHelper();

        // A null title or body drops the message with no notification.
        if (title != null && body != null) {
            notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            switch (title) {
                case "WEB":
                    if (appInfo.isNetworkConnected()) {
                        Uri data = Uri.parse(link);
                        Intent viewIntent = new Intent(Intent.ACTION_VIEW, data);
                        // started from a service, so the activity needs its own task
                        viewIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(viewIntent);
                    }
                    break;

                default:
                    showNotification(context, link, title, body, extra);
                    break;
            }
        }
    }
}

/*
 * Builds a notification for a verse supplied by BibleDatabase.getBlessing(). The database is
 * acquired, the verse fields and chapter count are read, and it is released before the
 * notification is posted. The notification opens Verses at that verse when tapped or through its
 * Read action, and opens Beracgja through its Settings action. Nothing is posted when getBlessing
 * returns an empty list.
 */
package fenvodor.in.afrikaans;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import java.util.ArrayList;

public class Veroorsaak extends BroadcastReceiver {
    int book;
    int chapter;
    int verse;
    BibleDatabase store;
    ArrayList<String> entries;
    String notificationText;
    String bookName;
    String verseText;
    int chapterCount;

    @Override
    public void onReceive(Context context, Intent notificationIntent) {
        store = new BibleDatabase(context);
        store.acquire();
        entries = store.getBlessing();
        String channelId = context.getResources().getString(R.string.sender_id);

        if (entries.size() > 0) {
            // A non-empty list must hold at least five items: verse, book number, chapter, book
            // name and verse text, at indexes 0 to 4.
            verseText = entries.get(4);
            bookName = entries.get(3);
            verse = Integer.parseInt(entries.get(0));
            chapter = Integer.parseInt(entries.get(2));
            book = Integer.parseInt(entries.get(1));
            // The chapter count is looked up before release() because the store is closed after
            // that.
            chapterCount = store.getChapterCount(book);

            // For book name "B", chapter 3 and verse 16, this gives B 3:16 followed by the verse
            // text in double quotes.
            notificationText = bookName + " " + chapter + ":" + verse + " " + "\"" + verseText + "\"";
        }

        // The store is released whether or not a verse was found.
        store.release();

        if (entries.size() > 0) {
            Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            Intent readIntent = new Intent(context, Verses.class);
            readIntent.putExtra("Book", book);
            readIntent.putExtra("Chap", chapter);
            readIntent.putExtra("Ver", verse);
            readIntent.putExtra("hierDie", chapterCount);
            readIntent.putExtra("BookName", bookName);
            readIntent.putExtra("Daily", 1);
            // A unique action makes each intent distinct, so a new PendingIntent with fresh extras
            // is created instead of an older one being reused.
            readIntent.setAction(Long.toString(System.currentTimeMillis()));
            Intent settingsIntent = new Intent(context, Beracgja.class);
            settingsIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            settingsIntent.putExtra("Daily", 1);
            // Request codes come from the current time truncated to int. The two intents target
            // different activities, so they stay separate, and FLAG_ONE_SHOT lets each be used
            // only once.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, (int) System.currentTimeMillis(), readIntent, PendingIntent.FLAG_ONE_SHOT);
            PendingIntent pendingSettings = PendingIntent.getActivity(context, (int) System.currentTimeMillis(), settingsIntent, PendingIntent.FLAG_ONE_SHOT);
            NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            Notification.Builder mBuilder = new Notification.Builder(context)
                    .setSmallIcon(R.drawable.ic_notification)
                    .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher))
                    .setContentTitle(context.getResources().getString(R.string.title))
                    .setContentText(notificationText)
                    .setAutoCancel(true)
                    .setPriority(Notification.PRIORITY_HIGH)
                    .addAction(R.drawable.ic_settings, context.getResources().getString(R.string.settings), pendingSettings)
                    .addAction(R.drawable.ic_book, context.getResources().getString(R.string.read), pendingIntent)
                    .setSound(alarmSound);

            mBuilder.setContentIntent(pendingIntent);

            // Android 8.0 and later require a channel. Creating it again with the same id on each
            // broadcast does not duplicate it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                CharSequence name = context.getPackageName();
                NotificationChannel notificationChannel = new NotificationChannel(channelId, name, NotificationManager.IMPORTANCE_DEFAULT);
                if (mNotificationManager != null) {
                    mNotificationManager.createNotificationChannel(notificationChannel);
                }

                mBuilder.setChannelId(channelId);
            }

            if (mNotificationManager != null) {
                // The fixed id 3010 makes each new verse notification replace the previous one.
                mNotificationManager.notify(3010, mBuilder.build());
            }
        }


    }
}

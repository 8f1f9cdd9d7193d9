/*
 * Checks the daily-verse reminder from end to end. It covers how the settings screen turns a
 * frequency and a time into repeating alarms, what the alarm receiver posts, where that
 * notification's actions lead, and how the boot receiver rebuilds the alarm from stored values.
 * verTime and verFreq live in the default shared preferences, which connects the settings screen,
 * the alarm receiver and the boot receiver. The same screen's subscribe entry and text-to-speech
 * language list are checked along the way.
 */
package fenvodor.in.afrikaans;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.speech.tts.TextToSpeech;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class SettingsTest extends AppTest {

    /**
     * Gives the shadow of the alarm manager so the test can read which alarms are scheduled and at
     * what interval.
     */
    ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
    }

    /**
     * verTime and verFreq are read from this default preferences file.
     */
    SharedPreferences defaults() {
        return PreferenceManager.getDefaultSharedPreferences(app);
    }

    @Test
    public void dailyVerseChoiceSchedulesTheReminderAndTheOtherPreferencesRespond() {
        Settings settings = start(Settings.class, new Intent());
        ListPreference daily = (ListPreference) settings.findPreference("pref_daily_verses");
        // Value "1" means weekly: it sets a 7-day repeating alarm and verFreq "week". "2" cancels
        // every alarm and resets verTime to "0:00". "0" brings back a daily interval.
        daily.setValue("1");
        assertEquals(AlarmManager.INTERVAL_DAY * 7, alarms().getNextScheduledAlarm().interval);
        assertEquals("week", defaults().getString("verFreq", null));
        daily.setValue("2");
        assertTrue(alarms().getScheduledAlarms().isEmpty());
        assertEquals("0:00", defaults().getString("verTime", null));
        daily.setValue("0");
        assertEquals(AlarmManager.INTERVAL_DAY, alarms().getNextScheduledAlarm().interval);

        Preference time = settings.findPreference("btnDateFilter");
        time.getOnPreferenceClickListener().onPreferenceClick(time);
        assertTrue(ShadowDialog.getLatestDialog() instanceof TimePickerDialog);
        // onTimeSet stores hour and minute without zero padding, so 7:05 is saved as "7:5".
        settings.onTimeSet(null, 7, 5);
        assertEquals("7:5", defaults().getString("verTime", null));

        Preference subscribe = settings.findPreference("pref_subscribe");
        subscribe.getOnPreferenceClickListener().onPreferenceClick(subscribe);
        assertEquals(Subscription.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());

        // Only after the engine reports af_ZA as available does onInit add "af" to the audio
        // language values.
        ShadowTextToSpeech.addLanguageAvailability(new Locale("af", "ZA"));
        settings.onInit(TextToSpeech.SUCCESS);
        assertTrue(Arrays.asList(((ListPreference) settings.findPreference("pref_audio_lang")).getEntryValues()).contains("af"));
    }

    @Test
    public void dailyVerseAlarmPostsTheLeastSentBlessingWhichOpensTheVerse() {
        // The receiver chooses among the three seeded verses. Since none has been sent yet, any of
        // them can be the least sent, so all three texts are accepted. Each is the reference
        // followed by the quoted verse.
        new Veroorsaak().onReceive(app, new Intent());
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getNotification(3010);
        String text = notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString();
        assertTrue(text, text.equals("Genesis 1:1 \"In die begin was daar net stilte en lig.\"")
                || text.equals("Eksodus 2:3 \"Toe het hulle 'n lied van dank gesing.\"")
                || text.equals("Levitikus 3:2 \"Help die vreemdeling en die arme.\""));

        // Action 1 is the read action: its intent carries Daily=1, and starting Verses with it
        // cancels notification 3010.
        Intent read = shadowOf(notification.actions[1].actionIntent).getSavedIntent();
        assertEquals(1, read.getIntExtra("Daily", 0));
        start(Verses.class, read);
        assertNull(shadowOf(manager).getNotification(3010));

        // Action 0 goes through Beracgja, which forwards to Settings.
        Intent settings = shadowOf(notification.actions[0].actionIntent).getSavedIntent();
        Beracgja relay = start(Beracgja.class, settings);
        assertEquals(Settings.class.getName(), shadowOf(relay).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void bootReschedulesTheReminderFromTheStoredTimeAndFrequency() {
        // verFreq "week" gives a 7-day interval and verTime "7:30" gives hour 7, minute 30. The
        // weekly trigger lands on a Sunday, and the alarm's operation fires Veroorsaak.
        defaults().edit().putString("verTime", "7:30").putString("verFreq", "week").apply();
        new Wingerd().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms().getNextScheduledAlarm();
        assertEquals(AlarmManager.INTERVAL_DAY * 7, alarm.interval);
        Calendar when = Calendar.getInstance();
        when.setTimeInMillis(alarm.triggerAtTime);
        assertEquals(Calendar.SUNDAY, when.get(Calendar.DAY_OF_WEEK));
        assertEquals(7, when.get(Calendar.HOUR_OF_DAY));
        assertEquals(30, when.get(Calendar.MINUTE));
        assertEquals(Veroorsaak.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
    }
}

/*
 * Exercises AppHelper against the app that AppTest prepares. It covers interstitial counting
 * through the Bible application's counter and alarm scheduling, read back through
 * ShadowAlarmManager and the default shared preferences. It also covers text decoding with the key
 * stored under "oorgeBly" and the character-code string format.
 */
package fenvodor.in.afrikaans;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class AppHelperTest extends AppTest {

    @Test
    public void clicksAreCountedAndTheFirstAndEveryFifthAfterShowAnInterstitial() {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        ((Bible) app).setInterstitialCounter(0);
        List<Integer> shown = new ArrayList<>();
        for (int click = 0; click < 10; click++) {
            new AppHelper().countClickAndShowAd(activity);
            // nextStarted removes the intent it returns, so each click sees only what that click
            // started.
            if (nextStarted() != null) {
                shown.add(click);
            }
        }
        // Starting from 0, activities start on click indexes 3 and 8, five apart, and the counter
        // ends at 10, one per click.
        assertEquals(Arrays.asList(3, 8), shown);
        assertEquals(10, ((Bible) app).getInterstitialCounter());
    }

    @Test
    public void remindersRepeatDailyFromTomorrowWeeklyOnSundayOrNever() {
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        AppHelper helper = new AppHelper();
        // The input "7:05" is stored back as "7:5", so the saved minutes have no zero padding.
        helper.scheduleReminder("7:05", "day");
        ShadowAlarmManager.ScheduledAlarm daily = alarms.getNextScheduledAlarm();
        // The daily alarm is expected on the next calendar day, compared by day of year.
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DATE, 1);
        Calendar when = Calendar.getInstance();
        when.setTimeInMillis(daily.triggerAtTime);
        assertEquals(tomorrow.get(Calendar.DAY_OF_YEAR), when.get(Calendar.DAY_OF_YEAR));
        assertEquals(AlarmManager.INTERVAL_DAY, daily.interval);
        assertEquals("7:5", PreferenceManager.getDefaultSharedPreferences(app).getString("verTime", null));

        helper.scheduleReminder("21:30", "week");
        // Still one alarm after rescheduling, so the weekly alarm replaces the daily one instead
        // of adding to it.
        assertEquals(1, alarms.getScheduledAlarms().size());
        when.setTimeInMillis(alarms.getNextScheduledAlarm().triggerAtTime);
        assertEquals(Calendar.SUNDAY, when.get(Calendar.DAY_OF_WEEK));
        assertEquals(21, when.get(Calendar.HOUR_OF_DAY));
        // The Sunday 21:00 trigger must lie after now, so it is never a time that has already
        // passed.
        assertTrue(when.after(Calendar.getInstance()));

        // "never" removes every alarm and resets the stored time to "0:00" and the stored
        // frequency to "never".
        helper.scheduleReminder("21:30", "never");
        assertTrue(alarms.getScheduledAlarms().isEmpty());
        assertEquals("0:00", PreferenceManager.getDefaultSharedPreferences(app).getString("verTime", null));
        assertEquals("never", PreferenceManager.getDefaultSharedPreferences(app).getString("verFreq", null));
    }

    @Test
    public void storedTextDecodesWithTheKeyAndBadInputGivesNull() {
        AppHelper helper = new AppHelper();
        String key = prefs.getString("oorgeBly", null);
        BibleDatabase db = new BibleDatabase(app);
        db.acquire();
        // Book 30 in the rebuilt database decodes to "Levitikus" with the stored key.
        assertEquals("Levitikus", helper.decryptRc4(db.getBookName(30), key));
        // Undecodable input gives null rather than an exception.
        assertNull(helper.decryptRc4("A", key));
    }

    @Test
    public void requestsAndReceiptsAreSentAsCharacterCodes() {
        // Each char becomes its decimal code and the codes are joined with ':', so 'A' gives 65
        // and 'b' gives 98; empty input gives an empty string.
        assertEquals("65:98", new AppHelper().toCharCodes("Ab"));
        assertEquals("", new AppHelper().toCharCodes(""));
    }
}

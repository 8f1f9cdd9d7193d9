/*
 * Preference screen for daily-verse reminders and the text-to-speech language. onCreate loads the
 * preference XML, sets up a custom toolbar title, clears one notification and starts a
 * TextToSpeech engine. When the engine calls onInit, the audio-language list is filled with the
 * locales the engine supports. A change to the daily-verses choice reschedules the reminder
 * through AppHelper. showTimePicker opens a picker whose result goes to onTimeSet, which
 * reschedules the reminder with the picked time. The change listener is registered in onCreate and
 * onResume and unregistered in onPause.
 */
package fenvodor.in.afrikaans;

import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.speech.tts.TextToSpeech;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatDelegate;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.TimePicker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class Settings extends DelegatePreferenceActivity implements
        TimePickerDialog.OnTimeSetListener,
        SharedPreferences.OnSharedPreferenceChangeListener,
        TextToSpeech.OnInitListener {

    /**
     * prefs is the "BiblePreferences" store. defaultPrefs is the default store, where "verTime"
     * and "pref_audio_lang" are read.
     */
    SharedPreferences prefs, defaultPrefs;
    ListPreference dailyVersesPref;
    ListPreference audioLangPref;
    TextToSpeech tts;
    String verseTime;
    AppHelper utils;
    AdController ads;
    int modType;

    DelegatePreferenceActivity self;

    // Add toolbar support
    TextView toolbarTitle;

    private Context context;

    /**
     * Pairs a locale code, from Locale.toString() such as "en_US", with a display name for the
     * audio-language list.
     */
    static class LocaleItem implements Comparable<LocaleItem> {

        private String code;
        private String displayName;

        LocaleItem(String aCode, String aDisplayName) {
            code = aCode;
            displayName = aDisplayName;
        }

        public String getDisplayName() {
            return displayName;
        }

        /**
         * onInit sorts with this comparator, not with compareTo.
         */
        public static Comparator<LocaleItem> NAME_ORDER = new
                CaseInsensitiveComparator();


        @Override
        public int compareTo(LocaleItem another) {
            return 0;
        }
    }

    /**
     * Seeds the picker with the stored "verTime" value in "H:M" form. It falls back to AppHelper's
     * current hour and minute when the key is missing or holds exactly "0:00"; "00:00" does not
     * match and is used as is. For example, "7:05" gives hours 7 and minutes 5, while text without
     * a colon throws when parsedTime[1] is read. The picker runs in 12-hour mode and reports to
     * onTimeSet.
     */
    final void showTimePicker() {
        // Initialize a new TimePickerDialog instance and show it
        verseTime = defaultPrefs.getString("verTime",
                utils.getCurrentHourMinute()[0] + ":" +
                        utils.getCurrentHourMinute()[1]);

        // Verify the contents for errors
        if (verseTime.equals("0:00")) {
            verseTime = utils.getCurrentHourMinute()[0] + ":" +
                    utils.getCurrentHourMinute()[1];
        }

        String[] parsedTime = verseTime.split(":");
        int minutes = Integer.parseInt(parsedTime[1]);
        int hours = Integer.parseInt(parsedTime[0]);
        boolean isTwentyFourHour = false;

        TimePickerDialog timePickerDialog = new TimePickerDialog(this, 0,
                this, hours, minutes, isTwentyFourHour);

        timePickerDialog.show();
    }

    @Override
    public void onBackPressed() {
        // Back button pressed
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The application instance, not this activity, supplies both preference stores.
        context = Bible.getInstance();
        // Assign the activity as self
        self = this;

        // Initialize the helper methods
        utils = new AppHelper();
        ads = new AdController();

        // Register shared preferences
        prefs = context.getSharedPreferences("BiblePreferences", Context.MODE_PRIVATE);
        modType = prefs.getInt("modType", AppCompatDelegate.MODE_NIGHT_NO);

        // Get the default preferences
        defaultPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        // This registration is on the default store. onResume registers the listener again on the
        // preference screen's store, and onPause removes it.
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        sharedPref.registerOnSharedPreferenceChangeListener(this);

        // Remove the notification if present
        NotificationManager notMgr = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (notMgr != null) {
            notMgr.cancel(3010);
        }

        // Initialize TextToSpeech
        tts = new TextToSpeech(this, this, "com.google.android.tts");

        // Now load the preferences
        try {
            addPreferencesFromResource(R.xml.pref);
        } catch (Exception ex) {
        }

        // Perform setup on the toolbar
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {

            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);

            // Inflate the custom layout
            View cView = LayoutInflater.from(this).inflate(R.layout.toolbar, null);
            toolbarTitle = (TextView) cView.findViewById(R.id.toolbar_title);

            // Set the toolbar
            actionBar.setCustomView(cView);
            actionBar.setDisplayShowCustomEnabled(true);

            // Set the title
            toolbarTitle.setText(getResources().getString(R.string.settings));

        }

        // Track with Google analytics
        if (ads.tracker != null) {
            ads.tracker.f("Settings");
        }

        // Set preference values
        dailyVersesPref = (ListPreference) findPreference("pref_daily_verses");
        audioLangPref = (ListPreference) findPreference("pref_audio_lang");

        Preference timePreference = this.findPreference("btnDateFilter");

        // Perform actions on preference clicks
        timePreference.setOnPreferenceClickListener(
                new SettingsPreferenceClickListener(this));

        Preference subscribe = this.findPreference("pref_subscribe");
        subscribe.setOnPreferenceClickListener(new SubscribeClickListener(this));



    }

    @Override
    public void onDestroy() {
        // Shutdown TTS
        if (tts != null) {
            // stop() halts any speech in progress before shutdown() releases the engine.
            tts.stop();
            tts.shutdown();
        }
        super.onDestroy();
    }

    /**
     * The status argument is not checked. All JVM locales are tested, and only those the engine
     * reports as exactly LANG_AVAILABLE are kept. LANG_COUNTRY_AVAILABLE and
     * LANG_COUNTRY_VAR_AVAILABLE are different constants, so locales that return them are left
     * out.
     */
    @Override
    public void onInit(int status) {

        List<LocaleItem> locales = new ArrayList<>();
        for (Locale locale : Locale.getAvailableLocales()) {
            if (tts != null && tts.isLanguageAvailable(locale) == TextToSpeech.LANG_AVAILABLE) {
                // The first character is upper-cased, so "français" becomes "Français".
                // substring(0, 1) needs a display name that is not empty.
                String first = String.valueOf(locale.getDisplayName()).substring(0, 1).toUpperCase();
                String lastPart = String.valueOf(locale.getDisplayName()).substring(1);
                String displayName = first + lastPart;
                locales.add(new LocaleItem(String.valueOf(locale), displayName));
            }
        }
        // Sort
        Collections.sort(locales, LocaleItem.NAME_ORDER);
        // Retrieve list to adapt to ListPreference
        CharSequence[] entries = new CharSequence[locales.size()];
        // entries and entryValues are parallel arrays: index i holds the display name and the code
        // of the same sorted item.
        CharSequence[] entryValues = new CharSequence[locales.size()];

        for (int loc = 0; loc < entries.length; loc++) {
            entries[loc] = locales.get(loc).displayName;
            entryValues[loc] = locales.get(loc).code;
        }

        // Apply to the ListPreference
        if (entries.length > 0) {

            audioLangPref.setEntries(entries);
            audioLangPref.setEntryValues(entryValues);
            audioLangPref.setPersistent(true);
        }

        // Assign the default voice
        if (defaultPrefs.getString("pref_audio_lang", null) == null) {
            // Set the default language from resources/strings.xml
            String ttsLang = getString(R.string.tts_lang);
            audioLangPref.setValue(ttsLang);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Finishing the activity handles the Up arrow, but the call still falls through to the
            // superclass.
            case android.R.id.home:
                // User clicked the back button
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Unregistering while paused means preference changes made elsewhere do not reschedule the
        // reminder from this screen.
        getPreferenceScreen().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        getPreferenceScreen().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
    }

    /**
     * Acts only on "pref_daily_verses". It reads "verTime" from the store that fired the change
     * and uses the same "0:00" fallback as showTimePicker. It then passes "H:M" to
     * scheduleReminder with "day" for choice "0", "week" for "1" and "never" for "2"; any other
     * value does nothing. Hours and minutes are rebuilt without zero padding, so "07:05" is passed
     * as "7:5".
     */
    @Override
    public void onSharedPreferenceChanged(
            SharedPreferences prefs, String key) {

        if (key.equals("pref_daily_verses")) {
            if (dailyVersesPref != null) {

                // Determine the user preferred time
                verseTime = prefs.getString("verTime",
                        utils.getCurrentHourMinute()[0] + ":" +
                                utils.getCurrentHourMinute()[1]);

                // Fall back to the current time if none is set
                if (verseTime.equals("0:00")) {
                    verseTime = utils.getCurrentHourMinute()[0] +
                            ":" + utils.getCurrentHourMinute()[1];

                }

                // Parse hours and minutes
                String[] parsedTime = verseTime.split(":");
                int minutes = Integer.parseInt(parsedTime[1]);
                int hours = Integer.parseInt(parsedTime[0]);

                String dailyVersesChoice = dailyVersesPref.getValue();

                switch (dailyVersesChoice) {

                    case "0":  // Daily
                        utils.scheduleReminder(hours + ":" + minutes, "day");
                        ads.trackEvent("Alarm", "Set", "day");
                        break;
                    case "1":  // Weekly
                        utils.scheduleReminder(hours + ":" + minutes, "week");
                        ads.trackEvent("Alarm", "Set", "week");
                        break;
                    case "2":  // Disabled
                        ads.trackEvent("Alarm", "Set", "never");
                        utils.scheduleReminder(hours + ":" + minutes, "never");
                        break;

                }
            }
        }
    }

    /**
     * Reschedules only when daily ("0") or weekly ("1") is selected; for any other choice the
     * picked time is not used. The time is built without padding, so hour 14 and minute 5 give
     * "14:5", and it is not written to "verTime" here.
     */
    @Override
    public void onTimeSet(TimePicker timePicker, int hour, int minute) {
        // Time has been set
        if (dailyVersesPref.getValue().equals("0")) {
            // Every day
            utils.scheduleReminder(hour + ":" + minute, "day");

        } else if (dailyVersesPref.getValue().equals("1")) {
            // Every week
            utils.scheduleReminder(hour + ":" + minute, "week");
        }
    }

}

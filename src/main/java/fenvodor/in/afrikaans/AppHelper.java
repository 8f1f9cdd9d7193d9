/*
 * Gathers app-wide helpers for the reader: verse reminder alarms, opening the Verses screen,
 * device and network queries, snackbar and colour-animation UI, the rate prompt, interstitial ad
 * pacing, and decoding of stored strings. Each instance takes its context from Bible.getInstance()
 * when it is created, and every system service and resource lookup goes through that one context.
 * showRatePrompt and countClickAndShowAd each replace the ads field with a new AdController, and
 * the rate-prompt listeners read it back through the helper. scheduleReminder cancels the earlier
 * alarm first, and both reminder methods build the same broadcast intent so that the cancel finds
 * the scheduled alarm.
 */
package fenvodor.in.afrikaans;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.preference.PreferenceManager;
import android.support.design.widget.Snackbar;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public class AppHelper {
    /**
     * Taken once per instance from Bible.getInstance(); it may not be an Activity, so activities
     * started through it need FLAG_ACTIVITY_NEW_TASK.
     */
    Context context = Bible.getInstance();
    /**
     * Null until showRatePrompt or countClickAndShowAd assigns a fresh AdController;
     * RatePromptYesListener reads it through the helper.
     */
    AdController ads;

    /**
     * Uppercases the first letter at the start or after whitespace and leaves every other
     * character as it is. Non-letters before a word's first letter keep the flag set, so "(abc
     * def" becomes "(Abc Def", and "iPHONE x" becomes "IPHONE X". Null and empty input are
     * returned unchanged.
     */
    private String capitalizeWords(String str){
        if(TextUtils.isEmpty(str)) return str;

        char[] arr = str.toCharArray();
        boolean capitalizeNext = true;

        String phrase = "";
        for (char c : arr) {
            if (capitalizeNext && Character.isLetter(c)) {
                phrase += Character.toUpperCase(c);
                capitalizeNext = false;
                continue;
            } else if (Character.isWhitespace(c)) {
                capitalizeNext = true;
            }
            phrase += c;
        }
        return phrase;
    }

    public int dpToPx(float dp) {
        Resources r = context.getResources();
        // applyDimension multiplies by the display density and the cast truncates: 10 dp at
        // density 1.5 gives 15, and 3 dp at 1.5 gives 4.5, which becomes 4.
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics());
    }

    /**
     * Needs at least one character, because an empty string makes substring(0, -1) throw.
     */
    public String removeLastChar(String str) {
        return str.substring(0, str.length()-1);
    }

    /**
     * Both bounds are inclusive: (1, 2) calls nextInt(2), which yields 0 or 1, and adding 1 gives
     * 1 or 2. max must be at least min, because nextInt rejects a bound of zero or less.
     */
    public int randomBetween(int min, int max) {
        return (new Random()).nextInt(max - min + 1) + min;
    }

    public View getListItemView(int position, ListView listView) {
        /* Get First Visible Position & Last Visible Position */
        int first = listView.getFirstVisiblePosition();
        // Only visible rows have child views, indexed from zero at the first visible position.
        // With first 10 and 5 children, last is 14 and position 12 maps to child 2. Outside that
        // range the adapter builds a fresh view that is not one of the list's children.
        int last = first + listView.getChildCount() - 1;
        /* If position is in the range of the first and last positions of the list,
         * proceed to obtain the 'View' object and return it(v) */
        if (position >= first && position <= last) {
            return listView.getChildAt(position - first);
        } else {
            /* If position out of inflated range, use the list Adapter to get view */
            return listView.getAdapter().getView(position, null, listView);
        }
    }

    /**
     * Hour uses the 24-hour clock, so at 15:05 this returns {15, 5}.
     */
    public int[] getCurrentHourMinute() {
        Calendar now = Calendar.getInstance();
        return new int[]{now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE)};
    }

    /**
     * time must be "H:M" with an integer on each side of the colon. "7:05" gives hour 7 and minute
     * 5, and it is stored back as "7:5" because the ints are joined without padding. A frequency
     * other than day, week or never sets no alarm but is still saved as verFreq. Nothing is saved
     * when there is no alarm service.
     */
    public void scheduleReminder(String time, String frequency) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        // The previous alarm is cancelled before time is parsed, so a malformed time throws after
        // the old reminder has been removed.
        cancelVerseReminder();
        String[] temp = time.split(":");
        int minute = Integer.parseInt(temp[1]);
        int hour = Integer.parseInt(temp[0]);
        AlarmManager alarmMgr = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(context, Veroorsaak.class);
        // Request code 0 and the Veroorsaak target must match cancelVerseReminder, or that method
        // would not find this alarm. FLAG_UPDATE_CURRENT reuses an existing matching
        // PendingIntent.
        PendingIntent alarmIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        // Seconds are zeroed, but milliseconds keep the value they had from the current time.
        calendar.set(Calendar.SECOND, 0);
        if (alarmMgr!= null) {
            switch (frequency) {
                case "day":
                    // The first daily alarm falls on the next calendar day at the chosen time,
                    // even when that time is still ahead today. For "7:30" chosen at 6:00, the
                    // first alarm rings tomorrow at 7:30.
                    calendar.add(Calendar.DATE, 1);
                    alarmMgr.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, alarmIntent);
                    editor.putString("verTime", hour + ":" + minute).apply();
                    break;
                case "week":
                    editor.putString("verTime", hour + ":" + minute).apply();
                    // Moves to Sunday of the current week at the chosen time, keeping hour and
                    // minute, or to the next Sunday when that time has passed.
                    calendar.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
                    if (calendar.before(Calendar.getInstance())) {
                        calendar.add(Calendar.DATE, 7);
                    }
                    alarmMgr.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY * 7, alarmIntent);
                    break;
                case "never":
                    // No alarm is set for never. The stored time is reset here and written by the
                    // apply below, after the earlier cancel has removed any alarm.
                    editor.putString("verTime", "0" + ":" + "00");
                    break;
            }
            editor.putString("verFreq", frequency);
            editor.apply();
        }
    }

    /**
     * FLAG_NO_CREATE returns null instead of creating a PendingIntent when no matching one exists,
     * and the empty catch absorbs any exception that cancel raises.
     */
    public void cancelVerseReminder() {
        AlarmManager alarmMgr = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(context, Veroorsaak.class);
        PendingIntent alarmIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_NO_CREATE);
        try {
            if (alarmMgr != null) {
                alarmMgr.cancel(alarmIntent);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Remembers the chapter as a string under "last" plus the book name and the book id under
     * lastBook. It then opens Verses with the extras Book, Chap, Ver, hierDie (set to
     * chapterCount) and BookName.
     */
    public void saveAndOpenVerse(String bookName, int chapter, int bookId, int verse, int chapterCount) {
        SharedPreferences.Editor editor = context.getSharedPreferences("BiblePreferences", Context.MODE_PRIVATE).edit();
        editor.putString("last"+bookName, String.valueOf(chapter));
        editor.putInt("lastBook", bookId);
        editor.apply();

        Intent intent = new Intent(context, Verses.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("Book", bookId);
        intent.putExtra("Chap", chapter);
        intent.putExtra("Ver", verse);
        intent.putExtra("hierDie", chapterCount);
        intent.putExtra("BookName", bookName);
        context.startActivity(intent);
    }

    public boolean isPackageInstalled(String packageName) {
        PackageManager pm = context.getPackageManager();
        try {
            // Only whether the lookup succeeds matters; NameNotFoundException turns any package
            // name that is not installed into false.
            pm.getApplicationInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException Ignore) {
            return false;
        }
    }

    public int getFacebookFlag() {
        if (isFacebookInstalled()) {
            return 1;
        }
        return 0;
    }

    public boolean isFacebookInstalled() {
        // True when any of the four listed packages is installed; the checks stop at the first one
        // found.
        return isPackageInstalled("com.facebook.katana") ||
                isPackageInstalled("com.facebook.orca") ||
                isPackageInstalled("com.facebook.android") ||
                isPackageInstalled("com.facebook.lite");
    }

    public boolean isNetworkConnected() {
        ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean connectionExists = false;
        if (connMgr != null) {
            // A CONNECTED state on either checked entry sets the flag; a missing service or an
            // empty array leaves it false.
            NetworkInfo[] netInfo = connMgr.getAllNetworkInfo();
            // Only the first two networks are checked
            for (int i = 0; i < 2 && i < netInfo.length; i++) {
                if (netInfo[i].getState() == NetworkInfo.State.CONNECTED) {
                    connectionExists = true;
                }
            }
        }
        return connectionExists;
    }

    public String getOsVersion() {
        StringBuilder builder = new StringBuilder();
        String osReadableVersion = Build.VERSION.RELEASE;
        // SDK_INT 28 with RELEASE "9" gives "28 (9)".
        builder.append(Build.VERSION.SDK_INT)
                .append(" (").append(osReadableVersion).append(")");
        return builder.toString();
    }

    public int getVersionCode() {
        try {
            Context context = this.context;
            // Looks up this app's own package. A NameNotFoundException is rethrown unchecked, so
            // callers need no catch.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException("Could not get package name: " + e);
        }
    }

    public boolean isMuted() {
        AudioManager audioManager = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            // Only the music stream is checked: volume 0 counts as muted, and a missing audio
            // service reports not muted.
            return audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) <= 0;
        }
        return false;
    }

    /**
     * Returns a lowercase two-letter code from the SIM, else from the network. It returns null
     * when neither gives two letters, when the phone is CDMA and the SIM has no code, or when any
     * call throws.
     */
    public String getCountryCode() {
        String countryCode = null;
        try {
            final TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
            final String simCountry = telephonyManager != null ? telephonyManager.getSimCountryIso() : null;
            if (simCountry != null && simCountry.length() == 2) { // SIM country code is available
                countryCode = simCountry.toLowerCase(Locale.US);
            }
            else if ((telephonyManager != null ? telephonyManager.getPhoneType() : 0) != TelephonyManager.PHONE_TYPE_CDMA) { // Don't obtain country from the network for CDMA
                final String networkCountry = telephonyManager != null ? telephonyManager.getNetworkCountryIso() : null;
                if (networkCountry != null && networkCountry.length() == 2) { // network country code is available
                    countryCode = networkCountry.toLowerCase(Locale.US);
                }
            }
        }
        catch (Exception ignored) {
        }
        return countryCode;
    }

    /**
     * Animates the background from start to end over duration milliseconds. mode is handed to
     * ColorAnimationListener, which also recolours the four views looked up below only when mode
     * is 1.
     */
    public void animateBackground(View view, int start, int end, int duration, int mode) {
        //=============Change Color=================//
        final TextView verse_title = view.findViewById(R.id.ver_texto);
        final TextView verse_num = view.findViewById(R.id.ver_numero);
        final ImageView verse_menu = view.findViewById(R.id.ver_menu);
        final ImageView verse_share = view.findViewById(R.id.share_fb);

        // ArgbEvaluator blends each channel separately, so start and end must be ARGB colour ints
        // rather than resource ids.
        ValueAnimator anim = ValueAnimator.ofObject(new ArgbEvaluator(), start, end);
        anim.setDuration(duration);

        anim.addUpdateListener(new ColorAnimationListener(this, view, mode, verse_title, verse_num, verse_menu, verse_share));
        anim.start();
    }

    /**
     * duration must be exactly "LONG" or "SHORT"; any other string leaves snack null and nothing
     * is shown.
     */
    public void showSnackbar(View view, String msg, String duration) {
        Snackbar snack = null;

        switch (duration) {
            case "LONG":
                snack = Snackbar.make(view, msg, Snackbar.LENGTH_LONG);
                break;
            case "SHORT":
                snack = Snackbar.make(view, msg, Snackbar.LENGTH_SHORT);
                break;
        }
        if (snack != null) {
            View snackView = snack.getView();
            snackView.setBackgroundColor(context.getResources().getColor(R.color.colorSoft));

            // snackbar_text is the design library's message TextView inside the snackbar view.
            TextView textView = snackView.findViewById(R.id.snackbar_text);
            textView.setTextColor(context.getResources().getColor(R.color.colorPrimary));
            textView.setTextSize(15);
            textView.setMaxLines(2);
            snack.show();
        }
    }

    /**
     * Builds a non-cancelable rate dialog in which each of the three buttons gets a listener
     * holding this helper and the dialog. The No and Yes listeners also get the current
     * interstitial counter as rateCount and the BiblePreferences file.
     */
    public void showRatePrompt(Activity activity) {
        // Must be assigned before the Yes button can log its event, because that listener reads
        // helper.ads.
        ads = new AdController();
        int rateCount = ((Bible)activity.getApplication()).getInterstitialCounter();
        final SharedPreferences prefs = context.getSharedPreferences("BiblePreferences", Context.MODE_PRIVATE);
        final Dialog promptDialog = new Dialog(activity);

        // Screen check that has no effect on the prompt
        if (!Build.VERSION.RELEASE.startsWith("1.") && !Build.VERSION.RELEASE.startsWith("2.0") && !Build.VERSION.RELEASE.startsWith("2.1")) {
            if (context.getResources().getDisplayMetrics().densityDpi == DisplayMetrics.DENSITY_LOW || context.getResources().getDisplayMetrics().densityDpi == DisplayMetrics.DENSITY_MEDIUM) {
                WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                Display display = windowManager.getDefaultDisplay();
                if (display.getRotation() != 90) {
                }
            }
        }

        promptDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Not cancelable, so back presses and outside taps are ignored and only a button can close
        // it.
        promptDialog.setCancelable(false);

        LayoutInflater li = LayoutInflater.from(activity);
        RelativeLayout ratingView = (RelativeLayout) li.inflate(R.layout.rate_prompt, null);
        ImageView stars = ratingView.findViewById(R.id.stars);

        stars.setOnClickListener(new BannerToggleListener(this, prefs));

        TextView rateTxt = ratingView.findViewById(R.id.promptMessage);
        rateTxt.setText(activity.getString(R.string.like_message));

        Button promptNo = ratingView.findViewById(R.id.promptNo);
        promptNo.setOnClickListener(new RatePopupListener(this, promptDialog, rateCount, activity, prefs));

        Button promptLater = ratingView.findViewById(R.id.promptLater);
        promptLater.setOnClickListener(new RatePromptLaterListener(this, promptDialog));

        Button promptYes = ratingView.findViewById(R.id.promptYes);
        promptYes.setOnClickListener(new RatePromptYesListener(this, promptDialog, rateCount, activity, prefs));

        promptDialog.setContentView(ratingView);
        promptDialog.show();
    }

    /**
     * Parses "yyyy-MM-dd HH:mm:ss" in the default locale, then reformats the result with
     * SimpleDateFormat's default pattern, which is the locale's short date and time style.
     */
    public String formatDate(String inputDate) {
        DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        Date date = null;

        try {
            date = (formatter.parse(inputDate));
        }
        catch (ParseException e) {
            e.printStackTrace();
        }

        DateFormat shortDate = new SimpleDateFormat();

        return shortDate.format(date);
    }

    public String getInstallerPackage() {
        PackageManager pm = context.getPackageManager();
        return pm.getInstallerPackageName(context.getPackageName());
    }

    /**
     * When the model already starts with the manufacturer, only the model is used: "abc" and "abc
     * z1" give "Abc Z1". For "abc" and "z1" the result is "Abc z1", because the model is appended
     * unchanged. startsWith is case-sensitive, while the one manufacturer below is matched
     * ignoring case and written in uppercase.
     */
    public String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;

        if (model.startsWith(manufacturer)) {
            return capitalizeWords(model);
        }
        else {
            if (manufacturer.equalsIgnoreCase("HTC")) {
                return "HTC" + " " + model;
            }
            return capitalizeWords(manufacturer) + " " + model;
        }
    }

    /**
     * Runs once per counted click: it reads the app-wide counter, may show an interstitial, then
     * stores counter + 1. other_inter and first_inter must be integer strings, and interval must
     * not be zero. With firstInt 3 and interval 5, counters 3, 8, 13 and so on show an ad.
     */
    public void countClickAndShowAd(Activity activity) {
        ads = new AdController();
        int counter = ((Bible)activity.getApplication()).getInterstitialCounter();

        int interval = Integer.valueOf(context.getResources().getString(R.string.other_inter));
        int firstInt = Integer.valueOf(context.getResources().getString(R.string.first_inter));

        if (counter == firstInt) {
            ads.trackEvent("Counter", "Admob", "Click: " + counter);
            // The first ad uses showInterstitial(1); later ones pick 1 or 2 at random only when
            // isFacebookInstalled is true.
            ads.showInterstitial(1);
        }
        else if ((counter - firstInt) % interval == 0) {
            ads.trackEvent("Counter", "FB", "Click: " + counter);
            if (isFacebookInstalled()) {
                ads.showInterstitial(randomBetween(1, 2));
            }
            else {
                ads.showInterstitial(1);
            }
        }
        ((Bible)activity.getApplication()).setInterstitialCounter(counter + 1);
    }

    /**
     * Joins the numeric code of each UTF-16 char with colons: "AB" gives "65:66", a single char
     * gives no colon, and empty input gives an empty string.
     */
    public String toCharCodes(String s) {
        StringBuilder result = new StringBuilder();
        int i;
        for (i = 0; i < s.length(); i++) {
            result.append((int) s.charAt(i));
            if (i != s.length() - 1) {
                result.append(":");
            }
        }
        return result.toString();
    }

    /**
     * If StringCodec.decode throws, list stays the empty array and the result is an empty string.
     * UTF-8 is a charset every Java platform must support, so decoded is set in practice.
     */
    public String decodeString(String encoded) {
        byte[] list = new byte[0];
        try {
            list = StringCodec.decode(encoded);
        } catch (IOException e) {
            e.printStackTrace();
        }
        String decoded = null;
        try {
            decoded = new String(list, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return decoded;
    }

    /**
     * Decodes s with StringCodec, then decrypts it with RC4, using the bytes of k in the platform
     * default charset as the key. The result string is built with the default charset as well.
     * Returns null when any of the listed exceptions is raised; other runtime exceptions
     * propagate.
     */
    public String decryptRc4(String s, String k) {
        try {
            // Each call creates and initialises its own Cipher, so no RC4 keystream state carries
            // over between calls.
            Cipher cipher = Cipher.getInstance("RC4");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(k.getBytes(), "RC4"));
            String Str;
            byte[] bytes = cipher.doFinal(StringCodec.decode(s));
            Str = new String(bytes);
            return Str;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }
}

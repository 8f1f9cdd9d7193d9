/*
 * Splash screen activity. On create, if a network is available, it requests a JSON settings file
 * named after the package, sending the device ID with the request. It then initializes ads, resets
 * the application's interstitial counter to 1, initializes the database, and schedules
 * OpenMainRunnable to run 1.5 seconds later. saveJsonSettings copies known keys from a JSON text
 * into the "BiblePreferences" store. The delayed start is cancelled on pause and scheduled again
 * on resume. Requests tagged with this activity are cancelled on destroy.
 */
package fenvodor.in.afrikaans;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

public class Opgeslaan extends AppCompatActivity {

    private SharedPreferences prefs;
    /**
     * SplashHandler holds the activity only through a WeakReference, so the handler object itself
     * does not keep a finished activity alive.
     */
    private final SplashHandler handler = new SplashHandler(this);

    BibleDatabase dbHelper;
    AppHelper utils;
    AdController ads;

    AppCompatActivity self;

    private com.android.volley.toolbox.StringRequest registrationRequest;
    private com.android.volley.RequestQueue requestQueue;
    private Runnable splashRunnable;

    private static class SplashHandler extends Handler {
        private final WeakReference<Opgeslaan> activityRef;

        public SplashHandler(Opgeslaan activity) {
            activityRef = new WeakReference<>(activity);
        }

    }

    /**
     * Reads "run", "natives", "inters" and "exits" from the JSON text and writes each one that is
     * present; a missing key leaves its stored value unchanged. An empty object changes nothing.
     * Text that is not valid JSON is caught and only printed.
     */
    public void saveJsonSettings(String jsonResponse) {

        SharedPreferences.Editor editor = prefs.edit();

        try {
            // Create a new JSON object
            JSONObject settings = new JSONObject(jsonResponse);
            if (settings.length() != 0) {

                //Extract the data from JSON
                String run = null, natives = null, inters = null, exits = null;
                try {
                    // Each value is fetched with get and turned into text, so the number 3 and the
                    // string "3" both give "3".
                    run = settings.has("run") ? String.valueOf(settings.get("run")) : null;
                    natives = settings.has("natives") ? String.valueOf(settings.get("natives")) : null;
                    inters = settings.has("inters") ? String.valueOf(settings.get("inters")) : null;
                    exits = settings.has("exits") ? String.valueOf(settings.get("exits")) : null;
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                if (run != null) {

                    // Only "1" stores true. "0" and any other text, such as "true" or "yes", store
                    // false.
                    switch (run) {
                        case "0":
                            editor.putBoolean("bedRywesed", false);
                            break;
                        case "1":
                            editor.putBoolean("bedRywesed", true);
                            break;
                        default:
                            editor.putBoolean("bedRywesed", false);
                    }
                    editor.apply();
                }

                if (natives != null) {
                    // parseInt throws NumberFormatException for text like "2.5". That is not a
                    // JSONException, so neither catch handles it, and the keys after it are not
                    // written.
                    editor.putInt("natives", Integer.parseInt(natives));
                    editor.apply();
                }

                if (inters != null) {
                    editor.putInt("inters", Integer.parseInt(inters));
                    editor.apply();
                }

                if (exits != null) {
                    editor.putInt("exits", Integer.parseInt(exits));
                    editor.apply();
                }
            }
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // Assign the activity as self
        self = this;

        // Initialize the helpers
        utils = new AppHelper();
        ads = new AdController();

        // Get the device ID
        final String DEVICE_ID = android.provider.Settings.Secure.getString(
                getContentResolver(),android.provider.Settings.Secure.ANDROID_ID);

        // Shared Preferences
        prefs = getSharedPreferences("BiblePreferences", Context.MODE_PRIVATE);

        // Request the settings file, passing the device ID
        if (utils.isNetworkConnected()) {

            // For example, with package fenvodor.in.afrikaans the request goes to the server_url
            // string followed by "fenvodor.in.afrikaans.json".
            String url = getResources().getString(R.string.server_url) +
                    getPackageName() + ".json";

            // In Volley, method 1 is POST. The device ID is passed to RequestWithParams along with
            // the URL and the two listeners.
            registrationRequest = new RequestWithParams(this, 1,
                    url, new EncodingResponseListener(this),
                    new JsonErrorListener(this), DEVICE_ID);

            // This tag is what lets onDestroy cancel the request with cancelAll(this).
            registrationRequest.setTag(this);

            requestQueue = com.android.volley.toolbox.Volley.newRequestQueue(Bible.getInstance());
            requestQueue.add(registrationRequest);
        }

        // Initialize ads
        ads.initialize();

        // Set the interstitial counter
        Bible application = (Bible) getApplication();
        application.setInterstitialCounter(1);

        // Initialize the SQLite database
        dbHelper = new BibleDatabase(this);
        dbHelper.initialize();

        // Continue
        splashRunnable = new OpenMainRunnable(this);
        handler.postDelayed(splashRunnable, 1500);
    }

    //Should unregister our handler or else we keep leaking.
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing the pending runnable keeps the main screen from opening after this activity is
        // gone.
        handler.removeCallbacks(splashRunnable);
        if (requestQueue != null) {
            requestQueue.cancelAll(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        handler.removeCallbacks(splashRunnable);
    }

    // onPause removes the delayed start of the main screen, so it is posted again here, once.
    @Override
    public void onResume() {
        super.onResume();
        // onResume also runs right after onCreate. Removing first cancels the post made in
        // onCreate, so only one start stays pending and the 1500 ms timer restarts from this
        // point.
        handler.removeCallbacks(splashRunnable);
        handler.postDelayed(splashRunnable, 1500);
    }
}

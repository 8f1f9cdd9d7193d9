/*
 * Base class for the Robolectric tests. Once per class, it tries to start the SettingsServer class
 * on port 8089. Before each test, it deletes bible.db, sets a device id, and runs the AdController
 * and BibleDatabase initialisation, so the database and the "BiblePreferences" values are rebuilt.
 * The remaining methods are shared helpers: starting activities, building Verses intents, pumping
 * the main looper until a list has rows, laying views out at a fixed size, reading view text and
 * choosing context menu items.
 */
package fenvodor.in.afrikaans;

import android.app.Activity;
import android.app.Application;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.content.SharedPreferences;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test helper: each test starts from a fresh copy of bible.db with the key the app stores, as the
 * splash leaves them, and the settings server stand-in running on server_url's port.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * Deleting this file before each test makes BibleDatabase.initialize run with no existing
     * database.
     */
    static final File DATABASE = new File("/data/data/fenvodor.in.afrikaans/databases/bible.db");
    Application app;
    SharedPreferences prefs;

    /** The settings server stand-in, loaded once for the whole run, outside Robolectric's sandboxes. */
    static Class<?> server() throws ClassNotFoundException {
        return ClassLoader.getSystemClassLoader().loadClass("SettingsServer");
    }

    @BeforeClass
    public static void startServer() throws Exception {
        try {
            // The String[] is cast to Object so invoke passes it as the single argument to main;
            // without the cast it would be spread into separate arguments.
            server().getMethod("main", String[].class).invoke(null, (Object) new String[]{"8089"});
        } catch (java.lang.reflect.InvocationTargetException alreadyRunning) {
            // started by an earlier test class
        }
    }

    @Before
    public void freshApp() {
        // delete returns false when there is no file, and that result is ignored.
        DATABASE.delete();
        app = RuntimeEnvironment.getApplication();
        // A device has an id; Robolectric's has none.
        android.provider.Settings.Secure.putString(app.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID, "a1b2c3d4");
        // prefs is fetched only after both initialisations, so it sees any values they stored,
        // such as "oorgeBly".
        new AdController().initialize();
        new BibleDatabase(app).initialize();
        prefs = app.getSharedPreferences("BiblePreferences", 0);
    }

    void offline() {
        // Marks both mobile and Wi-Fi as DISCONNECTED in the shadow connectivity manager, so code
        // checking either type sees no connection.
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        for (int type : new int[]{ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI}) {
            shadowOf(connectivity).setNetworkInfo(type, ShadowNetworkInfo.newInstance(
                    NetworkInfo.DetailedState.DISCONNECTED, type, 0, true, NetworkInfo.State.DISCONNECTED));
        }
    }

    /** Runs the main looper until the condition holds, giving background loads time to finish. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 500 rounds of a 10 ms sleep plus a looper idle, about five seconds, before the
        // assert below fails with "timed out".
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup takes the activity through create, start and resume and makes it visible before it
        // is returned.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static Intent verses(int book, int chapter, int chapters, String name) {
        // Same four extra keys the chapter grid sets when it opens Verses.
        return new Intent(RuntimeEnvironment.getApplication(), Verses.class).putExtra("Book", book)
                .putExtra("Chap", chapter).putExtra("hierDie", chapters).putExtra("BookName", name);
    }

    static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    Intent nextStarted() {
        // Each call removes the intent it returns, so repeated calls walk through started
        // activities in order and give null when none remain.
        return shadowOf(app).getNextStartedActivity();
    }

    static void loaded(AbsListView list, int rows) throws InterruptedException {
        // Waits for at least rows items in the adapter, then lays out so getChildAt returns real
        // row views.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() >= rows);
        layout(list);
    }

    /** Lays out the window that holds the view, as a tall phone screen would. */
    static void layout(View view) {
        View root = view.getRootView();
        // 480 by 1600 pixels, both EXACTLY, so the list is tall enough to create views for the
        // rows the tests touch.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 1600);
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Long-presses the row and picks the item from the context menu the system shows. */
    static void contextItem(View row, int itemId) {
        row.performLongClick();
        // Expects the long press to have shown the context menu as an AlertDialog whose list items
        // are MenuItems.
        ListView items = ((AlertDialog) latestDialog()).getListView();
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            if (((MenuItem) items.getAdapter().getItem(i)).getItemId() == itemId) {
                // Position i is passed as both position and id, with a null view.
                items.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError("no such menu item shown");
    }
}

/*
 * Covers the app's first screens: the splash copies the Bible database and stores server settings
 * before handing off to the book list. The book list marks the last-read book, opens chapters,
 * shows the rate prompt and asks before the app exits. Each test reads results back from prefs,
 * the activity's started intents, the latest dialog and the latest toast. The splash test removes
 * the database first, so the copy step really runs.
 */
package fenvodor.in.afrikaans;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class StartTest extends AppTest {

    @Test
    public void splashCopiesTheBibleStoresServerSettingsAndOpensTheBookList() throws Exception {
        // Wiping the database directory makes the splash copy the bundled Bible again, and the
        // DATABASE check afterwards proves the copy happened.
        for (File file : DATABASE.getParentFile().listFiles()) {
            file.delete();
        }
        DATABASE.getParentFile().delete();
        ActivityController<Opgeslaan> controller = Robolectric.buildActivity(Opgeslaan.class, new Intent()).setup();
        Opgeslaan splash = controller.get();
        assertTrue(DATABASE.exists());
        // Server settings arrive asynchronously, and exits is awaited as the sign that they are
        // stored. After that the expected values are natives 2, inters 3, exits 1 and an unpaid
        // bedRywesed, with the interstitial counter starting at 1.
        waitFor(() -> prefs.contains("exits"));
        assertEquals(2, prefs.getInt("natives", 0));
        assertEquals(3, prefs.getInt("inters", 0));
        assertEquals(1, prefs.getInt("exits", 0));
        assertFalse(prefs.getBoolean("bedRywesed", true));
        assertEquals(1, ((Bible) app).getInterstitialCounter());

        // A pause/resume cycle and 1.5 seconds of virtual time let the splash's delayed handoff to
        // MainActivity run, after which the splash finishes itself.
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void bookListHighlightsTheLastBookOpensChaptersAndAsksBeforeLeaving() throws Exception {
        // lastBook holds book number 2, and the list checks its position 1, because position 0 is
        // Genesis.
        prefs.edit().putInt("lastBook", 2).apply();
        MainActivity main = start(MainActivity.class, new Intent());
        ListView list = main.bookListView;
        loaded(list, 3);
        assertEquals("Eksodus", text(list.getChildAt(1), R.id.gebreEk));
        assertEquals(1, list.getCheckedItemPosition());
        // Loading the book list also stores the book total, 3, which chapter navigation reads to
        // know where the last book ends.
        assertEquals(3, prefs.getInt("bookTotal", 0));

        // Position 0 opens Chapters with book number 1, so a position is the book number minus
        // one.
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent chapters = shadowOf(main).getNextStartedActivity();
        assertEquals(Chapters.class.getName(), chapters.getComponent().getClassName());
        assertEquals(1, chapters.getIntExtra("Book", 0));
        assertEquals("Genesis", chapters.getStringExtra("BookName"));

        // Tapping the toolbar title opens the rate prompt with the like message.
        main.toolbarTitle.performClick();
        assertEquals(main.getString(R.string.like_message), text(latestDialog().getWindow().getDecorView(), R.id.promptMessage));

        // The first back press only opens the exit dialog, and cancel closes it while the activity
        // keeps running. A second back press followed by more_apps opens exit_url and finishes the
        // activity.
        main.onBackPressed();
        Dialog exit = latestDialog();
        exit.findViewById(R.id.cancel).performClick();
        assertFalse(exit.isShowing());
        main.onBackPressed();
        latestDialog().findViewById(R.id.more_apps).performClick();
        Intent more = shadowOf(main).getNextStartedActivity();
        assertEquals(main.getString(R.string.exit_url), more.getDataString());
        assertTrue(main.isFinishing());
    }

    @Test
    public void ratePromptAnswersAndStarTaps() throws Exception {
        MainActivity main = start(MainActivity.class, new Intent());
        main.appHelper.showRatePrompt(main);
        Dialog prompt = latestDialog();
        // Yes opens the store page, shows the thank-you toast and sets numRun to 100.
        prompt.findViewById(R.id.promptYes).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=fenvodor.in.afrikaans", shadowOf(main).getNextStartedActivity().getDataString());
        assertEquals(main.getString(R.string.like_vote), ShadowToast.getTextOfLatestToast());
        assertEquals(100, prefs.getInt("numRun", 0));

        main.appHelper.showRatePrompt(main);
        latestDialog().findViewById(R.id.promptNo).performClick();
        assertEquals(main.getString(R.string.like_sorry), ShadowToast.getTextOfLatestToast());

        main.appHelper.showRatePrompt(main);
        prompt = latestDialog();
        // Star taps switch noBanner: after four taps it is true, and after five more it is false
        // again.
        for (int i = 0; i < 4; i++) {
            prompt.findViewById(R.id.stars).performClick();
        }
        assertTrue(prefs.getBoolean("noBanner", false));
        for (int i = 0; i < 5; i++) {
            prompt.findViewById(R.id.stars).performClick();
        }
        assertFalse(prefs.getBoolean("noBanner", true));
        // Later simply closes the prompt.
        prompt.findViewById(R.id.promptLater).performClick();
        assertFalse(prompt.isShowing());
    }
}

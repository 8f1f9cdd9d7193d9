/*
 * Exercises the Verses chapter screen. It covers rendering with subheadings and commentary,
 * chapter and book navigation by buttons, swipes and raw flings, the row menu (copy, share, mark,
 * bookmark, listen, note), in-chapter search, reading aloud, the visibility toggles, the font
 * dialog, the notes dialog, native ads and commentary links. Each test opens a chapter, waits for
 * the list to load, acts, then reads rows, prefs, spoken text or the next started intent. Many
 * actions reload the list asynchronously, so assertions on rows poll with waitFor.
 */
package fenvodor.in.afrikaans;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuffColorFilter;
import android.os.SystemClock;
import android.speech.tts.TextToSpeech;
import android.support.v7.view.menu.MenuBuilder;
import android.support.v7.widget.SearchView;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowTextToSpeech;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * Loads SpeechEngine for every test here, so read-aloud's null utterances get ERROR back instead
 * of failing.
 */
@Config(shadows = SpeechEngine.class)
public class VersesTest extends AppTest {

    /**
     * The third argument is the book's chapter count, which decides where next and prev cross into
     * another book. The wait for at least two rows covers the header and the first verse.
     */
    Verses open(int book, int chapter, int chapters, String name) throws Exception {
        Verses verses = start(Verses.class, verses(book, chapter, chapters, name));
        loaded(verses.verseList, 2);
        return verses;
    }

    /** The list row of a verse; position 0 is the header. */
    static View row(Verses verses, int verse) {
        // Lays the list out first so its child views match the current adapter. The index only
        // equals the list position while the list is unscrolled and every row fits.
        layout(verses.verseList);
        return verses.verseList.getChildAt(verse);
    }

    static int tint(android.widget.ImageView icon) {
        // Icons are tinted through a PorterDuffColorFilter; any other kind of filter fails the
        // cast.
        return ((PorterDuffColorFilter) icon.getColorFilter()).getColor();
    }

    String started(Verses verses) {
        Intent next = shadowOf(verses).getNextStartedActivity();
        // Reduces the next started intent to "BookName Chap", or null when nothing started, which
        // is how the tests detect a refused move.
        return next == null ? null : next.getStringExtra("BookName") + " " + next.getIntExtra("Chap", 0);
    }

    @Test
    public void showsTheChapterWithSubheadingAndCommentaryAndScrollsToTheVerse() throws Exception {
        // Ver 3 asks the screen to select that verse, and because the header sits at position 0 it
        // ends up on position 3.
        Verses verses = start(Verses.class, verses(1, 1, 2, "Genesis").putExtra("Ver", 3));
        loaded(verses.verseList, 4);
        assertEquals("Genesis 1", verses.titleView.getText().toString());
        assertEquals("In die begin was daar net stilte en lig.", text(row(verses, 1), R.id.ver_texto));
        assertEquals("Die begin", text(row(verses, 1), R.id.ver_head));
        // Verse 2's commentary holds a reference that a later test taps as a link.
        assertEquals("Sien ook Eksodus 2:3.", text(row(verses, 2), R.id.ver_com));
        assertEquals(View.GONE, row(verses, 3).findViewById(R.id.ver_com).getVisibility());
        assertEquals(3, verses.verseList.getSelectedItemPosition());
    }

    @Test
    public void buttonsAndSwipesMoveBetweenChaptersAndBooks() throws Exception {
        // bookTotal sets the last book. With 3, next from Genesis chapter 2 of 2 moves on to
        // Eksodus 1.
        prefs.edit().putInt("bookTotal", 3).apply();
        Verses verses = open(1, 2, 2, "Genesis");
        verses.nextIcon.performClick();
        assertEquals("Eksodus 1", started(verses));
        verses.prevIcon.performClick();
        assertEquals("Genesis 1", started(verses));

        // The verse list's touch listener is the swipe detector. Calling its callbacks directly
        // skips gesture recognition, which the fling test covers separately.
        SwipeTouchListener swipes = (SwipeTouchListener) shadowOf(verses.verseList).getOnTouchListener();
        // Left goes to the next chapter, right to the previous one, up hides the top menu and down
        // shows it again.
        swipes.onSwipeLeft();
        assertEquals("Eksodus 1", started(verses));
        swipes.onSwipeRight();
        assertEquals("Genesis 1", started(verses));
        swipes.onSwipeUp();
        assertEquals(View.GONE, verses.menuTop.getVisibility());
        swipes.onSwipeDown();
        assertEquals(View.VISIBLE, verses.menuTop.getVisibility());
    }

    @Test
    public void navigationStopsAtTheEndsOfTheBibleAndCrossesBooks() throws Exception {
        prefs.edit().putInt("bookTotal", 3).apply();
        Verses first = open(1, 1, 2, "Genesis");
        // Prev from the first chapter of the first book starts nothing, and next from the last
        // chapter of book 3 of 3 starts nothing.
        first.navigateChapter("prev");
        assertNull(started(first));
        Verses last = open(3, 3, 3, "Levitikus");
        last.navigateChapter("next");
        assertNull(started(last));
        Verses second = open(2, 1, 2, "Eksodus");
        // Going back from Eksodus 1 lands on Genesis's last chapter: Chap and hierDie are both 2,
        // and lastGenesis records "2".
        second.navigateChapter("prev");
        Intent back = shadowOf(second).getNextStartedActivity();
        assertEquals("Genesis", back.getStringExtra("BookName"));
        assertEquals(2, back.getIntExtra("Chap", 0));
        assertEquals(2, back.getIntExtra("hierDie", 0));
        assertEquals("2", prefs.getString("lastGenesis", null));
    }

    @Test
    public void flingsNeedDistanceAndSpeedAlongTheLongerAxis() throws Exception {
        Verses verses = open(1, 1, 2, "Genesis");
        View list = verses.verseList;
        // (300,400) to (100,420) moves dx -200 against dy 20, so it counts as a left swipe and
        // opens Genesis 2. Next, dx -50 is too short to move anything. Last, dy -200 against dx 10
        // is an upward swipe that hides the top menu.
        fling(list, 300, 400, 100, 420);
        assertEquals("Genesis 2", started(verses));
        fling(list, 300, 400, 250, 400);
        assertNull(started(verses));
        fling(list, 300, 400, 310, 200);
        assertEquals(View.GONE, verses.menuTop.getVisibility());
    }

    static void fling(View view, float fromX, float fromY, float toX, float toY) {
        // All three events share the down time, so the list sees one gesture: down, a move at the
        // midpoint and up, over 20 ms.
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 10, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, (fromY + toY) / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 20, MotionEvent.ACTION_UP, toX, toY, 0));
    }

    @Test
    public void rowMenuCopiesAndShares() throws Exception {
        // Registering a WhatsApp package lets the whats item find its target.
        shadowOf(app.getPackageManager()).installPackage(packageInfo("com.whatsapp"));
        Verses verses = open(1, 1, 2, "Genesis");
        contextItem(row(verses, 2), R.id.copy);
        String copied = ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
        // The copied text begins with the reference, a newline and the quoted verse; anything
        // after that is not checked.
        assertTrue(copied.startsWith("Genesis 1:2\n\"Die water het blink gelê onder die hemel.\""));

        contextItem(row(verses, 2), R.id.face);
        // The Facebook share quote must contain the verse reference.
        assertTrue(com.facebook.share.a.c.getLastShared().getQuote().contains("Genesis 1:2"));
        contextItem(row(verses, 2), R.id.whats);
        Intent whatsapp = shadowOf(verses).getNextStartedActivity();
        assertEquals("com.whatsapp", whatsapp.getPackage());
        // WhatsApp and the general share both send exactly the clipboard text. The general share
        // wraps it in a chooser whose EXTRA_INTENT holds the send intent.
        assertEquals(copied, whatsapp.getStringExtra(Intent.EXTRA_TEXT));
        contextItem(row(verses, 2), R.id.share);
        Intent chooser = shadowOf(verses).getNextStartedActivity();
        assertEquals(copied, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
    }

    static android.content.pm.PackageInfo packageInfo(String name) {
        // A PackageInfo with a matching applicationInfo is enough for installPackage to register
        // the name.
        android.content.pm.PackageInfo info = new android.content.pm.PackageInfo();
        info.packageName = name;
        info.applicationInfo = new android.content.pm.ApplicationInfo();
        info.applicationInfo.packageName = name;
        return info;
    }

    @Test
    public void rowMenuMarksBookmarksListensAndNotes() throws Exception {
        Verses verses = open(1, 1, 2, "Genesis");
        contextItem(row(verses, 2), R.id.mark);
        latestDialog().findViewById(R.id.green).performClick();
        // The mark is stored as a colour int in text, and "0" means unmarked. The wait also checks
        // the verse text, so it only passes on a fully rebuilt row.
        waitFor(() -> "Die water het blink gelê onder die hemel.".equals(text(row(verses, 2), R.id.ver_texto))
                && !"0".equals(text(row(verses, 2), R.id.ver_mark)));
        assertEquals(String.valueOf(verses.getResources().getColor(R.color.brOeders)), text(row(verses, 2), R.id.ver_mark));

        contextItem(row(verses, 2), R.id.fav);
        // Row 2 of Genesis 1 carries bookmark key "2".
        assertTrue(verses.bibleDb.isBookmarked("2"));

        // Speech is only used after init succeeds, so the test signals init by hand before asking
        // the row to listen.
        shadowOf(verses.tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        contextItem(row(verses, 2), R.id.listen);
        assertTrue(shadowOf(verses.tts).getSpokenTextList().contains("Die water het blink gelê onder die hemel."));

        contextItem(row(verses, 2), R.id.note);
        assertEquals("Die water het blink gelê onder die hemel.", text(latestDialog().getWindow().getDecorView(), R.id.ver_texto));
    }

    @Test
    public void tappingAnUnmarkedVerseOffersColoursAndAMarkedOneLosesItsMark() throws Exception {
        Verses verses = open(1, 1, 2, "Genesis");
        // Tapping a verse with no mark opens the colour chooser. Tapping a marked verse clears it
        // back to "0" with no dialog.
        verses.verseList.performItemClick(row(verses, 1), 1, 1);
        latestDialog().findViewById(R.id.yellow).performClick();
        String yellow = String.valueOf(verses.getResources().getColor(R.color.gevangenSkap));
        waitFor(() -> yellow.equals(text(row(verses, 1), R.id.ver_mark)));

        verses.verseList.performItemClick(row(verses, 1), 1, 1);
        waitFor(() -> "0".equals(text(row(verses, 1), R.id.ver_mark)));
    }

    @Test
    public void searchFiltersTheChapterAndHighlightsMatches() throws Exception {
        Verses verses = open(1, 2, 2, "Genesis");
        // Builds the options menu by hand so a SearchView exists to receive the query.
        MenuBuilder menu = new MenuBuilder(verses);
        verses.onCreateOptionsMenu(menu);
        ((SearchView) menu.findItem(R.id.search).getActionView()).setQuery("VOL", false);
        // Query "VOL" matches "vol" whatever the case. The filtered adapter holds 3 entries: the
        // header plus two matching verses.
        waitFor(() -> verses.verseList.getAdapter().getCount() == 3);
        Spanned match = (Spanned) ((TextView) row(verses, 1).findViewById(R.id.ver_texto)).getText();
        assertEquals("Alles was goed en vol vrede.", text(row(verses, 2), R.id.ver_texto));
        ForegroundColorSpan[] spans = match.getSpans(0, match.length(), ForegroundColorSpan.class);
        // The highlight span covers the verse's own lowercase text, not the query's casing.
        assertEquals("vol", match.subSequence(match.getSpanStart(spans[0]), match.getSpanEnd(spans[0])).toString());
    }

    @Test
    public void readsTheChapterAloudAndTheIconFollowsSpeaking() throws Exception {
        Verses verses = open(1, 1, 2, "Genesis");
        shadowOf(verses.tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        // While speaking, the icon is tinted colorBlack, and the chapter title is spoken before
        // its verses.
        verses.soundIcon.performClick();
        assertEquals(verses.colorBlack, tint(verses.soundIcon));
        assertTrue(shadowOf(verses.tts).getSpokenTextList().contains("Genesis 1"));
        assertTrue(shadowOf(verses.tts).getSpokenTextList().contains("En elke dag het sy eie lied gehad."));
        // onDone posts the tint change to the main thread, so the looper has to idle before the
        // icon shows colorPrimary again.
        shadowOf(verses.tts).getUtteranceProgressListener().onDone("id");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(verses.colorPrimary, tint(verses.soundIcon));
    }

    @Test
    public void commentariesAndNotesCanBeHiddenAndTheChoiceIsKept() throws Exception {
        Verses verses = open(1, 1, 2, "Genesis");
        // The comments icon flips showComments and stores the new value, and a freshly opened
        // screen reads it and hides verse 2's commentary. The comen menu item flips it back, and
        // notesIcon flips showNotes in the same way.
        verses.commentsIcon.performClick();
        assertFalse(prefs.getBoolean("showComments", true));
        Verses again = open(1, 1, 2, "Genesis");
        loaded(again.verseList, 4);
        assertEquals(View.GONE, row(again, 2).findViewById(R.id.ver_com).getVisibility());
        MenuBuilder menu = new MenuBuilder(again);
        again.onCreateOptionsMenu(menu);
        again.onOptionsItemSelected(menu.findItem(R.id.comen));
        assertTrue(prefs.getBoolean("showComments", false));
        again.notesIcon.performClick();
        assertFalse(prefs.getBoolean("showNotes", true));
    }

    @Test
    public void fontDialogPreviewsStoresAndReopens() throws Exception {
        Verses verses = open(1, 1, 2, "Genesis");
        verses.textIcon.performClick();
        View dialog = latestDialog().getWindow().getDecorView();
        ((SeekBar) dialog.findViewById(R.id.fontSeekBar)).setProgress(3);
        // SeekBar progress 3 previews the verse at 28 sp, so its pixel size is 28 times
        // scaledDensity.
        assertEquals(28f * verses.getResources().getDisplayMetrics().scaledDensity, ((TextView) dialog.findViewById(R.id.ver_texto_font)).getTextSize(), 0.01f);
        // OK stores 28 as fontSize and restarts the same chapter so the new size takes effect.
        dialog.findViewById(R.id.ok).performClick();
        assertEquals(28, prefs.getInt("fontSize", 0));
        Intent reopen = shadowOf(verses).getNextStartedActivity();
        assertEquals("Genesis 1", reopen.getStringExtra("BookName") + " " + reopen.getIntExtra("Chap", 0));

        // Cancel closes the dialog without restarting the chapter.
        verses.textIcon.performClick();
        latestDialog().findViewById(R.id.cancel).performClick();
        assertFalse(latestDialog().isShowing());
    }

    @Test
    public void notesDialogSavesANoteAndReopensTheVerse() throws Exception {
        Verses verses = open(1, 1, 2, "Genesis");
        // Pressing OK on an empty note starts nothing.
        verses.notesDialog.showNotesPopup(2);
        View dialog = latestDialog().getWindow().getDecorView();
        dialog.findViewById(R.id.ok).performClick();
        assertNull(shadowOf(verses).getNextStartedActivity());

        verses.notesDialog.showNotesPopup(2);
        latestDialog().findViewById(R.id.cancel).performClick();
        // Once cancel has been handled, the dialog's database is closed, so any query on it throws
        // IllegalStateException.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertThrows(IllegalStateException.class, () -> verses.notesDialog.database.getNote(10, 1, 2));

        verses.notesDialog.showNotesPopup(2);
        dialog = latestDialog().getWindow().getDecorView();
        ((TextView) dialog.findViewById(R.id.ver_nota)).setText("  Mooi vers ");
        // The note is trimmed and stored as "Mooi vers|" followed by more text, and the screen
        // reopens at verse 2.
        dialog.findViewById(R.id.ok).performClick();
        Intent reopen = shadowOf(verses).getNextStartedActivity();
        assertEquals(2, reopen.getIntExtra("Ver", 0));
        BibleDatabase db = new BibleDatabase(app);
        db.acquire();
        assertTrue(db.getNote(10, 1, 2).startsWith("Mooi vers|"));
    }

    @Test
    public void aLoadedNativeAdIsShownAndNoneWithoutBanner() throws Exception {
        // With natives set to 2, the screen takes native ads. A loaded install ad is added as
        // adLayout's last child with its headline filled in.
        prefs.edit().putInt("natives", 2).apply();
        Verses verses = open(1, 1, 2, "Genesis");
        new AdMobAppInstallAdListener(verses).onAppInstallAdLoaded(new NativeAppInstallAd("Kop", "Lyf", "Kry dit", null));
        NativeAppInstallAdView ad = (NativeAppInstallAdView) verses.adLayout.getChildAt(verses.adLayout.getChildCount() - 1);
        assertEquals("Kop", ((TextView) ad.getHeadlineView()).getText().toString());

        // noBanner hides the footer and leaves adLayout with no children.
        prefs.edit().putBoolean("noBanner", true).apply();
        Verses plain = open(1, 1, 2, "Genesis");
        assertEquals(View.GONE, plain.findViewById(R.id.footer).getVisibility());
        assertEquals(0, plain.adLayout.getChildCount());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aVerseLinkInACommentaryOpensThatVerse() throws Exception {
        Verses verses = open(1, 1, 2, "Genesis");
        TextView commentary = (TextView) row(verses, 2).findViewById(R.id.ver_com);
        Spanned text = (Spanned) commentary.getText();
        // Aims two characters into "Eksodus" on the first line, just above the baseline, so the
        // touch lands inside the link span.
        int offset = text.toString().indexOf("Eksodus") + 2;
        float x = commentary.getTotalPaddingLeft() + commentary.getLayout().getPrimaryHorizontal(offset);
        float y = commentary.getTotalPaddingTop() + commentary.getLayout().getLineBaseline(0) - 2;
        long now = SystemClock.uptimeMillis();
        LinkMovementHandler links = (LinkMovementHandler) commentary.getMovementMethod();
        commentary.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // The link handler's database helper is closed both after the down event and after the up
        // event, so it is only open while a tap is being resolved.
        assertThrows(IllegalStateException.class, () -> links.dbHelper.getBookId(2));
        commentary.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        assertThrows(IllegalStateException.class, () -> links.dbHelper.getBookId(2));
        // The up event opens Verses at Eksodus 2:3, with book number 2 and the book name worked
        // out from the reference text.
        Intent verse = nextStarted();
        assertEquals(2, verse.getIntExtra("Book", 0));
        assertEquals(2, verse.getIntExtra("Chap", 0));
        assertEquals(3, verse.getIntExtra("Ver", 0));
        assertEquals("Eksodus", verse.getStringExtra("BookName"));
    }
}

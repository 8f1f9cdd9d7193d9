/*
 * Covers the background services: the content provider, the billing callback, the push receiver,
 * registration of the instance id, the counters that decide interstitials, and event tracking.
 * Each test works on the shared application state, its preferences and the local test server, then
 * reads the effect back from preferences, shadowed system services or the next started activity.
 * Several effects happen on other threads, so the test waits for them rather than reading them at
 * once. The offline cases show that network-bound work is skipped completely, not queued for
 * later.
 */
package fenvodor.in.afrikaans;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;

import com.anjlab.android.iab.v3.TransactionDetails;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import fenvodor.in.afrikaans.gcm.Heerlikheid;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class ServicesTest extends AppTest {

    /**
     * Passes selection and sortOrder through unchanged, with no projection or selection args.
     * Try-with-resources closes the cursor after it is counted.
     */
    int count(android.net.Uri uri, String selection, String sortOrder) {
        try (Cursor cursor = app.getContentResolver().query(uri, null, selection, null, sortOrder)) {
            return cursor.getCount();
        }
    }

    @Test
    public void providerServesBooksChaptersVersesFavouritesAndNotes() {
        assertEquals(3, count(Dienaars.booksUri, null, null));
        // Chapter and verse queries carry their numbers in the selection and sortOrder strings,
        // not as selection args. "3" names the third book, which has three chapters, and its third
        // chapter has two verses.
        assertEquals(3, count(Dienaars.chapsUri, null, "3"));
        assertEquals(2, count(Dienaars.versesUri, "3", "3"));
        // Favourites start empty, so the later count of 1 comes only from the bookmark written
        // below.
        assertEquals(0, count(Dienaars.favsUri, null, null));
        BibleDatabase db = new BibleDatabase(app);
        db.acquire();
        db.toggleBookmark("5");
        db.saveNote(10, 1, 1, "Begin");
        assertEquals(1, count(Dienaars.favsUri, null, null));
        assertEquals(1, count(Dienaars.notesUri, null, null));
    }

    @Test
    public void subscriptionAnswersUnpaidAndADeliveredPurchaseIsStored() {
        Subscription subscription = start(Subscription.class, new Intent());
        // Pressing buy before any purchase has been delivered shows the error toast and leaves
        // bedRywesed false.
        subscription.findViewById(R.id.buy).performClick();
        assertEquals(subscription.getString(R.string.subscribe_error), ShadowToast.getTextOfLatestToast());
        assertFalse(prefs.getBoolean("bedRywesed", false));

        Date bought = new Date(1765843200000L);
        // Hands a purchase straight to the billing callback instead of going through the buy
        // button.
        subscription.onProductPurchased("product-placeholder", new TransactionDetails("order-7", bought, "2025-12-16"));
        // The stored receipt joins six fields with "|": a device value, the product id, the third
        // TransactionDetails argument, Date.toString of the purchase time, that same time in
        // milliseconds, and the order id. It is saved in the toCharCodes encoding, not as plain
        // text.
        String receipt = "a1b2c3d4|product-placeholder|2025-12-16|" + bought + "|1765843200000|order-7";
        assertEquals(new AppHelper().toCharCodes(receipt), prefs.getString("purchaseInfo", null));
        assertTrue(prefs.getBoolean("bedRywesed", false));
        // A delivered purchase also shows a dialog that has a reload button.
        assertTrue(latestDialog().isShowing());
        assertNotNull(latestDialog().findViewById(R.id.subscription_reload_button));
    }

    /**
     * Builds the data payload of a push message and feeds it to a newly created service.
     * Description always carries HTML markup; Title, Link and Extra change from case to case.
     */
    Heerlikheid push(String title, String link, String extra) {
        Map<String, String> data = new HashMap<>();
        data.put("Title", title);
        data.put("Description", "Lees <b>vandag</b>");
        data.put("Link", link);
        data.put("Extra", extra);
        Heerlikheid service = Robolectric.setupService(Heerlikheid.class);
        service.onMessageReceived(new RemoteMessage(data));
        return service;
    }

    @Test
    public void pushMessagesOpenAWebLinkOrPostANotification() {
        // Title "WEB" together with a link opens that link in an activity.
        push("WEB", "http://127.0.0.1:8089/nuus/", "");
        assertEquals("http://127.0.0.1:8089/nuus/", nextStarted().getDataString());

        // Any other title, with an empty link and Extra "1", posts notification 939877. Tapping it
        // opens the splash screen, Opgeslaan.
        push("Nuus", "", "1");
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getNotification(939877);
        assertEquals("Nuus", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(Opgeslaan.class.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void pushMessagesNeedANetworkForLinksAndAnExtraOnceAVerseTimeIsSet() {
        // Once verTime is set, a plain push with an empty Extra posts no notification.
        android.preference.PreferenceManager.getDefaultSharedPreferences(app).edit().putString("verTime", "7:5").apply();
        push("Nuus", "", "");
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertTrue(shadowOf(manager).getAllNotifications().isEmpty());

        // While offline, even a WEB push starts no activity.
        offline();
        push("WEB", "http://127.0.0.1:8089/nuus/", "");
        assertNull(nextStarted());
    }

    @SuppressWarnings("unchecked")
    @Test
    public void instanceIdIsRegisteredWithTheServerAndTracked() throws Exception {
        // initialize stores the id in prefs and sends a JSON body naming that id and the package
        // to the local server. The server's static registrations list is read by reflection. Both
        // the POST and the analytics hit happen asynchronously, so the test waits for each.
        AdController ads = new AdController();
        ads.initialize();
        String id = prefs.getString("registration_id", null);
        assertNotNull(id);
        List<String> kept = (List<String>) server().getField("registrations").get(null);
        waitFor(() -> kept.stream().anyMatch(body -> body.contains("\"gcm_regid\":\"" + id + "\"") && body.contains("\"package\":\"fenvodor.in.afrikaans\"")));
        waitFor(() -> ads.tracker.getHits().stream().anyMatch(hit -> "Register FCM".equals(hit.get("category")) && "Ok".equals(hit.get("action"))));
    }

    @Test
    public void countedClicksShowAnInterstitialOrTheServerPage() {
        ((Bible) app).setInterstitialCounter(3);
        start(Chapters.class, new Intent().putExtra("Book", 1).putExtra("BookName", "Genesis"));
        assertEquals("http://127.0.0.1:8089/p/", nextStarted().getDataString());
        assertEquals(4, ((Bible) app).getInterstitialCounter());
        start(Chapters.class, new Intent().putExtra("Book", 1).putExtra("BookName", "Genesis"));
        assertNull(nextStarted());
    }

    @Test
    public void interstitialOrdersAndTheAdFreeFlag() {
        AdController ads = new AdController();
        // inters holds the stored order value. With 3, order 1 shows the page. With 7, orders 1
        // and 5 are skipped and order 2 is shown. Once bedRywesed is true, no interstitial shows
        // at all.
        prefs.edit().putInt("inters", 3).apply();
        ads.showInterstitial(1);
        assertEquals("http://127.0.0.1:8089/p/", nextStarted().getDataString());
        prefs.edit().putInt("inters", 7).apply();
        ads.showInterstitial(1);
        assertNull(nextStarted());
        ads.showInterstitial(2);
        assertEquals("http://127.0.0.1:8089/p/", nextStarted().getDataString());
        ads.showInterstitial(5);
        assertNull(nextStarted());
        prefs.edit().putBoolean("bedRywesed", true).apply();
        ads.showInterstitial(3);
        assertNull(nextStarted());
    }

    @Test
    public void eventsGoToAnalyticsAndTheFacebookLoggerOnlyWhenOnline() {
        AdController ads = new AdController();
        // While online, one trackEvent gives both a tracker hit with category, action and label
        // and a logged event whose params carry Category and Label.
        ads.initialize();
        ads.trackEvent("Chapter", "Menu", "Copy");
        Map<String, String> hit = ads.tracker.getHits().get(ads.tracker.getHits().size() - 1);
        assertEquals("Chapter", hit.get("category"));
        assertEquals("Menu", hit.get("action"));
        assertEquals("Copy", hit.get("label"));
        List<com.facebook.a.r.Event> events = com.facebook.a.r.b(app).getEvents();
        Bundle logged = events.get(events.size() - 1).params;
        assertEquals("Chapter", logged.getString("Category"));
        assertEquals("Copy", logged.getString("Label"));

        // While offline, trackEvent adds no tracker hit.
        offline();
        int hits = ads.tracker.getHits().size();
        ads.trackEvent("Chapter", "Menu", "Share");
        assertEquals(hits, ads.tracker.getHits().size());
    }
}

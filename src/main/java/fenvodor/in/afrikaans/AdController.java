/*
 * Sets up analytics tracking, loads interstitial ads from two ad networks, and decides which ad to
 * show, opening a server web page when no ad is shown. initialize() must run first: it builds the
 * tracker, the Facebook logger and the AdMob interstitial that the other methods use, and only
 * when the network is connected. Loaded ads are handed to the Bible context object, and the show
 * methods read them back from there. The "bedRywesed" preference turns ads off both at setup and
 * each time a show is requested.
 */
package fenvodor.in.afrikaans;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.iid.FirebaseInstanceId;

public class AdController {
    public com.google.android.gms.analytics.Tracker tracker;
    /**
     * Several methods cast this to Bible to store and fetch loaded ads, so it must be a Bible
     * instance.
     */
    Context context = Bible.getInstance();
    AppHelper config = new AppHelper();
    private com.google.android.gms.analytics.c analytics;
    com.facebook.ads.InterstitialAd facebookInterstitial;
    private InterstitialAd adMobInterstitial;
    private com.facebook.a.r facebookLogger;
    private b.c.a.a.f.g<com.google.firebase.iid.a_2> instanceIdTask;

    private boolean adsDisabled;
    private int interOrder;

    /**
     * The preferences are fetched again on every call, so values written elsewhere are seen at
     * once.
     */
    final SharedPreferences getPreferences() {
        return context.getSharedPreferences("BiblePreferences", Context.MODE_PRIVATE);
    }

    private void openServerPage() {
        try {
            // The page is server_url followed by "p/". FLAG_ACTIVITY_NEW_TASK is needed because
            // this context is not an Activity. When no app can open the link, the failure is
            // logged as a "Show Pop" event instead of being thrown.
            Uri page = Uri.parse(context.getString(R.string.server_url) + "p/");
            Intent intent = new Intent(Intent.ACTION_VIEW, page);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            trackEvent("Show Pop", "Fail", "Error: " + e.getMessage());
        }
    }

    /**
     * Requires initialize() to have created adMobInterstitial. A fresh request is built on each
     * call, and the ad is stored in Bible so that showAdMobInterstitial can find it.
     */
    final void loadAdMobAd() {
        AdRequest finalRequest = new AdRequest.Builder().build();
        adMobInterstitial.loadAd(finalRequest);
        ((Bible) context).setAdMobInterstitial(adMobInterstitial);
    }

    /**
     * Returns false when no Facebook ad has been stored; otherwise it returns whatever show()
     * reports.
     */
    private boolean showFacebookInterstitial() {
        com.facebook.ads.InterstitialAd fbad = ((Bible) context).getFacebookInterstitial();
        if (fbad != null) {
            return fbad.show();
        }
        return false;
    }

    /**
     * An AdMob ad counts as shown only if it exists and has finished loading, so a pending load
     * returns false.
     */
    private boolean showAdMobInterstitial() {
        boolean showed = false;

        InterstitialAd ad = ((Bible) context).getAdMobInterstitial();
        if (ad != null
                && ad.isLoaded()) {
            ad.show();
            showed = true;
        }

        return showed;
    }

    private void loadFacebookInterstitial() {
        // The Facebook ad is created, loaded and stored only when config reports Facebook as
        // installed, so getFacebookInterstitial can stay null.
        if (config.isFacebookInstalled()) {
            facebookInterstitial =
                    new com.facebook.ads.InterstitialAd(context, context.getResources().getString(R.string.fb_inter));

            facebookInterstitial.setAdListener(new FbInterstitialListener(this));

            facebookInterstitial.loadAd();

            ((Bible) context).setFacebookInterstitial(facebookInterstitial);
        }
    }

    /**
     * Both a success listener and a failure listener are attached to the same task, and each
     * receives this controller.
     */
    public void fetchInstanceId() {
        instanceIdTask = FirebaseInstanceId.b().c();
        instanceIdTask.a(new InstanceIdSuccessListener(this));
        instanceIdTask.a(new RegistrationFailureListener(this));
    }

    /**
     * which picks a strategy. 1 follows the saved order: 1 tries Facebook and then AdMob, 2 tries
     * AdMob and then Facebook, 3 shows no ad, and any other order returns without doing anything.
     * For 1 and 2 the server page opens if no ad was shown. which 2 tries Facebook, then AdMob,
     * then the page; 3 opens only the page; any other value tries Facebook with no fallback.
     * Nothing happens while offline or with ads disabled.
     */
    public void showInterstitial(int which) {
        adsDisabled = getPreferences().getBoolean("bedRywesed", false);
        // The default comes from the inter_order string resource, which must parse as an integer.
        interOrder = getPreferences().getInt("inters", Integer.parseInt(context.getString(R.string.inter_order)));

        if (config.isNetworkConnected() && !adsDisabled) {
            switch (which) {
                case 1:
                    boolean showed = false;

                    switch (interOrder) {
                        case 1:
                            // || short-circuits, so the second network is tried only when the
                            // first one shows nothing.
                            showed = showFacebookInterstitial() || showAdMobInterstitial();
                            break;
                        case 2:
                            showed = showAdMobInterstitial() || showFacebookInterstitial();
                            break;
                        case 3:
                            // Order 3 leaves showed false, so control reaches openServerPage.
                            break;
                        default:
                            return;
                    }

                    if (!showed) {
                        openServerPage();
                    }

                    break;
                case 2:
                    if (!showFacebookInterstitial()) {
                        if (!showAdMobInterstitial()) {
                            openServerPage();
                        }
                    }

                    break;
                case 3:
                    openServerPage();
                    break;
                default:
                    showFacebookInterstitial();
                    break;
            }
        }
    }

    public void trackEvent(String cat, String action, String label) {
        // Does nothing while offline or before initialize() has set the tracker. The same event
        // goes both to analytics and, under the name "Track", to the Facebook logger.
        if (config.isNetworkConnected() && tracker != null) {
            com.google.android.gms.analytics.d builder =
                    new com.google.android.gms.analytics.d();
            builder.b(cat);
            builder.a(action);
            builder.c(label);
            tracker.a(builder.a());

            // generate a "Track" event
            Bundle params = new Bundle();
            params.putString("Category", cat);
            params.putString("Action", action);
            params.putString("Label", label);
            facebookLogger.a("Track", params);
        }
    }

    public void initialize() {

        // The flag read here decides whether ad networks are set up at all.
        adsDisabled = getPreferences().getBoolean("bedRywesed", false);

        SharedPreferences.Editor prefEditor = getPreferences().edit();
        // Stores the decoded value under "oorgeBly" each time setup runs.
        prefEditor.putString("oorgeBly", config.decodeString("QnliZWwuaW4uYWZyaWthYW5zMTQwNTgwMDU1MDU0"));
        prefEditor.apply();

        // All tracking and ad setup is skipped when offline, so a later call is needed to create
        // the tracker.
        if (config.isNetworkConnected()) {
            analytics = com.google.android.gms.analytics.c.a(context);
            analytics.a(1800);
            tracker = analytics.b(context.getResources().getString(R.string.analytics));
            tracker.c(true);
            tracker.a(true);
            tracker.b(true);

            facebookLogger = com.facebook.a.r.b(context);

            // Ads are set up only when not disabled, but the instance ID fetch below runs either
            // way.
            if (!adsDisabled) {
                MobileAds.initialize(context, context.getResources().getString(R.string.admob_id));

                adMobInterstitial = new InterstitialAd(context);
                adMobInterstitial.setAdUnitId(context.getResources().getString(R.string.admob_inter));
                adMobInterstitial.setAdListener(new AdmobInterstitialListener(this));

                // The listener is attached before the load so that it receives the load result.
                loadAdMobAd();
                loadFacebookInterstitial();
            }

            fetchInstanceId();
        }
    }
}

package fenvodor.in.afrikaans;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.NativeAdListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the Facebook native banner into adLayout, or drops the ad view and asks for another native
 * ad.
 */
class FacebookNativeAdListener implements NativeAdListener {
    final Verses verses;

    /**
     * @param verses master class
     */
    FacebookNativeAdListener(Verses verses) {
        this.verses = verses;
    }

    @Override
    public void onError(Ad ad, AdError error) {
        // The error is logged, the ad view is removed from adLayout, and a new native ad is
        // requested on every error.
        verses.analytics.trackEvent("Facebook Ads", "Native", "Error: " + error.getErrorMessage());
        verses.adLayout.removeView(verses.nativeAdLayout);
        verses.loadNativeAd();
    }

    @Override
    public void onAdLoaded(Ad ad) {
        if (verses.nativeBannerAd != null) {
            // Unregister before building a new layout so the ad is not still tied to views from an
            // earlier load.
            verses.nativeBannerAd.unregisterView();

            /* inflate the Ad */
            LayoutInflater inflater = LayoutInflater.from(verses);
            // attachToRoot is false, so the layout gets adLayout's params but is only added by the
            // addView below.
            verses.nativeAdLayout = (LinearLayout) inflater.inflate(R.layout.fb_native, verses.adLayout, false);
            // With no ad view or ad container, nothing is shown and no views are registered.
            if (verses.nativeAdLayout != null && verses.adLayout != null) {
                verses.adLayout.addView(verses.nativeAdLayout);

                /* grab the icon view */
                AdIconView nativeAdIcon = (AdIconView) verses.nativeAdLayout.findViewById(R.id.native_ad_icon);

                /* assign the elements in the layout */
                TextView nativeAdTitle = (TextView) verses.nativeAdLayout.findViewById(R.id.native_ad_title);
                TextView nativeAdBody = (TextView) verses.nativeAdLayout.findViewById(R.id.native_ad_body);
                Button nativeAdCallToAction = (Button) verses.nativeAdLayout.findViewById(R.id.native_ad_call_to_action);

                /* add various values to the ad */
                nativeAdTitle.setText(verses.nativeBannerAd.getAdvertiserName());
                nativeAdBody.setText(verses.nativeBannerAd.getAdBodyText());

                nativeAdCallToAction.setText(verses.nativeBannerAd.getAdCallToAction());

                /* choices container */
                LinearLayout adChoicesContainer = (LinearLayout) verses.findViewById(R.id.ad_choices_container);
                AdChoicesView adChoicesView = new AdChoicesView(verses, verses.nativeBannerAd, true);
                // The choices container is looked up on the activity, not inside the inflated
                // ad view.
                adChoicesContainer.addView(adChoicesView);

                // Only the title, body and call-to-action react to clicks; the icon is passed
                // separately.
                List<View> clickableViews = new ArrayList<>();
                clickableViews.add(nativeAdTitle);
                clickableViews.add(nativeAdBody);
                clickableViews.add(nativeAdCallToAction);

                /* register the click event for the views */
                verses.nativeBannerAd.registerViewForInteraction(verses.nativeAdLayout, nativeAdIcon, clickableViews);
            }
        } else {
            // A load callback with no banner object is handled the same way as an error.
            verses.analytics.trackEvent("Facebook Ads", "Native", "Error: null onAdLoaded");
            verses.adLayout.removeView(verses.nativeAdLayout);
            verses.loadNativeAd();
        }
    }

    @Override
    public void onAdClicked(Ad ad) {
        verses.analytics.trackEvent("Facebook Ads", "Native", "Click");
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        /* nothing to do when an impression is logged */
    }

    @Override
    public void onMediaDownloaded(Ad ad) {
        /* video or image was downloaded */
    }
}

/*
 * Checks that each ad view class forwards events from its relay fields to the listener the app
 * set, in call order. listener() builds a dynamic proxy for any listener interface; every method
 * records its own name in heard and returns null. That lets one list capture callbacks from
 * several interfaces, and each section clears it first. The video renderer has protected hooks
 * rather than a listener, so those are captured by overriding them in an anonymous subclass.
 */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import com.facebook.ads.internal.adapters.AdAdapter;
import com.facebook.ads.internal.view.f.b.b_2;
import com.facebook.ads.internal.view.f.b.l;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class RelaysTest {
    final List<String> heard = new ArrayList<>();
    /**
     * RuntimeEnvironment.getApplication works only under the Robolectric runner declared on the
     * class.
     */
    final Context context = RuntimeEnvironment.getApplication();

    <T> T listener(Class<T> type) {
        // Returning null suits void methods; a proxied method with a primitive return type would
        // throw NullPointerException when the null is unboxed.
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            heard.add(method.getName());
            return null;
        }));
    }

    @Test
    public void relaysPassTheSdkEventsOnToThePublicListeners() {
        InterstitialAd interstitial = new InterstitialAd(context, "inter");
        // The extended interface is needed so the displayed, dismissed and activity-destroyed
        // callbacks have methods the proxy can record.
        interstitial.setAdListener(listener(InterstitialAdExtendedListener.class));
        interstitial.loadAd();
        // The (AdAdapter) cast picks the overload of a taking that type, since a is called with a
        // different argument type further down.
        interstitial.relay.a((AdAdapter) null);
        interstitial.relay.d();
        interstitial.relay.e();
        interstitial.relay.f();
        interstitial.relay.a(new com.facebook.ads.internal.protocol.a_2("geen"));
        // One recorded callback is expected per relay call, in the same order as the calls above.
        assertEquals(Arrays.asList("onAdLoaded", "onInterstitialDisplayed", "onInterstitialDismissed",
                "onInterstitialActivityDestroyed", "onError"), heard);
        assertNull(interstitial.e_3);

        heard.clear();
        AdView banner = new AdView(context, "banner", 50);
        // The listener is put into field f directly, not through a setter.
        banner.f = listener(AdListener.class);
        banner.loadAd();
        View shown = new View(context);
        banner.relay.a(shown);
        banner.relay.a();
        banner.relay.b();
        // The view handed to the relay is expected to become the banner's first child.
        assertSame(shown, banner.getChildAt(0));
        assertEquals(Arrays.asList("onAdLoaded", "onAdClicked", "onLoggingImpression"), heard);

        heard.clear();
        InstreamVideoAdView video = new InstreamVideoAdView(context, "video");
        video.g = listener(InstreamVideoAdListener.class);
        video.loadAd();
        // Two relays feed the same listener here, so the expected list follows the order of calls
        // across both of them.
        video.adapterRelay.a((AdAdapter) null);
        video.videoRelay.d(null);
        video.videoRelay.b(null);
        assertEquals(Arrays.asList("onAdLoaded", "onAdVideoComplete", "onAdClicked"), heard);

        heard.clear();
        MediaView media = new MediaView(context);
        media.setListener(listener(MediaViewListener.class));
        media.listenerRelay.c();
        media.listenerRelay.a();
        media.listenerRelay.h();
        assertEquals(Arrays.asList("onPlay", "onVolumeChange", "onComplete"), heard);

        heard.clear();
        // The hooks record into heard themselves instead of going through a proxy.
        MediaViewVideoRenderer renderer = new MediaViewVideoRenderer(context) {
            @Override
            protected void onPrepared() {
                heard.add("onPrepared");
            }

            @Override
            protected void onCompleted() {
                heard.add("onCompleted");
            }
        };
        renderer.preparedRelay.a(new l());
        renderer.completedRelay.a(new b_2());
        assertEquals(Arrays.asList("onPrepared", "onCompleted"), heard);
    }
}

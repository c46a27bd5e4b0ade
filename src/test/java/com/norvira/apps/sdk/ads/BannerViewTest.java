/*
 * Drives a BannerView inside a started activity and records each listener callback by name in
 * heard, so the tests can check what the banner opens and the order of events. One test loads an
 * ad, waits for its image, clicks it, advances the paused main-looper clock by a minute and
 * expects a second ad with another link. The other points the apps API property at another path on
 * the test server and expects only a failure callback.
 */
package com.norvira.apps.sdk.ads;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

import com.norvira.security.AppTest;
import com.norvira.security.StandInEnvironment;

import org.junit.Test;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class BannerViewTest extends AppTest {

    private final Activity host = start(AppCompatActivity.class, new Intent());
    private final List<String> heard = new ArrayList<>();
    private final BannerView banner = new BannerView(host);

    {
        // Instance initialisers run after the field initialisers above them, so host and banner
        // already exist here, and the listener is in place before any test calls loadAd.
        host.setContentView(banner);
        banner.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                heard.add("loaded");
            }

            @Override
            public void onAdFailedToLoad() {
                heard.add("failed");
            }

            @Override
            public void onAdClick() {
                heard.add("click");
            }
        });
    }

    /** Picasso hands its results over in batches, 200 ms apart on the clock that Robolectric holds. */
    private static boolean shown(ImageView image) {
        // Each poll from idleUntil moves the paused clock another 100 ms, so two polls span one
        // batch interval.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return image.getDrawable() != null;
    }

    private String click() {
        banner.getChildAt(0).performClick();
        // Reading the next started activity consumes it, so the second click sees only its own
        // intent.
        return shadowOf(host).getNextStartedActivity().getDataString();
    }

    @Test
    public void showsTheAdOpensItsUrlAndRefreshes() {
        banner.loadAd();
        ImageView image = (ImageView) banner.getChildAt(0);
        idleUntil("the ad's image", () -> shown(image));
        assertEquals("https://apps.example/apps/android/com.norvira.patrol", click());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        // heard already holds loaded and click, so a third entry is the refreshed ad's loaded.
        idleUntil("the next ad", () -> heard.size() == 3);
        assertEquals("https://apps.example/apps/android/com.norvira.keyholder", click());
        assertEquals("[loaded, click, loaded, click]", heard.toString());
    }

    @Test
    public void aFailedLoadTellsTheListener() {
        String url = System.getProperty("norvira.apps.api.url");
        System.setProperty("norvira.apps.api.url", StandInEnvironment.sServer.baseUrl() + "nothing/");
        try {
            banner.loadAd();
            idleUntil("the failure", () -> !heard.isEmpty());
        } finally {
            System.setProperty("norvira.apps.api.url", url);
        }
        assertEquals("[failed]", heard.toString());
    }
}

/*
 * Robolectric tests of MainActivity. It must load the default URL, hide the floating menu button
 * when scrolled down past fab_margin and show it again at the top, and offer a share item only for
 * long-pressed links. It must also show an interstitial on every adFrequency-th start unless ads
 * are off. Shown ads are counted as log lines under the tag Ads. AdConfig's static counter carries
 * over from one start to the next.
 */
package com.obnevan.lite;

import android.content.Intent;
import android.view.ContextMenu;
import android.webkit.WebView.HitTestResult;

import com.android.internal.view.menu.ContextMenuBuilder;
import com.github.clans.fab.FloatingActionMenu;
import com.obnevan.mfbbasic.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen with its scroll menu and shared links, and the interstitial ads. */
@RunWith(RobolectricTestRunner.class)
public class MainTest {

    static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void mainScreenLoadsTheDefaultUrlAndTheMenuFollowsScrolling() {
        MainActivity main = start();
        FastWebViewScroll web = main.findViewById(R.id.webview);
        FloatingActionMenu menu = main.findViewById(R.id.menu);
        int margin = main.getResources().getDimensionPixelOffset(R.dimen.fab_margin);
        assertEquals("https://m.facebook.com/", shadowOf(web).getLastLoadedUrl());

        // Traced with margin m: y=m stays shown, y=3m hides the button, moving back up to 2m keeps
        // it hidden, and only y=0 shows it again.
        web.scrollTo(0, margin);
        assertFalse(menu.isMenuButtonHidden());
        web.scrollTo(0, 3 * margin);
        assertTrue(menu.isMenuButtonHidden());
        web.scrollTo(0, 2 * margin);
        assertTrue(menu.isMenuButtonHidden());
        web.scrollTo(0, 0);
        assertFalse(menu.isMenuButtonHidden());
    }

    /**
     * Fakes the hit result the WebView reports, then builds its context menu. The listener
     * receives it through FastWebViewScroll.onCreateContextMenu.
     */
    static ContextMenu longPress(MainActivity main, int type, String extra) {
        FastWebViewScroll web = main.findViewById(R.id.webview);
        HitTestResult hit = new HitTestResult();
        hit.setType(type);
        hit.setExtra(extra);
        shadowOf(web).setHitTestResult(hit);
        ContextMenu menu = new ContextMenuBuilder(main);
        web.createContextMenu(menu);
        return menu;
    }

    @Test
    public void longPressedLinkIsShared() {
        MainActivity main = start();
        ContextMenu menu = longPress(main, HitTestResult.SRC_ANCHOR_TYPE, "https://m.facebook.com/story.php?id=1");
        assertEquals("Share link", menu.findItem(1).getTitle().toString());
        // Item id 1 must start an ACTION_SEND intent with the link as EXTRA_TEXT.
        assertTrue(menu.performIdentifierAction(1, 0));
        Intent share = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("https://m.facebook.com/story.php?id=1", share.getStringExtra(Intent.EXTRA_TEXT));

        // An image hit adds no item with id 1.
        assertNull(longPress(main, HitTestResult.IMAGE_TYPE, "https://m.facebook.com/a.jpg").findItem(1));
    }

    static int shownAds() {
        return ShadowLog.getLogsForTag("Ads").size();
    }

    @Test
    public void everyAdFrequencyThMainScreenShowsAnInterstitial() {
        // The counter starts one short of the frequency: the first start shows nothing, and the
        // second shows one ad and leaves the counter at 1.
        AdConfig.adCounter = AdConfig.adFrequency - 1;
        start();
        assertEquals(0, shownAds());
        start();
        assertEquals(1, shownAds());
        assertEquals(1, AdConfig.adCounter);
    }

    @Test
    public void noAdWhileAdsAreDisabled() {
        // The counter is already at the frequency. With ads off, no ad is logged, yet the counter
        // still restarts at 1.
        AdConfig.adCounter = AdConfig.adFrequency;
        AdConfig.adsEnabled = false;
        try {
            start();
        } finally {
            // Restored in finally, so later tests see ads on even if start throws.
            AdConfig.adsEnabled = true;
        }
        assertEquals(0, shownAds());
        assertEquals(1, AdConfig.adCounter);
    }
}

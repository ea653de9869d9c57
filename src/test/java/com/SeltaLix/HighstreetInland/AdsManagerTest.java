/*
 * Drives AdsManager's static bridge calls inside a Robolectric game activity and checks what they
 * leave behind: windows added to the WindowManager, messages logged to Unity, and log lines under
 * fixed tags. Each test clears the manager's static ad state through Logs.clearAds. It then
 * advances the main looper by whole seconds so the ad SDK's delayed callbacks run. The message
 * constants are the exact strings Unity receives for video results and interstitial events.
 */
package com.SeltaLix.HighstreetInland;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class AdsManagerTest {

    private static final String VIDEO_DONE = "NativeConnect.nativeCallBack_Video(Success)";
    private static final String VIDEO_FAILED = "NativeConnect.nativeCallBack_Video()";
    private static final String BLOCK = "NativeConnect.nativeCallBack_Block()";

    private Activity game;

    @Before
    public void setUp() throws Exception {
        // Static fields outlive a single test in the same JVM, so without this a banner or a
        // loaded ad from one test would show up in the next.
        Logs.clearAds();
        game = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
    }

    /**
     * Runs every main-looper task due within the given seconds; the stubbed SDK posts its results
     * with a delay, so nothing arrives until the clock moves.
     */
    private static void idle(int seconds) {
        ShadowLooper.idleMainLooper(seconds, TimeUnit.SECONDS);
    }

    private List<View> windows() {
        WindowManager windowManager = (WindowManager) game.getSystemService(Context.WINDOW_SERVICE);
        // The shadow keeps every view added through the window manager, in the order it was added.
        return ((ShadowWindowManagerImpl) Shadow.extract(windowManager)).getViews();
    }

    /** The banner window: the last window added, when it is the banner's layout. */
    private RelativeLayout banner() {
        List<View> windows = windows();
        // This is the banner only when no other window was added after it.
        return (RelativeLayout) windows.get(windows.size() - 1);
    }

    @Test
    public void bannerShowsAtTheBottomHidesAndComesBack() {
        AdsManager.showBanner("");
        // One second covers the load delay, so the banner's ready callback has run and shown the
        // ad.
        idle(1);
        RelativeLayout first = banner();
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) first.getLayoutParams();
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, params.gravity);
        assertEquals(View.VISIBLE, first.getVisibility());
        assertEquals("Ad", ((TextView) first.getChildAt(0)).getText().toString());

        AdsManager.hideBanner("");
        // Hiding removes the ad view from the layout at once, without any looper idle.
        assertEquals(0, first.getChildCount());

        AdsManager.showBanner("");
        idle(1);
        // The first layout's window is gone, and a fresh banner window holds the ad.
        assertFalse(windows().contains(first));
        assertEquals(1, banner().getChildCount());
    }

    @Test
    public void videoLoadsThenPlaysToItsReward() {
        // Right after setup the video is still loading; one second later it reports ready.
        assertFalse(AdsManager.getVideo_State(""));
        idle(1);
        assertTrue(AdsManager.getVideo_State(""));

        AdsManager.showVideoAD();
        assertFalse(Logs.unity().contains(VIDEO_DONE));
        // Four seconds outlasts the full-screen show time, after which the completed video sends
        // its reward message to Unity.
        idle(4);
        assertTrue(Logs.unity().contains(VIDEO_DONE));
        assertTrue(AdsManager.getVideo_State(""));
    }

    @Test
    public void videoErrorWithoutNetworkTellsUnity() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, every stubbed load errs.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        AdsManager.showVideo(8);
        idle(1);
        // A failure is the video callback with an empty message, where success carries Success.
        assertTrue(Logs.unity().contains(VIDEO_FAILED));
        assertFalse(Logs.unity().contains(VIDEO_DONE));
        assertFalse(AdsManager.getVideo_State(""));
    }

    @Test
    public void interstitialLoadsOnTheFirstCallAndShowsOnTheNext() {
        AdsManager.showBlock(1);
        idle(1);
        // Told of the request, then of the ready ad.
        assertEquals(2, Collections.frequency(Logs.unity(), BLOCK));

        AdsManager.showBlock(1);
        // Five seconds covers the shown ad's display time plus the delay of the next load.
        idle(5);
        // Told of the request, of the shown ad's close, and of the next one ready: a second load
        // in place of the show would have given two.
        assertEquals(5, Collections.frequency(Logs.unity(), BLOCK));
    }

    @Test
    public void adidGroupsSlotsIntoPlacements() {
        for (int slot : new int[] {1, 5, 6}) {
            assertEquals("1537355963249", AdsManager.ADID(slot));
        }
        for (int slot : new int[] {2, 3, 7, 9, 10, 11, 12, 13, 15, 16}) {
            assertEquals("1537411415014", AdsManager.ADID(slot));
        }
        assertEquals("1537411415012", AdsManager.ADID(4));
        assertEquals("1537411415012", AdsManager.ADID(8));
        // Slots 0 and 14 map to no placement and get an empty id.
        assertEquals("", AdsManager.ADID(0));
        assertEquals("", AdsManager.ADID(14));
    }

    @Test
    public void showBlockPicksBannerVideoOrInterstitial() {
        int windowsBefore = windows().size();
        // Slot 17 takes the banner path: one window is added at once, with no looper idle.
        AdsManager.showBlock(17);
        assertEquals(windowsBefore + 1, windows().size());
        assertTrue(Logs.of("ZC").contains("请求banar"));

        AdsManager.showBlock(4);
        // Slot 4 is checked only through the request line it logs under tag zc.
        assertTrue(Logs.of("zc").contains("通知广告请求"));

        // Slot 14 has no placement, so the interstitial's load errs.
        AdsManager.showBlock(14);
        idle(1);
        // Exactly one error line appears once the load delay has passed.
        assertEquals(1, Logs.of("插屏错误回调").size());
    }
}

/*
 * Checks the launcher's path to the game under three setups: all permissions granted, some
 * missing, and no network. Each test clears AdsManager's static ad state and grants permissions
 * through the application shadow before the activity is built. It then advances the main looper so
 * the splash ad's delayed load, ticks and close can happen. MOST and REST split the six
 * permissions, so one test can leave REST ungranted and see exactly those requested.
 */
package com.SeltaLix.HighstreetInland;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.view.ViewGroup;

import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private static final String SPLASH_SHOWN = "NativeConnect.nativeCallBack_Video()";
    private static final String[] MOST = {Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.INTERNET,
            Manifest.permission.ACCESS_NETWORK_STATE};
    private static final String[] REST = {Manifest.permission.ACCESS_WIFI_STATE,
            Manifest.permission.ACCESS_FINE_LOCATION};

    @Before
    public void setUp() throws Exception {
        Logs.clearAds();
    }

    private static void grant(String... permissions) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }

    /**
     * The game counts as opened when the launcher has started UnityPlayerActivity and is finishing
     * itself.
     */
    private static void assertGameOpened(SplashActivity splash) {
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(UnityPlayerActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashAdRunsThenTheGameOpens() {
        grant(MOST);
        grant(REST);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertSame(splash, UnityPlayer.currentActivity);

        // Two seconds passes the load delay, so the splash ad sits in its container and Unity has
        // been told, but the ad has not yet closed.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        ViewGroup container = splash.findViewById(R.id.splash_ad_container);
        assertEquals(1, container.getChildCount());
        // Unity learns of the splash through the video callback with an empty message.
        assertTrue(Logs.unity().contains(SPLASH_SHOWN));
        assertFalse(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());

        // Five more seconds outlasts the ticks, so the ad removes itself and the game opens.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertEquals(0, container.getChildCount());
        assertGameOpened(splash);
        assertTrue(Logs.of("zc").contains("通知广告请求"));
    }

    @Test
    public void missingPermissionsAreAskedForTogetherAndTheAnswerStartsTheSdk() {
        grant(MOST);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        // Only the ungranted permissions are requested, in one request with code 1, which is the
        // code SplashActivity answers.
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        assertEquals(1, request.requestCode);
        assertArrayEquals(REST, request.requestedPermissions);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // While the answer is pending nothing loads, so no splash has shown after two seconds.
        assertFalse(Logs.unity().contains(SPLASH_SHOWN));

        // The answer is delivered by hand; the activity forwards it to AdsManager, and the splash
        // follows within two seconds.
        splash.onRequestPermissionsResult(1, REST,
                new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertTrue(Logs.unity().contains(SPLASH_SHOWN));
    }

    @Test
    public void withoutNetworkTheGameOpensAtOnce() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no network, the launcher opens the game within one second and never shows a splash.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        grant(MOST);
        grant(REST);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertGameOpened(splash);
        assertFalse(Logs.unity().contains(SPLASH_SHOWN));
    }
}

/*
 * Checks UnityConnect and the game activity against the stubbed Unity player and the TalkingData
 * log. The player becomes the activity's content, and analytics start is logged with an empty
 * channel. Login stores the device id, events are parsed from id#key#value strings, and toasts
 * show their text. Exit reports to Unity and ends with status 0.
 */
package com.SeltaLix.HighstreetInland;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;

import com.tendcloud.tenddata.TalkingDataGA;
import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;

@RunWith(RobolectricTestRunner.class)
public class UnityConnectTest {

    private Activity game;

    @Before
    public void setUp() {
        game = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
    }

    @Test
    public void gameActivityHoldsThePlayerAndStartsAnalytics() {
        assertSame(game, UnityPlayer.currentActivity);
        ViewGroup content = game.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof UnityPlayer);
        assertTrue(Logs.of("TalkingData").contains("init app YOUR_TALKINGDATA_APP_ID channel "));
    }

    @Test
    public void toastsShowTheirText() {
        AdsManager.showToast("ads");
        // The looper is idled so that any posted toast call has run before the latest text is
        // read.
        ShadowLooper.idleMainLooper();
        assertEquals("ads", ShadowToast.getTextOfLatestToast());
        UnityConnect.showToast("connect");
        ShadowLooper.idleMainLooper();
        assertEquals("connect", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loginKeepsTheDeviceIdAsOpenIdAndAccount() {
        UnityConnect.callSDKLogin("");
        assertEquals(TalkingDataGA.getDeviceId(game), UnityConnect.OPEN_ID);
        assertTrue(Logs.of("TalkingData").contains("account " + UnityConnect.OPEN_ID));
        assertTrue(Logs.unity().contains("NativeConnect.nativeCallBack_Login()"));
    }

    @Test
    public void postEventRecordsIdWithItsValue() {
        UnityConnect.postEvent("level#stage#3");
        String event = Logs.of("TalkingData").get(Logs.of("TalkingData").size() - 1);
        // The event is logged as its id followed by a map from the key to the value.
        assertTrue(event, event.startsWith("event level {stage=3}"));
        try {
            // postEvent reads a third #-separated part, so a string with two parts throws
            // ArrayIndexOutOfBoundsException.
            UnityConnect.postEvent("level#stage");
            throw new AssertionError("two parts were taken");
        } catch (ArrayIndexOutOfBoundsException expected) {
        }
    }

    @Test
    public void exitTellsUnityAndEndsWithStatusZero() {
        // A one-element array lets the anonymous SecurityManager store the exit code; -1 means no
        // exit was seen.
        final int[] status = {-1};
        SecurityManager previous = System.getSecurityManager();
        // checkPermission allows everything so that only exits are intercepted; checkExit records
        // the code and throws, so System.exit does not end the JVM.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int code) {
                status[0] = code;
                throw new SecurityException("exit " + code);
            }
        });
        try {
            UnityConnect.tuichu();
        } finally {
            // Restored in finally, so later tests run under the previous manager.
            System.setSecurityManager(previous);
        }
        assertEquals(0, status[0]);
        assertTrue(Logs.unity().contains("NativeConnect.nativeCallBack_Exit()"));
    }
}

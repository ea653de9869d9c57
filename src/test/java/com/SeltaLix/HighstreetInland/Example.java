/*
 * Runs the whole app in Robolectric as a scripted demo rather than a check. It starts whatever
 * activity the manifest's launch intent names, then waits second by second for that activity to
 * start the next one, which it builds as the game. It then calls AdsManager and UnityConnect in
 * the order a game script would, idling the looper between calls so delayed SDK results land.
 * Output is filtered down to the Unity and TalkingData log lines plus the echoed calls, so the
 * printed sequence is the result.
 */
package com.SeltaLix.HighstreetInland;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.PrintStream;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Plays the hosts' part: Android starts the launcher and the game's activity, then the game calls
 * the bridges as its scripts do. Prints each call ("> ..."), each message Unity gets (I/Unity) and
 * each analytics record (I/TalkingData); tuichu() ends the process with status 0.
 * Run: mvn -q test-compile exec:exec@example
 */
@RunWith(RobolectricTestRunner.class)
public class Example {

    private static void idle(int seconds) {
        ShadowLooper.idleMainLooper(seconds, TimeUnit.SECONDS);
    }

    /** What the banner window, the game's last window, shows. */
    private static String banner(Activity game) {
        // The last window added is taken as the banner; an empty layout prints as nothing.
        List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(game.getWindowManager())).getViews();
        ViewGroup banner = (ViewGroup) windows.get(windows.size() - 1);
        return banner.getChildCount() == 0 ? "nothing" : ((TextView) banner.getChildAt(0)).getText().toString();
    }

    private static void call(String call) {
        System.out.println("> " + call);
    }

    @Test
    public void run() throws Exception {
        // Only lines that reach println(String) and begin with the Unity or TalkingData info tag
        // are printed; every other log line is dropped.
        ShadowLog.stream = new PrintStream(System.out, true) {
            @Override
            public void println(String line) {
                if (line.startsWith("I/Unity:") || line.startsWith("I/TalkingData:")) {
                    super.println(line);
                }
            }
        };
        Application app = RuntimeEnvironment.getApplication();
        PackageManager packages = app.getPackageManager();
        // Every permission the manifest requests is granted up front, so the launcher goes on
        // without a permission request.
        shadowOf(app).grantPermissions(packages.getPackageInfo(app.getPackageName(),
                PackageManager.GET_PERMISSIONS).requestedPermissions);
        Intent launch = packages.getLaunchIntentForPackage(app.getPackageName());
        call("start " + launch.getComponent().getShortClassName());
        // The class comes from the launch intent, so the run follows whichever activity the
        // manifest declares as launcher.
        Activity splash = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        Intent next = null;
        // Polls one second at a time, up to 30 times, until the launcher has started another
        // activity.
        for (int second = 0; next == null && second < 30; second++) {
            idle(1);
            next = shadowOf(splash).getNextStartedActivity();
        }
        call("start " + next.getComponent().getShortClassName());
        // The game is built from the very intent that the launcher started.
        Activity game = Robolectric.buildActivity(UnityPlayerActivity.class, next).setup().get();

        // The first query comes before the video's load delay has passed; the second comes after
        // one second.
        call("getVideo_State: " + AdsManager.getVideo_State(""));
        idle(1);
        call("getVideo_State: " + AdsManager.getVideo_State(""));
        call("showVideo(4)");
        AdsManager.showVideo(4);
        // Four seconds covers the video's show time, so its reward message is printed.
        idle(4);
        call("showBlock(1)");
        // The first showBlock loads the interstitial and the second shows it; the four seconds
        // after it let the ad close.
        AdsManager.showBlock(1);
        idle(1);
        call("showBlock(1)");
        AdsManager.showBlock(1);
        idle(4);
        call("showBanner");
        AdsManager.showBanner("");
        idle(1);
        call("banner shows: " + banner(game));
        call("hideBanner");
        AdsManager.hideBanner("");
        idle(1);
        call("banner shows: " + banner(game));
        call("callSDKLogin");
        UnityConnect.callSDKLogin("");
        call("postEvent(level#stage#3)");
        UnityConnect.postEvent("level#stage#3");
        call("showToast(Saved)");
        UnityConnect.showToast("Saved");
        idle(1);
        call("toast shown: " + ShadowToast.getTextOfLatestToast());
        call("tuichu");
        // This call ends the process, so it has to stay last in the script.
        UnityConnect.tuichu();
    }
}

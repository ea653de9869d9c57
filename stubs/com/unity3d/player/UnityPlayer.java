// Stand-in for the Unity engine's player (the engine is not rebuilt): a plain view that makes its
// activity current, and messages to the game's objects written as log lines.
package com.unity3d.player;

import android.app.Activity;
import android.util.Log;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout {

    public static Activity currentActivity;

    public UnityPlayer(Activity activity) {
        super(activity);
        currentActivity = activity;
    }

    /** Logs "object.method(message)" under the tag Unity, where the engine would call the script. */
    public static void UnitySendMessage(String object, String method, String message) {
        Log.i("Unity", object + "." + method + "(" + message + ")");
    }
}

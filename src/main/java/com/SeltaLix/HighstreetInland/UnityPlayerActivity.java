package com.SeltaLix.HighstreetInland;

import android.app.Activity;
import android.os.Bundle;

import com.unity3d.player.UnityPlayer;

/** The game's activity: the Unity player is its content, then the channel SDK and analytics start. */
public class UnityPlayerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new UnityPlayer(this));
        UnityConnect.onCreate();
    }

    @Override
    protected void onDestroy() {
        AdsManager.onDestroy();
        super.onDestroy();
    }
}

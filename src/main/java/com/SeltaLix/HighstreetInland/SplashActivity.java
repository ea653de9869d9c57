/*
 * Builds the launcher's layout in code, with an image holder and an ad container stacked in one
 * FrameLayout. It then records itself as UnityPlayer.currentActivity and passes control to
 * AdsManager.onCreate. The permission answer and each resume are forwarded to AdsManager.
 */
package com.SeltaLix.HighstreetInland;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.unity3d.player.UnityPlayer;

/**
 * The launcher: it holds the views that AdsManager.init looks up and starts AdsManager, which shows
 * the splash ad and then opens UnityPlayerActivity.
 */
public class SplashActivity extends Activity {

    /** The request code of AdsManager.requestPermission(). */
    private static final int MY_PERMISSIONS_REQUEST = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The container is added second, so the FrameLayout draws it above the image holder.
        FrameLayout root = new FrameLayout(this);
        ImageView splashHolder = new ImageView(this);
        splashHolder.setId(R.id.splash_holder);
        root.addView(splashHolder);
        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.splash_ad_container);
        root.addView(container);
        setContentView(root);

        // Set before AdsManager.onCreate runs; SplashActivityTest expects this same instance here
        // after setup.
        UnityPlayer.currentActivity = this;
        AdsManager.onCreate();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the request code is checked; grantResults are never read, so a denial also reaches
        // AdsManager.onRequestPermissionSuccess.
        if (requestCode == MY_PERMISSIONS_REQUEST) {
            AdsManager.onRequestPermissionSuccess();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one right after onCreate.
        AdsManager.closeAd();
    }
}

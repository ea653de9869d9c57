// Part of the ad SDK stand-in (see cn.sirius.nga.NGASDK): a loaded banner, shown in its container
// until it is closed.
package cn.sirius.nga.properties;

import android.view.View;

public class NGABannerController extends NGAdController {

    private View ad;

    NGABannerController(NGAProperties properties) {
        super(properties);
    }

    @Override
    public void showAd() {
        if (ad == null) {
            ad = NGAProperties.placeholder(properties.activity);
            properties.container.addView(ad);
        }
        properties.listener.onShowAd();
    }

    public void closeAd() {
        properties.container.removeView(ad);
        ad = null;
        properties.listener.onCloseAd();
    }
}

// Part of the ad SDK stand-in (see cn.sirius.nga.NGASDK): a splash ad. Once loaded it shows itself
// in its container, ticks each second for a few seconds, then goes and calls onCloseAd.
package cn.sirius.nga.properties;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public class NGAWelcomeProperties extends NGAProperties {

    public NGAWelcomeProperties(Activity activity, String appId, String posId, ViewGroup container) {
        super(activity, posId, container);
    }

    @Override
    NGAdController controller() {
        return new NGAdController(this);
    }

    @Override
    void ready() {
        super.ready();
        final NGAWelcomeListener welcome = (NGAWelcomeListener) listener;
        final View ad = placeholder(activity);
        container.addView(ad, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        welcome.onShowAd();
        later(new Runnable() {
            long left = NGAdController.SHOW_MS;

            public void run() {
                if (left > 0) {
                    welcome.onTimeTickAd(left);
                    left -= 1000;
                    later(this, 1000);
                } else {
                    container.removeView(ad);
                    welcome.onCloseAd();
                }
            }
        }, 0);
    }
}

// Part of the ad SDK stand-in (see cn.sirius.nga.NGASDK): a loaded ad. Shown full screen, it calls
// onShowAd, and onCloseAd a few seconds later.
package cn.sirius.nga.properties;

public class NGAdController {

    static final long SHOW_MS = 3000;

    final NGAProperties properties;

    NGAdController(NGAProperties properties) {
        this.properties = properties;
    }

    public void showAd() {
        final NGAdListener listener = properties.listener;
        listener.onShowAd();
        NGAProperties.later(new Runnable() {
            public void run() {
                finish(listener);
            }
        }, SHOW_MS);
    }

    void finish(NGAdListener listener) {
        listener.onCloseAd();
    }
}

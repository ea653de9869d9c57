// Part of the ad SDK stand-in (see cn.sirius.nga.NGASDK): a loaded rewarded video, watched to its
// end before it closes.
package cn.sirius.nga.properties;

public class NGAVideoController extends NGAdController {

    NGAVideoController(NGAProperties properties) {
        super(properties);
    }

    @Override
    void finish(NGAdListener listener) {
        ((NGAVideoListener) listener).onCompletedAd();
        super.finish(listener);
    }
}

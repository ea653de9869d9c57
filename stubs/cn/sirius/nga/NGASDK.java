// Stand-in for the NGA ad SDK (an ad service, not rebuilt; there is no ad server): results come on
// the main thread after a short delay, as from a network. With no active network init fails and
// every load errs; so does a load with an empty placement id.
package cn.sirius.nga;

import android.app.Activity;

import cn.sirius.nga.properties.NGAProperties;

import java.util.Map;

public class NGASDK {

    public interface InitCallback {
        void success();

        void fail(Throwable throwable);
    }

    NGASDK() {
    }

    public void init(final Activity activity, Map<String, Object> args, final InitCallback callback) {
        NGAProperties.later(new Runnable() {
            public void run() {
                if (NGAProperties.online(activity)) {
                    callback.success();
                } else {
                    callback.fail(new IllegalStateException("No active network"));
                }
            }
        }, NGAProperties.DELAY_MS);
    }

    public void loadAd(NGAProperties properties) {
        properties.load();
    }
}

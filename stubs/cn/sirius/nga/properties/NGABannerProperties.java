// Part of the ad SDK stand-in (see cn.sirius.nga.NGASDK).
package cn.sirius.nga.properties;

import android.app.Activity;
import android.view.ViewGroup;

public class NGABannerProperties extends NGAProperties {

    public NGABannerProperties(Activity activity, String appId, String posId, ViewGroup container) {
        super(activity, posId, container);
    }

    @Override
    NGAdController controller() {
        return new NGABannerController(this);
    }
}

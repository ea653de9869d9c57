// Part of the ad SDK stand-in (see cn.sirius.nga.NGASDK).
package cn.sirius.nga.properties;

import android.app.Activity;

public class NGAVideoProperties extends NGAProperties {

    public NGAVideoProperties(Activity activity, String appId, String posId) {
        super(activity, posId, null);
    }

    @Override
    NGAdController controller() {
        return new NGAVideoController(this);
    }
}

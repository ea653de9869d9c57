// Part of the ad SDK stand-in (see cn.sirius.nga.NGASDK): a rewarded video's listener.
package cn.sirius.nga.properties;

public interface NGAVideoListener extends NGAdListener {
    void onCompletedAd();
}

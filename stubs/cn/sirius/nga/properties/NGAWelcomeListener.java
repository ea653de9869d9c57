// Part of the ad SDK stand-in (see cn.sirius.nga.NGASDK): a splash ad's listener.
package cn.sirius.nga.properties;

public interface NGAWelcomeListener extends NGAdListener {
    void onTimeTickAd(long millisUntilFinished);
}

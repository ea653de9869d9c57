// Part of the ad SDK stand-in (see cn.sirius.nga.NGASDK): what every ad's listener is told.
package cn.sirius.nga.properties;

public interface NGAdListener {
    void onRequestAd();

    <T extends NGAdController> void onReadyAd(T controller);

    void onShowAd();

    void onClickAd();

    void onCloseAd();

    void onErrorAd(int errorId, String errorMessage);
}

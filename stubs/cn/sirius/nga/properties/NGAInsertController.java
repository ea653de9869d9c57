// Part of the ad SDK stand-in (see cn.sirius.nga.NGASDK): a loaded interstitial.
package cn.sirius.nga.properties;

public class NGAInsertController extends NGAdController {

    NGAInsertController(NGAProperties properties) {
        super(properties);
    }
}

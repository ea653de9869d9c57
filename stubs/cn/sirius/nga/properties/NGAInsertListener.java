// Part of the ad SDK stand-in (see cn.sirius.nga.NGASDK).
package cn.sirius.nga.properties;

public interface NGAInsertListener extends NGAdListener {
}

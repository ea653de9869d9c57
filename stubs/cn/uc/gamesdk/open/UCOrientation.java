// Part of the channel SDK stand-in (see cn.uc.gamesdk.UCGameSdk).
package cn.uc.gamesdk.open;

public enum UCOrientation {
    PORTRAIT
}

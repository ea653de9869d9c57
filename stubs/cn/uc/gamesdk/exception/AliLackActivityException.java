// Part of the channel SDK stand-in (see cn.uc.gamesdk.UCGameSdk): init was given no activity.
package cn.uc.gamesdk.exception;

public class AliLackActivityException extends Exception {
}

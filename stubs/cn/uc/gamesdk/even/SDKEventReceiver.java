// Part of the channel SDK stand-in (see cn.uc.gamesdk.UCGameSdk): the game's receiver of SDK events,
// whose @Subscribe methods are called.
package cn.uc.gamesdk.even;

public abstract class SDKEventReceiver {
}

// Part of the channel SDK stand-in (see cn.uc.gamesdk.UCGameSdk): the game's settings for init.
package cn.uc.gamesdk.open;

public class GameParamInfo {

    private int gameId;
    private UCOrientation orientation;

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public void setOrientation(UCOrientation orientation) {
        this.orientation = orientation;
    }
}

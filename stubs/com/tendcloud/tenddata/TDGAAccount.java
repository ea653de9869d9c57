// Part of the analytics replacement (see TalkingDataGA): the player's account that events are recorded for.
package com.tendcloud.tenddata;

import android.util.Log;

public class TDGAAccount {

    public enum AccountType {
        TYPE2
    }

    static TDGAAccount current;

    private final String id;
    private AccountType type;

    private TDGAAccount(String id) {
        this.id = id;
    }

    /** Makes the account with this id the current one. */
    public static TDGAAccount setAccount(String id) {
        current = new TDGAAccount(id);
        Log.i(TalkingDataGA.TAG, "account " + id);
        return current;
    }

    public void setAccountType(AccountType type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return id + " (" + type + ")";
    }
}

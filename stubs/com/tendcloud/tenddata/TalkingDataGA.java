// Working replacement for the TalkingData game analytics SDK (its service cannot be reached here):
// it keeps the app's ids, makes the device id, and records each event as a log line, tag TalkingData.
package com.tendcloud.tenddata;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.Map;
import java.util.UUID;

public class TalkingDataGA {

    static final String TAG = "TalkingData";
    private static final String DEVICE_ID = "deviceId";

    private static String appId;
    private static String channelId;

    public static void init(Context context, String appId, String channelId) {
        TalkingDataGA.appId = appId;
        TalkingDataGA.channelId = channelId;
        Log.i(TAG, "init app " + appId + " channel " + channelId);
    }

    /** Made once, then kept in the app's SharedPreferences. */
    public static String getDeviceId(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(TAG, Context.MODE_PRIVATE);
        String id = preferences.getString(DEVICE_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            preferences.edit().putString(DEVICE_ID, id).apply();
        }
        return id;
    }

    public static void onEvent(String eventId, Map<String, Object> values) {
        Log.i(TAG, "event " + eventId + " " + values + " app " + appId + " channel " + channelId
                + " account " + TDGAAccount.current);
    }
}

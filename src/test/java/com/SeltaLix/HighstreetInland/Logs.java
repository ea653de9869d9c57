package com.SeltaLix.HighstreetInland;

import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** What the stand-ins wrote to the log, and AdsManager's ad state cleared for a test of its own. */
final class Logs {

    static List<String> of(String tag) {
        List<String> messages = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    /** The messages Unity got, as "NativeConnect.method(message)". */
    static List<String> unity() {
        return of("Unity");
    }

    /** AdsManager keeps its ads in static fields; each test starts with none loaded or shown. */
    static void clearAds() throws Exception {
        for (String name : new String[] {"mWindowManager", "bannerView", "bannerCtl", "videoCtr", "insertCtr"}) {
            Field field = AdsManager.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
        Field canCloseAd = AdsManager.class.getDeclaredField("canCloseAd");
        canCloseAd.setAccessible(true);
        canCloseAd.set(null, false);
    }
}

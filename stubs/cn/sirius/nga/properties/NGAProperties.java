// Part of the ad SDK stand-in (see cn.sirius.nga.NGASDK): one ad placement and its load, which calls
// onRequestAd, then after a delay onReadyAd with a controller, or onErrorAd.
package cn.sirius.nga.properties;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public abstract class NGAProperties {

    public static final long DELAY_MS = 500;
    public static final int ERROR_NO_AD = 40001;

    final Activity activity;
    final String posId;
    final ViewGroup container;
    NGAdListener listener;

    NGAProperties(Activity activity, String posId, ViewGroup container) {
        this.activity = activity;
        this.posId = posId;
        this.container = container;
    }

    public void setListener(NGAdListener listener) {
        this.listener = listener;
    }

    public void load() {
        listener.onRequestAd();
        later(new Runnable() {
            public void run() {
                if (!online(activity)) {
                    listener.onErrorAd(ERROR_NO_AD, "No active network");
                } else if (posId == null || posId.isEmpty()) {
                    listener.onErrorAd(ERROR_NO_AD, "No placement id");
                } else {
                    ready();
                }
            }
        }, DELAY_MS);
    }

    abstract NGAdController controller();

    void ready() {
        listener.onReadyAd(controller());
    }

    public static boolean online(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    public static void later(Runnable runnable, long delayMs) {
        new Handler(Looper.getMainLooper()).postDelayed(runnable, delayMs);
    }

    /** The ad's stand-in on screen: the word Ad, white on blue. */
    static View placeholder(Context context) {
        TextView ad = new TextView(context);
        ad.setText("Ad");
        ad.setTextColor(Color.WHITE);
        ad.setBackgroundColor(Color.rgb(0x15, 0x65, 0xC0));
        ad.setGravity(Gravity.CENTER);
        ad.setPadding(120, 30, 120, 30);
        return ad;
    }
}

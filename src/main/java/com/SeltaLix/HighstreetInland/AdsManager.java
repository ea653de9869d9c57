/*
 * Connects a Unity game to the NGA ad SDK. Startup runs a permission check, then SDK init, then a
 * splash ad, and then moves to UnityPlayerActivity; public static methods let Unity show banners,
 * interstitials and rewarded video. Banner, interstitial and video each follow one cycle: a load
 * passes a properties object and listener to NGASDK.loadAd, the listener's onReadyAd stores the
 * controller in a static field, show calls use that controller, and close clears it. Results reach
 * Unity through UnitySendMessage on the NativeConnect object, via nativeCallBack_Block or
 * nativeCallBack_Video. All state is static and tied to UnityPlayer.currentActivity.
 */
package com.SeltaLix.HighstreetInland;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewManager;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import cn.sirius.nga.NGASDK;
import cn.sirius.nga.NGASDKFactory;
import cn.sirius.nga.properties.NGABannerController;
import cn.sirius.nga.properties.NGABannerListener;
import cn.sirius.nga.properties.NGABannerProperties;
import cn.sirius.nga.properties.NGAInsertController;
import cn.sirius.nga.properties.NGAInsertListener;
import cn.sirius.nga.properties.NGAInsertProperties;
import cn.sirius.nga.properties.NGAVideoController;
import cn.sirius.nga.properties.NGAVideoListener;
import cn.sirius.nga.properties.NGAVideoProperties;
import cn.sirius.nga.properties.NGAWelcomeListener;
import cn.sirius.nga.properties.NGAWelcomeProperties;
import cn.sirius.nga.properties.NGAdController;

import com.unity3d.player.UnityPlayer;

import java.util.HashMap;
import java.util.Map;

public class AdsManager {

    /**
     * Request code for the batch built in checkPermission; the second request in onCreate uses 0
     * instead.
     */
    private static final int MY_PERMISSIONS_REQUEST = 1;

    /**
     * The splash ad renders into this view, which init looks up in the current activity's layout.
     */
    private static ViewGroup container;
    private static ImageView splashHolder;

    /**
     * Set by loadBannerAd and reused there and in onDestroy to remove the banner window; the
     * bannerView parent check keeps it from being used before the first add.
     */
    private static ViewManager mWindowManager=null;
    private static RelativeLayout bannerView = null;
    private static NGABannerProperties bannerPro = null;
    private static NGABannerController bannerCtl = null;

    /**
     * Null until videoListener.onReadyAd; getVideo_State and showVideoAD treat null as "no video
     * ready" and start a load.
     */
    private static NGAVideoController videoCtr = null;
    private static NGAInsertProperties insertPro= null;
    /**
     * Null until insertListener.onReadyAd and again after each close, which makes showBlock load
     * instead of show.
     */
    private static NGAInsertController insertCtr = null;

    private static NGAWelcomeProperties splashPro = null;
    /**
     * Two-step gate for leaving the splash: closeAd switches activities only when this is already
     * true, otherwise it just sets it.
     */
    private static boolean canCloseAd = false;

    private static String appId = "YOUR_APP_ID";
    private static String bannerId = "1537355806273";
    private static String videoId = "1537411415012";
    /**
     * showBlock overwrites this through ADID before an interstitial load, so it holds the ID of
     * the last requested block.
     */
    private static String insertId = "1537355886190";
    private static String splashId = "1537355886186";

    /**
     * On Android M and above, init starts here only if every permission in requestPermission is
     * already granted; below M, init runs at once. The second block then requests three
     * permissions again, with code 0, if any of them is missing.
     */
    public static void onCreate() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Log.e("ZC","________________1");
            requestPermission();
        } else {
            Log.e("ZC","________________2");
            onRequestPermissionSuccess();
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && (
                ContextCompat.checkSelfPermission(UnityPlayer.currentActivity, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(UnityPlayer.currentActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED||
                ContextCompat.checkSelfPermission(UnityPlayer.currentActivity, Manifest.permission.INTERNET) != PackageManager.PERMISSION_GRANTED
        )) {
            ActivityCompat.requestPermissions(UnityPlayer.currentActivity,
                    new String[]{
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_PHONE_STATE,
                            Manifest.permission.INTERNET
                    },
                    0);
        }
    }

    public static void requestPermission() {
        String[] permissions = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE,Manifest.permission.ACCESS_WIFI_STATE,
                Manifest.permission.ACCESS_FINE_LOCATION
        };
        checkPermission(permissions, MY_PERMISSIONS_REQUEST);
    }

    /**
     * Joins denied permissions with backticks, then splits them back into one array. Example: if
     * READ_PHONE_STATE and ACCESS_FINE_LOCATION are denied, sb holds each name followed by a
     * backtick, and split returns two elements because it drops the trailing empty piece. With
     * nothing denied, sb stays empty and init runs directly.
     */
    private static void checkPermission(String[] permissions, int permissionCode) {
        Context context = UnityPlayer.currentActivity.getApplicationContext();
        StringBuilder sb = new StringBuilder();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                sb.append(permission).append('`');
            }
        }
        if (0 < sb.length()) { // 如果有没有通过的权限
            ActivityCompat.requestPermissions(UnityPlayer.currentActivity, sb.toString().split("`"), permissionCode);
        } else {
            onRequestPermissionSuccess();
        }
    }

    protected static void onRequestPermissionSuccess() {
        // 权限申请成功的回调，作相应处理
        init();
    }

    public static void init() {

        // Both views must exist in the current activity's layout, because loadSplashAd hands
        // container to the SDK.
        container = UnityPlayer.currentActivity.findViewById(R.id.splash_ad_container);
        splashHolder = UnityPlayer.currentActivity.findViewById(R.id.splash_holder);
        initSdk(new NGASDK.InitCallback() {
            @Override
            public void success() {
                loadSplashAd();
            }

            // Setting the flag first makes closeAd leave the splash at once instead of only arming
            // the gate.
            @Override
            public void fail(Throwable throwable) {
                canCloseAd = true;
                closeAd();
            }
        });
    }

    private static void initSdk(NGASDK.InitCallback initCallback) {
        NGASDK ngasdk = NGASDKFactory.getNGASDK();
        Map<String, Object> args = new HashMap<>();
        args.put("appId", appId);
        args.put("debugMode", false);
        ngasdk.init(UnityPlayer.currentActivity, args, initCallback);
    }

    private static void loadSplashAd() {
        splashPro = new NGAWelcomeProperties(UnityPlayer.currentActivity, appId, splashId, container);
        splashPro.setListener(mAdListener);
        NGASDK ngasdk = NGASDKFactory.getNGASDK();
        ngasdk.loadAd(splashPro);
    }

    /**
     * Reached from SDK init failure and from splash close and error. When the flag is false, a
     * call only sets it; a call with the flag true starts UnityPlayerActivity and finishes the
     * current activity. Example: a splash onCloseAd with the flag still false arms it and returns
     * without switching, while the error paths set the flag themselves so one call switches.
     */
    protected static void closeAd() {
        if (canCloseAd) {
            toggleMainActivity();
            UnityPlayer.currentActivity.finish();
        } else {
            canCloseAd = true;
        }
    }

    protected static void toggleMainActivity() {
        UnityPlayer.currentActivity.startActivity(new Intent(UnityPlayer.currentActivity, UnityPlayerActivity.class));
    }

    /**
     * Each call removes any attached banner window and adds a new RelativeLayout directly to the
     * window manager. The window wraps its content, sits bottom-centre and is not focusable, so it
     * does not take key focus from the activity. The SDK fills this layout, and
     * bannerListener.onReadyAd then shows it.
     */
    private static void loadBannerAd() {
        if (bannerView != null && bannerView.getParent() != null) {
            mWindowManager.removeView(bannerView);
        }
        bannerView = new RelativeLayout(UnityPlayer.currentActivity);

        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity= Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        // Stored so the next call and onDestroy remove this same view through the same manager.
        mWindowManager = (WindowManager) UnityPlayer.currentActivity.getSystemService(Context.WINDOW_SERVICE);
        mWindowManager.addView(bannerView, params);

        bannerPro = new NGABannerProperties(UnityPlayer.currentActivity, appId, bannerId, bannerView);
        bannerPro.setListener(bannerListener);
        NGASDK ngasdk = NGASDKFactory.getNGASDK();
        ngasdk.loadAd(bannerPro);
    }

    public static void loadVideoAd() {
        NGAVideoProperties properties = new NGAVideoProperties(UnityPlayer.currentActivity, appId, videoId);
        properties.setListener(videoListener);
        NGASDK ngasdk = NGASDKFactory.getNGASDK();
        ngasdk.loadAd(properties);
    }

    /**
     * With a ready controller, the ad is shown on the UI thread. Otherwise this call only starts a
     * load and shows nothing, so the caller must ask again after videoListener.onReadyAd.
     */
    public static void showVideoAD() {
        if(videoCtr != null) {
            UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
                public void run() {
                    try {
                        videoCtr.showAd();
                    } catch (Exception exception) {
                    }
                }
            });
        }
        else{
            loadVideoAd();
        }
    }

    /**
     * The placement argument is not read. With no controller this loads a banner, and
     * bannerListener.onReadyAd calls back here, so the second pass takes the show branch.
     */
    public static void showBanner(String placement) {
		if(bannerCtl != null) {
            UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
                public void run() {
                    try {
                        bannerCtl.showAd();
                    } catch (Exception exception) {
                    }
                }
            });
        }
        else{
            loadBannerAd();
        }
    }

    /**
     * Does nothing before a banner controller exists. It does not remove the bannerView window;
     * loadBannerAd or onDestroy does that.
     */
    public static void hideBanner(String placement) {
        if(bannerCtl != null) {
            UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
                public void run() {
                    try {
                        bannerCtl.closeAd();
                    } catch (Exception exception) {
                    }
                }
            });
        }
    }

    public static void showVideo(int adid) {
        // The reward is reported by videoListener.onCompletedAd, once the video has been watched.
        showBlock(adid);
    }

    /**
     * Routes by id: 17 and above rebuild the banner, 4 and 8 go to rewarded video, and any other
     * id picks an interstitial ID through ADID. Example: adid 5 sets insertId, then shows
     * insertCtr if it is ready, else loads one. A controller already loaded under an earlier ID is
     * shown as is, because insertId only feeds the next loadInsertAd. On every route, Unity gets
     * nativeCallBack_Block right after the request is posted, not after the ad closes.
     */
    public static void showBlock(int adid) {
        if(adid >= 17){
            UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
                public void run() {
                        loadBannerAd();
                }
            });
        }
        else if(adid == 4 || adid == 8){
            showVideoAD();
        }
        else{
            insertId = ADID(adid);
            if(insertCtr != null) {
                UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
                    public void run() {
                        try {
                            insertCtr.showAd();
                        } catch (Exception exception) {
                        }
                    }
                });
            }
            else{
                loadInsertAd();
            }
        }

        UnityPlayer.UnitySendMessage("NativeConnect", "nativeCallBack_Block", "");
    }

    /**
     * Maps a block id to an interstitial ad ID; unlisted ids such as 0, 14 or anything from 17 up
     * fall through to an empty string. Cases 4 and 8 return videoId, but showBlock sends those ids
     * to video before calling here.
     */
    public static String ADID(int id)
    {
        String curID = "";
        switch (id)
        {
            case 1:
            case 5:
            case 6:
                curID = "1537355963249";
                break;
            case 2:
            case 3:
            case 7:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 15:
            case 16:
                curID = "1537411415014";
                break;
            case 4:
            case 8:
                curID = videoId;
                break;
        }
        return curID;
    }

    private static void loadInsertAd() {
        // Uses insertId as it is now, so the latest showBlock decides which interstitial is
        // fetched. The last argument is passed as null.
        insertPro = new NGAInsertProperties(UnityPlayer.currentActivity, appId, insertId, null);
        insertPro.setListener(insertListener);
        NGASDK ngasdk = NGASDKFactory.getNGASDK();
        ngasdk.loadAd(insertPro);
    }

    public static void onDestroy() {
        // The banner window belongs to the activity, so it goes with it, and the next showBanner
        // loads a new one.
        if (bannerView != null && bannerView.getParent() != null) {
            mWindowManager.removeView(bannerView);
        }
        bannerCtl = null;
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    //广告监听接口
    public static NGAWelcomeListener mAdListener = new NGAWelcomeListener() {

        @Override
        public void onRequestAd() {

        }

        @Override
        public <T extends NGAdController> void onReadyAd(T controller) {

        }

        @Override
        public void onShowAd() {
            // Splash events use nativeCallBack_Video with an empty payload, the same message
            // videoListener sends on error.
            UnityPlayer.UnitySendMessage("NativeConnect", "nativeCallBack_Video", "");
        }

        @Override
        public void onTimeTickAd(long millisUntilFinished) {

        }

        @Override
        public void onClickAd() {
            Log.e("ZC","点击闪屏");

        }

        @Override
        public void onCloseAd() {
            // closeAd may only arm the gate here. The video load starts a rewarded ad so one can
            // be ready for later showVideoAD calls.
            closeAd();
            UnityPlayer.UnitySendMessage("NativeConnect", "nativeCallBack_Video", "");
            loadVideoAd();
        }

        @Override
        public void onErrorAd(int errorId, String errorMessage) {
            Log.e("ZC", "开屏失败: _______" + errorId + "______" + errorMessage);

            UnityPlayer.UnitySendMessage("NativeConnect", "nativeCallBack_Video", "");

            // Forcing the flag means a splash failure moves to the game with a single closeAd
            // call.
            canCloseAd = true;
            closeAd();
        }

    };

    private static NGABannerListener bannerListener = new NGABannerListener() {

        @Override
        public void onRequestAd() {
            Log.e("ZC","请求banar");
        }

        @Override
        public <T extends NGAdController> void onReadyAd(T controller) {
            // Storing the controller before calling showBanner makes showBanner take its show
            // branch instead of loading again.
            bannerCtl = (NGABannerController) controller;
            Log.e("ZC","显示横幅");
            showBanner("");
        }

        @Override
        public void onShowAd() {

        }

        @Override
        public void onClickAd() {

        }

        @Override
        public void onCloseAd() {
            // Cleared so the next showBanner loads a fresh banner.
            bannerCtl = null;
        }

        @Override
        public void onErrorAd(int errorId, String errorMessage) {
            Log.e("ZC","加载banar失败" + errorId + "   " + errorMessage);
        }

    };

    private static NGAVideoListener videoListener = new NGAVideoListener() {

        @Override
        public void onRequestAd() {
            Log.e("zc","通知广告请求");
        }

        @Override
        public <T extends NGAdController> void onReadyAd(T controller) {
            videoCtr = (NGAVideoController) controller;
            Log.e("zc","广告已准备好");
        }

        @Override
        public void onShowAd() {

        }

        @Override
        public void onClickAd() {

        }

        @Override
        public void onCompletedAd() {
            // Only this path sends "Success"; error and splash paths send an empty string to the
            // same method.
            UnityPlayer.UnitySendMessage("NativeConnect", "nativeCallBack_Video", "Success");
        }

        @Override
        public void onCloseAd() {
            // Clearing before the reload makes getVideo_State report false until the next
            // onReadyAd.
            videoCtr = null;
            loadVideoAd();
        }

        @Override
        public void onErrorAd(int errorId, String errorMessage) {
            // Errors also reload at once, so each failed load starts another.
            videoCtr = null;
            Log.e("ZC", errorId + "    " + errorMessage);
            UnityPlayer.UnitySendMessage("NativeConnect", "nativeCallBack_Video", "");
            loadVideoAd();
        }

    };

    private static NGAInsertListener insertListener = new NGAInsertListener() {
        @Override
        public void onRequestAd() {

        }

        @Override
        public <T extends NGAdController> void onReadyAd(T controller) {
            insertCtr = (NGAInsertController) controller;
            // Unity gets nativeCallBack_Block on ready, close and error, as well as from showBlock
            // itself.
            UnityPlayer.UnitySendMessage("NativeConnect", "nativeCallBack_Block", "");
        }

        @Override
        public void onShowAd() {

        }

        @Override
        public void onCloseAd() {
            insertCtr = null;
            // The reload uses whatever insertId holds now, which may differ from the ad just
            // closed.
            loadInsertAd();
            UnityPlayer.UnitySendMessage("NativeConnect", "nativeCallBack_Block", "");
        }

        @Override
        public void onClickAd() {

        }

        @Override
        public void onErrorAd(int errorId, String errorMessage) {
            // insertCtr is not touched here; if no ad had loaded it stays null, and the next
            // showBlock tries the load again.
            UnityPlayer.UnitySendMessage("NativeConnect", "nativeCallBack_Block", "");
            Log.e("插屏错误回调",errorId + "   " + errorMessage);
        }

    };

    /**
     * Polling also drives loading. A false answer has already started a load, so a later poll
     * returns true once onReadyAd has run. The placement argument is not read.
     */
    public static boolean getVideo_State(String placement) {
        if(videoCtr != null) return true;
        else {
            loadVideoAd();
            return false;
        }
    }

    public static void showToast(String message){
        // Posted to the UI thread because a Toast must be created on a looper thread, which lets
        // callers use this from any thread.
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                Toast.makeText(UnityPlayer.currentActivity, message,
                        Toast.LENGTH_SHORT).show();
            }
        });
    }
}

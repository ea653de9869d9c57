/*
 * Bridges a Unity game to the UC game SDK and TalkingData analytics through static methods,
 * reporting results to the Unity object "NativeConnect" via UnitySendMessage. onCreate must run
 * first: it starts TalkingData, registers UC SDK event handlers, then initialises the SDK. Login
 * uses the TalkingData device id as the account id, kept in OPEN_ID.
 */
package com.SeltaLix.HighstreetInland;

import android.widget.Toast;

import cn.uc.gamesdk.UCGameSdk;
import cn.uc.gamesdk.even.SDKEventReceiver;
import cn.uc.gamesdk.even.Subscribe;
import cn.uc.gamesdk.exception.AliLackActivityException;
import cn.uc.gamesdk.open.GameParamInfo;
import cn.uc.gamesdk.open.UCOrientation;
import cn.uc.gamesdk.param.SDKParams;

import com.tendcloud.tenddata.TDGAAccount;
import com.tendcloud.tenddata.TalkingDataGA;
import com.unity3d.player.UnityPlayer;

import java.util.HashMap;
import java.util.Map;

public class UnityConnect {

	/**
	 * Empty until callSDKLogin stores the device id.
	 */
	public static String OPEN_ID = "";

	public static void onCreate() {
		TalkingDataGA.init(UnityPlayer.currentActivity,
				"YOUR_TALKINGDATA_APP_ID", "");
		// The SDK routes its events to these methods by the numeric code in each @Subscribe.
		SDKEventReceiver eventReceiver = new SDKEventReceiver() {
			@Subscribe(event = 1)
			private void onInitSucc() {
			}

			@Subscribe(event = 2)
			private void onInitFailed(String data) {
			}

			@Subscribe(event = 15)
			private void onExit(String data) {
				// Unity is told before System.exit(0), since nothing can be sent once the process
				// ends.
				UnityPlayer.UnitySendMessage("NativeConnect",
						"nativeCallBack_Exit", "");
				System.exit(0);
			}
		};
		// Registered before init so that the init success or failure events reach this receiver.
		UCGameSdk.defaultSdk().registerSDKEventReceiver(eventReceiver);
		init("");
	}

	public static void init(String str) {
		GameParamInfo gameParamInfo = new GameParamInfo();
		// UC game id
		gameParamInfo.setGameId(0);
		gameParamInfo.setOrientation(UCOrientation.PORTRAIT);

		SDKParams sdkParams = new SDKParams();
		sdkParams.put("gameParams", gameParamInfo);

		try {
			UCGameSdk.defaultSdk().initSdk(UnityPlayer.currentActivity,
					sdkParams);
		} catch (AliLackActivityException e) {

			e.printStackTrace();
		}
	}

	public static void callSDKLogin(String info) {
		String openId = TalkingDataGA
				.getDeviceId(UnityPlayer.currentActivity);
		OPEN_ID = openId;
		TDGAAccount account = TDGAAccount.setAccount(openId);
		account.setAccountType(TDGAAccount.AccountType.TYPE2);
		
		UnityPlayer.UnitySendMessage("NativeConnect", "nativeCallBack_Login",
				"");
	}

	public static void callSDKExit(String info) {

		try {
			UCGameSdk.defaultSdk().exit(UnityPlayer.currentActivity, null);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public static void callSDKPay(String payInfo) {

	}

	public static void postEvent(String eventInfo) {
		// Expects "event#key#value", e.g. "level#stage#3" sends event "level" with {stage: "3"};
		// fewer than three parts throws ArrayIndexOutOfBoundsException, extra parts are ignored.
		String[] eventStr = eventInfo.split("#");
		Map<String, Object> map = new HashMap<String, Object>();
		map.put(eventStr[1], eventStr[2]);
		TalkingDataGA.onEvent(eventStr[0], map);
	}

	public static void showToast(String str) {
		// Toasts must be shown on the UI thread, not the caller's thread.
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			public void run() {
				Toast.makeText(UnityPlayer.currentActivity, str,
						Toast.LENGTH_SHORT).show();
			}
		});
	}

	public static void tuichu() {
		callSDKExit("");
	}

}

// Part of the channel SDK stand-in (see cn.uc.gamesdk.UCGameSdk): named parameters for its calls.
package cn.uc.gamesdk.param;

import java.util.HashMap;

public class SDKParams extends HashMap<String, Object> {
}

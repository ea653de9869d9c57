// Stand-in for the UC channel and sign-in SDK (a sign-in service, not rebuilt): init and exit send
// their events to the registered receiver's @Subscribe methods.
package cn.uc.gamesdk;

import android.app.Activity;

import cn.uc.gamesdk.even.SDKEventReceiver;
import cn.uc.gamesdk.even.Subscribe;
import cn.uc.gamesdk.exception.AliLackActivityException;
import cn.uc.gamesdk.open.GameParamInfo;
import cn.uc.gamesdk.param.SDKParams;

import java.lang.reflect.Method;

public class UCGameSdk {

    static final int EVENT_INIT_SUCCEEDED = 1;
    static final int EVENT_INIT_FAILED = 2;
    static final int EVENT_EXIT = 15;

    private static final UCGameSdk SDK = new UCGameSdk();

    private SDKEventReceiver receiver;

    public static UCGameSdk defaultSdk() {
        return SDK;
    }

    public void registerSDKEventReceiver(SDKEventReceiver receiver) {
        this.receiver = receiver;
    }

    public void initSdk(Activity activity, SDKParams params) throws AliLackActivityException {
        if (activity == null) {
            throw new AliLackActivityException();
        }
        if (params.get("gameParams") instanceof GameParamInfo) {
            send(EVENT_INIT_SUCCEEDED, null);
        } else {
            send(EVENT_INIT_FAILED, "gameParams holds no GameParamInfo");
        }
    }

    /** The player's exit, confirmed at once. */
    public void exit(Activity activity, SDKParams params) {
        send(EVENT_EXIT, "");
    }

    private void send(int event, String data) {
        if (receiver == null) {
            return;
        }
        for (Method method : receiver.getClass().getDeclaredMethods()) {
            Subscribe subscribe = method.getAnnotation(Subscribe.class);
            if (subscribe == null || subscribe.event() != event) {
                continue;
            }
            method.setAccessible(true);
            try {
                if (method.getParameterTypes().length == 0) {
                    method.invoke(receiver);
                } else {
                    method.invoke(receiver, data);
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}

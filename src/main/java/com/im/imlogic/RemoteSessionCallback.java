package com.im.imlogic;

import android.os.Handler;
import android.os.Looper;

import com.im.imcore.IMBridger;

import org.json.JSONObject;

/**
 * The answer of a remote session message query (LVIMMsgManager.queryRemoteSessionMessage): on the main thread,
 * RemoteSessionListTask reads the messages from it and hands them to the caller's listener.
 */
public class RemoteSessionCallback implements IMBridger.IMQuerySessionMessageListener {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public final LVIMMsgManager manager;
    public final IMBridger.IMQueryRemoteSessionMessageListener listener;

    public RemoteSessionCallback(LVIMMsgManager manager, IMBridger.IMQueryRemoteSessionMessageListener listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public void onIMQuerySessionMessageCallback(int result, int responseCode, int bizCode, Object data) {
        if (listener == null) {
            return;
        }
        MAIN.post(new RemoteSessionListTask(this, result, responseCode, bizCode,
                data instanceof JSONObject ? (JSONObject) data : null));
    }
}

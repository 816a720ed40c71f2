/*
 * Receives messages, requests and reports from the Unity plugin and moves them onto a dedicated
 * HandlerThread, where they are dispatched to a UnityBridgeListener. The constructor registers
 * this object with UnityBridge and starts the thread. Each plugin callback wraps its arguments in
 * a BridgeMessage or BridgeReport and posts it under a what code, and a handler built lazily on
 * the thread's looper switches on that code. Listener methods therefore run on the bridge thread,
 * not on the plugin's calling thread.
 */
package unity.bridge;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import androidx.annotation.NonNull;

import app.lang.KeyCombiner;

import com.unity.plugin.ILMUnityMessageCallBack;
import com.unity.plugin.UnityBridge;
import com.unity.plugin.UnityMessageCallBack;
import com.unity.plugin.UnityRequestCallBack;

import org.json.JSONObject;

public class UnityBridgeHandler implements ILMUnityMessageCallBack {

    /**
     * Checked on each dispatch, so items handled while it is null are dropped.
     */
    public UnityBridgeListener listener;
    public Handler handler;
    //持有的回调
    public UnityMessageCallBack unityCallBack;
    @Override
    public void LMSendMessageToNative(String msg, String callbackName, UnityMessageCallBack callBack) {
        // Registration happens before the thread is assigned, so a callback arriving in that gap
        // is dropped here.
        if (this.thread == null) return;
        // Plain messages carry no key; the callback name travels in the path field.
        getHandler().sendMessage(getHandler().obtainMessage(MESSAGE_UNITY, new BridgeMessage(msg, null, callbackName, callBack)));
    }

    @Override
    public void LMSendRequestToNative(String json, String key, String callbackName, UnityRequestCallBack callBack) {
        if (this.thread == null) return;
        getHandler().sendMessage(getHandler().obtainMessage(MESSAGE_REQUEST, new BridgeMessage(json, key, callbackName, callBack)));
    }

    @Override
    public void LMSendReportToNative(int code, String callbackName) {
        if (this.thread == null) return;
        // Only callbackName is kept by BridgeReport, and the code is set separately afterwards.
        BridgeReport report = new BridgeReport("",
                "",callbackName);
        report.code = code;
        getHandler().sendMessage(getHandler().obtainMessage(MESSAGE_REPORT, report));
    }


    public HandlerThread thread = null;
    public UnityBridgeHandler() {
        UnityBridge.setCallBack(this);
        // The thread is started at once so its looper exists when getHandler first runs.
        thread = new HandlerThread(KeyCombiner.combine("", ""));
        thread.start();
    }


    /**
     * HandlerThread.getLooper blocks until the started thread has prepared its looper, and the
     * handler bound to it runs handleMessage on that thread.
     */
    public Handler getHandler() {
        if (this.thread == null) return null;
        if (handler == null) {
            handler = new Handler(thread.getLooper()) {
                @Override
                public void handleMessage(@NonNull Message msg) {
                    super.handleMessage(msg);
                    switch (msg.what) {
                        case MESSAGE_UNITY: {
                            if (msg.obj instanceof BridgeMessage) {
                                BridgeMessage bm = (BridgeMessage) msg.obj;
                                String json = bm.json;
                                try {
                                    // Invalid JSON is printed and the listener is skipped for that
                                    // message, because the call sits inside the try.
                                    JSONObject jsonObject = new JSONObject(json);
                                    // optInt gives 0 for a missing field, so only an explicit type
                                    // of 1 replaces the stored callback.
                                    int type = jsonObject.optInt(KeyCombiner.combine("",""));
                                    if (type == 1) {
                                        //传递回调
                                        unityCallBack = (UnityMessageCallBack) bm.callback;
                                    }
                                    // The listener sees every parsed message, including type 1
                                    // ones whose callback was just stored.
                                    if (listener != null) {
                                        listener.onMessage(bm);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        break;
                        // Requests are passed on without parsing their JSON.
                        case MESSAGE_REQUEST: {
                            if (msg.obj instanceof BridgeMessage) {
                                BridgeMessage bm = (BridgeMessage) msg.obj;
                                if (listener != null) {
                                    listener.onRequest(bm);
                                }
                            }
                        }
                        break;
                        case MESSAGE_REPORT: {
                            if (msg.obj instanceof BridgeReport) {
                                BridgeReport report = (BridgeReport) msg.obj;
                                if (listener != null) listener.onReport(report);
                            }
                        }
                        break;
                        // Unknown codes are ignored.
                        default: {
                        }
                        break;
                    }
                }
            };
        }
        return handler;
    }

    /**
     * These codes are used both when posting and as switch labels, so they must stay distinct.
     */
    protected final int MESSAGE_UNITY = 1;
    protected final int MESSAGE_REQUEST = 2;
    protected final int MESSAGE_REPORT = 3;

}

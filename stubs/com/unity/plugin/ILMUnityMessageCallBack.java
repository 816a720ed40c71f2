// Stand-in for the Unity plugin bridge (com.unity.plugin, the Java side of the plugin that the Unity scene calls;
// part of the Unity host program, not rebuilt). With no scene, nothing calls into it. ILMUnityMessageCallBack: what the scene sends to the app.
package com.unity.plugin;

public interface ILMUnityMessageCallBack {
    void LMSendMessageToNative(String msg, String callbackName, UnityMessageCallBack callBack);

    void LMSendRequestToNative(String json, String key, String callbackName, UnityRequestCallBack callBack);

    void LMSendReportToNative(int code, String callbackName);
}

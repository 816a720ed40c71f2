// Stand-in for the Unity plugin bridge (com.unity.plugin, the Java side of the plugin that the Unity scene calls;
// part of the Unity host program, not rebuilt). With no scene, nothing calls into it. UnityBridge: holds the app's receiver of the scene's messages.
package com.unity.plugin;

public class UnityBridge {
    private static volatile ILMUnityMessageCallBack callBack;

    public static void setCallBack(ILMUnityMessageCallBack receiver) {
        callBack = receiver;
    }
}

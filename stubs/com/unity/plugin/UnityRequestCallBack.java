// Stand-in for the Unity plugin bridge (com.unity.plugin, the Java side of the plugin that the Unity scene calls;
// part of the Unity host program, not rebuilt). With no scene, nothing calls into it. UnityRequestCallBack: the answer to a request of the scene.
package com.unity.plugin;

public interface UnityRequestCallBack {
    void OnResponseCallBack(int flags, String eventName, String data);
}

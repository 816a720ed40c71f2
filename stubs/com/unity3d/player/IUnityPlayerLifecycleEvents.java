// Stand-in for the Unity player (com.unity3d.player, the Unity engine that hosts the 3D scenes; not a served package):
// a host program, not rebuilt. The player is an empty view: it renders nothing and takes no input. IUnityPlayerLifecycleEvents: what the player tells its owner.
package com.unity3d.player;

public interface IUnityPlayerLifecycleEvents {
    void onUnityPlayerUnloaded();

    void onUnityPlayerQuitted();
}

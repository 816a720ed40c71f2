// Stand-in for the Unity player (com.unity3d.player, the Unity engine that hosts the 3D scenes; not a served package):
// a host program, not rebuilt. The player is an empty view: it renders nothing and takes no input. MultiWindowSupport: the player's window is not resizable; the activity's multi-window mode is saved and
// compared with its mode later.
package com.unity3d.player;

import android.app.Activity;

public class MultiWindowSupport {
    private static boolean savedMultiWindowMode;

    public static boolean getAllowResizableWindow(Activity activity) {
        return false;
    }

    public static void saveMultiWindowMode(Activity activity) {
        savedMultiWindowMode = activity.isInMultiWindowMode();
    }

    public static boolean isMultiWindowModeChangedToTrue(Activity activity) {
        return !savedMultiWindowMode && activity.isInMultiWindowMode();
    }
}

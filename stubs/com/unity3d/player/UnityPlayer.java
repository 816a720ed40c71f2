// Stand-in for the Unity player (com.unity3d.player, the Unity engine that hosts the 3D scenes; not a served package):
// a host program, not rebuilt. The player is an empty view: it renders nothing and takes no input. UnityPlayer.
package com.unity3d.player;

import android.app.Activity;
import android.view.InputEvent;
import android.view.Surface;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout {
    public UnityPlayer(Activity activity) {
        super(activity);
    }

    public void resume() {
    }

    public void pause() {
    }

    public void windowFocusChanged(boolean hasFocus) {
    }

    /** No scene takes the event. */
    public boolean injectEvent(InputEvent event) {
        return false;
    }

    /** Nothing is drawn to the given surface. */
    public boolean displayChanged(int index, Surface surface) {
        return false;
    }
}

/*
 * Keeps one process-wide UnityPlayer, ties it to an activity held through a weak reference, and
 * moves its view in and out of containers while passing lifecycle, focus and input events to it.
 * bindActivity has to come first, since it creates the player and records the activity;
 * attachToView and detachPlayer then add and remove the player view, and the pause and resume
 * hooks follow the activity. Messages go to callbacks through a UnityBridgeHandler whose listener
 * setCallback and clearCallback set and clear.
 */
package unity;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.unity.plugin.UnityMessageCallBack;
import com.unity.plugin.UnityRequestCallBack;
import com.unity3d.player.IUnityPlayerLifecycleEvents;
import com.unity3d.player.MultiWindowSupport;
import com.unity3d.player.UnityPlayer;

import java.lang.ref.WeakReference;

import unity.bridge.UnityBridgeHandler;
import unity.bridge.UnityBridgeListener;
import util.strings.StringDecoder;

public final class UnityPlayerManager implements IUnityPlayerLifecycleEvents {
    public static volatile UnityPlayerManager mPlayerManager;
    public volatile UnityPlayer player;
    public volatile WeakReference<Activity> activityRef;
    public volatile UnityBridgeListener callbackHolder;
    public volatile UnityBridgeHandler bridge = new UnityBridgeHandler();
    /** The listener the avatar screen registers; it also hands it to the bridge. */
    public volatile UnityBridgeListener bridgeListener;

    public UnityPlayerManager() {
        if (this.callbackHolder != null) {
            this.bridge.listener = this.callbackHolder;
        }
    }

    /**
     * Double-checked locking: the volatile field lets callers skip the lock once the manager
     * exists, and the second null check inside the lock keeps two first callers from building two
     * managers.
     */
    public static UnityPlayerManager getInstance() {
        if (mPlayerManager == null) {
            synchronized (UnityPlayerManager.class) {
                if (mPlayerManager == null) {
                    mPlayerManager = new UnityPlayerManager();
                }
            }
        }
        return mPlayerManager;
    }

    /**
     * Returns false when there is no container or no player yet; a player that still has a parent
     * throws, so detachPlayer must run before it is attached to a new container.
     */
    public boolean attachToView(ViewGroup container, boolean needResume) {
        if (container == null) {
            return false;
        }
        UnityPlayer player = this.player;
        if (player == null) {
            return false;
        }
        ViewGroup parent = (ViewGroup) player.getParent();
        if (parent != null) {
            throw new RuntimeException(StringDecoder.decode("", ""));
        }
        container.addView(player);
        if (needResume) {
            Activity activity = getActivity();
            if (activity == null) {
                throw new RuntimeException(StringDecoder.decode("", ""));
            }
            // Resumes unless resizable windows are allowed and the multi-window mode has not
            // changed to true; with resizable windows off it always resumes. onActivityResume uses
            // the same condition.
            boolean success = !MultiWindowSupport.getAllowResizableWindow(activity) || MultiWindowSupport.isMultiWindowModeChangedToTrue(activity);
            if (success) {
                player.resume();
            }
        }
        return true;
    }

    public final Activity getActivity() {
        WeakReference<Activity> weakReference = this.activityRef;
        if (weakReference == null) {
            return null;
        }
        return weakReference.get();
    }

    public InputResult injectKeyEvent(KeyEvent event) {
        // Only action 2, KeyEvent.ACTION_MULTIPLE, is passed to the player; any other action, or
        // no player, gives null.
        if (event.getAction() == 2) {
            UnityPlayer player = this.player;
            if (player != null) {
                boolean isSet = player.injectEvent(event);
                // The result's success and handled both take the value injectEvent returns.
                return new InputResult(true, isSet, true);
            }
        }
        return null;
    }

    public InputResult injectMotionEvent(MotionEvent event) {
        UnityPlayer player = this.player;
        if (player != null) {
            boolean isSet = player.injectEvent(event);
            return new InputResult(true, isSet, true);
        }
        return null;
    }

    public InputResult injectKeyEventFiltered(int keyCode, KeyEvent event) {
        // Key codes 3, 4, 187 and 284 are KEYCODE_HOME, KEYCODE_BACK, KEYCODE_APP_SWITCH and
        // KEYCODE_ALL_APPS; they never reach the player and yield null, as a missing player does.
        switch (keyCode) {
            case 3:
            case 4:
            case 187:
            case 284:
                return null;
            default:
                UnityPlayer player = this.player;
                if (player != null) {
                    boolean isSet = player.injectEvent(event);
                    return new InputResult(true, isSet, true);
                }
                return null;
        }
    }

    /**
     * Filters the same four key codes and builds the same result as injectKeyEventFiltered.
     */
    public InputResult injectKeyEventChecked(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case 3:
            case 4:
            case 187:
            case 284:
                return null;
            default:
                UnityPlayer player = this.player;
                if (player != null) {
                    boolean isSet = player.injectEvent(event);
                    return new InputResult(true, isSet, true);
                }
                return null;
        }
    }

    /**
     * Throws when a different activity is still bound, while binding the same one again is
     * allowed. The player is built only on the first bind and kept after that, and the weak
     * reference lets the activity be collected without an unbind.
     */
    public void bindActivity(Activity activity) {
        Activity activityBind = getActivity();
        if (activityBind != null && !activityBind.equals(activity)) {
            throw new RuntimeException(StringDecoder.decode("", ""));
        }
        Intent intent = activity.getIntent();
        // Copies the intent's string extra under one decoded name into another decoded name before
        // the player is built from this activity.
        String stringExtra = intent.getStringExtra(StringDecoder.decode("", ""));
        intent.putExtra(StringDecoder.decode("", ""), stringExtra);
        if (this.player == null) {
            this.player = new UnityPlayer(activity);
        }
        this.player.requestFocus();
        this.activityRef = new WeakReference<>(activity);
    }

    public void onActivityPause(Activity activity) {
        // The mode is saved before the check so later resume checks can compare against it; with
        // resizable windows allowed the player keeps running while the activity is paused.
        MultiWindowSupport.saveMultiWindowMode(activity);
        if (MultiWindowSupport.getAllowResizableWindow(activity)) {
            return;
        }
        UnityPlayer player = this.player;
        if (player != null) {
            player.pause();
        }
    }

    public void onActivityResume(Activity activity) {
        // Skips the resume only when resizable windows are allowed and the mode has not changed to
        // true.
        if (MultiWindowSupport.getAllowResizableWindow(activity) && !MultiWindowSupport.isMultiWindowModeChangedToTrue(activity)) {
            return;
        }
        UnityPlayer player = this.player;
        if (player != null) {
            player.resume();
        }
    }

    public void onWindowFocusChanged(boolean hasFocus) {
        UnityPlayer player = this.player;
        if (player != null) {
            player.windowFocusChanged(hasFocus);
        }
    }

    public InputResult injectTouchEvent(MotionEvent event) {
        UnityPlayer player = this.player;
        if (player != null) {
            boolean isSet = player.injectEvent(event);
            return new InputResult(true, isSet, true);
        }
        return null;
    }

    /**
     * The flag decides whether the player is paused before its view is taken out; once removed the
     * player has no parent, which attachToView requires.
     */
    public void detachPlayer(boolean pause) {
        UnityPlayer player = this.player;
        if (player == null) {
            return;
        }
        if (pause) {
            player.pause();
        }
        ViewParent viewParent = player.getParent();
        if (viewParent != null) {
            ViewGroup viewGroup = (ViewGroup) viewParent;
            viewGroup.removeView(player);
        }
    }

    /** Hands the bridge the listener for the player's messages (null clears it). */
    public void setCallback(UnityBridgeListener listener) {
        this.callbackHolder = listener;
        if (this.bridge != null) {
            this.bridge.listener = listener;
        }
    }

    /** Resumes or pauses the player. */
    public void setRunning(boolean running) {
        UnityPlayer player = this.player;
        if (player == null) {
            return;
        }
        if (running) {
            player.resume();
        } else {
            player.pause();
        }
    }

    /**
     * Clears both the stored listener and the bridge listener whichever listener is passed in.
     */
    public void clearCallback(UnityBridgeListener unityCallBack) {
        this.callbackHolder = null;
        if (this.bridge != null) {
            this.bridge.listener = null;
        }
    }

    /**
     * A message callback in extra gets OnMessageCallBack and a request callback gets
     * OnResponseCallBack; any other extra, null included, falls back to the bridge's
     * unityCallBack, and nothing happens when that is null.
     */
    public void sendMessage(int flags, String eventName, String data, Object extra) {
        if (this.bridge != null) {
            UnityBridgeHandler handler = this.bridge;
            if (extra instanceof UnityMessageCallBack) {
                ((UnityMessageCallBack) extra).OnMessageCallBack(flags, eventName, data);
            } else if (extra instanceof UnityRequestCallBack) {
                ((UnityRequestCallBack) extra).OnResponseCallBack(flags, eventName, data);
            } else {
                UnityMessageCallBack messageCallBack = handler.unityCallBack;
                if (messageCallBack != null) {
                    messageCallBack.OnMessageCallBack(flags, eventName, data);
                }
            }
        }
    }

    @Override // com.unity3d.player.IUnityPlayerLifecycleEvents
    public void onUnityPlayerUnloaded() {
        Activity activity = getActivity();
        if (activity != null) {
            // moveTaskToBack(true) sends the whole task to the back whether or not this activity
            // is the task's root.
            activity.moveTaskToBack(true);
        }
    }

    @Override // com.unity3d.player.IUnityPlayerLifecycleEvents
    public void onUnityPlayerQuitted() {
    }
}

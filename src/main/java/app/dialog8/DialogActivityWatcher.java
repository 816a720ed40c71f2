/*
 * Mirrors each activity's lifecycle into per-activity dialog state kept in LMDialogConfig, keyed
 * by the int activity id that every callback receives. Creation records the class name and creates
 * an LMLifecycleOwner, and start, resume, pause and stop forward the matching event to that
 * owner's registry. Destruction removes the owner, the recorded entry, the remaining dialog queue,
 * the cached window and any overlay container for the id. An activity whose onActivityCreated was
 * never seen has no owner, so its other events are skipped.
 */
package app.dialog8;

import android.app.Activity;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;

import app.dialog12.DialogCallback;

import com.lorbenix.lmdialogcomponent.LMDialogConfig;
import com.lorbenix.lmdialogcomponent.lifecycle.LMLifecycleOwner;
import com.lorbenix.lmdialogcomponent.watcher.ActivityCallbacks;

import decor.ActivityWindowCache;
import overlay.OverlayManager;
import overlay.OverlayWindow;

public class DialogActivityWatcher implements ActivityCallbacks {
    public final LMDialogConfig dialogManager;

    public DialogActivityWatcher(LMDialogConfig dialogManager) {
        this.dialogManager = dialogManager;
    }

    @Override
    public void onActivityCreated(Activity activity, int activityId, Bundle savedInstanceState, boolean isBackground) {
        String className = activity.getClass().getCanonicalName();
        dialogManager.activityRecorder.recordCreated(activityId, className);
        // The owner is put in the map and then moved to CREATED, and the later callbacks find it
        // by the same id.
        LMLifecycleOwner lmLifecycleOwner = new LMLifecycleOwner();
        dialogManager.lifecycleOwners.put(activityId, lmLifecycleOwner);
        lmLifecycleOwner.create();
    }

    @Override
    public void onActivityStarted(Activity activity, int activityId) {
        LMLifecycleOwner lmLifecycleOwner = dialogManager.lifecycleOwners.get(activityId);
        if (lmLifecycleOwner != null) {
            lmLifecycleOwner.registry.handleLifecycleEvent(Lifecycle.Event.ON_START);
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity, int activityId, boolean isBackground) {
        // Taking the owner out of the map before destroying it means any later event for this id
        // finds nothing and is dropped.
        LMLifecycleOwner lmLifecycleOwner = dialogManager.lifecycleOwners.remove(Integer.valueOf(activityId));
        if (lmLifecycleOwner != null) {
            lmLifecycleOwner.destroy();
        }
        String className = activity.getClass().getCanonicalName();
        dialogManager.activityRecorder.recordDestroyed(activityId, className);
        // The queue is taken out of the map before onDestroy runs, so it can no longer be reached
        // by this id.
        DialogCallback queue = dialogManager.dialogs.remove(Integer.valueOf(activityId));
        if (queue != null) {
            queue.onDestroy(); // 关闭该页面剩下的弹窗
        }
        ActivityWindowCache.Holder.INSTANCE.windows.remove(Integer.valueOf(activityId));
        // The overlay is unregistered first, then its container is emptied, and it is detached
        // only when it still has a parent, so a container that is already detached is left as it
        // is.
        OverlayWindow record = OverlayManager.Holder.INSTANCE.overlays.remove(Integer.valueOf(activityId));
        if (record != null) {
            record.getContainer().removeAllViews(); // 清除dialog/window里面的引用
            if (record.getContainer().getParent() != null) {
                record.removeFromParent();
            }
        }
    }

    @Override
    public void onActivityPaused(Activity activity, int activityId) {
        LMLifecycleOwner lmLifecycleOwner = dialogManager.lifecycleOwners.get(activityId);
        if (lmLifecycleOwner != null) {
            lmLifecycleOwner.registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
        }
    }

    @Override
    public void onActivityResumed(Activity activity, int activityId) {
        LMLifecycleOwner lmLifecycleOwner = dialogManager.lifecycleOwners.get(activityId);
        if (lmLifecycleOwner != null) {
            lmLifecycleOwner.registry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        }
    }

    @Override
    public void onActivityStopped(Activity activity, int activityId) {
        LMLifecycleOwner lmLifecycleOwner = dialogManager.lifecycleOwners.get(activityId);
        if (lmLifecycleOwner != null) {
            lmLifecycleOwner.registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, int activityId, Bundle outState) {
        //Nothing
    }
}

/*
 * androidx Observer whose three shared instances differ only by type. TYPE_START_TIMER and
 * TYPE_DEFAULT both restart the shared DelayedStateHolder timer from a successful ToggleResult.
 * Every branch casts its argument to ActionResult, so any other payload throws.
 */
package app.timer;

import androidx.lifecycle.Observer;

import app.core.ActionResult;
import app.dialog13.GoldCardActivity;
import app.live.net.ToggleRequest;

public final class TypedObserver implements Observer {
    public static final TypedObserver TYPE_START_TIMER = new TypedObserver(0);
    public static final TypedObserver TYPE_LOG = new TypedObserver(1);
    public static final TypedObserver TYPE_DEFAULT = new TypedObserver(2);

    public final int type;

    public TypedObserver(int type) {
        this.type = type;
    }

    @Override
    public final void onChanged(Object o) {
        switch (this.type) {
            case 0:
                {
                    ActionResult result = (ActionResult) o;
                    // Only status 1 with a ToggleResult payload starts the timer; anything else is
                    // ignored.
                    if (result.status == 1) {
                        Object data = result.data;
                        if (data instanceof ToggleRequest.ToggleResult) {
                            ToggleRequest.ToggleResult toggle = (ToggleRequest.ToggleResult) data;
                            // Seconds become milliseconds in long arithmetic, so 30 gives 30000.
                            // If enabled is false, or the duration is not positive, the state is
                            // set to 0 instead.
                            DelayedStateHolder.InstanceHolder.INSTANCE.start(toggle.enabled, toggle.seconds * 1000L);
                        }
                    }
                    return;
                }
            case 1:
                {
                    int status = ((ActionResult) o).status;
                    return;
                }
            default:
                {
                    ActionResult result = (ActionResult) o;
                    String tag = GoldCardActivity.TAG;
                    if (result.status == 1) {
                        Object data = result.data;
                        if (data instanceof ToggleRequest.ToggleResult) {
                            ToggleRequest.ToggleResult toggle = (ToggleRequest.ToggleResult) data;
                            // Same timer start as type 0.
                            DelayedStateHolder.InstanceHolder.INSTANCE.start(toggle.enabled, toggle.seconds * 1000L);
                        }
                    }
                    return;
                }
        }
    }
}

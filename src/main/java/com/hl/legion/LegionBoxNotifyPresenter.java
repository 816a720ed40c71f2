/*
 * A PopupWindow subclass that observes a lifecycle and dismisses a separately held popupWindow
 * once the lifecycle owner is destroyed. The constructor is private, so instances come only from
 * newInstance. The context, anchor, owner and view-model fields are public and start null, so
 * callers assign them.
 */
package com.hl.legion;

import app.core.ActionResult;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import app.legion.TaggedObserver;

import com.hl.legion.viewmodel.LegionBoxCheckViewModel;

public class LegionBoxNotifyPresenter extends PopupWindow implements LifecycleEventObserver {
    public Context context;
    public PopupWindow popupWindow;
    public View anchorView;
    public LifecycleOwner lifecycleOwner;
    public LegionBoxCheckViewModel checkViewModel;

    /**
     * boxObserver refers to the same TaggedObserver instance created here.
     */
    public Observer<ActionResult> observer = new TaggedObserver(this, 0);
    public final Observer<ActionResult> boxObserver = observer;

    public static final int DEFAULT_VALUE = 0;

    private LegionBoxNotifyPresenter() {
    }

    public static LegionBoxNotifyPresenter newInstance() {
        return new LegionBoxNotifyPresenter();
    }


    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        // This reads the owner's current state rather than the event, so any event delivered after
        // destruction also triggers the dismissal. The isShowing check limits dismiss to a popup
        // that is currently on screen.
        Lifecycle.State state = source.getLifecycle().getCurrentState();
        if (state == Lifecycle.State.DESTROYED) {
            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
        }
    }
}

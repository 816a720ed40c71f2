/*
 * Clears a GiftBagPresenter's pending callbacks once the observed lifecycle has reached DESTROYED.
 */
package app.gift.lifecycle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.Objects;

public final class DestroyObserver implements LifecycleEventObserver {
    public final GiftBagPresenter presenter;

    public DestroyObserver(GiftBagPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        GiftBagPresenter presenter = this.presenter;
        Objects.requireNonNull(presenter);
        // Checks the owner's current state rather than the event, so any event seen while
        // DESTROYED clears the list; other states leave it alone.
        if (lifecycleOwner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
            presenter.pendingCallbacks.clear();
        }
    }
}

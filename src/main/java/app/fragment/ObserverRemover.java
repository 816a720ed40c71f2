/*
 * Ties a PagedGridFragment's subscription on the pager host's page observable to a lifecycle. On
 * ON_DESTROY it removes the fragment as an observer, so the observable stops holding and notifying
 * a destroyed fragment.
 */
package app.fragment;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import app.chat.send.ErrorHandler;
import app.chat.send.PagedGridFragment;

public final class ObserverRemover implements LifecycleEventObserver {
    public final ErrorHandler.GridPagerAdapter owner;

    @Override
    public final void onStateChanged(LifecycleOwner sourceOwner, Lifecycle.Event event) {
        ErrorHandler.GridPagerAdapter adapter = this.owner;
        PagedGridFragment fragment = this.observer;
        // Only ON_DESTROY acts; every other lifecycle event is ignored.
        if (event == Lifecycle.Event.ON_DESTROY) {
            adapter.host.pageObservable.deleteObserver(fragment);
        }

    }

    public ObserverRemover(ErrorHandler.GridPagerAdapter owner, PagedGridFragment observer) {
        this.owner = owner;
        this.observer = observer;
    }

    public final PagedGridFragment observer;
}

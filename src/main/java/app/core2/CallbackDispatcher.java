/*
 * Relays ErrorReporter's listener callback to an EventHub: each onAction call invokes onComplete
 * on every LoadCallback in the hub's listener list, in list order.
 */
package app.core2;

import app.callback6.LoadCallback;
import app.net6.ErrorReporter;
import app.observer.ObserverList;

public class CallbackDispatcher implements ErrorReporter.Listener {
    public final EventHub hub;

    public CallbackDispatcher(EventHub eventHub) {
        this.hub = eventHub;
    }

    @Override // app.net6.ErrorReporter.Listener
    public void onAction() {
        ObserverList<LoadCallback> mObserverList = this.hub.listeners;
        int size = mObserverList.observers.size();
        for (int i = 0; i < size; i++) {
            mObserverList.observers.get(i).onComplete();
        }
    }
}

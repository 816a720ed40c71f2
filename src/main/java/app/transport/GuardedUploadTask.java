/*
 * Holds three untyped objects and serves two callbacks whose meaning depends on what was passed
 * in: execute casts them to a scheduler, transport context and event for DefaultScheduler.b, while
 * onResult casts them to a SubscriptionHub, a ConditionState and a Pair whose first item is a
 * Rule. An instance only works through the interface that matches the types it was built with;
 * otherwise a cast throws ClassCastException.
 */
package app.transport;

import androidx.core.util.Pair;

import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

import app.callback2.CapturedCallback;
import app.callback2.Rule;
import app.callback2.SubscriptionHub;
import app.condition.ConditionState;

import model.ActionItem;
import model.ActionRecord;

import request.RequestTask;

import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

public final /* synthetic */ class GuardedUploadTask implements RequestTask.Callback, SynchronizationGuard.CriticalSection {
    public final /* synthetic */ Object f$0;
    public final /* synthetic */ Object f$1;
    public final /* synthetic */ Object f$2;

    public /* synthetic */ GuardedUploadTask(Object obj, Object obj2, Object obj3) {
        this.f$0 = obj;
        this.f$1 = obj2;
        this.f$2 = obj3;
    }

    @Override
    public final Object execute() {
        return DefaultScheduler.b((DefaultScheduler) this.f$0, (TransportContext) this.f$1, (EventInternal) this.f$2);
    }

    @Override
    public void onResult(boolean success) {
        SubscriptionHub hub = (SubscriptionHub) this.f$0;
        ConditionState state = (ConditionState) this.f$1;
        Pair pair = (Pair) this.f$2;
        Objects.requireNonNull(hub);
        // The state update and the dispatch both run under the lock on
        // SubscriptionHub.Holder.INSTANCE.
        synchronized (SubscriptionHub.Holder.INSTANCE) {
            if (success) {
                // Success sets state 2 and failure sets 0; after that, the rule's pending action
                // pairs are dispatched only if its condition is satisfied.
                state.setState(2);
            } else {
                state.setState(0);
            }
            if (((Rule) pair.first).condition.isSatisfied()) {
                List list;
                List<Pair<ActionRecord, ActionItem>> registered = hub.registry.findPending((Rule) pair.first);
                List<Pair<ActionRecord, ActionItem>> pending = (list = registered);
                if (((LinkedList) list).size() > 0) {
                    for (Pair pair2 : pending) {
                        hub.dispatcher.dispatch((Rule) pair.first, (ActionRecord) pair2.first, (ActionItem) pair2.second, new CapturedCallback(hub, pair2, pair));
                    }
                }
            }
        }
    }
}

// Stand-in for Firebase components (firebase-components, not served), Deferred: a component that may arrive later;
// its handler is given the component's provider when it does.
package com.google.firebase.inject;

public interface Deferred<T> {
    interface DeferredHandler<T> {
        void handle(Provider<T> provider);
    }
}

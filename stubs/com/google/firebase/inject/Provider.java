// Stand-in for Firebase components (firebase-components, not served), Provider: hands out a component once it exists.
package com.google.firebase.inject;

public interface Provider<T> {
    T get();
}

// Stand-in for Firebase (firebase-messaging), FirebaseMessagingRegistrar: push and crash reporting are services, not rebuilt. a(ComponentContainer)
// is the factory that the project's RegistrarFactory calls; it makes the messaging component, which holds its container and does nothing else.
package com.google.firebase.messaging;

import com.google.firebase.components.ComponentContainer;

public class FirebaseMessagingRegistrar {
    public final ComponentContainer container;

    public FirebaseMessagingRegistrar(ComponentContainer container) {
        this.container = container;
    }

    public static Object a(ComponentContainer container) {
        return new FirebaseMessagingRegistrar(container);
    }
}

// Stand-in for Firebase (firebase-installations), FirebaseInstallationsRegistrar: push and crash reporting are services, not rebuilt. a(ComponentContainer)
// is the factory that the project's RegistrarFactory calls; it makes the installations component, which holds its container and does nothing else.
package com.google.firebase.installations;

import com.google.firebase.components.ComponentContainer;

public class FirebaseInstallationsRegistrar {
    public final ComponentContainer container;

    public FirebaseInstallationsRegistrar(ComponentContainer container) {
        this.container = container;
    }

    public static Object a(ComponentContainer container) {
        return new FirebaseInstallationsRegistrar(container);
    }
}

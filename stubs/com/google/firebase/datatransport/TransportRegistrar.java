// Stand-in for Firebase (firebase-datatransport), TransportRegistrar: push and crash reporting are services, not rebuilt. a(ComponentContainer)
// is the factory that the project's RegistrarFactory calls; it makes the transport factory, which holds its container and does nothing else.
package com.google.firebase.datatransport;

import com.google.firebase.components.ComponentContainer;

public class TransportRegistrar {
    public final ComponentContainer container;

    public TransportRegistrar(ComponentContainer container) {
        this.container = container;
    }

    public static Object a(ComponentContainer container) {
        return new TransportRegistrar(container);
    }
}

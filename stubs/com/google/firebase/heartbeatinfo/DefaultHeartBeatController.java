// Stand-in for Firebase (firebase-common), DefaultHeartBeatController: push and crash reporting are services, not rebuilt. b(ComponentContainer)
// is the factory that the project's RegistrarFactory calls; it makes the heart-beat controller, which holds its container and does nothing else.
package com.google.firebase.heartbeatinfo;

import com.google.firebase.components.ComponentContainer;

public class DefaultHeartBeatController {
    public final ComponentContainer container;

    public DefaultHeartBeatController(ComponentContainer container) {
        this.container = container;
    }

    public static Object b(ComponentContainer container) {
        return new DefaultHeartBeatController(container);
    }
}

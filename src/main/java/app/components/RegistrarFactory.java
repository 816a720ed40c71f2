/*
 * Adapts four Firebase registrar calls to one ComponentFactory type: each shared constant holds an
 * index, and create dispatches on that index to the matching static call with the given container.
 */
package app.components;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.datatransport.TransportRegistrar;
import com.google.firebase.heartbeatinfo.DefaultHeartBeatController;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;
import com.google.firebase.messaging.FirebaseMessagingRegistrar;

/**
 * Component factory that delegates to one of four Firebase registrar
 * factories, chosen by the index given at construction.
 */
public final class RegistrarFactory implements ComponentFactory<Object> {

    public static final RegistrarFactory TRANSPORT =
        new RegistrarFactory(0);   // firebase-transport

    public static final RegistrarFactory HEARTBEAT =
        new RegistrarFactory(1);   // firebase-heartbeat

    public static final RegistrarFactory INSTALLATIONS =
        new RegistrarFactory(2);   // firebase-installations

    public static final RegistrarFactory MESSAGING =
        new RegistrarFactory(3);   // firebase-messaging

    /**
     * Index chosen at construction; it cannot change later because the field is final.
     */
    public final int which;

    public RegistrarFactory(int which) {
        this.which = which;
    }

    @Override
    public Object create(ComponentContainer container) {
        // Indexes 0 to 2 each pick their own registrar; any other value, negative or above 3,
        // falls through to the messaging branch.
        switch (which) {
            case 0: return TransportRegistrar.a(container);
            case 1: return DefaultHeartBeatController.b(container);
            case 2: return FirebaseInstallationsRegistrar.a(container);
            case 3: default: return FirebaseMessagingRegistrar.a(container);
        }
    }
}

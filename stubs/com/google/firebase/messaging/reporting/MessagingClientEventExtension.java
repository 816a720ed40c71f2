// Stand-in for Firebase Cloud Messaging (firebase-messaging), MessagingClientEventExtension: a push event that the
// transport would send; push is not rebuilt, so it encodes to no bytes.
package com.google.firebase.messaging.reporting;

public class MessagingClientEventExtension {
    public byte[] toByteArray() {
        return new byte[0];
    }
}

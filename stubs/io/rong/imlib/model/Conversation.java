/*
 * Stand-in for the instant-messaging SDK's conversation model; the app uses only its
 * conversation types. No server here.
 */
package io.rong.imlib.model;

public class Conversation {

    public enum ConversationType {
        PRIVATE,
        GROUP,
        CHATROOM,
        SYSTEM
    }
}

/*
 * Interface for any object that can supply its ChatCallbacks instance.
 */
package app.chat2;

public interface CallbackProvider {

    ChatCallbacks getCallbacks();
}

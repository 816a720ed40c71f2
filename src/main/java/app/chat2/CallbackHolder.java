/*
 * Abstract base that keeps a ChatCallbacks reference for subclasses' dispatch implementations.
 */
package app.chat2;

public abstract class CallbackHolder {

    public ChatCallbacks callbacks;

    public CallbackHolder(ChatCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    public abstract void dispatch();
}

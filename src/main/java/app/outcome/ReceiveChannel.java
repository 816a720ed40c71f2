/*
 * Receive-side channel type that adds no members to CardActionListener.
 */
package app.outcome;

public interface ReceiveChannel<E> extends CardActionListener<E> {

}

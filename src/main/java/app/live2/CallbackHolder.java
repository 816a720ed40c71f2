/*
 * Item-action listener for ConversationAdapter that keeps the ConversationFragment it acts for.
 */
package app.live2;

public class CallbackHolder implements ConversationAdapter.ItemActionListener {
    public final ConversationFragment host;

    public CallbackHolder(ConversationFragment host) {
        this.host = host;
    }
}

/*
 * A ChatPresenter.MessageQueue that only keeps the ChatActivity passed in.
 */
package app.chat4;

public class ChatCallbackAdapter implements ChatPresenter.MessageQueue {

    public final ChatActivity activity;

    public ChatCallbackAdapter(ChatActivity cb){
        activity = cb;
    }

}

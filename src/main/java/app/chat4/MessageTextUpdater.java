/*
 * Applies an auth check result to a message's extra data and redraws its row if it is visible. On
 * code 1 with an AuthResult whose code is 0 or 1004, it writes the returned message (code 0) or
 * the message's own text (1004) into extra. On the main thread it then dispatches the message and
 * copies extra into the adapter's matching item.
 */
package app.chat4;

import android.text.TextUtils;
import android.view.View;

import app.auth.AuthRequest;
import app.listener2.Callback;

import com.hl.letter.data.DataController;
import com.hl.letter.message.rong.MessageJsonUtil;

public class MessageTextUpdater implements Callback {
    public final ChatPresenter chatPresenter;
    public final ChatMessage message;

    public MessageTextUpdater(ChatPresenter chatPresenter, ChatMessage message) {
        this.chatPresenter = chatPresenter;
        this.message = message;
    }

    @Override
    public void onResult(int code, Object obj) {
        if (code == 1 && obj instanceof AuthRequest.AuthResult) {
            AuthRequest.AuthResult result = (AuthRequest.AuthResult) obj;
            if (result.code == 0 || result.code == 1004) {
                // Nothing changes when either the result message or the message text is empty.
                if (!TextUtils.isEmpty(result.message) && !TextUtils.isEmpty(message.text)) {
                    message.extra = MessageJsonUtil.putExtraKey(message.extra, result.code == 0 ? result.message : message.text);
                    chatPresenter.mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // The adapter may be gone by the time the runnable runs, so it is
                            // checked on the main thread.
                            if (chatPresenter.chatTarget != null) {
                                DataController.getInstance().dispatchParcelable(message, 69);
                                MessageAdapter adapter = (MessageAdapter) chatPresenter.chatTarget;
                                // indexOf matches by equals, so the stored item may be another
                                // instance; its extra is overwritten to match.
                                int indexOf = adapter.items.indexOf(message);
                                int size = adapter.items.size();
                                // Skips when the message is no longer in the list, where indexOf
                                // gives -1.
                                if (indexOf < size && size > 0 && indexOf > -1) {
                                    adapter.items.get(indexOf).extra = message.extra;
                                    // With 10 items, the message at index 2 maps to layout
                                    // position 7.
                                    int itemCount = adapter.getItemCount();
                                    // layout positions run in reverse order of the message list
                                    MessageViewHolder holder = (MessageViewHolder) adapter.recyclerView.findViewHolderForLayoutPosition(itemCount - 1 - indexOf);
                                    if (holder != null) {
                                        View contentView = holder.rootView;
                                        if (contentView != null) {
                                            Object tag = contentView.getTag();
                                            // The row is refreshed only when the holder's root
                                            // view is still tagged with this message, since a
                                            // recycled holder may be showing another one.
                                            if (tag != null && tag instanceof ChatMessage && ((ChatMessage) tag).equals(message)) {
                                                adapter.refreshExtra(holder, message);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    });
                }
            }
        }
    }
}

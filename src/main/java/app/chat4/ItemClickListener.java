/*
 * Opens a message when its view is clicked, passing the stored message, position and id to the
 * adapter along with the holder read from the view's tag.
 */
package app.chat4;

import android.view.View;

/**
 * 消息item监听
 */
public class ItemClickListener implements View.OnClickListener {
    public final MessageAdapter adapter;
    public final ChatMessage item;
    public final int position;
    public final long itemId;

    public ItemClickListener(MessageAdapter adapter, ChatMessage item, int position, long itemId) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
        this.itemId = itemId;
    }

    @Override
    public void onClick(View v) {
        Object h = v.getTag();
        // A click on a view whose tag is missing or of another type is dropped silently.
        if (h == null || !(h instanceof ChatMessage.MessageItemHolder)) {
            return;
        }
        ChatMessage.MessageItemHolder holder = (ChatMessage.MessageItemHolder) h;
        adapter.openItem(item, holder, position, itemId);
    }

}

/*
 * Holds one chat message and its list of Product items. clone copies the message field by field.
 * It rebuilds the MessageItem attachment from sender, subType, url and cover instead of copying
 * the original. For subtypes that MessageItem accepts, it puts two pinned placeholder Products at
 * the front of the item list. Equality rests on uniqueKey alone.
 */
package app.chat.model;

import android.text.TextUtils;

import app.gift3.PlaybackNotifier;
import game.MessageItem;

import java.util.ArrayList;
import java.util.List;

public class ChatMessage {

    public int msgId;

    public int msgType;

    public String text;

    public boolean read;

    public MessageItem attachment;

    public List<Product> items;

    public PlaybackNotifier.Player action;

    public boolean loaded = false;

    public int subType;

    public String sender;

    public String url;

    public String cover;

    public String uniqueKey;

    public String extra;

    @Override
    public ChatMessage clone() {
        // action and loaded are left at their defaults in the copy.
        ChatMessage msg = new ChatMessage();
        msg.msgId = this.msgId;
        msg.msgType = this.msgType;
        msg.text = this.text;
        msg.read = this.read;

        msg.subType = this.subType;
        msg.sender = this.sender;
        msg.url = this.url;
        msg.cover = this.cover;

        msg.attachment = new MessageItem();
        msg.attachment.tag = this.sender;
        msg.attachment.type = this.subType;
        msg.attachment.key = this.url;
        msg.attachment.label = this.cover;
        // The new list holds the same Product objects. Adding to the clone's list leaves the
        // original list unchanged, but both lists share their elements. items must be non-null
        // here, or addAll throws.
        msg.items = new ArrayList<>();
        msg.items.addAll(this.items);

        msg.uniqueKey = this.uniqueKey;
        msg.extra = this.extra;

        // With two or more items, placeholders are added only when neither of the first two is
        // pinned. With zero or one item they are always added. For example, unpinned [a, b]
        // becomes [pinned, pinned, a, b], but [pinned, a] is left unchanged.
        if (MessageItem.isTypeSupported(subType)) {
            // make sure the list starts with two pinned placeholder items
            if (msg.items.size() > 1) {
                Product fp = msg.items.get(0);
                Product sp = msg.items.get(1);
                if (!fp.pinned && !sp.pinned) {
                    Product mp1 = new Product();
                    mp1.pinned = true;
                    Product mp2 = new Product();
                    mp2.pinned = true;
                    msg.items.add(0, mp2);
                    msg.items.add(0, mp1);
                }
            } else {
                Product mp1 = new Product();
                mp1.pinned = true;
                Product mp2 = new Product();
                mp2.pinned = true;
                msg.items.add(0, mp2);
                msg.items.add(0, mp1);
            }

        }

        return msg;
    }

    public boolean isVoice() {
        return msgType == 11;
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }

        if (!(o instanceof ChatMessage)) {
            return false;
        }

        // TextUtils.equals treats two null keys as equal, so two messages that both lack a
        // uniqueKey compare equal.
        return TextUtils.equals(this.uniqueKey, ((ChatMessage) o).uniqueKey);
    }
}

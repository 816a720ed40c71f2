/*
 * Runnable that passes a gift selection and its callback to the owner's selectGift. It does so
 * only if, when it runs, the owner has a message list and has not been destroyed. The task holds
 * everything it needs, so it can be posted and run later.
 */
package app.fragment;

import com.hl.livesdk.GiftSelectedInfo;

import app.chat.model.ChatMessage;
import app.chat.send.ErrorHandler;
import app.net.json.Settings2;

import util.strings.StringDecoder;

import java.util.List;

public class GiftSelectTask implements Runnable {
    public final ErrorHandler owner;
    public final GiftSelectedInfo gift;
    public final Settings2 callback;


    public GiftSelectTask(ErrorHandler owner, GiftSelectedInfo gift, Settings2 callback) {
        this.owner = owner;
        this.gift = gift;
        this.callback = callback;
    }

    @Override
    public void run() {
        String tag = StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        List<ChatMessage> list = owner.messageList;
        if (list == null) {
            // 没有数据
            tag = StringDecoder.decode("", "");
        } else {
            tag = list.size() + "";
        }
        // These checks are made when the task runs, because the owner's state can change after
        // posting. A null list or a destroyed owner drops the selection, and the callback is never
        // handed to selectGift.
        if (owner.messageList == null) {
            // 没有数据
            return;
        }
        if (owner.destroyed) {
            // 页面已销毁，则不处理
            return;
        }
        owner.selectGift(gift, callback);
    }
}

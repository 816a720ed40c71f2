/*
 * Forwards a callback result to the blacklist fragment's handler as message 293, with the result
 * in arg1 and the item's adapter position in arg2, so the fragment handles it on the handler's
 * thread.
 */
package app.chat.ui;

import android.os.Message;

import com.hl.letter.view.fragment.BlacklistFragment;

import app.contacts.BlacklistAdapter;
import app.listener2.Callback;

public class BlacklistEventForwarder implements Callback {
    public final BlacklistFragment fragment;
    public final BlacklistAdapter.PositionTag item;

    public BlacklistEventForwarder(BlacklistFragment fragment, BlacklistAdapter.PositionTag item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void onResult(int result, Object obj) {
        Message message = fragment.handler.obtainMessage(293);
        message.arg1 = result;
        message.arg2 = item.position;
        fragment.handler.sendMessage(message);
    }
}

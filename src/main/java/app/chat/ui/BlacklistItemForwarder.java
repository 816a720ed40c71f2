/*
 * Forwards a callback result to the blacklist fragment's handler as message 292, with the result
 * in arg1 and the whole PositionTag in obj, whereas the 293 forwarder sends only the position.
 */
package app.chat.ui;

import android.os.Message;

import com.hl.letter.view.fragment.BlacklistFragment;

import app.contacts.BlacklistAdapter;
import app.listener2.Callback;

public class BlacklistItemForwarder implements Callback {
    public final BlacklistFragment fragment;
    public final BlacklistAdapter.PositionTag item;

    public BlacklistItemForwarder(BlacklistFragment fragment, BlacklistAdapter.PositionTag item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void onResult(int result, Object obj) {
        Message message = fragment.handler.obtainMessage(292);
        message.arg1 = result;
        message.obj = item;
        fragment.handler.sendMessage(message);
    }
}

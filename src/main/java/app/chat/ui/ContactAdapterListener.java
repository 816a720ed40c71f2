/*
 * Holds a contact fragment for use as the contact adapter's selection callback; it declares no
 * methods of its own.
 */
package app.chat.ui;

import com.hl.letter.view.adapter.MsgContactAdapter;
import com.hl.letter.view.fragment.MsgContactFragment;

public class ContactAdapterListener implements MsgContactAdapter.SelectionCallback {
    public final MsgContactFragment fragment;
    
    public ContactAdapterListener(MsgContactFragment fragment) {
        this.fragment = fragment;
    }
}

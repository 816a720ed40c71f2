/*
 * Reacts to a letter picked on the index bar by scrolling the contact list to the first adapter
 * item that matches that letter, or to the top when none matches.
 */
package app.chat.ui;

import com.hl.letter.view.adapter.MsgContactAdapter;
import com.hl.letter.view.fragment.MsgContactFragment;

import app.legion.view.LetterIndexBar;

public class ContactSearchResultListener implements LetterIndexBar.LetterChangeListener {
    public final MsgContactFragment fragment;

    public ContactSearchResultListener(MsgContactFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLetterSelected(String letter, boolean selected) {
        // Deselection events are ignored, so no scroll happens.
        if (!selected) {
            return;
        }
        MsgContactAdapter adapter = fragment.adapter;
        // Linear scan over adapter.items, where i ends as the first matching index, or as -1 when
        // the scan passes the end without a match.
        int i = 0;
        while (true) {
            if (i >= adapter.items.size()) {
                i = -1;
                break;
            }
            // An item matches if it is a LetterHeader whose equals accepts the letter string, or
            // an Integer whose decimal text equals the letter; for example, Integer 5 matches "5".
            if ((adapter.items.get(i) instanceof MsgContactAdapter.LetterHeader
                    && adapter.items.get(i).equals(letter))
                    || (adapter.items.get(i) instanceof Integer
                    && String.valueOf(adapter.items.get(i)).equals(letter))) {
                break;
            }
            i++;
        }
        if (i != -1) {
            MsgContactFragment.scrollToItem(fragment, i);
        } else {
            MsgContactFragment.scrollToItem(fragment, 0);
        }
    }
}

/*
 * Reacts to the soft keyboard appearing or disappearing on the chat search screen, but only while
 * the fragment's keyword is empty. Each callback posts its work to the fragment's uiHandler with a
 * 200 ms delay instead of acting inside the callback. Showing the keyboard puts focus back on the
 * search input. Hiding it clears the input and hides the empty state.
 */
package app.search.listeners;

import android.text.TextUtils;

import com.hl.search.fragment.ChatSearchFragment;

import util.strings.StringDecoder;

import app.widget5.KeyboardVisibilityWatcher;

public class ChatSearchKeyboardListener implements KeyboardVisibilityWatcher.KeyboardListener {

    public final ChatSearchFragment chatSearchFragment;

    public ChatSearchKeyboardListener(ChatSearchFragment chatSearchFragment) {
        this.chatSearchFragment = chatSearchFragment;
    }

    @Override
    public void onKeyboardShown(int keyboardSize) {
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        // TextUtils.isEmpty counts both null and an empty string as empty, so a fragment that has
        // no keyword yet also takes this branch.
        if (TextUtils.isEmpty(chatSearchFragment.keyword)) {
            chatSearchFragment.uiHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The null check covers an input that is gone by the time the delayed task
                    // runs, and requestFocus is skipped when the input already has focus.
                    if (chatSearchFragment.searchInput != null && !chatSearchFragment.searchInput.hasFocus()) {
                        chatSearchFragment.searchInput.requestFocus();
                    }
                }
            }, 200);
        }
    }

    @Override
    public void onKeyboardHidden(int keyboardSize) {
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        if (TextUtils.isEmpty(chatSearchFragment.keyword)) {
            chatSearchFragment.uiHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Clearing the text and hiding the empty state returns the screen to a blank
                    // search.
                    chatSearchFragment.searchInput.setText("");
                    chatSearchFragment.showEmptyState(false);
                }
            }, 200);
        }
    }

}

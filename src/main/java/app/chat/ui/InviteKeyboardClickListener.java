/*
 * Puts the group invite screen into search mode when clicked: it shows the search panel and cancel
 * button, resets the search results, hides the main content, focuses the search field and toggles
 * the soft keyboard.
 */
package app.chat.ui;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import app.invite.GroupInviteActivity;
import app.text.TextDecoder;

import com.hl.letter.view.fragment.InviteMemberFragment;

public class InviteKeyboardClickListener implements View.OnClickListener {
    public final InviteMemberFragment fragment;
    
    public InviteKeyboardClickListener(InviteMemberFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onClick(View v) {
        GroupInviteActivity presenter = fragment.presenter;
        
        presenter.searchPanel.setVisibility(View.VISIBLE);
        presenter.searchResultAdapter.reset();
        presenter.contentPanel.setVisibility(View.GONE);
        presenter.cancelSearchButton.setVisibility(View.VISIBLE);
        presenter.searchEdit.requestFocus();
        
        // The looked-up system service is cast to InputMethodManager. Focus is requested first so
        // that the keyboard, once toggled, types into the search field.
        InputMethodManager imm = (InputMethodManager) presenter.getSystemService(TextDecoder.decode("", ""));
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }
}

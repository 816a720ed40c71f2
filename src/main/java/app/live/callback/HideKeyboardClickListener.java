/*
 * Click handler that hides the soft keyboard attached to the title field, then clears that field's
 * focus through a static helper on the fragment.
 */
package app.live.callback;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import app.live.ui3.LivePrepareFragment;

import util.strings.StringDecoder;

public class HideKeyboardClickListener implements View.OnClickListener {
    public final LivePrepareFragment owner;

    public HideKeyboardClickListener(LivePrepareFragment livePrepareFragment) {
        this.owner = livePrepareFragment;
    }

    @Override
    public void onClick(View view) {
        ((InputMethodManager) owner.titleEdit.getContext().getSystemService(StringDecoder.decode("", ""))).hideSoftInputFromWindow(owner.titleEdit.getWindowToken(), 0);
        LivePrepareFragment.clearTitleFocus(owner);
    }
}

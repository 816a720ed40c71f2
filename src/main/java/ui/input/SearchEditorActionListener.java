/*
 * Editor action listener for a StickerInputView that acts only on IME_ACTION_DONE and casts
 * editCallback to StickerUpPresenter.StickerEditCallback to reach its presenter.
 */
package ui.input;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import app.chat.sticker.StickerInputView;

import com.valnelor.video.chat.presenter.sticker.up.StickerUpPresenter;

public final class SearchEditorActionListener implements TextView.OnEditorActionListener {

    public final StickerInputView owner;

    public SearchEditorActionListener(StickerInputView inputView) {
        this.owner = inputView;
    }

    @Override
    public final boolean onEditorAction(TextView keyWordsTxtView, int actionId, KeyEvent keyEvent) {
        // done key: hide the keyboard, notify the presenter and reset the input
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            // An Exception from these steps is caught and printed rather than passed to the text
            // view; if hideKeyboard throws, the reset is skipped.
            try {
                owner.hideKeyboard();

                // Without an editCallback the presenter is not notified, but the input is still
                // reset.
                if (null != owner.editCallback) {
                    ((StickerUpPresenter.StickerEditCallback) owner.editCallback).presenter.onInputDone();
                }
                owner.reset();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Returning false marks the action as not consumed, so the text view's default handling
        // still runs.
        return false;
    }
}

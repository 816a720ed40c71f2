/*
 * Watches an input of the vote selection dialog. After each edit, if the new text equals any of
 * three fixed strings, the dialog's count input text is replaced. The before and during callbacks
 * do nothing.
 */
package vote.dialog;

import android.text.Editable;
import android.text.TextWatcher;

import util.strings.StringDecoder;

import com.valnelor.video.chat.presenter.vote.dialog.LMVoteSelectViewDialog;

public class VoteInputWatcher implements TextWatcher {

    public final LMVoteSelectViewDialog dialog;

    public VoteInputWatcher(LMVoteSelectViewDialog dialog) { this.dialog = dialog; }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}

    @Override
    public void afterTextChanged(Editable s) {
        // The comparison is exact and case-sensitive on the whole text; a null Editable is
        // ignored.
        if (s != null
                && (s.toString().equals(StringDecoder.decode("", ""))
                || s.toString().equals(StringDecoder.decode("", ""))
                || s.toString().equals(StringDecoder.decode("", "")))) {
            // Calling setText inside afterTextChanged re-enters this watcher if it is attached to
            // countInput itself.
            dialog.countInput.setText(StringDecoder.decode("", ""));
        }
    }
}

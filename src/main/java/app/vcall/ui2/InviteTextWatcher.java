/*
 * Caps the dialog's text at 80 characters by trimming from the end of the latest edit, then shows
 * the length against 80 in the dialog's counter.
 */
package app.vcall.ui2;

import android.text.Editable;
import android.text.TextWatcher;

import util.strings.StringDecoder;

import com.valnelor.video.chat.vcall.sevencontrol.ui.VcallInviteEditDialog;

public class InviteTextWatcher implements TextWatcher {

    public final VcallInviteEditDialog dialog;

    public InviteTextWatcher(VcallInviteEditDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Records the index just past the newly inserted text; trimming starts there.
        dialog.pendingCount = start + count;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Example: 78 characters with 5 pasted at index 10 gives pendingCount 15 and length 83.
        // Indexes 14, 13 and 12 are deleted, leaving 80 characters that keep the first two pasted
        // ones.
        while (s.length() > 80 && dialog.pendingCount > 0) {
            VcallInviteEditDialog dialog = this.dialog;
            int pos = dialog.pendingCount - 1;
            dialog.pendingCount = pos;
            s.delete(pos, pos + 1);
        }

        dialog.countText.setAppText(s.length() + StringDecoder.decode("", "") + "80");
    }
}

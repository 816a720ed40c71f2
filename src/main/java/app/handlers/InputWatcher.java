/*
 * Keeps SignatureEditActivity's save button and length label in step with the signature field
 * after each edit.
 */
package app.handlers;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import app.format.TextHelper;
import app.invite.SignatureEditActivity;
import util.strings.StringDecoder;

public class InputWatcher implements TextWatcher {
    public final SignatureEditActivity host;

    public InputWatcher(SignatureEditActivity host) {
        this.host = host;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // The button is enabled only when isOpen is set and the field holds text; with isOpen
        // false it stays disabled whatever is typed.
        if (host.isOpen) {
            if (!TextUtils.isEmpty(host.edSignature.getText().toString())) {
                host.saveBtn.setEnabled(true);
            }else {
                host.saveBtn.setEnabled(false);
            }
        }
        else {
            host.saveBtn.setEnabled(false);
        }

        // The label is rebuilt on every edit from the edited text's length followed by a
        // StringDecoder string and handed with mLength to TextHelper, so an emptied field shows a
        // length of 0.
        TextHelper.setTextFromBuilder(new StringBuilder().append(s.length()).append(StringDecoder.decode("", "")), host.mLength, host.tvSignature);

    }
}

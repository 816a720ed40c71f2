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
        if (host.enabled) {
            if (!TextUtils.isEmpty(host.inputEdit.getText().toString())) {
                host.saveButton.setEnabled(true);
            }else {
                host.saveButton.setEnabled(false);
            }
        }
        else {
            host.saveButton.setEnabled(false);
        }

        TextHelper.setTextFromBuilder(new StringBuilder().append(s.length()).append(StringDecoder.decode("", "")), host.maxLength, host.hintText);

    }
}

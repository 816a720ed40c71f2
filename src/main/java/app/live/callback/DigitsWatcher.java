/*
 * Keeps the owning LivePrepareFragment's price in step with an editable field: after every change
 * the text is parsed as a long and stored, and only afterTextChanged does any work.
 */
package app.live.callback;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import app.live.ui3.LivePrepareFragment;
import app.util2.BackgroundUtils;

/**
 * TextWatcher that parses digits-only input as the private live price.
 */
public class DigitsWatcher implements TextWatcher {
    public final LivePrepareFragment owner;

    public DigitsWatcher(LivePrepareFragment owner) {
        this.owner = owner;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        // Empty or non-digit text, for example "12a", sets the price to 0; "150" is parsed and
        // stored as 150.
        if (TextUtils.isEmpty(text) || !TextUtils.isDigitsOnly(text)) {
            owner.price = 0L;
        } else {
            owner.price = BackgroundUtils.Parsers.parseLongOrZero(text);
        }
    }
}

/*
 * Handles focus changes on a LoginInputView field. It tints passwordErrorText with the focused or
 * unfocused color and passes the focus state to the listener's onEmailFocusChanged, on gain and on
 * loss alike.
 */
package app.login2;

import android.view.View;

import com.highlive.live.R;

import app.assets.ResourceHelper;

public class PrimaryFocusListener implements View.OnFocusChangeListener {
    public final LoginInputView owner;

    public PrimaryFocusListener(LoginInputView owner) {
        this.owner = owner;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        owner.passwordErrorText.setBackgroundColor(ResourceHelper.getInstance().getColor(hasFocus ? R.color.kkgg : R.color.vvqq));
        LoginInputView.FocusChangeListener focusChangeListener = owner.focusListener;
        if (focusChangeListener != null) {
            focusChangeListener.onEmailFocusChanged(hasFocus);
        }
    }
}

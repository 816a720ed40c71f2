/*
 * Tracks focus on the PhoneLoginView's second field. It recolors phoneHintView with the focused or
 * unfocused color, and calls the state listener's onHidden only when focus is gained, never when
 * it is lost.
 */
package app.login2;

import android.view.View;

import com.highlive.live.R;

import app.assets.ResourceHelper;

public class FormSecondFocusListener implements View.OnFocusChangeListener {
    public final PhoneLoginView form;

    public FormSecondFocusListener(PhoneLoginView form) {
        this.form = form;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        form.phoneHintView.setBackgroundColor(ResourceHelper.getInstance().getColor(hasFocus ? R.color.kkgg : R.color.vvqq));
        PhoneLoginView.WidgetStateListener widgetStateListener = form.widgetStateListener;
        if(widgetStateListener != null && hasFocus) {
            widgetStateListener.onHidden();
        }
    }
}

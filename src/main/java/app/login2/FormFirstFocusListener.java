/*
 * Tracks focus on the PhoneLoginView's first field. It tints underlineView with one color while
 * focused and another when not, and calls the state listener's onShown only when focus is gained.
 */
package app.login2;

import android.view.View;

import com.highlive.live.R;

import app.assets.ResourceHelper;

public class FormFirstFocusListener implements View.OnFocusChangeListener {
    public final PhoneLoginView form;

    public FormFirstFocusListener(PhoneLoginView form) {
        this.form = form;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        form.underlineView.setBackgroundColor(ResourceHelper.getInstance().getColor(hasFocus ? R.color.kkgg : R.color.vvqq));
        PhoneLoginView.WidgetStateListener widgetStateListener = form.widgetStateListener;
        if(widgetStateListener != null && hasFocus) {
            widgetStateListener.onShown();
        }
    }
}

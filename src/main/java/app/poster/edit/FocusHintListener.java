/*
 * Clears the title field's hint as soon as the field gains focus. Losing focus, or a hint that is
 * null or empty, leaves the field untouched.
 */
package app.poster.edit;

import android.view.View;

import poster.PosterEditActivity;

public class FocusHintListener implements View.OnFocusChangeListener {
    public final PosterEditActivity page;

    public FocusHintListener(PosterEditActivity page) {
        this.page = page;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus && this.page.titleEdit.getHint() != null && this.page.titleEdit.getHint().length() != 0) {
            this.page.titleEdit.setAppHint("");
        }
    }
}

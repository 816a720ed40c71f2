/*
 * Mirrors a compound button's checked state onto a text view: while the button is checked the text
 * view is clickable and shown as selected, and unchecking turns both off.
 */
package app.legion;

import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

public final class CheckedStateListener implements CompoundButton.OnCheckedChangeListener {

    public final AppCompatTextView view;

    public CheckedStateListener(AppCompatTextView view) {
        this.view = view;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        TextView textView = view;
        textView.setClickable(checked);
        textView.setSelected(checked);
    }
}

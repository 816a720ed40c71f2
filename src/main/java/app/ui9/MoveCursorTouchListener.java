package app.ui9;

import android.view.MotionEvent;
import android.view.View;

import app.login2.IdentifyingCodeView;

/**
 * Touch listener that repositions the cursor to the end of text.
 * Ensures consistent cursor placement when user touches the input.
 */
public class MoveCursorTouchListener implements View.OnTouchListener {
    public final IdentifyingCodeView owner;

    public MoveCursorTouchListener(IdentifyingCodeView owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        String text = owner.editText.getText().toString();
        owner.editText.setSelection(text.length());
        return false;
    }
}

/*
 * Hides the soft keyboard from the GIF search dialog's input field on any editor action, whatever
 * actionId or key event arrives.
 */
package app.emoji;

import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import app.strings.StringLookup;
import com.hl.letter.view.emoji.GifSearchDialog;

import java.util.Objects;

public class GifSearchEditorActionListener implements TextView.OnEditorActionListener {

    public final GifSearchDialog dialog;


    public GifSearchEditorActionListener(GifSearchDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        GifSearchDialog dialog1 = this.dialog;
        // A null dialog throws NullPointerException here, outside the try, so it is not caught
        // below.
        Objects.requireNonNull(dialog1);
        try {
            InputMethodManager imm = (InputMethodManager) dialog1.context.getSystemService(StringLookup.decode("", ""));
            imm.hideSoftInputFromWindow(dialog1.searchInput.getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returning true consumes the action, so the platform's default editor-action handling
        // does not run.
        return true;
    }
}

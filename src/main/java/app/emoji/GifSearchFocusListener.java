/*
 * Reacts to focus changes on the GIF search dialog only by requiring the dialog reference to be
 * non-null; neither gaining nor losing focus triggers any action.
 */
package app.emoji;

import android.view.View;

import com.hl.letter.view.emoji.GifSearchDialog;

import java.util.Objects;

public class GifSearchFocusListener implements View.OnFocusChangeListener {
    public final GifSearchDialog dialog;

    public GifSearchFocusListener(GifSearchDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        GifSearchDialog dialog = this.dialog;
        Objects.requireNonNull(dialog);
    }
}

/*
 * Keeps owner.editText holding a single space so that a delete press shows up as a change from " "
 * to "". Typed characters are handed to the owner's cells through owner.setText, and the field is
 * reset to one space. When a change turns exactly " " into "", it clears the last non-blank cell,
 * restyles it and the cell after it, and notifies inputCompleteListener.
 */
package app.ui9;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.lorbenix.lmviewcomponent.textview.LMTextView;

import app.login2.IdentifyingCodeView;

import app.vcall.ninebeam.VcallUtils;

import app.lang.KeyCombiner;

/**
 * Text watcher for OTP input.
 * Tracks backspace presses to clear digits from previous positions.
 */
public class BackspaceWatcher implements TextWatcher {
    public final IdentifyingCodeView owner;
    public String previousText;
    public String currentText;

    public BackspaceWatcher(IdentifyingCodeView owner) {
        this.owner = owner;
        previousText = "";
        currentText = "";
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Snapshots the text before the edit so afterTextChanged can tell a delete on the lone
        // space from other changes.
        previousText = owner.editText.getText().toString();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // No implementation needed
    }

    @Override
    public void afterTextChanged(Editable s) {
        currentText = owner.editText.getText().toString();
        String trimmedText = VcallUtils.getTrimmedText(owner.editText);
        // Calling setText here re-enters this watcher synchronously. That nested call overwrites
        // previousText and currentText before the delete check below reads them.
        if (!TextUtils.isEmpty(trimmedText)) {
            owner.setText(trimmedText);
            owner.editText.setText(" ");
            owner.editText.setSelection(1);
        }

        if (" ".equals(previousText) && "".equals(currentText)) {
            // Walks the cells from the last index down, so the rightmost non-blank cell is
            // cleared. For example, with cells "1", "2", "", "" the cell at index 1 is emptied.
            for (int i = owner.cells.length; --i >= 0; ) {
                LMTextView textView = owner.cells[i];
                String textContent = textView.getText().toString();
                if (!textContent.trim().equals("")) {
                    textView.setAppText("");
                    if (owner.inputCompleteListener != null) {
                        owner.inputCompleteListener.onInputCleared();
                    }
                    textView.setBackground(owner.activeBackground);
                    textView.setAppHint(KeyCombiner.combine("", ""));
                    // The cell after the cleared one gets the inactive background and an empty
                    // hint. The bound is cellCount, not cells.length.
                    if (i < owner.cellCount - 1) {
                        owner.cells[i + 1].setBackground(owner.inactiveBackground);
                        owner.cells[i + 1].setAppHint("");
                    }
                    break;
                }
            }
            // Restores the single space, so the next delete again produces the " " to "" change
            // this branch waits for.
            owner.editText.setText(" ");
            owner.editText.setSelection(1);
        }
    }
}

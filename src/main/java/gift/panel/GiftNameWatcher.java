/*
 * Copies the text typed into the host fragment's input box onto the sheet's current gift
 * selection, then refreshes the sheet summary and passes the updated selection to the gift-select
 * listener. Only afterTextChanged does any work, since the other two TextWatcher callbacks are
 * empty.
 */
package gift.panel;

import android.text.Editable;
import android.text.TextWatcher;

public class GiftNameWatcher implements TextWatcher {
    public final TextInputFragment host;

    public GiftNameWatcher(TextInputFragment owner) {
        this.host = owner;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        TextInputFragment fragment = this.host;
        // Nothing happens when the input view is gone, the activity is no longer alive, or no
        // selection listener is attached.
        if ((fragment.inputEdit == null) || (!fragment.isActivityAlive()) || (fragment.owner == null)) {
        } else {
            GiftSheetFragment.SelectionListener sel = fragment.owner;
            String input = this.host.inputEdit.getText().toString();
            // the sheet fragment that owns the listener
            GiftSheetFragment sheet = GiftSheetFragment.SelectionHandler.getSheet((GiftSheetFragment.SelectionHandler) sel);
            // With a missing or invalid selection there is nothing to update, so the typed text is
            // dropped.
            if ((sheet.selectedBean == null) || (!sheet.selectedBean.isValid())) {
                return;
            }
            // The same text goes into both customText and extraKey, so readers of either field see
            // the latest input.
            sheet.selectedBean.customText = sheet.selectedBean.extraKey = input;
            GiftSheetFragment.updateSummary(sheet);
            if (sheet.giftSelectListener != null) {
                sheet.giftSelectListener.onGiftSelected(sheet.selectedBean);
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}

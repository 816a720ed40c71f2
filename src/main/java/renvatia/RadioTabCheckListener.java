/*
 * Finds which entry of tabButtons was checked and shows the page with the same index in the
 * sheet's pager.
 */
package renvatia;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import gift.panel.GiftSheetFragment;

public class RadioTabCheckListener implements RadioGroup.OnCheckedChangeListener {
    public final GiftSheetFragment host;

    public RadioTabCheckListener(GiftSheetFragment fra) {
        host = fra;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Linear search by view id that stops at the first match; an id not in the array, such as
        // -1 when the group is cleared, changes nothing.
        for (int i = 0; i < host.tabButtons.length; i++) {
            if (checkedId == host.tabButtons[i].getId()) {
                host.pager.setCurrentItem(i);
                break;
            }
        }
    }
}

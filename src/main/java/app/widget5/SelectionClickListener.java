/*
 * Click handler for one item of a GroupDetailBo2. Depending on selectMode, it reports a plain
 * click, toggles single selection, or toggles multiple selection under an optional limit.
 * Selection is held both in the owner's selectedStates, keyed by position, and in the child views'
 * selected flags, and this code keeps the two in step. The owner's listener gets the new list of
 * selected positions. After that, if enabled, the item's text view is made bold or normal to match
 * its selected state.
 */
package app.widget5;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.util8.ToastCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class SelectionClickListener implements View.OnClickListener {
    public final GroupDetailBo2 owner;
    public final View view;
    public final int position;

    public SelectionClickListener(GroupDetailBo2 owner, View view, int position) {
        this.owner = owner;
        this.view = view;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Mode 0: plain click, 1: single selection, 2: multiple selection
        if (this.owner.selectMode == 0) {
            // Mode 0 only passes the click on and leaves selection state untouched.
            if (this.owner.onItemClickListener != null) {
                this.owner.onItemClickListener.onItemClick(this.owner, this.view, this.position);
            }
        } else if (this.owner.selectMode == 1) {
            // A second tap on the selected item clears it only when empty selection is allowed.
            // Returning here skips the text styling below.
            if (((Boolean) this.owner.selectedStates.get(this.position)).booleanValue() && this.owner.allowEmptySelection) {
                this.owner.selectedStates.put(this.position, false);
                this.view.setSelected(false);
                if (this.owner.onSelectListener != null) {
                    this.owner.onSelectListener.onSelectionChanged(this.owner, new ArrayList<>());
                }
                return;
            } else {
                // Clears every position from 0 up to the adapter count, so the owner needs a child
                // view for each adapter item.
                for (int i = 0; i < this.owner.adapter.getCount(); i++) {
                    this.owner.selectedStates.put(i, false);
                    this.owner.getChildAt(i).setSelected(false);
                }
                // Without allowEmptySelection, tapping the selected item lands here and selects it
                // again, still notifying the listener.
                this.owner.selectedStates.put(this.position, true);
                this.view.setSelected(true);
                if (this.owner.onSelectListener != null) {
                    this.owner.onSelectListener.onSelectionChanged(this.owner, Arrays.asList(new Integer[]{this.position}));
                }
            }
        } else if (this.owner.selectMode == 2) {
            if (((Boolean) this.owner.selectedStates.get(this.position)).booleanValue()) {
                // A negative maxSelectCount means no limit. In that case neither selectedCount nor
                // selectionOrder is updated.
                if (this.owner.maxSelectCount >= 0) {
                    // The count is kept only for limited selection, and here it never goes below
                    // zero.
                    if (this.owner.selectedCount > 0) {
                        this.owner.selectedStates.put(this.position, false);
                        this.view.setSelected(false);
                        if (this.owner.isOrderTracked() && this.owner.selectionOrder != null) {
                            this.owner.selectionOrder.remove(String.valueOf(this.position));
                        }
                        GroupDetailBo2 tagGridView = this.owner;
                        tagGridView.selectedCount--;
                    }
                } else {
                    this.owner.selectedStates.put(this.position, false);
                    this.view.setSelected(false);
                }
            } else if (this.owner.maxSelectCount < 0) {
                this.owner.selectedStates.put(this.position, true);
                this.view.setSelected(true);
            } else if (this.owner.selectedCount < this.owner.maxSelectCount && this.owner.selectedCount >= 0) {
                this.owner.selectedStates.put(this.position, true);
                this.view.setSelected(true);
                if (this.owner.isOrderTracked() && this.owner.selectionOrder != null) {
                    this.owner.selectionOrder.add(String.valueOf(this.position));
                }
                GroupDetailBo2 tagGridView2 = this.owner;
                tagGridView2.selectedCount++;
            } else if (this.owner.selectedCount >= this.owner.maxSelectCount) {
                if (!TextUtils.isEmpty(this.owner.maxSelectTip)) {
                    ToastCompat.showToast(this.owner.getContext(), this.owner.maxSelectTip, 0);
                }
                return;
            }
            if (this.owner.onSelectListener != null) {
                List<Integer> indices = new ArrayList<>();
                // Tracked order reports positions in the order they were picked and skips entries
                // that are not numbers: selecting 3 then 1 gives [3, 1], while the scan below
                // gives [1, 3].
                if (this.owner.isOrderTracked()) {
                    Iterator it = this.owner.selectionOrder.iterator();
                    while (it.hasNext()) {
                        try {
                            indices.add(Integer.valueOf((String) it.next()));
                        } catch (NumberFormatException e) {
                        }
                    }
                } else {
                    for (int i2 = 0; i2 < this.owner.adapter.getCount(); i2++) {
                        if (((Boolean) this.owner.selectedStates.get(i2)).booleanValue()) {
                            indices.add(Integer.valueOf(i2));
                        }
                    }
                }
                this.owner.onSelectListener.onSelectionChanged(this.owner, indices);
            }
        }
        // Style 1 is bold and 0 is normal, chosen from the item's selected flag after the change.
        if (this.owner.boldSelectedText) {
            if (this.owner.selectedTextViewId > 0) {
                View text = this.view.findViewById(this.owner.selectedTextViewId);
                if (text instanceof TextView) {
                    TextView textView = (TextView) text;
                    if (this.view.isSelected()) {
                        textView.setTypeface(Typeface.defaultFromStyle(1));
                    } else {
                        textView.setTypeface(Typeface.defaultFromStyle(0));
                    }
                }
            }
        }
    }
}

/*
 * Handles a tap on one count option in a popup. It dismisses the popup, writes the chosen
 * StatusInfo's code into the ErrorHandler owner as the selected count, and updates the count view
 * and button. It then marks the same option and its position on the owner's selected item and
 * notifies the ItemSelector. The callback is cast to ErrorHandler.DialogClick, so it must be of
 * that type.
 */
package app.gift3;

import android.view.View;
import android.widget.PopupWindow;

import app.chat.model.ChatItemWrapper;
import app.chat.model.Product;
import app.chat.model.StatusInfo;

import com.highlive.live.R;

import app.chat.send.ErrorHandler;
import app.chat.send.ErrorHandler.DialogClick;

import java.util.List;

public class ItemClickListener implements View.OnClickListener {

    public final StatusInfo item;
    public final PopupWindow popup;
    public final LayoutUtils.Marker2 callback;

    public ItemClickListener(LayoutUtils.Marker2 callback, StatusInfo item, PopupWindow popup) {
        this.callback = callback;
        this.item = item;
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        LayoutUtils.Marker2 callback = this.callback;
        if (callback != null) {
            StatusInfo item = this.item;
            PopupWindow popup = this.popup;
            // A callback of any other LayoutUtils.Marker2 type throws ClassCastException here,
            // before the popup is dismissed.
            final DialogClick onprize = (DialogClick) callback;
            if (popup != null) {
                popup.dismiss();
            }
            ErrorHandler wrapper = onprize.owner;
            String tag = ErrorHandler.TAG;
            // With a null option the popup is still dismissed, but no selection changes.
            if (item != null) {
                // The option's code serves both as the selected count and as the text shown in the
                // count view.
                int count = wrapper.selectedCount = item.code;
                wrapper.selectedOption = item;
                wrapper.countView.setAppText(String.valueOf(count));
                wrapper.countButton.setBackgroundResource(R.drawable.bbppxx);
                wrapper.onCountSelected();
                ItemSelector.Selectable selected = wrapper.selectedItem;
                if (selected != null) {
                    // The option list comes from a Product directly, or from the Product inside a
                    // ChatItemWrapper. For other Selectable types it stays null, and only the
                    // option itself is set.
                    List<StatusInfo> options = null;
                    if (selected instanceof Product) {
                        options = ((Product) selected).items;
                    } else if (selected instanceof ChatItemWrapper) {
                        Product content = ((ChatItemWrapper) selected).content;
                        if (content != null) {
                            options = content.items;
                        }
                    }
                    selected.setSelectedOption(item);
                    if (options != null) {
                        int size = options.size();
                        // 位置从列表末尾起算
                        for (int i = 0; i < size; i++) {
                            if (options.get(i).code == item.code) {
                                // Example: with 4 options and a match at index 1 the position is 4
                                // - 1 = 3, and a match at index 0 gives 4. The loop does not stop
                                // at a match, so if codes repeat, the last match sets the
                                // position.
                                wrapper.selectedItem.setSelectedPosition(size - i);
                            }
                        }
                    }
                }
                // The selector is notified even when no item is selected, and then receives null.
                ItemSelector selector = wrapper.itemSelector;
                if (selector != null) {
                    selector.onItemUpdated(wrapper.selectedItem);
                }
            }
        }
    }
}

/*
 * Runnable that reports the owner's current item to onItemSelectedListener, which must be set when
 * it runs.
 */
package wheelpicker;

import widget.WheelPickerView;

public final class ItemSelectTask implements Runnable {
    public final WheelPickerView owner;

    public ItemSelectTask(WheelPickerView owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.onItemSelectedListener.onSelected(owner.getCurrentItem());
    }
}

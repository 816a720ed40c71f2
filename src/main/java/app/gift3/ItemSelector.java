package app.gift3;

import app.chat.model.StatusInfo;

/**
 * Told when the selected gift item changes its chosen count option (ItemClickListener hands it the item after
 * setting the option and its position), so the panel that shows the item can redraw it.
 */
public interface ItemSelector {

    void onItemUpdated(PlaybackNotifier.Player item);

    /** A gift item whose count option can be chosen: the option itself and its position, counted from the list's end. */
    interface Selectable {

        void setSelectedOption(StatusInfo option);

        void setSelectedPosition(int position);
    }
}

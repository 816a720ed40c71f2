package app.gift3;

import java.util.List;

import app.chat.model.StatusInfo;

/**
 * Home of the item type that the combo panel ({@link ZensaZaPanel}) counts sends of.
 */
public interface DeviceIds {

    /**
     * An item sent again and again (a gift, or a chat item that wraps one): ZensaZaPanel shows its icon on the badge
     * and reads its level steps, the counts at which the combo reaches the next level.
     */
    interface ItemAdapter {
        /** True when the item has no combo levels to show (the panel then stays at level 0). */
        boolean isInvalid();

        /** The combo's level steps, highest first: each step's {@link StatusInfo#code} is the count it takes. */
        List<StatusInfo> getLevels();

        /** The icon shown on the combo badge. */
        String getIconUrl();
    }
}

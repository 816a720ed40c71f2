package com.hl.user.dialog;

import app.dialog.config.ShareParams;
import app.net3.RoomInfo;

/**
 * The base of the room's user card (AnchorInfoDialog): it is bound to the card's config (ShareParams), the room
 * closes it, and refreshes it when the shown user's data changed.
 */
public abstract class AnchorBaseDialog {

    /** Who the card is about, or who looks at it. */
    public enum AnchorDialogType {
        UNKNOWN,
        ME,
        BOZHU,
        ADMIN,
        ARTIFACT,
        AUDIENCE
    }

    /** Told when the card shows and closes, and when its chat or follow button is used. */
    public interface Listener {
        void onShow();

        void onDismiss();

        void onChat(RoomInfo user);

        void onFollowChanged(String uid, boolean followed);
    }

    /** The card's click callback (DialogConfig.clickListener). */
    public interface AnchorDialogCallback extends Listener {
    }

    /** The room that hosts the card. */
    public interface HostListener {
    }

    /** The host as DialogConfig.dismissListener hands it over. */
    public interface DismissListener extends HostListener {
    }

    public interface DialogListener {
        void onDismiss();

        void onShow();

        void onEnterRoom(RoomInfo roomInfo);

        void onFollowClick();

        void onMessageClick();

        void onReportClick(String name, boolean showReport);
    }

    /** Set when the room asks that the card not open again. */
    public boolean closeRequested;

    public abstract void bind(ShareParams params);

    public abstract void dismiss();

    public void close() {
        dismiss();
    }

    /** Redraws the card from its data; a card that shows data does it here. */
    public void refresh() {
    }
}

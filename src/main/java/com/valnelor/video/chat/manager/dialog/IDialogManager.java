package com.valnelor.video.chat.manager.dialog;

import java.util.List;

import app.ui.dialog.SafeDialog;

/**
 * IDialogManager: keeps the room's dialogs in a queue and lets one dialog of a priority show at a time.
 */
public interface IDialogManager {

    /** The priority a dialog asks to show with; NO_LIMIT always may. */
    enum Priority {
        NO_LIMIT,
        LOW
    }

    /** Told when a queued dialog that waited to be dismissed is gone. */
    interface Callback {
        void onDismiss();
    }

    List<SafeDialog> getDialogs();

    void dismissPendingDialogs();

    void addDialog(SafeDialog dialog);

    void removeDialog(SafeDialog dialog);

    boolean canShow(Priority level, Object addedBy);

    boolean tryShow(Priority level, Object addedBy);

    void releasePriority(Priority level);

    void dispatch();

    default void showDialog(SafeDialog dialog) {
        addDialog(dialog);
    }

    default void dismissDialog(SafeDialog dialog) {
        removeDialog(dialog);
    }

    default boolean acquire(Priority level, Object holder) {
        return tryShow(level, holder);
    }

    default boolean release(Priority level, Object holder) {
        return canShow(level, holder);
    }

    default List<SafeDialog> b() {
        return getDialogs();
    }
}

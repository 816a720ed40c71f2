package com.hl.live.boost.uplive;

/**
 * Told when the boost invite dialog shows and when it goes.
 */
public interface SelviTecListener {

    /** Which of the listener's methods a notification calls. */
    enum MethodType {
        onInviteDialogShow,
        onInviteDialogDismiss
    }

    void onInviteDialogShow();

    void onInviteDialogDismiss();
}

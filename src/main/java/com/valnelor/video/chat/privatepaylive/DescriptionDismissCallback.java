/*
 * Wraps a Runnable so it can serve as the description dialog's listener; of the constructor
 * arguments, only the Runnable is kept.
 */
package com.valnelor.video.chat.privatepaylive;

import com.valnelor.video.chat.privatepaylive.guide.PrivatePayLiveDescriptionDialog;

public class DescriptionDismissCallback implements PrivatePayLiveDescriptionDialog.DescriptionListener {
    public final Runnable action;

    public DescriptionDismissCallback(PrivatePayLiveController controller, Runnable action) {
        this.action = action;
    }

}

package app.dialog;

import android.app.Activity;

/**
 * The prompt the nearby list shows a user below the level its chat needs; the {@link ConfirmDialog.Listener}
 * does what confirming leads to (there, the poster editor opens).
 */
public class LoginPromptDialog extends ConfirmDialog {

    /** Where the prompt comes from; the nearby list shows the default one. */
    public enum OriginType {
        DEFAULT
    }

    public final OriginType originType;

    public LoginPromptDialog(Activity activity, OriginType originType, Listener listener) {
        super(activity, listener);
        this.originType = originType;
    }
}

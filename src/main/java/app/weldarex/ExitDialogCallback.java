/*
 * Implements the share panel listener and keeps the avatar session listener; it adds no behaviour.
 */
package app.weldarex;

import app.dialog5.SharePanelDialog;

public class ExitDialogCallback implements SharePanelDialog.SharePanelListener {
    public final AvatarSessionListener listener;
    public ExitDialogCallback(AvatarSessionListener listener) {
        this.listener = listener;
    }
}

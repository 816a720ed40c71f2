/*
 * Holds the settings for one dialog as public fields with defaults: title and content text, an
 * HttpRequester, dismiss and click listeners, a GameItem payload and display flags. Callers fill
 * in the fields they need and leave the rest.
 */
package app.dialog.config;

import com.hl.user.dialog.AnchorBaseDialog;

import app.dialog10.HttpRequester;
import dialogconfig.AnchorDialogParams;
import live.room.GameItem;

public class DialogConfig {
    /**
     * Text fields start as empty strings, not null.
     */
    public String title = "";
    public String content = "";
    public  HttpRequester listener;
    public AnchorBaseDialog.DismissListener dismissListener;
    public AnchorBaseDialog.AnchorDialogCallback clickListener;
    public boolean cancelable = false;
    public boolean canceledOnTouchOutside = false;
    public int gravity = -1;
    public GameItem payload;
    public boolean showTitle = false;
    public boolean showClose = false;
    public boolean autoDismiss = false;
    /** The user card that a dialog queue opens with these settings (MatchWebViewClient's shared-user card). */
    public AnchorDialogParams params;

}

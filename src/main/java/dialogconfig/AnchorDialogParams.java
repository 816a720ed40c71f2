package dialogconfig;

import anchor.AnchorDialogCreator;

import com.hl.user.dialog.AnchorBaseDialog;

/**
 * What the anchor (user card) dialog is opened with from a dialog queue: the user it shows, the creator that builds
 * the dialog, whether it offers the report entry and the listener of its clicks.
 */
public class AnchorDialogParams {
    public String userId;
    public AnchorDialogCreator creator;
    public boolean showReport;
    public AnchorBaseDialog.DialogListener listener;
}

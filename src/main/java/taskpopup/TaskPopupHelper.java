package taskpopup;

import com.lorbenix.lmdialogcomponent.LMDialogProxy;

/**
 * The home page's task popup: the dialog it shows (dismissed and dropped when the home page goes away), and the
 * task that the last system letter named (its sid and type), kept for the next popup.
 */
public class TaskPopupHelper {
    /** The task of the last system letter that named one (LetterSysMsgContent sid and type). */
    public static String pendingSid;
    public static int pendingType;

    /** The popup being shown, or null. */
    public LMDialogProxy dialog;

    public TaskPopupHelper() {
    }
}

package listener;

/**
 * Told which way a task or award dialog was closed: through its confirm button, or dismissed.
 */
public interface TaskDialogListener {
    void ok();

    void dismiss();
}

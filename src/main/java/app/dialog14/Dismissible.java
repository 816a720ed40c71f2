package app.dialog14;

/**
 * A dialog that can be closed from outside (AppUpdateLMDialog gets its dismiss() from LMDialogProxy).
 */
public interface Dismissible {
    void dismiss();
}

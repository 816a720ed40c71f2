/*
 * Dismisses the owner's dialog when run, if one is set; unlike the click listeners it leaves the
 * field pointing at the dialog.
 */
package app.task3;

public class DismissRunnable implements Runnable {
    public final TaskDialog owner;

    public DismissRunnable(TaskDialog taskDialog) {
        this.owner = taskDialog;
    }

    @Override // java.lang.Runnable
    public void run() {
        if (this.owner.dialog != null) {
            this.owner.dialog.dismiss();
        }
    }
}

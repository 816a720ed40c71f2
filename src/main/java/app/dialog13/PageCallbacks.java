/*
 * Keeps the dialog-level callbacks as owner, giving a pay page's callback a path back to its
 * hosting dialog.
 */
package app.dialog13;

public class PageCallbacks implements PayBaseFragment.PayCallback{
    public final PayDialogCallbacks owner;

    public PageCallbacks(PayDialogCallbacks owner){
        this.owner = owner;
    }

}

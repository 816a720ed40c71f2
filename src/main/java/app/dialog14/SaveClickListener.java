/*
 * Click handler that only hides the InputDialog's keyboard using its appContext; it neither
 * dismisses the dialog nor notifies any callback.
 */
package app.dialog14;

import android.view.View;

public class SaveClickListener implements View.OnClickListener {
    public SaveClickListener(InputDialog dialog) {
        this.owner = dialog;
    }
    @Override
    public void onClick(View v) {
        InputDialog.hideKeyboard(this.owner, this.owner.appContext);
    }
    public final InputDialog owner;
}

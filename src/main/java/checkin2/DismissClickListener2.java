/*
 * Click handler that dismisses the dialog held by a RewardAnimDialog, and does nothing while that
 * dialog is null.
 */
package checkin2;

import android.view.View;

public class DismissClickListener2 implements View.OnClickListener {

    public final RewardAnimDialog owner;

    public DismissClickListener2(RewardAnimDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        if (owner.dialog != null) {
            owner.dialog.dismiss();
        }

    }
}

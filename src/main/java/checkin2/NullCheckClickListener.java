/*
 * Click listener whose only action is Objects.requireNonNull on the RewardAnimDialog it holds,
 * which throws if that reference is null and otherwise changes nothing.
 */
package checkin2;

import android.view.View;

import java.util.Objects;

public class NullCheckClickListener implements View.OnClickListener {
    public final RewardAnimDialog dialog;

    public NullCheckClickListener(RewardAnimDialog rewardAnimDialog) {
        this.dialog = rewardAnimDialog;
    }

    @Override
    public void onClick(View v) {
        Objects.requireNonNull(this.dialog);
    }
}

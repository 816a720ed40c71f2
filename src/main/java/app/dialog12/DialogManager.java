/*
 * Implements DialogCallback with a plain list of tracked dialogs: addDialog and removeDialog keep
 * it free of duplicates, dismissMatching selects entries whose group and id match, and onDestroy
 * dismisses all of them, while canShow always allows display.
 */
package app.dialog12;

import android.util.Pair;

import androidx.annotation.NonNull;

import app.lang.KeyCombiner;

import com.lorbenix.lmdialogcomponent.BaseDialog;
import com.lorbenix.lmdialogcomponent.LMDialogConfig;

import java.util.ArrayList;
import java.util.List;

public class DialogManager implements DialogCallback {

    /**
     * Not synchronized; the interface marks every method that changes it for the main thread.
     */
    public List<BaseDialog> dialogs = new ArrayList<>();

    @Override
    public void onCreate() {

    }

    @Override
    public void dismissMatching(@NonNull String groupPrefix, @NonNull String idPrefix, int reason) {
        // Matches are copied out first, so a dismissal that calls removeDialog does not change the
        // list mid-iteration and raise ConcurrentModificationException.
        List<BaseDialog> dialogs = new ArrayList<>();
        for (BaseDialog dialog : this.dialogs) {
            // The KeyCombiner value acts as a wildcard; any other value must equal the group id
            // exactly, not as a prefix.
            boolean checkGroup =
                    KeyCombiner.combine("", "").equals(groupPrefix) || groupPrefix.equals(dialog.getGroupId());
            boolean checkId = KeyCombiner.combine("", "").equals(idPrefix) || idPrefix.equals(dialog.getId());
            if (checkGroup && checkId) {
                dialogs.add(dialog);
            }
        }

        for (BaseDialog dialog : dialogs) {
            if (dialog == null) {
                continue;
            }
            LMDialogConfig config = LMDialogConfig.Holder.INSTANCE;
            // When the shared config is enabled the reason is passed along; otherwise dismiss()
            // runs and the reason is dropped.
            if (config.enabled) {
                config.dismissDialog(dialog, reason);
            } else {
                dialog.dismiss();
            }
        }
    }

    @Override
    public void addDialog(BaseDialog dialog) {
        if (!dialogs.contains(dialog)) {
            dialogs.add(dialog);
        }
    }

    @Override
    public void removeDialog(BaseDialog dialog) {
        if (dialogs.contains(dialog)) {
            dialogs.remove(dialog);
        }
    }

    @Override
    public boolean canShow(BaseDialog dialog) {
        return true;
    }

    @Override
    public Pair<String, Integer> getGroupPriority(BaseDialog dialog) {
        return new Pair<>(dialog.getGroupId(), dialog.getPriority());
    }

    @Override
    public void onDestroy() {
        // Both arguments are the wildcard, so every tracked dialog is dismissed with reason 2.
        dismissMatching(KeyCombiner.combine("", ""), KeyCombiner.combine("", ""), 2);
    }
}

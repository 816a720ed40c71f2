/*
 * Contract for tracking dialogs and deciding their display: the host calls onCreate and onDestroy,
 * dialogs are added and removed, and matching ones are dismissed with a reason code.
 */
package app.dialog12;

import android.util.Pair;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

import com.lorbenix.lmdialogcomponent.BaseDialog;

public interface DialogCallback {

    @MainThread
    void onCreate();

    @MainThread
    void onDestroy();

    @MainThread
    void dismissMatching(@NonNull String groupPrefix, @NonNull String idPrefix, int reason);

    @MainThread
    void addDialog(BaseDialog dialog);

    @MainThread
    void removeDialog(BaseDialog dialog);

    @MainThread
    boolean canShow(BaseDialog dialog);

    /**
     * Unlike the other methods, this one is not marked for main-thread use.
     */
    Pair<String, Integer> getGroupPriority(BaseDialog dialog);
}

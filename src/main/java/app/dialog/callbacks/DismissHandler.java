/*
 * One dismiss listener serves two owners, chosen by kind. Kind 0 treats the target as a
 * FirstRechargeGiftController and tears down its gift flow, recording the dismissal day for the
 * current user. Every other kind treats it as a LegionCreateOrModifyActivity and clears its
 * activityResultHelper. The cast follows kind, so a target that does not match its kind throws
 * ClassCastException on dismiss.
 */
package app.dialog.callbacks;

import android.content.DialogInterface;

import java.util.Calendar;
import java.util.Objects;

import app.net3.UserManager;
import app.util6.StringCodec;
import com.valnelor.video.chat.first.FirstRechargeGiftController;
import app.settings3.PrefsStore;
import app.AppRuntime;
import app.topic.ui.LegionCreateOrModifyActivity;

public final class DismissHandler implements DialogInterface.OnDismissListener {
    public final int kind;
    public final Object target;

    public DismissHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        switch (this.kind) {
            case 0:
                FirstRechargeGiftController controller = (FirstRechargeGiftController) this.target;
                controller.cancelPayDialog();
                controller.handleGiftAction(3);
                controller.state = 0;

                Calendar currentTime = Calendar.getInstance();
                // Concatenates Calendar field 1 (YEAR) and field 6 (DAY_OF_YEAR) with no separator
                // or zero padding, so day 7 contributes "7" and day 123 contributes "123".
                String currentDate = "" + currentTime.get(1) + currentTime.get(6);
                PrefsStore prefsStore = PrefsStore
                        .getInstance(AppRuntime.application);
                String userId = UserManager.instance.getUserId();
                Objects.requireNonNull(prefsStore);
                // The key is a decoded prefix followed by the current user id, so each user gets a
                // separate stored day value.
                prefsStore.putString(StringCodec.encode("", "") + userId, currentDate);

                controller.flashGiftsDialog = null;
                break;
            default:
                LegionCreateOrModifyActivity activity = (LegionCreateOrModifyActivity) this.target;
                activity.activityResultHelper = null;
                break;
        }
    }
}

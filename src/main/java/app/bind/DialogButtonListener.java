/*
 * Handles the three buttons of an SnsBindDialog. Continue starts a login through the dialog's
 * callback, finishes it and records a numbered value for the callback's type; switch asks the
 * SnsAccountRepository singleton for a login; cancel only closes. Each of the three branches ends
 * by dismissing the dialog, but only when its context is an Activity that is not finishing and the
 * dialog is still showing.
 */
package app.bind;

import android.app.Activity;
import android.view.View;

import com.highlive.live.R;

import account.google.GoogleSignInManager;
import app.sns.activity.SnsAccountLauncher;
import app.social.TwitterLoginHelper;
import app.lang.KeyCombiner;
import settings.ActivityResultHandler;
import sns.binding.SnsAccountRepository;
import sns.binding.SnsBinder;
import ui.activity.ActivityLauncher;
import instagram.InstagramLoginPresenter;

public class DialogButtonListener implements View.OnClickListener {

    public final SnsBindDialog dialog;

    public DialogButtonListener(SnsBindDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // startLogin runs before onFinish, and the type value is recorded after both; the
        // instanceof chain takes the first match, e.g. a TwitterLoginHelper records (1, 2) and an
        // SnsAccountLauncher records (5, 2).
        if(id == R.id.btn_continue) {
            if(dialog.callback != null) {
                dialog.callback.startLogin(dialog.account, dialog.listener);
                dialog.callback.onFinish();
                if(dialog.callback instanceof TwitterLoginHelper) {
                    SnsBinder.putIntValues(1, 2);
                } else if(dialog.callback instanceof GoogleSignInManager) {
                    SnsBinder.putIntValues(2, 2);
                } else if(dialog.callback instanceof InstagramLoginPresenter) {
                    SnsBinder.putIntValues(3, 2);
                } else if(dialog.callback instanceof ActivityLauncher) {
                    SnsBinder.putIntValues(4, 2);
                } else if(dialog.callback instanceof SnsAccountLauncher) {
                    SnsBinder.putIntValues(5, 2);
                } else if(dialog.callback instanceof ActivityResultHandler) {
                }

            }
            // Dismissal is skipped when the context is null, is not an Activity, or belongs to an
            // Activity that is finishing.
            if(dialog.context != null && dialog.context instanceof Activity
                    && !((Activity) dialog.context).isFinishing()) {
                if(dialog.isShowing()) {
                    dialog.dismiss();
                }
            }

        } else if(id == R.id.btn_switch) {
            String targetType = KeyCombiner.combine("", "");
            // dialog.account and its accountId must be non-null here or equals throws; when the
            // IDs differ the title first switches to the bind hint, and the same login request
            // follows in both cases.
            if(dialog.account.accountId.equals(targetType)) {
                SnsAccountRepository.Holder.INSTANCE.requestLogin(KeyCombiner.combine("", ""), dialog.account.scope, dialog.account, dialog.listener);
            } else {
                dialog.titleText.setAppText(R.string.sns_bind_hint);
                SnsAccountRepository.Holder.INSTANCE.requestLogin(KeyCombiner.combine("", ""), dialog.account.scope, dialog.account, dialog.listener);
            }
            if(dialog.context != null && dialog.context instanceof Activity
                    && !((Activity) dialog.context).isFinishing()) {
                if(dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        } else if(id == R.id.btn_cancel) {
            if(dialog.context != null && dialog.context instanceof Activity
                    && !((Activity) dialog.context).isFinishing()) {
                if(dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        }
    }
}

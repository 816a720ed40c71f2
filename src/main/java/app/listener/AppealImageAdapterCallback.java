/*
 * Holds the AppealFragment so callbacks such as DialogDismissCallback can reach its state through
 * the activity field.
 */
package app.listener;

import com.hl.user.login.view.adapter.AppealUploadImageAdapter;

import app.login7.AppealFragment;

public class AppealImageAdapterCallback implements AppealUploadImageAdapter.AppealListener {
    public final AppealFragment activity;

    public AppealImageAdapterCallback(AppealFragment appealFragment) {
        activity = appealFragment;
    }
}

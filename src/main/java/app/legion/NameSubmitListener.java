/*
 * Handles the submit click of a legion rename dialog. It closes the dialog when the edited text is
 * empty or unchanged. When WordChecker flags a sensitive word it shows a toast and keeps the
 * dialog open. Otherwise it shows the progress bar, makes the submit view unclickable and sends a
 * PairRequest with the legion id and the new name. A TaskCallback holding the name, dialog,
 * progress bar, submit view and context handles the reply.
 */
package app.legion;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;

import com.highlive.live.R;
import com.hl.common.http.HttpManager;
import com.hl.legionmodel.LegionBasicInfo;
import com.valnelor.video.chat.wordcheck.WordChecker;

import app.widget5.LabelImageView;

import app.legion.request.PairRequest;

import app.ui.dialog.SafeDialog;

import app.util8.ToastCompat;

public final class NameSubmitListener implements View.OnClickListener {
    public final AppCompatEditText input;
    /**
     * Must be non-null, since onClick calls equals on it.
     */
    public final String currentName;
    public final Context context;
    public final ProgressBar progressBar;
    public final LabelImageView submitButton;
    public final LegionBasicInfo basicInfo;
    public final SafeDialog dialog;

    public NameSubmitListener(AppCompatEditText input, String currentName, Context context, ProgressBar progressBar, LabelImageView submitButton, LegionBasicInfo basicInfo, SafeDialog dialog) {
        this.input = input;
        this.currentName = currentName;
        this.context = context;
        this.progressBar = progressBar;
        this.submitButton = submitButton;
        this.basicInfo = basicInfo;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        AppCompatEditText input = this.input;
        String currentName = this.currentName;
        Context mContext = this.context;
        ProgressBar mProgress = this.progressBar;
        LabelImageView mEdit = this.submitButton;
        LegionBasicInfo mLegionBasicInfo = this.basicInfo;
        SafeDialog mDialog = this.dialog;

        Editable inputText = input.getText();
        // A null Editable does nothing, and the dialog stays open.
        if (inputText != null) {
            String name = inputText.toString();
            // The comparison is exact and untrimmed: with a current name of "Alpha", typing
            // "Alpha" closes the dialog, but "alpha" or a single space is sent.
            if (TextUtils.isEmpty(name) || currentName.equals(name)) {
                mDialog.dismiss();
                return;
            } else {
                if (WordChecker.getInstance().containsSensitiveWord(name)) {
                    ToastCompat.showResToast(mContext,R.string.ddcczz,Toast.LENGTH_SHORT);
                    return;
                }
                mProgress.setVisibility(View.VISIBLE);
                // The submit view is made unclickable before the request is sent, so a second tap
                // cannot start another request from this click path.
                mEdit.setClickable(false);
                HttpManager.getInstance().execute(new PairRequest(mLegionBasicInfo.legionId, name,
                        new TaskCallback(name,mDialog,mProgress,mEdit,mContext)));
            }
        }
    }
}

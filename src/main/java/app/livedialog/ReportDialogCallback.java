/*
 * Answers a confirm dialog for the report flow using the ReportHelper's context and target. The
 * positive action builds a FeedbackDialog carrying the target id and name and shows it with the
 * given listener. The negative action hands over to ReportHelper.showReportDialog.
 */
package app.livedialog;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import base.BaseActivity;
import util.strings.StringDecoder;
import app.media.thumb.ConfirmDialog;
import app.media.thumb.FeedbackDialog;

/**
 * Confirm dialog callback: the positive action opens the feedback dialog,
 * the negative action opens the report dialog.
 */
public class ReportDialogCallback implements ConfirmDialog.ConfirmListener {

    public final ReportHelper helper;
    public final FeedbackDialog.FeedbackListener listener;

    public ReportDialogCallback(ReportHelper helper, FeedbackDialog.FeedbackListener listener) {
        this.helper = helper;
        this.listener = listener;
    }

    @Override
    public void onPositive() {
        ReportHelper ref = helper;
        FeedbackDialog.FeedbackListener cb = listener;

        // Check activity state before showing feedback
        if (ref.context instanceof BaseActivity) {
            BaseActivity activity = (BaseActivity) ref.context;
            if (activity.isFinishing() || activity.isDestroyed() || activity.destroyed) {
                return;
            }
        }

        // The feedback dialog needs a support FragmentManager, so a context of any other type
        // shows nothing.
        if (ref.context instanceof AppCompatActivity) {
            FragmentManager fm = ((AppCompatActivity) ref.context).getSupportFragmentManager();
            FeedbackDialog feedbackDialog = new FeedbackDialog();
            Bundle args = new Bundle();
            args.putString(StringDecoder.decode("", ""), ref.targetId);
            args.putString(StringDecoder.decode("", ""), ref.targetName);
            feedbackDialog.setArguments(args);
            feedbackDialog.listener = cb;
            // The dialog is added with the ConfirmDialog class name as its fragment tag.
            feedbackDialog.show(fm, ConfirmDialog.class.getName());
        }
    }

    @Override
    public void onNegative() {
        // showReportDialog runs its own activity and saved-state checks before showing anything.
        helper.showReportDialog();
    }
}

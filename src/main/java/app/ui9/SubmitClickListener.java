package app.ui9;

import android.view.View;

import app.listener.HostHolder;

import gift.player.AppLog;

import app.main.MainApplication;

import app.login7.LoginActivity2;

import analytics.NetworkUtils;

import app.report4.AppUtils;

import app.lang.KeyCombiner;

/**
 * Submit token click handler.
 * Validates input, hides keyboard, and triggers token verification.
 */
public class SubmitClickListener implements View.OnClickListener {
    public final InputDialog owner;

    public SubmitClickListener(InputDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // Ignore if already submitting
        if (owner.submitting) {
            return;
        }

        // Check network availability
        if (!NetworkUtils.isNetworkAvailable(MainApplication.instance)) {
            AppLog.logDebug(KeyCombiner.combine("", ""));
            return;
        }

        // Hide keyboard
        owner.hideKeyboard();

        // Report the click
        AppUtils.reportIntPair(20, 6);

        // Show loading state
        owner.progressView.setVisibility(View.VISIBLE);
        owner.submitting = true;
        owner.dialog.setCancelable(false);

        // Trigger verification on the hosting activity
        if (owner.listener != null) {
            String token = owner.inputField.getText().toString();
            LoginActivity2 activity = ((HostHolder) owner.listener).host;
            activity.startVerifyToken(token);
        }
    }
}

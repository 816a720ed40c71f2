/*
 * Bottom dialog that shows the state of an anchor application, driven by privData.status.
 * createDialog builds a cancelable dialog with no dimming, and onCreate2 looks up the spinner and
 * three text views. onStop then starts a rotating animation and fills those views. Only statuses 2
 * and 3 change the text and action: each inflates its own view stubs and attaches a click
 * dispatcher. privData must be set before onStop, which reads it without a null check.
 */
package app.form;

import app.handlers.ClickDispatcher;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.dispatch.ClickDispatcher3;

import com.highlive.live.R;
import com.lorbenix.lmdialogcomponent.BaseDialog;
import com.lorbenix.lmdialogcomponent.DialogHolder;
import com.lorbenix.lmdialogcomponent.LMDialogProxy;
import app.live.ui5.ArrowRotationListener;
import util.strings.StringDecoder;

public class AnchorApplyStatusDialog extends LMDialogProxy {
    public TextView titleView, subtitleView, actionView;
    /**
     * Must be non-null when onStop runs; its status picks which content is shown.
     */
    public AnchorPrivData privData;
    public View spinnerView;
    /**
     * At most one animator is alive at a time: onStop replaces it and stopSpinner releases it.
     */
    public ValueAnimator spinAnimator;
    public View.OnClickListener actionListener;

    public AnchorApplyStatusDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public BaseDialog createDialog(Context context) {
        BaseDialog.DialogBuilder builder = new BaseDialog.DialogBuilder<>(context);
        builder.tag = StringDecoder.decode("", "");
        builder.setContentLayout(R.layout.dialog_anchor_apply_status, -1, -2);
        BaseDialog.DialogParams params = new BaseDialog.DialogParams(builder, 2);
        params.setCancelable(true);
        // A dimAmount of 0.0 asks for no dimming behind the dialog.
        params.dimAmount = 0.0f;
        return params.build();
    }

    @Override
    public void onCreate2() {
        spinnerView = findViewById2(R.id.rotate_light);
        titleView = (TextView) findViewById2(R.id.apply_status_title);
        subtitleView = (TextView) findViewById2(R.id.apply_status_subtitle);
        actionView = (TextView) findViewById2(R.id.apply_status_action);
    }

    @Override
    public void onStop() {
        // stopSpinner runs first so that repeated onStop calls never leave two animators running.
        // Each turn goes from 0 to 360 over 5000 ms and restarts, 5000 times, which is about
        // 25,000,000 ms in total. ArrowRotationListener receives each update.
        if (spinnerView != null) {
            stopSpinner();
            spinAnimator = ValueAnimator.ofInt(0, 360);
            spinAnimator.setDuration(5000);
            spinAnimator.setRepeatCount(5000);
            spinAnimator.setRepeatMode(ValueAnimator.RESTART);
            com.android.billingclient.api.c_2.w(spinAnimator);
            spinAnimator.addUpdateListener(new ArrowRotationListener(this));
            spinAnimator.start();
        }
        // For any status other than 2 or 3, the texts keep their layout defaults and the action
        // view gets no listener.
        if (privData.status == 2) {
            // The stubs are looked up through the content view of the DialogHolder window; if
            // there is no window, stub inflation is skipped but the texts are still set.
            View dialogView = getDialogWindow() != null ? ((DialogHolder) getDialogWindow()).getContentView() : null;
            if (dialogView != null) {
                ViewStub stub = dialogView.findViewById(R.id.status_two_stub);
                if (stub != null) {
                    stub.inflate();
                }
            }
            titleView.setText(R.string.status_two_title);
            subtitleView.setText(R.string.status_two_subtitle);
            actionView.setText(R.string.status_two_action);
            actionView.setOnClickListener(new ClickDispatcher3(this, 6));
        } else if (privData.status == 3) {
            View dialogView = getDialogWindow() != null ? ((DialogHolder) getDialogWindow()).getContentView() : null;
            if (dialogView != null) {
                ViewStub stub = dialogView.findViewById(R.id.status_three_first_stub);
                if (stub != null) {
                    stub.inflate();
                }
                stub = dialogView.findViewById(R.id.status_three_second_stub);
                if (stub != null) {
                    stub.inflate();
                }
            }
            titleView.setText(R.string.status_three_title);
            subtitleView.setText(R.string.status_three_subtitle);
            actionView.setText(R.string.status_three_action);
            actionView.setOnClickListener(new ClickDispatcher(this, 7));
        }
    }

    @Override
    public void onDestroy() {
        stopSpinner();
    }

    /**
     * Can be called more than once: after the first call the animator is null and only
     * clearAnimation runs again.
     */
    public void stopSpinner() {
        if (spinAnimator != null) {
            spinAnimator.cancel();
            spinAnimator.removeAllUpdateListeners();
            spinAnimator = null;
        }
        if (spinnerView != null) {
            spinnerView.clearAnimation();
        }
    }
}

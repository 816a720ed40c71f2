/*
 * Handles the submit click of a report input. When the typed text is not empty, it sends it for
 * targetId as a FormRequest. It then updates report state through the listener, closes the dialog
 * and calls onClosed if a dialog is attached, and reports analytics event 161019.
 */
package app.letter.ui;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.highlive.live.R;
import com.hl.common.http.HttpManager;
import com.lorbenix.lmdialogcomponent.BaseDialog;

import app.request2.FormRequest;
import app.util2.Analytics;
import app.util2.ChatUtils;
import app.util2.StatsReporter;

public class ReportInputDialog implements View.OnClickListener {
    public Context context;
    public BaseDialog dialog;
    public SubmitListener listener;
    public String targetId;
    public EditText inputView;

    public ReportInputDialog(Context context, String title, String targetId, SubmitListener listener) {
        this.context = context;
        this.targetId = targetId;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.bbddgg) {
            String str = inputView.getText().toString();
            if (!ChatUtils.isEmpty(str)) {
                HttpManager.getInstance().enqueue(new FormRequest(targetId, str, new StatsReporter()));
            }
            // The listener is cast to ReportSubmitCallback here and to ReportInputCallback below,
            // so it must be both. State is marked updated even when empty text sent nothing.
            if (this.listener != null) {
                ((ReportSubmitCallback) this.listener).outer.updateReportState(true, true);
            }
            // onClosed runs only when a dialog is attached, right after dismissing it.
            if (this.dialog != null) {
                dialog.dismiss();
                if (this.listener != null) {
                    ((ReportInputCallback) this.listener).onClosed();
                }
            }
            Analytics.report(161019);
        }
    }

    public interface SubmitListener {
    }
}

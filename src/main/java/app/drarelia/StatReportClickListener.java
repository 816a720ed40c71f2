/*
 * Reports analytics event 5014 on each click, and does not keep the dialog passed to the
 * constructor.
 */
package app.drarelia;

import android.view.View;

import app.util2.Analytics;

import com.valnelor.video.chat.drarelia.NewUpDrareLiaDialog;

public class StatReportClickListener implements View.OnClickListener {
    public StatReportClickListener(NewUpDrareLiaDialog dialog) {
        super();
    }

    @Override
    public void onClick(View view) {
        Analytics.report(5014);
    }
}

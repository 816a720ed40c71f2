/*
 * Report-dialog listener that keeps the ReportClickListener which created it; it adds no methods
 * of its own.
 */
package app.chat4;

import app.legion.view.ReportVideoDialog;

public class ReportCallback implements ReportVideoDialog.ReportListener {
    public final ReportClickListener clickListener;

    public ReportCallback(ReportClickListener clickListener) {
        this.clickListener = clickListener;
    }
}

/*
 * Implements ReportHelper.Callback only by keeping the dialog controller; it defines no methods of
 * its own.
 */
package anchor.panel;

import app.anchor.dialog.AnchorInfoDialog;
import app.livedialog.ReportHelper;

public class SessionBinder implements ReportHelper.Callback {
    public final AnchorInfoDialog controller;

    public SessionBinder(AnchorInfoDialog controller) {
        this.controller = controller;
    }
}

package app.livedialog;

import app.dialog10.DialogHelper;

/**
 * Dialog helper listener holding a report helper and a flag.
 */
public class ReportCallbackAdapter implements DialogHelper.ActionListener {

    public final ReportHelper helper;
    public final boolean dismissed;

    public ReportCallbackAdapter(ReportHelper helper, boolean dismissed) {
        this.helper = helper;
        this.dismissed = dismissed;
    }
}

/*
 * Wraps one AppHelper, which ReportManager creates as the delegate for types other than 4 and 5 in
 * its int constructor.
 */
package app.reporting;

import androidx.annotation.NonNull;

import app.preview.gl.AppHelper;

public class ReportCallbackHolder {
    public AppHelper callback;

    public ReportCallbackHolder(@NonNull AppHelper callback) {
        this.callback = callback;
    }
}

/*
 * Forwards each login SDK request report to ErrorReporter.reportError, with five zero longs and a
 * trailing 1; the constructor argument is ignored.
 */
package app.bridge;

import app.net6.ErrorReporter;

import com.hl.sdk.loginsdkjar.Request;

public class RequestReporter implements Request.ReportListener {

    public RequestReporter(AppNavigator applicationInit) {
    }

    @Override
    public void reportRequest(String s, long l, long l1, boolean b, Exception e) {
        ErrorReporter.reportError(s,b,l,l1,0L,0L,0L,0L,0L,e,null,1);
    }
}

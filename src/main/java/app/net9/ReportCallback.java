/*
 * Receives the outcome of a PushRequest sent by PushReporter.reportReceived and only logs it with
 * the push id, with one message for result 1 and another for any other result.
 */
package app.net9;

import app.dispatch.ChatHelper;

import app.listener2.Callback;

import util.strings.StringDecoder;

public class ReportCallback implements Callback {
    public final PushReporter reporter;
    public final String pushId;

    public ReportCallback(PushReporter reporter, int subType, String pushId) {
        this.reporter = reporter;
        this.pushId = pushId;
    }

    @Override
    public void onResult(int successType, Object result) {
        if (successType == 1) {
            ChatHelper.appendAndLog(new StringBuilder().append(StringDecoder.decode("", "")), pushId, StringDecoder.decode("", ""));
        } else {
            ChatHelper.appendAndLog(new StringBuilder().append(StringDecoder.decode("", "")), pushId, StringDecoder.decode("", ""));

        }
    }
}

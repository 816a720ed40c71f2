/*
 * Hands a finished Graph API response, together with the report payload captured at construction,
 * to one of two report handlers chosen by kind.
 */
package app.instrument;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.internal.instrument.crashreport.CrashHandler;
import com.facebook.internal.instrument.errorreport.ErrorReportHandler;

import java.util.ArrayList;
import java.util.List;

public final class ReportCallback implements GraphRequest.Callback {
    public final int kind;
    public final Object payload;

    public ReportCallback(Object payload, int kind) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final void onCompleted(GraphResponse response) {
        switch (kind) {
            case 0:
                ((CrashHandler.Companion) null).a((List) payload, response);
                break;
            default:
                // Every kind other than 0 lands here, so the payload must then be an ArrayList or
                // the cast throws ClassCastException.
                ErrorReportHandler.b((ArrayList) payload, response);
                break;
        }
    }
}

/*
 * Close-button handler for a DialogPanel. It dismisses the panel and, when reportOnClose is set,
 * records event type 8 with a query parameter read from the panel's url.
 */
package app.listeners;

import android.net.Uri;
import android.view.View;

import app.launch.DialogPanel;
import handlers.EventRecorder;
import util.strings.StringDecoder;

public class ParseUriQueryOnClickListener implements View.OnClickListener {
    public final DialogPanel host;

    public ParseUriQueryOnClickListener(DialogPanel target) {
        this.host = target;
    }

    @Override
    public void onClick(View v) {
        this.host.dismiss();
        DialogPanel frag = this.host;
        if (frag.reportOnClose) {
            // A null or malformed url only skips the report; the exception is caught and the panel
            // stays dismissed.
            try {
                EventRecorder.record((byte) 8, 1, Uri.parse(frag.url).getQueryParameter(StringDecoder.decode("", "")));
            } catch (Exception e2) {
                StringDecoder.decode("", "");
                e2.toString();
            }
        }
    }
}

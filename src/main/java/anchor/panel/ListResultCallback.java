/*
 * Receives a group list result and stores it in the controller's groupDetails, with the write done
 * on the controller's handler thread.
 */
package anchor.panel;

import app.anchor.dialog.AnchorInfoDialog;
import app.listener2.Callback;

import java.util.ArrayList;
import java.util.List;

public class ListResultCallback implements Callback {
    public final AnchorInfoDialog controller;

    public ListResultCallback(AnchorInfoDialog controller) {
        this.controller = controller;
    }

    @Override
    public void onResult(final int code, final Object data) {
        // Posting to the handler makes the field write happen on that handler's thread rather than
        // on the caller's thread.
        this.controller.handler.post(new Runnable() {
            @Override
            public void run() {
                // A code other than 1, a null result or a non-List result replaces groupDetails
                // with a new empty list, so the field is never left null by this callback.
                if (code != 1 || data == null || !(data instanceof List)) {
                    ListResultCallback.this.controller.groupDetails = new ArrayList();
                    return;
                }
                List list = (List) data;
                ListResultCallback.this.controller.groupDetails = list;
            }
        });
    }
}

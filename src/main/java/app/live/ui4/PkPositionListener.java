/*
 * Delivers PK position results to a PkPanelController. Every callback is posted to the
 * controller's uiHandler, and only status 1 with a DataRequest.Result2 of type 6 whose data is
 * RendaBexPositionData reaches onPositionUpdate, with false as its second argument.
 */
package app.live.ui4;

import app.listener2.Callback;
import app.request.DataRequest;

import com.hl.game.pk.rendabex.data.RendaBexPositionData;

import rendabex.ui.PkPanelController;

public class PkPositionListener implements Callback {
    
    public final PkPanelController owner;

    public PkPositionListener(PkPanelController pkPanelController) {
        this.owner = pkPanelController;
    }

    @Override
    public void onResult(final int i, final Object obj) {
        // All checks run inside the posted task, and a result that fails any of them is dropped
        // without notice.
        this.owner.uiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (i == 1 && obj != null && (obj instanceof DataRequest.Result2)) {
                    DataRequest.Result2 result2 = (DataRequest.Result2) obj;
                    if (result2.data != null && result2.type == 6 && (result2.data instanceof RendaBexPositionData)) {
                        PkPositionListener.this.owner.onPositionUpdate((RendaBexPositionData) result2.data, false);
                    }
                }
            }
        });
    }

}

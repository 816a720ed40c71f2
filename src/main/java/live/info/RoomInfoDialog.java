/*
 * Shows a room's summary statistics in a dialog. onCreate inflates the layout, wires the close
 * button, finds four text views and only then sends a SummaryRequest, so the views are assigned
 * before its StatsCallback posts updates to them through the dialog's handler.
 */
package live.info;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import app.net.request2.SummaryRequest;
import app.report4.AppUtils;
import app.ui.dialog.SafeDialog;
import com.highlive.live.R;
import com.hl.common.http.HttpManager;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

public class RoomInfoDialog extends SafeDialog implements View.OnClickListener {

    public static final int DEFAULT_CODE = 0;
    public Handler handler;
    public String roomId;
    public LMTextView appView;
    public LMTextView liveView;
    public LMTextView fansView;
    public LMTextView giftView;


    public RoomInfoDialog(Context context, String roomId) {
        super(context, R.style.aaeegg);
        this.roomId = roomId;
        // Obtained from the context; StatsCallback posts its view updates here.
        this.handler = AppUtils.getHandler(context);
    }

    @Override
    public void onClick(View v) {
        // The close button is the only view registered with this listener, and it dismisses the
        // dialog.
        if (v.getId() == R.id.xxxx) {
            dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ttqq);
        findViewById(R.id.xxxx).setOnClickListener(this);
        appView = ((LMTextView) findViewById(R.id.iiiirr));
        liveView = ((LMTextView) findViewById(R.id.iiffhh));
        fansView = ((LMTextView) findViewById(R.id.iijjss));
        giftView = (LMTextView) findViewById(R.id.iixxaa);
        SummaryRequest request = new SummaryRequest(roomId, new StatsCallback(this));
        HttpManager.getInstance().send(request);
    }
}

/*
 * Preview dialog with a close view, a tappable image and a submit text. Tapping the image or the
 * close view logs event 11218 and dismisses the dialog. Submit logs 11217, dismisses, and sends an
 * authenticated request built from params, showing a toast when the result is 1.
 */
package app.dialog10;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import com.highlive.live.R;
import com.hl.common.http.HttpManager;
import com.hl.follow.bean.PicInfo;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import java.util.HashMap;
import java.util.List;

import app.comment.request.AuthenticatedMapRequest;
import app.dialog6.DialogClickHandler;
import app.handlers.ClickDispatcher;
import app.listener2.Callback;
import app.ui.dialog.SafeDialog;
import app.util2.Analytics;
import app.util8.ToastCompat;

public class PicPreviewDialog extends SafeDialog implements View.OnClickListener {
    public LMTextView submitText;
    /**
     * Sent as it stands at submit time; it starts empty.
     */
    public HashMap<String, String> params = new HashMap<>();
    public ImageView imageView;
    public Context context19;
    /**
     * Created along with the dialog, so it posts to the looper of the constructing thread. The
     * toast goes through it rather than running directly in the request callback.
     */
    public Handler handler = new Handler();
    public List<PicInfo> pics;

    public PicPreviewDialog(Context context) {
        super(context,R.style.aaeegg);
        context19 = context;
    }

    public void onClick(View v) {
        if (this.imageView == v || v.getId() == R.id.iiffyy) {
            Analytics.reportEvent(11218);
            dismiss();
            return;
        }
        if (this.submitText == v) {
            Analytics.reportEvent(11217);
            dismiss();
            // The request is sent after dismissal, and its callback uses context19 rather than the
            // dialog's views.
            AuthenticatedMapRequest authenticatedMapRequest = new AuthenticatedMapRequest(2, this.params, new Callback() {
                @Override
                public void onResult(int result, Object obj) {
                    if (result == 1 && PicPreviewDialog.this.handler != null) {
                        PicPreviewDialog.this.handler.post(new Runnable() {
                            @Override
                            public void run() {
                                ToastCompat.showResToast(context19, R.string.gghhqq, 1);
                            }
                        });
                    }
                }
            });
            HttpManager.getInstance().execute(authenticatedMapRequest);
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views exist only after setContentView, so the lookups and listener setup follow it.
        setContentView(R.layout.uurr);
        this.submitText = (LMTextView) findViewById(R.id.iikkoo);
        this.imageView = (ImageView) findViewById(R.id.ddjjdd);
        findViewById(R.id.iiffyy).setOnClickListener(new ClickDispatcher(this, 25));
        this.imageView.setOnClickListener(new DialogClickHandler(this, 29));
        this.submitText.setOnClickListener(this);
    }

}

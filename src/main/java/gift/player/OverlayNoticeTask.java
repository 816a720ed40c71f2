package gift.player;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.highlive.live.R;

/** Shows a text notice in the gift overlay's top banner (the large layout's), and hides the banner again a little later. */
public class OverlayNoticeTask implements Runnable {

    /** How long the notice stays up, in milliseconds. */
    public static final long SHOW_TIME = 3000L;

    public final GiftOverlay overlay;
    public final String message;

    public OverlayNoticeTask(GiftOverlay overlay, String message) {
        this.overlay = overlay;
        this.message = message;
    }

    @Override
    public void run() {
        final ViewGroup banner = overlay.jalleRa;
        if (banner == null) {
            return;
        }
        TextView textView = (TextView) banner.findViewById(R.id.ffooqq);
        textView.setText(message);
        banner.setVisibility(View.VISIBLE);
        overlay.uiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                banner.setVisibility(View.GONE);
            }
        }, SHOW_TIME);
    }
}

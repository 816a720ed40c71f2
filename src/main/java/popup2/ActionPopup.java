/*
 * A small wrap-content popup holding one image view, touchable but neither focusable nor
 * outside-touchable. Its drop-down display is deferred onto the anchor's message queue.
 */
package popup2;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.highlive.live.R;

import app.adapter.SwitchTask;

import app.widget5.BitmapSafeImageView;
import app.widget5.SafePopupWindow;

public class ActionPopup extends SafePopupWindow {
    public static final int PROXY_MODE_SET = 0;
    public final BitmapSafeImageView contentContainer;

    public ActionPopup(Context context) {
        super(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        View view = LayoutInflater.from(context).inflate(R.layout.aazztt, null);
        this.setContentView(view);
        this.setTouchable(true);
        this.setFocusable(false);
        this.setOutsideTouchable(false);
        this.setBackgroundDrawable(new BitmapDrawable());

        contentContainer = (BitmapSafeImageView) view.findViewById(R.id.ddkkff);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // Measuring with 0 specs (unspecified) gives the content a size before it is first shown.
        view.measure(0, 0);
    }

    @Override
    public void showAsDropDown(View anchor) {
        // The show is posted to the anchor instead of run now, via SwitchTask with code 26.
        anchor.post(new SwitchTask(this, anchor, 26));
    }
}

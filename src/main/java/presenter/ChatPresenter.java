/*
 * Presenter for the live settings activity: each method casts the held view to
 * LiveSettingActivity, so the holder passed in must be that activity. It keeps the two option
 * toggles' flags and icons in step, builds a dialog whose three buttons share one callback, and
 * shows toasts. It sends TextRequest calls through HttpManager with a RetryCallbackHandler holding
 * the repository, this presenter and the option status.
 */
package presenter;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import app.ui.dialog.SafeDialog;
import app.chat6.UrlHelper;
import app.dialog10.DismissCallbackOneListener;
import app.dialog10.DismissNullCallbackAltListener;
import app.dialog10.DismissNullCallbackListener;
import app.listener2.Callback;
import app.live2.LiveSettingActivity;
import app.message.handler.RetryCallbackHandler;
import app.util8.ToastCompat;
import collections.ValueHolder;
import com.highlive.live.R;
import com.hl.common.http.HttpManager;
import com.lorbenix.lmviewcomponent.textview.LMTextView;
import data.vip.RankInfo;
import request.TextRequest;

public class ChatPresenter implements Presenter<RankInfo> {

    public Handler mainHandler;
    /** The handler the request callbacks post to: the presenter's main-thread handler. */
    public Handler handler;
    public ValueHolder<RankInfo> view;
    public UrlHelper repository;

    public ChatPresenter(ValueHolder<RankInfo> view) {
        handler = mainHandler = new Handler(Looper.getMainLooper());
        this.view = view;
        this.repository = new UrlHelper();
    }

    /**
     * Option 1 or 2 selects the toggle, and any other value changes nothing. z is stored as the
     * enabled flag and picks the icon: aaqqhh when true, aaqqgg when false.
     */
    public void setToggleIcon(int i, boolean z) {
        LiveSettingActivity wrapper = (LiveSettingActivity)view;
        // Returns before the flag is stored, so while either toggle view is null the enabled flags
        // stay as they were.
        if (wrapper.firstToggle == null || wrapper.secondToggle == null) {
            return;
        }
        int a10 = R.drawable.aaqqhh;
        if (i == 1) {
            wrapper.firstOptionEnabled = z;
            AppCompatImageView toggle = wrapper.firstToggle;
            if (!z) {
                a10 = R.drawable.aaqqgg;
            }
            toggle.setImageResource(a10);
        } else if (i == 2) {
            wrapper.secondOptionEnabled = z;
            AppCompatImageView toggle = wrapper.secondToggle;
            if (!z) {
                a10 = R.drawable.aaqqgg;
            }
            toggle.setImageResource(a10);
        }
    }

    public void showDialog(String str, String str2, Callback onClickListener) {
        LiveSettingActivity activity = (LiveSettingActivity) view;
        // A finishing or destroyed activity can no longer host a dialog window, so nothing is
        // built.
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        SafeDialog dialog = null;
        // An empty str2 leaves dialog null, and the check below then returns without showing
        // anything.
        if (!TextUtils.isEmpty(str2)) {
            dialog = new SafeDialog(activity, R.style.kkrr);
            // Feature 1 is Window.FEATURE_NO_TITLE.
            dialog.requestWindowFeature(1);
            dialog.setContentView(R.layout.vvyy);
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            Window window = dialog.getWindow();
            if (window != null) {
                WindowManager.LayoutParams attributes = window.getAttributes();
                // Gravity 17 centers the window; width -1 (MATCH_PARENT) and height -2
                // (WRAP_CONTENT) give full width and content height.
                window.setGravity(17);
                attributes.x = 0;
                attributes.y = 0;
                attributes.width = -1;
                attributes.height = -2;
                window.setAttributes(attributes);
            }
            ((LMTextView) dialog.findViewById(R.id.aayyvv)).setAppText(str2);
            ((TextView) dialog.findViewById(R.id.aazzvv)).setText(str);
            // Each button gets the dialog and the same callback, wrapped in a different listener
            // class.
            dialog.findViewById(R.id.dialog_close).setOnClickListener(new DismissNullCallbackListener(dialog, onClickListener));
            dialog.findViewById(R.id.aazzhh).setOnClickListener(new DismissNullCallbackAltListener(dialog, onClickListener));
            dialog.findViewById(R.id.aazznn).setOnClickListener(new DismissCallbackOneListener(dialog, onClickListener));
        }
        if (dialog == null || dialog.isShowing()) {
            return;
        }
        dialog.show();
    }

    public void showToast(String msg) {
        ToastCompat.showToast((LiveSettingActivity) view, msg, 1);
    }

    public void requestData(int optionStatus, String tag, int value) {
        ((LiveSettingActivity) view).showLoading();
        TextRequest request = new TextRequest(tag, value, new RetryCallbackHandler(repository, this, optionStatus));
        HttpManager.getInstance().execute(request);
    }
}

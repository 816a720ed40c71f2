/*
 * Forwards a request result to the wrapped callback on the UI thread. For any type other than 1 it
 * then shows a toast chosen from the code that FeedActions.parseErrorCode reads: 40004 gets its
 * own message, and any other code the generic one.
 */
package app.follow3;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.highlive.live.R;

import app.listener2.Callback;
import app.util8.ToastCompat;
import app.assets.ResourceHelper;

public class ToastCallback implements Callback {
    public final Context context;
    public final Callback callback;

    public ToastCallback(Context context, Callback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onResult(final int type, final Object value) {
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The callback runs before the toast and is called for success and failure alike.
                callback.onResult(type, value);

                if (type != 1) {
                    int code;
                    // value has to be non-null here. Its string form is parsed as JSON, and an
                    // empty string gives code 0.
                    if (!TextUtils.isEmpty(value.toString())) {
                        code = FeedActions.parseErrorCode(value);
                    } else {
                        code = 0;
                    }

                    String msg;
                    if (code == 40004) {
                        msg = ResourceHelper.getInstance().getString(R.string.bbhhtt);
                    } else {
                        msg = ResourceHelper.getInstance().getString(R.string.bbooaa);
                    }

                    ToastCompat.showToast(context, msg, Toast.LENGTH_SHORT);
                }
            }
        });
    }
}

/*
 * Shows a short toast for an error reply: the JSON response's message field when it is non-empty,
 * otherwise a fixed string resource. Parsing runs on the caller's thread, and the toast itself is
 * posted through MainHandler.post2.
 */
package app.legion;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.highlive.live.R;

import app.strings.StringLookup;

import app.task5.MainHandler;

import app.util8.ToastCompat;

import org.json.JSONException;
import org.json.JSONObject;

public class ErrorToaster {

    public static void showMessage(Context context, String response) {

        String msg;
        try {
            JSONObject jsonObject = new JSONObject(response);
            msg = jsonObject.optString(StringLookup.decode("", ""));
        } catch (JSONException e) {
            e.printStackTrace();
            // A reply that is not valid JSON falls back to empty text, which selects the resource
            // toast below.
            msg = "";
        }
        // Copied into a final local because msg is assigned in two branches, and the anonymous
        // Runnable can capture only a final or effectively final value.
        final String text = msg;
        MainHandler.post2(new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(text)) {
                    ToastCompat.showToast(context, text, Toast.LENGTH_SHORT);
                } else {

                    ToastCompat.showResToast(context,R.string.ffaann,Toast.LENGTH_SHORT);
                }
            }
        });
    }
}

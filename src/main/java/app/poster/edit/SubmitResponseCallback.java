/*
 * Handles the server reply to the profile submit started by SubmitClickListener. The reply code is
 * parsed from a JSON field of the response string. Code 200 starts a second step,
 * RequestHelper.submitUser with the same RoomInfo, and only that step's success saves the user,
 * fires analytics and sends message 1 to the host handler. Codes 400, 602, 603 and any other code
 * clear isSubmitting, then hide loading and toast on the handler's thread. Failures of the second
 * step become message 10 when a reply field is 6001, and message 9 otherwise.
 */
package app.poster.edit;

import android.os.Message;

import app.listener2.Callback;
import app.logging.FileLogger;
import app.net3.RequestHelper;
import app.net3.RoomInfo;
import app.net3.UserManager;
import util.strings.StringDecoder;
import app.util2.Analytics;
import app.util8.ToastCompat;
import app.assets.ResourceHelper;
import com.highlive.live.R;
import live.room.HomeActivity;
import poster.PosterEditActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class SubmitResponseCallback implements Callback {
    public final PosterEditActivity host;
    /**
     * The edited copy of posterInfo that was sent; it is submitted again in the second step and,
     * on success, saved as the current user.
     */
    public final RoomInfo boe;

    public SubmitResponseCallback(final PosterEditActivity activity, final RoomInfo boe) {
        this.host = activity;
        this.boe = boe;
    }

    @Override
    public void onResult(final int res, final Object obj) {
        // Every reply is logged with its result code and raw object before any parsing.
        FileLogger.logMessage(StringDecoder.decode("", ""), StringDecoder.decode("", "") + res + StringDecoder.decode("", "") + obj);
        // A null reply leaves code at -1, which falls to the default branch.
        int code = -1;
        if (obj != null) {
            try {
                // obj is cast to String and parsed as a JSON object. Bad JSON or a missing field
                // raises a JSONException, which is turned into -1 and so sent to the default
                // branch.
                code = Integer.parseInt(new JSONObject((String)obj).getString(StringDecoder.decode("", "")));
            }
            catch (JSONException ex) {
                ex.printStackTrace();
                code = -1;
            }
        }
        switch (code) {
            case 200: {
                // isSubmitting is not cleared for this branch here; the inner callback clears it
                // when the second step succeeds.
                RequestHelper.submitUser(this.boe, new Callback() {
                    @Override
                    public void onResult(final int n, final Object o) {
                        // Any code other than 1 counts as a failure of the second step.
                        if (n != 1) {
                            FileLogger.logMessage(StringDecoder.decode("", ""), StringDecoder.decode("", "") + n + StringDecoder.decode("", "") + o);
                            if (o != null) {
                                try {
                                    // A reply whose field equals 6001 becomes message 10 and
                                    // returns early, skipping message 9. Text that cannot be
                                    // parsed falls through to message 9.
                                    if (new JSONObject(o.toString()).optInt(StringDecoder.decode("", "")) == 6001) {
                                        final Message obtainMessage = host.handler.obtainMessage(10);
                                        obtainMessage.arg1 = n;
                                        obtainMessage.obj = o;
                                        host.handler.sendMessage(obtainMessage);
                                        return;
                                    }
                                }
                                catch (JSONException ex) {
                                    ex.printStackTrace();
                                }
                            }
                            // All other failures, including a null object, become message 9
                            // carrying the code and the object.
                            final Message obtainMessage2 = host.handler.obtainMessage(9);
                            obtainMessage2.arg1 = n;
                            obtainMessage2.obj = o;
                            host.handler.sendMessage(obtainMessage2);
                        }
                        else {
                            // The sent copy is saved as the user before isSubmitting is cleared
                            // and before the handler is told.
                            UserManager.instance.save(boe);
                            host.isSubmitting = false;
                            // In mode 1 the home screen is opened as well.
                            if (host.mode == 1) {
                                HomeActivity.startDefault(host, 4);
                            }
                            // One event per kind of change: a changed title, uploads above zero,
                            // changed content and saved date text.
                            if (host.titleChanged) {
                                Analytics.track(2025);
                            }
                            if (host.uploadCount > 0) {
                                Analytics.track(2026);
                            }
                            if (host.contentChanged) {
                                Analytics.track(2028);
                            }
                            if (host.isSaving) {
                                Analytics.track(2027);
                            }
                            // Message 1 reaches the handler last, after saving and tracking.
                            final Message obtainMessage3 = host.handler.obtainMessage(1);
                            obtainMessage3.arg1 = n;
                            obtainMessage3.obj = o;
                            host.handler.sendMessage(obtainMessage3);
                        }
                    }
                });
                break;
            }
            // Each error branch clears isSubmitting at once on the calling thread, but hides
            // loading and shows its toast through handler.post, so the UI work runs on the
            // handler's thread.
            case 400: {
                this.host.isSubmitting = false;
                this.host.handler.post((Runnable)new Runnable() {
                    @Override
                    public void run() {
                        PosterEditActivity.toggleLoading(host, false);
                        ToastCompat.showToast(host, ResourceHelper.getInstance().getString(R.string.ffhhyy), 0);
                    }
                });
                break;
            }
            case 602: {
                this.host.isSubmitting = false;
                this.host.handler.post((Runnable)new Runnable() {
                    @Override
                    public void run() {
                        PosterEditActivity.toggleLoading(host, false);
                        ToastCompat.showToast(host, ResourceHelper.getInstance().getString(R.string.ffiidd), 0);
                    }
                });
                break;
            }
            case 603: {
                this.host.isSubmitting = false;
                this.host.handler.post((Runnable)new Runnable() {
                    @Override
                    public void run() {
                        PosterEditActivity.toggleLoading(host, false);
                        ToastCompat.showToast(host, ResourceHelper.getInstance().getString(R.string.ffhhzz), 0);
                    }
                });
                break;
            }
            // Codes not listed, including -1 from a null or unparsable reply, show a toast that
            // embeds the raw response object.
            default: {
                this.host.isSubmitting = false;
                this.host.handler.post((Runnable)new Runnable() {
                    @Override
                    public void run() {
                        PosterEditActivity.toggleLoading(host, false);
                        host.showToastText(ResourceHelper.getInstance().getString(R.string.eessnn) + StringDecoder.decode("", "") + String.valueOf(obj) + StringDecoder.decode("", ""));
                    }
                });
                break;
            }
        }
    }
}

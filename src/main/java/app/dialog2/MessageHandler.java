/*
 * Takes a user-info request result and, on the given handler's thread, turns it into at most one
 * ResultListener call on the InfoDialog. It proceeds only for code 1 with a
 * UserInfoRequest.UserInfoResult whose message is non-empty, and parses that message as JSON.
 * Reply code 3 yields a URL, and 8 yields five detail strings. Code 7 yields a title and URL
 * unless the date stored by InfoDialog.recordDaily equals today. Any other code does nothing.
 */
package app.dialog2;

import android.os.Handler;
import android.text.TextUtils;

import app.AppRuntime;
import app.beam.util.BeamTextureHelper;
import app.settings3.PrefsStore;
import app.config.net.UserInfoRequest;
import app.dispatch.ChatHelper;
import app.listener2.Callback;
import app.net3.UserManager;
import app.text.KeyStringDecoder;
import app.config10.RemoteConfig;
import app.util6.StringCodec;
import app.vcall.ninebeam.VcallUtils;

import org.json.JSONObject;

import java.util.Calendar;
import java.util.Objects;

public class MessageHandler implements Callback {

    public final Handler handler;
    public final InfoDialog dialog;

    public MessageHandler(InfoDialog dialog, Handler handler) {
        super();
        this.dialog = dialog;
        this.handler = handler;
    }

    @Override
    public void onResult(int code, Object data) {
        // Everything, including the code check, runs inside the posted Runnable, so listener calls
        // happen on the handler's thread.
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Any outcome other than 1 drops the reply without notice.
                if (code != 1) return;
                if (data == null || !(data instanceof UserInfoRequest.UserInfoResult)) return;
                UserInfoRequest.UserInfoResult result = (UserInfoRequest.UserInfoResult) data;
                InfoDialog dlg = dialog;
                Objects.requireNonNull(dlg);
                if (result == null) return;
                if (TextUtils.isEmpty(result.message)) return;
                String msg = result.message;
                int type = result.code;
                // The nesting routes type 3 to the URL path at the end and type 7 to the daily
                // path. Type 8 goes to the details path, and every other type returns.
                if (type != 3) {
                    if (type != 7) {
                        if (type == 8) {
                            String name = null;
                            String imgUrl = null;
                            String url = null;
                            String referer = null;
                            String errorUrl = null;
                            // If the message is not valid JSON, all five values stay null and
                            // onDetails is still called. A missing key gives an empty string from
                            // optString rather than null.
                            try {
                                JSONObject json = new JSONObject(msg);
                                name = json.optString(StringCodec.encode("", ""));
                                imgUrl = json.optString(StringCodec.encode("", ""));
                                url = json.optString(StringCodec.encode("", ""));
                                referer = json.optString(StringCodec.encode("", ""));
                                try {
                                    errorUrl = json.optString(StringCodec.encode("", ""));
                                } catch (Exception ignored) {
                                }
                            } catch (Exception ignored) {
                            }
                            InfoDialog.ResultListener l = dlg.listener;
                            if (l != null) l.onDetails(name, imgUrl, url, referer, errorUrl);
                        }
                        return;
                    }
                    // Type 7 is handled only while remote config enables it; otherwise it is
                    // dropped.
                    if (!RemoteConfig.isLogUploadEnabled()) return;
                    String today = VcallUtils.formatDate(Calendar.getInstance(), 1, new StringBuilder(), "", 6);
                    PrefsStore prefs = PrefsStore.getInstance(AppRuntime.application);
                    String uid = UserManager.instance.getUserId();
                    String key = ChatHelper.newBuilder(prefs)
                            .append(KeyStringDecoder.decode("", ""))
                            .append(uid)
                            .toString();
                    String prev = prefs.getString(key, "");
                    // An equal stored date means this path already counts as handled today. This
                    // method only reads the date; recordDaily writes it.
                    if (TextUtils.equals(prev, today)) return;
                    String title = null;
                    String url = null;
                    try {
                        JSONObject json = new JSONObject(msg);
                        title = json.optString(StringCodec.encode("", ""));
                        url = json.optString(StringCodec.encode("", ""));
                    } catch (Exception ignored) {
                    }
                    // The listener is called only for a non-empty URL.
                    if (!TextUtils.isEmpty(url)) {
                        InfoDialog.ResultListener l = dlg.listener;
                        if (l != null) l.onTitleAndUrl(title, url);
                    }
                    // This event is reported after the date check passes, even when the URL is
                    // empty or no listener is set.
                    BeamTextureHelper.reportEvent("", "", 11, 1, "", 0);
                    return;
                }
                String url = null;
                try {
                    JSONObject json = new JSONObject(msg);
                    url = json.optString(StringCodec.encode("", ""));
                } catch (Exception ignored) {
                }
                // For type 3, unparseable JSON or an empty URL means no call is made.
                if (!TextUtils.isEmpty(url)) {
                    InfoDialog.ResultListener l = dlg.listener;
                    if (l != null) l.onUrl(url);
                }
            }
        });
    }
}

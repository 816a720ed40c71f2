/*
 * Handles the result of the request queued by GroupFamRequest by posting to the fragment's
 * uiHandler, so all UI work runs on that handler's thread. The loading state is hidden first, then
 * the code is checked. Code 1 with a loaded groupInfo shows the returned text in a dialog, lowers
 * the pending count and refreshes the list. Codes 8, 5 and 4 show toasts, and 5 also hides the
 * entry. Anything else is logged.
 */
package app.fragment.handlers;

import android.content.ContentValues;
import android.text.TextUtils;

import com.highlive.live.R;
import com.hl.letter.view.BO.MyFamInfo;
import com.hl.user.fra.GroupFra;
import app.AppRuntime;
import app.dialog10.DialogFactory;
import app.text.KeyDecoder;
import app.listener2.Callback;
import gift.player.AppLog;
import app.assets.ResourceHelper;
import app.net3.UserManager;
import util.strings.StringDecoder;
import app.util8.ToastCompat;

public class GroupFamResultHandler implements Callback {
    public final MyFamInfo info;
    public final GroupFra fragment;

    public GroupFamResultHandler(GroupFra fragment, MyFamInfo info) {
        super();
        this.fragment = fragment;
        this.info = info;
    }

    @Override
    public void onResult(int code, Object obj) {
        this.fragment.uiHandler.post(new Runnable() {

            @Override
            public void run() {
                // Loading is dismissed before any branch runs, so every result ends the loading
                // state that GroupFamRequest showed.
                fragment.dismissLoading();
                String message;
                // The groupInfo null check matters because the success path decrements its pending
                // field; a code 1 with null groupInfo matches none of the later codes and falls
                // through to the logging branch.
                if (code == 1 && fragment.groupInfo != null) {
                    message = (String) obj;

                    DialogFactory.showInfoDialog(fragment.getActivity(), message).show();
                    // Pre-decrement: pending 3 becomes 2 and the header stays visible, while
                    // pending 1 becomes 0 and the header is hidden.
                    fragment.setHeaderVisible(--fragment.groupInfo.pending > 0);
                    fragment.onFamListChanged();
                    StringDecoder.decode("", "");
                    ContentValues values = new ContentValues();
                    String key = StringDecoder.decode("", "");
                    String value = UserManager.instance.getUserId();
                    if (value == null) {
                        value = "";
                    }
                    if (!TextUtils.isEmpty(value)) {
                        value = value.replace(KeyDecoder.decode("", ""), KeyDecoder.decode("", ""));
                    }
                    values.put(key, value);

                    key = StringDecoder.decode("", "");
                    values.put(key, 2);

                    key = StringDecoder.decode("", "");

                    value = info.groupInfo.getUserInfo().userId;
                    if (value == null) {
                        value = "";
                    }
                    if (!TextUtils.isEmpty(value)) {
                        value = value.replace(KeyDecoder.decode("", ""), KeyDecoder.decode("", ""));
                    }

                    values.put(key, value);

                } else if (code == 8) {
                    ToastCompat.showResToast(AppRuntime.context, R.string.ccllkk, 0);

                } else if (code == 5) {
                    // The entry's visible flag is cleared before the list refresh, so the refresh
                    // already sees the new flag.
                    info.visible = false;
                    fragment.onFamListChanged();
                    ToastCompat.showToast(AppRuntime.context, ResourceHelper.getInstance().getString(R.string.bboonn), 0);

                } else if (code == 4) {
                    ToastCompat.showResToast(AppRuntime.context, R.string.cclljj, 0);
                } else {
                    message = StringDecoder.decode("", "");
                    // The result code is appended to the logged text, so different unexpected
                    // codes can be told apart in the debug log.
                    String lines = StringDecoder.decode("", "") + code;
                    AppLog.logDebug(message, lines);
                }
            }
        });
    }
}

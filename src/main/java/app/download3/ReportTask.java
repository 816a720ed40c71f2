/*
 * When run, and only if TaskStats.listener is set, collects the current user id, the user's
 * nickname and the given text into a ContentValues made by VcallUtils.newValues, under keys from
 * StringDecoder.
 */
package app.download3;

import android.content.ContentValues;
import android.text.TextUtils;

import app.net3.UserManager;
import util.strings.StringDecoder;
import constants.Constants;
import app.vcall.ninebeam.VcallUtils;

public class ReportTask implements Runnable {

    public final String text;

    public ReportTask(String text) {
        this.text = text;
    }

    @Override
    public void run() {
        // Works on a local copy, so the null and replace steps below leave the final field
        // untouched.
        String text = this.text;
        if (TaskStats.listener != null) {
            ContentValues values = VcallUtils.newValues("", "");
            String key = StringDecoder.decode("", "");
            String cid = UserManager.instance.getUserId();
            // Null becomes an empty string so put always receives a string; the replace runs only
            // on values that are not empty.
            if (cid == null) cid = "";
            if (!TextUtils.isEmpty(cid))
                cid = cid.replace(Constants.decode("", ""), Constants.decode("", ""));
            values.put(key, cid);
            key = StringDecoder.decode("", "");
            String en = UserManager.instance.getUser().nickname;
            if (en == null) en = "";
            if (!TextUtils.isEmpty(en))
                en = en.replace(Constants.decode("", ""), Constants.decode("", ""));
            values.put(key, en);
            key = StringDecoder.decode("", "");
            if (text == null) text = "";
            if (!TextUtils.isEmpty(text))
                text = text.replace(Constants.decode("", ""), Constants.decode("", ""));
            values.put(key, text);
        }
    }
}

/*
 * Packs three integer counters and the current user id into a ContentValues record, using keys
 * produced by StringDecoder. The user id is passed through a replace whose search and replacement
 * strings come from Constants.decode.
 */
package app.ui;

import android.content.ContentValues;
import android.text.TextUtils;

import app.net3.UserManager;

import util.strings.StringDecoder;

import constants.Constants;

public class RecordBuilder {


    public static void buildRecord(int success, int cost, int wordCount) {


        StringDecoder.decode("",
                "");

        ContentValues record = new ContentValues();

        record.put(StringDecoder.decode("",
                ""), success);

        record.put(StringDecoder.decode("", ""), cost);
        record.put(StringDecoder.decode("",
                ""), wordCount);

        String ocrContent = UserManager.instance.getUserId();

        // A null user id becomes empty, so replace is never called on null. An empty id is stored
        // as it is, without the replace.
        if (ocrContent == null)
            ocrContent = "";

        record.put(StringDecoder.decode("",
                ""),
                TextUtils.isEmpty(ocrContent) ? ocrContent : ocrContent.replace(Constants.decode("", ""), Constants.decode("", "")));
    }

}

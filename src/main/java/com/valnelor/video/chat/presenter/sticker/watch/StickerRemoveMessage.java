/*
 * Parses the content string of a pushed message into a single PayloadModel, reading the same
 * fields with the same opt calls that StickerListContentMessage uses for each list element, and
 * exposes it through getStickerData and toString.
 */
package com.valnelor.video.chat.presenter.sticker.watch;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import app.json.model.PayloadModel;
import app.msgtag.ModuleTag;
import util.strings.StringDecoder;

import com.tallavik.immsgmodel.AbsBaseMsgContent;

import org.json.JSONObject;

/**
 * 贴图清除推送
 */
@ModuleTag("liveme:cmsedit_notelist")
@SuppressLint("ParcelCreator")
public class StickerRemoveMessage extends AbsBaseMsgContent {

    public static final String TAG = StringDecoder.decode("", "");

    /**
     * Null when the content is empty or not valid JSON; the model is created only after the JSON
     * object has been parsed.
     */
    private PayloadModel stickerData;

    public StickerRemoveMessage(String contentString) {
        if (TextUtils.isEmpty(contentString)) {
            return;
        }
        try {
            JSONObject stickerObject = new JSONObject(contentString);
            stickerData = new PayloadModel();
            stickerData.title = stickerObject.optString(StringDecoder.decode("", ""));
            stickerData.cover = stickerObject.optString(StringDecoder.decode("", ""));
            stickerData.url = stickerObject.optString(StringDecoder.decode("", ""));
            stickerData.label = stickerObject.optString(StringDecoder.decode("", ""));
            stickerData.summary = stickerObject.optString(StringDecoder.decode("", ""));
            stickerData.ratio = (float) stickerObject.optDouble(StringDecoder.decode("", ""));
            stickerData.scale = (float) stickerObject.optDouble(StringDecoder.decode("", ""));
            stickerData.duration = stickerObject.optInt(StringDecoder.decode("", ""));
            stickerData.count = stickerObject.optInt(StringDecoder.decode("", ""));
        } catch (Exception e) {
            // A parse error is printed and swallowed rather than thrown from the constructor.
            e.printStackTrace();
        }

    }

    public PayloadModel getStickerData() {
        return stickerData;
    }

    @Override
    public String toString() {
        if (stickerData == null) {
            return StringDecoder.decode("", "");
        }
        // Wraps the model's own toString between two decoded strings; a null model prints a fixed
        // text instead.
        return StringDecoder.decode("", "") + stickerData.toString() +
                StringDecoder.decode("", "");
    }
}

/*
 * Carries a mixed treasure box configuration as a chat message. It is tagged with a module key and
 * parsed from the message's JSON string through ThemeConfig.fromJson. getData returns the parsed
 * configuration, and toString wraps it between decoded prefix and suffix strings.
 */
package com.valnelor.video.chat.presenter.mixedtreasurebox;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import app.msgtag.ModuleTag;
import util.strings.StringDecoder;
import app.ui.theme.ThemeConfig;

import com.tallavik.immsgmodel.AbsBaseMsgContent;

@ModuleTag("liveme:mixedtreasureboxmsg")
@SuppressLint("ParcelCreator")
public class MixedTreasureMessage extends AbsBaseMsgContent {
    public static final String TAG = StringDecoder.decode("", "");
    private ThemeConfig mData;

    /**
     * A null or empty JSON string skips parsing and leaves mData null, so getData can return null.
     */
    public MixedTreasureMessage(String jsonString) {
        if (TextUtils.isEmpty(jsonString)) return;
        mData = ThemeConfig.fromJson(jsonString);
    }

    public ThemeConfig getData(){
        return mData;
    }

    @Override
    public String toString() {
        // A message with no data prints a fixed decoded string instead of calling toString on
        // null.
        if(mData == null){
            return StringDecoder.decode("", "");
        }
        return StringDecoder.decode("", "") + mData.toString() + StringDecoder.decode("", "");
    }
}

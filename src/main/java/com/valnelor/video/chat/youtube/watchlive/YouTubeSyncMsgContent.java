/*
 * A message content, tagged by @ModuleTag, that wraps one PlayArgs; the args are parsed from JSON
 * when the object is built and can be read or replaced afterwards.
 */
package com.valnelor.video.chat.youtube.watchlive;

import android.annotation.SuppressLint;

import util.strings.StringDecoder;
import app.msgtag.ModuleTag;
import com.valnelor.video.chat.youtube.data.PlayArgs;
import com.tallavik.immsgmodel.AbsBaseMsgContent;

@ModuleTag("liveme:liveroomyoutubevideosync")
@SuppressLint("ParcelCreator")
public class YouTubeSyncMsgContent extends AbsBaseMsgContent {

    private PlayArgs mPlayArgs;

    public YouTubeSyncMsgContent(String json) {
        // The result of PlayArgs.fromJson is stored without checks, so getPlayArgs hands back
        // whatever it produced.
        mPlayArgs = PlayArgs.fromJson(json);
    }

    public PlayArgs getPlayArgs() {
        return mPlayArgs;
    }

    public void setPlayArgs(PlayArgs playArgs){
        mPlayArgs = playArgs;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // A null mPlayArgs is appended as the text null, so toString does not throw.
        sb.append(StringDecoder.decode("", "")).append(mPlayArgs).append("}");
        return sb.toString();
    }
}

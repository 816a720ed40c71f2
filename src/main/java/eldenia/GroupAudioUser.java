package eldenia;

import com.valnelor.video.chat.vcall.host.VCallUser;

import app.codec.TextHelper;
import app.numfmt.ViewHelper;

public class GroupAudioUser extends VCallUser {

    /**
     * 用户权限
     */
    public int level;
    public int count;

    public int volume;

    public boolean muted;

    public int index = -1;

    public boolean selected = false;

    @Override
    public String getKey() {
        return TextHelper.a("", "") + "0";
    }

    public void reset() {
        userId = "";
        level = 2;
        avatar = "";
        nickname = "";
        status = 0;
        extra = "";

        muted = false;
        cameraOpen = false;
        speaking = false;
    }
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder(TextHelper.a("", ""));
        ViewHelper.appendSeparated(sb, nickname, '\'', "", "");
        ViewHelper.appendSeparated(sb, userId, '\'', "", "");
        sb.append(level).append('\'').append(TextHelper.a("", "")).append(count).append('\'').append(TextHelper.a("", "")).append((String) null).append('\'').append(TextHelper.a("", ""))
                .append(index).append('}');
        return sb.toString();
    }

}

/*
 * Holds one viewer entry as filled by ViewerList.parse: names, ids, images, level, score, state,
 * VIP data and decoration objects. toString writes string fields through AppendUtils.appendField
 * and appends numbers and vipLevelInfo directly, each closed by a single quote. It leaves out vip,
 * nameTailLight and badge.
 */
package live.viewer2;

import app.dispatch.ChatHelper;

import app.net3.BadgeStyle;
import util.strings.StringDecoder;

import com.tallavik.immsgmodel.BaseContent;
import com.tallavik.immsgmodel.NameTailLightBean;

import twitter4j.AppendUtils;

public class ViewerInfo {


    public String name;
    public String avatar;
    public String uid;
    public int level;
    public int score;
    public BaseContent.VipLevelInfo vipLevelInfo;
    /**
     * True only when the parsed source value is exactly 1.
     */
    public boolean vip;

    public String roomId;

    public String cover;
    /**
     * Read with optInt, so a missing value becomes 0, which is not active.
     */
    public int	state;
    public String tailText;
    public String extra;

    public NameTailLightBean nameTailLight;
    public BadgeStyle badge;

    // A state of 1 marks the viewer as active.
    public boolean isActive() {
        return state == 1;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.decode("", ""));
        AppendUtils.appendField(sb, name, '\'', "", "");
        AppendUtils.appendField(sb, avatar, '\'', "", "");
        AppendUtils.appendField(sb, uid, '\'', "", "");
        sb.append(level);
        sb.append('\'');
        sb.append(StringDecoder.decode("", ""));
        sb.append(score);
        sb.append('\'');
        sb.append(StringDecoder.decode("", ""));
        sb.append(vipLevelInfo);
        sb.append('\'');
        sb.append(StringDecoder.decode("", ""));
        AppendUtils.appendField(sb, roomId, '\'', "", "");
        AppendUtils.appendField(sb, cover, '\'', "", "");
        sb.append(state);
        sb.append('\'');
        sb.append(StringDecoder.decode("", ""));
        AppendUtils.appendField(sb, extra, '\'', "", "");
        // tailText is appended last, with the quote and the closing brace passed to ChatHelper,
        // which returns the finished string.
        return ChatHelper.appendStringAndChars(sb, tailText, '\'', '}');
    }
}

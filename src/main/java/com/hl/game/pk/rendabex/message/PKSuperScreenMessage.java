/*
 * Holds the outcome of a finished PK round carried as a chat message: the PK id, both hosts' uids,
 * the other host's name, both scores and a win status. The JSON constructor fills these fields
 * from a payload. getChatText turns them into one localized line by checking the logged-in user
 * and a given uid against myHostUid, then picking one of six formatted string resources by
 * winStatus. The no-arg constructor and the setters let the same fields be filled by hand.
 */
package com.hl.game.pk.rendabex.message;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import app.net3.UserManager;

import androidx.appcompat.widget.c_2;

import util.strings.StringDecoder;

import com.highlive.live.R;
import com.tallavik.immsgmodel.AbsBaseMsgContent;

import app.msgtag.ModuleTag;

import org.json.JSONException;
import org.json.JSONObject;

import app.assets.ResourceHelper;

import app.AppRuntime;

import twitter4j.AppendUtils;

@SuppressLint("ParcelCreator")
@ModuleTag("live:pkSuperScreenMessage")
public class PKSuperScreenMessage extends AbsBaseMsgContent {

    /**
     * These three values are the only winStatus values that getChatText turns into text.
     */
    public static final int STATUS_DRAW = 0;// 平局
    public static final int STATUS_WIN = 1; // 获胜
    public static final int STATUS_LOSS = 2; // 失败

    private String pkId;
    private String myHostUid;    // 发起pk 的Uid

    private String otherHostUid; // 接受 pk 的Uid
    private String otherHostName;// 接受 pk 的名字

    private int myHostScore;     // 发起pk 的分数
    private int otherHostScore;  // 接受pk 的分数

    /**
     * A value outside 0 to 2 matches no branch in getChatText, so that method then returns an
     * empty string.
     */
    private int winStatus;
    /**
     * 0：表示平局
     * 1：表示胜利
     * 2：表示失败
     */


    public PKSuperScreenMessage() {
    }

    /**
     * Builds the line from the reader's side. If the logged-in user is myHostUid, the string names
     * otherHostName. Otherwise, if userUid equals myHostUid, the string names the nickName
     * argument. Example: the logged-in uid equals myHostUid and winStatus is 2, so R.string.ggbbmm
     * is formatted with otherHostName.
     */
    public String getChatText(String userUid, String nickName) {
        // Compared only in the first branch; the second branch tests the userUid argument instead.
        String myUid = UserManager.instance.getUserId();
        AppRuntime.getContext();
        // TextUtils.equals counts two nulls as equal, so a null myHostUid with a null current user
        // id also takes this branch.
        if (TextUtils.equals(myHostUid, myUid)) {
            //我为PK主
            if (winStatus == STATUS_WIN) {
                String text = ResourceHelper.getInstance().getFormattedString( R.string.ggbbnn, otherHostName);
                return text;
            } else if (winStatus == STATUS_LOSS) {
                String text = ResourceHelper.getInstance().getFormattedString(R.string.ggbbmm, otherHostName);
                return text;
            } else if (winStatus == STATUS_DRAW) {
                String text = ResourceHelper.getInstance().getFormattedString(R.string.ggbbll, otherHostName);
                return text;
            }
        } else if (TextUtils.equals(myHostUid, userUid)) {
            //我为PK副
            if (winStatus == STATUS_WIN) {
                String text = ResourceHelper.getInstance().getFormattedString(R.string.ggbbkk, nickName);
                return text;
            } else if (winStatus == STATUS_LOSS) {
                String text = ResourceHelper.getInstance().getFormattedString(R.string.ggbbjj, nickName);
                return text;
            } else if (winStatus == STATUS_DRAW) {
                String text = ResourceHelper.getInstance().getFormattedString(R.string.ggbbii, nickName);
                return text;
            }
        }
        // Returned when neither uid matches, or when winStatus is not one of the three constants.
        return "";
    }

    /**
     * optString and optInt do not throw on a missing key: strings become empty and ints become 0.
     * So a payload without the status key reads as STATUS_DRAW.
     */
    public PKSuperScreenMessage(String jsonStr) {
        try {
            final JSONObject jsonObject = new JSONObject(jsonStr);
            pkId = jsonObject.optString(StringDecoder.decode("", ""));
            myHostUid = jsonObject.optString(StringDecoder.decode("", ""));
            otherHostUid = jsonObject.optString(StringDecoder.decode("", ""));
            otherHostName = jsonObject.optString(StringDecoder.decode("", ""));
            myHostScore = jsonObject.optInt(StringDecoder.decode("", ""));
            otherHostScore = jsonObject.optInt(StringDecoder.decode("", ""));
            winStatus = jsonObject.optInt(StringDecoder.decode("", ""));
        } catch (JSONException e) {
            // malformed payload leaves the fields unset
        }
    }

    /**
     * Debug text: a prefix, the four string fields appended through AppendUtils, then both scores
     * each followed by a quote. The builder, winStatus and a closing brace are then handed to
     * c_2.n, whose result is returned.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.decode("", ""));
        AppendUtils.appendQuoted(sb, pkId, '\'', "", "");
        AppendUtils.appendQuoted(sb, myHostUid, '\'', "", "");
        AppendUtils.appendQuoted(sb, otherHostUid, '\'', "", "");
        AppendUtils.appendQuoted(sb, otherHostName, '\'', "", "");
        return c_2.n(sb.append(myHostScore).append('\'')
                .append(StringDecoder.decode("", "")).append(otherHostScore).append('\'')
                .append(StringDecoder.decode("", "")), winStatus, '}');
    }

    public String getPkId() {
        return pkId;
    }

    public void setPkId(String pkId) {
        this.pkId = pkId;
    }

    public String getMyHostUid() {
        return myHostUid;
    }

    public void setMyHostUid(String myHostUid) {
        this.myHostUid = myHostUid;
    }

    public String getOtherHostUid() {
        return otherHostUid;
    }

    public String getOtherHostName() {
        return otherHostName;
    }

    public void setOtherHostUid(String otherHostUid) {
        this.otherHostUid = otherHostUid;
    }

    public void setOtherHostName(String otherHostName) {
        this.otherHostName = otherHostName;
    }

    public int getMyHostScore() {
        return myHostScore;
    }

    public void setMyHostScore(int myHostScore) {
        this.myHostScore = myHostScore;
    }

    public int getOtherHostScore() {
        return otherHostScore;
    }

    public void setOtherHostScore(int otherHostScore) {
        this.otherHostScore = otherHostScore;
    }

    public int getWinStatus() {
        return winStatus;
    }

    public void setWinStatus(int winStatus) {
        this.winStatus = winStatus;
    }

}

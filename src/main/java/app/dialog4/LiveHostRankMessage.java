/*
 * Carries a host-rank chat message that is built either from incoming JSON text or from explicit
 * values for sending. parse unpacks the JSON into scalar fields plus a LeaderBoardInfo holding one
 * RankEntry per list element. send serializes a subset of the fields and passes the text to
 * sendMsgToChatRoom, inherited from AbsBaseMsgContent. Both parse and send swallow every
 * exception, so malformed input leaves unparsed fields at their defaults and no error reaches the
 * caller.
 */
package app.dialog4;

import android.annotation.SuppressLint;

import com.tallavik.immsgmodel.AbsBaseMsgContent;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import app.msgtag.ModuleTag;
import util.strings.StringDecoder;
import app.format.TextHelper;

@SuppressLint("ParcelCreator")
@ModuleTag("liveme:livehostrank")
public class LiveHostRankMessage extends AbsBaseMsgContent {


    public int msgType;

    /**
     * 名 次
     */
    public String rank;

    public int rankType;

    public int upOrDown;

    /**
     * 上升或下降的具体数字，
     */
    public int rankChange;

    public int rankGap;

    /**
     * 主播等级
     */
    public int anchorLevel;

    /**
     * 活动Flash文案
     */
    public String flashText;

    /**
     * 活动跳转链接
     */
    public String linkUrl;

    /**
     * 活动ID
     */
    public String actId;

    /**
     * 活动类型
     */
    public int actType;

    public int stars_num;
    public int position;
    public String newLink;
    /**
     * Starts as an empty LeaderBoardInfo so that toString has something to append when parse fails
     * before replacing it, or when the sending constructor is used.
     */
    public LeaderBoardInfo leaderBoardInfo = new LeaderBoardInfo();

    /**
     * Parses at once; text that is not valid JSON leaves every field at its default.
     */
    public LiveHostRankMessage(String msg) {
        this.parse(msg);
    }

    /**
     * Only rankType values 1 through 5 pass; the 0 produced by a missing key fails.
     */
    public boolean isValid() {
        if (rankType == 1 || rankType == 2 || rankType == 3 || rankType == 4 || rankType == 5) {
            return true;
        }
        return false;
    }

    /**
     * Missing keys read as 0 for ints and an empty string for strings. The leaderboard is built in
     * a local object and assigned only at the end, so an exception midway keeps the previous
     * leaderBoardInfo while fields set before the failure stay changed. Non-object list elements
     * are skipped. info.type copies rankType, so a rankType of 3 makes isTopRank true.
     */
    public void parse(String msg) {
        try {
            JSONObject value = new JSONObject(msg);
            msgType = value.optInt(StringDecoder.decode("", ""));
            rank = value.optString(StringDecoder.decode("", ""));
            rankType = value.optInt(StringDecoder.decode("", ""));
            upOrDown = value.optInt(StringDecoder.decode("", ""));
            rankChange = value.optInt(StringDecoder.decode("", ""));
            rankGap = value.optInt(StringDecoder.decode("", ""));
            anchorLevel = value.optInt(StringDecoder.decode("", ""));
            flashText = value.optString(StringDecoder.decode("", ""));
            linkUrl = value.optString(StringDecoder.decode("", ""));
            actId = value.optString(StringDecoder.decode("", ""));
            actType = value.optInt(StringDecoder.decode("", ""));
            stars_num = value.optInt(StringDecoder.decode("", ""));
            position = value.optInt(StringDecoder.decode("", ""));
            newLink = value.optString(StringDecoder.decode("", ""));

            LeaderBoardInfo info = new LeaderBoardInfo();
            JSONArray listArray = value.optJSONArray(StringDecoder.decode("", ""));
            if (listArray != null) {
                ArrayList<RankEntry> list = new ArrayList<>();
                for (int i = 0; i < listArray.length(); i++) {
                    JSONObject item = listArray.optJSONObject(i);
                    if (item != null) {
                        RankEntry entry = new RankEntry();
                        entry.rankId = item.optInt(StringDecoder.decode("", ""));
                        entry.name = item.optString(StringDecoder.decode("", ""));
                        entry.nickname = item.optString(StringDecoder.decode("", ""));
                        entry.avatar = item.optString(StringDecoder.decode("", ""));
                        entry.level = item.optInt(StringDecoder.decode("", ""));
                        entry.fans = item.optInt(StringDecoder.decode("", ""));
                        entry.extra = item.optInt(StringDecoder.decode("", ""));
                        list.add(entry);
                    }
                }
                // All elements are read into a separate list first and then added in one call.
                info.entries.addAll(list);
            }
            info.ranking = value.optInt(StringDecoder.decode("", ""));
            info.count = value.optInt(StringDecoder.decode("", ""));
            info.type = rankType;
            leaderBoardInfo = info;
        } catch (Exception e) {
        }
    }


    /**
     * Only msgType, rank, rankType, upOrDown, rankChange, rankGap and anchorLevel are sent; the
     * activity fields, stars_num, position, newLink and the leaderboard are left out. Any
     * exception, including one from sendMsgToChatRoom, is dropped silently.
     */
    public void send() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.decode("", ""), msgType);
            jsonObject.put(StringDecoder.decode("", ""), rank);
            jsonObject.put(StringDecoder.decode("", ""), rankType);
            jsonObject.put(StringDecoder.decode("", ""), upOrDown);
            jsonObject.put(StringDecoder.decode("", ""), rankChange);
            jsonObject.put(StringDecoder.decode("", ""), rankGap);
            jsonObject.put(StringDecoder.decode("", ""), anchorLevel);

            sendMsgToChatRoom(jsonObject.toString());
        } catch (Exception e) {
        }
    }

    /**
     * Builds an outgoing message at normal priority. newLink and leaderBoardInfo are not
     * parameters, so they keep their defaults: null and an empty LeaderBoardInfo. isMaster is
     * stored in the inherited mIsMaster field.
     */
    public LiveHostRankMessage(int msgType, String rank, int rankType, int upOrDown, int rankChange, int rankGap,
                               int anchorLevel, String flashText, String linkUrl, String actId, int actType, boolean isMaster,
                               int stars_num, int position) {
        setPriority(PRIORITY_NORMAL);
        this.msgType = msgType;
        this.rank = rank;//名 次
        this.rankType = rankType;
        this.upOrDown = upOrDown;
        this.rankChange = rankChange;//上升或下降的具体数字，
        this.rankGap = rankGap;
        this.anchorLevel = anchorLevel;//主播等级
        this.flashText = flashText;//活动Flash文案
        this.linkUrl = linkUrl;//活动跳转链接
        this.actId = actId;//活动ID
        this.actType = actType;//活动类型
        this.mIsMaster = isMaster;
        this.stars_num = stars_num;
        this.position = position;
    }

    /**
     * The text ends with the leaderboard's own toString, so the full entry and item lists appear
     * inside it.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.decode("", ""));
        twitter4j.c_2.r(sb, msgType, "", "");
        TextHelper.appendPair(sb, rank, "", "");
        twitter4j.c_2.r(sb, rankType, "", "");
        twitter4j.c_2.r(sb, upOrDown, "", "");
        twitter4j.c_2.r(sb, rankChange, "", "");
        twitter4j.c_2.r(sb, rankGap, "", "");
        twitter4j.c_2.r(sb, anchorLevel, "", "");
        TextHelper.appendPair(sb, flashText, "", "");
        TextHelper.appendPair(sb, linkUrl, "", "");
        TextHelper.appendPair(sb, actId, "", "");
        twitter4j.c_2.r(sb, actType, "", "");
        twitter4j.c_2.r(sb, stars_num, "", "");
        twitter4j.c_2.r(sb, position, "", "");
        TextHelper.appendPair(sb, newLink, "", "");
        sb.append(leaderBoardInfo).append('}');
        return sb.toString();
    }
}

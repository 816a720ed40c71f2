/*
 * Defines a signed API request that sends an account and token as query parameters and parses the
 * reply into a LeaderBoardInfo. parseResponse returns 1 and stores the result in body only when
 * the JSON code is 200 and a data object exists; empty text, another code, missing data or
 * malformed JSON all return 2. Inside data, each optional section fills its own part of the
 * result, a rank list, a box list, an info block, a badge and an extra block, so a missing section
 * just leaves that part at its default.
 */
package app.ui8;

import android.text.TextUtils;

import app.dialog4.LeaderBoardInfo;
import app.dialog4.RankEntry;
import app.dialog4.ShareParcel;
import app.dialog4.TreasureBoxInfo;
import app.filter2.WordListIterator;
import app.listener2.Callback;
import app.net3.ApiManager;
import app.net3.NoopListener;
import app.util2.ChatUtils;
import app.vcall.ninebeam.VcallUtils;

import util.strings.StringDecoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SessionRequest extends ApiManager.BaseRequest {
    public String account;
    public String token;

    static {
        StringDecoder.decode("","");
    }

    /**
     * needSign is set so the base request signs this call; without a callback a NoopListener is
     * installed, so listener is never null.
     */
    public SessionRequest(String account, String token, Callback callback) {
        super(false);
        this.account = account;
        this.token = token;
        this.needSign = true;
        if (callback != null) {
            this.listener = callback;
        } else {
            this.listener = new NoopListener(this);
        }
    }

    @Override // app.net3.ApiManager.BaseRequest
    public String getPath() {
        return VcallUtils.buildPath(new StringBuilder(), "", "");
    }

    /**
     * Carries the account and token as query parameters built from a two-entry map; a null account
     * or token goes into the map as is.
     */
    @Override // app.net3.ApiManager.BaseRequest
    public String getExtraParams() {
        HashMap params = new HashMap();
        params.put(StringDecoder.decode("",""), this.account);
        params.put(StringDecoder.decode("",""), this.token);
        return ChatUtils.buildQueryString(params);
    }

    /**
     * Returns null, so this request adds no body parameters; the account and token travel through
     * getExtraParams instead.
     */
    @Override // app.net3.ApiManager.BaseRequest
    public Map<String, String> getParams() {
        return null;
    }

    @Override // app.net3.ApiManager.BaseRequest
    public int parseResponse(String str) {
        StringDecoder.decode("","");
        StringDecoder.decode("","");
        StringDecoder.decode("","");
        // A null or empty reply counts as failure and returns 2 without parsing.
        if (TextUtils.isEmpty(str)) {
            return 2;
        }
        try {
            JSONObject json = new JSONObject(str);
            // optInt yields 0 when the code field is missing or not numeric, so such replies fall
            // through to 2.
            int code = json.optInt(StringDecoder.decode("",""));
            if (code == 200) {
                JSONObject data = json.optJSONObject(StringDecoder.decode("",""));
                if (data != null) {
                    ArrayList rankList = new ArrayList();
                    LeaderBoardInfo leaderBoardInfo = new LeaderBoardInfo();
                    JSONArray rankArray = data.optJSONArray(StringDecoder.decode("",""));
                    if (rankArray != null) {
                        // Elements that are not JSON objects are skipped, so rankList can be
                        // shorter than rankArray; an array of [object, 5, object] yields two
                        // RankEntry items.
                        for (int i = 0; i < rankArray.length(); i++) {
                            JSONObject rankJson = rankArray.optJSONObject(i);
                            if (rankJson != null) {
                                RankEntry rankEntry = new RankEntry();
                                rankEntry.rankId = rankJson.optInt(StringDecoder.decode("",""));
                                rankEntry.name = rankJson.optString(StringDecoder.decode("",""));
                                rankEntry.nickname = rankJson.optString(StringDecoder.decode("",""));
                                rankEntry.avatar = rankJson.optString(StringDecoder.decode("",""));
                                rankEntry.level = rankJson.optInt(StringDecoder.decode("",""));
                                rankEntry.fans = rankJson.optInt(StringDecoder.decode("",""));
                                rankEntry.extra = rankJson.optInt(StringDecoder.decode("",""));
                                rankList.add(rankEntry);
                            }
                        }
                    }
                    // entries is assigned even when the rank array is absent, giving an empty list
                    // rather than null.
                    leaderBoardInfo.entries = rankList;
                    ArrayList boxList = new ArrayList();
                    JSONArray boxArray = data.optJSONArray(StringDecoder.decode("",""));
                    if (boxArray != null) {
                        for (int i2 = 0; i2 < boxArray.length(); i2++) {
                            // Non-object elements are skipped as with the rank entries; missing
                            // fields read as an empty string or 0.
                            JSONObject boxJson = boxArray.optJSONObject(i2);
                            if (boxJson != null) {
                                TreasureBoxInfo treasureBoxInfo = new TreasureBoxInfo();
                                treasureBoxInfo.packetId = boxJson.optString(StringDecoder.decode("",""));
                                treasureBoxInfo.amount = boxJson.optInt(StringDecoder.decode("",""));
                                treasureBoxInfo.duration = boxJson.optInt(StringDecoder.decode("",""));
                                boxList.add(treasureBoxInfo);
                            }
                        }
                    }
                    leaderBoardInfo.items = boxList;
                    JSONObject infoJson = data.optJSONObject(StringDecoder.decode("",""));
                    if (infoJson != null) {
                        leaderBoardInfo.title = infoJson.optString(StringDecoder.decode("",""));
                        // Only headerText passes an explicit fallback; the other optString calls
                        // fall back to the empty string by default anyway.
                        leaderBoardInfo.headerText = infoJson.optString(StringDecoder.decode("",""), "");
                        leaderBoardInfo.changeValue = infoJson.optInt(StringDecoder.decode("",""));
                        leaderBoardInfo.ranking = infoJson.optInt(StringDecoder.decode("",""));
                        leaderBoardInfo.type = infoJson.optInt(StringDecoder.decode("",""));
                        leaderBoardInfo.score = infoJson.optInt(StringDecoder.decode("",""));
                        leaderBoardInfo.count = infoJson.optInt(StringDecoder.decode("",""));
                        leaderBoardInfo.rankValue = infoJson.optInt(StringDecoder.decode("",""));
                        leaderBoardInfo.subtitle = infoJson.optString(StringDecoder.decode("",""));
                        leaderBoardInfo.footer = infoJson.optString(StringDecoder.decode("",""));
                        leaderBoardInfo.flags = infoJson.optInt(StringDecoder.decode("",""));
                    }
                    JSONObject badgeJson = data.optJSONObject(StringDecoder.decode("",""));
                    if (badgeJson != null) {
                        ShareParcel shareParcel = new ShareParcel();
                        shareParcel.name = badgeJson.optString(StringDecoder.decode("",""));
                        shareParcel.count = badgeJson.optInt(StringDecoder.decode("",""));
                        shareParcel.description = badgeJson.optString(StringDecoder.decode("",""));
                        leaderBoardInfo.badge = shareParcel;
                    }
                    JSONObject extraJson = data.optJSONObject(StringDecoder.decode("",""));
                    if (extraJson != null) {
                        // The iterator is built with 2 and null, then its items and cursor are
                        // overwritten from the extra block.
                        WordListIterator wordListIterator = new WordListIterator(2, null);
                        wordListIterator.items = extraJson.optString(StringDecoder.decode("",""));
                        wordListIterator.cursor = extraJson.optInt(StringDecoder.decode("",""));
                        leaderBoardInfo.extraInfo = wordListIterator;
                    }
                    // body is set only on this success path, so it holds a result only after a
                    // return of 1.
                    this.body = leaderBoardInfo;
                    return 1;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return 2;
    }
}

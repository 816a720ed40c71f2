/*
 * API request that sends a video call invite for a room. The two constructors set the room, user,
 * listener and message. getExtraParams assembles every field into one query string, and getParams
 * returns null. parseResponse maps status 200 to 1 and status 432 to 5. Empty text, malformed JSON
 * or any other status map to 2.
 */
package app.vcall.request;

import app.net3.NoopListener;

import android.text.TextUtils;

import app.assets.ResourceHelper;
import app.listener2.Callback;
import app.net3.ApiManager;
import app.util2.ChatUtils;
import app.vcall.ninebeam.VcallUtils;

import app.dispatch.ChatHelper;

import util.strings.StringDecoder;

import com.valnelor.video.chat.vcall.sevencontrol.ui.VcallInviteAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class InviteSendRequest extends ApiManager.BaseRequest {

    public String userId;

    public String roomId;

    public int source;

    public int count;
    public int level;

    public boolean withVideo;

    /**
     * Starts empty so that the list constructor can append uids to it.
     */
    public String message = "";

    public InviteSendRequest(String roomId, String userId, List<VcallInviteAdapter.InviteUser> users, int count, int level, Callback callback) {
        super(false);
        // A null callback is replaced by a NoopListener, so this constructor never leaves the
        // listener null.
        if (callback != null) {
            listener = callback;
        } else {
            listener = new NoopListener(this);
        }
        this.roomId = roomId;
        this.userId = userId;
        String myId = ResourceHelper.getInstance().getString(com.highlive.live.R.string.iiaacc);
        // source is 1 when the user id equals the string resource iiaacc and 2 otherwise; userId
        // must be non-null, or equals is called on null and throws.
        source = userId.equals(myId) ? 1 : 2;
        // Builds message from the users' uids. Every uid except the last goes through
        // appendStringsAndSuffix with empty extra arguments, and the last one is concatenated
        // directly. For users A, B and C, A and B pass through the helper and C is then appended;
        // an empty list leaves message empty.
        for (int i = 0; i < users.size(); i++) {
            if (i == users.size() - 1) {
                message += users.get(i).uid;
            } else {
                message = ChatHelper.appendStringsAndSuffix(new StringBuilder().append(message), users.get(i).uid, "", "");
            }
        }
        this.count = count;
        this.level = level;
    }

    /**
     * Takes a ready-made message and stores callback as given, so a null stays null. count and
     * level keep their default of 0.
     */
    public InviteSendRequest(String roomId, String userId, String message, Callback callback) {
        super(false);
        listener = callback;
        this.roomId = roomId;
        this.userId = userId;
        String myId = ResourceHelper.getInstance().getString(com.highlive.live.R.string.iiaacc);
        source = userId.equals(myId) ? 1 : 2;
        this.message = message;
    }

    @Override
    public String getUrl() {
        StringBuilder sb = new StringBuilder();
        return VcallUtils.buildPath(sb, "", "");
    }

    @Override
    public Map<String, String> getParams() {
        // Every field is built in getExtraParams instead, so this method returns null.
        return null;
    }

    @Override
    public String getExtraParams() {
        Map<String, String> params = new HashMap<>();
        String nation = "", d = "";
        String field1 = StringDecoder.decode(nation, d);
        params.put(field1, roomId);
        String field2 = StringDecoder.decode(nation, d);
        params.put(field2, userId);
        String field3 = StringDecoder.decode(nation, d);
        params.put(field3, message);
        String field5 = StringDecoder.decode(nation, d);
        StringBuilder sb1 = new StringBuilder();
        // source is passed to putIntEntry with field5 and the params map.
        VcallUtils.putIntEntry(sb1, source, "", params, field5);
        String field6 = StringDecoder.decode(nation, d);
        // The same resource string that decides source is also sent as a field of its own.
        params.put(field6, ResourceHelper.getInstance().getString(com.highlive.live.R.string.iiaacc));
        // count is sent only when it is positive, so the message-only constructor, which leaves it
        // at 0, omits it.
        if (count > 0) {
            String field7 = StringDecoder.decode(nation, d);
            params.put(field7, String.valueOf(count));
        }
        String field8 = StringDecoder.decode(nation, d);
        StringBuilder sb2 = new StringBuilder();
        // level is always passed on, including its default of 0.
        VcallUtils.putIntEntry(sb2, level, "", params, field8);
        // Neither constructor sets withVideo, so a caller must assign the field before the
        // parameters are built for this entry to appear.
        if (withVideo) {
            String field9 = StringDecoder.decode(nation, d);
            params.put(field9, StringDecoder.decode(nation, d));
        }
        // ChatUtils joins the map into one query string; HashMap iteration order is unspecified,
        // so the field order is not fixed.
        return ChatUtils.buildQueryString(params);
    }

    @Override
    public int parseResponse(String response) {
        if (TextUtils.isEmpty(response)) {
            return 2;
        }
        int statusCode;
        try {
            JSONObject json = new JSONObject(response);
            String key = StringDecoder.decode("", "");
            statusCode = json.optInt(key);
        } catch (JSONException e) {
            e.printStackTrace();
            return 2;
        }
        // 432 gets its own result code 5, which lets the listener tell it apart from a general
        // failure.
        if (statusCode == 200) {
            return 1;
        } else if (statusCode == 432) {
            return 5;
        }
        return 2;
    }
}

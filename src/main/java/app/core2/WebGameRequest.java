/*
 * Signed API request that sends a session id, a game name and a user id, then parses the reply
 * into a GameResponse. parseResponse returns 1 after storing the parsed body, and 2 for an empty
 * reply, a status other than 200 or malformed JSON. Each returned entry becomes a ValueHolder,
 * which is kept only if shouldAcceptItem accepts its type given verifyRequired and a remote config
 * switch.
 */
package app.core2;

import android.text.TextUtils;

import app.codec.TextHelper;
import util.strings.StringDecoder;
import app.listener2.Callback;
import app.model17.ValueHolder;
import app.net3.ApiManager;
import app.net3.UserManager;
import app.util2.ChatUtils;
import app.config10.RemoteConfig;
import app.vcall.ninebeam.VcallUtils;

import com.hl.game.LiveGame;
import com.hl.live.audio.webgame.AudioWebGameManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WebGameRequest extends ApiManager.BaseRequest {
    /**
     * Sent as one of the query values; both constructors set it from their code argument.
     */
    public String sessionId;
    public LiveGame game = null;
    /**
     * Only the five-argument constructor sets this; when it is true, type-2 items depend on the
     * remote switch.
     */
    public boolean verifyRequired = false;

    @Override // app.net3.ApiManager.BaseRequest
    public String getPath() {
        return VcallUtils.buildPath(new StringBuilder(), "", "");
    }

    public static class GameResponse {
        public int code;
        public ArrayList<ValueHolder> items = new ArrayList<>();
    }

    public WebGameRequest(boolean sign, String code, LiveGame game) {
        super(sign);
        this.sessionId = code;
        this.game = game;
        // needSign ends up true whatever sign was passed to the base constructor.
        this.needSign = true;
    }

    @Override // app.net3.ApiManager.BaseRequest
    public Map<String, String> getParams() {
        return null;
    }

    @Override // app.net3.ApiManager.BaseRequest
    public String getExtraParams() {
        HashMap<String, String> map = new HashMap<>();
        map.put(StringDecoder.decode("", ""), this.sessionId);
        // game must be non-null here, since its name is read.
        map.put(StringDecoder.decode("", ""), this.game.getName());
        map.put(StringDecoder.decode("", ""), "" + UserManager.instance.getUserId());
        return ChatUtils.buildQueryString(map);
    }

    public WebGameRequest(boolean sign, String code, boolean verified, LiveGame game, Callback listener) {
        super(sign);
        this.sessionId = code;
        this.verifyRequired = verified;
        this.game = game;
        this.needSign = true;
        // A null listener is replaced with the base class's NoopListener, so the listener field is
        // never null after this constructor.
        if (listener != null) {
            this.listener = listener;
        } else {
            this.listener = new ApiManager.BaseRequest.NoopListener(this);
        }
    }

    @Override // app.net3.ApiManager.BaseRequest
    public int parseResponse(String response) {
        // Every failure path returns 2 without touching body; only a complete parse reaches the
        // assignment of body.
        if (TextUtils.isEmpty(response)) {
            return 2;
        }
        AudioWebGameManager.log(StringDecoder.decode("", "") + response + StringDecoder.decode("", ""));
        try {
            JSONObject json = new JSONObject(response);
            int status = json.optInt(StringDecoder.decode("", ""));
            if (status != 200) {
                return 2;
            }
            JSONObject data = json.optJSONObject(StringDecoder.decode("", ""));
            GameResponse gameResponse = new GameResponse();
            gameResponse.code = data.optInt(StringDecoder.decode("", ""));
            data.optString(StringDecoder.decode("", ""));
            JSONArray entries = data.optJSONArray(StringDecoder.decode("", ""));
            // A missing array or non-object entries are skipped, giving a GameResponse with fewer
            // or no items rather than a failure.
            if (entries != null) {
                for (int i = 0; i < entries.length(); i++) {
                    JSONObject entry = entries.optJSONObject(i);
                    if (entry != null) {
                        ValueHolder holder = new ValueHolder();
                        holder.status = entry.optInt(StringDecoder.decode("", ""));
                        holder.url = entry.optString(StringDecoder.decode("", ""));
                        holder.title = entry.optString(StringDecoder.decode("", ""));
                        // Only type-2 entries carry a payload; for other types that field keeps
                        // the ValueHolder default.
                        if (holder.status == 2) {
                            holder.payload = entry.optString(StringDecoder.decode("", ""));
                        }
                        // For example, entry statuses 1, 2 and 3 with verifyRequired false keep
                        // the first two; with verifyRequired true and the switch off, only the
                        // status-1 entry stays.
                        if (shouldAcceptItem(holder.status, this.verifyRequired)) {
                            gameResponse.items.add(holder);
                        }
                    }
                }
            }
            this.body = gameResponse;
            return 1;
        } catch (JSONException e) {
            e.printStackTrace();
            return 2;
        }
    }

    // Type 1 is always accepted; type 2 only when no verification is needed or the remote switch is on.
    public final boolean shouldAcceptItem(int type, boolean verifyRequired) {
        boolean accept = false;
        if (type == 2) {
            if (verifyRequired) {
                String section = RemoteConfig.KEY_SECTION;
                // Only a switch value of exactly 1 accepts the item; any other value rejects it.
                if (RemoteConfig.getInt(TextHelper.combine("", ""), TextHelper.combine("", ""), 0) == 1) {
                    accept = true;
                }
            } else {
                accept = true;
            }
        } else if (type == 1) {
            accept = true;
        }
        // Every decision is logged with its type and result.
        AudioWebGameManager.log(StringDecoder.decode("", "") + type + StringDecoder.decode("", "") + accept + StringDecoder.decode("", ""));
        return accept;
    }
}

/*
 * Signed API request for a feed of room entries. getExtraParams builds the query from the user id,
 * the login token when present, the last known location and fixed values. parseResponse reads a
 * nested JSON object, stores an attack count on the current user, and passes that object to
 * parseItems, whose list becomes body. It returns 1 on success and 2 otherwise, and getParams
 * returns null.
 */
package app.request5;

import android.location.Location;
import android.text.TextUtils;

import app.AppRuntime;
import app.bridge3.AppBridge;
import app.listener2.Callback;
import app.net3.ApiManager;
import app.net3.FeedEntry;
import app.net3.RoomInfo;
import app.net3.UserManager;
import app.util2.ActivityLifecycleTracker2;
import app.util2.ChatUtils;
import app.vcall.ninebeam.VcallUtils;
import util.strings.StringDecoder;
import location.LocationService;
import renewal.RenewManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FeedRequest extends ApiManager.BaseRequest
{
    /**
     * A null listener is replaced by the base class DefaultCallback, so listener is set after
     * construction.
     */
    public FeedRequest(final Callback listener) {
        super(true);
        if (listener != null) {
            this.listener = listener;
        }
        else {
            this.listener = new ApiManager.BaseRequest.DefaultCallback(this);
        }
        this.needSign = true;
    }
    
    @Override
    public String getExtraParams() {
        final HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put(StringDecoder.decode("", ""), UserManager.instance.getUserId());
        // The token is sent only when it is non-empty and differs from a fixed decoded string.
        if (!TextUtils.equals(((ActivityLifecycleTracker2)AppRuntime.tracker).getLoginToken(), StringDecoder.decode("", "")) && !TextUtils.isEmpty(((ActivityLifecycleTracker2)AppRuntime.tracker).getLoginToken())) {
            hashMap.put(StringDecoder.decode("", ""), ((ActivityLifecycleTracker2)AppRuntime.tracker).getLoginToken());
        }
        // Location is optional: without a last fix the coordinates are left out. Values are turned
        // into text by string concatenation, so 37.5 becomes "37.5".
        final Location lastLocation = LocationService.INSTANCE.getLastLocation();
        if (lastLocation != null) {
            hashMap.put(StringDecoder.decode("", ""), lastLocation.getLatitude() + "");
            hashMap.put(StringDecoder.decode("", ""), lastLocation.getLongitude() + "");
        }
        hashMap.put(StringDecoder.decode("", ""), AppBridge.getUserId());
        hashMap.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        return ChatUtils.buildQueryString(hashMap);
    }
    
    /**
     * Returns null, not an empty list, when the array key is absent. An empty array gives an empty
     * list.
     */
    public final List<Object> parseItems(final JSONObject jsonObject) {
        final ArrayList<Object> list = new ArrayList<Object>();
        final JSONArray optJSONArray = jsonObject.optJSONArray(StringDecoder.decode("", ""));
        if (optJSONArray == null) {
            return null;
        }
        for (int i = 0; i < optJSONArray.length(); ++i) {
            final FeedEntry feedEntry = new FeedEntry();
            final JSONObject optJSONObject = optJSONArray.optJSONObject(i);
            RoomInfo info = null;
            // Null array elements produce no RoomInfo, so the continue below skips them.
            if (optJSONObject != null) {
                final RoomInfo roomInfo = new RoomInfo();
                roomInfo.key = optJSONObject.optString(StringDecoder.decode("", ""));
                roomInfo.nickname = optJSONObject.optString(StringDecoder.decode("", ""));
                roomInfo.winCount = optJSONObject.optInt(StringDecoder.decode("", ""));
                roomInfo.iconUrl = optJSONObject.optString(StringDecoder.decode("", ""));
                roomInfo.accountType = optJSONObject.optInt(StringDecoder.decode("", ""));
                // isLocked is true when the flag is 0 or missing, since optInt defaults to 0.
                roomInfo.isLocked = (optJSONObject.optInt(StringDecoder.decode("", "")) == 0);
                roomInfo.streamUrl = optJSONObject.optString(StringDecoder.decode("", ""));
                roomInfo.flvUrl = optJSONObject.optString(StringDecoder.decode("", ""));
                // Feed entries get no score from the response, so it is set to 0.
                roomInfo.score = 0L;
                // the current user's own entry is left out
                if (!TextUtils.equals(UserManager.instance.getUserId(), roomInfo.getUid())) {
                    info = roomInfo;
                }
            }
            // Skips both null elements and the current user's own entry.
            if (info == null) {
                continue;
            }
            feedEntry.info = info;
            feedEntry.state = 1;
            // Labels are optional, and empty strings are dropped, so ["a","","b"] becomes [a, b].
            // When the array is absent, labels is not assigned here.
            final JSONArray optJSONArray2 = optJSONObject.optJSONArray(StringDecoder.decode("", ""));
            if (optJSONArray2 != null) {
                final ArrayList<String> list2 = new ArrayList<String>();
                for (int j = 0; j < optJSONArray2.length(); ++j) {
                    final String optString = optJSONArray2.optString(j);
                    if (!TextUtils.isEmpty(optString)) {
                        list2.add(optString);
                    }
                }
                feedEntry.labels = list2;
            }
            feedEntry.name = optJSONObject.optString(StringDecoder.decode("", ""));
            list.add(feedEntry);
        }
        return list;
    }
    
    @Override
    public int parseResponse(final String s) {
        try {
            final JSONObject jsonObject = new JSONObject(s);
            // Without the nested object the response counts as failure (2) and body is left
            // unchanged.
            final JSONObject optJSONObject = jsonObject.optJSONObject(StringDecoder.decode("", ""));
            if (optJSONObject != null) {
                // Writes to the shared current user before the items are parsed, so this happens
                // even if parseItems later finds no array.
                UserManager.instance.getUser().attackCount = optJSONObject.optInt(StringDecoder.decode("", ""));
                final RenewManager instance = RenewManager.getInstance();
                optJSONObject.optInt(StringDecoder.decode("", ""));
                Objects.requireNonNull(instance);
                // body can be null here when parseItems finds no array, yet the result is still 1.
                this.body = this.parseItems(optJSONObject);
                return 1;
            }
            return 2;
        }
        catch (JSONException ex) {
            ex.printStackTrace();
            return 2;
        }
    }
    
    @Override
    public Map<String, String> getParams() {
        return null;
    }
    
    @Override
    public String getUrl() {
        final StringBuilder sb = new StringBuilder();
        return VcallUtils.appendPath(sb, "", "");
    }
}

/*
 * Describes a signed request for one user's profile and parses the JSON reply into a UserInfo2
 * kept in body. The network layer builds the call from getUrl and getExtraParams, then calls
 * parseResponse. parseResponse returns 1 once body is set, and 2 when the reply is empty or
 * malformed. ApiClient sends this request with withExtra false.
 */
package app.net;

import android.text.TextUtils;

import util.strings.StringDecoder;
import app.listener2.Callback;
import app.net3.ApiManager;
import app.net3.NoopListener;
import app.chat.model.Product;
import app.util2.ChatUtils;
import app.vcall.ninebeam.VcallUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfoRequest extends ApiManager.BaseRequest {
    public String userId;
    public boolean withExtra;

    /**
     * Profile fields. type and level stay at 0 when the reply leaves them empty.
     */
    public static final class UserInfo2 {
        public String name;
        public String avatar;
        public int type;
        public int level;
        public boolean isFollowed;
        public Product extra;
        public int sex;

        @Override
        public String toString() {
            final StringBuilder sb = new StringBuilder();
            sb.append(StringDecoder.decode("", ""));
            twitter4j.c_2.A(sb, name, '\'', "", "");
            sb.append(type).append('\'').append(StringDecoder.decode("", ""));
            twitter4j.c_2.A(sb, avatar, '\'', "", "");
            sb.append(level).append('\'').append('}');
            return sb.toString();
        }
    }

    public UserInfoRequest(String userId, boolean withExtra, Callback callback) {
        super(true);
        this.userId = userId;
        this.withExtra = withExtra;
        // A null callback is replaced by a NoopListener, so the constructor never leaves listener
        // null.
        if (callback != null) {
            this.listener = callback;
        } else {
            this.listener = new NoopListener(this);
        }
        needSign = true;
    }

    @Override
    public String getUrl() {
        return VcallUtils.buildPath(new StringBuilder(), "", "");
    }

    @Override
    public String getExtraParams() {
        Map<String, String> map = new HashMap<String, String>();
        map.put(StringDecoder.decode("", ""), userId);
        // withExtra adds one more fixed query parameter next to the user id.
        if (withExtra) {
            map.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        }
        return ChatUtils.buildQueryString(map);
    }

    @Override
    public int parseResponse(final String jsonSource) {
        StringDecoder.decode("", "");
        if (TextUtils.isEmpty(jsonSource)) return 2;
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(jsonSource);
            // The code is read inside the data object, so a reply without that object fails with
            // JSONException and returns 2.
            JSONObject dataObject = jsonObject.getJSONObject(StringDecoder.decode("", ""));
            int code = dataObject.optInt(StringDecoder.decode("", ""));
            UserInfo2 info = null;
            // Code 9002 gives a placeholder profile with level 1, sex 7 and no name or avatar, and
            // it still counts as success.
            if (code == 9002) {
                info = new UserInfo2();
                info.level = 1;
                info.sex = 7;
            } else {
                info = parseUserInfo(dataObject);
            }

            // Unlike LiveStatusRequest, every path that reaches this line succeeds, because
            // parseUserInfo always returns a new object.
            body = info;
            return 1;
        } catch (JSONException e) {
            StringDecoder.decode("", "");
            e.toString();

        } catch (NumberFormatException e) {
            StringDecoder.decode("", "");
            e.toString();

        }
        return 2;
    }

    public final UserInfo2 parseUserInfo(JSONObject jsonObject) {
        UserInfo2 info = new UserInfo2();
        info.name = jsonObject.optString(StringDecoder.decode("", ""));
        info.avatar = jsonObject.optString(StringDecoder.decode("", ""));
        String type = jsonObject.optString(StringDecoder.decode("", ""));
        String level = jsonObject.optString(StringDecoder.decode("", ""));
        // A non-numeric type or level throws NumberFormatException, which parseResponse turns into
        // 2.
        if (!TextUtils.isEmpty(type)) info.type = Integer.valueOf(type);
        if (!TextUtils.isEmpty(level)) info.level = Integer.valueOf(level);

        // optJSONObject returns null when the nested object is absent, and that null is passed to
        // Product.fromJson.
        info.extra = Product.fromJson(jsonObject.optJSONObject(StringDecoder.decode("", "")));

        // isFollowed is true only for the value 1; a missing field reads as 0.
        info.isFollowed = (jsonObject.optInt(StringDecoder.decode("", ""), 0) == 1);
        info.sex = jsonObject.optInt(StringDecoder.decode("", ""));
        return info;
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }
}

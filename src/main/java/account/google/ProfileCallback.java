/*
 * Completes the binding once the profile HTTP response arrives. onResult parses the response text
 * as JSON and derives a channel id from it, using a kind field to choose between a single-object
 * layout and a list layout. It then stores a value built from that id in the account's
 * refreshToken and passes the account and the access token to the owner's bindAccount.
 */
package account.google;

import android.text.TextUtils;

import com.hl.user.account.social.view.BO.SnsAccountBO;

import app.lang.KeyCombiner;
import app.listener2.Callback;
import app.vcall.ninebeam.VcallUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProfileCallback implements Callback {

    public final String token;

    public final SnsAccountBO account;

    public final GoogleSignInManager owner;

    public ProfileCallback(GoogleSignInManager owner, SnsAccountBO snsAccountBO, String token) {
        this.owner = owner;
        account = snsAccountBO;
        this.token = token;
    }

    @Override
    public void onResult(int status, Object message) {
        // message must be a String or null. Null or empty text, an unknown kind, an empty list or
        // malformed JSON all leave channelId empty, and the binding still goes ahead.
        String token2 = (String) message;
        String channelId;

        if (!TextUtils.isEmpty(token2)) {
            try {
                JSONObject root = new JSONObject(token2);
                String kind = root.getString(KeyCombiner.combine("", ""));
                if (!TextUtils.isEmpty(kind)) {
                    if (kind.equals(KeyCombiner.combine("", ""))) {
                        channelId = root.getString(KeyCombiner.combine("", ""));
                    } else {
                        JSONArray channels;
                        if (kind.equals(KeyCombiner.combine("", ""))
                                && (channels = root.getJSONArray(KeyCombiner.combine("", ""))).length() != 0) {
                            // Only the first list element is read; any further entries are
                            // ignored.
                            channelId = channels.getJSONObject(0).getString(KeyCombiner.combine("", ""));
                        } else {
                            channelId = "";
                        }
                    }
                } else {
                    channelId = "";
                }
            } catch (JSONException e) {
                e.printStackTrace();
                channelId = "";
            }
        } else {
            channelId = "";
        }

        account.refreshToken = VcallUtils.appendPair("", "", new StringBuilder(), channelId);
        owner.bindAccount(account, token, null, null);
    }
}

/*
 * Parses a JSON response passed to onResult and copies parts of it into PrefsStore. When the
 * status field reads 200, one array from the data object is saved as a string under
 * ConfigStore.storeKey. A second array rebuilds message strings stored under keys from
 * ErrorCodes.getErrorMessage. Any exception raised while parsing is logged through UiHelper and
 * does not reach the caller; onStateToggled and both constructors do nothing.
 */
package app.follow.listener2;

import android.text.TextUtils;

import com.hl.follow.fragment.MomentsFragment;

import org.json.JSONArray;
import org.json.JSONObject;

import app.AppRuntime;
import app.settings3.PrefsStore;
import app.config4.ConfigStore;
import util.strings.StringDecoder;
import app.format2.UiHelper;
import app.listener2.Callback;
import app.player.cache.PlaybackCallback;
import app.request.base.ErrorCodes;

/**
 * Callback for MomentsFragment that parses a JSON response and stores its arrays in PrefsStore.
 */
public class ConfigResponseHandler implements PlaybackCallback, Callback {

    public ConfigResponseHandler() {
    }

    @Override
    public void onResult(int resultCode, Object value) {
        // Only a code-1 call with a value is processed, and a value that is not a JSONObject
        // passes through with no effect.
        if (resultCode != 1 || value == null) return;
        try {
            if (value instanceof JSONObject) {
                JSONObject jsonObject = (JSONObject) value;
                if (jsonObject.optInt(StringDecoder.decode("", "")) == 200) {
                    JSONObject data = jsonObject.optJSONObject(StringDecoder.decode("", ""));
                    if (data != null) {
                        final String storeKey = ConfigStore.storeKey;
                        JSONArray configArray = data.optJSONArray(StringDecoder.decode("", ""));
                        // A missing or empty array leaves the previously stored string as it was.
                        if (configArray != null && configArray.length() > 0) {
                            configArray.toString();
                            PrefsStore.getInstance(AppRuntime.application).putString(ConfigStore.storeKey, configArray.toString());
                        }
                        JSONArray entries = data.optJSONArray(StringDecoder.decode("", ""));
                        if (entries != null) {
                            // clear the stored values for codes 1..6 before writing the new ones
                            for (int k = 1; k <= 6; k++) {
                                // Codes for which ErrorCodes gives an empty message are skipped,
                                // so no blank key is written.
                                String errorMessage = ErrorCodes.getErrorMessage(k);
                                if (!TextUtils.isEmpty(errorMessage)) {
                                    PrefsStore prefs = PrefsStore.getInstance(AppRuntime.application);
                                    // The empty value is written both through the editor and
                                    // through put, the same two paths the new values use below.
                                    prefs.editor.putString(errorMessage, "");
                                    prefs.put(errorMessage, "");
                                }
                            }
                            // Entries may carry codes outside 1..6; each is stored under whatever
                            // key ErrorCodes returns for its code, and a later entry with the same
                            // code overwrites an earlier one.
                            for (int h = 0; h < entries.length(); h++) {
                                JSONObject item = entries.optJSONObject(h);
                                int code = item.optInt(StringDecoder.decode("", ""));
                                String message = item.optString(StringDecoder.decode("", ""));
                                PrefsStore prefs = PrefsStore.getInstance(AppRuntime.application);
                                String errorMessage = ErrorCodes.getErrorMessage(code);
                                // An absent or empty message is stored as an empty string, so the
                                // key is still written.
                                if (TextUtils.isEmpty(message)) {
                                    message = "";
                                }
                                prefs.editor.putString(errorMessage, message);
                                prefs.put(errorMessage, message);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            String text = StringDecoder.decode("", "");
            UiHelper.logError("", "", new StringBuilder(), e, text);
        }

    }

    public ConfigResponseHandler(MomentsFragment f) {
    }

    @Override
    public void onStateToggled(boolean statsEnabled) {
    }
}

/*
 * Stores a country lookup result in the DataCache. When the lookup succeeds, it parses the user's
 * country. It then saves the country id and country code per user in PrefsStore. Last, it
 * broadcasts the code on the EventBus as a CountryEvent. The cache is updated first and on every
 * code, so waiting entries are served even when parsing fails.
 */
package app.cache4;

import app.AppRuntime;
import app.settings3.PrefsStore;
import app.country.data.CountryInfo;
import util.strings.StringDecoder;
import eventbus.EventBus;
import app.listener2.JsonCallback;
import app.net3.UserManager;

import com.hl.user.World.bean.CountryBean;

import org.json.JSONObject;

public class CountryCallback implements JsonCallback {
   public final DataCache cache;

   public CountryCallback(DataCache cache) {
      this.cache = cache;
   }

   @Override
   public void onJsonResult(JSONObject object) {
      // The JSON object is ignored; a direct JSON result becomes code 5 with no value, so nothing
      // is parsed.
      this.onResult(5, (Object)null);
   }

   @Override
   public void onResult(int code, Object result) {
      DataCache.updateEntry(this.cache, code, result, StringDecoder.decode("", ""));
      // Only code 1 with a JSONObject result goes on to parsing; any other code ends here after
      // the cache update.
      if(code == 1) {
         if(result instanceof JSONObject) {
            // A missing nested object, or a country list that parses to null, ends the handler
            // silently with the preferences untouched.
            JSONObject data = ((JSONObject)result).optJSONObject(StringDecoder.decode("", ""));
            if(data == null) {
               return;
            }

            CountryInfo countryInfo = CountryInfo.parseCountries(data.optJSONObject(StringDecoder.decode("", "")));
            if(countryInfo == null) {
               return;
            }

            CountryBean bean = countryInfo.getCountry();
            if(bean != null) {
               PrefsStore store = PrefsStore.getInstance(AppRuntime.application);
               String userId = UserManager.instance.getUserId();
               // The country id is stored under the current user's id, so each signed-in user
               // keeps their own country.
               store.setCountryId(userId, bean.id);
               PrefsStore prefs = PrefsStore.getInstance(AppRuntime.application);
               String currentUserId = UserManager.instance.getUserId();
               String suffix = PrefsStore.COUNTRY_CODE_SUFFIX;
               // The country code goes under a per-user key built from the prefs and user id,
               // ending in COUNTRY_CODE_SUFFIX.
               String key = androidx.browser.trusted.p_2.c(prefs, currentUserId).append(suffix).toString();
               String countryCode = bean.code;
               prefs.putString(key, countryCode);
               // The event is posted only after both preference writes have been issued.
               EventBus.getInstance().post(new DataCache.CountryEvent(bean.code));
            }
         }

      }
   }
}

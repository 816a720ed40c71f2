/*
 * Adapts a JSON callback so that every result, whatever its code, is stored in a DataCache through
 * DataCache.updateEntry.
 */
package app.cache4;

import util.strings.StringDecoder;
import app.listener2.JsonCallback;

import org.json.JSONObject;

public class CacheCallbackP implements JsonCallback {
   public final DataCache cache;

   public CacheCallbackP(DataCache cache) {
      this.cache = cache;
   }

   @Override
   public void onJsonResult(JSONObject object) {
      // The JSON object is ignored; a direct JSON result is reported as code 5 with no value.
      this.onResult(5, (Object)null);
   }

   @Override
   public void onResult(int code, Object result) {
      // The code and the value are both written onto the entry under the decoded key, and any
      // listeners waiting on that entry are told.
      DataCache.updateEntry(this.cache, code, result, StringDecoder.decode("", ""));
   }
}

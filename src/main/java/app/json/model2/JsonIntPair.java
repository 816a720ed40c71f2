/*
 * Reads two ints from a JSONObject into final fields with optInt; each is 0 when its key is
 * missing or not numeric.
 */
package app.json.model2;

import util.strings.StringDecoder;

import org.json.JSONObject;

public final class JsonIntPair {
   public final int first;
   public final int second;

   public JsonIntPair(JSONObject j) {
      StringDecoder.decode("", "");
      int firstValue = j.optInt(StringDecoder.decode("", ""));
      int secondValue = j.optInt(StringDecoder.decode("", ""));
      this.first = firstValue;
      this.second = secondValue;
   }
}

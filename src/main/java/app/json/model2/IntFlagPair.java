/*
 * Holds an int and a boolean read from a JSONObject, and compares, hashes and prints by both
 * values; the boolean is true only when its key's optInt value equals 1.
 */
package app.json.model2;

import androidx.appcompat.widget.c_2;

import util.strings.StringDecoder;

import org.json.JSONObject;

public final class IntFlagPair {
   public final int count;
   public final boolean enabled;

   public IntFlagPair(JSONObject json2) {
      StringDecoder.decode("", "");
      int n = json2.optInt(StringDecoder.decode("", ""));
      // A missing key, or a value optInt cannot turn into a number, gives 0, so enabled ends up
      // false and count 0.
      boolean b = json2.optInt(StringDecoder.decode("", "")) == 1;
      this.count = n;
      this.enabled = b;
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof IntFlagPair)) {
         return false;
      } else {
         IntFlagPair otherPair = (IntFlagPair)other;
         if (this.count != otherPair.count) {
            return false;
         } else {
            return this.enabled == otherPair.enabled;
         }
      }
   }

   public int hashCode() {
      // Count 2 with enabled true hashes to 2 * 31 + 1 = 63.
      return this.count * 31 + (this.enabled ? 1 : 0);
   }

   public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append(StringDecoder.decode("", ""));
      twitter4j.c_2.r(builder, count, "", "");
      return c_2.r(builder, enabled, ')');
   }
}

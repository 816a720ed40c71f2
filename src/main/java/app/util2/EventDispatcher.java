/*
 * Static registry that maps single flag bits (1, 2, 4, 8) to listeners. It delivers one event to
 * each listener whose bit is set in the caller's flags.
 */
package app.util2;

import android.os.Bundle;

import app.codec.TextHelper;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class EventDispatcher {
   public static final int[] FLAG_BITS;
   public static Map<Integer, Listener> listeners;

   static {
      TextHelper.combine("", "");
      FLAG_BITS = new int[]{1, 2, 4, 8};
      listeners = new ConcurrentHashMap<>();
   }

   /**
    * Registering under the same flag replaces the earlier listener. A flag that is not one of
    * FLAG_BITS is stored but never looked up by dispatch.
    */
   public static void register(int flag, Listener listener) {
      listeners.put(flag, listener);
   }

   public static void dispatch(int flags, String event, Map<String, Object> params, Bundle extras) {
      if (listeners.size() != 0) {
         // every set flag bit selects the listener registered for it
         for(int index = 0; index < FLAG_BITS.length; ++index) {
            int bit = FLAG_BITS[index];
            // Example: flags 5 (binary 101) calls the listeners for 1 and then 4; bits above 8 are
            // ignored.
            if ((flags & bit) > 0) {
               Listener listener = listeners.get(bit);
               if (listener != null) {
                  listener.onEvent(event, params, extras);
               }
            }
         }

      }
   }

   public static interface Listener {
      void onEvent(String event, Map<String, Object> params, Bundle extras);
   }
}

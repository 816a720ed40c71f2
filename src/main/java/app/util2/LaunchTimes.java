/*
 * Lazily created process-wide holder for two launch timestamps, both -1 until something sets them.
 */
package app.util2;

import app.util6.StringCodec;

public class LaunchTimes {
   public volatile long firstTime = -1L;
   public static volatile LaunchTimes instance;
   public volatile long lastTime = -1L;

   static {
      StringCodec.encode("", "");
   }

   public LaunchTimes() {
      this.firstTime = -1L;
      this.lastTime = -1L;
   }

   /**
    * Double-checked locking: because the instance field is volatile, the second check inside the
    * lock sees any published object, so only one instance is created.
    */
   public static LaunchTimes getInstance() {
      if (instance == null) {
         synchronized(LaunchTimes.class) {
            if (instance == null) {
               instance = new LaunchTimes();
            }
         }
      }

      return instance;
   }
}

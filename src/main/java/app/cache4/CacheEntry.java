package app.cache4;

public class CacheEntry {
   public CacheListener listener;
   public int revision = 0;
   public Object value;
   public int version = 2;

   public boolean isReady() {
      return this.revision == 1;
   }

   public boolean isStale() {
      return this.revision == 2;
   }
}

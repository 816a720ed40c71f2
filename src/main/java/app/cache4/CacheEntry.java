package app.cache4;

public class CacheEntry {
   public CacheListener listener;
   public int revision = 0;
   public Object value;
   public int version = 2;
   /** The result code and the value under the names the page loaders read (updateEntry sets them with version and value). */
   public int status;
   public int type;
   public Object data;
   /** What a page loader leaves on an entry still waiting for its result; updateEntry hands the entry to it. */
   public CacheListener pendingCallback;

   public boolean isReady() {
      return this.revision == 1;
   }

   public boolean isStale() {
      return this.revision == 2;
   }

   public boolean isPending() {
      return this.revision == 0;
   }
}

/*
 * Shared state for DeferredTask: a ready flag, the list where tasks wait while it is false, and a
 * Handler.
 */
package app.util2;

import android.os.Handler;

import java.util.ArrayList;
import java.util.List;

public class PendingQueue {
   public List<Runnable> pending = new ArrayList<>();
   public boolean ready = false;
   public Handler handler;

   public PendingQueue(Handler handler) {
      this.handler = handler;
   }
}

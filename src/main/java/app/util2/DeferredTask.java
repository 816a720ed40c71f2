/*
 * Runs the wrapped task immediately, or appends it to the shared PendingQueue's pending list while
 * that queue's ready flag is false.
 */
package app.util2;

import util.strings.StringDecoder;

public class DeferredTask implements Runnable {
   public final PendingQueue queue;
   public final Runnable task;

   public DeferredTask(PendingQueue queue, Runnable task) {
      this.queue = queue;
      this.task = task;
   }

   @Override
   public void run() {
      StringDecoder.decode("", "");
      StringDecoder.decode("", "");
      // hold the task back until the queue is ready
      if (!this.queue.ready) {
         this.queue.pending.add(this.task);
      } else {
         this.task.run();
      }

   }
}

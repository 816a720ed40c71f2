/*
 * Sends tasks either to the main thread, through one shared handler, or to the ThreadPools worker
 * pool. runInBackground and execute do the same thing.
 */
package app.util2;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.task5.ThreadPools;
import app.util6.StringCodec;
import task.ChainedTask;

public class MainThread2 {
  /**
   * Created on the main looper when the class loads, so everything posted through it runs on the
   * main thread.
   */
  public static @NonNull SafeHandler handler = new SafeHandler(Looper.getMainLooper());

  public static void postToMainThread(@Nullable ChainedTask task) {
    handler.post(task);
  }

  public static void runInBackground(@Nullable ChainedTask task) {
    ThreadPools.postToPool(task);
  }

  /** Runs the task on a worker of the pool (tasks may block, waiting on each other). */
  public static void execute(@Nullable ChainedTask task) {
    ThreadPools.postToPool(task);
  }

  public static class SafeHandler extends Handler {
    public SafeHandler(Looper looper) {
      super(looper);
    }

    /**
     * Catches any Exception thrown by a message or posted task and prints it, so the main looper
     * keeps running instead of the app crashing.
     */
    public void dispatchMessage(Message message) {
      try {
        super.dispatchMessage(message);
      } catch (Exception e) {
        StringCodec.combine("", "");
        StringCodec.combine("", "");
        e.printStackTrace();
      }
    }
  }
}

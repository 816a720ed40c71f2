/*
 * Builds a Handler bound to a given Looper, optionally asynchronous, and at class load tries once
 * to wrap a main-looper async Handler in a HandlerDispatcher, turning any failure into null. For
 * async handlers on API 28 and up it reflectively invokes a static Handler method whose name
 * KeyCombiner.combine supplies. Below 28 it looks up the hidden constructor (Looper, Callback,
 * boolean) and falls back to a plain Handler when that constructor is absent. Checked failures
 * escape unchanged through sneakyThrow.
 */
package app.dispatch4;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.VisibleForTesting;

import java.lang.reflect.Constructor;

import app.lang.KeyCombiner;

public final class MainHandlerFactory {

  static {
    // Kotlin's runCatching { ... }.getOrNull(): the main dispatcher, or null when it can't be made.
    Object result;
    try {
      result = new HandlerDispatcher(MainHandlerFactory.createMainHandler(Looper.getMainLooper(), true), null, false);
    } catch (Throwable e) {
      result = null;
    }
    // Casting null is allowed, so a failed build leaves this local null instead of throwing.
    DispatcherBase mainDispatcher = (DispatcherBase) result;
  }

  @VisibleForTesting
  public static final Handler createMainHandler(Looper looper, boolean async) {
    try {
      if (async) {
        if (Build.VERSION.SDK_INT >= 28) {
          Object handler = Handler.class.getDeclaredMethod(KeyCombiner.combine("", ""), Looper.class)
              .invoke(null, looper);
          // The reflective call is static, so null here means the method produced no Handler; that
          // becomes a thrown exception, not a null return.
          if (handler == null) {
            throw new NullPointerException(KeyCombiner.combine("", ""));
          }

          return (Handler) handler;
        }

        Constructor<Handler> constructor;
        try {
          constructor = Handler.class.getDeclaredConstructor(Looper.class,
                  Handler.Callback.class, Boolean.TYPE);
        } catch (NoSuchMethodException e) {
          return new Handler(looper);
        }

        // Boolean.TRUE is the constructor's third argument, the async flag.
        return constructor.newInstance(looper, null, Boolean.TRUE);
      }

      return new Handler(looper);
    } catch (Throwable thrown) {
      // sneakyThrow never returns; writing throw on its result only satisfies the compiler's need
      // for a return path.
      throw sneakyThrow(thrown);
    }
  }

  // Rethrows any throwable without declaring it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}

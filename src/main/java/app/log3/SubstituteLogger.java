/*
 * Stands in for a named logger until a real one is available. Every logging call goes through
 * resolveDelegate. It uses the delegate once set, or a no-op logger in nop mode. Otherwise a
 * lazily made RecordingLogger appends calls to the shared event queue. Identity rests on the name
 * alone, which matches how SubstituteLoggerFactory keys its map. detectLogMethod checks by
 * reflection whether the delegate accepts LoggingEvent objects.
 */
package app.log3;

import org.slf4j.Logger;
import app.logging2.LogRecord2;
import org.slf4j.event.LoggingEvent;
import recording.RecordingLogger;

import java.lang.reflect.Method;
import java.util.Queue;

import org.slf4j.helpers.NOPLogger;

public class SubstituteLogger implements Logger {
   /**
    * Null until detectLogMethod first runs, then caches whether the delegate has
    * log(LoggingEvent).
    */
   public Boolean delegateEventAware;
   public Queue<LogRecord2> eventQueue;
   public final String loggerName;
   public final boolean nopMode;
   /**
    * Volatile so a delegate set on one thread is seen by logging calls on others; when non-null,
    * it takes every call.
    */
   public volatile Logger delegate = null;
   /**
    * Created on first need and reused, so all recorded calls for this name go through one
    * recorder.
    */
   public RecordingLogger recordingLogger = null;
   public Method logMethod = null;

   public SubstituteLogger(String loggerName, Queue<LogRecord2> eventQueue, boolean nopMode) {
      this.loggerName = loggerName;
      this.eventQueue = eventQueue;
      this.nopMode = nopMode;
   }

   /**
    * Needs a non-null delegate, or getClass throws NullPointerException and nothing is cached.
    * After the first successful check, it returns the cached answer without reflection. A found
    * method is kept in logMethod.
    */
   public boolean detectLogMethod() {
      Boolean aware = this.delegateEventAware;
      if(aware != null) {
         return aware;
      }
      try {
         this.logMethod = this.delegate.getClass().getMethod("log", LoggingEvent.class);
         this.delegateEventAware = Boolean.TRUE;
      } catch (NoSuchMethodException e) {
         this.delegateEventAware = Boolean.FALSE;
      }

      return this.delegateEventAware;
   }

   @Override
   public void debug(String message) {
      this.resolveDelegate().debug(message);
   }

   /**
    * Two instances are equal when they share a class and a name, whatever their delegates.
    */
   @Override
   public boolean equals(Object other) {
      if(this == other) {
         return true;
      }
      if(other != null && SubstituteLogger.class == other.getClass()) {
         return this.loggerName.equals(((SubstituteLogger)other).loggerName);
      }
      return false;
   }

   @Override
   public void error(String message) {
      this.resolveDelegate().error(message);
   }

   @Override
   public void error(String message, Throwable error) {
      this.resolveDelegate().error(message, error);
   }

   @Override
   public String getName() {
      return this.loggerName;
   }

   @Override
   public int hashCode() {
      // Hashes on the name alone, keeping it consistent with equals.
      return this.loggerName.hashCode();
   }

   @Override
   public void info(String message) {
      this.resolveDelegate().info(message);
   }

   @Override
   public boolean isDebugEnabled() {
      return this.resolveDelegate().isDebugEnabled();
   }

   @Override
   public boolean isErrorEnabled() {
      return this.resolveDelegate().isErrorEnabled();
   }

   @Override
   public boolean isInfoEnabled() {
      return this.resolveDelegate().isInfoEnabled();
   }

   @Override
   public boolean isWarnEnabled() {
      return this.resolveDelegate().isWarnEnabled();
   }

   /**
    * The order is delegate first, then the no-op logger in nop mode, then the recorder. Setting a
    * delegate therefore bypasses recording from the next call on.
    */
   public Logger resolveDelegate() {
      if(this.delegate != null) {
         return this.delegate;
      }
      if(this.nopMode) {
         return NOPLogger.NOP_LOGGER;
      }
      // until a real delegate is set, calls are recorded into the event queue
      if(this.recordingLogger == null) {
         this.recordingLogger = new RecordingLogger(this, this.eventQueue);
      }
      return this.recordingLogger;
   }

   @Override
   public void warn(String message) {
      this.resolveDelegate().warn(message);
   }

   @Override
   public void warn(String message, Throwable error) {
      this.resolveDelegate().warn(message, error);
   }
}

/*
 * Hands out one SubstituteLogger per name. All of them record into a single shared event queue and
 * take the factory's nop setting.
 */
package app.log3;

import org.slf4j.ILoggerFactory;
import org.slf4j.Logger;
import app.logging2.LogRecord2;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;

public class SubstituteLoggerFactory implements ILoggerFactory {
   public final Map<String, SubstituteLogger> loggers = new HashMap<>();
   public boolean nopMode = false;
   public final LinkedBlockingQueue<LogRecord2> eventQueue = new LinkedBlockingQueue<>();

   /**
    * Synchronized so concurrent lookups of one name share a single instance. nopMode is read only
    * at creation, so changing it later leaves existing loggers unchanged.
    */
   @Override
   public synchronized Logger getLogger(String name) {
      SubstituteLogger logger = this.loggers.get(name);
      if(logger == null) {
         logger = new SubstituteLogger(name, this.eventQueue, this.nopMode);
         this.loggers.put(name, logger);
      }

      return logger;
   }
}

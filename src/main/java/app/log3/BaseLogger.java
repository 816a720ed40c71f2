/*
 * Base for named SLF4J loggers. A deserialized instance is swapped for the LoggerFactory logger of
 * the same name.
 */
package app.log3;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.io.ObjectStreamException;
import java.io.Serializable;

public abstract class BaseLogger implements Logger, Serializable {
   private static final long serialVersionUID = 7535258609338176893L;
   public String name;

   @Override
   public String getName() {
      return this.name;
   }

   /**
    * On deserialization, the stream yields the logger LoggerFactory returns for this name in place
    * of the copy that was read.
    */
   public Object readResolve() throws ObjectStreamException {
      return LoggerFactory.getLogger(this.getName());
   }
}

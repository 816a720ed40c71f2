/*
 * Unchecked error whose message is a decoded template with one decoded token replaced by the
 * class's simple name.
 */
package app.multitype;

import androidx.annotation.NonNull;

import util.strings.StringDecoder;

public class UnregisteredTypeException extends RuntimeException {
   public UnregisteredTypeException(@NonNull Class<?> clazz) {
      super(StringDecoder.decode("", "").replace(StringDecoder.decode("", ""), clazz.getSimpleName()));
   }
}

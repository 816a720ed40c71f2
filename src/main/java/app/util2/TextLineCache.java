/*
 * On API 28 or lower, finds a static array field of android.text.TextLine by reflection, and on
 * request clears every slot of that array to null.
 */
package app.util2;

import android.os.Build;

import java.lang.reflect.Array;
import java.lang.reflect.Field;

import app.codec.TextHelper;

public class TextLineCache {
  public static final Field textLineArrayField;

  static {
    Field field = null;

    try {
      // On newer releases the field stays null and clearTextLineCache returns at once.
      if(Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
        Class textLineClass = Class.forName("android.text.TextLine");
        field = textLineClass.getDeclaredField(TextHelper.combine("", ""));
        field.setAccessible(true);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }

    textLineArrayField = field;
  }

  public static void clearTextLineCache() {
    if(textLineArrayField == null) {
      return;
    }

    Object none = null;

    Object array;
    try {
      // get(null) reads the static field. Any failure leaves the array null and skips the
      // clearing.
      array = textLineArrayField.get(null);
    } catch (Exception e) {
      array = none;
    }

    if(array != null) {
      int length = Array.getLength(array);

      for(int i = 0; i < length; ++i) {
        Array.set(array, i, null);
      }
    }

  }
}

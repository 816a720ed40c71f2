package app.keepalive;

import android.util.Log;

public class Logger {

  static {
    StringDecoder.decode("", "");
  }

  // The text is not written anywhere; only the decoder is invoked.
  public static void log(String text) {
    StringDecoder.decode("", "");
  }

  // Writes the text to the system log under the given tag.
  public static void log(String tag, String text) {
    Log.d(tag, text);
  }

  // Writes the text to the system log as an error under the given tag.
  public static void e(String tag, String text) {
    Log.e(tag, text);
  }
}

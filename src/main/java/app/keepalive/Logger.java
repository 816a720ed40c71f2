package app.keepalive;

public class Logger {

  static {
    StringDecoder.decode("", "");
  }

  // The text is not written anywhere; only the decoder is invoked.
  public static void log(String text) {
    StringDecoder.decode("", "");
  }
}

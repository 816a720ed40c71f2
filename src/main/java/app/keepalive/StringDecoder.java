package app.keepalive;

import app.util6.StringCodec;

import app.stats2.StatsManager;

/**
 * Decodes an encoded text with an encoded key.
 */
public final class StringDecoder {

  public static final StatsManager decoder = new StatsManager();

  public static String decode(String text, String key) {
    return decoder.xorDecode(StringCodec.decode(text, 0), StringCodec.decode(key, 0));
  }
}

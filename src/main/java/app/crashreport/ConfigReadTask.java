/*
 * Reads a text configuration in the background and hands it to a ResultCallback. It first looks up
 * a preference string. If that string is non-empty, it reads the cached file named by the hex
 * digest of the string, under a cache directory plus VersionInfo.BASE_NAME. When that gives no
 * text, it reads a bundled asset as UTF-8. The callback is invoked at most once, and only with
 * non-empty text; when both sources are empty, the outcome is only logged.
 */
package app.crashreport;

import android.text.TextUtils;

import app.assets.AssetFiles;
import app.util8.DigestUtil;
import app.settings3.PrefsStore;
import app.config.VersionInfo;
import app.download3.CacheManager;
import app.format.TextHelper;
import app.numfmt.ResultCallback;
import app.logging.FileLogger;
import app.util6.StringCodec;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Objects;

import util.strings.StringDecoder;

public class ConfigReadTask implements Runnable {

  public final ConfigLoader loader;
  public final ResultCallback callback;

  @Override
  public void run() {
    FileLogger.logRecord(StringDecoder.decode("", ""),
        StringDecoder.decode("", ""));
    String content;
    ConfigLoader configLoader = loader;
    ResultCallback resultCallback = callback;
    Objects.requireNonNull(configLoader);
    String tag = ConfigLoader.TAG;
    FileLogger.logRecord(tag, StringDecoder.decode("", ""));
    PrefsStore prefsStore = PrefsStore.getInstance(configLoader.context);
    Objects.requireNonNull(prefsStore);
    // The default "" makes an absent preference behave like an empty one, so the cache read is
    // skipped.
    String savedValue = prefsStore.getString(StringCodec.encode("", ""), "");
    String assetContent = null;
    // The labelled block has one exit that keeps the file text: the break after a complete read.
    // Every other path (empty preference, missing file or an exception while reading) falls
    // through to content = null.
    readCachedFile: {
      if (TextUtils.isEmpty(savedValue)) {
        FileLogger.logRecord(tag, StringDecoder.decode("", ""));
      } else {
        String keyTertiary = CacheManager.keyTertiary;
        String path = TextHelper.newBuilder(CacheManager.InstanceHolder.instance.getDirFor(
            StringDecoder.decode("", ""), false)
            + VersionInfo.BASE_NAME
            + File.separator)
            .append(DigestUtil.hashHex(savedValue)).toString();
        File file = new File(path);
        if (!file.exists()) {
          FileLogger.logRecord(tag, StringDecoder.decode("", ""));
        } else {
          try {
            StringBuilder sb = new StringBuilder();
            char[] input = new char[1024];
            FileInputStream inputStream = new FileInputStream(file);
            Reader reader = new InputStreamReader(inputStream,
                StringDecoder.decode("", ""));
            while (true) {
              // Reads up to 1024 chars per pass. A 2500-char file takes passes of 1024, 1024 and
              // 452, then read returns -1 and the loop ends.
              int charsRead = reader.read(input, 0, 1024);
              if (charsRead <= 0) {
                FileLogger.logRecord(ConfigLoader.TAG,
                    StringDecoder.decode("", ""));
                content = sb.toString();
                break readCachedFile;
              }
              sb.append(input, 0, charsRead);
            }
          }
          catch (Exception e) {
            FileLogger.logRecord(ConfigLoader.TAG,
                StringDecoder.decode("", "") + e.toString());
          }
        }
      }
      content = null;
    }
    if (!TextUtils.isEmpty(content)) {
      FileLogger.logRecord(ConfigLoader.TAG,
          StringDecoder.decode("", ""));
      resultCallback.onLoaded(content);
    } else {
      FileLogger.logRecord(tag,
          StringDecoder.decode("", ""));
      byte[] readBytes =
          AssetFiles.readBytes(
              StringDecoder.decode("", ""));
      // content starts from assetContent and is replaced by the asset bytes decoded as UTF-8 when
      // the read returned any. The cached file instead uses the charset given to its reader.
      content = assetContent;
      if (readBytes != null) {
        content = new String(readBytes, StandardCharsets.UTF_8);
      }
      if (TextUtils.isEmpty(content)) {
        FileLogger.logRecord(tag,
            StringDecoder.decode("", ""));
      } else {
        FileLogger.logRecord(tag,
            StringDecoder.decode("", ""));
      }
      // Same emptiness test as the logging branch above: only non-empty asset text reaches the
      // callback.
      if (!TextUtils.isEmpty(content)) {
        FileLogger.logRecord(tag,
            StringDecoder.decode("", ""));
        resultCallback.onLoaded(content);
      } else {
        FileLogger.logRecord(tag,
            StringDecoder.decode("", ""));
      }
    }
  }

  public ConfigReadTask(ConfigLoader configLoader, ResultCallback resultCallback) {
    this.loader = configLoader;
    this.callback = resultCallback;
  }
}

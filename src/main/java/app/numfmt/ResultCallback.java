package app.numfmt;

/**
 * Told the config text that {@link app.crashreport.ConfigReadTask} read: from the cached file when it has one, else
 * from the shipped asset; not called when neither holds any text.
 */
public interface ResultCallback {
    void onLoaded(String content);
}

package app.media3;

/** A download that VideoDownloader is asked to run. */
public class DownloadTask {

    public static class Request {
        public String url;
    }
}

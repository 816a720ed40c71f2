package app.download3;

/**
 * A download request: the download settings of {@link DownloadInfo} under the name some callers give them.
 */
public class DownloadRequest extends DownloadInfo {

    public DownloadRequest(Builder builder) {
        super(builder);
    }

    public static class Builder extends DownloadInfo.Builder {
        public Builder(String url) {
            super(url);
        }
    }
}

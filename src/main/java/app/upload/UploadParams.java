package app.upload;

/** Names an upload: the key the file goes up under and the url the picture then has. */
public class UploadParams {
    public String uploadKey;
    public String picUrl;
}

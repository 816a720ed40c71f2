package model;

/** A customer-service upload's answer as the response parser reads it (download.DownloadTask): its status code ("1" when it went through) and the reply it carries, a {@link ChatMessageModel}. */
public class ChatResult {
    public String code;
    public Object data;

    public String getCode() {
        return code;
    }

    public Object getData() {
        return data;
    }
}

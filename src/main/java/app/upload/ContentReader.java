package app.upload;

import java.io.IOException;

/**
 * 消息内容读取器
 */
public interface ContentReader {
    /**
     * 读取消息内容
     */
    String readContent() throws IOException;

}

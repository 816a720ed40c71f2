/*
 * Stand-in for the customer-service chat SDK's record of a file attached to a left message:
 * its local path and its URL once uploaded. A plain value holder; no server here.
 */
package com.sobot.chat.api.model;

import java.io.Serializable;

public class ZhiChiUploadAppFileModelResult implements Serializable {
    private String fileLocalPath;
    private String fileUrl;

    public String getFileLocalPath() {
        return fileLocalPath;
    }

    public void setFileLocalPath(String fileLocalPath) {
        this.fileLocalPath = fileLocalPath;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }
}

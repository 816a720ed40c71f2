/*
 * Plain serializable record of one video clip: its size, path, description, tag, sticker id,
 * upload start time, and a state that starts at -1.
 */
package com.lorvirio.recordlib.service.model.mp4;

import android.graphics.Bitmap;

import java.io.Serializable;

import app.util4.Strings;

public class Mp4Bean implements Serializable {
    public String name;
    public int width;
    public int height;
    public String smooth = Strings.resolve("", "");
    public String nntime = Strings.resolve("", "");
    public String rotation = Strings.resolve("", "");
    //描述
    public String description;
    //视频状态
    public int state = -1;

    /**
     * Transient, so the bitmap is not serialized and is null after deserializing.
     */
    public transient Bitmap firstFrame;

    public long uploadBegTime;

    //视频路径
    public String path;

    public String stickerid;

    //标签名
    public String tagName;
}

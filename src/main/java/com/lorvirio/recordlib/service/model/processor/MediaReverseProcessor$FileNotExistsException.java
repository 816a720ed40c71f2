/*
 * Unchecked exception whose message is the given text placed between two resolved string
 * fragments.
 */
package com.lorvirio.recordlib.service.model.processor;

import app.util4.Strings;

/**
 * class MediaReverseProcessor 文件不存在异常
 */
public class MediaReverseProcessor$FileNotExistsException extends RuntimeException {
    public MediaReverseProcessor$FileNotExistsException(String str) {
        super(Strings.resolve("", "") + str + Strings.resolve("", ""));
    }
}

/*
 * A subclass, so catching SenceConfigException also catches parse failures.
 */
package com.lorbenix.lmdialogcomponent.config.exception;

/**
 * 场景弹窗配置无法解析
 */
public class SenceConfigParseException extends SenceConfigException {

    public SenceConfigParseException(String message) {
        super(message);
    }
}

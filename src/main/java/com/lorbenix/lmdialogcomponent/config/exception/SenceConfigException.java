/*
 * Unchecked, so config lookups can throw it without declaring it; it carries only a message.
 */
package com.lorbenix.lmdialogcomponent.config.exception;

/**
 * 场景弹窗配置有误（找不到场景、弹窗或分组的配置）
 */
public class SenceConfigException extends RuntimeException {

    public SenceConfigException(String message) {
        super(message);
    }
}

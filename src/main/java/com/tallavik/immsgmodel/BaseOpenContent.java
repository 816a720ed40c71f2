/*
 * Base for open messages: both probability methods return 1 for every send count, unlike
 * AbsBaseMsgContent, which drops to 0 after the first send.
 */
package com.tallavik.immsgmodel;

/**
 * 开放消息的基础类
 * 开放消息为与（允许）所有人可见，如果有不可见的需求，请使用其他继承方法（AbsBaseMsgContent、BaseContent）
 */
public abstract class BaseOpenContent extends BaseContent {
    @Override
    public double probabilityOfSend(int sendCount) {
        return 1;
    }

    @Override
    public double probabilityOfShow(int sendCount) {
        return 1;
    }
}

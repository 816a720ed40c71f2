/*
 * Base for chat-room messages that are sent wrapped in a priority layer. sendMsgToChatRoom hands
 * the content to getSendClass, which reads the subclass's ModuleTag, checks mIsMaster, and lets
 * getByPriority pick the High, Normal or Low layer class for the tag and content. That wrapper is
 * marked as mine and passed to ChatMessageDispatcher. Callers must set mIsMaster before sending.
 * The probability methods offer each message for sending and showing only once.
 */
package com.tallavik.immsgmodel;

import app.codec.TextHelper;
import dispatch.ChatMessageDispatcher;
import app.msgtag.ModuleTag;

/*
 * 聊天室基类
 */

public abstract class AbsBaseMsgContent extends BaseContent {
    public static int PRIORITY_WHITE_LIST = 1;//高权重 白名单消息怎么都要送达
    public static int PRIORITY_HIGH = 2;     //高权重 高权重提醒类
    public static int PRIORITY_NORMAL = 3;          //正常
    public static int PRIORITY_LOW = 4;
    /**
     * Null means unset, and getSendClass rejects a send while it is still null, so it must be
     * assigned before sending.
     */
    public Boolean mIsMaster = null;               //设置是不是直播间房主
    /**
     * Defaults to high; a value outside the three layer levels is also sent as high.
     */
    private int mPriority = PRIORITY_HIGH;         //给当前消息设置优先级

    public AbsBaseMsgContent() {
    }

    public AbsBaseMsgContent(String content) {
    }

    /**
     * 取得优先级
     *
     * @return 返回优先级
     */
    public int getPriority() {
        return mPriority;
    }

    /**
     * 发送消息到聊天室，按优先级包装成底层消息后发送
     *
     * @param content 最终要发送的消息内容
     */
    public void sendMsgToChatRoom(String content) {
        // The dispatcher receives null when the subclass carries no ModuleTag.
        ChatMessageDispatcher.getInstance().dispatch(getSendClass(content));
    }

    /**
     * 设置消息优先级
     *
     * @param priority
     */
    public void setPriority(int priority) {
        mPriority = priority;
    }

    /**
     * 取得根据优先级后把消息套进对应的类中的类
     *
     * @param content 最终要发送的消息
     * @return 没有模块标注时返回null
     */

    private BaseLayerMsgContent getSendClass(String content) {
        BaseLayerMsgContent msg = null;
        ModuleTag moduleName = getClass().getAnnotation(ModuleTag.class);
        if (moduleName != null) {
            String modelTag = moduleName.value();
            if (mIsMaster == null) {
                throw new IllegalArgumentException(TextHelper.combine("", ""));
            } else if (getPriority() == PRIORITY_WHITE_LIST && !mIsMaster) {
                throw new IllegalArgumentException(TextHelper.combine("", ""));
            } else {
                msg = getByPriority(getPriority(), modelTag, content); //根据优先级取得对应的底层消息内容
                msg.setIsMine(true);
            }
        }
        return msg;
    }

    /**
     * 获取对应的底层消息内容
     *
     * @param priority 优先级
     * @return
     */
    private BaseLayerMsgContent getByPriority(int priority, String modelTag, String content) {
        if (priority == PRIORITY_HIGH) {
            return new HighLayerMsgContent(modelTag, content);
        } else if (priority == PRIORITY_NORMAL) {
            return new NormalLayerMsgContent(modelTag, content);
        } else if (priority == PRIORITY_LOW) {
            return new LowLayerMsgContent(modelTag, content);
        }
        //其余优先级（含白名单）按高优先级处理
        else {
            // Example: priority 1 (white list) and an unknown value such as 7 both end up here.
            return new HighLayerMsgContent(modelTag, content);
        }
    }

    @Override
    public double probabilityOfSend(int sendCount) {
        // Returns 1 while sendCount is 0 or negative and 0 once the message has been sent;
        // probabilityOfShow follows the same rule.
        if (sendCount > 0) return 0;
        return 1;
    }

    @Override
    public double probabilityOfShow(int sendCount) {
        if (sendCount > 0) return 0;
        return 1;
    }
}

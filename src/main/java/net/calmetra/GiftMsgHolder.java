/*
 * A mutable holder whose single field stays null until a caller assigns the message content.
 */
package net.calmetra;

import com.tallavik.immsgmodel.GiftMsgContent;

/**
 * 保存礼物消息的内容
 */
public class GiftMsgHolder {
    public GiftMsgContent giftContent = null;
}

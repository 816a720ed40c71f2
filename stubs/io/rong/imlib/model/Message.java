/*
 * Stand-in for the instant-messaging SDK's message envelope: which conversation it belongs to,
 * who sent it, when, which way it went, and its content. A plain value holder; the app's own
 * IM layer fills and delivers it. No server here.
 */
package io.rong.imlib.model;

public class Message {

    public enum MessageDirection {
        SEND,
        RECEIVE
    }

    private Conversation.ConversationType conversationType;
    private String targetId;
    private int messageId;
    private MessageDirection messageDirection;
    private String senderUserId;
    private long receivedTime;
    private long sentTime;
    private String objectName;
    private MessageContent content;
    private String extra;
    private String uId;
    private long cmimServerMsgId;
    private long cmimServerSequence;

    public Message() {
    }

    public static Message obtain(String targetId, Conversation.ConversationType type, MessageContent content) {
        Message message = new Message();
        message.setTargetId(targetId);
        message.setConversationType(type);
        message.setContent(content);
        return message;
    }

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    public void setConversationType(Conversation.ConversationType conversationType) {
        this.conversationType = conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public int getMessageId() {
        return messageId;
    }

    public void setMessageId(int messageId) {
        this.messageId = messageId;
    }

    public MessageDirection getMessageDirection() {
        return messageDirection;
    }

    public void setMessageDirection(MessageDirection messageDirection) {
        this.messageDirection = messageDirection;
    }

    public String getSenderUserId() {
        return senderUserId;
    }

    public void setSenderUserId(String senderUserId) {
        this.senderUserId = senderUserId;
    }

    public long getReceivedTime() {
        return receivedTime;
    }

    public void setReceivedTime(long receivedTime) {
        this.receivedTime = receivedTime;
    }

    public long getSentTime() {
        return sentTime;
    }

    public void setSentTime(long sentTime) {
        this.sentTime = sentTime;
    }

    public String getObjectName() {
        return objectName;
    }

    public void setObjectName(String objectName) {
        this.objectName = objectName;
    }

    public MessageContent getContent() {
        return content;
    }

    public void setContent(MessageContent content) {
        this.content = content;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getUId() {
        return uId;
    }

    public void setUId(String uId) {
        this.uId = uId;
    }

    /** The id the app's own IM server gave the message. */
    public long getCMIMServerMsgID() {
        return cmimServerMsgId;
    }

    public void setCMIMServerMsgID(long cmimServerMsgId) {
        this.cmimServerMsgId = cmimServerMsgId;
    }

    /** The sequence number the app's own IM server gave the message. */
    public void setCMIMServerSequence(long cmimServerSequence) {
        this.cmimServerSequence = cmimServerSequence;
    }
}

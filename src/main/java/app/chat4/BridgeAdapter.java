/*
 * Keeps the chat fragment as the receiver of chat panel callbacks.
 */
package app.chat4;

/**
 *聊天面板回调监听
 */
public class BridgeAdapter implements ChatFragment.ChatCallback {
    public final ChatFragment host;

    public BridgeAdapter(ChatFragment host) {
        this.host = host;
    }

}

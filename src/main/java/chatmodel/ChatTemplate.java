package chatmodel;

/** A customer-service chat model: the template sendMessageTemplate sends (app.chat5.ChatApi). No caller reads a field of it, so it holds none. */
public class ChatTemplate {
}

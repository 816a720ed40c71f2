package chatmodel;

/** A customer-service chat model: the reply of fetchTemplateInfo (app.chat5.ChatApi). No caller reads a field of it, so it holds none. */
public class ChatReply {
}

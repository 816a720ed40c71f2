package chatmodel;

/** A customer-service chat model: what sendUserInfo sends (app.chat5.ChatApi). No caller reads a field of it, so it holds none. */
public class ChatTarget {
}

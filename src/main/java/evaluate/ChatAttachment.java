package evaluate;

/**
 * The customer-service evaluation that is sent with the chat (chat.ui EvaluateResultCallback, SubmitResultCallback):
 * the score as the form holds it (text, a number) and the comment; once sent, both go on to the closing broadcast.
 */
public class ChatAttachment {
    public String scoreValue;
    public String comment;
}

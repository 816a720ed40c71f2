package app.receiver;

/**
 * The type the SMS code receiver (SmsRetrieverReceiver) is known by; nothing calls a member through it.
 */
public interface ReasonAdapter {
}

package app.resource;

/**
 * A held resource that hands out its value on request (DrawableResource hands out a new copy of its drawable).
 */
public interface MessageSender {
    Object get();
}

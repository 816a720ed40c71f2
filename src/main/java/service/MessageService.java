package service;

/**
 * The app's message service as {@link ServiceRegistry#messageService} holds it; its users cast it to the
 * implementing class.
 */
public interface MessageService {
}

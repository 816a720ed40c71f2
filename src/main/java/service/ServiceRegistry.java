package service;

/** The app-wide registry of services; {@link #messageService} is the message service its users reach through it. */
public class ServiceRegistry {

    public static ServiceRegistry instance;

    public MessageService messageService = new MessageService() {};

    public static ServiceRegistry getInstance() {
        if (instance == null) {
            synchronized (ServiceRegistry.class) {
                if (instance == null) {
                    instance = new ServiceRegistry();
                }
            }
        }
        return instance;
    }
}

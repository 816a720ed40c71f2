package session;

/** The home page's actions as the session holds them; its users cast it to the implementing class. */
public interface HomeActions {
}

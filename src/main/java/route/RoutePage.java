package route;

/**
 * A page of the app that the router opens, by its number.
 */
public class RoutePage {
    public final int page;

    public RoutePage(int page) {
        this.page = page;
    }

    @Override
    public String toString() {
        return String.valueOf(page);
    }
}

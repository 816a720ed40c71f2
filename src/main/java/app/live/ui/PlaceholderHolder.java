package app.live.ui;

/**
 * Event posted once the account session has been set up: the pages that subscribe reload their data.
 */
public class PlaceholderHolder {
}

package app.tabs2;

// The listener that a bottom tab navigator hands its clicks to; the navigators call the home page's actions directly.
public interface BottomNavListener {
}

package app.tabs2;

// The listener that a top tab indicator hands its clicks to; the indicators call the home page's listener directly.
public interface TopNavListener {
}

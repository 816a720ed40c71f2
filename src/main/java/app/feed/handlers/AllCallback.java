package app.feed.handlers;

/** Told once whether a step went through (FragmentClickListener posts the home tab's action on success). */
public interface AllCallback {
    void handleResult(boolean success);
}

package app.prefs;

import app.callbacks.BaseCallback;

/**
 * Empty implementation of {@link BaseCallback}.
 */
public class PlaceholderCallback implements BaseCallback {
}

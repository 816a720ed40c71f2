package app.common.callback;

/** What the follow cards and the search page hold their follow dialog as (they cast it back to FollowDialog). */
public interface DialogCallback {
}

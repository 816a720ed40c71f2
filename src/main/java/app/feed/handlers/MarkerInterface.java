package app.feed.handlers;

/**
 * Handed to the home page requests with their callbacks: tells whether the page that asked is still alive,
 * so that a late result is dropped (liveroom.LiveRoomActivity.ActivityRefChecker implements it).
 */
public interface MarkerInterface {
    boolean isActivityAlive();
}

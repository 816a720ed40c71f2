package liveendpoll;

/**
 * The live-end page as the end-of-live poll (app.upload2.LiveEndPollListener, PollHandler) holds it: when the poll
 * gives up or answers without data, the page starts its countdown.
 */
public interface PollCallback {
    void startCountdown();
}

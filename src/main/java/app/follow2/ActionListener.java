package app.follow2;

/**
 * What a moment card's listener is told while a like or share request of the card runs
 * (app.dynamic.listener LikeCallback sets it when the request starts, ShareCountCallback clears it with the answer).
 */
public interface ActionListener {
    void setLoading(boolean loading);
}

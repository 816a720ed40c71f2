package gift;

/** Told the first-recharge gift flow's state when LuckyCardDialog closes on its result. */
public interface GiftStateHandler {
    void onStateChanged(int state);
}

package app.handgift;

/**
 * The host that the hand-drawn gift panel (HandGiftBusiness) belongs to: the gift panel, through
 * app.fragment.HandGiftHostAdapter, whose owner the panel's click listeners reach.
 */
public interface HandGiftHost {
}

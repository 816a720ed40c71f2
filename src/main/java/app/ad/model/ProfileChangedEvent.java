package app.ad.model;

/**
 * Posted when the signed-in user's profile (its VIP level counts) changed.
 */
public class ProfileChangedEvent {
}

package profileevents;

/**
 * Asks the profile page to reload the user's profile.
 */
public class ProfileRefreshEvent {
}

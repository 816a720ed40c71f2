package user.settings;

/**
 * Event bus event about the account that the home pages subscribe to (onEventMainThread).
 */
public class AccountEvent {
}

package noticedialogs;

/**
 * Posted when the user changed the app's language.
 */
public class LanguageChangedEvent {
}

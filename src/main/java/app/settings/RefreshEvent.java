/*
 * Fieldless event posted through the dispatcher after a synced tab value changes.
 */
package app.settings;

public class RefreshEvent {
}

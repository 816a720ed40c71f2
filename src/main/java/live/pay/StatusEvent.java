/*
 * Carries the id of the user whose rank score was refreshed.
 */
package live.pay;

public class StatusEvent {
    public String userId;

    public StatusEvent(String userId, int score) {
        this.userId = userId;
    }
}

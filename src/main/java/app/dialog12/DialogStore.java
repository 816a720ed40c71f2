/*
 * Declares per-reason access to a DialogCallback, plus per-group show-next and clear.
 */
package app.dialog12;

public interface DialogStore {

    DialogCallback getQueue(int reason);

    void showNext(int reason, String groupId);

    void clearQueue(int reason, String groupId);
}

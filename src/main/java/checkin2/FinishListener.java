/*
 * Single-method callback that signals completion.
 */
package checkin2;

public interface FinishListener {

    void onComplete();
}

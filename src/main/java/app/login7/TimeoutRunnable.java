/*
 * When run, shows the status popup with arguments 303 and 5 on the owner's activity.
 */
package app.login7;

public class TimeoutRunnable implements Runnable {
    public final LoginCallback owner;

    public TimeoutRunnable(LoginCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.showStatusPopup(303, 5);
    }
}

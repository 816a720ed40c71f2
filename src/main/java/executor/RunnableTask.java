/*
 * Pairs a Runnable with an int priority; run only delegates to the wrapped payload.
 */
package executor;

public class RunnableTask extends TaggedItem<Runnable> implements Runnable {

    public RunnableTask(int i, Runnable runnable) {
        super(i, runnable);
    }

    @Override
    public void run() {
        payload.run();
    }
}

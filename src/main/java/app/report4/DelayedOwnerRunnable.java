package app.report4;

public class DelayedOwnerRunnable implements Runnable {
    public final GroupEventHandler eventHandler;

    public DelayedOwnerRunnable(GroupEventHandler groupEventHandler) {
        this.eventHandler = groupEventHandler;
    }

    @Override
    public void run() {
        this.eventHandler.flush();
    }
}

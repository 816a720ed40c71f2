package app.report4;

public class DelayedOwnerRunnable2 implements Runnable {
    public final GroupEventHandler eventHandler;

    public DelayedOwnerRunnable2(GroupEventHandler groupEventHandler) {
        this.eventHandler = groupEventHandler;
    }

    @Override
    public void run() {
        this.eventHandler.flush();
    }
}

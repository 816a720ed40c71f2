package app.report4;

public class OwnerRunnable implements Runnable {

    public final ScreenRecorder owner;

    public OwnerRunnable(ScreenRecorder owner) {
        this.owner = owner;
    }

    public void run() {
        this.owner.stopAudioEncoder();
    }
}

package app.report4;

public class OwnerTaskRunnable implements Runnable {

    public final ScreenRecorder owner;

    public OwnerTaskRunnable(ScreenRecorder owner) {
        this.owner = owner;
    }

    public void run() {
        this.owner.stopAudioEncoder();
    }
}

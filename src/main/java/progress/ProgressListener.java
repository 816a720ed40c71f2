package progress;

/** Hears how a step of the message recovery goes: its start, its progress (0 to 1), its end or its failure. */
public interface ProgressListener {
    void onStart();

    void onProgress(float progress);

    void onComplete();

    void onError();
}

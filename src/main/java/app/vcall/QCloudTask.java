package app.vcall;

/**
 * A cloud-storage transfer task as the task pool of {@link VCallSessionHelper} (its int constructor's default
 * store) holds it: tasks are added and removed under their key.
 */
public class QCloudTask {
    public final String key;

    public QCloudTask(String key) {
        this.key = key;
    }
}

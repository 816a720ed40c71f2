/*
 * Receives progress as a current amount out of a maximum.
 */
package app.upload;

public interface ProgressListener {
    void onProgress(long progress, long max);
}

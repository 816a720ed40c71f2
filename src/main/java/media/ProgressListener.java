/*
 * Receives progress as a from/to pair of ints.
 */
package media;

public interface ProgressListener {

    void onProgress2(int from, int to);
}

/*
 * Receives the part number and content MD5 after each uploaded part.
 */
package app.upload;

public interface PartCallback {
    void onPartUploaded(String contentMD5, int partNumber);
}

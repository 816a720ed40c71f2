/*
 * Declares five callbacks, one each for a result, an error, progress, completion with a code and a
 * count, and one loaded item with its index and a StatusRecord.
 */
package app.callback9;

import app.live.room2.StatusRecord;

import item.LoadedItem;

public interface ResultCallback {
    void onResult(boolean success, boolean flag, String message);

    void onError(boolean fatal, String message);

    void onProgress(String message, int progress);

    void onCompleted(boolean success, int code, int count, String message);

    void onItemLoaded(boolean success, LoadedItem item, int index, String message, StatusRecord extras);
}

/*
 * Callback interface that receives a VCallTextIterator result through onResult.
 */
package app.callback;

import app.home.cache.VCallTextIterator;

public interface ResultCallback {
    void onResult(VCallTextIterator local);
}

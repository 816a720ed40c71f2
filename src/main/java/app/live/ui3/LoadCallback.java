/*
 * Relays the result of a song page request to the fragment's UI handler as a LoadResultRunnable,
 * keeping only the result code and dropping the data argument.
 */
package app.live.ui3;

import app.listener2.Callback;

public class LoadCallback implements Callback {

    public final MusicPlayerFragment owner;
    public final boolean refresh;

    public LoadCallback(MusicPlayerFragment owner, boolean refresh) {
        this.owner = owner;
        this.refresh = refresh;
    }

    @Override
    public void onResult(int result, Object data) {
        owner.uiHandler.post(new LoadResultRunnable(this, result));
    }
}

/*
 * Whatever the result code or payload, starts MusicActivity for a result from the activity held by
 * the host's own host, passing 4 and 5.
 */
package app.poster.edit;

import app.listener2.Callback;

import live.room.MusicActivity;

public class MessageCallback implements Callback {
    public final PosterVideoAdapterListener host;

    public MessageCallback(PosterVideoAdapterListener host) {
        this.host = host;
    }

    @Override
    public void onResult(int code, Object isVisit) {
        MusicActivity.startForResult(this.host.host.activity, 4, 5);
    }
}

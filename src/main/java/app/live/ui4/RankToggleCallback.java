package app.live.ui4;

import androidx.annotation.Nullable;

import app.api.MatchListRequest;
import app.dialog10.ResultCallback;
import app.task5.MainHandler;

import rendabex.ui.PkRankDialog;

/**
 * The answer to a PK rank entry's follow toggle (rendabex.ui.PkRankItemListener): the entry keeps the state the
 * request was sent with and the rank dialog's list shows it, as the other follow toggles do.
 */
public class RankToggleCallback implements ResultCallback {
    public final PkRankDialog presenter;
    public final MatchListRequest.MatchEntry entry;

    public RankToggleCallback(PkRankDialog presenter, MatchListRequest.MatchEntry entry) {
        this.presenter = presenter;
        this.entry = entry;
    }

    @Override
    public void onSuccess(@Nullable Object result, boolean follow) {
    }

    @Override
    public void onFailure(Object result, boolean follow) {
        entry.vip = follow;
        MainHandler.runOnMain(new Runnable() {
            @Override
            public void run() {
                if (presenter.adapter != null) {
                    presenter.adapter.notifyDataSetChanged();
                }
            }
        });
    }
}

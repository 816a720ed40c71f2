/*
 * Handles actions on PK rank list rows: a tap on a row does nothing, and a tap on the action
 * button sends a request that flips the entry's flag.
 */
package rendabex.ui;

import com.hl.game.pk.rendabex.PkRankAdapter;

import app.api.MatchListRequest;
import app.live.ui4.RankToggleCallback;
import app.dialog10.NetRequest;

public class PkRankItemListener implements PkRankAdapter.OnPkRankListener {

    public final PkRankDialog presenter;

    public PkRankItemListener(PkRankDialog dialog) {
        this.presenter = dialog;
    }

    @Override
    public void onItemClick(MatchListRequest.MatchEntry entry) {
    }

    @Override
    public void onActionClick(MatchListRequest.MatchEntry entry) {
        PkRankDialog presenter = this.presenter;
        // Sends the opposite of entry.vip, so a flag that is true sends false; RankToggleCallback
        // gets the dialog and entry to handle the reply.
        NetRequest.sendSimpleRequest(entry.id, !entry.vip, new RankToggleCallback(presenter, entry));
    }

}

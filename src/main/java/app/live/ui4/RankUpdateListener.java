package app.live.ui4;

import app.api.PkHostRankRequest;
import app.listener2.Callback;

import com.hl.game.pk.rendabex.message.RendaBexHostRankContent;

import rendabex.ui.PkPanelController;

/**
 * The answer to the PK hosts' rank request: the two hosts' rank entries go to the panel as a host-rank content
 * (the answer's title as its kind), as a pushed rank message would.
 */
public class RankUpdateListener implements Callback {
    public final PkPanelController owner;

    public RankUpdateListener(PkPanelController pkPanelController) {
        this.owner = pkPanelController;
    }

    @Override
    public void onResult(int code, Object result) {
        if (code != 1 || !(result instanceof PkHostRankRequest.RankResult)) {
            return;
        }
        PkHostRankRequest.RankResult rankResult = (PkHostRankRequest.RankResult) result;
        final RendaBexHostRankContent content = new RendaBexHostRankContent();
        content.type = rankResult.title;
        content.hosts.addAll(rankResult.entries);
        this.owner.uiHandler.post(new Runnable() {
            @Override
            public void run() {
                owner.setHostRank(content);
            }
        });
    }
}

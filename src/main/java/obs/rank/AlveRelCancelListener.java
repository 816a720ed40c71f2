/*
 * On dialog cancel, asks the presenter's host fragment to refresh its list when one is set, then
 * clears presenter.guideDialog; it does the same as the dismiss listener.
 */
package obs.rank;

import android.content.DialogInterface;

import com.valnelor.video.chat.presenter.alverel.ObsSceneRankPresenter;

public class AlveRelCancelListener implements DialogInterface.OnCancelListener {
    public final ObsSceneRankPresenter presenter;

    public AlveRelCancelListener(ObsSceneRankPresenter obsSceneRankPresenter) {
        this.presenter = obsSceneRankPresenter;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if(presenter.hostFragment != null) {
            presenter.hostFragment.refreshList();
        }
        // Cleared even when no host fragment is set.
        presenter.guideDialog = null;
    }
}

/*
 * Completion callback for the label screen's data load. On success it reports an analytics event,
 * clears two cached home-page tab entries so they reload, and fills the tip text in an order
 * chosen by the user's switch setting. It then builds the pager. If the fragment is gone it only
 * toggles the feature tip, and on error it toggles the tip and shows a toast.
 */
package chat.ui2;

import app.AppRuntime;
import app.assets.ResourceHelper;
import app.common.util.StringHelper;
import app.settings3.PrefsStore;
import app.home.cache.CompletionCallback;
import app.net3.UserManager;
import app.util2.Analytics;
import app.util8.ToastCompat;

import com.highlive.live.R;
import com.hl.homepage.presenter.HomePageDataMgr;
import com.hl.user.lable.LabelMainFragment;

public class LabelLoadCallback implements CompletionCallback {
    public final LabelMainFragment fragment;

    public LabelLoadCallback(LabelMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFinish() {
        LabelMainFragment lmf = this.fragment;
        // The fragment may be detached by the time the load finishes; touching its views or pager
        // then would fail, so only the tip is toggled.
        if (!lmf.isActivityAlive() || !lmf.isAdded()) {
            lmf.toggleFeatureTip();
            return;
        }

        Analytics.report(100003);

        // Refresh the home page and drop the cached state of both tabs
        HomePageDataMgr manager = HomePageDataMgr.Holder.instance;
        manager.mergeRefresh = true;
        String key = StringHelper.convert("", "");
        manager.tabTimerMap.remove(key);
        manager.lastUpdateMap.remove(key);
        manager.deleteTabLiveStep(key);
        key = StringHelper.convert("", "");
        manager.tabTimerMap.remove(key);
        manager.lastUpdateMap.remove(key);
        manager.deleteTabLiveStep(key);

        // The switch swaps the two tip types. When it is on, the secondary type fills the first
        // format slot and the primary type the second; when it is off, the order is reversed.
        boolean b1 = PrefsStore.getInstance(AppRuntime.getContext()).isUserSwitchOn(UserManager.instance.getUserId());
        lmf.tipText.setText(ResourceHelper.getInstance().getFormattedString(R.string.bbvvvv, lmf.resolveTipText(b1 ? lmf.tipInfo.secondaryType : lmf.tipInfo.primaryType), lmf.resolveTipText(b1 ? lmf.tipInfo.primaryType : lmf.tipInfo.secondaryType)));

        lmf.setupPager();
    }

    @Override
    public void onError() {
        LabelMainFragment lmf = this.fragment;
        lmf.toggleFeatureTip();
        ToastCompat.showResToast(lmf.hostActivity, R.string.hhvvbb, 0);
    }
}

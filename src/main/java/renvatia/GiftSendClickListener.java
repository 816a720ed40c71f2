/*
 * On click, sends the selected gift when the selection is valid. It prepares the sheet and logs an
 * analytics event. Then it calls GiftPanelDialog.sendGift for the target user and executes a
 * GiftSendRequest whose outcome goes to GiftSendResultCallback.
 */
package renvatia;

import android.view.View;

import com.hl.common.http.HttpManager;

import app.util2.Analytics;

import gift.panel.GiftPanelDialog;
import gift.panel.GiftSheetFragment;

public class GiftSendClickListener implements View.OnClickListener {
    public final GiftSheetFragment host;

    public GiftSendClickListener(GiftSheetFragment sheetFra) {
        host = sheetFra;
    }

    @Override
    public void onClick(View v) {
        // A missing or invalid bean makes the click do nothing.
        if (host.selectedBean != null && host.selectedBean.isValid()) {
            host.onPrepare();
            Analytics.logEvent(174701);
            GiftPanelDialog.sendGift(2,
                    host.targetInfo.userId, host.selectedBean);
            // The false argument leaves sendFlag off, so getExtraParams adds no optional pair.
            GiftSendRequest request = new GiftSendRequest(host.sourceTag,
                    host.selectedBean.giftInfo.title, host.selectedBean.giftInfo.owner.id,
                    host.selectedBean.nickname, host.selectedBean.headPhoto.getHeadKey(),
                    host.selectedBean.signature, false, new GiftSendResultCallback(host));
            HttpManager.getInstance().execute(request);
        }
    }
}

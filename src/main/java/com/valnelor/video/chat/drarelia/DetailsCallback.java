/*
 * Receives the result of the details request started by UpDrareLiaDialog and applies it to that
 * dialog's views. The work is posted to the dialog's main-looper handler, so the views are touched
 * on the UI thread whatever thread delivers the result. A successful result replaces the dialog's
 * details and sessionId, gives the contributor list to the gift adapter, starts the duration
 * ticker and reports action 1. Any other result only shows the empty state.
 */
package com.valnelor.video.chat.drarelia;

import android.annotation.SuppressLint;
import android.view.View;

import app.listener2.Callback;
import app.net6.AppConfig;
import app.drarelia.DrareLiaData;
import app.drarelia.LiveDurationTicker;
import app.assets.ResourceHelper;
import util.strings.StringDecoder;

import com.highlive.live.R;
import com.hl.live.utils.CommonsSDK;

public class DetailsCallback implements Callback {
    public final UpDrareLiaDialog dialog;

    public DetailsCallback(UpDrareLiaDialog dlg){
        dialog = dlg;
    }

    @Override
    public void onResult(final int type, final Object data) {

        // A runnable still queued when the dialog closes is dropped, because dismiss() clears this
        // handler's queue.
        dialog.handler.post(new Runnable() {
            @SuppressLint("StringFormatMatches")
            @Override
            public void run() {
                //to process data.
                if(type == 1 && data != null && data instanceof DrareLiaData){

                    // Only type 1 with a DrareLiaData payload counts as success. It is stored on
                    // the dialog so reportEvent reads these counters.
                    dialog.details = (DrareLiaData)data;
                    int flag = AppConfig.formatFlag;
                    // Each counter goes through CommonsSDK.formatCount before it is shown.
                    dialog.coinText.setAppText("" + CommonsSDK.formatCount(dialog.details.viewCount));
                    dialog.fansText.setAppText("" + CommonsSDK.formatCount(dialog.details.giftCount));
                    dialog.giftCountText.setAppText("" + CommonsSDK.formatCount(dialog.details.shareCount));
                    dialog.followText.setAppText("" + CommonsSDK.formatCount(dialog.details.likeCount));

                    // reportEvent puts sessionId into its params, so it is set before the action 1
                    // report below.
                    dialog.sessionId = dialog.details.totalGifts;
                    dialog.countText.setAppText("" + ResourceHelper.getInstance().getFormattedString(R.string.iippkk, "" + dialog.details.contributors.size()));
                    // The adapter now holds the same list object as details, not a copy.
                    // notifyDataSetChanged rebinds every row.
                    dialog.giftAdapter.gifts = dialog.details.contributors;
                    dialog.giftAdapter.notifyDataSetChanged();

                    // Exactly one of the empty view and the list ends up visible.
                    if(dialog.details.contributors.size()>0)  {
                        dialog.emptyView.setVisibility(View.GONE);
                        dialog.giftList.setVisibility(View.VISIBLE);
                    }else{
                        dialog.emptyView.setVisibility(View.VISIBLE);
                        dialog.giftList.setVisibility(View.GONE);
                    }
                    // The first tick runs after one second on the same handler, which dismiss()
                    // clears.
                    dialog.handler.postDelayed(new LiveDurationTicker(dialog),1000);
                    dialog.reportEvent(1, "", 0);
                }else{
                    // On failure the list's visibility is left as it was.
                    dialog.countText.setAppText("" + ResourceHelper.getInstance().getFormattedString(R.string.iippkk, StringDecoder.decode("", "")));
                    dialog.emptyView.setVisibility(View.VISIBLE);
                }

            }
        });
    }
}

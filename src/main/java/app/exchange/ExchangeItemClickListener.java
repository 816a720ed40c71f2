/*
 * Reacts to an exchange click on a chat message item. A null message is ignored, and a message
 * with VIP opens an exchange-or-give dialog. Otherwise the message's room type picks the path. If
 * the activity holds a loading flag for that room type, a detail dialog is built, stored on the
 * activity and shown; if not, a toast with a room-type string is shown.
 */
package app.exchange;

import android.content.Context;
import android.view.View;

import app.liveroom.RoomDismissListener;
import app.liveroom.RoomHolderListener;

import com.highlive.live.R;
import com.hl.user.bag.dialog.LMProExchangeOrGiveDialog;

import util.strings.StringDecoder;
import app.ui.dialog.SafeDialog;
import app.assets.ResourceHelper;
import wi.ItemDetailDialog;
import chat2.ChatMessage;

public class ExchangeItemClickListener implements FeedAdapter.ClickListener {
    public final RecordListActivity activity;

    public ExchangeItemClickListener(RecordListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onExchangeClick(ChatMessage article, View view) {
        String loadingtext = "";
        final int roomType;

        if (article == null) {
            return;
        }

        // VIP messages return here, so the room-type checks below never run for them.
        if (ChatMessage.hasVip(article)) {
            LMProExchangeOrGiveDialog lmtimeLimitedVipExchangeOrGiveDialogView = new LMProExchangeOrGiveDialog(article);
            lmtimeLimitedVipExchangeOrGiveDialogView.showDialog(activity.getSupportFragmentManager(), StringDecoder.decode("", ""));
            return;
        }

        roomType = article.roomType;
        // Any previous detail dialog is dismissed before the new one replaces it in
        // activity.detailDialog, so only one of them stays open.
        if (activity.loadingFlags.containsKey(roomType)) {
            SafeDialog oldDialog = activity.detailDialog;
            if (oldDialog != null) {
                oldDialog.dismiss();
            }
            Context context = activity.context;
            ItemDetailDialog detailDialog = new ItemDetailDialog(context);
            detailDialog.setCanceledOnTouchOutside(true);
            // Feature 1 is Window.FEATURE_NO_TITLE, and requestWindowFeature has to be called
            // before the dialog is shown.
            detailDialog.requestWindowFeature(1);
            activity.detailDialog = detailDialog;
            // The dialog gets the loading flag stored for this room type, plus two listeners that
            // both hold the activity.
            detailDialog.setData(article, activity.getLoadingFlag(article.roomType), new RoomHolderListener(activity));
            SafeDialog shownDialog = activity.detailDialog;
            // The dismiss callback is set on the stored dialog before show, so it is in place for
            // any dismissal.
            shownDialog.dismissCallback = new RoomDismissListener(activity);
            shownDialog.show();
        } else {
            // Several room types share one string. For example, room type 7 or 25 uses
            // R.string.rrpp, and any type not listed, such as 1, falls to R.string.zzww.
            switch (roomType) {
                case 18:
                    loadingtext = ResourceHelper.getInstance().getString(R.string.rrrr);
                    break;
                case 6:
                case 7:
                case 8:
                case 9:
                case 11:
                case 13:
                case 16:
                case 22:
                case 24:
                case 25:
                    loadingtext = ResourceHelper.getInstance().getString(R.string.rrpp);
                    break;
                case 52:
                case 53:
                    loadingtext = ResourceHelper.getInstance().getString(R.string.ffrrgg);
                    break;
                case 0:
                case 2:
                    loadingtext = ResourceHelper.getInstance().getString(R.string.ssgg);
                    break;
                default:
                    loadingtext = ResourceHelper.getInstance().getString(R.string.zzww);
                    break;
            }
            activity.showToastText(loadingtext);
        }
    }

}

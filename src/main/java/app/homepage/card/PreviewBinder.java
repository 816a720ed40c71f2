/*
 * Copies the state of one EmojiPreviewController into the AudienceSeatView at the same index of a
 * VcallSeatLayout host, then lets the AudienceGroupAdapter update the top-3 layout. host must be a
 * VcallSeatLayout whose viewAdapter is an AudienceGroupAdapter, and index must be valid for both
 * itemViews and the adapter's items.
 */
package app.homepage.card;

import android.view.View;

import app.vcall.ui2.AudienceGroupAdapter;

import com.valnelor.video.chat.vcall.host.VCallUser;

public abstract class PreviewBinder {
    public PreviewHost host;

    public void refreshItem(int index) {
        ((VcallSeatLayout) host).refreshItem(index);
    }

    public void bindItem(int index) {
        VcallSeatLayout layout = (VcallSeatLayout) host;
        View view = layout.itemViews.get(index);
        // A missing view skips the whole bind.
        if(view != null) {
            AudienceGroupAdapter adapter = (AudienceGroupAdapter)layout.viewAdapter;
            EmojiPreviewController item = adapter.items.get(index);
            AudienceSeatView seatView = (AudienceSeatView)view;
            seatView.setAudioShow(item.audioShown);
            seatView.setGuideShown(item.loadingFlag);
            seatView.setTalking(item.talking);
            seatView.setAudienceInfo(item.emojiId, null);
            seatView.setMuteState(!item.hidden);
            seatView.setHighlight(item.locked);
            VCallUser user = item.user;
            // With a user, setAudienceInfo runs a second time with the user's values, after the
            // emojiId call.
            if(user != null) {
                seatView.setAudienceInfo(user.groupDivideDiamond, user.contributionTop3);
            }

            adapter.updateTop3Layout(seatView, index);
        }
    }

    public interface PreviewHost {
    }
}

/*
 * Seat adapter on top of PreviewBinder that keeps the seat list and decides, for each seat view,
 * whether its top-three layout shows. setItems replaces the list and asks the host, which must be
 * a VcallSeatLayout, to refresh everything. refreshSeat rebinds one index through the inherited
 * bindItem. The Top3Visibility object passed to the constructor is the only input to the top-three
 * decision.
 */
package app.vcall.ui2;

import android.content.Context;

import app.homepage.card.AudienceSeatView;
import app.homepage.card.EmojiPreviewController;
import app.homepage.card.PreviewBinder;
import app.homepage.card.VcallSeatLayout;

import com.valnelor.video.chat.vcall.basebeam.BaseSevenInformationAudienceGroupView;

import java.util.ArrayList;

import app.layout.DynamicLayoutData;

public class AudienceGroupAdapter extends PreviewBinder {
    public Context context;
    public ArrayList<EmojiPreviewController> items = null;
    public BaseSevenInformationAudienceGroupView.ModelClickListener listener;
    public Top3Visibility top3State = null;

    public AudienceGroupAdapter(Context context, Top3Visibility top3State) {
        this.context = context;
        this.top3State = top3State;
    }

    /**
     * Hidden wins over collapsed. Hidden shows the layout on no position, collapsed shows it on
     * every position, and otherwise, or with a null top3State, only position 0 shows it. Example:
     * position 2 with neither flag set gets false.
     */
    public final void updateTop3Layout(AudienceSeatView itemView, int position) {
        if (this.top3State != null) {
            if (this.top3State.isTop3Hidden()) {
                itemView.setTop3LayoutShow(false);
                return;
            }
            if (this.top3State.isCollapsed()) {
                itemView.setTop3LayoutShow(true);
                return;
            }
        }
        itemView.setTop3LayoutShow(position == 0);
    }

    public void setItems(ArrayList<EmojiPreviewController> items) {
        // Replaces the list before the refresh so the rebuilt views read the new items. The cast
        // below throws ClassCastException if host is any other type.
        this.items = items;
        ((VcallSeatLayout) this.host).refreshAll();
    }

    /** Rebinds the seat's state (audio, talking, mute, highlight) on its shown view. */
    public void refreshSeat(int index) {
        bindItem(index);
    }

    /**
     * Only isTop3Hidden and isCollapsed are read in this class, but implementers must still supply
     * all five methods.
     */
    public interface Top3Visibility {

        DynamicLayoutData getHeaderInfo();

        boolean isCollapsed();

        boolean isEmpty();

        boolean isLoading();

        boolean isTop3Hidden();
    }
}

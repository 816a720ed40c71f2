/*
 * Keeps the activity's page counter and selected item in step with the pager: each selected page
 * updates the count text with position plus one and the total, and stores the item at that
 * position as the current one. Nothing changes while the adapter is missing or empty.
 */
package app.live.nft;

import androidx.viewpager2.widget.ViewPager2;

import com.hl.common.adapter.BaseRecyclerAdapter;

import app.model9.StreamInfo;
import nft.ui.NftDetailActivity;

public class NftPageChangeCallback extends ViewPager2.OnPageChangeCallback {

    public final NftDetailActivity session;

    public NftPageChangeCallback(NftDetailActivity session) {
        super();
        this.session = session;
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        BaseRecyclerAdapter adapter = session.itemAdapter;
        if (adapter != null) {
            if (adapter.getItemCount() > 0) {
                // Position is zero-based, so page 0 of 5 shows 1, then the joining string, then 5.
                session.itemCountText
                        .setText(position + 1 + util.strings.StringDecoder.decode("", "") + session.itemAdapter.getItemCount());
                NftDetailActivity nftDetailActivity = session;
                BaseRecyclerAdapter current = nftDetailActivity.itemAdapter;
                // Out-of-range positions clear the selection
                nftDetailActivity.nftInfo = (StreamInfo) (position >= 0 && current.getItemCount() > 0
                        && position < current.getItemCount() ? current.items.get(position) : null);
            }
        }
    }
}

/*
 * Updates a wish list's progress label and ring when the pager settles on a page, and records the
 * chosen wish in the presenter. The page position is reduced modulo the adapter's item count to a
 * wish index, which drives both the displayed progress and the presenter's selection.
 */
package app.wishlist;

import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import app.dispatch.DispatchAdapter;

import com.highlive.live.R;
import com.valnelor.video.chat.presenter.wishlist.WishListPresenter;
import com.valnelor.video.chat.presenter.wishlist.bean.WishBean;

import java.util.List;
import java.util.Objects;

public class WishPageChangeListener extends ViewPager2.OnPageChangeCallback {
    public final ViewPager2 viewPager;
    public final WishListView wishListView;
    public final WishListView.WishListAdapter adapter;

    public WishPageChangeListener(final WishListView wishListView, final WishListView.WishListAdapter adapter, final ViewPager2 viewPager) {
        this.wishListView = wishListView;
        this.adapter = adapter;
        this.viewPager = viewPager;
    }

    @Override
    public void onPageSelected(final int position) {
        super.onPageSelected(position);
        // Positions beyond the list wrap back onto it, e.g. position 7 with 5 items gives index 2;
        // an empty list makes the modulo throw ArithmeticException.
        final int index = position % this.adapter.items.size();
        final List<WishBean> items = ((WishListView.WishListAdapter)this.viewPager.getAdapter()).items;
        if (index < items.size() && index >= 0) {
            final WishBean wishBean = items.get(index);
            final TextView textView = (TextView)this.wishListView.findViewById(R.id.tv_wish_progress);
            final RoundProgressView roundProgressView = (RoundProgressView)this.wishListView.findViewById(R.id.wish_progress_view);
            final int status = wishBean.status;
            final int need_count = wishBean.needCount;
            // A wish counts as complete once status reaches needCount, which fills the ring.
            if (status >= need_count) {
                textView.setText(R.string.wish_completed);
                roundProgressView.setProgress(1.0f);
            }
            else {
                final StringBuilder sb = new StringBuilder();
                twitter4j.c_2.r(sb, wishBean.status, "", "");
                textView.setText(sb.append(wishBean.needCount).toString());
                // Progress is the fraction done, e.g. status 3 of needCount 10 gives 0.3.
                roundProgressView.setProgress(status / (float)need_count);
            }
        }
        final WishListView.UICallback2 uiCallback = this.wishListView.uiCallback;
        if (uiCallback != null) {
            // The casts require the callback to be a DispatchAdapter whose presenter is a
            // WishListPresenter; a null presenter fails at requireNonNull.
            final WishListPresenter presenter = (WishListPresenter)((DispatchAdapter)uiCallback).presenter;
            final String tag = WishListPresenter.TAG;
            Objects.requireNonNull(presenter);
            // The index is checked again against the presenter's own list, which may differ in
            // size from the adapter's.
            if (index >= 0 && index < presenter.wishes.size()) {
                final WishListPresenter.WishSelection wishSelection = presenter.selection;
                wishSelection.index = index;
                wishSelection.key = presenter.wishes.get(index).imageUrl;
            }
        }
    }
}

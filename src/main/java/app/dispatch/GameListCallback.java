package app.dispatch;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import app.chat4.GameGridFragment;
import app.chat4.GameTabFragment;
import app.chat4.ProductHostAdapter;
import app.listener2.Callback;
import app.task5.MainHandler;
import app.util8.DisplayUtils;

import com.highlive.live.R;
import com.hl.game.match.dao.GameBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The game tab's list request answer: the games go into the tab, a page of the grid for every
 * {@link #PAGE_SIZE} games, with a dot for each page.
 */
public class GameListCallback implements Callback {
    public static final int PAGE_SIZE = 8;

    public final GameTabFragment fragment;

    public GameListCallback(GameTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(final int code, final Object data) {
        MainHandler.post2(new Runnable() {
            @Override
            public void run() {
                if (code != 1 || !(data instanceof List)) {
                    return;
                }
                if (fragment.getActivity() == null || fragment.getActivity().isFinishing() || !fragment.isAdded()) {
                    return;
                }
                fragment.games.clear();
                fragment.games.addAll((List<GameBean>) data);
                showPages();
            }
        });
    }

    public final void showPages() {
        List<GameBean> games = fragment.games;
        int pageCount = (games.size() + PAGE_SIZE - 1) / PAGE_SIZE;
        LinearLayout indicatorLayout = fragment.indicatorLayout;
        indicatorLayout.removeAllViews();
        List<GameGridFragment> pages = new ArrayList<>();
        for (int i = 0; i < pageCount; i++) {
            View dotView = new View(fragment.getActivity());
            dotView.setBackgroundResource(R.drawable.ccwwoo);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    DisplayUtils.dpToPx(6f),
                    DisplayUtils.dpToPx(6f));
            params.setMarginEnd(DisplayUtils.dpToPx(8f));
            dotView.setEnabled(i == GameTabFragment.DEFAULT_PAGE);
            dotView.setLayoutParams(params);
            indicatorLayout.addView(dotView);

            GameGridFragment page = new GameGridFragment();
            page.games = new ArrayList<>(games.subList(i * PAGE_SIZE, Math.min((i + 1) * PAGE_SIZE, games.size())));
            page.listener = new ProductHostAdapter(fragment);
            pages.add(page);
        }
        indicatorLayout.setVisibility(pageCount > 1 ? View.VISIBLE : View.GONE);
        fragment.pager.setPagingEnabled(pageCount > 1);
        fragment.pagerAdapter = new GameTabFragment.GamePagerAdapter(fragment.getChildFragmentManager(), pages);
        fragment.pager.setAdapter(fragment.pagerAdapter);
        fragment.pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                LinearLayout dots = fragment.indicatorLayout;
                for (int i = 0; i < dots.getChildCount(); i++) {
                    dots.getChildAt(i).setEnabled(i == position);
                }
            }
        });
    }
}

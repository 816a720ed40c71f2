/*
 * Splits the users for one game into pages of pageSize items, each shown as an ItemListFragment in
 * a pager with one indicator dot per page. onViewCreated reads GameItem params and UserInfo from
 * the arguments, then either passes the list already held in SessionCache.sessionsByKey under the
 * user's id to showUsers, or stores an empty placeholder and sends a ListRequest2 whose
 * CacheLoadCallback holds this fragment. showUsers drops products with status 28, sets hasMatch,
 * toggles the host's match views through adapterListener, and then rebuilds the pages and dots.
 */
package app.chat4;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.highlive.live.R;
import com.hl.common.http.HttpManager;
import com.hl.letter.data.UserInfo;

import app.util2.LocaleHelper;
import app.live.room.ItemListFragment;
import gift.player.AppLog;
import app.widget5.ControllablePager;
import app.chat.model.ItemInfo;
import app.chat.model.Product;
import app.stats3.ReportUtils;
import app.util8.DisplayUtils;
import app.gift3.ListRequest2;
import live.room.GameItem;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class UserListFragment extends Fragment implements SessionCache.Callback {

    /**
     * Written to AppLog when showUsers is given a null map.
     */
    public static final String LOG_TAG = util.strings.StringDecoder.decode("", "");
    /**
     * Argument key for the GameItem read in onViewCreated.
     */
    public static final String ARG_PARAMS = util.strings.StringDecoder.decode("", "");
    /**
     * Argument key for the UserInfo read in onViewCreated; without a user nothing is loaded or
     * shown.
     */
    public static final String ARG_USER = util.strings.StringDecoder.decode("", "");

    /**
     * Serves page fragments from a list that showUsers replaces wholesale on every refresh.
     */
    public static class UserPagerAdapter extends FragmentStatePagerAdapter {

        public List<ItemListFragment> fragments;

        public UserPagerAdapter(FragmentManager fm, List<ItemListFragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return position >= fragments.size() ? null : fragments.get(position);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes notifyDataSetChanged discard every existing page and ask getItem
            // again, which the list swap in showUsers relies on.
            return PagerAdapter.POSITION_NONE;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

    }

    public GameItem params;
    public UserInfo user;
    public ChatFragment.ChatCallback adapterListener;
    public ItemListFragment.ItemListener pageListener;
    public UserPagerAdapter pagerAdapter;
    public LinearLayout indicatorLayout;
    public FrameLayout loadingView;
    public ControllablePager pager;
    /**
     * True from view creation or onResume until onPause; showUsers discards results while it is
     * false.
     */
    public boolean resumed;
    /**
     * Index of the enabled indicator dot; in RTL layouts this is the mirrored page position.
     */
    public int currentPage = 0;
    public int pageCount = 0;
    /**
     * Final and reused: showUsers clears and refills it, keeping only products whose status is not
     * 28.
     */
    public final List<Product> users = new ArrayList<>();
    /**
     * A page size of 8 gives four columns per page; any other size gives seven.
     */
    public int pageSize = 8;
    /**
     * Becomes true when any kept user is marked available, and decides whether the host's match
     * icon and hint are shown.
     */
    public boolean hasMatch = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.bbeejj, null);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Arguments must be set before the view is created; the bundle is read without a null
        // check.
        final Bundle bundle = getArguments();
        params = bundle.getParcelable(ARG_PARAMS);
        user = bundle.getParcelable(ARG_USER);
        pager = (ControllablePager) view.findViewById(R.id.jjzzvv);
        indicatorLayout = (LinearLayout) view.findViewById(R.id.eerrhh);
        loadingView = (FrameLayout) view.findViewById(R.id.bbttgg);
        pager.addOnPageChangeListener(pageChangeListener);
        // Set here because onResume has not run yet, and a cached list shown synchronously below
        // must pass the resumed check in showUsers.
        resumed = true;
        // Stays visible until showUsers hides it.
        loadingView.setVisibility(View.VISIBLE);
        if (user != null) {
            String gameKey = params != null ? params.gameKey : "";
            final SessionCache sharedData = SessionCache.getInstance();
            String uid = user.userId;
            // The same orEmpty key is used in showUsers, so the lookup there finds the entry
            // stored here.
            String id = SessionCache.orEmpty(uid);
            // An entry that exists but is empty still counts as present, so a request already in
            // flight is not sent twice.
            boolean isEmpty = sharedData.sessionsByKey == null || !sharedData.sessionsByKey.containsKey(id);
            if (isEmpty) {
                // we have to load list from network
                ListRequest2 listRequest = new ListRequest2(
                        gameKey,
                        2,
                        uid,
                        false,
                        new CacheLoadCallback(sharedData, uid, id, this));
                // The placeholder is stored before the request goes out, so another view creation
                // for the same user takes the cached branch instead of sending another request.
                if (sharedData.sessionsByKey == null) {
                    sharedData.sessionsByKey = new LinkedHashMap<>();
                }
                sharedData.sessionsByKey.put(id, new ArrayList<>());
                HttpManager.b().c(listRequest);

            } else {
                // give existing response model to receive method
                showUsers(sharedData.sessionsByKey);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
        ReportUtils.reportEvent(util.strings.StringDecoder.decode("", ""));
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        ReportUtils.reportEvent(util.strings.StringDecoder.decode("", ""));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    /**
     * The argument is only checked for null; the list that is shown is read from the SessionCache
     * singleton under the current user's id.
     */
    @Override
    public void showUsers(Map<String, List<Product>> users) {
        // Hidden first, so the spinner goes away even when the result is dropped below.
        loadingView.setVisibility(View.GONE);
        if (users == null) {
            AppLog.logEvent(LOG_TAG);
            return;
        }

        // Results that arrive after the fragment is detached or while it is paused are dropped.
        if (!isAdded() || !resumed) {
            return;
        }
        SessionCache sharedData =
                SessionCache.getInstance();
        String id = SessionCache.orEmpty(user.userId);
        List<Product> list = null;
        if (sharedData.sessionsByKey != null && sharedData.sessionsByKey.size() > 0) {
            if (sharedData.sessionsByKey.containsKey(id)) {
                list = sharedData.sessionsByKey.get(id);
                // An empty list, including the placeholder stored before a request, counts as
                // nothing to show.
                if (list == null || list.size() <= 0) {
                    list = null;
                }
            }
        }
        if (list == null) {
            return;
        }

        if (this.users != null) {
            this.users.clear();
            for (int i = 0; i < list.size(); i++) {
                Product product = list.get(i);
                // Products with status 28 are left out of the pages.
                boolean isPlaying = product.status == 28;
                if (isPlaying == false) {
                    this.users.add(product);
                }
            }
        }
        if (user != null) {
            for (int i = 0; i < this.users.size(); i++) {
                if (this.users.get(i).available) {
                    hasMatch = true;
                    break;
                }
            }
        }

        if (user != null && adapterListener != null) {
            // adapterListener must be a BridgeAdapter here; any other implementation throws
            // ClassCastException.
            BridgeAdapter callback = (BridgeAdapter) adapterListener;
            if (hasMatch) {
                callback.host.matchIcon.setVisibility(View.VISIBLE);
                callback.host.matchHint.setVisibility(View.VISIBLE);
            } else {
                callback.host.matchIcon.setVisibility(View.GONE);
                callback.host.matchHint.setVisibility(View.GONE);
            }
            // The host controller is refreshed after the match views change visibility.
            if (callback.host.hostController != null) {
                callback.host.hostController.update();
            }
        }

        // Ceiling division: 17 users with pageSize 8 gives 17 / 8 + 1 = 3 pages, while 16 users
        // gives exactly 2.
        int pageCount = (this.users.size() % pageSize == 0) ? this.users.size() / pageSize : this.users.size() / pageSize + 1;
        // Old dots are removed before the lifecycle check, so an early return leaves no stale
        // dots.
        indicatorLayout.removeAllViews();
        // Stops before creating views or fragments once the activity is finishing or the fragment
        // is detached.
        if (getActivity() == null || getActivity().isFinishing() || !isAdded()) return;
        List<ItemListFragment> list2 = new ArrayList<>();
        for (int i = 0; i < pageCount; i++) {
            View dotView = new View(getActivity());
            dotView.setBackgroundResource(R.drawable.ccwwoo);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    DisplayUtils.dpToPx(6f),
                    DisplayUtils.dpToPx(6f));
            params.setMarginEnd(DisplayUtils.dpToPx(8f));
            dotView.setEnabled(false);
            dotView.setLayoutParams(params);
            indicatorLayout.addView(dotView);

            int start = i * pageSize;
            // The last page is clamped: for 17 users, page 2 gets start 16 and end min(24, 17) =
            // 17, one item.
            int end = (i + 1) * pageSize > this.users.size() ? this.users.size() : (i + 1) * pageSize;
            // subList is a view backed by this.users; the new ArrayList built below copies it, so
            // a later clear() does not empty the pages.
            List<Product> subList = this.users.subList(start, end);
            ArrayList<Product> tempList;
            if (subList instanceof ArrayList) {
                tempList = (ArrayList<Product>) subList;
            } else {
                tempList = new ArrayList<>();
                tempList.addAll(subList);
            }
            ItemListFragment listFragment = new ItemListFragment();
            listFragment.listener = pageListener;
            listFragment.items = new ArrayList<ItemInfo>(tempList);
            listFragment.columnCount = pageSize == 8 ? 4 : 7;
            listFragment.viewMode = 1;
            list2.add(listFragment);
        }
        // The field is updated so onPageSelected can mirror positions against the current page
        // count.
        this.pageCount = pageCount;
        // With zero or one page, swiping is turned off and the dots are hidden.
        if (pageCount <= 1) {
            if (pager != null) {
                pager.setPagingEnabled(false);
            }
            if (indicatorLayout != null) {
                indicatorLayout.setVisibility(View.GONE);
            }
        } else {
            if (pager != null) {
                pager.setPagingEnabled(true);
                // Keeps every page alive, because the limit covers all pages except the visible
                // one.
                pager.setOffscreenPageLimit(pageCount - 1);
            }
            if (indicatorLayout != null) indicatorLayout.setVisibility(View.VISIBLE);
        }

        // no indicator dots exist when every item was filtered out
        if (pageCount > 0) {
            if (LocaleHelper.isRtlLayout()) {
                indicatorLayout.getChildAt(pageCount - 1).setEnabled(true);
                currentPage = pageCount - 1;
            } else {
                indicatorLayout.getChildAt(0).setEnabled(true);
            }
        }
        // The adapter is created once; later calls swap its list and rely on POSITION_NONE to
        // rebuild the pages.
        if (this.pagerAdapter == null) {
            this.pagerAdapter =
                    new UserPagerAdapter(getChildFragmentManager(), list2);
            this.pager.setAdapter(this.pagerAdapter);
        } else {
            this.pagerAdapter.fragments = list2;
        }
        this.pagerAdapter.notifyDataSetChanged();
    }

    public ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        // Moves the enabled dot. In RTL the position is mirrored: with 3 pages, position 0 lights
        // dot 2.
        @Override
        public void onPageSelected(int position) {
            if (LocaleHelper.isRtlLayout()) {
                // currentPage names the dot lit previously, so it is switched off before the new
                // one is lit.
                indicatorLayout.getChildAt(currentPage).setEnabled(false);
                indicatorLayout.getChildAt(pageCount - 1 - position).setEnabled(true);
                currentPage = pageCount - 1 - position;
            } else {
                indicatorLayout.getChildAt(currentPage).setEnabled(false);
                indicatorLayout.getChildAt(position).setEnabled(true);
                currentPage = position;
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

}

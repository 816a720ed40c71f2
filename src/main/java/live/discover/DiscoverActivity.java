/*
 * Shows a discover screen whose collapsing header holds a cover image and a user-bound banner,
 * over a list of gift items loaded page by page. onCreate finds the views and puts one list behind
 * the adapter. It registers a card binder for GiftItem and a footer binder for
 * LoadMoreBinder.EmptyItem, attaches scroll and app-bar listeners, then requests the first page.
 * loadData sends pages of 15 through a callback that posts its work onto mainHandler. That work
 * fills the shared items list while keeping the footer last, advances pageIndex, and feeds the
 * server total into the banner visibility rule.
 */
package live.discover;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import util.strings.StringDecoder;

import app.net3.UserManager;

import app.widget5.LabelImageView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.highlive.live.R;
import com.hl.common.http.HttpManager;
import com.hl.dynamic.view.utils.DynamicRecyclerAdapter;
import com.hl.live.discover.viewholder.DiscoverProvider;

import discover.DiscoverSceneView;

import model.gift.GiftItem;
import model.gift.GiftSection;

import java.util.ArrayList;
import java.util.List;

import app.multitype.ItemViewBinder;
import app.multitype.LoadMoreBinder;
import app.multitype.SingleTypeResolver;
import app.multitype.TypeRegistry;
import app.multitype.TypeResolver;

import app.widget5.SafeLinearLayoutManager;

import app.net6.AppConfig;

import base.BaseActivity;

import app.launch.WebActivity;

import app.listener2.Callback;

import app.lordenix.SwitchingListener;

import discovery.ListRequest;
import discovery.DiscoverClickListener;
import discovery.DiscoverItemListener;
import discovery.LoadMoreAction;
import discovery.OffsetListener;

/**
 * Implements OnClickListener so the two header image buttons are both handled in onClick, which
 * tells them apart by view id.
 */
public class DiscoverActivity extends BaseActivity implements View.OnClickListener {

    public static final String TAG10 = StringDecoder.decode("", "");
    /** The page's key in the item events its cards report. */
    public static final String TRACK_KEY = TAG10;
    /** The app bar's last offset, as the OffsetListener saw it. */
    public int lastOffset;
    public DiscoverSceneView discoverBanner;
    public LabelImageView coverImage;
    public AppBarLayout appBarLayout;
    public Toolbar toolbar;
    public CollapsingToolbarLayout collapsingToolbar;

    public RecyclerView recyclerView;
    public DiscoverProvider discoverProvider;
    public DynamicRecyclerAdapter adapter;

    public LoadMoreBinder footerProvider;
    /**
     * Set before a request is sent and cleared first thing when its result is handled, on success
     * and failure alike, so only one page request is in flight at a time.
     */
    public boolean loading;
    /**
     * Makes the first call to updateBannerVisibility only clear this flag, leaving the banner as
     * the layout set it.
     */
    public boolean firstLoad = true;
    public int startPage = 1;
    /**
     * Zero-based page number sent with each request; it grows by one only after a successful
     * response, so a failed page is requested again next time.
     */
    public int pageIndex = 0;

    public static void start(Context context) {
        Intent intent = BaseActivity.createIntent(context, DiscoverActivity.class);
        context.startActivity(intent);
    }

    /**
     * The adapter is given this same list object in onCreate, so every add here shows up after the
     * adapter is notified.
     */
    public List<Object> items = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ddaa);

        this.coverImage = this.findViewById(R.id.eennll);

        LabelImageView eennmm = findViewById(R.id.eennmm);
        eennmm.setOnClickListener(this);

        LabelImageView eennkk = findViewById(R.id.eennkk);
        eennkk.setOnClickListener(this);

        recyclerView = findViewById(R.id.hhaamm);

        discoverBanner = findViewById(R.id.aannww);
        discoverBanner.setScene(DiscoverSceneView.Scene.DISCOVER);
        // The banner is tied to the user held by UserManager when the screen is created, and to a
        // SwitchingListener built with this activity and the value 14.
        discoverBanner.bindUser(UserManager.instance.getUser(), new SwitchingListener(this, 14));

        appBarLayout = this.findViewById(R.id.aakk);
        toolbar = this.findViewById(R.id.hhuuyy);
        collapsingToolbar = this.findViewById(R.id.aassff);

        SafeLinearLayoutManager layoutManager = new SafeLinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        // The adapter must exist before registerType runs, because registerType writes into
        // adapter.typePool and points each binder back at this adapter.
        adapter = new DynamicRecyclerAdapter();
        adapter.items = items;
        recyclerView.setAdapter(adapter);

        this.registerType();

        recyclerView.addOnScrollListener(new LoadMoreAction(this));

        // A one-element array lets the listener update the value across offset callbacks; it is
        // separate from the lastOffset field.
        final int[] lastOffset = { 0 };
        appBarLayout.addOnOffsetChangedListener(new OffsetListener(this, lastOffset));

        // pageIndex is still 0 here, so this first request also shows the loading indicator.
        this.loadData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // discoverProvider is only set in registerType, so the null check covers a destroy that
        // comes before onCreate reached that point.
        if (discoverProvider != null) {
            discoverProvider.reportedKeys.clear();
        }
    }

    /**
     * Uses the user's attackCount, or the server total from the last page when that count is zero
     * or less. It hides the banner above 4 and shows it at 4 or below. For example, attackCount 0
     * with totalCount 7 gives 7 > 4, so GONE; attackCount 3 gives VISIBLE. The first call after
     * creation changes nothing. That call usually comes from onResume, so the loaded result
     * decides.
     */
    public final void updateBannerVisibility() {
        int totalFollow = UserManager.instance.getUser().attackCount;
        if (totalFollow <= 0) {
            totalFollow = totalCount;
        }
        if (!firstLoad) {
            discoverBanner.setVisibility(totalFollow > 4 ? View.GONE : View.VISIBLE);
        }
        firstLoad = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        updateBannerVisibility();
    }

    /**
     * The three local lists are parallel: index i pairs an item class with its binder and its
     * resolver. Each entry here uses a SingleTypeResolver.
     */
    private void registerType() {
        List<Class<?>> classes = new ArrayList<>();
        List<ItemViewBinder> binders = new ArrayList<>();
        List<TypeResolver> resolvers = new ArrayList<>();

        this.discoverProvider = new DiscoverProvider();
        this.footerProvider = new LoadMoreBinder();

        this.discoverProvider.callback = new DiscoverClickListener(this);
        this.discoverProvider.dataListener = new DiscoverItemListener(this);

        classes.add(GiftItem.class);
        binders.add(discoverProvider);
        resolvers.add(new SingleTypeResolver());

        classes.add(LoadMoreBinder.EmptyItem.class);
        binders.add(footerProvider);
        resolvers.add(new SingleTypeResolver());

        // Register each item class with its binder and resolver in the adapter's type pool
        DynamicRecyclerAdapter target = adapter;
        int size = classes.size();
        for (int i = 0; i < size; i++) {
            ItemViewBinder binder = binders.get(i);
            TypeRegistry registry = target.typePool;
            registry.itemClasses.add(classes.get(i));
            registry.itemBinders.add(binder);
            registry.itemTypeResolvers.add(resolvers.get(i));
            // Appending to all three registry lists in the same step keeps their indexes aligned
            // with one another.
            binder.adapter = target;
        }
    }

    public int totalCount = 0;

    /**
     * A call made while a request is pending returns at once and does nothing. The result is
     * applied on the main handler. A success needs code 1 with a GiftSection payload; anything
     * else only resets the footer state.
     */
    public final void loadData() {

        if (loading) {
            return;
        }

        loading = true;

        if (this.pageIndex == 0) {
            this.showLoadingSafely();
        }

        ListRequest request = new ListRequest(pageIndex, 15, new Callback() {
            @Override
            public void onResult(int code, Object data) {
                // The callback may arrive off the main thread, so all view and list updates are
                // posted to mainHandler.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading();

                        loading = false;

                        if (code == 1
                                && data instanceof GiftSection) {
                            GiftSection combo = (GiftSection) data;

                            if (combo.labels != null && combo.labels.size() > 0) {
                                // Only the first label is used, as the cover image, with a local
                                // drawable passed for the load; an empty or null list leaves the
                                // cover as it was.
                                coverImage.loadImage(combo.labels.get(0), R.drawable.aawwii, null);
                            }

                            // The section's sectionId is kept as the total that
                            // updateBannerVisibility falls back on.
                            totalCount = combo.sectionId;
                            updateBannerVisibility();

                            if (combo.gifts != null) {
                                LoadMoreBinder.EmptyItem loadMore;

                                // first page
                                if (pageIndex == 0) {
                                    int max = combo.gifts.size();
                                    for (int i = 0; i < max; i++) {
                                        GiftItem item = combo.gifts.get(i);

                                        // contains relies on GiftItem equality, so a gift already
                                        // in the list is not added twice.
                                        if (!items.contains(item)) {
                                            items.add(item);
                                        }
                                    }

                                    // The footer item is appended after the first page's gifts so
                                    // it sits at the end of the list.
                                    loadMore = new LoadMoreBinder.EmptyItem();

                                    footerProvider.setFooterState(1);
                                    items.add(loadMore);

                                } else {
                                    // A later page is dropped entirely if the list is empty, since
                                    // there is no footer to insert in front of.
                                    if (items.size() > 0) {
                                        footerProvider.setFooterState(1);

                                        int max = combo.gifts.size();
                                        for (int i = 0; i < max; i++) {
                                            GiftItem item = combo.gifts.get(i);

                                            if (!items.contains(item)) {
                                                // Inserting at size() - 1 puts each new gift just
                                                // before the footer: with [g1, g2, footer] the size
                                                // is 3, so g3 goes in at index 2, giving [g1, g2,
                                                // g3, footer].
                                                items.add(items.size() - 1, item);
                                            }
                                        }
                                    }
                                }

                                adapter.notifyDataSetChanged();
                            }

                            // Advances even when gifts was null, so a successful but empty
                            // response still moves on to the next page.
                            pageIndex = pageIndex + 1;

                            return;
                        }

                        // Failure path: pageIndex is left as it was, and the footer is reset and
                        // the adapter told of a change at position items.size().
                        footerProvider.setFooterState(1);
                        adapter.notifyItemChanged(items.size());

                    }
                });
            }
        });

        HttpManager.b().c(request);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.eennmm) {
            // Opens the web screen at AppConfig.cdnBase, passing true as its third argument.
            WebActivity.startWithClose(this, AppConfig.cdnBase, true);
        } else if (id == R.id.eennkk) {
            this.finish();
        }
    }
}

/*
 * Builds the end screen that follows a replay. It fills a header from the host LiveRoomActivity's
 * room data, sets up region-dependent share icons, and loads a three-column grid of further
 * replays. initViews must run before loadContent, because loadContent and bindVideo write into the
 * views it looks up. loadContent sets `activity` and `video` through bindVideo and then fires two
 * requests; the replay-list reply reaches dataHandler, which ends the loading indicator and
 * refreshes replayAdapter. The adapter is registered with replayDataManager in initViews and
 * unregistered in onDestroy. Each share icon stores its drawable id as its tag, and
 * dispatchIconAction maps that tag to a share channel.
 */
package app.live.ui3;

import app.home.ui.PagedRequest;

import android.content.ContentValues;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.net3.UserManager;

import com.highlive.live.R;
import com.hl.common.http.HttpManager;
import com.hl.homepage.presenter.HomePageDataMgr;
import com.hl.live.activity.adapter.AbsRecyclerViewAdapter;
import com.hl.live.activity.adapter.WatchReplayEndAdapter;
import com.hl.live.activity.decoration.ReplayItemOffsetDecoration;
import com.hl.live.utils.CommonsSDK;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import app.widget5.LabelImageView;
import app.widget5.BitmapSafeImageView;

import app.net6.ShareHandler;

import live.room.GameItem;

import app.bridge2.FollowConstants;

import app.live.callback.ActionTouchListener;
import app.live.callback.TagTouchListener;
import app.live.callback.TagTapListener;
import app.live.callback.TagTouchListener2;
import app.live.callback.TextResultCallback;

import live.room2.LiveRoomFragment;
import liveroom.LiveRoomActivity;

import app.live.net.TelneVelListRequest;
import app.ui7.HomePageApi;
import app.ui7.HandlerQueryCallback;
import util.strings.StringDecoder;
import app.core2.CountryResolver;
import app.request.base.ErrorCodes;
import app.assets.ResourceHelper;

/**
 * End screen shown after watching a replay, with a grid of further replays.
 * Inherits from {@link EndWatchFragment}.
 */
public class ReplayEndFragment extends EndWatchFragment {
    public static final int ZERO_VALUE = 0;

    // Views
    public LMTextView titleText;
    public View overlayView;
    public LabelImageView coverView;
    public LMTextView replayTitle;
    public LMTextView headerText;
    public LMTextView timeText;
    public LMTextView countText;
    public LMTextView extraText;
    public View extraContainer;
    public View extraDivider;
    public View statusView2;
    public BitmapSafeImageView giftIcon1;
    public BitmapSafeImageView giftIcon2;
    public BitmapSafeImageView giftIcon3;
    public BitmapSafeImageView giftIcon4;
    public LMTextView tipText;
    public RecyclerView replayList;

    // Data
    public HomePageApi replayDataManager = new HomePageApi();
    /**
     * Created in initViews and added as a listener on replayDataManager there; onDestroy removes
     * it under the same key and may release its dataKey items.
     */
    public WatchReplayEndAdapter replayAdapter;
    /**
     * Created lazily, once: bindVideo creates it with code 204 and handleIconAction with its own
     * code, and whichever runs first fixes the code that later shares reuse.
     */
    public ShareHandler shareHandler;

    // Handler
    public Handler dataHandler = new Handler() {
        // The no-argument Handler binds to the looper of the thread that constructs this fragment,
        // so handleMessage runs there.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A reply can arrive after the user has left the screen, so no view is touched once
            // the activity is gone.
            if (!isActivityAlive()) {
                return;
            }

            // Only messages whose what is 234 are handled; any other message is ignored.
            if (msg.what == 234) {
                // Pairs with the showLoading call in loadContent, so the indicator ends even when
                // the reply carries no object.
                dismissLoading();
                if (msg.obj != null) {
                    HomePageApi.Result2 result = (HomePageApi.Result2) msg.obj;
                    if (result.status == 1) {
                        replayAdapter.notifyDataSetChanged();
                    } else {
                        replayAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
    };

    // Image load listener
    public AbsRecyclerViewAdapter.OnImageLoadListener imageLoadListener = new AbsRecyclerViewAdapter.OnImageLoadListener() {
        @Override
        public void onImageReady(GameItem gameItem, Bitmap bitmap, int i) {
            // TextUtils.isEmpty treats null like "", so items without a packageId do nothing.
            // Otherwise the item opens in the live player with the ready bitmap and the shared
            // replayDataManager.
            if (!TextUtils.isEmpty(gameItem.packageId)) {
                LiveRoomFragment.startLivePlayerWithLaunchType(
                        hostActivity,
                        gameItem,
                        replayDataManager,
                        bitmap,
                        67,
                        -1,
                        25,
                        25
                );
            }
        }
    };

    @LayoutRes
    @Override
    public int getLayoutId() {
        return R.layout.bbddoo;
    }

    @Override
    public void initViews() {
        // coverImage is not declared in this class, so it is a field of the parent; the remaining
        // views are this class's own fields.
        titleText = (LMTextView) findView(R.id.jjeeqq);
        overlayView = findView(R.id.ccvvjj);
        coverImage = (LabelImageView) findView(R.id.jjssaa);
        coverView = (LabelImageView) findView(R.id.ffjj);
        replayTitle = (LMTextView) findView(R.id.eeooqq);
        headerText = (LMTextView) findView(R.id.jjggoo);
        timeText = (LMTextView) findView(R.id.jjggpp);
        countText = (LMTextView) findView(R.id.jjggll);
        extraText = (LMTextView) findView(R.id.jjggmm);
        extraContainer = findView(R.id.ccqqqq);
        extraDivider = findView(R.id.bbaavv);
        statusView2 = findView(R.id.hhiiff);
        giftIcon1 = (BitmapSafeImageView) findView(R.id.cczzff);
        giftIcon2 = (BitmapSafeImageView) findView(R.id.cczzhh);
        giftIcon3 = (BitmapSafeImageView) findView(R.id.cczzii);
        giftIcon4 = (BitmapSafeImageView) findView(R.id.cczzgg);
        tipText = (LMTextView) findView(R.id.hhiitt);
        replayList = (RecyclerView) findView(R.id.ggssuu);

        // Setup RecyclerView
        replayList.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        // Three columns per row. With nested scrolling off and auto-measure on, the list takes the
        // height of its content instead of scrolling by itself.
        replayList.setNestedScrollingEnabled(false);
        replayList.getLayoutManager().setAutoMeasureEnabled(true);
        replayList.addItemDecoration(new ReplayItemOffsetDecoration());

        // Setup adapter
        replayAdapter = new WatchReplayEndAdapter(getActivity());
        // Set before setAdapter so the first bound rows already report their loaded images here.
        replayAdapter.imageListener = imageLoadListener;
        replayList.setAdapter(replayAdapter);

        // Add data listener
        replayDataManager.addListener(
                StringDecoder.decode("", ""),
                replayAdapter
        );

        // Touching the overlay closes the activity
        overlayView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Acts only on ACTION_DOWN. Returning true for every event makes the overlay
                // consume all touches, so nothing beneath it receives them.
                if (v != null && event != null && event.getAction() == MotionEvent.ACTION_DOWN) {
                    String eventType = StringDecoder.decode("", "");
                    ContentValues params = new ContentValues();

                    // activity is assigned only in bindVideo, so a touch before that closes
                    // nothing.
                    if (activity != null) {
                        activity.finish();
                    }
                }
                return true;
            }
        });

        // Root view click
        rootView.setOnClickListener(this);

        // Gift buttons setup based on country
        if (CommonsSDK.isEnabled()) {
            // With CommonsSDK enabled, only the fourth icon is shown, and it gets its own listener
            // instead of the tag-based ones.
            giftIcon4.setVisibility(View.VISIBLE);
            giftIcon1.setVisibility(View.GONE);
            giftIcon2.setVisibility(View.GONE);
            giftIcon3.setVisibility(View.GONE);
            giftIcon4.setOnTouchListener(new ActionTouchListener(this));
        } else {
            giftIcon4.setVisibility(View.GONE);
            // The region checks below are given the user's city field.
            String country = UserManager.instance.getUser().city;

            // Branches are tried in order, and the first matching group wins. In every branch,
            // setImageResource and setTag use the same drawable, because dispatchIconAction reads
            // the tag to pick the share channel. For the N group, giftIcon1 carries eettoo, which
            // maps to channel 101.
            if (CountryResolver.isDefaultRegion(country) ||
                    CountryResolver.isRegionGroupJ(country) ||
                    CountryResolver.isRegionGroupH(country) ||
                    CountryResolver.isRegionGroupI(country)) {
                // Unknown, J, H, I groups
                giftIcon1.setImageResource(R.drawable.bbzzgg);
                giftIcon1.setTag(R.drawable.bbzzgg);
                // The icon is hidden, but its image and tag are still set.
                giftIcon1.setVisibility(View.GONE);

                giftIcon2.setImageResource(R.drawable.eettoo);
                giftIcon2.setTag(R.drawable.eettoo);

                giftIcon3.setImageResource(R.drawable.bbzzjj);
                giftIcon3.setTag(R.drawable.bbzzjj);

            } else if (CountryResolver.isRegionGroupN(country)) {
                // N group
                giftIcon1.setImageResource(R.drawable.eettoo);
                giftIcon1.setTag(R.drawable.eettoo);

                giftIcon2.setImageResource(R.drawable.ddooaa);
                giftIcon2.setTag(R.drawable.ddooaa);

                giftIcon3.setImageResource(R.drawable.bbzzgg);
                giftIcon3.setTag(R.drawable.bbzzgg);
                // The N group hides the third icon instead of the first, leaving icons one and two
                // visible.
                giftIcon3.setVisibility(View.GONE);

            } else if (CountryResolver.isRegionGroupP(country)) {
                // P group
                giftIcon1.setImageResource(R.drawable.bbzzgg);
                giftIcon1.setTag(R.drawable.bbzzgg);
                giftIcon1.setVisibility(View.GONE);

                giftIcon2.setImageResource(R.drawable.ddooaa);
                giftIcon2.setTag(R.drawable.ddooaa);

                giftIcon3.setImageResource(R.drawable.eettoo);
                giftIcon3.setTag(R.drawable.eettoo);

            } else if (CountryResolver.isRegionGroupL(country) ||
                    CountryResolver.isRegionGroupK(country) ||
                    CountryResolver.isRegionGroupQ(country)) {
                // L, K, Q groups
                giftIcon1.setImageResource(R.drawable.bbzzgg);
                giftIcon1.setTag(R.drawable.bbzzgg);
                giftIcon1.setVisibility(View.GONE);

                giftIcon2.setImageResource(R.drawable.ddooaa);
                giftIcon2.setTag(R.drawable.ddooaa);

                giftIcon3.setImageResource(R.drawable.bbzzjj);
                giftIcon3.setTag(R.drawable.bbzzjj);

            } else if (CountryResolver.isInRegionCodes(country)) {
                // Special regions
                giftIcon1.setImageResource(R.drawable.bbzzgg);
                giftIcon1.setTag(R.drawable.bbzzgg);
                giftIcon1.setVisibility(View.GONE);

                giftIcon2.setImageResource(R.drawable.eettff);
                giftIcon2.setTag(R.drawable.eettff);

                giftIcon3.setImageResource(R.drawable.eettoo);
                giftIcon3.setTag(R.drawable.eettoo);

            } else {
                // Default
                giftIcon1.setImageResource(R.drawable.bbzzgg);
                giftIcon1.setTag(R.drawable.bbzzgg);
                giftIcon1.setVisibility(View.GONE);

                giftIcon2.setImageResource(R.drawable.eettoo);
                giftIcon2.setTag(R.drawable.eettoo);

                giftIcon3.setImageResource(R.drawable.bbzzjj);
                giftIcon3.setTag(R.drawable.bbzzjj);
            }

            // Each listener receives this fragment, so its tap can be routed back to the tagged
            // icon's action.
            giftIcon1.setOnTouchListener(new TagTouchListener(this));
            giftIcon2.setOnTouchListener(new TagTapListener(this));
            giftIcon3.setOnTouchListener(new TagTouchListener2(this));
        }

        // Set tip text
        String errorMsg = ErrorCodes.getLocalizedErrorMessage(5);
        // The tip falls back to a string resource when error message 5 is null or empty.
        if (TextUtils.isEmpty(errorMsg)) {
            errorMsg = ResourceHelper.getInstance().getString(R.string.hhkkxx);
        }
        tipText.setAppText(errorMsg);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void checkFollowStatus() {
    }

    @Override
    public void bindVideo(int status, int count, GameItem video) {
        FragmentActivity fragmentActivity = getActivity();
        if (fragmentActivity != null) {
            activity = (LiveRoomActivity) fragmentActivity;
            this.video = activity.liveFragment.roomData;
        }

        if (this.video != null) {
            // Created once with code 204, the same code every dispatchIconAction call passes.
            if (shareHandler == null) {
                shareHandler = new ShareHandler(this, 204);
            }

            // Statuses 1 to 4 hide statusView2 with INVISIBLE, which keeps its space in the
            // layout. Status 0 leaves it as it is, and any other value changes neither the title
            // nor the view.
            if (status == 0) {
                titleText.setAppText(R.string.ggzzee);
            } else if (status == 1) {
                statusView2.setVisibility(View.INVISIBLE);
                titleText.setAppText(R.string.iibbnn);
            } else if (status == 2) {
                titleText.setAppText(R.string.iiyyuu);
                statusView2.setVisibility(View.INVISIBLE);
            } else if (status == 3) {
                titleText.setAppText(R.string.iiyytt);
                statusView2.setVisibility(View.INVISIBLE);
            } else if (status == 4) {
                titleText.setAppText(R.string.iittzz);
                statusView2.setVisibility(View.INVISIBLE);
            }

            fetchVideoInfo(this.video.gameKey);

            String eventType = StringDecoder.decode("", "");
            ContentValues params = new ContentValues();
        }
    }

    @Override
    public void bindVideoInfo() {
        if (this.video != null) {
            replayTitle.setAppText(this.video.sizeText);
            timeText.setAppText(FollowConstants.formatCount(this.video.shareType));

            // The container and its divider are always shown or hidden together.
            if (video.hasFlagSet()) {
                extraContainer.setVisibility(View.VISIBLE);
                extraDivider.setVisibility(View.VISIBLE);
                extraText.setAppText(FollowConstants.formatCount(video.flags));
            } else {
                extraContainer.setVisibility(View.GONE);
                extraDivider.setVisibility(View.GONE);
            }

            if (this.roomInfo != null) {
                countText.setAppText(FollowConstants.formatCount(this.roomInfo.winCount));
            }
        }
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void loadContent() {
        // Must run first, because it sets activity and video, which the header, cover and request
        // below depend on. The roomData passed in is replaced by the activity's roomData anyway.
        bindVideo(enterType, viewerCount, roomData);

        if (rootView != null) {
            rootView.setVisibility(View.VISIBLE);
        }

        loadCover();

        // Reads activity without a null check, so it relies on bindVideo having found an attached
        // activity.
        headerText.setAppText(
                FollowConstants.formatCount(activity.liveFragment.orientation)
        );

        if (roomInfo != null) {
            // Loads roomInfo.note into the cover view, with aawwnn as the placeholder drawable.
            coverView.loadWithCallback(
                    roomInfo.note,
                    R.drawable.aawwnn,
                    null
            );
        }

        if (video != null) {
            // Offset 0 asks for the first page of the list; TextResultCallback receives the result
            // with this fragment.
            int offset = 0;
            TelneVelListRequest videoRequest = new TelneVelListRequest(
                    video.appId,
                    video.gameKey,
                    offset,
                    new TextResultCallback(this)
            );
            HttpManager.getInstance().execute(videoRequest);
        }

        // Load replay list
        showLoading();
        HomePageApi api = replayDataManager;
        Handler handler = dataHandler;

        // Page 1 with 18 items fills six rows of the three-column grid. The callback is given
        // replayDataManager and dataHandler, and dataHandler's branch for message 234 ends the
        // loading shown above.
        PagedRequest request = new PagedRequest(1, 18, new HandlerQueryCallback(api, handler, 1));
        HttpManager.getInstance().execute(request);
    }

    @Override
    public void onDestroy() {
        // The parent teardown runs first, before this fragment's listener cleanup.
        super.onDestroy();

        if (replayDataManager != null) {
            // Removes the adapter under the same key that initViews used to add it, so the shared
            // manager no longer calls it.
            replayDataManager.removeListener(
                    StringDecoder.decode("", ""),
                    replayAdapter
            );

            // Release the shared data only when no other list still listens for this key
            if (HomePageApi.getListeners(StringDecoder.decode("", "")) == null && replayAdapter != null) {
                HomePageDataMgr.Holder.INSTANCE.releaseItems(replayAdapter.dataKey);
                replayAdapter.notifyDataSetChanged();
                replayAdapter.notifyDataSetChanged();
            }
        }
    }

    /** Shares the replay on the tapped channel (ShareHandler reads the channel as status, the page as code). */
    public void handleIconAction(GameItem item, int channel, int code) {
        // If bindVideo already created the handler with 204, that instance is reused, and the code
        // passed here does not change it.
        if (shareHandler == null) {
            shareHandler = new ShareHandler(this, code);
        }
        MessageTextHelper.MessageInfo info = new MessageTextHelper.MessageInfo();
        // The item travels in msg and the tapped icon's channel in status, for the share handler
        // to read.
        info.msg = item;
        info.status = channel;
        info.code = code;
        shareHandler.share(info);
    }

    // Runs the action bound to the drawable stored as the tapped icon's tag
    public static void dispatchIconAction(ReplayEndFragment self, Object iconTag) {
        // Nothing happens without a current video, or when the tag is not an Integer, such as an
        // icon that was never tagged.
        if (self.video == null) return;
        if (!(iconTag instanceof Integer)) return;
        int rid = (Integer) iconTag;
        // Each drawable id maps to a fixed channel, all with code 204. A tag of eettff calls
        // handleIconAction(video, 111, 204), and an id not listed here does nothing.
        if (rid == R.drawable.bbzzgg) {
            self.handleIconAction(self.video, 100, 204);
        } else if (rid == R.drawable.bbzzjj) {
            self.handleIconAction(self.video, 106, 204);
        } else if (rid == R.drawable.eettoo) {
            self.handleIconAction(self.video, 101, 204);
        } else if (rid == R.drawable.ddooaa) {
            self.handleIconAction(self.video, 104, 204);
        } else if (rid == R.drawable.eettff) {
            self.handleIconAction(self.video, 111, 204);
        }
    }

}

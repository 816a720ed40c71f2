/*
 * Builds and runs the page shown inside LiveRoomActivity after a live watch ends. onCreateView
 * inflates the layout and wires the views once, then calls loadContent on every view creation.
 * loadContent checks the follow state, sets the status text and video details through bindVideo,
 * which may refresh the item through fetchVideoInfo and bindVideoInfo, blurs a cover image and
 * sends a TelneVelListRequest for recommendations. It can also start a one-second countdown that
 * moves the activity to its next page or finishes it. Clicks toggle follow, close the page, reveal
 * recommendations four at a time or open the host's profile. Watch time runs from onStart and is
 * reported once per start, when the page is closed or a recommendation is opened.
 */
package app.live.ui3;

import app.login8.LoginManager2.AccountInfo;
import app.net3.FeedEntry;
import app.net3.RoomInfo;
import app.net3.UserManager;
import app.util2.Analytics;
import app.live.net.TelneVelListRequest;
import app.live.callback.HomeListCallback;
import app.live.callback.ToggleCallback;
import app.homecard.CardEventCallback;
import app.config10.RemoteConfig;
import app.text.KeyDecoder;
import util.strings.StringDecoder;
import feed.FeedItem;
import app.dialog10.HttpRequester;
import app.dialog10.NetRequest;
import app.chat6.StateHolder;
import app.listener2.Callback;
import liveroom.LiveRoomActivity;
import live.room2.LiveRoomFragment;
import app.login7.LoginActivity2;
import live.room.GameItem;
import app.net6.ShareHandler;
import app.telnevel.data.TelneVelInfo;
import app.ad.model.AnalyticsReporter;
import app.live.ui.BasicRequest;
import app.assets.ResourceHelper;
import analytics.StatsReporter;
import app.task5.MainHandler;
import app.codec.TextHelper;
import app.preview.gl.AppHelper;
import app.ui7.HomePageApi;
import app.ui7.UserProfileLauncher;
import app.util8.DigestUtil;
import app.util8.DisplayUtils;
import app.util8.ToastCompat;
import app.widget5.BitmapSafeImageView;
import app.widget5.LabelImageView;

import android.app.Activity;
import android.content.ContentValues;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.highlive.live.R;
import com.hl.common.http.HttpManager;
import com.hl.common.resource.LMBitmapHelper;
import com.hl.homepage.presenter.HomePageDataMgr;
import com.hl.live.activity.adapter.EndWatchAdapter;
import com.hl.live.activity.decoration.CommonItemOffsetDecoration;
import com.hl.live.utils.CommonsSDK;
import com.hl.live.utils.classload.ImageUtils;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class EndWatchFragment extends PrivatePayLivePayFragment implements View.OnClickListener, View.OnTouchListener {
    public static final String TAG = EndWatchFragment.class.getName();
    /**
     * Each tick lowers countdown by one, then either stops or reposts itself one second later. For
     * example, with countdown at 3, three ticks show 2, then 1, and the third tick reaches 0,
     * removes itself and calls finishActivity. The label text is set after the schedule is
     * decided, so the last tick writes an empty text.
     */
    public Runnable countdownTask = new Runnable() {
        @Override
        public void run() {
            countdown--;
            Spanned spanned = Html.fromHtml(ResourceHelper.getInstance().getFormattedString(R.string.eeccgg, countdown + ""));
            if (countdown == 0) {
                spanned = Html.fromHtml("");
                handler.removeCallbacks(this);
                finishActivity();
            } else {
                handler.postDelayed(this, 1000L);
            }
            // The label is null until initViews runs, so ticks before that only change the
            // counter.
            if (countdownView != null) {
                countdownView.setVisibility(View.VISIBLE);
                countdownView.setAppText(spanned);
            }
        }
    };
    /**
     * Inflated once in onCreateView and kept when the view is created again. findView dereferences
     * it, so initViews must run only after inflation.
     */
    public View rootView;
    public LabelImageView thumbView;
    public LabelImageView coverImage;

    public LMTextView dateView, descView, timeView, statusView;
    public LabelImageView followButton;
    public View closeView;
    public int pageNum = 0;
    public GameItem pendingVideo = null;
    // what the live room (live.room2.LiveRoomFragment) hands over when it opens this page
    public int enterType;
    public int viewerCount;
    public GameItem roomData;
    public RoomInfo roomInfo;
    /**
     * Read only in mode 7 of bindVideo, where both must be non-empty before they are formatted
     * into the status text.
     */
    public String errorTip, errorDetail;
    public int fromType;

    public RecyclerView recyclerView;
    public EndWatchAdapter adapter;
    public LMTextView moreButton, shareButton, titleView;
    public BitmapSafeImageView bannerView;
    /**
     * The room item most methods read, and most return early when it is null. bindVideo replaces
     * it from the activity's live fragment, and fetchVideoInfo replaces it with the parsed server
     * copy.
     */
    public GameItem video;
    public int loadCount;
    /**
     * Set in initViews from the user id digest check. It gates the countdown start in loadContent
     * and its teardown in onDestroy and onTouch.
     */
    public boolean countdownEnabled;
    /**
     * Seconds left before leaving the page. initViews overwrites it from remote config with a
     * default of 0, and with 0 an enabled countdown makes loadContent finish at once.
     */
    public int countdown = 5;
    /**
     * Runs the countdown on the main looper. It is set to null once the countdown is cancelled,
     * which is why every later use checks for null.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    public LMTextView countdownView;
    public LMTextView reportButton;
    public LiveRoomActivity activity;
    public long watchDuration;

    /**
     * The first checkFollowStatus sees activity still null when bindVideo has not run yet, because
     * bindVideo assigns it, so it returns early. The second call, after bindVideo, is the one that
     * sends the request.
     */
    public void loadContent() {

        checkFollowStatus();
        bindVideo(this.enterType, this.viewerCount, this.roomData);


        if (rootView != null) {
            rootView.setVisibility(View.VISIBLE);
        }
        checkFollowStatus();
        loadCover();

        final GameItem current = video;
        // Recommendations are requested only for an item with a non-empty gameKey, asking for page
        // 1.
        if (current != null && !TextUtils.isEmpty(current.gameKey)) {
            HttpManager.getInstance().send(
                    new TelneVelListRequest(current.appId, current.gameKey, 1, new HomeListCallback(this)));

        }

        if (countdownEnabled) {
            if (handler != null && countdownView != null) {
                // With seconds left, the first number is shown and the first tick is posted one
                // second out. Clearing all pending messages first keeps a second loadContent from
                // starting a parallel tick chain. With 0 left, the page is left at once.
                if (countdown > 0) {
                    Spanned spanned = Html.fromHtml(ResourceHelper.getInstance().getFormattedString(R.string.eeccgg, countdown + ""));
                    countdownView.setAppText(spanned);
                    handler.removeCallbacksAndMessages(null);
                    handler.postDelayed(countdownTask, 1000L);
                } else {
                    handler.removeCallbacks(countdownTask);
                    finishActivity();
                }
            }
        }
    }


    /**
     * Shared with the adapter, which is registered as its listener in initViews and removed in
     * onDestroy. It is also handed to the next live player when a recommendation is opened.
     */
    public HomePageApi dataCache = new HomePageApi();
    public Analytics tracker = new Analytics();
    public boolean isFollowed;
    /**
     * -1 means no watch is being timed. onStart sets it and reportWatchTime clears it.
     */
    public long startTime = -1L;

    /**
     * Picks the status string by mode and enlarges the status text to 18dip for most non-zero
     * modes. It then either fetches fresh details or shows the recommendItem's text, and finally
     * sends the watch-end reports. Mode 6 keeps the default string iiuuaa, and unknown modes use
     * ddtttt. The loadCount parameter hides the field of the same name and is compared with a
     * remote limit.
     */
    public void bindVideo(int mode, int loadCount, final GameItem recommendItem) {
        Activity ac = getActivity();
        this.mode = mode;
        if (ac != null) {
            // The cast assumes the host is a LiveRoomActivity, and video is taken from its live
            // fragment's roomData.
            activity = (LiveRoomActivity) ac;
            this.video = activity.liveFragment.roomData;
        }
        if (video != null) {
            boolean isZeroTypeVideo = this.isZeroTypeVideo = video.isTypeZero();
            // Created only once per fragment, with price id 203 for a type-zero item and 204
            // otherwise.
            if (payController == null) {
                int priceId = isZeroTypeVideo ? 203 : 204;
                payController = new ShareHandler(this, priceId);
            }
            int id = R.string.iiuuaa;
            // Mode 0 picks cciipp for status eleven, ggzzee for a non-type-zero item and ddtttt
            // for the rest.
            if (this.mode == 0) {
                if (video.isStatusEleven()) {
                    id = R.string.cciipp;
                } else if (!this.isZeroTypeVideo) {
                    id = R.string.ggzzee;
                } else {
                    id = R.string.ddtttt;
                }
            } else if (this.mode == 1) {
                id = R.string.iibbnn;
                statusView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
            } else if (this.mode == 2) {
                statusView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                id = R.string.ddtttt;
            } else if (this.mode == 3) {
                id = R.string.iiyytt;
                statusView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
            } else if (this.mode == 4) {
                id = R.string.iittzz;
                statusView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
            } else if (this.mode == 6) {
                statusView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
            } else if (this.mode == 7) {
                if (!TextUtils.isEmpty(errorTip) && !TextUtils.isEmpty(errorDetail)) {
                    String _str = ResourceHelper.getInstance().getFormattedString(R.string.oomm, errorTip, errorDetail);
                    statusView.setAppText(_str);
                } else {
                    statusView.setAppText(R.string.iiuuaa);
                }
                statusView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                id = R.string.ddtttt;

            } else if (this.mode == 8) {
                id = R.string.cciiqq;
                statusView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
            } else if (this.mode == 9) {
                id = R.string.ggllbb;
                statusView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
            } else {
                id = R.string.ddtttt;
            }
            statusView.setAppText(id);
            // The remote limit defaults to 50000. For example, a count of 120 is below it, so
            // details are fetched from the server. A count of 60000 instead shows the
            // recommendItem's description and thumbnail, posted through uiHandler.
            final boolean needFetchInfo = loadCount < RemoteConfig.getLong(KeyDecoder.decode("", ""), KeyDecoder.decode("", ""), 50000L);
            if (needFetchInfo) {
                fetchVideoInfo(video.gameKey);
            } else {
                if (recommendItem != null) {
                    uiHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (!TextUtils.isEmpty(recommendItem.sizeText)) {
                                descView.setAppText(recommendItem.sizeText);
                            }
                            if (!TextUtils.isEmpty(recommendItem.sizeValue)) {
                                final String thumb = recommendItem.sizeValue;
                                thumbView.loadWithCallback(thumb, R.drawable.ffddzz, null);
                            }

                        }
                    });

                }
            }
            if (!video.isTypeZero()) {
                StringDecoder.decode("", "");
                new ContentValues();
            } else {
                // Turns followStatus 4 into 2 and any other value into 1 for the report, writing
                // the field itself. The first report passes enterType + 1 and the second passes
                // enterType.
                if (this.followStatus == 4) {
                    followStatus = 2;
                } else {
                    followStatus = 1;
                }


                AppHelper.reportDualEvent(2, video.gameKey, StringDecoder.decode("", ""), StringDecoder.decode("", ""), UserManager.instance.getUserId(), this.enterType + 1, video.endTime, "", followStatus, fromType);
            }
            int followStatus = this.followStatus;
            int fromType = this.fromType;
            GameItem video = this.video;
            if (video != null) {
                if (followStatus == 4) {
                    followStatus = 2;
                } else {
                    followStatus = 1;
                }


                AppHelper.reportDualEvent(2, video.gameKey, StringDecoder.decode("", ""), StringDecoder.decode("", ""), UserManager.instance.getUserId(), this.enterType, video.endTime, "", followStatus, fromType);
            }

        }
    }

    public TelneVelInfo recommendSource;
    public List<FeedItem> recommendList;

    /**
     * Drops up to len items from the front of recommendList, clamping len to its size. For
     * example, with 6 items and len 4, 2 remain. A null or empty list is left as is.
     */
    public final void removeRecommend(int len) {
        if (recommendList != null && recommendList.size() > 0) {
            if (recommendList.size() < len) {
                len = recommendList.size();
            }
            for (int i = 0; i < len; i++) {
                FeedItem firstItem = recommendList.get(0);
                recommendList.remove(firstItem);
            }
        }
    }


    /**
     * Reports only while a watch is being timed. The duration is the milliseconds since onStart,
     * and startTime is reset so that another call before the next onStart does nothing. The key
     * marks what ended the watch: 3 for opening a recommendation and 4 for the close button.
     */
    public final void reportWatchTime(int key) {
        if (startTime == -1L)
            return;

        watchDuration = System.currentTimeMillis() - startTime;
        startTime = -1L;

        StatsReporter report = new StatsReporter(StringDecoder.decode("", ""));
        report.setLocationEnabled(false);
        report.setSummaryEnabled(true);
        String userKey = StringDecoder.decode("", "");
        String userId = UserManager.instance.getUserId();
        // A null user id is sent as an empty string.
        report.putString(userKey, userId == null ? "" : userId);
        report.params.put(StringDecoder.decode("", ""), (byte) 113);
        report.params.put(StringDecoder.decode("", ""), watchDuration);
        report.params.put(StringDecoder.decode("", ""), key);
        report.prepare();
    }

    public int followStatus;
    public AccountInfo accountInfo;
    public boolean isZeroTypeVideo = false;
    public int mode;
    public String headline, subline;

    /**
     * An empty id sends nothing. The callback acts only on result code 1 with a JSONObject and a
     * status of 200, and it rebinds only while the activity is alive. The parsed item takes over
     * the old item's cached icon and banner paths, so images already resolved are kept.
     */
    public void fetchVideoInfo(String id) {
        if (TextUtils.isEmpty(id)) {
            return;
        }
        BasicRequest request = new BasicRequest(UserManager.instance.getUserId(), id, 0, true, new Callback() {
            @Override
            public void onResult(int resultCode, Object data) {

                boolean valid = true;
                if (resultCode == 1 && data != null && data instanceof JSONObject) {

                    JSONObject json = (JSONObject) data;

                    try {
                        if (json.getInt(StringDecoder.decode("", "")) == 200) {
                            JSONObject resp =
                                    ((JSONObject) json.get(StringDecoder.decode("", ""))).getJSONObject(StringDecoder.decode("", ""));
                            GameItem newItem = GameItem.fromJson(resp);
                            GameItem video = EndWatchFragment.this.video;
                            if (video != null && newItem != null) {
                                newItem.iconPathCache = video.iconPathCache;
                                newItem.bannerPathCache = video.bannerPathCache;
                            }
                            if (newItem != null) {
                                EndWatchFragment.this.video = newItem;
                            }
                        } else {
                            // A non-200 status or a JSON error marks the result invalid, so the
                            // current video and views stay unchanged.
                            valid = false;
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        valid = false;
                    }

                    if (valid) {
                        if (!isActivityAlive()) {
                            return;
                        }
                        // Binding goes through uiHandler instead of running inside the network
                        // callback.
                        uiHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                bindVideoInfo();
                            }
                        });
                    }
                }
            }
        });

        HttpManager.getInstance().send(request);
    }


    /**
     * Needs rootView already inflated, because every lookup goes through findView. The grid has
     * two columns with 6dp item offsets, and the adapter reads from dataCache.
     */
    public void initViews() {


        this.timeView = ((LMTextView) findView(R.id.jjggpp));
        this.dateView = ((LMTextView) findView(R.id.bbjjff));
        this.statusView = ((LMTextView) findView(R.id.jjeeqq));
        this.followButton = ((LabelImageView) findView(R.id.kkaall));
        this.thumbView = ((LabelImageView) findView(R.id.eeoopp));
        this.descView = ((LMTextView) findView(R.id.eeooqq));
        this.thumbView.setImageResource(R.drawable.ffddzz);
        this.closeView = findView(R.id.ccvvjj);
        this.coverImage = (LabelImageView) findView(R.id.rrgg);
        this.recyclerView = (RecyclerView) findView(R.id.bbjjgg);
        this.moreButton = (LMTextView) findView(R.id.bbjjjj);
        this.shareButton = (LMTextView) findView(R.id.bbjjee);
        this.titleView = (LMTextView) findView(R.id.bbjjcc);
        this.reportButton = (LMTextView) findView(R.id.bbjjbb);
        this.bannerView = (BitmapSafeImageView) findView(R.id.bbjjdd);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        this.adapter = new EndWatchAdapter(getContext(), dataCache);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new CommonItemOffsetDecoration(2, DisplayUtils.dpToPx(6f)));
        dataCache.addListener(StringDecoder.decode("", ""), adapter);
        this.followButton.setOnClickListener(this);
        this.closeView.setOnClickListener(this);
        moreButton.setOnClickListener(this);
        thumbView.setOnClickListener(this);
        rootView.setOnClickListener(this);
        countdownView = (LMTextView) findView(R.id.jjbbff);
        // A press on this view cancels the countdown through onTouch.
        findView(R.id.iiddzz).setOnTouchListener(this);

        // The countdown is enabled when a character of the user id digest is listed in the remote config
        boolean isYes = false;

        String uid = UserManager.instance.getUserId();
        String sign = DigestUtil.digestHex(uid);

        // Requires a non-empty id and a digest of at least four characters. The checked character
        // is the second-to-last one: for a digest ending in "a7c" it is "7", and the countdown is
        // enabled when the remote string contains it.
        if (!TextUtils.isEmpty(uid) && !TextUtils.isEmpty(sign) && sign.length() >= 4) {
            String index = sign.substring(sign.length() - 2, sign.length() - 1);
            String value = RemoteConfig.getString(KeyDecoder.decode("", ""), KeyDecoder.decode("", ""), "");
            if (!TextUtils.isEmpty(value)) {
                isYes = value.contains(index);
            }
        }
        countdownEnabled = isYes;

        // Defaults to 0 when remote config has no value, and 0 makes loadContent leave the page
        // right away when the countdown is enabled.
        countdown = RemoteConfig.getInt(KeyDecoder.decode("", ""), KeyDecoder.decode("", ""), 0);

        // Acts only on event type 37 carrying a GameItem while recommendSource has games. It
        // clears and refreshes two pages of the shared data manager and refills one with
        // recommendSource's games. It then opens the tapped item in a new live player with launch
        // type 113, reports the click at its grid position and closes the watch timer with key 3.
        adapter.dataListener = new CardEventCallback() {
            @Override
            public void onCardEvent(byte type, Object data, int pos) {
                if (data instanceof GameItem && type == 37) {
                    if (EndWatchFragment.this.recommendSource != null
                            && EndWatchFragment.this.recommendSource.games.size() > 0) {

                        HomePageDataMgr dataMgr = HomePageDataMgr.Holder.instance;
                        String firstKey = StringDecoder.decode("", "");
                        dataMgr.dataMap.remove(firstKey);
                        dataMgr.pageMap.remove(firstKey);
                        dataMgr.refresh(firstKey);
                        String secondKey = StringDecoder.decode("", "");
                        dataMgr.dataMap.remove(secondKey);
                        dataMgr.pageMap.remove(secondKey);
                        dataMgr.refresh(secondKey);
                        adapter.notifyDataSetChanged();
                        for (int i = 0; i < EndWatchFragment.this.recommendSource.games.size(); i++) {
                            GameItem rdItem = EndWatchFragment.this.recommendSource.games.get(i);
                            HomePageDataMgr.Holder.instance.addItem(StringDecoder.decode("", ""), rdItem);
                        }

                        final GameItem item = (GameItem) data;

                        LiveRoomFragment.startLivePlayerWithLaunchType(hostActivity, item, EndWatchFragment.this.dataCache, null, 113, -1, 113, 113);

                        short index = (short) pos;
                        byte drawId = tracker.getDrawId(item, (byte) 0);
                        tracker.reportItemClick(TAG, 113, item.gameKey, item.appId, index, (byte) 3, Analytics.getTypeValue(item), Analytics.getSourceValue(item), drawId, item.kind, (byte) 2);

                        reportWatchTime(3);
                    }
                }
            }
        };
    }

    /**
     * Skips mode 1, a missing video or activity, a destroyed activity and the viewer's own room,
     * where the user id equals the item's appId. On success, the state is read on uiHandler. Only
     * a state other than 1 sets isFollowed to false and refreshes the button, so a followed result
     * leaves both unchanged. A failure shows a toast.
     */
    public void checkFollowStatus() {
        if (mode == 1 || video == null || activity == null || activity.destroyed) {
            return;
        }
        if (TextUtils.equals(UserManager.instance.getUserId(), video.appId)) {
            return;
        }
        HttpRequester requester = new HttpRequester();
        requester.channel = video.gameKey;
        requester.token = getPageKey();
        requester.fetch(video.appId, new HttpRequester.ResultCallback() {
            @Override
            public void onSuccess(Object res) {
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        boolean _followed = ((FeedEntry) res).state == 1;
                        if (!_followed) {
                            if (isFollowed != _followed) {
                                isFollowed = _followed;
                            }
                            updateFollowButton();
                        }
                    }
                });
            }

            @Override
            public void onFailure() {
                ToastCompat.showResToast(activity, R.string.ffoovv, 0);
            }
        }, 0);

    }

    /**
     * Loads the item's sizeValue image, blurs it with LMBitmapHelper on the main thread and sets
     * it as the cover. A failed load is ignored and the previous cover stays.
     */
    public void loadCover() {
        GameItem current = video;
        if (current != null && !TextUtils.isEmpty(current.sizeValue)) {
            CommonsSDK.loadImage(video.sizeValue, new ImageUtils.ImageLoadListener() {
                @Override
                public void onLoadingComplete(String url, View view, final Bitmap bitmap) {
                    MainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            Bitmap blurred = LMBitmapHelper.blur(bitmap, 3, true);
                            coverImage.setImageBitmap(blurred);
                        }
                    });
                }

                @Override
                public void onLoadingFailed(String url, View view, StateHolder failure) {}
            });
        }
    }

    /**
     * Visibility 0 is VISIBLE when not followed and 8 is GONE when followed. It does nothing
     * unless the activity field is set and the fragment is still attached.
     */
    public final void updateFollowButton() {
        if (activity != null) {
            if (this.followButton != null && getActivity() != null) {
                int visibility = !this.isFollowed ? 0 : 8;
                this.followButton.setVisibility(visibility);
            }

        }
    }

    /**
     * Both branches show the date and time views. The time text comes from flags when a flag is
     * set and from shareType otherwise, and the thumbnail uses ffddzz as its placeholder.
     */
    public void bindVideoInfo() {
        GameItem v = video;
        if (v == null) {
            return;
        }
        if (v.hasFlagSet()) {
            this.dateView.setVisibility(0);
            this.timeView.setVisibility(0);
            TextHelper.appendAndSet(new StringBuilder(), video.flags, "", this.timeView);
        } else {
            this.dateView.setVisibility(0);
            this.timeView.setVisibility(0);
            TextHelper.appendAndSet(new StringBuilder(), video.shareType, "", this.timeView);
        }


        this.descView.setAppText(video.sizeText);
        final String thumb = video.sizeValue;
        thumbView.loadWithCallback(thumb, R.drawable.ffddzz, null);


    }

    /**
     * Inside a LiveRoomActivity it first tries moveToNextPage, marking the move as a user swipe
     * when that succeeds, and finishes only when there is no next page. With any other host it
     * finishes the stored activity, if one is set.
     */
    public final void finishActivity() {
        if (getActivity() instanceof LiveRoomActivity) {
            LiveRoomActivity liveActivity = (LiveRoomActivity) getActivity();
            boolean ret = liveActivity.moveToNextPage();
            if (ret) {
                liveActivity.isUserSwiping = true;
            }
            if (!ret) {
                if (activity != null) {
                    activity.finish();
                }
            }
        } else {
            if (activity != null) {
                activity.finish();
            }
        }
    }

    @Override
    public void onClick(View _view) {
        if (_view == followButton) {

            // The analytics values are written before the login check, so they are recorded even
            // when the user is then sent to log in.
            if (isFollowed) {
                StringDecoder.decode("", "");
                new ContentValues().put(StringDecoder.decode("", ""), 2);
            } else {
                StringDecoder.decode("", "");
                new ContentValues().put(StringDecoder.decode("", ""), 1);
                GameItem p = video;
                if (p != null) {


                    AnalyticsReporter.reportEvent(2, 10, p.appId, UserManager.instance.getUserId(), -1);


                }
            }
            // A logged-out user is sent to login and the follow state is left unchanged.
            if (!UserManager.instance.isLoggedIn()) {
                LoginActivity2.launch(getActivity(), 2, 4);
                return;
            }

            // The button flips at once, before the request is sent, and ToggleCallback receives
            // the outcome.
            boolean foll = this.isFollowed;
            final boolean _follow = !foll;
            if (foll != _follow) {
                this.isFollowed = _follow;
            }
            updateFollowButton();

            NetRequest.sendRequestWithType(video.appId, this.isFollowed, 10, new ToggleCallback(this));

        } else if (_view == closeView) {
            Analytics.reportAction(1731);
            if (activity != null) {
                activity.finish();
            }
            reportWatchTime(4);
        } else if (_view == moreButton) {
            Analytics.reportAction(1730);
            // Works only when roomData is missing or not status eleven, and recommendList has
            // items. For example, with 6 items the first click adds 4 to the page and removes
            // them, leaving 2. The second click adds those 2, finds none beyond them and hides the
            // button without removing them.
            if (roomData == null || !roomData.isStatusEleven()) {
                if (recommendList != null && recommendList.size() > 0) {
                    if (recyclerView != null && adapter != null && moreButton != null) {
                        HomePageDataMgr dataMgr = HomePageDataMgr.Holder.instance;
                        String pageKey = StringDecoder.decode("", "");
                        dataMgr.dataMap.remove(pageKey);
                        dataMgr.pageMap.remove(pageKey);
                        dataMgr.refresh(pageKey);
                        int len = 4;
                        if (recommendList.size() < len) {
                            len = recommendList.size();
                        }
                        final List<GameItem> list = new ArrayList<>();
                        for (int i = 0; i < len; i++) {
                            FeedItem recommendItem = recommendList.get(i);
                            // Only the first game of each feed item is reported, so each feed item
                            // must hold at least one game.
                            list.add(recommendItem.games.get(0));
                            HomePageDataMgr.Holder.instance.addFeed(StringDecoder.decode("", ""), recommendItem);
                        }
                        tracker.reportScroll(recyclerView.getScrollState(), recyclerView,
                                HomePageDataMgr.Holder.instance.getList(HomePageDataMgr.DataType.HOME_PAGE, StringDecoder.decode("", "")), TAG);
                        tracker.reportItems((byte) 1, StringDecoder.decode("", ""), list, 113, (byte) 113, TAG);
                        adapter.notifyDataSetChanged();
                        if (recommendList.size() > len) {
                            removeRecommend(len);
                        } else {
                            int visibility = View.INVISIBLE;
                            moreButton.setVisibility(visibility);
                        }

                    }

                }
            }
        } else if (_view == thumbView) {
            // Opens the profile of the item's appId, passing the item along.
            if (this.video == null) {
                return;
            }
            Activity hostActivity = this.hostActivity;
            GameItem current = this.video;
            String userId = current.appId;
            UserProfileLauncher.start(hostActivity, userId, current, 0, true);
        }
    }

    @LayoutRes
    public int getLayoutId() {
        return R.layout.bbddpp;
    }


    /**
     * Rebinds the grid so its items are laid out again for the new configuration.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflation and view wiring happen only once, but loadContent runs on every view creation,
        // which rebinds the views and restarts a pending countdown from its current value.
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutId(), container, false);
            this.initViews();
        }
        loadContent();
        return rootView;
    }

    /**
     * Throws a NullPointerException if rootView is not inflated yet.
     */
    public View findView(int id) {
        View v = this.rootView.findViewById(id);
        return v;

    }

    /**
     * Unregisters the adapter from dataCache. When no listeners remain for that key, the page's
     * data is cleared and refreshed. The countdown is then stopped and its handler dropped, so
     * later code skips it.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.dataCache != null) {
            dataCache.removeListener(StringDecoder.decode("", ""), adapter);
            if (HomePageApi.getListeners(StringDecoder.decode("", "")) == null && adapter != null) {
                HomePageDataMgr dataMgr = HomePageDataMgr.Holder.instance;
                String pageKey = StringDecoder.decode("", "");
                dataMgr.dataMap.remove(pageKey);
                dataMgr.pageMap.remove(pageKey);
                dataMgr.refresh(pageKey);
                adapter.notifyDataSetChanged();
            }

        }
        if (countdownEnabled) {
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
                countdownTask = null;
                handler = null;
            }

        }
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Starts timing only when no watch is being timed, so repeated starts without a report keep
     * the first start time.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (startTime == -1L) {
            startTime = System.currentTimeMillis();
        }
    }


    /**
     * On a press, an enabled countdown is hidden and cancelled for good, because its handler is
     * nulled, and the activity's swipe flag is cleared. It returns false so the touch still
     * reaches the view's other handlers.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {


            if (countdownEnabled) {
                countdownView.setVisibility(View.GONE);
                if (countdownEnabled) {
                    if (handler != null) {
                        handler.removeCallbacksAndMessages(null);
                        countdownTask = null;
                        handler = null;
                    }

                }
                if (getActivity() instanceof LiveRoomActivity) {
                    LiveRoomActivity activity = (LiveRoomActivity) getActivity();
                    if (activity != null) {
                        activity.isUserSwiping = false;
                    }
                }
            }
        }

        return false;
    }

    /**
     * Counts as visible only once rootView exists and loadContent has made it VISIBLE.
     */
    @Override
    public boolean isUserVisible() {
        return rootView != null && rootView.getVisibility() == View.VISIBLE;
    }
}

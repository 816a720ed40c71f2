/*
 * Places one AudienceSeatView for each item of an AudienceGroupAdapter at absolute positions
 * inside this FrameLayout. Each seat's rect comes from Beam9DimensUtils, using the header's layout
 * type and the seat index. Views are cached by position in itemViews, so refreshItem restyles an
 * existing seat in place, while refreshAll removes every seat and builds them again in ascending
 * order. setViewAdapter installs the adapter, makes this layout its host and builds the seats.
 * Each build writes bounds, activeIndex and host back onto the item, and a seat is drawn as
 * occupied only when its item is running and has a user.
 */
package app.homepage.card;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import util.strings.StringDecoder;
import app.gift.anim.SoundPlayer;
import app.net3.UserManager;
import app.util8.ThreadHandlers;
import app.vcall.ninebeam.AvatarLoader;
import app.vcall.ninebeam.IconAnimatorListener;
import app.vcall.ninebeam.ScaleUpdateListener;
import app.vcall.ui2.AudienceGroupAdapter;
import app.vcall.ui2.Top3RowBinder;

import com.highlive.live.R;
import com.hl.download.Mp3DownloadMgr;
import com.hl.vcall.dimensutils.Beam9DimensUtils;
import com.valnelor.video.chat.vcall.host.VCallUser;

import java.io.File;
import java.util.HashMap;
import java.util.Objects;

public class VcallSeatLayout extends FrameLayout implements PreviewBinder.PreviewHost {

    /**
     * Declared as PreviewBinder, but every method that reads it casts it to AudienceGroupAdapter,
     * so only that subclass works here.
     */
    public PreviewBinder viewAdapter;

    //条目Id - 缓存View,便于数据更新时局部刷新
    public final HashMap<Integer, View> itemViews = new HashMap<>();

    public VcallSeatLayout(@NonNull Context context) {
        super(context);
    }

    public VcallSeatLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public VcallSeatLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void setItemView(int position) {
        // 条目视图第一次创建
        boolean rebuild = itemViews.get(position) == null;
        AudienceGroupAdapter groupAdapter = (AudienceGroupAdapter) viewAdapter;
        Objects.requireNonNull(groupAdapter);
        // With no top3State the seat gets an empty Rect, so it is laid out at zero size in the
        // top-left corner, and none of the seat state below is applied.
        Rect bounds = groupAdapter.top3State == null ? new Rect() : Beam9DimensUtils.getItemRect(groupAdapter.top3State.getHeaderInfo().layoutType, position);
        groupAdapter.items.get(position).bounds = bounds;

        View view = itemViews.get(position);
        EmojiPreviewController item = groupAdapter.items.get(position);
        AudienceSeatView seatView;
        if (view != null) {
            seatView = (AudienceSeatView) view;
        } else {
            seatView = new AudienceSeatView(groupAdapter.context);
            // Only a new view gets the click listener; a cached view keeps the listener it was
            // given.
            seatView.setOnModelClickListener(groupAdapter.listener);
        }

        seatView.setPostion(position);
        seatView.setLayoutAndShow(bounds);
        // Records the seat position on the item; GiftTopAdapter reads the same activeIndex field
        // for its rank label.
        item.activeIndex = position;

        if(groupAdapter.top3State!=null) {
            seatView.setisShowHostLayout(item.ready);
            seatView.setIsAudienceClient(groupAdapter.top3State.isLoading());
            // When top3State is empty, item.busy chooses between two placeholders; otherwise a
            // third placeholder is used.
            seatView.setImageNoUserRes(groupAdapter.top3State.isEmpty() ? (item.busy ? R.drawable.ddxxee : R.drawable.ddxxff) : R.drawable.dduudd);
            seatView.setGuideShown(item.loadingFlag);
            // Seat numbers are one-based, so position 0 shows 1.
            seatView.setNum(position + 1);
            VCallUser user =  item.user;

            if(item.running && user != null) {
                seatView.setImageNoUserVis(false);
                seatView.setSeatActive(true);
                seatView.setUserName(user.nickname);
                seatView.setUid(user.uid);
                seatView.setNumShow(!item.ready);
                seatView.setMuteState(!item.hidden);
                // The larger of the two counts is shown: emojiId 50 with groupDivideDiamond 120
                // shows 120.
                seatView.setAudienceInfo(Math.max(item.emojiId, user.groupDivideDiamond), user.contributionTop3);
                String cImage = user.avatarUrl;
                boolean avatarFlag = user.avatarFlag;
                // The avatar is reloaded on a secondary thread only when no URL is stored yet or
                // the URL has changed, ignoring case. The join controls are updated in this same
                // branch, so a rebind with an unchanged URL leaves them as they were.
                if (TextUtils.isEmpty(seatView.imageUrl) || !seatView.imageUrl.equalsIgnoreCase(cImage)) {
                    seatView.imageUrl = cImage;
                    ThreadHandlers.postSecondary(new AvatarLoader(seatView, cImage, avatarFlag));
                    // The first matching case wins. With the join entry enabled, a voice seat with
                    // a uid shows the join button, hint and bottom bar. Otherwise, only the
                    // viewer's own voice seat shows the join button and loads the avatar into the
                    // hint; other seats hide the join button and bottom bar.
                    if (seatView.voiceMode && VCallUser.showJoinEntry && !TextUtils.isEmpty(seatView.uid)) {
                        seatView.joinButtonLayout.setVisibility(View.VISIBLE);
                        seatView.hintView.setVisibility(View.VISIBLE);
                        seatView.bottomBar.setVisibility(View.VISIBLE);
                    } else if (seatView.voiceMode && seatView.uid.equals(UserManager.instance.getUid())) {
                        seatView.joinButtonLayout.setVisibility(View.VISIBLE);
                        seatView.bottomBar.setVisibility(View.GONE);
                        seatView.hintView.setVisibility(View.VISIBLE);
                        seatView.hintView.loadImage(cImage, R.drawable.aawwnn, null);
                    } else {
                        seatView.joinButtonLayout.setVisibility(View.GONE);
                        seatView.bottomBar.setVisibility(View.GONE);
                    }
                }

                seatView.setHighlight(false);
                seatView.setAudioShow(item.audioShown);
                seatView.setMuteViewEnable(item.autoPlay);
                seatView.setDefImage(R.drawable.yykk);
                if (!TextUtils.isEmpty(user.nineDrawableUrl)) {
                    seatView.setNineDrawable(user.nineDrawableUrl);
                } else {
                    seatView.setNineDrawable("");
                }


                // A new binder is attached on every bind of an occupied seat; empty seats clear
                // it.
                item.host = new Top3RowBinder(groupAdapter, seatView);

                // 当前用户自己的座位
                if (item.ready&&UserManager.instance.getUid().equalsIgnoreCase(seatView.uid)) {
                    // Lock styling needs both stubLayout and moreButton to exist, and item.paused
                    // decides whether the seat is locked.
                    if(seatView.stubLayout!=null&&seatView.moreButton!=null){
                        seatView.locked = item.paused;
                        if (!seatView.locked) {
                            seatView.stubLayout.setVisibility(View.GONE);
                            seatView.moreButton.setVisibility(View.GONE);
                        } else {
                            seatView.stubLayout.setVisibility(View.VISIBLE);
                            seatView.moreButton.setVisibility(View.VISIBLE);
                            seatView.statusIcon.setVisibility(View.GONE);
                            seatView.voiceWaveView.setVisibility(View.GONE);
                            seatView.voiceWaveView.stop();
                            seatView.displayLimit = 3;
                            seatView.pendingTask = new SoundPlayer(StringDecoder.decode("", ""));
                            File file = Mp3DownloadMgr.INSTANCE.getFile(StringDecoder.decode("", ""));
                            String audioPath = file.getAbsolutePath();
                            seatView.pendingTask.prepare(audioPath);
                            if (seatView.pendingTask.handler != null) {
                                seatView.pendingTask.handler.sendEmptyMessageDelayed(2, 300);
                            }
                            // The animator has two repeats, so it plays three 800 ms passes, about
                            // 2.4 s in all, driven by the scale and icon listeners.
                            seatView.animationView.setVisibility(View.VISIBLE);
                            seatView.animationView.setImageResource(R.drawable.ccrrjj);
                            ValueAnimator animator = ValueAnimator.ofFloat(0, 1);
                            animator.setTarget(seatView.animationView);
                            animator.setRepeatCount(2);
                            animator.setDuration(800);
                            animator.setInterpolator(new DecelerateInterpolator());
                            animator.addListener(new IconAnimatorListener(seatView));
                            animator.addUpdateListener(new ScaleUpdateListener(seatView));
                            animator.start();
                            // The pending tick is removed first so repeated binds do not stack
                            // ticks; one tick is then scheduled for 1 s later.
                            seatView.handler2.removeCallbacks(seatView.tickRunnable);
                            seatView.handler2.postDelayed(seatView.tickRunnable, 1000);
                        }
                    }
                }

                groupAdapter.updateTop3Layout(seatView, position);

            }
            else {
                // Occupied-seat state is reset so that a reused view does not keep the previous
                // uid, join button, frame or preview image.
                seatView.setImageNoUserVis(true);
                seatView.setSeatActive(false);
                seatView.setNumShow(false);
                seatView.setAudioShow(false);
                seatView.setTalking(true);
                seatView.setShowHeadView(false);
                seatView.setHighlight(false);
                seatView.setMuteViewEnable(true);
                seatView.setUid("");
                seatView.joinButtonLayout.setVisibility(View.GONE);
                seatView.setNineDrawable("");
                seatView.setEmojiPreviewImageShow(false);
                item.host = null;
                seatView.setDefImage(R.drawable.yyll);
            }
        }


        // Existing params are resized in place. For example, bounds with left 10, top 20, right
        // 110 and bottom 220 give width 100, height 200, top margin 20 and start margin 10.
        FrameLayout.LayoutParams params = (LayoutParams) seatView.getLayoutParams();
        if (params == null) {
            params = new LayoutParams(bounds.width(), bounds.height());
        } else {
            params.height = bounds.height();
            params.width = bounds.width();
        }
        params.topMargin = bounds.top;
        params.setMarginStart(bounds.left);

        // rebuild was decided before the cache lookup, so only a seat seen for the first time is
        // added as a child.
        if (rebuild) {
            // Adding at index position needs position to be no greater than the child count, which
            // holds when seats are built in ascending order starting from an empty layout.
            addView(seatView, position, params);
            itemViews.put(position, seatView);
        }
    }

    public void refreshAll() {
        // Clearing the cache as well makes every seat be built as a new view; a null item list
        // builds nothing.
        removeAllViews();
        itemViews.clear();
        for (int i = 0, itemCount = ((AudienceGroupAdapter) viewAdapter).items == null ? 0 : ((AudienceGroupAdapter) viewAdapter).items.size(); i < itemCount; i++) {
            setItemView(i);
        }
    }

    public void refreshItem(int position) {
        // position must index an existing item; the cached view is reused when there is one.
        setItemView(position);
    }

    public void setViewAdapter(PreviewBinder adapter) {
        viewAdapter = adapter;
        // The back-reference lets the adapter reach this layout as its PreviewHost.
        viewAdapter.host = this;
        removeAllViews();

        for (int i = 0, itemCount = ((AudienceGroupAdapter) viewAdapter).items == null ? 0 : ((AudienceGroupAdapter) viewAdapter).items.size(); i < itemCount; i++) {
            setItemView(i);
        }
    }

}

/*
 * Runs a timed, message-driven request cycle for a live room and plays a gift fly animation, all
 * inside ClearTask.handleMessage on the handler's thread. Message 0 resets state and schedules 2
 * and possibly 3. Message 2 sends a RoomLeaveRequest and schedules 103, and 103 schedules the
 * timeout 16 only while state is still 2. Message 16 hands the timeout to the room fragment.
 * Message 102 builds the icon and highlight views and chains the animators that FlyUpdateListener
 * and DiamondFlyListener continue.
 */
package app.gift.anim;

import app.handlers.SwitchRunnable;
import app.dispatch.ChatHelper;
import app.format.TextHelper;
import app.live.net.RoomLeaveRequest;
import app.live.room.GiftMessageHandler;
import app.live.room.LiveRoomFragment3;
import app.report4.DialogRequest;
import app.util8.DisplayUtils;
import app.widget5.BitmapSafeImageView;
import app.widget5.LoadingImageView;
import analytics.StatsReporter;
import util.strings.StringDecoder;
import app.net3.UserManager;
import rawrequest.RawRequest;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.highlive.live.R;
import com.hl.common.http.HttpManager;
import com.tallavik.immsgmodel.GiftMsgContent;

public class GiftFlyController {
    public RelativeLayout relativeLayout;
    /**
     * Message 102 casts this to ViewGroup, adds children to it, and casts their default params to
     * ConstraintLayout.LayoutParams. It also looks up rootLayoutId and endViewId inside it.
     */
    public View anchorView;
    /**
     * Messages 0 and 16 cast this to GiftMessageHandler, so any other Callback implementation
     * throws ClassCastException there.
     */
    public Callback listener;

    /**
     * Has effect only together with useLongInterval: both must be true for message 0 to schedule
     * message 3.
     */
    public final boolean autoRefresh;
    /**
     * Sent by message 2 in the RoomLeaveRequest; it stays empty unless set before that.
     */
    public String bagId = "";
    public GiftMsgContent giftContent = null;
    // message codes: 0 start cycle, 2 and 3 send requests, 16 timeout, 102 fly animation, 103 timeout check
    public Handler handler = new ClearTask();

    /** The controller's handler; SwitchRunnable kind 29 (posted below) reaches the controller through getOuter(). */
    @SuppressLint("HandlerLeak")
    public class ClearTask extends Handler {
        public GiftFlyController getOuter() {
            return GiftFlyController.this;
        }

        /**
         * Any what value other than 0, 2, 3, 16, 102 and 103 falls through every test and does
         * nothing. Timeline with useLongInterval false: 0 at time t schedules 2 at t+32s. That
         * schedules 103 at t+40s, which schedules 16 at t+48s if state is still 2.
         */
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
            if (what != 0) {
                if (what != 2) {
                    if (what != 3) {
                        if (what != 16) {
                            if (what == 102) {
                                ViewGroup rootLayout = (ViewGroup) anchorView.findViewById(R.id.rootLayoutId);
                                View sourceView = rootLayout.findViewById(R.id.sourceViewId);
                                // If sourceView is missing, the message ends before any view is
                                // created.
                                if (sourceView != null) {
                                    int[] sourceLoc = new int[2];
                                    sourceView.getLocationInWindow(sourceLoc);
                                    // The new views use context and imageUrl, so both must be set
                                    // before message 102 arrives. The highlight starts invisible
                                    // and is revealed by FlyUpdateListener.
                                    LoadingImageView loadingImageView = new LoadingImageView(context, null);
                                    loadingImageView.loadWithCallback(imageUrl, R.drawable.giftPlaceholder, null);
                                    BitmapSafeImageView highlightView = new BitmapSafeImageView(context);
                                    highlightView.setImageResource(R.drawable.highlightIcon);
                                    highlightView.setAlpha(0.0f);
                                    ((ViewGroup) anchorView).addView(loadingImageView);
                                    ((ViewGroup) anchorView).addView(highlightView);
                                    
                                    // addView gave the child the anchor's default params. topToTop
                                    // and startToStart of 0 constrain to the parent, because
                                    // ConstraintLayout.PARENT_ID is 0, so the margins act as
                                    // offsets from the parent's top-left.
                                    ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) loadingImageView.getLayoutParams();
                                    params.topToTop = 0;
                                    params.startToStart = 0;
                                    // The 34dp icon sits at the source view's window x and 40dp
                                    // above its window y; the highlight goes 60dp further right at
                                    // the same height.
                                    params.leftMargin = sourceLoc[0];
                                    params.topMargin = sourceLoc[1] - DisplayUtils.dpToPx(40.0f);
                                    params.width = DisplayUtils.dpToPx(34.0f);
                                    params.height = DisplayUtils.dpToPx(34.0f);
                                    loadingImageView.setLayoutParams(params);
                                    
                                    params = (ConstraintLayout.LayoutParams) highlightView.getLayoutParams();
                                    params.topToTop = 0;
                                    params.startToStart = 0;
                                    params.leftMargin = sourceLoc[0] + DisplayUtils.dpToPx(60.0f);
                                    params.topMargin = sourceLoc[1] - DisplayUtils.dpToPx(40.0f);
                                    params.width = DisplayUtils.dpToPx(34.0f);
                                    params.height = DisplayUtils.dpToPx(34.0f);
                                    highlightView.setLayoutParams(params);
                                    
                                    int[] targetLoc = new int[2];
                                    highlightView.getLocationInWindow(targetLoc);
                                    ViewGroup targetContainer = (ViewGroup) rootLayout.findViewById(R.id.targetContainerId);
                                    // By this point both views are already attached. If
                                    // targetContainer or endView is missing, they stay in place
                                    // and no animator is built.
                                    if (targetContainer != null) {
                                        View endView = anchorView.findViewById(R.id.endViewId);
                                        if (endView != null) {
                                            int[] endLoc = new int[2];
                                            endView.getLocationInWindow(endLoc);
                                            // The end translations carry the highlight from its
                                            // laid-out spot to the end view. Example at 1dp = 1px,
                                            // with source y 500 and end y 1200: the top margin is
                                            // 460 and the final translationY is 1200 - 500 - 34 +
                                            // 40 = 706. The top therefore lands at 1166, one view
                                            // height above the end view, and horizontally the
                                            // highlight ends at the end view's x.
                                            ObjectAnimator translateX = ObjectAnimator.ofFloat(highlightView, View.TRANSLATION_X, 0.0f, (float) (endLoc[0] - sourceLoc[0] - DisplayUtils.dpToPx(60.0f)));
                                            ObjectAnimator translateY = ObjectAnimator.ofFloat(highlightView, View.TRANSLATION_Y, -DisplayUtils.dpToPx(34.0f), (float) ((endLoc[1] - sourceLoc[1] - DisplayUtils.dpToPx(34.0f)) + DisplayUtils.dpToPx(40.0f)));
                                            ObjectAnimator scaleX = ObjectAnimator.ofFloat(highlightView, View.SCALE_X, 1.0f, 0.0f);
                                            ObjectAnimator scaleY = ObjectAnimator.ofFloat(highlightView, View.SCALE_Y, 1.0f, 0.0f);
                                            // The set is not started here. FlyUpdateListener
                                            // starts it after the highlight's reveal, and
                                            // DiamondFlyListener receives its events.
                                            AnimatorSet animatorSet = ChatHelper.createAnimatorSet(300L);
                                            animatorSet.addListener(new DiamondFlyListener(GiftFlyController.this, rootLayout, highlightView));
                                            animatorSet.playTogether(translateX, translateY, scaleX, scaleY);
                                            
                                            // Runs from 1 to 10 over 500ms, and each frame feeds
                                            // FlyUpdateListener.
                                            ValueAnimator animator = ValueAnimator.ofFloat(1.0f, 10.0f);
                                            animator.setDuration(500);
                                            animator.addUpdateListener(new FlyUpdateListener(GiftFlyController.this, loadingImageView, targetContainer, highlightView, animatorSet));
                                            animator.start();
                                        }
                                    }
                                }
                            } else if (what == 103) {
                                // State 2 is the value message 2 sets; messages 0 and 3 overwrite
                                // it, which stops the timeout from being scheduled.
                                if (state == 2) {
                                    sendEmptyMessageDelayed(16, 8000);
                                }
                            }
                        } else {
                            // Unlike 103, the timeout does not check state. It calls the
                            // fragment's handleTimeout, then releases dialogHost when one is set.
                            GiftMessageHandler handler = (GiftMessageHandler) listener;
                            LiveRoomFragment3 owner = handler.owner;
                            owner.handleTimeout();
                            DialogRequest request = owner.dialogHost;
                            if (request != null) {
                                request.release(owner);
                            }
                        }
                    } else {
                        // Setting state 3 keeps a pending 103 from scheduling the timeout. The
                        // RawRequest's DebugCallback receives this controller.
                        state = 3;
                        RawRequest request = new RawRequest(new DebugCallback(GiftFlyController.this));
                        HttpManager.getInstance().send(request);
                    }
                } else {
                    state = 2;
                    RoomLeaveRequest request = new RoomLeaveRequest(bagId, 1, new NoOpEventListener(GiftFlyController.this));
                    HttpManager.getInstance().send(request);
                    
                    StringDecoder.decode("", "");
                    StringDecoder.decode("", "");
                    System.currentTimeMillis();
                    // handler here is the controller's field, because this branch has no local of
                    // that name, and that field is initialised to this ClearTask.
                    handler.sendEmptyMessageDelayed(103, 8000);
                }
            } else {
                // Resetting to 0 means a 103 still queued from an earlier cycle will not schedule
                // the timeout. Earlier queued 2 and 3 messages are not removed, so sending 0 twice
                // schedules each of them twice.
                state = 0;
                if (active) {
                    // With both flags true, 3 comes at 30s and 2 at 90s. With useLongInterval
                    // false, only 2 is scheduled, at 32s.
                    if (autoRefresh && useLongInterval) {
                        sendEmptyMessageDelayed(3, 30000);
                    }
                    sendEmptyMessageDelayed(2, useLongInterval ? 90000 : 32000);
                    GiftMessageHandler handler = (GiftMessageHandler) listener;
                    // Stats are reported only when the fragment has roomInfo. The user id and the
                    // room gameKey become empty strings when null, and three further entries are
                    // set to 0 before prepare() is called.
                    if (handler.owner.roomInfo != null) {
                        StatsReporter reporter = StatsReporter.fromName(StringDecoder.decode("", ""));
                        String key = StringDecoder.decode("", "");
                        String id = UserManager.instance.getUserId();
                        reporter.put(key, id != null ? id : "");
                        // The room id is stored under whatever key putIntWithKey returns after it
                        // is given 1 and reporter.values.
                        key = TextHelper.putIntWithKey(1, reporter.values,
                                StringDecoder.decode("", ""),
                                "",
                                "");
                        LiveRoomFragment3 owner = handler.owner;
                        String roomId = owner.roomInfo.gameKey;
                        reporter.put(key, roomId != null ? roomId : "");
                        reporter.values.put(StringDecoder.decode("", ""), 0);
                        reporter.values.put(StringDecoder.decode("", ""), 0);
                        reporter.values.put(StringDecoder.decode("", ""), 0);
                        reporter.prepare();
                    }
                } else {
                    // When inactive, no request is scheduled; the SwitchRunnable is posted one
                    // second later instead.
                    postDelayed(new SwitchRunnable(this, 29), 1000);
                }
            }
        }
    }
    /**
     * Read only when message 0 is handled, so changing it affects the next cycle, not messages
     * already queued.
     */
    public boolean active;
    public String imageUrl;
    /**
     * Set to 0, 2 or 3 by the matching message; only message 103 reads it.
     */
    public int state = 0;
    public boolean useLongInterval = false;
    public Context context;

    public interface Callback {
    }

    /**
     * The handler field is built with Handler's no-argument constructor during construction. The
     * controller must therefore be created on a thread with a Looper, and every message is handled
     * there. Nothing is sent here; work starts only when 0 or 102 is sent to handler.
     */
    public GiftFlyController(Context context, View anchorView, boolean active, boolean autoRefresh, boolean useLongInterval, Callback callback) {
        this.listener = callback;
        this.anchorView = anchorView;
        this.context = context;
        this.active = active;
        this.autoRefresh = autoRefresh;
        this.useLongInterval = useLongInterval;
    }
}

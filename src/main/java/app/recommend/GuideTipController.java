/*
 * Schedules a room guide: scheduleTip posts showTipTask on the main thread after a delay, and when
 * the task runs while the room is still active, unblocked and free of other dialogs, it shows a
 * RecommendGuideDialog wired through a ClickForwarder. When the forwarder's click callback fires,
 * two 250 ms animator sets are built on the tip bubble; the collapse set is started and
 * GuideAnimEndListener is attached to the expand set. host, anchor and context come from the
 * constructor and are shared by every step, and tipShowing stops the task from showing a second
 * dialog. fetchStatus is independent and sends at most one ignored ping per instance.
 */
package app.recommend;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import app.AppRuntime;
import app.config10.RemoteConfig;
import app.listener2.Callback;
import app.settings3.PrefsStore;
import app.request5.ClickForwarder;
import app.request5.DismissListener;
import app.request5.PingRequest;
import app.live.room.AnchorRoomFragment;
import app.live.room.ControllerListener2;
import app.utils.AnimatorEndListener;

import com.hl.common.http.HttpManager;
import com.lorbenix.lmdialogcomponent.LMDialogFragmentProxy;
import com.lorbenix.lmviewcomponent.textview.LMTextView;
import com.valnelor.video.chat.guide.GuideState2;

import live.room.GameItem;
import app.net3.UserManager;

/**
 * 房间引导提示控制器。
 * 延迟后弹出引导弹窗，点击时播放提示气泡动画。
 */
public class GuideTipController {

    /**
     * 延迟时间配置项，单位为秒。
     * 默认300秒，可通过远程配置覆盖。
     */
    public static final int tipDelaySeconds;

    static {
        String section = RemoteConfig.KEY_SECTION;
        // Read once when the class loads, so later remote config changes do not reach this value;
        // 300 is the fallback passed to the lookup.
        tipDelaySeconds = RemoteConfig.getInt(util.strings.StringDecoder.decode("", ""),
                util.strings.StringDecoder.decode("", ""), 300);
    }

    /**
     * 宿主接口，实现类持有房间fragment实例。
     */
    public interface GuideHost {

    }

    // 宿主接口实例，由外部注入
    public GuideHost host;

    // 房间引导图标
    public GuideState2 guideView;

    // 房内引导提示气泡显示控件
    public LMTextView tipView;

    // 上下文环境变量
    public Context context;

    // 先播放的缩小+渐隐动画集合
    public AnimatorSet showAnimator;

    // 随后的放大+渐显动画集合
    public AnimatorSet hideAnimator;

    // 当前绑定的主播信息
    public GameItem anchor;

    // 标记当前是否已发送过状态请求
    public boolean requestSent = false;

    // 主线程Handler用于调度延迟任务
    public Handler handler = new Handler(Looper.getMainLooper());

    // 标记当前是否正在展示提示
    public boolean tipShowing = false;

    // 延迟显示提示的任务Runnable
    public Runnable showTipTask = new Runnable() {
        @Override
        public void run() {
            // Every check below returns silently, and nothing here posts the task again, so a run
            // that fails a check shows nothing until scheduleTip posts it anew.
            if (!tipShowing && host != null) {
                // host must be a ControllerListener2; the cast throws otherwise.
                AnchorRoomFragment room = ((ControllerListener2) host).room;
                if (!room.released && room.isActive()) {
                    // A blocked room or an already visible dialog counts as not the current room,
                    // so the guide never stacks over another dialog.
                    boolean isCurrentRoom = true;
                    if (room.isBlocked()) {
                        isCurrentRoom = false;
                    } else {
                        LMDialogFragmentProxy dialogProxy = room.dialogProxy;
                        if (dialogProxy != null && dialogProxy.isShowing()) {
                            isCurrentRoom = false;
                        }
                    }
                    // Also skipped in rank rooms once the user's rank score is above 0, and when a
                    // true flag is already stored under the anchor's gameKey.
                    if (isCurrentRoom && !(room.isRankRoom() && UserManager.instance.getUser().rankScore > 0)
                            && !PrefsStore.getInstance(AppRuntime.application).getBoolean(anchor.gameKey)) {
                        // Returns before tipShowing is set, so a later run of the task can still
                        // show the dialog.
                        if (guideView != null && guideView.isShowing()) {
                            return;
                        }
                        // Set before the dialog is built, so any later run of the task returns at
                        // the first check.
                        tipShowing = true;
                        ClickForwarder controller = new ClickForwarder(context, anchor, host);
                        // Mode 0 is copied into the dialog below.
                        controller.mode = 0;
                        controller.callback = new RecommendGuideDialog.OnDialogClickListener() {
                            @Override
                            public void onClick() {
                                // Without a tipView the click produces no animation.
                                if (tipView != null) {
                                    // First set: scale and alpha go from 1 to 0, collapsing the
                                    // bubble.
                                    ObjectAnimator scaleXIn = ObjectAnimator.ofFloat(tipView, View.SCALE_X, 1f, 0f);
                                    ObjectAnimator scaleYIn = ObjectAnimator.ofFloat(tipView, View.SCALE_Y, 1f, 0f);
                                    ObjectAnimator alphaIn = ObjectAnimator.ofFloat(tipView, View.ALPHA, 1f, 0f);
                                    // Second set reverses them from 0 to 1.
                                    ObjectAnimator scaleXOut = ObjectAnimator.ofFloat(tipView, View.SCALE_X, 0f, 1f);
                                    ObjectAnimator scaleYOut = ObjectAnimator.ofFloat(tipView, View.SCALE_Y, 0f, 1f);
                                    ObjectAnimator alphaOut = ObjectAnimator.ofFloat(tipView, View.ALPHA, 0f, 1f);
                                    // This extra animation from -90 to 0 belongs only to the
                                    // second set; its property name comes from the decoder.
                                    ObjectAnimator propertyAnim = ObjectAnimator.ofFloat(tipView,
                                            util.strings.StringDecoder.decode("", ""), -90f, 0f);
                                    // Each set runs its animators in parallel for 250 ms.
                                    showAnimator = new AnimatorSet();
                                    showAnimator.setDuration(250);
                                    showAnimator.playTogether(scaleXIn, scaleYIn, alphaIn);
                                    hideAnimator = new AnimatorSet();
                                    hideAnimator.setDuration(250);
                                    hideAnimator.playTogether(scaleXOut, scaleYOut, alphaOut, propertyAnim);
                                    showAnimator.addListener(new AnimatorEndListener(GuideTipController.this));
                                    showAnimator.start();
                                    // Only the first set is started here; the second carries
                                    // GuideAnimEndListener, which marks the guide shown when that
                                    // set ends.
                                    hideAnimator.addListener(new GuideAnimEndListener(GuideTipController.this));
                                }
                            }
                        };
                        // The dialog takes its user data, mode and click listener from the
                        // forwarder, and its dismiss listener wraps the same forwarder.
                        if (anchor != null && context != null && host != null && ((ControllerListener2) host).room.isActive()) {
                            RecommendGuideDialog dialog = new RecommendGuideDialog(controller.context);
                            dialog.userInfo = controller.data;
                            dialog.mode = controller.mode;
                            dialog.listener = controller;
                            dialog.onDismissListener = new DismissListener(controller);
                            dialog.showDialog();
                        }
                    }
                }
            }
        }
    };

    /**
     * 构造函数，初始化基本资源。
     *
     * @param context  上下文
     * @param anchor   主播对象
     * @param host     宿主接口实例
     */

    public GuideTipController(Context context, GameItem anchor, GuideHost host) {
        // Stores the three shared references; nothing is scheduled until scheduleTip is called.
        this.host = host; // 设置宿主实例
        this.context = context; // 保存上下文对象
        this.anchor = anchor; // 设置主播信息
    }

    /**
     * 判断用户是否为高级用户。
     *
     * @return 是否为高级用户
     */
    public final boolean isPremiumUser() {
        // Returns the current user's isFriendRelation flag, which picks the 60-second delay in
        // scheduleTip and gates fetchStatus.
        return UserManager.instance.getUser().isFriendRelation();
    }

    /**
     * 满足条件时延迟显示引导提示。
     */
    public void scheduleTip() {
        // Requires a host whose room is not released and no stored true flag under this anchor's
        // gameKey.
        if (host != null && !((ControllerListener2) host).room.released
                && !PrefsStore.getInstance(AppRuntime.application).getBoolean(this.anchor.gameKey)) {
            //是自己的房间就不显示了
            if (anchor != null && TextUtils.equals(anchor.appId, UserManager.instance.getUserId())) {
                // The anchor's appId equals the current user id, so this is the user's own room
                // and no tip is scheduled.
                return;
            }
            // Example: with the default 300 seconds a regular user waits 300 * 1000 = 300000 ms,
            // while isFriendRelation users wait 60000 ms whatever the config says.
            int delay = isPremiumUser() ? 60000 : tipDelaySeconds * 1000;
            // Each call posts another copy of the task; once one run has set tipShowing, later
            // runs return early.
            handler.postDelayed(showTipTask, delay); // 延迟指定时间后显示提示
        }
    }

    /**
     * 满足条件时发送一次状态请求，结果不做处理。
     */
    public final void fetchStatus() {
        // Sends at most once per instance, and only for isFriendRelation users whose login count
        // is at most 1.
        if (isPremiumUser() && UserManager.instance.getUser().loginCount <= 1L && !requestSent) {
            // Set before sending, so a failed request is not retried by later calls.
            requestSent = true;
            // The callback ignores both the error code and the payload.
            PingRequest request = new PingRequest(new Callback() {
                @Override
                public void onResult(int errCode, Object object) {

                }
            });
            HttpManager.getInstance().send(request);
        }
    }


}

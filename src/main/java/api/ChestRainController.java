/*
 * Runs the chest-rain overlay in a live room. accept takes one queued message, finds its cached
 * chest image and starts a ParticleSystem that drops chests into the container. When emission
 * starts, particleListener dims the container, turns on tap counting, starts the countdown, shows
 * the rain button and schedules a ChestRainRequestTask, whose WeakUiCallback later stores
 * rewardId. When emission ends, it builds a result URL from the tap count and rewardId and opens
 * it in a WebViewDialog. Paths that finish or skip a rain call dismissRain, which resumes the
 * queue through rainCallback when one is set.
 */
package api;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import app.AppRuntime;
import app.download3.CacheManager;
import app.download3.DownloadInfo;
import app.format.TextHelper;
import app.launch.WebViewDialog;
import app.listener2.Callback;
import app.live.room.LiveRoomFragment3;
import app.net3.UserManager;
import app.particle.motion.ScaleModifier;
import app.particle.motion.VelocityModifier;
import app.report4.SerialPostQueue;
import app.task5.MainHandler;
import app.util2.CountdownTimer;
import app.util8.DisplayUtils;
import app.util8.ToastCompat;

import util.strings.StringDecoder;

import com.highlive.live.R;
import com.hl.common.util.NetworkUtil;
import com.hl.game.chestrain.ChestRainMsgContent;
import com.lorbenix.lmparticlecomponent.Particle;
import com.lorbenix.lmparticlecomponent.ParticleSystem;

import java.io.File;
import java.lang.ref.WeakReference;

public class ChestRainController implements SerialPostQueue.ChestRainListener, View.OnClickListener {
    public ParticleSystem particleSystem;
    public ViewGroup container;
    public Activity activity;
    public TextView countDownView;
    public CountdownTimer countDownTimer;

    public WebViewDialog dialog;
    public SerialPostQueue rainCallback;
    public ChestRainHost host;
    public String roomId;
    public String userName;
    /**
     * Reward code from the room-status reply; it stays -1 until WeakUiCallback sets it, and is
     * sent as is in the result query.
     */
    public int rewardId = -1;
    /**
     * Taps on distinct chests during the current rain; onEmitEnd copies it into the result query
     * and resets it to zero.
     */
    public int tapCount;
    public Handler uiHandler;
    public View rainButton;
    /**
     * Message of the rain now being handled; accept replaces it on every call, or clears it to
     * null.
     */
    public ChestRainMsgContent rainContent = null;
    public long startTime = 0;
    /**
     * Shows the whole seconds left while a rain runs, and hides the view when the timer finishes.
     */
    public CountdownTimer.TickListener countDownListener = new CountdownTimer.TickListener() {
        @Override
        public void onTick(long millisUntilFinished) {
            if (countDownView != null) {
                // Integer division drops the remainder, so 9500 ms left shows as 9 seconds.
                int seconds = (int) (millisUntilFinished / 1000);
                countDownView.setText(CountdownTimer.formatSeconds(seconds));
                countDownView.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onFinish() {
            if (countDownView != null) {
                countDownView.setText("");
                countDownView.setVisibility(View.GONE);
            }
        }
    };
    /**
     * Installed on the container only while setInteractive(true) is in effect. It consumes every
     * event once a particle system exists, and returns false without one so the touch passes on.
     */
    public View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            boolean success = false;
            if (particleSystem == null) {
                return false;
            }

            if (event.getAction() == MotionEvent.ACTION_DOWN) {

                float curX = event.getX();
                float curY = event.getY();

                // 按下时遍历所有粒子，取第一个被点中的粒子
                Particle touchParticle = null;
                // Each particle is hit-tested as a box from its x,y top-left corner over its
                // image's width and height; the first match in activeParticles order wins.
                for (Particle p : particleSystem.activeParticles) {

                    float pLeft = p.x;
                    float pTop = p.y;
                    float pRight = pLeft + p.image.getWidth();
                    float pBottom = pTop + p.image.getHeight();

                    if (curX >= pLeft && curX <= pRight) {
                        if (curY >= pTop && curY <= pBottom) {
                            touchParticle = p;
                            break;
                        }
                    }
                }

                if (touchParticle != null) {
                    // State 76 marks a chest as already counted, so tapping the same chest again
                    // does not raise tapCount.
                    if (touchParticle.state != 76) {
                        touchParticle.state = 76;
                        tapCount++;
                    }
                }

                success = true;

            } else {

                success = true;
            }

            return success;
        }
    };
    public ParticleSystem.ParticleListener particleListener = new ParticleSystem.ParticleListener() {

        @Override
        public void onEmitStart() {
            // Does nothing unless both a countdown view and a current message exist.
            if (countDownView == null || rainContent == null) {
                return;
            }

            if (host != null) {
                // The host is cast to LiveRoomFragment3, so any ChestRainHost passed in must be
                // that fragment. Its countdowns are released and its header refreshed before the
                // rain becomes tappable.
                LiveRoomFragment3 frament = (LiveRoomFragment3) host;
                if (frament.countdownController != null) {
                    frament.countdownController.releaseAll();
                }
                frament.updateHeader();
            }
            setInteractive(true);

            StringDecoder.decode("", "");
            StringDecoder.decode("", "");
            // 开始超时计时，时间接口返回的持续时间；
            rainContent.getDuration();

            // Drops any timer left from an earlier rain, detaching its listener first, so that
            // only the new timer below drives countDownView.
            if (countDownTimer != null) {
                countDownTimer.cancel();
                countDownTimer.listener = null;
                countDownTimer = null;
                if (countDownView != null) {
                    countDownView.setText("");
                    countDownView.setVisibility(View.GONE);
                }
            }
            // The message's duration in seconds becomes the countdown length in milliseconds,
            // ticking once a second; for example, 10 gives 10000 ms.
            countDownTimer = new CountdownTimer(rainContent.getDuration() * 1000, 1000L);
            countDownTimer.listener = countDownListener;
            countDownTimer.start();

            if (rainButton != null) {
                rainButton.setVisibility(View.VISIBLE);
            }
            // The status request fires at a random point early in the rain. For a 10 s rain v is
            // 5, so the delay falls between 0 and 5000 ms; for 6 s or less v is 1, so the delay is
            // under 1000 ms.
            int v = (int) (rainContent.getDuration() > 6 ? (rainContent.getDuration() - 5) : 1);
            uiHandler.postDelayed(new ChestRainRequestTask(ChestRainController.this), (long) (Math.random() * 1000.0 * v));

        }

        @Override
        public void onEmitEnd() {
            // Turns taps off and clears the countdown and the rain button before any check, so the
            // overlay is reset even when an early return follows.
            setInteractive(false);

            if (countDownTimer != null) {
                countDownTimer.cancel();
                countDownTimer.listener = null;
                countDownTimer = null;
                if (countDownView != null) {
                    countDownView.setText("");
                    countDownView.setVisibility(View.GONE);
                }
            }
            if (rainButton != null) {
                rainButton.setVisibility(View.GONE);
            }

            // While a result dialog is still open, the queue is not resumed here; that dialog's
            // RainDismissListener resumes it when it closes.
            if (dialog != null && dialog.isShowing()) {
                StringDecoder.decode("", "");
                StringDecoder.decode("", "");
                return;
            }

            if (rainContent == null || TextUtils.isEmpty(rainContent.getResultUrl())) {
                StringDecoder.decode("", "");
                StringDecoder.decode("", "");
                return;
            }

            // Stops before creating a dialog on an activity that is going away.
            if (activity.isDestroyed() || activity.isFinishing()) {
                StringDecoder.decode("", "");
                StringDecoder.decode("", "");
                return;
            }

            StringDecoder.decode("", "");
            StringDecoder.decode("", "");
            // Takes this rain's tap count and resets it, so the next rain starts from zero.
            int tapNum = tapCount;
            tapCount = 0;
            Application application = AppRuntime.application;

            // With no network the result page is skipped: a toast is shown and the queue resumes
            // at once.
            if (!NetworkUtil.isAvailable()) {
                // 无网络
                ToastCompat.showResToast(AppRuntime.application, R.string.ffaall, Toast.LENGTH_SHORT);
                dismissRain();
                return;
            }

            String url = "";
            String resultUrl = rainContent.getResultUrl();
            String id = rainContent.getId();
            if (!TextUtils.isEmpty(resultUrl)) {
                StringBuilder builder = TextHelper.newBuilder(resultUrl);
                // The query carries the user id, room id, user name, rain id, rewardId (-1 if no
                // status reply arrived) and this rain's tap count, in that order.
                String query = String.format(StringDecoder.decode("", ""), UserManager.instance.getUser().getUid(),
                        roomId, userName, id, TextHelper.concatInt(rewardId, ""),
                        TextHelper.concatInt(tapNum, ""), StringDecoder.decode("", ""));
                // Picks one of two separators by whether the result URL already contains a given
                // substring; the same query follows either way.
                if (!resultUrl.contains(StringDecoder.decode("", ""))) {
                    builder.append(StringDecoder.decode("", ""));
                    builder.append(query);
                } else {
                    builder.append(StringDecoder.decode("", ""));
                    builder.append(query);
                }
                url = builder.toString();
            }

            dialog = WebViewDialog.create(activity, url);
            // Closing the dialog runs RainDismissListener, which clears dialog and resumes the
            // queue.
            dialog.dismissListener = new RainDismissListener(ChestRainController.this);
            dialog.setLoadOnShow(true);
        }
    };

    /**
     * The container must hold the view with id ggnnee, which serves as the rain button; the
     * countdown view starts hidden and the container starts without touch handling.
     */
    public ChestRainController(Activity activity, ViewGroup container, TextView countDownView, ChestRainHost host) {
        this.activity = activity;
        this.container = container;
        this.countDownView = countDownView;
        this.host = host;
        uiHandler = MainHandler.getHandler();

        // accept starts a rain only while this flag is true.
        UserManager.instance.dirty = true;
        countDownView.setVisibility(View.GONE);

        rainButton = this.container.findViewById(R.id.ggnnee);
        rainButton.setOnClickListener(ChestRainController.this);

        setInteractive(false);

    }

    /**
     * Called with each queued item. Anything that is not a ChestRainMsgContent, or that lacks
     * either URL, is skipped by resuming the queue at once.
     */
    @Override
    public void accept(Object s) {
        rainContent = null;
        if (s instanceof ChestRainMsgContent) {
            rainContent = (ChestRainMsgContent) s;
        }

        if (!UserManager.instance.dirty || rainContent == null || TextUtils.isEmpty(rainContent.getUrlIOS()) || TextUtils.isEmpty(rainContent.getResultUrl())) {
            // 条件不满足，继续队列
            dismissRain();
            return;
        }

        // 查找本地图片目录
        String localDir = CacheManager.InstanceHolder.INSTANCE.getPath(rainContent != null ? rainContent.getUrlIOS() : "", StringDecoder.decode("", ""), false);
        // The cache lookup is keyed by the message's urlIOS. An empty path means nothing is
        // cached, so reportAndFinish(true) requests the image package again.
        if (TextUtils.isEmpty(localDir)) {
            // 无法找到本地图片
            reportAndFinish(true);
            return;
        }
        final File dir = new File(localDir);
        String downImgPath = "";
        if (dir.isDirectory()) {
            String[] fileNames = dir.list();
            // Takes the first entry whose name contains one substring and not another. If none
            // matches, reportAndFinish(false) skips the rain without a new download.
            for (String fileName : fileNames) {

                StringDecoder.decode("", "");
                StringDecoder.decode("", "");
                if (fileName.contains(StringDecoder.decode("", ""))
                        && !fileName.contains(StringDecoder.decode("", ""))) {
                    downImgPath = TextHelper.concat(localDir, fileName);
                    break;
                }
            }
        }

        StringDecoder.decode("", "");
        StringDecoder.decode("", "");

        if (TextUtils.isEmpty(downImgPath)) {
            // 无法找到本地图片
            reportAndFinish(false);
            return;
        }

        Bitmap bmp = BitmapFactory.decodeFile(downImgPath);
        int duration = 1; // in seconds
        // 持续时长
        duration = rainContent.getDuration();
        // A zero duration or count falls back to 10, so the division below never divides by zero.
        if (duration == 0) {
            duration = 10;
        }

        // 持续数量
        int total = rainContent.getNum();
        if (total == 0) {
            total = 10;
        }

        // Integer division, floored at 1: 25 chests over 10 s gives 2, and 5 chests over 10 s
        // gives 0, which is raised to 1.
        int num = total / duration;
        if (num == 0) {
            num = 1;
        }
        int mUpdate = 80;
        // Emission time in ms ends 3000 ms before the rain's duration, matching the 3000 ms
        // particle lifetime passed below; for example, 10 s gives 7000.
        int mDelay = (int) (duration * 1000 - 3000L);
        // 随机移动速度
        float speed = DisplayUtils.dpToPx(1.0f) * 1.0f / 3f;
        // 粒子总数、粒子图片、粒子生存时间
        particleSystem = new ParticleSystem(activity, total, bmp, 3000L);
        // Registering particleListener before emit lets onEmitStart and onEmitEnd drive the
        // countdown, the tap handling and the result dialog.
        particleSystem.listener = particleListener;
        // 添加着陆角度
        particleSystem.setAcceleration(0.00013f, 90);
        // 添加缩放效果
        particleSystem.initializers.add(new ScaleModifier(0f * particleSystem.dpi, 0f * particleSystem.dpi, 0.15f * particleSystem.dpi, particleSystem.dpi * 0.2f));
        // The speed is one dp in pixels divided by three, so chest speed scales with screen
        // density.
        particleSystem.initializers.add(new VelocityModifier(speed, speed));


        //添加重力效果
        VelocityModifier gravity = new VelocityModifier(0.00035f, 90f);
        particleSystem.modifiers.add(gravity);

        //设置例子发生器 参数欲在屏上出现的位置
        particleSystem.emit(container.findViewById(R.id.iiuukk), mUpdate, num, mDelay);
    }

    /**
     * When imageCacheExpired is true and a message is current, it requests a forced, visible
     * download of the message's urlIOS without unzipping. In every case it then resumes the queue.
     */
    public final void reportAndFinish(boolean imageCacheExpired) {
        if (imageCacheExpired && rainContent != null) {
            DownloadInfo.Builder builder = new DownloadInfo.Builder(rainContent.getUrlIOS());
            builder.unzip = false;
            builder.anchor = StringDecoder.decode("", "");
            builder.force = true;
            builder.visible = true;
            DownloadInfo downloadInfo = new DownloadInfo(builder);

            CacheManager.InstanceHolder.INSTANCE.requestDownload(downloadInfo);
        }
        dismissRain();
    }

    public final void setInteractive(boolean interactive) {
        if (interactive) {
            // Dims the container with translucent black and routes its touches to touchListener;
            // false restores a transparent background and removes the listener.
            container.setBackgroundColor(0x90000000);
            container.setOnTouchListener(touchListener);
        } else {
            container.setBackgroundColor(Color.TRANSPARENT);
            container.setOnTouchListener(null);
        }
    }

    /**
     * With rainCallback null, this call does nothing.
     */
    public final void dismissRain() {
        if (rainCallback != null) {
            rainCallback.resume();
        }
    }

    @Override
    public void onClick(View v) {
        // A click on the rain button cancels the running animator and drops the particle system,
        // after which touchListener lets touches pass.
        if (v == rainButton) {
            // 释放例子引用
            if (particleSystem != null) {
                ValueAnimator anim = particleSystem.animator;
                if (anim != null && anim.isRunning()) {
                    anim.cancel();
                }
                particleSystem = null;
            }
            return;
        }
    }

    public interface ChestRainHost {
    }

    /**
     * Holds the activity, handler and controller weakly, so a pending status reply does not keep
     * them from being collected.
     */
    public static class WeakUiCallback implements Callback {
        public WeakReference<Activity> activityRef;
        public WeakReference<Handler> handlerRef;
        public WeakReference<ChestRainController> controllerRef;

        public WeakUiCallback(Activity activity, Handler handler, ChestRainController controller) {
            activityRef = new WeakReference<>(activity);
            handlerRef = new WeakReference<>(handler);
            controllerRef = new WeakReference<>(controller);
        }

        /**
         * Moves to the handler's thread and applies the result only while the activity is still
         * alive; any result other than 1 is ignored.
         */
        @Override
        public void onResult(final int result, final Object object) {
            if (handlerRef.get() == null) {
                return;
            }
            handlerRef.get().post(new Runnable() {
                @Override
                public void run() {
                    if (activityRef.get() == null) {
                        return;
                    }

                    if (activityRef.get().isDestroyed() || activityRef.get().isFinishing()) {
                        return;
                    }
                    ChestRainController host = controllerRef.get();

                    switch (result) {
                        case 1: {
                            if (object != null && object instanceof RoomStatusRequest.StatusResult) {
                                if (host != null) {
                                    RoomStatusRequest.StatusResult statusResult = (RoomStatusRequest.StatusResult) object;
                                    // A StatusResult with result 1 copies its code into the
                                    // controller's rewardId, which the result URL later sends.
                                    host.rewardId = statusResult != null ? statusResult.code : -1;
                                    StringDecoder.decode("", "");
                                    StringDecoder.decode("", "");
                                }
                            }
                            break;
                        }
                        default:
                            break;
                    }
                }
            });
        }
    }
}
